// Text measures of the system font (as XTOFont's statics).
package es7xa.rt;

import android.graphics.Paint;

import main.rbrs.XTOFont;

public class XFont {
	/**
	 * Both measures use the caller's paint, so its text size applies.
	 */
	public static int GetWidth(String text, Paint paint) {
		return XTOFont.GetWidth(text, paint);
	}

	public static int GetHeight(String text, Paint paint) {
		return XTOFont.GetHeight(text, paint);
	}
}
