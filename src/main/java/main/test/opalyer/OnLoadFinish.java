package main.test.opalyer;

// Told by GameLoadView when the game data has loaded.
public interface OnLoadFinish {
	/**
	 * IEvent implements this by forwarding to Invoke.
	 */
	void finish();
}
