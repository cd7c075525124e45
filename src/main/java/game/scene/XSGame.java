// The running game: steps the story and the canvas each frame; the menu button and Back open the menu.
package game.scene;

import es7xa.rt.XInput;
import es7xa.rt.XVal;

import ex7xa.game.scene.SBase;

import main.rbrs.XGameValue;

public class XSGame extends SBase {

	public static void PostURL(int op) {
		new Thread(new XSGame$1(op)).start();
	}

	@Override
	public void Init() {
		XGameValue.CUIFromIndex = -1;
	}

	@Override
	public void update() {
		XGameValue.canvas.menu.update();
		if (XGameValue.canvas.menu.isClick() || XInput.BackButton) {
			XInput.BackButton = false;
			XVal.scene = new XSMenu();
		} else if (XVal.isTV && XInput.OnTouchKey_3) {
			XInput.clearAllKey();
			XVal.scene = new XSTVAutoPlaySpeed();
		} else if (XVal.isTV && XInput.OnTouchKey_4) {
			XInput.clearAllKey();
			XVal.scene = new XSTVGuide();
		} else {
			XGameValue.logic.Update();
			if (XVal.scene == this) XGameValue.canvas.Update();
		}
	}

	@Override
	public void dispose() {
	}
}
