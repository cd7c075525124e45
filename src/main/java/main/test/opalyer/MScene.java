package main.test.opalyer;

import es7xa.rt.XVal;

import game.canvas.CMain;
import game.interpreter.IMain;
import game.scene.XSTitle;

import main.rbrs.XGameValue;

// The game screen of a given size; the last one made is XGameValue.stoc and shows the title.
public class MScene {
	public MScene(int width, int height) {
		// width and height are not kept; only this instance is registered.
		XGameValue.stoc = this;
	}

	public void ShowTitle(boolean isRun) {
		// Existing logic and canvas are reused; only missing ones are made.
		if (XGameValue.logic == null) XGameValue.logic = new IMain();
		if (XGameValue.canvas == null) XGameValue.canvas = new CMain();
		XVal.scene = new XSTitle(isRun);
	}
}
