// The game view. While attached to a window it runs the game loop on its own thread at XVal.FPS: each
// frame() latches input, runs XVal.scene.update() (read anew each frame), steps every transition, clears the
// one-frame input flags, then draws the frame into a buffer that onDraw shows.
package es7xa.activity.run;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import es7xa.rt.XInput;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;
import ex7xa.game.scene.SBase;

/**
 * shown is the buffer onDraw paints and spare the one the loop draws into next. They swap under
 * this lock, so onDraw never reads a buffer while it is being drawn.
 */
public class XView extends View implements Runnable {
	/**
	 * Volatile because the loop thread reads it on every pass to learn that it was cleared or
	 * replaced.
	 */
	private volatile Thread loop;
	private Bitmap shown, spare;

	public XView(Context context) {
		super(context);
		setFocusable(true);
		// Needed so key events reach this view in touch mode too.
		setFocusableInTouchMode(true);
	}

	// One step of the game: input, the scene, transitions.
	public void frame() {
		XInput.latch();
		// Read once into a local, so a scene swap by another thread cannot null it between the
		// test and the call.
		SBase scene = XVal.scene;
		if (scene != null)
			scene.update();
		XSprite.stepAll();
		XInput.endFrame();
	}

	// Draws the game at GWidth x GHeight scaled by SZoom and moved by (SceneDX, SceneDY).
	public void render(Canvas c) {
		c.drawColor(Color.BLACK);
		c.save();
		c.translate(XVal.SceneDX, XVal.SceneDY);
		c.scale(XVal.SZoom, XVal.SZoom);
		if (XVal.GWidth > 0 && XVal.GHeight > 0)
			c.clipRect(0, 0, XVal.GWidth, XVal.GHeight);
		XSprite.drawAll(c);
		c.restore();
	}

	@Override
	public void run() {
		// Ends when onDetachedFromWindow clears loop or a newer thread takes its place.
		while (loop == Thread.currentThread()) {
			long start = System.currentTimeMillis();
			try {
				frame();
				draw();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Frame budget minus the time spent. At FPS 30 with 12 ms used: 1000 / 30 = 33, and 33
			// - 12 = 21 ms of sleep. FPS below 1 counts as 1, and the sleep is never under 1 ms.
			long wait = 1000 / Math.max(1, XVal.FPS) - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(Math.max(1, wait));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void draw() {
		// Before layout the view's size is 0, so the screen size from XVal is used. Nothing is
		// drawn while both are unset.
		int w = getWidth() > 0 ? getWidth() : XVal.SWidth, h = getHeight() > 0 ? getHeight() : XVal.SHeight;
		if (w <= 0 || h <= 0)
			return;
		Bitmap b = spare;
		// Reuses the spare buffer unless it is missing or the size changed.
		if (b == null || b.getWidth() != w || b.getHeight() != h)
			b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		render(new Canvas(b));
		synchronized (this) {
			spare = shown;
			shown = b;
		}
		// postInvalidate because this runs off the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		synchronized (this) {
			if (shown != null)
				canvas.drawBitmap(shown, 0, 0, null);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		loop = new Thread(this, "XView");
		loop.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		Thread t = loop;
		loop = null;
		if (t != null)
			t.interrupt();
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Raw screen pixels go to XInput. Other actions, such as a second pointer, are left
		// unconsumed.
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			XInput.touch(XInput.DOWN, e.getX(), e.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			XInput.touch(XInput.MOVE, e.getX(), e.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			XInput.touch(XInput.UP, e.getX(), e.getY());
			break;
		default:
			return false;
		}
		return true;
	}

	// D-pad, Enter and the digits 1/3/4 go to the game; Back and Menu go on to the activity.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int k;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP: k = XInput.K_UP; break;
		case KeyEvent.KEYCODE_DPAD_DOWN: k = XInput.K_DOWN; break;
		case KeyEvent.KEYCODE_DPAD_LEFT: k = XInput.K_LEFT; break;
		case KeyEvent.KEYCODE_DPAD_RIGHT: k = XInput.K_RIGHT; break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER: k = XInput.K_ENTER; break;
		case KeyEvent.KEYCODE_1: k = XInput.K_1; break;
		case KeyEvent.KEYCODE_3: k = XInput.K_3; break;
		case KeyEvent.KEYCODE_4: k = XInput.K_4; break;
		default: return super.onKeyDown(keyCode, event);
		}
		XInput.key(k);
		return true;
	}
}
