package game.scene.newAlone;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import es7xa.rt.XBitmap;
import es7xa.rt.XButton;
import es7xa.rt.XColor;
import es7xa.rt.XInput;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;

import ex7xa.game.scene.SBase;

import game.scene.XSGame;

import main.test.opalyer.OrgPlayerActivity;

import app.strings.encoded.EncodedStrings;

@SuppressLint("NewApi")
public class Make_view extends SBase
{
	private XSprite sprite;
	private XButton joinButton;
	View mainView;
	LayoutInflater inflater;
	ViewGroup.LayoutParams layoutParams;
	Button backButton;

@Override
public void Init() 
{
	sprite=new XSprite(XBitmap.ABitmap(EncodedStrings.getMakeViewImagePath()));
	sprite.x=0;
	sprite.y=0;
	sprite.scaleTo(0.75f, 0.75f, 1);
	sprite.setZ(10000);

	// A transparent 226x75 hit area at fixed pixels over the image. The image is scaled to 0.75 in
	// one frame.
	joinButton = new XButton(XBitmap.CBitmap(226, 75),null, "",null , false, false,0,new XColor(255,255,255,0));
	joinButton.setX(366);
	joinButton.setY(421);
	joinButton.setZ(sprite.z+2);
	joinButton.setFade(1, 1);
}

	@Override
	public void update() 
	{
		// backButton is non-null only after InWeb has built the web overlay. In that case, back
		// also sends message 0, closes the overlay and drops the view references before returning
		// to the game.
		if(XInput.BackButton&&backButton==null){
			XInput.BackButton=false;
			dispose();
			XVal.scene=new XSGame();
		}else if(XInput.BackButton&&backButton!=null){
			XInput.BackButton=false;
			dispose();
			((OrgPlayerActivity) XVal.context).handler_setCon.obtainMessage(0, false).sendToTarget();
			final Button back=backButton;
			((OrgPlayerActivity) XVal.context).runOnUiThread(new Runnable() {
				public void run() {
					back.performClick();
				}
			});
			backButton=null;
			mainView=null;
			inflater=null;
			XVal.scene=new XSGame();
		}
		// Views must be built on the UI thread. Every click posts another InWeb run, which
		// builds nothing while an overlay is up.
		if(joinButton!=null&&joinButton.isClick())
		{
			((OrgPlayerActivity) XVal.context).runOnUiThread(new InWeb(this));
				
		}
			
	}	

	@Override
	public void dispose() 
	{
		if(sprite!=null)
		{
			sprite.dispose();
			sprite=null;
		}
		
		if(joinButton!=null)
		{
			joinButton.dispose();
			joinButton=null;
		}

	}

}
