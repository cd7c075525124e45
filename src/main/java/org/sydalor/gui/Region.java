// A rectangle on the shop image (origin and size) with its hit test.
package org.sydalor.gui;

class Region {

	int x;
	int y;
	int width;
	int height;

	Region(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	boolean contains(int px, int py) {
		// Left and top edges are inside, right and bottom are not; a zero size contains nothing.
		return px >= x && py >= y && px < x + width && py < y + height;
	}
}
