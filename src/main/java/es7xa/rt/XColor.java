// An RGBA colour (0..255 each).
package es7xa.rt;

import android.graphics.Color;

public class XColor {
	public int R;
	public int G;
	public int B;
	public int A;

	public XColor(int r, int g, int b) {
		this(r, g, b, 255);
	}

	public XColor(int r, int g, int b, int a) {
		R = r;
		G = g;
		B = b;
		A = a;
	}

	// "r,g,b" or "r,g,b,a" (as OColor reads it), or "#RRGGBB"/"#AARRGGBB"; anything else is opaque black.
	public XColor(String s) {
		A = 255;
		s = s == null ? "" : s.trim();
		try {
			if (s.startsWith("#")) {
				int c = Color.parseColor(s);
				R = Color.red(c);
				G = Color.green(c);
				B = Color.blue(c);
				A = Color.alpha(c);
				return;
			}
			String[] p = s.split(",");
			if (p.length == 3 || p.length == 4) {
				R = Integer.parseInt(p[0].trim());
				G = Integer.parseInt(p[1].trim());
				B = Integer.parseInt(p[2].trim());
				if (p.length == 4)
					A = Integer.parseInt(p[3].trim());
			}
		} catch (RuntimeException e) {
			R = G = B = 0;
			A = 255;
		}
	}

	public int CColor() {
		return Color.argb(A, R, G, B);
	}
}
