// A glyph width seen by HotPath and how often it was seen.
package main.hot;

public class FontWidth {
	public int Width;
	public int Count;

	/**
	 * owner is not stored; only the width and count are kept.
	 */
	public FontWidth(HotPath owner, int width, int count) {
		this.Width = width;
		this.Count = count;
	}
}
