/*
 * Shows a full-screen guide image over the game and closes back to XSGame on the back button or
 * the down key. On TV, the enter key or key 4 also closes it, provided back.isMoved is true, which
 * Init sets. The back button is built and placed but stays hidden.
 */
package game.scene;

import android.graphics.Bitmap;

import es7xa.rt.XButton;
import es7xa.rt.XColor;
import es7xa.rt.XInput;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;

import ex7xa.game.scene.SBase;

import main.rbrs.OBitmap;
import main.rbrs.XGameValue;

import app.strings.EncodedStrings;

public class XSTVGuide extends SBase {
	private XSprite guideBack;
	private XButton back;

	private void cmdClose() {
		dispose();
		XVal.scene = new XSGame();
	}

	@Override
	public void Init() {
		guideBack = new XSprite(1, 1, new XColor(255, 255, 255));
		guideBack.setBitmap(OBitmap.LoadBitmapAssets(XVal.context.getResources(), EncodedStrings.getGuideBackPath()).copy(Bitmap.Config.ARGB_8888, true));
		guideBack.setZ(0x2710);
		guideBack.x = 0;
		guideBack.y = 0;
		guideBack.opacity = 0.0F;
		guideBack.fadeTo(1.0F, 30);
		back = new XButton(OBitmap.LoadBitmapAssets(XVal.context.getResources(), EncodedStrings.getGuideButtonImage01Path()), OBitmap.LoadBitmapAssets(XVal.context.getResources(), EncodedStrings.getGuideButtonImage02Path()), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
		// For example, on a 1280 by 720 screen with an 80 by 40 button, x is 1150 and y is 660,
		// which is 50 pixels from the right edge and 1.5 button heights above the bottom.
		back.setX((XVal.GWidth - back.width()) - 50);
		back.setY((int) (XVal.GHeight - back.height() * 1.5D));
		back.setZ(0x2711);
		// Setting isMoved here enables the TV key close in updateKey.
		back.isMoved = true;
		back.setVisible(false);
	}

	@Override
	public void dispose() {
		if (guideBack != null) {
			guideBack.dispose();
			guideBack = null;
		}
		if (back != null) {
			back.dispose();
			back = null;
		}
	}

	@Override
	public void update() {
		if (XInput.BackButton || XInput.OnTouchDownKey) {
			// Both flags are cleared before closing, so the next scene does not see this key
			// press.
			XInput.BackButton = false;
			XInput.clearAllKey();
			cmdClose();
		}
		updateKey();
	}

	private void updateKey() {
		if (XVal.isTV && (XInput.OnTouchEnterKey || XInput.OnTouchKey_4)) {
			XInput.clearAllKey();
			if (back.isMoved)
				cmdClose();
		}
	}
}
