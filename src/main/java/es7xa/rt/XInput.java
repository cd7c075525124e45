// Touch and key state as the scenes read it during one frame. XView feeds events in from the UI thread;
// latch() takes them at the start of a frame (at most one press or release per frame) and endFrame() clears
// the one-frame flags. TouchX/TouchY are screen pixels; BackButton/HomeButton/MenuButton are set by the
// activity and stay set until a scene clears them.
package es7xa.rt;

import java.util.ArrayList;

public class XInput {
	public static float TouchX;
	public static float TouchY;
	// Drag anchor: TouchY at the press; scenes move it along as they scroll.
	public static float TouchDY;
	// Pressed this frame / released this frame / finger on the screen / held for half a second.
	public static boolean OnTouchDown;
	public static boolean OnTouchUp;
	public static boolean OnTouchMove;
	public static boolean OnTouchLong;
	public static boolean BackButton;
	public static boolean HomeButton;
	public static boolean MenuButton;
	public static boolean OnTouchUpKey;
	public static boolean OnTouchDownKey;
	public static boolean OnTouchLeftKey;
	public static boolean OnTouchRightKey;
	public static boolean OnTouchEnterKey;
	public static boolean OnTouchKey_1;
	public static boolean OnTouchKey_3;
	public static boolean OnTouchKey_4;

	/**
	 * Stored as floats in the event arrays and compared back exactly, which small ints survive.
	 */
	public static final int DOWN = 0, UP = 1, MOVE = 2;
	/**
	 * Single bits, so several keys can collect in one int between frames.
	 */
	public static final int K_UP = 1, K_DOWN = 2, K_LEFT = 4, K_RIGHT = 8, K_ENTER = 16, K_1 = 32, K_3 = 64, K_4 = 128;

	// Where the current or last touch went down (screen pixels).
	static float DownX, DownY;
	private static boolean pressed;
	private static int heldFrames;
	private static int keys;
	/**
	 * Queued {action, x, y} from the UI thread, guarded by the class lock together with keys.
	 */
	private static final ArrayList<float[]> events = new ArrayList<float[]>();

	// A tap released this frame.
	public static boolean OnTouchClick() {
		return OnTouchUp;
	}

	public static void clearAllKey() {
		OnTouchUpKey = OnTouchDownKey = OnTouchLeftKey = OnTouchRightKey = false;
		OnTouchEnterKey = OnTouchKey_1 = OnTouchKey_3 = OnTouchKey_4 = false;
	}

	public static synchronized void touch(int action, float x, float y) {
		events.add(new float[] { action, x, y });
	}

	public static synchronized void key(int flag) {
		keys |= flag;
	}

	public static synchronized void latch() {
		// Takes events up to and including the first press or release. The rest wait for later
		// frames, so a fast tap still gives a press frame and then a release frame.
		while (!events.isEmpty()) {
			float[] e = events.remove(0);
			TouchX = e[1];
			TouchY = e[2];
			if (e[0] == DOWN) {
				pressed = true;
				heldFrames = 0;
				DownX = TouchX;
				DownY = TouchY;
				TouchDY = TouchY;
				OnTouchDown = true;
				break;
			}
			// A release with no press seen first is dropped, though its position still moves
			// TouchX/TouchY.
			if (e[0] == UP && pressed) {
				pressed = false;
				OnTouchUp = true;
				break;
			}
		}
		// True on every frame the finger is down, the press frame included.
		OnTouchMove = pressed;
		if (pressed)
			heldFrames++;
		// The press frame counts as 1. At 30 FPS the limit is 15, so OnTouchLong first shows on
		// the 16th frame held.
		OnTouchLong = pressed && heldFrames > Math.max(1, XVal.FPS / 2);
		// Keys pressed since the last frame show for this one frame. Repeats within a frame merge
		// into one.
		OnTouchUpKey |= (keys & K_UP) != 0;
		OnTouchDownKey |= (keys & K_DOWN) != 0;
		OnTouchLeftKey |= (keys & K_LEFT) != 0;
		OnTouchRightKey |= (keys & K_RIGHT) != 0;
		OnTouchEnterKey |= (keys & K_ENTER) != 0;
		OnTouchKey_1 |= (keys & K_1) != 0;
		OnTouchKey_3 |= (keys & K_3) != 0;
		OnTouchKey_4 |= (keys & K_4) != 0;
		keys = 0;
	}

	/**
	 * OnTouchMove, OnTouchLong and Back/Home/Menu are kept.
	 */
	public static void endFrame() {
		OnTouchDown = false;
		OnTouchUp = false;
		clearAllKey();
	}

	// Screen point to game space.
	static float gameX(float sx) {
		// Inverse of XView.render, where screen = game * SZoom + SceneDX. E.g. SZoom 2 and SceneDX
		// 40 map screen x 240 to game x 100.
		return (sx - XVal.SceneDX) / XVal.SZoom;
	}

	static float gameY(float sy) {
		return (sy - XVal.SceneDY) / XVal.SZoom;
	}
}
