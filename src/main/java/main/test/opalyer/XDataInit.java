package main.test.opalyer;

import es7xa.rt.XVal;

import game.data.DGameSystem;
import game.data.DMain;

import main.box.data.DRemberValue;
import main.rbrs.XGameValue;
import main.rbrs.XTOFont;

// Loads the game's data on the loading thread and sets the globals that follow from it.
public class XDataInit {
	public DMain Init(float progress) {
		if (XGameValue.system == null) XGameValue.system = new DGameSystem();
		DMain d = new DMain();
		XVal.GWidth = d.Headr.GameWidth;
		XVal.GHeight = d.Headr.GameHeight;
		// Fits the game to the screen, keeping its shape: a 1280x720 game on a 2340x1080 screen
		// gets zoom 1.5 and SceneDX 210.
		XVal.SZoom = Math.min(XVal.SWidth / (float) XVal.GWidth, XVal.SHeight / (float) XVal.GHeight);
		XVal.SceneDX = (XVal.SWidth - XVal.GWidth * XVal.SZoom) / 2;
		XVal.SceneDY = (XVal.SHeight - XVal.GHeight * XVal.SZoom) / 2;
		XTOFont font = new XTOFont("", d.System.FontSize);
		// without a glyph table for this size the system font draws the text
		XGameValue.IsUserBitmapFont = font.DataIs;
		// The lack is recorded, so other code can react to it.
		if (!font.DataIs) DRemberValue.gameDataLack = true;
		XGameValue.font = font;
		return d;
	}
}
