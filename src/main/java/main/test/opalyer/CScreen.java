package main.test.opalyer;

import es7xa.rt.XBitmap;
import es7xa.rt.XColor;
import es7xa.rt.XSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.rbrs.XGameValue;
import main.rbrs.XTOFont;

// Hot-patch texts (XComp) and texts shown straight on the game screen.
public class CScreen {
	/**
	 * Maps a key to its text; a missing key reads as the key itself.
	 */
	static final HashMap<String, String> hot = new HashMap<String, String>();
	static final List<XSprite> texts = new ArrayList<XSprite>();

	public static void InitCode() {
		// Each shown text is disposed before the list is emptied.
		for (XSprite s : texts) s.dispose();
		texts.clear();
	}

	public static String GetHotString(String key) {
		String s = hot.get(key);
		return s == null ? key : s;
	}

	// size 0 is the game's font size; centred on (x,y), else its bottom-right corner at (x,y).
	public static void ShowText(String text, int size, boolean center, int x, int y, int z) {
		int fs = size > 0 ? size : XGameValue.CurFontSize;
		// Two pixels wider than the text and 1.4 times the font size tall; size 20 gives height
		// 28.
		int w = XTOFont.GetStringWidth(text, fs) + 2, h = (int) (fs * 1.4f);
		XSprite s = new XSprite(XBitmap.CBitmap(w, h));
		s.drawText(text, 0, 0, new XColor(255, 255, 255), fs, 0, null);
		s.x = center ? x - w / 2 : x - w;
		s.y = center ? y - h / 2 : y - h;
		s.setZ(z);
		texts.add(s);
	}
}
