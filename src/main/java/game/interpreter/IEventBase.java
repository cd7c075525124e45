// Base of the story command handlers: Init runs once (true: the handler took over the flow), then Update and Finish each frame until Finish is true.
package game.interpreter;

public abstract class IEventBase {

	/**
	 * By default the handler does not take over the flow.
	 */
	public boolean Init() {
		return false;
	}

	/**
	 * By default it finishes at once, so it is never waited on.
	 */
	public boolean Finish() {
		return true;
	}

	public void Update() {
	}
}
