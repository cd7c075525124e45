package main.box.DownGame;

/** Called when an update check finds nothing to download. */
public interface DDownOverData$onFailUpdate {
	void OnDo();
}
