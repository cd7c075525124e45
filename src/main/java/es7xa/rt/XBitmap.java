// Bitmap makers: blank mutable ARGB, from the app's assets, from encoded bytes.
package es7xa.rt;

import android.graphics.Bitmap;

import main.rbrs.OBitmap;

public class XBitmap {

	public static Bitmap CBitmap(int width, int height) {
		// Sizes under 1 become 1, because createBitmap rejects zero or negative sizes.
		return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
	}

	// A missing or undecodable asset gives a 1x1 blank bitmap.
	public static Bitmap ABitmap(String name) {
		Bitmap b = OBitmap.LoadBitmapAssets(XVal.context.getResources(), name);
		return b != null ? b : CBitmap(1, 1);
	}

	// null when the bytes are missing or not an image.
	public static Bitmap BBitmap(byte[] data) {
		return data == null ? null : OBitmap.LoadBitmap(data);
	}
}
