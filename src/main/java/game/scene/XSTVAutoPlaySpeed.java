/*
 * Shows a full-screen image with a scrollbar for the auto-play wait count, driven by the
 * directional keys. Init fades the image in and builds the bar from the current AutoWaitCount.
 * Each key press moves the bar by 3 and copies the value back at once. dispose also replaces the
 * scene with XSGame, so it works as the close action.
 */
package game.scene;

import android.graphics.Bitmap;

import es7xa.rt.XColor;
import es7xa.rt.XInput;
import es7xa.rt.XScrollbar;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;

import ex7xa.game.scene.SBase;

import game.data.DSetting;

import main.rbrs.OBitmap;
import main.rbrs.XGameValue;

import app.strings.EncodedStrings;

public class XSTVAutoPlaySpeed extends SBase {
	private XSprite mianzeBack;
	private XScrollbar scrollbar;
	private DSetting data;
	private int y;
	private int x;

	private void CmdAutoSpeed() {
		XGameValue.AutoWaitCount = scrollbar.value;
	}

	@Override
	public void Init() {
		data = XGameValue.data.System.Setting;
		mianzeBack = new XSprite(1, 1, new XColor(255, 255, 255));
		// The bitmap is copied as a mutable ARGB_8888 bitmap before the sprite takes it.
		mianzeBack.setBitmap(OBitmap.LoadBitmapAssets(XVal.context.getResources(), EncodedStrings.getMianzeBackPath()).copy(Bitmap.Config.ARGB_8888, true));
		mianzeBack.setZ(10000);
		mianzeBack.x = 0;
		mianzeBack.y = 0;
		mianzeBack.opacity = 0.0F;
		// The image starts fully transparent and fades to opaque over 30 steps.
		mianzeBack.fadeTo(1.0F, 30);
		scrollbar = SetBar("" + data.BarNone, "" + data.BarMove, EncodedStrings.getAutoSpeedBarTag(), XGameValue.AutoWaitCount, x, y);
	}

	public XScrollbar SetBar(String bar01, String bar02, String tag, int value, int x, int y) {
		XScrollbar bar = new XScrollbar(OBitmap.LoadBitamp(EncodedStrings.getAutoSpeedBarImageDir() + bar01), OBitmap.LoadBitamp(EncodedStrings.getAutoSpeedBarMoveDir() + bar02), value, 100);
		int hh = XVal.GHeight / 3;
		// For example, with a 1280 by 720 screen and a bar 400 wide, hh is 240, so x is 440 and y
		// is 480.
		bar.setX((XVal.GWidth - bar.width()) / 2);
		bar.setY(hh * 2);
		bar.SetVisible(true);
		bar.setZ(10001);
		bar.tag = tag;
		return bar;
	}

	@Override
	public void dispose() {
		if (mianzeBack != null) {
			mianzeBack.dispose();
			mianzeBack = null;
		}
		if (scrollbar != null) {
			scrollbar.dispose();
			scrollbar = null;
		}
		XVal.scene = new XSGame();
	}

	@Override
	public void update() {
		scrollbar.update();
		if (XInput.OnTouchKey_3) {
			XInput.clearAllKey();
			// Disposing here also leaves the scene, because dispose assigns XSGame.
			dispose();
		} else if (XInput.OnTouchLeftKey || XInput.OnTouchUpKey) {
			// For example, at 99 the value rises to 100, not 102; at 2, a lower press gives 0.
			scrollbar.updateValue();
			// Left and up raise the value by 3, right and down lower it, within 0 to 100, before
			// the value is copied to AutoWaitCount.
			scrollbar.value = Math.min(scrollbar.value + 3, 100);
			XInput.clearAllKey();
			CmdAutoSpeed();
		} else if (XInput.OnTouchRightKey || XInput.OnTouchDownKey) {
			scrollbar.updateValue();
			scrollbar.value = Math.max(scrollbar.value - 3, 0);
			XInput.clearAllKey();
			CmdAutoSpeed();
		}
	}

}
