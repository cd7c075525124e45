/*
 * Music-room scene: every entry of DBGM.bgmList becomes a grid button inside a scrollable
 * viewport. Tracks whose index is in system.other.bgm_index show their name and play when clicked;
 * the rest show noName. Init builds the sprites and starts a fade-in. Each update first counts
 * down the fade, then tries drag-scrolling, then button clicks, then the back key. Outside the
 * title, closing fades out and dispose hands control back to the game or a CUI page.
 */
package game.scene;

import android.graphics.Bitmap;

import es7xa.rt.XBitmap;
import es7xa.rt.XButton;
import es7xa.rt.XColor;
import es7xa.rt.XInput;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;
import es7xa.rt.XViewport;

import ex7xa.game.scene.SBase;

import game.canvas.CMessage;
import game.data.DBGM;
import game.data.DButton;

import main.rbrs.OAudio;
import main.rbrs.OBitmap;
import main.rbrs.XGameValue;

import app.strings.encoded.EncodedStrings;

public class XSBGM extends SBase {
	
	/**
	 * True when the scene was opened from the title screen; set through Bulid, and it decides how
	 * closing and disposal behave.
	 */
	private boolean IsTitle;
	private XSprite backImage,tempTitle;
	private XButton close;
	private int maxRow,endPos,textYype;
	/**
	 * Frames left in the current fade, during which input is ignored.
	 */
	int wait;
	private XViewport viewport;
	private XButton buttons[];
	private DButton button[];
	private XColor teShadowColor;
	private DBGM data;
	private Bitmap bmps[];
	boolean isExit;
	
	public XSBGM(boolean isTitle) {super(isTitle);}
	@Override
	public void Bulid(Object value) {
		IsTitle = (Boolean) value;
	}
	
	public void CmdClick(int bgmId){
		// Ignores clicks on locked tracks, and plays unlocked ones as background music at volume
		// 80.
		if(XGameValue.system.other.bgm_index.indexOf(bgmId)>=0)
			OAudio.StartBGM(EncodedStrings.getBgmPathPrefix()+data.bgmList[bgmId].bgmPath, 80);
	}
	
	public void CmdClose(){
		// From the title, this switches to XSTitle at once and disposes. Otherwise it starts a
		// fade-out, and update calls dispose when that ends.
		if(IsTitle){
			if(IsTitle)XVal.scene = new XSTitle(false);
			else 
				if (XGameValue.CUIFromIndex == -1)
					XVal.scene = new XSGame();
				else
					XVal.scene = new XSCUI(XGameValue.CUIFromIndex);
			dispose();
		}
		else FadeScene(1, 0, true);
	}
	
	public void FadeScene(float from,float to,boolean isExit){
		// Starting at 5, update runs six frames (wait 5 down to 0) before input is read again, and
		// on the exit fade dispose runs at wait 0.
		wait = 5;
		backImage.opacity = from;
		backImage.fadeTo(to, wait);
		close.setOpactiy(from);
		close.setFade(to, wait);
		for(int i=0;i<buttons.length;i++){
			buttons[i].setOpactiy(from);buttons[i].setFade(to, wait);
		}
		this.isExit = isExit;
	}
	
	@Override
	public void Init() {
		XGameValue.data.System.SEClick.Play();
		textYype = XGameValue.data.System.textYype;
		teShadowColor = XGameValue.data.System.teShadowColor;
		if(IsTitle){
			tempTitle = new XSprite(OBitmap.LoadBitamp(EncodedStrings.getTitleImagePrefix()+XGameValue.data.System.Title.titleImage));
			tempTitle.setZ(5999);
		}
		else for(CMessage m:XGameValue.canvas.message)m.MsgboxFadeOut();
		data = XGameValue.data.System.BGM;
		// With no back image name, a 1x1 bitmap is used, so the fade and dispose always have a
		// sprite.
		if(data.backImage.name.length()>0)
			backImage = new XSprite(OBitmap.LoadBitamp(EncodedStrings.getBgmBackImagePrefix() + data.backImage));
		else backImage = new XSprite(XBitmap.CBitmap(1, 1));
		backImage.setZ(6000);
		
		button = XGameValue.data.System.Buttons;
		close = new XButton(	
				OBitmap.LoadBitamp(EncodedStrings.getCloseButtonPrefix01()+button[data.closeButton.index].image01.name),
				OBitmap.LoadBitamp(EncodedStrings.getCloseButtonPrefix02()+button[data.closeButton.index].image02.name), 
				"", null, false, true, textYype, teShadowColor);
		close.setZ(6004);
		close.setX(data.closeButton.x);close.setY(data.closeButton.y);
		close.tag = EncodedStrings.getCloseTag();
		
		bmps = new Bitmap[]{
				OBitmap.LoadBitamp(EncodedStrings.getSelectButtonPrefix01()+button[data.selectButton.index].image01.name),
				OBitmap.LoadBitamp(EncodedStrings.getSelectButtonPrefix02()+button[data.selectButton.index].image02.name)};
		
		viewport = new XViewport(data.viewport.x, data.viewport.y, data.viewport.width, data.viewport.height);
		viewport.setZ(6002);
		try {
			buttons = new XButton[data.bgmList.length];
			for(int i=0;i<buttons.length;i++){buttons[i] = SetButton(i);}
			// Row count rounded up: 7 tracks in 3 columns gives (7+2)/3 = 3 rows.
			maxRow = (buttons.length+data.column-1)/data.column;
			// Scroll limit, from the top of the last row plus one button height: with spanRow 60
			// and height 50, (3-1)*60+50 = 170. An empty bgmList makes buttons[0] throw, and the
			// catch then skips the fade-in too.
			endPos = (maxRow-1)*data.spanRow + buttons[0].height();
			FadeScene(0, 1, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public XButton SetButton(int index){
		XButton b = new XButton(bmps[0], bmps[1], "", viewport, true, false, textYype,teShadowColor);
		final int column = data.column,spanCol = data.spanCol,row = index / data.column,spanRow = data.spanRow;
		// Grid placement: index 4 with 3 columns lands at column 1, row 1, so x = spanCol and y =
		// spanRow.
		b.setX(index%column*spanCol);b.setY(row*spanRow);
		b.tag = index;

		// Unlocked tracks show their name, locked ones the placeholder text
		if(XGameValue.system.other.bgm_index.indexOf(index)>=0){
			b.getSprite().paint.setTextSize(XGameValue.data.System.FontSize);
			// The bitmap font is placed one FontSize higher than the nx, ny baseline that drawText
			// uses, and drawText renders at 80% of FontSize.
			if(XGameValue.IsUserBitmapFont)XGameValue.font.DrawBitmapFontS(b.getSprite(), 
				data.bgmList[index].name,
				data.nx,data.ny-XGameValue.data.System.FontSize,
				XGameValue.data.System.FontUiColor,
				textYype,teShadowColor);
			else b.getSprite().drawText(data.bgmList[index].name, data.nx,data.ny,
					XGameValue.data.System.FontUiColor,(int) (XGameValue.data.System.FontSize*0.8),
					textYype,teShadowColor);
			b.getSprite().updateBitmap();
		}
		else{ 
			b.getSprite().paint.setTextSize(XGameValue.data.System.FontSize);	
			if(XGameValue.IsUserBitmapFont)XGameValue.font.DrawBitmapFontS(b.getSprite(), 
				data.noName,
				data.nx,data.ny-XGameValue.data.System.FontSize,
				XGameValue.data.System.FontUiColor,
				textYype,teShadowColor);
			else b.getSprite().drawText(data.noName, data.nx,data.ny,
					XGameValue.data.System.FontUiColor,(int) (XGameValue.data.System.FontSize*0.8),
					textYype,teShadowColor);
			b.getSprite().updateBitmap();
		}
		
		return b;
	}
	
	@Override
	public void dispose() {
		// Outside the title, disposing brings the message boxes back and picks the return scene:
		// the game when CUIFromIndex is -1, otherwise that CUI page.
		if(!IsTitle)for(CMessage m:XGameValue.canvas.message)m.MsgboxFadeIn();
		if(!IsTitle)if (XGameValue.CUIFromIndex == -1)
			XVal.scene = new XSGame();
		else
			XVal.scene = new XSCUI(XGameValue.CUIFromIndex);
		// tempTitle exists only when opened from the title, so it is disposed only then.
		if(IsTitle)tempTitle.dispose();
		backImage.dispose();
		close.dispose();
		for(int i=0;i<buttons.length;i++){buttons[i].dispose();}
		buttons=null;
	}
	
	@Override
	public void update() {
		if(wait>=0){
			if(isExit)if(wait==0)dispose();
			wait--;
		}
		else if(!updateMove())if(!updateButton())updateKey();
	}
	
	public boolean updateButton(){
		try {
			if(close.isClick()){
				XGameValue.data.System.SEClick.Play();
				CmdClose();
				return true;
			}
			// The button tag holds its bgmList index, which CmdClick uses to check the unlock and
			// pick the file.
			for(int i=0;i<buttons.length;i++)if(buttons[i].isClick()){
				XGameValue.data.System.SEClick.Play();
				CmdClick((Integer) buttons[i].tag);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public void updateKey(){
		if(XInput.BackButton){
			XInput.BackButton = false;
			CmdClose();
		}
	}
	
	public boolean updateMove(){
		boolean isM = false;
		if(XInput.OnTouchMove && viewport.IsIn()){
			isM = true;
			// The new offset moves by the finger's travel: oy 0, TouchDY 200, TouchY 180 gives
			// -20.
			int a = (int) ((viewport.oy-(XInput.TouchDY - XInput.TouchY)));
			// Keeps oy between 0 and -endPos. TouchDY is reset only when the move is accepted.
			if(a<=0&&a>=endPos*-1){
				viewport.oy = a;XInput.TouchDY = XInput.TouchY;
			}
		}
		return isM;
	}

}
