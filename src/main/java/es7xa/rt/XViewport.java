// A clip rectangle in game space; its sprites are drawn at (x + ox + sprite.x, y + oy + sprite.y), clipped to it,
// at the viewport's z. Scrolling down moves oy below 0.
package es7xa.rt;

import java.util.ArrayList;

public class XViewport {
	/**
	 * Locked on itself like XSprite.LIVE; stepAll steps a snapshot.
	 */
	static final ArrayList<XViewport> LIVE = new ArrayList<XViewport>();

	public int x, y, width, height;
	public int ox, oy;
	public int z;
	public float opacity = 1f;
	boolean disposed;
	private final XSprite.Tween shift = new XSprite.Tween(), slide = new XSprite.Tween(), fade = new XSprite.Tween();

	public XViewport(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		synchronized (LIVE) {
			LIVE.add(this);
		}
	}

	public void setZ(int z) {
		this.z = z;
	}

	public void dispose() {
		// Sprites still pointing at this viewport see the flag and are no longer drawn.
		disposed = true;
		synchronized (LIVE) {
			LIVE.remove(this);
		}
	}

	// Whether the touch is inside the viewport.
	public boolean IsIn() {
		float gx = XInput.gameX(XInput.TouchX), gy = XInput.gameY(XInput.TouchY);
		// The touch is taken into game space; the right and bottom edges are outside.
		return gx >= x && gx < x + width && gy >= y && gy < y + height;
	}

	// Scrolls the content to (ox, oy) over the given frames.
	public void ShiftingTo(int ox, int oy, int frames) {
		// A negative oy moves the content up, showing what lies further down.
		shift.start(ox, oy, frames);
	}

	public void slideTo(int x, int y, int frames) {
		slide.start(x, y, frames);
	}

	public void fadeTo(float opacity, int frames) {
		// Only the first tween value is used for opacity.
		fade.start(opacity, 0, frames);
	}

	public void stopTrans() {
		// Zeroing the counts leaves offset, position and opacity where they are.
		shift.n = slide.n = fade.n = 0;
	}

	/**
	 * Called from XSprite.stepAll before the sprites step.
	 */
	void step() {
		if (shift.n > 0) {
			ox = shift.nextInt(ox, shift.a);
			oy = shift.nextInt(oy, shift.b);
			shift.n--;
		}
		if (slide.n > 0) {
			x = slide.nextInt(x, slide.a);
			y = slide.nextInt(y, slide.b);
			slide.n--;
		}
		if (fade.n > 0) {
			opacity = fade.next(opacity, fade.a);
			fade.n--;
		}
	}
}
