// One glyph of an XTOFont glyph table: its cell index on the pages and its size.
package main.rbrs;

public class FontData {
	public int index;
	public int width;
	public int height;

	/**
	 * font is not stored; only the index and size are kept.
	 */
	public FontData(XTOFont font, int index, int width, int height) {
		this.index = index;
		this.width = width;
		this.height = height;
	}
}
