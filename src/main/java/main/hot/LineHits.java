// One text line of HotPath's statistics: a hit count per character position.
package main.hot;

import java.util.ArrayList;
import java.util.List;

public class LineHits {
	public List<Integer> hits = new ArrayList<Integer>();

	/**
	 * owner is not kept; the list starts empty.
	 */
	public LineHits(HotPath owner) {
	}
}
