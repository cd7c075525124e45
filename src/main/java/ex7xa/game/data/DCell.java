// One frame of a moving-picture part: a decoded bitmap, or (memory-saving mode) its byte range in the OAF data.
package ex7xa.game.data;

import android.graphics.Bitmap;

public class DCell {
	public int index;
	public Bitmap bitmap;
	/**
	 * When not positive, the part's speed is used instead.
	 */
	public int frameTimes;
	/**
	 * startPos and endPos hold the frame's byte range when its bitmap is not kept decoded.
	 */
	public int startPos;
	public int endPos;

	public DCell(int index, Bitmap bitmap, int frameTimes) {
		this.index = index;
		this.bitmap = bitmap;
		this.frameTimes = frameTimes;
	}
}
