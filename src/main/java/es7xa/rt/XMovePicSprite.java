// A moving picture: the background (setBitmap) with one animated layer per part of movePicData drawn over it.
// Each frame a part's cell stays frameTimes frames, then the next is shown (looping when gifPlay). In
// SaveMemoryMode a cell keeps only its byte range and is decoded when it comes up.
package es7xa.rt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import ex7xa.game.data.DCell;
import ex7xa.game.data.Dparts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XMovePicSprite extends XSprite {
	public MovePicData movePicData = new MovePicData();
	public boolean SaveMemoryMode;
	private Bitmap background;
	private Bitmap[] shown = new Bitmap[0];
	private boolean dirty = true;

	public XMovePicSprite() {
		super((Bitmap) null);
	}

	@Override
	public void setBitmap(Bitmap b) {
		background = b;
		dirty = true;
		super.setBitmap(b);
	}

	// Replaces the drawing surface only; the background stays.
	public void setBitMapOnly(Bitmap b) {
		dirty = true;
		super.setBitmap(b);
	}

	@Override
	void step() {
		super.step();
		List parts = movePicData.parts;
		// A change in the part count resets every layer, so all cells are fetched again.
		if (shown.length != parts.size()) {
			shown = new Bitmap[parts.size()];
			dirty = true;
		}
		for (int i = 0; i < parts.size(); i++) {
			Dparts p = (Dparts) parts.get(i);
			if (p.actions.isEmpty())
				continue;
			// An index left past the end of a shorter list restarts at the first cell.
			if (p.index >= p.actions.size())
				p.index = 0;
			DCell c = (DCell) p.actions.get(p.index);
			if (shown[i] == null) {
				shown[i] = cellBitmap(c);
				dirty = true;
			}
			// A cell's own frameTimes wins. Otherwise the part's speed is used, at least 1. E.g.
			// frameTimes 0 and speed 3 show each cell for 3 frames.
			if (++p.count >= (c.frameTimes > 0 ? c.frameTimes : Math.max(1, p.speed))) {
				p.count = 0;
				// At the last cell gifPlay wraps to 0. Otherwise the part stays on the last cell
				// and it is not fetched again.
				int next = p.index + 1 < p.actions.size() ? p.index + 1 : p.gifPlay ? 0 : p.index;
				if (next != p.index) {
					p.index = next;
					// Cleared so the next step fetches the new cell, decoding it in
					// SaveMemoryMode.
					shown[i] = null;
				}
			}
		}
		if (dirty)
			compose();
	}

	private Bitmap cellBitmap(DCell c) {
		// Outside SaveMemoryMode the cell's own bitmap is used, even when it is null.
		if (c.bitmap != null || !SaveMemoryMode)
			return c.bitmap;
		byte[] src = movePicData.bitmapSrc;
		// startPos is inclusive and endPos exclusive. A range outside bitmapSrc, or an empty one,
		// gives no layer.
		if (src == null || c.startPos < 0 || c.endPos > src.length || c.endPos <= c.startPos)
			return null;
		return XBitmap.BBitmap(Arrays.copyOfRange(src, c.startPos, c.endPos));
	}

	private void compose() {
		dirty = false;
		// With no layers over it, the background is shown as it is.
		if (bitmap == null || (bitmap == background && shown.length == 0))
			return;
		// Never draws onto the background itself or onto an immutable bitmap. A fresh surface of
		// the same size is made instead.
		if (bitmap == background || !bitmap.isMutable())
			bitmap = XBitmap.CBitmap(bitmap.getWidth(), bitmap.getHeight());
		bitmap.eraseColor(Color.TRANSPARENT);
		Canvas c = new Canvas(bitmap);
		if (background != null && !background.isRecycled())
			c.drawBitmap(background, 0, 0, null);
		for (Bitmap b : shown)
			if (b != null && !b.isRecycled())
				c.drawBitmap(b, 0, 0, null);
	}

	// The frames of a moving picture, filled by the show-moving-picture command.
	public static class MovePicData {
		public String path;
		public byte[] bitmapSrc;
		public int startPos;
		public int endPos;
		public List tagData;
		public List parts = new ArrayList();
		public String moveName;
	}
}
