// One text line of HotPath's statistics: a hit count per character position.
package main.hot;

import java.util.ArrayList;
import java.util.List;

public class DataA {
	public List<Integer> ha = new ArrayList<Integer>();

	public DataA(HotPath owner) {
	}
}
