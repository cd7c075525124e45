// A check box: shows the second image when checked. Linked to another through setOtherCheck, the two act
// as a radio pair: clicking one checks it and unchecks the other.
package es7xa.rt;

import android.graphics.Bitmap;

public class XCheck {
	public Object tag;
	// The touch is on the box (set by update()).
	public boolean mouseOn;
	private final XSprite sprite;
	private final Bitmap off, on;
	private boolean checked;
	private XCheck other;

	public XCheck(Bitmap off, Bitmap on, boolean checked) {
		this.off = off != null ? off : XBitmap.CBitmap(1, 1);
		this.on = on != null ? on : this.off;
		sprite = new XSprite(this.off);
		set(checked);
	}

	private void set(boolean checked) {
		this.checked = checked;
		sprite.setBitmap(checked ? on : off);
	}

	public void setOtherCheck(XCheck other) {
		this.other = other;
	}

	/**
	 * Alone, the box toggles. In a pair it only checks, so clicking a checked box keeps it checked
	 * and always clears the other. The link is one-way, so each box needs setOtherCheck with the
	 * other.
	 */
	public void clickBox() {
		if (other == null) {
			set(!checked);
		} else {
			set(true);
			other.set(false);
		}
	}

	public void update() {
		// TouchX/TouchY keep the last position after a release, so mouseOn can stay true with no
		// finger down.
		mouseOn = sprite.visible && sprite.hit(XInput.TouchX, XInput.TouchY, false);
	}

	public void setX(int x) {
		sprite.x = x;
	}

	public void setY(int y) {
		sprite.y = y;
	}

	public void setZ(int z) {
		sprite.setZ(z);
	}

	public void setVisible(boolean visible) {
		sprite.visible = visible;
	}

	public void dispose() {
		sprite.dispose();
	}
}
