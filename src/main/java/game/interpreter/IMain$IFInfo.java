// An if block on IMain's IndentStack: only its end is kept.
package game.interpreter;

public class IMain$IFInfo extends IMain$BranchInfo {

	public IMain$IFInfo(IMain main, int end) {
		super(main, new int[0], end);
	}
}
