// A block on IMain's IndentStack: the first index of each branch and the index after the block's end marker.
package game.interpreter;

public class IMain$BranchInfo {
	public int[] starts;
	public int end;

	public IMain$BranchInfo(IMain main, int[] starts, int end) {
		this.starts = starts;
		this.end = end;
	}

	// The start of branch i; the block's end marker, which closes it, when there is no such branch.
	public int GetJumpIndex(int i) {
		return i >= 0 && i < starts.length ? starts[i] : Math.max(end - 1, 0);
	}
}
