// Bitmap makers: blank mutable ARGB, from the app's assets, from encoded bytes.
package es7xa.rt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class XBitmap {

	public static Bitmap CBitmap(int width, int height) {
		return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
	}

	// A missing or undecodable asset gives a 1x1 blank bitmap.
	public static Bitmap ABitmap(String name) {
		Bitmap b = null;
		try (InputStream in = XVal.context.getAssets().open(name)) {
			b = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b != null ? b : CBitmap(1, 1);
	}

	// null when the bytes are missing or not an image.
	public static Bitmap BBitmap(byte[] data) {
		if (data == null)
			return null;
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
