// Start command: runs the app as a device would (mvn -q test -Dtest=Play -Dplay=FILE) and carries out a step file.
package com.orange.oge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import es7xa.rt.XVal;
import main.box.data.DRemberValue;
import main.rbrs.XGameValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * 960x540 dp landscape at mdpi, where a dp is one pixel, so step coordinates are pixels on a
 * 960x540 screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = Play.Surface.class)
public class Play {
	// The device's surface: a SurfaceView draws into a bitmap that a shot shows where the view is.
	@Implements(SurfaceView.class)
	public static class Surface extends ShadowSurfaceView {
		/**
		 * One holder per view, so the callbacks the app adds are the ones surfaces() calls.
		 */
		final Holder holder = new Holder();
		boolean created;

		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}

		class Holder extends FakeSurfaceHolder {
			Bitmap back;
			volatile Bitmap frame;

			@Override
			public Canvas lockCanvas() {
				// At least 1x1, because a bitmap cannot have zero size before layout.
				int w = Math.max(1, realView.getWidth()), h = Math.max(1, realView.getHeight());
				// Reused until the view's size changes.
				if (back == null || back.getWidth() != w || back.getHeight() != h)
					back = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				return new Canvas(back);
			}

			@Override
			public void unlockCanvasAndPost(Canvas c) {
				// Copied so a shot gets a finished frame while the game draws the next one into
				// back; volatile because the game thread writes it.
				if (c != null) frame = back.copy(Bitmap.Config.ARGB_8888, false);
			}
		}
	}

	/**
	 * Started activities in order, the top one last.
	 */
	final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Wall time of the last pump, so the looper moves by real elapsed time.
	 */
	long last;

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		launch();
		int n = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play", "plays/title.txt")))) {
			line = line.trim();
			// Blank and # lines are skipped and not counted.
			if (line.isEmpty() || line.startsWith("#")) continue;
			// A step is its name and the rest as one argument, as in "tap 100 200".
			System.out.println("step " + (++n) + ": " + line + " -> " + step(line.split(" ", 2)));
		}
	}

	// Starts the app as the launcher does; tests drive it with step() and pump() too.
	public void launch() throws Exception {
		// a new process: the globals that the start chain tests are unset
		XGameValue.isGaming = XGameValue.isNew = false;
		XGameValue.data = null;
		XGameValue.system = null;
		XGameValue.logic = null;
		XGameValue.canvas = null;
		XVal.scene = null;
		DRemberValue.RecSaveState = 0;
		// an hour a track: each time a looping track runs out, Robolectric's player posts its next loop twice,
		// so the main queue doubles a loop and a short track stalls a play within a minute
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		start(new Intent(RuntimeEnvironment.getApplication(), MainActive.class));
		// -Dtv: a TV box (read when the player starts)
		if (Boolean.getBoolean("tv")) main.box.data.DRemberValue.isTV = app.strings.encoded.EncodedStrings.tvFlagValue();
		// Reset so the first pump does not catch up the time spent before this launch.
		last = System.currentTimeMillis();
	}

	public String step(String... s) throws Exception {
		// A step without an argument gets an empty string.
		String a = s.length > 1 ? s[1] : "";
		String[] v = a.split(" ");
		switch (s[0]) {
		case "wait":
			pump(Long.parseLong(a));
			return "ok";
		case "tap":
			// Screen pixels; touch() shifts them into the top window.
			touch(MotionEvent.ACTION_DOWN, f(v[0]), f(v[1]));
			pump(50);
			touch(MotionEvent.ACTION_UP, f(v[0]), f(v[1]));
			pump(50);
			return "ok";
		case "drag":
			touch(MotionEvent.ACTION_DOWN, f(v[0]), f(v[1]));
			// Ten moves 30 ms apart along the line; from x 0 to 100 they land at 10, 20, and so on
			// to 100.
			for (int i = 1; i <= 10; i++) {
				pump(30);
				touch(MotionEvent.ACTION_MOVE, f(v[0]) + (f(v[2]) - f(v[0])) * i / 10, f(v[1]) + (f(v[3]) - f(v[1])) * i / 10);
			}
			touch(MotionEvent.ACTION_UP, f(v[2]), f(v[3]));
			pump(50);
			return "ok";
		case "key":
			// Key names as in KeyEvent without the prefix, as in "key BACK".
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + a);
			if (code == KeyEvent.KEYCODE_UNKNOWN) return "unknown key";
			long t = SystemClock.uptimeMillis();
			// Window focus comes first, because key events go to the focused window.
			focus();
			top().getViewRootImpl().dispatchInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
			pump(50);
			// The same down time on both events makes them one press.
			top().getViewRootImpl().dispatchInputEvent(new KeyEvent(t, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
			pump(50);
			return "ok";
		case "text":
			View f = top().findFocus();
			// Types only into a focused text field.
			if (!(f instanceof TextView)) return "no focused text field";
			((TextView) f).append(a);
			pump(50);
			return "ok";
		case "start":
			// The argument is a full activity class name.
			start(new Intent().setClassName(RuntimeEnvironment.getApplication(), a));
			pump(50);
			return "ok";
		case "relaunch":
			// the system ends the app's process (its files stay) and the user starts it again
			for (int i = stack.size() - 1; i >= 0; i--)
				stack.get(i).pause().stop().destroy();
			stack.clear();
			// Lets work posted by the ended activities run before the views are cleared.
			pump(500);
			close();
			launch();
			pump(50);
			return "ok";
		case "shot":
			return shot(a);
		}
		return "unknown step";
	}

	static float f(String s) {
		return Float.parseFloat(s);
	}

	void start(Intent intent) throws Exception {
		// The activity below is paused and stopped, as on a device, but not destroyed.
		if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start, resume and visible.
		stack.add(Robolectric.buildActivity(c, intent).setup());
		System.out.println("started " + c.getName());
	}

	// Runs the main looper in real time, follows started activities and creates surfaces.
	public void pump(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		// Runs at least one pass, even for "wait 0".
		do {
			long now = System.currentTimeMillis();
			// At least 1 ms, so the looper always moves on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - last)));
			last = now;
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// At most one started activity is picked up per pass.
			if (next != null) start(next);
			// a finished activity goes and the one under it comes back
			if (stack.size() > 1 && stack.get(stack.size() - 1).get().isFinishing()) {
				// Only runs with another activity below it, so the last one is never removed.
				stack.remove(stack.size() - 1).pause().stop().destroy();
				stack.get(stack.size() - 1).restart().resume();
			}
			for (View w : windows()) surfaces(w);
			// Gives the game thread time between passes.
			Thread.sleep(5);
		} while (System.currentTimeMillis() < end);
	}

	void surfaces(View v) {
		if (v instanceof SurfaceView && v.isShown()) {
			Surface s = (Surface) org.robolectric.shadow.api.Shadow.extract(v);
			// Each surface gets created and changed once, at the view's size at that time.
			if (!s.created) {
				s.created = true;
				// A copy, since a callback may add or remove callbacks while this loop runs.
				for (SurfaceHolder.Callback c : new ArrayList<>(s.holder.getCallbacks())) {
					c.surfaceCreated(s.holder);
					c.surfaceChanged(s.holder, PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
				}
			}
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) surfaces(((ViewGroup) v).getChildAt(i));
	}

	static List<View> windows() {
		List<View> list = new ArrayList<>();
		// Only shown windows count. List.sort is stable, so windows of one type keep their order.
		for (View v : WindowManagerGlobal.getInstance().getWindowViews())
			if (v.isShown()) list.add(v);
		// an activity's window lies under its dialogs and panels
		list.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
		return list;
	}

	// Ends the game loop (XView's thread stops on detach), so that later tests run alone.
	public static void close() {
		// Removing the views detaches them, which ends the game loop's thread.
		for (View w : windows())
			((ViewGroup) w).removeAllViews();
	}

	public static View top() {
		List<View> w = windows();
		// Throws when no window is shown.
		return w.get(w.size() - 1);
	}

	// The device gives the top window the input focus.
	View focused;

	void focus() throws Exception {
		View w = top();
		if (w == focused) return;
		// The old window is told it lost focus only while it is still attached.
		if (focused != null && focused.isAttachedToWindow()) focused.getViewRootImpl().windowFocusChanged(false);
		w.getViewRootImpl().windowFocusChanged(true);
		focused = w;
		pump(20);
	}

	void touch(int action, float x, float y) {
		View root = top();
		int[] at = new int[2];
		root.getLocationOnScreen(at);
		long t = SystemClock.uptimeMillis();
		// Converts screen coordinates to window coordinates.
		MotionEvent e = MotionEvent.obtain(t, t, action, x - at[0], y - at[1], 0);
		root.dispatchTouchEvent(e);
		e.recycle();
	}

	String shot(String name) throws Exception {
		View root = top();
		// At least 1x1 for a window that is not laid out.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		root.draw(c);
		// draw() paints no surface content, so each surface's last posted frame is drawn on top.
		drawSurfaces(root, c);
		File out = new File("target/play/" + name + ".png");
		out.getParentFile().mkdirs();
		try (FileOutputStream o = new FileOutputStream(out)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		// The reply is the file path and the image size.
		return out + " " + b.getWidth() + "x" + b.getHeight();
	}

	static void drawSurfaces(View v, Canvas c) {
		if (v instanceof SurfaceView && v.isShown()) {
			Bitmap frame = ((Surface) org.robolectric.shadow.api.Shadow.extract(v)).holder.frame;
			int[] at = new int[2];
			// Window coordinates, to match the root's canvas.
			v.getLocationInWindow(at);
			// A surface that never posted a frame stays blank.
			if (frame != null) c.drawBitmap(frame, at[0], at[1], null);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) drawSurfaces(((ViewGroup) v).getChildAt(i), c);
	}
}
