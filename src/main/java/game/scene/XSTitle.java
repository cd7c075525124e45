/*
 * Runs the title scene. Init stops sound effects, ambient sound and voice. It then either fades in
 * a logo image or builds the title background, buttons and music straight away. update is called
 * each frame: it hides the game menus, counts down waitFrames and, when the count reaches zero,
 * moves the logo through its fade-out into StartNormal, then polls the buttons. A clicked button
 * goes to buttonClick, which picks the next scene in XVal.scene from the button's tag. dispose
 * shows the menus again and frees the sprites and buttons created here.
 */
package game.scene;

import android.util.Log;

import es7xa.rt.XButton;
import es7xa.rt.XInput;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;

import ex7xa.game.scene.SBase;

import game.data.DButton;
import game.data.DGameVariables;
import game.data.DTitle;

import main.rbrs.OAudio;
import main.rbrs.OBitmap;
import main.rbrs.XGameValue;
import main.test.opalyer.OrgPlayerActivity;

import app.strings.encoded.EncodedStrings;

public class XSTitle extends SBase{

	private boolean isRun;
	public XSTitle(boolean isRun)
	{
		super(isRun);
	}
	@Override
	public void Bulid(Object arg0) 
	{
		// arg0 must be a Boolean; a null arg0 fails when it is unboxed. The value decides whether
		// the logo may play and whether title music starts.
		isRun=(Boolean)arg0;
	}
	//标题数据
	private DTitle data;
	
	
	//背景
	private XSprite background;
	
	//按钮
	private XButton[] buttons;
	//title淡入淡出的帧数
	private int fadeFrames;
	//logo自动淡出等待
	private int waitFrames;
	/**
	 * fadeOutLogo sets both logoEnd and toTitle. StartNormal clears toTitle but leaves logoEnd
	 * set, so the fade-out and StartNormal each run once per logo sequence.
	 */
	private boolean logoEnd;
	private boolean toTitle;
	private XSprite logo;
	@Override
	public void Init() 
	{
		if(XGameValue.canvas!=null){
			XGameValue.canvas.Clear();
		}
		data=XGameValue.data.System.Title;
		
		OAudio.StopSE();
		OAudio.StopBGS();
		OAudio.StopVoice();
		Log.d(EncodedStrings.getLogTag(), ""+isRun);
		// The logo path needs showLogo, a non-empty logo image name and isRun. Any other case
		// builds the title at once with a fade value of 15 frames.
		if(data.showLogo&&data.logoImage.name.length()>0&&isRun){
			fadeFrames=30;
			StartLogo();
		}else{
			fadeFrames=15;
			StartNormal();
		}
	}
	
	private void StartLogo(){
		logo=new XSprite(OBitmap.LoadBitamp(EncodedStrings.getLogoImagePrefix()+data.logoImage));
		logo.x=0;
		logo.y=0;
		logo.fadeTo(1f, fadeFrames);
		waitFrames=fadeFrames;
	
	}
	
	private void StartNormal(){
		toTitle=false;
		background=new XSprite(OBitmap.LoadBitamp(EncodedStrings.getTitleImagePrefix()+data.titleImage));
		buttons=new XButton[data.buttons.length];
		for(int i=0;i<buttons.length;i++){
			DButton button=XGameValue.data.System.Buttons[data.buttons[i].index];
			// A title button whose DButton lacks either image stays null in the array. update, the
			// isMoved reset and dispose all allow for those null entries.
			if(button.image01.IsNil()||button.image02.IsNil()){continue;}
			XButton xButton=new XButton(OBitmap.LoadBitamp(EncodedStrings.getButtonImage01Prefix()+button.image01),
					OBitmap.LoadBitamp(EncodedStrings.getButtonImagePrefix()+button.image02), "", null, false, false,XGameValue.data.System.textYype,XGameValue.data.System.teShadowColor);
			xButton.setX(data.buttons[i].x);
			xButton.setY(data.buttons[i].y);
			xButton.setVisible(true);
			// The tag comes from position i of a six-entry list, and buttonClick compares it with
			// the tags that choose the next scene.
			xButton.tag=new String[]{EncodedStrings.getFirstButtonTag(), EncodedStrings.getSecondButtonTag(), EncodedStrings.getThirdButtonTag(), EncodedStrings.getFourthButtonTag(), EncodedStrings.getFifthButtonTag(), EncodedStrings.getSixthButtonTag()}[i];
			buttons[i]=xButton;
		}
		// Title music starts only when isRun is set. A title with no music file stops whatever BGM
		// is playing.
		if(!data.bgm.FileName.IsNil()){
			if(isRun){
				OAudio.StartBGM(EncodedStrings.getBgmPathPrefix()+data.bgm.FileName.name, data.bgm.Volume);
			}
		}else{
			//停止bgm
			OAudio.StopBGM();
		}
	
	}
	@Override
	public void update() 
	{
		if(XInput.BackButton){
			XInput.BackButton=false;
			OrgPlayerActivity.ExitGameHandel();
		}
		XGameValue.canvas.menu.setVisible(false);
		XGameValue.canvas.menu.update();
		if(XGameValue.canvas.xMenuOrg!=null){
			XGameValue.canvas.xMenuOrg.setVisible(false);
			XGameValue.canvas.xMenuOrg.update();
		}
		// With the logo, waitFrames starts at 30. Updates 1 to 30 count it down, update 31 calls
		// fadeOutLogo and resets it to 30, and update 62 calls StartNormal. Without the logo,
		// waitFrames stays 0 from the start, so the else branch runs on every frame.
		if(waitFrames>0){
			waitFrames--;
		}else{
			// Logo order: the first wait ends and fadeOutLogo starts the fade-out, setting both
			// flags. The second wait ends and the title is built. With no logo, fadeOutLogo does
			// nothing because logo is null.
			if(toTitle&&logoEnd){
				StartNormal();
			}else{
				fadeOutLogo();
			}
			if(buttons!=null){
				for(XButton button:buttons){
					if(button==null){continue;}
					button.update();
					if(button.isClick()){
						// When IsButtonTwice is set, the first click only marks the button isMoved
						// and clears the mark on all the others. A second click on the marked
						// button plays the click sound and acts. Null entries throw inside the try
						// and are caught there.
						if(XGameValue.IsButtonTwice){
							if(!button.isMoved){
								button.isMoved=true;
								for(int i=0;i<buttons.length;i++){
									if(buttons[i]==button){
										
									}else{
										try {
											buttons[i].isMoved=false;
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}else{
								XGameValue.data.System.SEClick.Play();
								//派发按钮动作
								buttonClick(button);
								// buttonClick may have disposed this scene and its buttons, so the
								// loop stops here instead of updating them.
								return;
							}
						}else{
							XGameValue.data.System.SEClick.Play();
							//派发按钮动作
							buttonClick(button);
							return;
						}
					}
				}
			}
		}
	}
	public void fadeOutLogo(){
		if((data.showLogo&&!logoEnd)&&!toTitle){
			if(logo!=null){
				logo.fadeTo(0, fadeFrames);
				waitFrames=fadeFrames;
				toTitle=true;
				logoEnd=true;
			}
		}
	}
	public void buttonClick(XButton button){
		// Starting a game replaces the game variables with a fresh DGameVariables and jumps to the
		// start story before switching to XSGame. The exit tag leaves this scene as it is, and a
		// tag matching none of these does nothing.
		if(button.tag.equals(EncodedStrings.getStartGameTag())){//开始游戏
			//开始游戏
			XSGame.PostURL(4002);
			XGameValue.system.vars=new DGameVariables();
			XGameValue.logic.JumpStory(XGameValue.data.System.StartStoryId);
			dispose();
			XVal.scene=new XSGame();
			OAudio.BgmFade(2);
		}else if(button.tag.equals(EncodedStrings.getLoadGameTag())){//读取游戏
			//读取界面
			dispose();
			XVal.scene=new XSFile(true,false);
		}else if(button.tag.equals(EncodedStrings.getCgTag())){//CG回想
			//CG回想
			dispose();
			XVal.scene=new XSCG(true);
		}else if(button.tag.equals(EncodedStrings.getBgmTag())){//BGM回想
			//BGM回想
			dispose();
			XVal.scene=new XSBGM(true);
		}else if(button.tag.equals(EncodedStrings.getSystemTag())){//系统设置
			//系统设置
			dispose();
			XVal.scene=new XSSystem(true);
		}else if(button.tag.equals(EncodedStrings.getExitGameTag())){//结束游戏
			//结束游戏
			OrgPlayerActivity.ExitGame();

		}
	}
	@Override
	public void dispose() 
	{
		// Shows again the menus that update hides on every frame.
		XGameValue.canvas.menu.setVisible(true);
		if(XGameValue.canvas.xMenuOrg!=null)XGameValue.canvas.xMenuOrg.setVisible(true);
		
		if(logo!=null)logo.dispose();
		if(background!=null)background.dispose();
		if(buttons!=null)
		for(XButton button:buttons){
			if(button!=null){
			  button.dispose();
			}
		}
	}

}
