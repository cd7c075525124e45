// Text measures of the system font (as XTOFont's statics).
package es7xa.rt;

import android.graphics.Paint;

public class XFont {
	public static int GetWidth(String text, Paint paint) {
		return (int) paint.measureText(text);
	}

	public static int GetHeight(String text, Paint paint) {
		return (int) paint.getTextSize();
	}
}
