package main.test.opalyer;

// An OnLoadFinish whose finish() runs Invoke().
public abstract class IEvent implements OnLoadFinish {
	public abstract void Invoke();

	/**
	 * Subclasses write only Invoke; finish forwards to it.
	 */
	public void finish() {
		Invoke();
	}
}
