package main.test.opalyer;

// Two-frame flag set through OrgPlayerActivity.handler_setCon.
public class CComp {
	/**
	 * False until the handler sets it; shared by the whole app.
	 */
	public static boolean TwoFrameFlag;
}
