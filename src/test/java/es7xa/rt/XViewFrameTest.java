/*
 * Checks XView's render and frame on a 40 by 20 game screen at zoom 2 with a horizontal offset of
 * 10, so a game point (gx, gy) lands on screen pixel (2gx + 10, 2gy); pixel() and touch() both
 * apply that mapping. The render test covers z order, opacity, viewport clipping and scrolling,
 * hidden sprites and disposed sprites. The frame tests cover the order of scene calls, which the
 * Scene subclass records in LOG, and button clicks built from touch events. tearDown clears the
 * static LIVE lists and restores the scene, zoom and offset for other tests.
 */
package es7xa.rt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import es7xa.activity.run.XView;
import ex7xa.game.scene.SBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XViewFrameTest {
	private XView view;

	/**
	 * LOG is static, so the test that reads it clears it first.
	 */
	static final List<String> LOG = new ArrayList<>();

	static class Scene extends SBase {
		/**
		 * The expected log shows Bulid running inside the SBase constructor, before this class's
		 * own field initialisers run, so giving name an initialiser would overwrite the value
		 * Bulid has just set.
		 */
		String name;
		Runnable step;

		Scene(String name) {
			super(name);
		}

		@Override
		public void Bulid(Object arg) {
			name = (String) arg;
			LOG.add("bulid " + name);
		}

		@Override
		public void Init() {
			LOG.add("init " + name);
		}

		@Override
		public void update() {
			LOG.add("update " + name);
			if (step != null)
				step.run();
		}

		@Override
		public void dispose() {
		}
	}

	/**
	 * Makes a w by h bitmap through XBitmap.CBitmap and fills it with one colour.
	 */
	static Bitmap block(int w, int h, int color) {
		Bitmap b = XBitmap.CBitmap(w, h);
		b.eraseColor(color);
		return b;
	}

	@Before
	public void setUp() {
		XVal.GWidth = 40;
		XVal.GHeight = 20;
		XVal.SZoom = 2;
		XVal.SceneDX = 10;
		XVal.SceneDY = 0;
		view = new XView(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		XSprite.LIVE.clear();
		XViewport.LIVE.clear();
		XButton.LIVE.clear();
		XVal.scene = null;
		XVal.SZoom = 1;
		XVal.SceneDX = 0;
	}

	private int pixel(Bitmap b, int gx, int gy) {
		return b.getPixel(gx * 2 + 10, gy * 2);
	}

	@Test
	public void oneFrameDrawsByZWithOpacityViewportClipAndScroll() {
		// Red at z 5 and blue at z 1 overlap from x 5 to 10, and red is drawn on top there, so
		// game x 7 is red while x 12, past red's edge, is blue.
		XSprite red = new XSprite(block(10, 10, Color.RED));
		red.setZ(5);
		XSprite blue = new XSprite(block(10, 10, Color.BLUE));
		blue.x = 5;
		blue.setZ(1);
		XSprite green = new XSprite(block(10, 10, Color.GREEN));
		green.x = 20;
		// Half-opaque green drawn over the black background gives a green channel near 128 and no
		// red.
		green.opacity = 0.5f;
		XViewport vp = new XViewport(30, 0, 5, 10);
		// The tall bitmap is white in its top half and yellow in its bottom half. With oy at -5
		// the viewport shows its rows 5 to 15, so game row 2 is white and row 7 is yellow.
		Bitmap tall = block(10, 20, Color.WHITE);
		Canvas c = new Canvas(tall);
		c.clipRect(0, 10, 10, 20);
		c.drawColor(Color.YELLOW);
		XSprite text = new XSprite(tall, vp);
		vp.oy = -5;
		// This sprite is invisible, so the half-green pixel at x 25 is unchanged by it.
		XSprite hidden = new XSprite(block(10, 10, Color.MAGENTA));
		hidden.x = 20;
		hidden.visible = false;

		Bitmap screen = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
		view.render(new Canvas(screen));

		assertEquals(Color.RED, pixel(screen, 7, 5));
		assertEquals(Color.BLUE, pixel(screen, 12, 5));
		int g = pixel(screen, 25, 5);
		assertEquals(0, Color.red(g));
		assertTrue(Math.abs(Color.green(g) - 128) <= 2);
		assertEquals(Color.WHITE, pixel(screen, 32, 2));
		assertEquals(Color.YELLOW, pixel(screen, 32, 7));
		// Column 37 lies past the viewport's 5-pixel width, so it is clipped to black even though
		// the bitmap is 10 wide.
		assertEquals(Color.BLACK, pixel(screen, 37, 5));
		// Screen x 5 lies left of the 10-pixel offset, outside the game area.
		assertEquals(Color.BLACK, screen.getPixel(5, 10));

		// A disposed sprite is no longer drawn, so its viewport area renders black.
		text.dispose();
		screen.eraseColor(0);
		view.render(new Canvas(screen));
		assertEquals(Color.BLACK, pixel(screen, 32, 2));
	}

	@Test
	public void sceneIsBuiltThenDrivenAndReplacedBetweenFrames() {
		LOG.clear();
		Scene a = new Scene("a");
		Scene b = new Scene("b");
		a.step = () -> XVal.scene = b;
		XVal.scene = a;
		view.frame();
		view.frame();
		// Both scenes are built and initialised as they are constructed. Frame one updates a,
		// which swaps in b, and frame two updates b, so a new scene runs from the next frame.
		assertEquals(List.of("bulid a", "init a", "bulid b", "init b", "update a", "update b"), LOG);
	}

	private void touch(int action, float gx, float gy) {
		// Sends the event at the screen point for (gx, gy).
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, gx * 2 + 10, gy * 2, 0));
	}

	@Test
	public void buttonClicksOnItsOwnOrAfterUpdate() {
		Bitmap up = block(20, 10, Color.GRAY), down = block(20, 10, Color.DKGRAY);
		// plain has no text and is never updated; updated has text and is updated in each step
		// before isClick is read.
		XButton plain = new XButton(up, down, "", null, false, false, 0, null);
		plain.setX(0);
		plain.setY(0);
		XButton updated = new XButton(up, down, "OK", null, false, false, 0, null);
		updated.setX(20);
		updated.setY(0);
		List<String> clicks = new ArrayList<>();
		Scene s = new Scene("s");
		s.step = () -> {
			if (plain.isClick())
				clicks.add("plain");
			updated.update();
			if (updated.isClick())
				clicks.add("updated");
		};
		XVal.scene = s;

		touch(MotionEvent.ACTION_DOWN, 5, 5);
		touch(MotionEvent.ACTION_UP, 6, 5);
		// Press and release both arrive before a single frame. That frame shows plain pressed but
		// reports no click; the next frame reports the click and shows the up image again.
		view.frame();
		assertTrue(clicks.isEmpty());
		assertSame(down, plain.back.getBitmap());
		view.frame();
		assertEquals(List.of("plain"), clicks);
		assertSame(up, plain.back.getBitmap());

		touch(MotionEvent.ACTION_DOWN, 25, 5);
		view.frame();
		// For updated, press and release fall in separate frames, and the click counts on the
		// frame of the release.
		touch(MotionEvent.ACTION_UP, 26, 6);
		view.frame();
		assertEquals(List.of("plain", "updated"), clicks);

		// Pressed on one button, released on the other: no click.
		touch(MotionEvent.ACTION_DOWN, 5, 5);
		view.frame();
		touch(MotionEvent.ACTION_MOVE, 25, 5);
		touch(MotionEvent.ACTION_UP, 25, 5);
		view.frame();
		// A hidden button ignores a full press and release on it.
		plain.setVisible(false);
		touch(MotionEvent.ACTION_DOWN, 5, 5);
		touch(MotionEvent.ACTION_UP, 5, 5);
		view.frame();
		view.frame();
		assertEquals(List.of("plain", "updated"), clicks);
		// After these frames no move is left pending.
		assertFalse(XInput.OnTouchMove);
	}
}
