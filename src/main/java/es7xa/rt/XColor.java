// An RGBA colour (0..255 each).
package es7xa.rt;

import android.graphics.Color;

import main.rbrs.OColor;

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

	// "r,g,b" or "r,g,b,a", read as OColor reads it; anything else is opaque black.
	public XColor(String s) {
		try {
			OColor c = new OColor(s.trim());
			R = c.R;
			G = c.G;
			B = c.B;
			A = c.A;
		} catch (RuntimeException e) {
			R = G = B = 0;
			A = 255;
		}
	}

	public int CColor() {
		return Color.argb(A, R, G, B);
	}
}
