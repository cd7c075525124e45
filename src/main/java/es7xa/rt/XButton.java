// A button: back shows the up image (the down image while pressed inside, or while isMoved marks it as
// chosen), draw1 holds its text (callers draw into it through getSprite()), draw2 the glyphs of a bitmap
// font. isClick() hit-tests by itself; update() only refreshes the look (XView does that every frame too).
package es7xa.rt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XButton {
	/**
	 * Every button from construction until disposeMin removes it. Access goes through synchronized
	 * (LIVE).
	 */
	static final ArrayList<XButton> LIVE = new ArrayList<XButton>();

	public XSprite back;
	public XSprite draw1;
	public XSprite draw2;
	public Object tag;
	public int index;
	// Marks the first of two taps (or the focused button on a TV).
	public boolean isMoved;
	private Bitmap up, down;
	// A list button (in a scrolled viewport) does not click when the touch was dragged.
	private final boolean inList;
	// Only the opaque pixels of the image take taps.
	private final boolean pixelHit;

	public XButton(Bitmap up, Bitmap down, String text, XViewport vp, boolean inList, boolean pixelHit, int textType,
			XColor shadow) {
		this(up, down, text, vp, inList, null, pixelHit, textType, shadow, 0, 0, true);
	}

	public XButton(Bitmap up, Bitmap down, String text, XViewport vp, boolean inList, boolean pixelHit, int textType,
			XColor shadow, int textX, int textY, boolean center) {
		this(up, down, text, vp, inList, null, pixelHit, textType, shadow, textX, textY, center);
	}

	public XButton(Bitmap up, Bitmap down, String text, XViewport vp, boolean inList, List glyphs, boolean pixelHit,
			int textType, XColor shadow) {
		this(up, down, text, vp, inList, glyphs, pixelHit, textType, shadow, 0, 0, true);
	}

	// Text at (textX, textY) in the button, or centred when center is true.
	public XButton(Bitmap up, Bitmap down, String text, XViewport vp, boolean inList, List glyphs, boolean pixelHit,
			int textType, XColor shadow, int textX, int textY, boolean center) {
		// A null up image becomes a 1x1 blank and a null down image reuses up. Neither is null
		// until dispose.
		this.up = up != null ? up : XBitmap.CBitmap(1, 1);
		this.down = down != null ? down : this.up;
		this.inList = inList;
		this.pixelHit = pixelHit;
		back = new XSprite(this.up, vp);
		// The text layers take the up image's size and keep it even if setBitmap later changes the
		// image.
		int w = this.up.getWidth(), h = this.up.getHeight();
		draw1 = new XSprite(XBitmap.CBitmap(w, h), vp);
		if (glyphs != null) {
			draw2 = new XSprite(XBitmap.CBitmap(w, h), vp);
			// tw is the width of the whole glyph row and th the tallest glyph. Null entries take
			// no space.
			int tw = 0, th = 0;
			for (Object g : glyphs)
				if (g != null) {
					tw += ((Bitmap) g).getWidth();
					th = Math.max(th, ((Bitmap) g).getHeight());
				}
			// E.g. a button 100 wide with glyphs 60 wide in total starts the row at x = 20.
			int gx = center ? (w - tw) / 2 : textX, gy = center ? (h - th) / 2 : textY;
			Canvas c = new Canvas(draw2.getBitmap());
			for (Object g : glyphs)
				if (g != null) {
					XSprite.drawGlyph(c, (Bitmap) g, gx, gy, XVal.FONT_COLOR, textType, shadow);
					gx += ((Bitmap) g).getWidth();
				}
		} else if (text != null && text.length() > 0) {
			Paint p = draw1.paint;
			// Text size is 45% of the height, kept within 12..32. A 40 px tall button gets 18.
			float size = Math.max(12f, Math.min(h * 0.45f, 32f));
			p.setTextSize(size);
			float tw = p.measureText(text);
			// Text wider than the button less 4 px each side shrinks in proportion, not below 8.
			// E.g. 18 px text measuring 184 in a 100 px button: 18 * 92 / 184 = 9. The tw > 0 test
			// avoids dividing by zero when the button is under 8 px wide.
			if (tw > w - 8 && tw > 0) {
				size = Math.max(8f, size * (w - 8) / tw);
				p.setTextSize(size);
				tw = p.measureText(text);
			}
			Paint.FontMetrics fm = p.getFontMetrics();
			float tx = center ? (w - tw) / 2 : textX;
			// Centred: the box from fm.top (negative) to fm.bottom sits midway. Otherwise textY is
			// the top of the text and the baseline lies one text size below it.
			float base = center ? (h - fm.bottom - fm.top) / 2 : textY + size;
			XSprite.drawText(new Canvas(draw1.getBitmap()), p, text, tx, base, size, XVal.FONT_COLOR.CColor(), textType,
					shadow);
		}
		synchronized (LIVE) {
			LIVE.add(this);
		}
	}

	private XSprite[] parts() {
		return new XSprite[] { back, draw1, draw2 };
	}

	public XSprite getSprite() {
		return draw1;
	}

	public void setBitmap(Bitmap up, Bitmap down) {
		this.up = up != null ? up : XBitmap.CBitmap(1, 1);
		this.down = down != null ? down : this.up;
		if (back != null)
			back.setBitmap(this.up);
	}

	public void setX(int x) {
		for (XSprite s : parts())
			if (s != null)
				s.x = x;
	}

	public void setY(int y) {
		for (XSprite s : parts())
			if (s != null)
				s.y = y;
	}

	public int getY() {
		return back == null ? 0 : back.y;
	}

	// The text layers sit just above the image.
	public void setZ(int z) {
		for (XSprite s : parts())
			if (s != null)
				s.z = s == back ? z : z + 1;
	}

	public void setVisible(boolean visible) {
		for (XSprite s : parts())
			if (s != null)
				s.visible = visible;
	}

	public void setOpactiy(float opacity) {
		for (XSprite s : parts())
			if (s != null)
				s.opacity = opacity;
	}

	public void setFade(float opacity, int frames) {
		for (XSprite s : parts())
			if (s != null)
				s.fadeTo(opacity, frames);
	}

	public void setSlide(int x, int y, int frames) {
		for (XSprite s : parts())
			if (s != null)
				s.slideTo(x, y, frames);
	}

	public void setScale(float zoomX, float zoomY, int frames) {
		for (XSprite s : parts())
			if (s != null)
				s.scaleTo(zoomX, zoomY, frames);
	}

	public int width() {
		return back == null ? 0 : back.width;
	}

	public int height() {
		return back == null ? 0 : back.height;
	}

	// A tap released this frame that went down and came up on the button.
	public boolean isClick() {
		if (back == null || !back.visible || !XInput.OnTouchUp)
			return false;
		// The drag is measured as X plus Y distance in screen pixels, against 16 game pixels
		// scaled by SZoom. At SZoom 2 the limit is 32.
		if (inList && Math.abs(XInput.TouchX - XInput.DownX) + Math.abs(XInput.TouchY - XInput.DownY) > 16 * XVal.SZoom)
			return false;
		// Both the press point and the release point must hit. A finger that slid off and came
		// back still clicks.
		return back.hit(XInput.DownX, XInput.DownY, pixelHit) && back.hit(XInput.TouchX, XInput.TouchY, pixelHit);
	}

	public void update() {
		if (back == null)
			return;
		// Pressed means a finger is down with both the press point and the current point on the
		// button.
		boolean pressed = XInput.OnTouchMove && back.visible && back.hit(XInput.DownX, XInput.DownY, pixelHit)
				&& back.hit(XInput.TouchX, XInput.TouchY, pixelHit);
		Bitmap b = pressed || isMoved ? down : up;
		// Only switches between up and down. A bitmap a caller set on back by other means is left
		// alone.
		if (back.getBitmap() != b && (back.getBitmap() == up || back.getBitmap() == down))
			back.setBitmap(b);
	}

	// Takes the button off the screen; its images stay with the caller for reuse.
	public void disposeMin() {
		for (XSprite s : parts())
			if (s != null)
				s.dispose();
		synchronized (LIVE) {
			LIVE.remove(this);
		}
	}

	public void dispose() {
		// After this, the setters skip the null parts, isClick() is false, and width(), height()
		// and getY() give 0.
		disposeMin();
		back = null;
		draw1 = null;
		draw2 = null;
		up = down = null;
	}
}
