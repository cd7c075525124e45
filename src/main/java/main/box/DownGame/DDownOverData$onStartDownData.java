package main.box.DownGame;

/** Called when an update of a downloaded game has started. */
public interface DDownOverData$onStartDownData {
	void OnDown();
}
