// The moving pictures of the picture slots, kept in step with the slot's static sprite.
package game.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import es7xa.rt.XMovePicSprite;

import main.rbrs.XGameValue;

public class CMovePic {
	/**
	 * Slots are filled lazily; null means the slot has no moving picture.
	 */
	private final XMovePicSprite[] sprites;

	CMovePic(int count) {
		sprites = new XMovePicSprite[count];
	}

	/**
	 * Created on first request; later calls return the same sprite until disposeOne. index must
	 * lie within the count given to the constructor.
	 */
	public XMovePicSprite getMovePicSprite(int index) {
		if (sprites[index] == null)
			sprites[index] = new XMovePicSprite();
		return sprites[index];
	}

	/**
	 * After this the slot is empty, and the next getMovePicSprite makes a fresh sprite.
	 */
	public void disposeOne(int index) {
		if (sprites[index] != null) {
			sprites[index].dispose();
			sprites[index] = null;
		}
	}

	/**
	 * Empty or hidden slots draw nothing.
	 */
	public void drawScene(Canvas canvas, Paint paint, int index) {
		XMovePicSprite sp = sprites[index];
		if (sp != null && sp.visible)
			XGameValue.drawBitmap(canvas, sp, paint, 1f, false);
	}

	/**
	 * This setter and those below leave an empty slot alone and never create a sprite, so they
	 * only affect a picture made earlier through getMovePicSprite.
	 */
	public void setMirror(boolean mirror, int index) {
		if (sprites[index] != null)
			sprites[index].mirror = mirror;
	}

	public void fadeTo(float opacity, int frames, int index) {
		if (sprites[index] != null)
			sprites[index].fadeTo(opacity, frames);
	}

	public void slideTo(int x, int y, int frames, int index) {
		if (sprites[index] != null)
			sprites[index].slideTo(x, y, frames);
	}

	public void scaleTo(float zoomX, float zoomY, int frames, int index) {
		if (sprites[index] != null)
			sprites[index].scaleTo(zoomX, zoomY, frames);
	}

	public void setOpacity(float opacity, int index) {
		if (sprites[index] != null)
			sprites[index].opacity = opacity;
	}

	public void setPos(int x, int y, int index) {
		if (sprites[index] != null) {
			sprites[index].x = x;
			sprites[index].y = y;
		}
	}

	public void setZoom(float zoomX, float zoomY, int index) {
		if (sprites[index] != null) {
			sprites[index].zoomX = zoomX;
			sprites[index].zoomY = zoomY;
		}
	}
}
