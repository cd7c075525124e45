/*
 * Exercises sprite fades, slides and viewport shifts, the scrollbar, a linked pair of checks and a
 * moving picture that changes cell by frame. Each test drives them through frame(), which follows
 * XView's per-frame order: input is latched, the scene's code runs, every live sprite steps, then
 * the frame's input ends. Sprites, viewports and buttons sit in static LIVE lists, which tearDown
 * clears so the next test does not step or draw this test's objects. setUp sets zoom to 1 and the
 * scene offset to 0, so touch points are game coordinates.
 */
package es7xa.rt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import ex7xa.game.data.DCell;
import ex7xa.game.data.Dparts;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XControlsTest {

	@Before
	public void setUp() {
		XVal.SZoom = 1;
		XVal.SceneDX = 0;
		XVal.SceneDY = 0;
	}

	@After
	public void tearDown() {
		// These LIVE lists are static and shared by every test in the run, so whatever a test
		// leaves in them would be stepped and drawn in the next one.
		XSprite.LIVE.clear();
		XViewport.LIVE.clear();
		XButton.LIVE.clear();
	}

	// One frame as XView runs it, with the scene's part in between.
	private void frame(Runnable scene) {
		XInput.latch();
		scene.run();
		XSprite.stepAll();
		XInput.endFrame();
	}

	@Test
	public void transitionsAdvanceOncePerFrame() {
		// From opacity 0, fadeTo(1, 4) adds a quarter per frame: 0.25, 0.5, 0.75, 1. slideTo(10,
		// 0, 2) moves x by 5 per frame, and ShiftingTo(0, -9, 3) brings oy to -9 within the four
		// frames.
		XSprite s = new XSprite(XViewFrameTest.block(4, 4, Color.RED));
		s.opacity = 0;
		s.fadeTo(1, 4);
		s.slideTo(10, 0, 2);
		XViewport vp = new XViewport(0, 0, 10, 10);
		vp.ShiftingTo(0, -9, 3);
		float[] seen = new float[4];
		for (int i = 0; i < 4; i++) {
			frame(() -> { });
			seen[i] = s.opacity;
			if (i == 0) {
				assertEquals(5, s.x);
				assertTrue(s.isSliding());
			}
		}
		assertEquals(0.25f, seen[0], 1e-4);
		assertEquals(0.5f, seen[1], 1e-4);
		assertEquals(1f, seen[3], 0f);
		assertEquals(10, s.x);
		assertFalse(s.isSliding());
		assertEquals(-9, vp.oy);

		// From opacity 1, fadeTo(0, 10) takes a tenth off in one frame, giving 0.9; stopTrans then
		// freezes it, so the next frame leaves it at 0.9.
		s.fadeTo(0, 10);
		frame(() -> { });
		s.stopTrans();
		frame(() -> { });
		assertEquals(0.9f, s.opacity, 1e-4);
	}

	@Test
	public void scrollbarTakesItsValueFromADragThatStartedOnIt() {
		// The bar is 100 wide at x 20 with a range of 0 to 100, so its value is the touch x minus
		// 20: 30 gives 10, 70 gives 50, and 500 is held at 100.
		XScrollbar bar = new XScrollbar(XViewFrameTest.block(100, 10, Color.GRAY), XViewFrameTest.block(100, 10, Color.GREEN), 0, 100);
		bar.setX(20);
		bar.setY(0);
		Runnable scene = () -> {
			bar.update();
			// The value follows the touch only while a move is under way.
			if (XInput.OnTouchMove)
				bar.updateValue();
		};
		XInput.touch(XInput.DOWN, 30, 5);
		frame(scene);
		assertEquals(10, bar.value);
		XInput.touch(XInput.MOVE, 70, 5);
		frame(scene);
		assertEquals(50, bar.value);
		// At value 50 the top layer is opaque at its pixel 40 and clear at pixel 60, so it shows
		// only the filled part.
		assertNotEquals(0, Color.alpha(bar.top.getBitmap().getPixel(40, 5)));
		assertEquals(0, Color.alpha(bar.top.getBitmap().getPixel(60, 5)));
		XInput.touch(XInput.MOVE, 500, 5);
		frame(scene);
		assertEquals(100, bar.value);
		XInput.touch(XInput.UP, 500, 5);
		frame(scene);

		// A drag that starts off the bar leaves it alone.
		XInput.touch(XInput.DOWN, 5, 50);
		// The press at (5, 50) lies outside the bar's 100 by 10 area starting at x 20, so the
		// later move onto the bar leaves the value at 100.
		frame(scene);
		XInput.touch(XInput.MOVE, 40, 5);
		frame(scene);
		XInput.touch(XInput.UP, 40, 5);
		frame(scene);
		assertEquals(100, bar.value);
	}

	@Test
	public void radioPairKeepsOneChecked() {
		Bitmap off = XViewFrameTest.block(10, 10, Color.GRAY), on = XViewFrameTest.block(10, 10, Color.GREEN);
		// a starts checked and b does not; linking each to the other means checking one unchecks
		// the other.
		XCheck a = new XCheck(off, on, true), b = new XCheck(off, on, false);
		b.setX(20);
		a.setOtherCheck(b);
		b.setOtherCheck(a);
		// The press at x 25 falls on b, which spans 20 to 30, and not on a, which spans 0 to 10.
		XInput.touch(XInput.DOWN, 25, 5);
		frame(() -> {
			a.update();
			b.update();
			assertFalse(a.mouseOn);
			assertTrue(b.mouseOn && XInput.OnTouchDown);
			b.clickBox();
		});
		XInput.touch(XInput.UP, 25, 5);
		frame(() -> { });
		// At zoom 1 this 40 by 10 screen holds a at pixels 0 to 10 and b at 20 to 30; grey means
		// unchecked and green means checked.
		Bitmap screen = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
		XSprite.drawAll(new android.graphics.Canvas(screen));
		assertEquals(Color.GRAY, screen.getPixel(5, 5));
		assertEquals(Color.GREEN, screen.getPixel(25, 5));
		// Clicking the checked b leaves it checked; clicking a then moves the check back to a.
		b.clickBox();
		XSprite.drawAll(new android.graphics.Canvas(screen));
		assertEquals(Color.GREEN, screen.getPixel(25, 5));
		a.clickBox();
		XSprite.drawAll(new android.graphics.Canvas(screen));
		assertEquals(Color.GREEN, screen.getPixel(5, 5));
		assertEquals(Color.GRAY, screen.getPixel(25, 5));
	}

	/**
	 * Encodes a 4 by 4 block of one colour as PNG bytes, to be packed into the picture's source.
	 */
	private static byte[] png(int color) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XViewFrameTest.block(4, 4, color).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void movingPictureShowsEachCellForItsFramesAndDecodesLazily() {
		byte[] red = png(Color.RED), blue = png(Color.BLUE);
		// Both PNGs go into one array; each cell's startPos and endPos mark its own slice, red for
		// the first cell and blue for the second.
		byte[] src = new byte[red.length + blue.length];
		System.arraycopy(red, 0, src, 0, red.length);
		System.arraycopy(blue, 0, src, red.length, blue.length);
		XMovePicSprite mp = new XMovePicSprite();
		mp.setBitmap(XViewFrameTest.block(4, 4, Color.WHITE));
		// With SaveMemoryMode on, the last assertion expects the first cell's bitmap to be null
		// again once the picture has moved past that cell.
		mp.SaveMemoryMode = true;
		mp.movePicData.bitmapSrc = src;
		Dparts part = new Dparts(0, 2, 10);
		// With gifPlay off, the picture stays on the blue cell after reaching it, as the fifth
		// frame shows.
		part.gifPlay = false;
		DCell c0 = new DCell(0, null, 2), c1 = new DCell(1, null, 2);
		c0.startPos = 0;
		c0.endPos = red.length;
		c1.startPos = red.length;
		c1.endPos = src.length;
		part.actions.add(c0);
		part.actions.add(c1);
		mp.movePicData.parts.add(part);
		int[] seen = new int[5];
		for (int i = 0; i < 5; i++) {
			frame(() -> { });
			seen[i] = mp.getBitmap().getPixel(1, 1);
		}
		// Each cell is shown for two frames: red in frames one and two, blue from frame three on.
		assertEquals(Color.RED, seen[0]);
		assertEquals(Color.RED, seen[1]);
		assertEquals(Color.BLUE, seen[2]);
		assertEquals(Color.BLUE, seen[4]);
		assertSame(null, c0.bitmap);
	}
}
