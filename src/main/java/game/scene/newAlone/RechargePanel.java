/*
 * Shows a panel with a back button and six image buttons, laid out from the game size and faded
 * in. update only watches the back button, which disposes everything here and returns to XSGame.
 */
package game.scene.newAlone;

import es7xa.rt.XBitmap;
import es7xa.rt.XButton;
import es7xa.rt.XColor;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;

import ex7xa.game.scene.SBase;

import game.scene.XSGame;

import main.rbrs.XGameValue;

import app.strings.encoded.EncodedStrings;

public class RechargePanel extends SBase
{
	private XSprite sprite;
	private String [] tag;
	private XButton [] yuebis;
	private XButton back;
	@Override
	public void Init() 
	{
		// The panel is 60% by 80% of the game size and centred. With GWidth 1280 it is 768 wide
		// and placed at x 256.
		sprite=new XSprite((int)(XVal.GWidth*0.6), (int)(XVal.GHeight*0.8), new XColor(233,236,243));
		sprite.x=(int) ((XVal.GWidth*0.4)/2);
		sprite.y=(int) ((XVal.GHeight*0.2)/2);
		sprite.setZ(10000);
		sprite.opacity=0;
		sprite.fadeTo(1, 30);
		
		back=new XButton(XBitmap.ABitmap(EncodedStrings.getBackImagePath()), null, "",null, false, false,XGameValue.data.System.textYype,XGameValue.data.System.teShadowColor);
		back.setX(sprite.x+sprite.width-back.width());
		back.setY(sprite.y);
		back.setZ(10010);
		back.setFade(1, 60);
		back.isMoved=false;
		back.setVisible(true);
		
		
		tag=new String []{"","","","","","","","","","","","","","","","","","",""};
		int lineH=back.getY();
		int lineH2=back.height();
		int lineX=(int) ((XVal.GWidth*0.4)/2);
		int gap=XVal.GWidth/42;
		yuebis=new XButton[6];
		for(int i=0;i<yuebis.length;i++){
			yuebis[i]=new XButton(XBitmap.ABitmap(EncodedStrings.getYuebiImagePath()), null, "",null, false, false,XGameValue.data.System.textYype,XGameValue.data.System.teShadowColor);
			// Each row spaces three buttons with gap = (panel width - 3w) / 6 and uses two gaps as
			// the left margin. A panel width of 768 and a button width w of 200 give a gap of 28
			// and x values of 312, 540 and 768, leaving 56 on the right. The second row reuses the
			// gap computed for the first row. The first row sits just below the back button.
			if(i<3){
				gap=(sprite.width-(yuebis[0].width()*3))/6;
				yuebis[i].setX(lineX+(gap*2)+(yuebis[0].width()*i)+(gap*(i)));
				yuebis[i].setY(lineH+lineH2);
			}else{
				yuebis[i].setX(lineX+(gap*2)+    (gap*(i-3))+(yuebis[0].width()*(i-3)));
				yuebis[i].setY((int)(XVal.GHeight*0.5));
			}
			yuebis[i].setZ(10010);
			yuebis[i].setOpactiy(0);
			yuebis[i].setFade(1, 60);
			yuebis[i].setScale(1,1,60);
			yuebis[i].setVisible(true);
			
		}
	}

	@Override
	public void update() 
	{
		updateButton();
	}

	@Override
	public void dispose() 
	{
		for(XButton b:yuebis){
			if(b!=null){
				b.dispose();
			}
		}
		if(back!=null){
			back.dispose();
			back=null;
		}
		if(sprite!=null)
		{
			sprite.dispose();
			sprite=null;
		}
	
		
	}
	private void cmdClose(){
		dispose();
		XVal.scene=new XSGame();
	}
	private void updateButton(){
		// Nothing is polled while the back button's back field is null.
		if(back.back==null){return;}
		if(back.isClick()){
			cmdClose();
		}
	}

}
