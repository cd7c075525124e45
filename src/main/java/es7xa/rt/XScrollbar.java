// A slider/gauge: back is the track, top shows the bar image cut to value/max of its width. A drag that
// starts on the track (update() sees the press) sets value from the touch x in updateValue().
package es7xa.rt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class XScrollbar {
	public int value;
	public Object tag;
	public XSprite back;
	public XSprite top;
	private int max;
	private final Bitmap bar;
	private boolean dragging;
	/**
	 * MIN_VALUE until the first redraw, so update() still draws the bar if the constructor's draw
	 * found no bitmap.
	 */
	private int drawnValue = Integer.MIN_VALUE, drawnMax;

	public XScrollbar(Bitmap back, Bitmap bar, int value, int max) {
		this.back = new XSprite(back != null ? back : XBitmap.CBitmap(1, 1));
		this.bar = bar != null ? bar : XBitmap.CBitmap(1, 1);
		top = new XSprite(XBitmap.CBitmap(this.bar.getWidth(), this.bar.getHeight()));
		this.value = value;
		this.max = max;
		setX(0);
		setY(0);
		reDrawBar();
	}

	public void setX(int x) {
		back.x = x;
		top.x = x;
	}

	// The bar is centred on the track's height.
	public void setY(int y) {
		back.y = y;
		// Uses both sprites' heights, which is why the constructor calls setY only after creating
		// them.
		top.y = y + (back.height - top.height) / 2;
	}

	public void setZ(int z) {
		back.z = z;
		top.z = z + 1;
	}

	public void SetVisible(boolean visible) {
		back.visible = visible;
		top.visible = visible;
	}

	public int width() {
		return back.width;
	}

	public void setValue(int value, int max) {
		this.value = value;
		this.max = max;
	}

	public void reDrawBar() {
		Bitmap b = top.getBitmap();
		if (b == null)
			return;
		b.eraseColor(Color.TRANSPARENT);
		// The fraction is clamped to 0..1, and a max of 0 or less draws no bar. Example: value 30,
		// max 120 shows the left quarter of the bar image.
		float f = max > 0 ? Math.max(0f, Math.min(1f, value / (float) max)) : 0f;
		Canvas c = new Canvas(b);
		c.clipRect(0, 0, bar.getWidth() * f, bar.getHeight());
		c.drawBitmap(bar, 0, 0, null);
		drawnValue = value;
		drawnMax = max;
	}

	// Starts or ends a drag, and shows a value changed from outside.
	public void update() {
		// A drag starts only on a press that lands on the visible track, goes on through moves,
		// and ends on any other frame.
		if (XInput.OnTouchDown)
			dragging = back.visible && back.hit(XInput.TouchX, XInput.TouchY, false);
		else if (!XInput.OnTouchMove)
			dragging = false;
		// setValue does not redraw, so a change made from outside shows on the next update().
		if (value != drawnValue || max != drawnMax)
			reDrawBar();
	}

	// While dragged: the value under the touch, 0..max.
	public void updateValue() {
		if (!dragging || back.width <= 0)
			return;
		// The touch is taken into game space and the track width is scaled by its zoom. Example: x
		// 100, width 200, zoom 1, touch at 150 gives 0.25, so value 10 when max is 40.
		float f = (XInput.gameX(XInput.TouchX) - back.x) / (back.width * back.zoomX);
		value = Math.round(Math.max(0f, Math.min(1f, f)) * max);
		reDrawBar();
	}

	public void dispose() {
		back.dispose();
		top.dispose();
	}
}
