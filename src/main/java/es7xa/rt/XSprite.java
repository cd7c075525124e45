// A bitmap on the screen. Every live sprite is drawn each frame by XView, sorted by z (a sprite in a
// viewport takes the viewport's z, then its own); dispose() takes it off the draw list. Transitions
// (fadeTo, slideTo, scaleTo) advance once per frame.
package es7xa.rt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class XSprite {
	/**
	 * Every use of the list locks the list itself; the per-frame passes work on a snapshot copy.
	 */
	static final ArrayList<XSprite> LIVE = new ArrayList<XSprite>();
	private static long ids;

	public int x, y, z;
	public int width, height;
	public float opacity = 1f;
	public float zoomX = 1f, zoomY = 1f;
	public boolean mirror;
	public boolean visible = true;
	public boolean isReZoom;
	public XViewport viewport;
	public Object tag;
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap bitmap;
	boolean disposed;
	private final long id;
	private final Tween fade = new Tween(), slide = new Tween(), scale = new Tween();

	public XSprite(Bitmap bitmap) {
		this(bitmap, null);
	}

	public XSprite(Bitmap bitmap, XViewport viewport) {
		this.viewport = viewport;
		paint.setTextSize(18);
		setBitmap(bitmap);
		synchronized (LIVE) {
			// The id is given under the same lock, and it breaks z ties in drawAll by order of
			// creation.
			id = ids++;
			LIVE.add(this);
		}
	}

	// A width x height block of one colour.
	public XSprite(int width, int height, XColor color) {
		this(XBitmap.CBitmap(width, height));
		bitmap.eraseColor(color.CColor());
	}

	public void setZ(int z) {
		this.z = z;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap b) {
		bitmap = b;
		// width and height always follow the bitmap; a null bitmap leaves the sprite 0 x 0.
		updateBitmap();
	}

	// Takes the sprite off the screen for good and lets its bitmap go.
	public void dispose() {
		// The flag is set first, so hit() refuses the sprite even while it is being removed.
		disposed = true;
		synchronized (LIVE) {
			LIVE.remove(this);
		}
		setBitmap(null);
	}

	public void disposeBitmap() {
		setBitmap(null);
	}

	public void clearBitmap() {
		if (bitmap == null)
			return;
		// eraseColor needs a mutable bitmap, so an immutable one is swapped for a blank one of the
		// same size.
		if (bitmap.isMutable())
			bitmap.eraseColor(Color.TRANSPARENT);
		else
			bitmap = XBitmap.CBitmap(bitmap.getWidth(), bitmap.getHeight());
	}

	// Takes the size of the bitmap after drawing into it.
	public void updateBitmap() {
		width = bitmap == null ? 0 : bitmap.getWidth();
		height = bitmap == null ? 0 : bitmap.getHeight();
	}

	private Canvas canvas() {
		if (bitmap == null || bitmap.isRecycled())
			return null;
		// A Canvas needs a mutable bitmap, so the first draw into an immutable one swaps in a
		// copy, and the sprite then holds a different bitmap from the one it was given.
		if (!bitmap.isMutable())
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		return new Canvas(bitmap);
	}

	// Draws text whose line starts at y (baseline y + size). type 1 adds a drop shadow, 2 an outline, in shadow.
	public void drawText(String text, int x, int y, XColor color, float size, int type, XColor shadow) {
		Canvas c = canvas();
		if (c == null || text == null)
			return;
		// With y + size as the baseline, the text's top sits near y.
		drawText(c, paint, text, x, y + size, size, color == null ? paint.getColor() : color.CColor(), type, shadow);
	}

	static void drawText(Canvas c, Paint base, String text, float x, float baseline, float size, int color, int type,
			XColor shadow) {
		Paint p = new Paint(base);
		p.setTextSize(size);
		if (shadow != null && type == 1) {
			p.setColor(shadow.CColor());
			c.drawText(text, x + 1, baseline + 1, p);
		} else if (shadow != null && type == 2) {
			p.setColor(shadow.CColor());
			p.setStyle(Paint.Style.STROKE);
			// The outline is at least 2 wide, and size / 10 once the size passes 20; size 30 gives
			// 3.
			p.setStrokeWidth(Math.max(2f, size / 10));
			c.drawText(text, x, baseline, p);
			// Back to fill, so the main text is drawn solid over the outline.
			p.setStyle(Paint.Style.FILL);
		}
		p.setColor(color);
		c.drawText(text, x, baseline, p);
	}

	// Draws one glyph of a bitmap font, tinted with color, its top at y + size.
	public void drawBitmapText(String text, int x, int y, XColor color, float size, Bitmap glyph, int type,
			XColor shadow) {
		Canvas c = canvas();
		if (c == null || glyph == null || glyph.isRecycled())
			return;
		drawGlyph(c, glyph, x, y + size, color, type, shadow);
	}

	static void drawGlyph(Canvas c, Bitmap glyph, float x, float top, XColor color, int type, XColor shadow) {
		Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
		if (shadow != null && type != 0) {
			// SRC_IN keeps the glyph's alpha and replaces its colour, so the shadow has the
			// glyph's shape.
			p.setColorFilter(new PorterDuffColorFilter(shadow.CColor(), PorterDuff.Mode.SRC_IN));
			c.drawBitmap(glyph, x + 1, top + 1, p);
		}
		if (color != null)
			p.setColorFilter(new PorterDuffColorFilter(color.CColor(), PorterDuff.Mode.SRC_IN));
		else
			p.setColorFilter(null);
		c.drawBitmap(glyph, x, top, p);
	}

	public void fadeTo(float opacity, int frames) {
		// Opacity uses only the first tween value; the second is unused.
		fade.start(opacity, 0, frames);
	}

	public void fade(float from, float to, int frames) {
		opacity = from;
		fadeTo(to, frames);
	}

	public void slideTo(int x, int y, int frames) {
		slide.start(x, y, frames);
	}

	public void scaleTo(float zoomX, float zoomY, int frames) {
		scale.start(zoomX, zoomY, frames);
	}

	public void stopTrans() {
		// Zeroing the counts leaves every value where it is now, without jumping to the target.
		fade.n = slide.n = scale.n = 0;
	}

	public boolean isSliding() {
		return slide.n > 0;
	}

	// The sprite's area in game space.
	public Rect GetRect() {
		int l = x, t = y;
		if (viewport != null) {
			l += viewport.x + viewport.ox;
			t += viewport.y + viewport.oy;
		}
		// The size is scaled by zoom and truncated; the viewport's clip is not applied.
		return new Rect(l, t, l + (int) (width * zoomX), t + (int) (height * zoomY));
	}

	// Whether the touch is on a non-transparent pixel of this sprite.
	public boolean IsSelectWithOpactiy() {
		return visible && hit(XInput.TouchX, XInput.TouchY, true);
	}

	// Whether the screen point (sx, sy) falls on the sprite (inside its viewport), or on an opaque pixel.
	boolean hit(float sx, float sy, boolean pixel) {
		Bitmap b = bitmap;
		// A zero zoom would divide by zero below, so it counts as a miss.
		if (disposed || b == null || b.isRecycled() || zoomX == 0 || zoomY == 0)
			return false;
		float gx = XInput.gameX(sx), gy = XInput.gameY(sy);
		XViewport v = viewport;
		if (v != null) {
			// A point outside the viewport's clip misses even where the sprite extends past it.
			if (gx < v.x || gy < v.y || gx >= v.x + v.width || gy >= v.y + v.height)
				return false;
			gx -= v.x + v.ox;
			gy -= v.y + v.oy;
		}
		float lx = (gx - x) / zoomX, ly = (gy - y) / zoomY;
		if (lx < 0 || ly < 0 || lx >= b.getWidth() || ly >= b.getHeight())
			return false;
		// The pixel lookup is flipped the same way draw() flips the image.
		if (mirror)
			lx = b.getWidth() - 1 - lx;
		return !pixel || Color.alpha(b.getPixel((int) lx, (int) ly)) > 0;
	}

	void step() {
		if (fade.n > 0) {
			opacity = fade.next(opacity, fade.a);
			fade.n--;
		}
		if (slide.n > 0) {
			x = slide.nextInt(x, slide.a);
			y = slide.nextInt(y, slide.b);
			slide.n--;
		}
		if (scale.n > 0) {
			zoomX = scale.next(zoomX, scale.a);
			zoomY = scale.next(zoomY, scale.b);
			scale.n--;
		}
	}

	void draw(Canvas c, Paint p) {
		Bitmap b = bitmap;
		XViewport v = viewport;
		if (!visible || b == null || b.isRecycled() || opacity <= 0 || (v != null && v.disposed))
			return;
		float a = opacity;
		// save and restore keep this sprite's clip, translation and scale from reaching the next
		// one.
		c.save();
		if (v != null) {
			a *= v.opacity;
			c.clipRect(v.x, v.y, v.x + v.width, v.y + v.height);
			c.translate(v.x + v.ox, v.y + v.oy);
		}
		c.translate(x, y);
		if (mirror) {
			// The negative scale mirrors about the left edge, so the shift by the scaled width
			// keeps the image at the same place.
			c.translate(b.getWidth() * zoomX, 0);
			c.scale(-zoomX, zoomY);
		} else {
			c.scale(zoomX, zoomY);
		}
		// The sprite's and viewport's opacity multiply, clamped to 0..1 and then taken to 0..255.
		p.setAlpha(Math.round(Math.max(0f, Math.min(1f, a)) * 255));
		c.drawBitmap(b, 0, 0, p);
		c.restore();
	}

	// One frame of every transition: viewports, sprites (and their animations), then button looks.
	public static void stepAll() {
		// Viewports step first, so sprites in them use this frame's offsets.
		for (XViewport v : snapshot(XViewport.LIVE))
			v.step();
		for (XSprite s : snapshot(LIVE))
			s.step();
		for (XButton b : snapshot(XButton.LIVE))
			b.update();
	}

	// Draws every live sprite in game space, lowest z first.
	public static void drawAll(Canvas c) {
		List<XSprite> list = snapshot(LIVE);
		Collections.sort(list, new Comparator<XSprite>() {
			public int compare(XSprite a, XSprite b) {
				// Sprites in a viewport sort by the viewport's z and only then by their own, so a
				// viewport's sprites stay together.
				int r = Integer.compare(a.viewport != null ? a.viewport.z : a.z, b.viewport != null ? b.viewport.z : b.z);
				if (r == 0)
					r = Integer.compare(a.z, b.z);
				return r != 0 ? r : Long.compare(a.id, b.id);
			}
		});
		Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
		for (XSprite s : list)
			s.draw(c, p);
	}

	static <T> List<T> snapshot(List<T> live) {
		synchronized (live) {
			// The copy is made under the lock, so a pass may create or dispose sprites without
			// breaking the iteration.
			return new ArrayList<T>(live);
		}
	}

	// A running change of one or two values toward (a, b), n frames left.
	static final class Tween {
		float a, b;
		int n;

		void start(float a, float b, int frames) {
			this.a = a;
			this.b = b;
			// Zero or negative frames count as 1, which reaches the target on the next step.
			n = Math.max(1, frames);
		}

		float next(float cur, float t) {
			// Each step covers 1/n of what is left, which is linear: 0 toward 100 over 4 steps
			// goes 25, 50, 75, 100.
			return n <= 1 ? t : cur + (t - cur) / n;
		}

		int nextInt(int cur, float t) {
			// Each step is rounded, and the last one lands exactly on the rounded target.
			return n <= 1 ? Math.round(t) : cur + Math.round((t - cur) / n);
		}
	}
}
