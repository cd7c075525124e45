package main.box.DownGame;

import android.graphics.Bitmap;

/** A cached bitmap and the key it was loaded under. */
public class CahceBitmap {

	public String key;
	public Bitmap bitmap;

	/**
	 * Both fields are public and may be replaced later.
	 */
	public CahceBitmap(String key, Bitmap bitmap) {
		this.key = key;
		this.bitmap = bitmap;
	}
}
