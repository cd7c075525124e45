// The screens on the sample game, frame by frame: save and load, settings, the CG gallery, the backlog, a custom page, TV auto speed.
package game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import es7xa.activity.run.XView;
import es7xa.rt.XInput;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;

import game.canvas.CMain;
import game.data.DCustomUiItem;
import game.data.DEvent;
import game.data.LoadedSample;
import game.interpreter.IMain;

import java.lang.reflect.Field;
import java.util.List;

import main.rbrs.OAudio;
import main.rbrs.XGameValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.strings.StringDecoder;
import app.strings.encoded.EncodedStrings;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	// the sample's data loaded as the loading screen does, a fresh interpreter and canvas, the game scene
	@Before
	public void load() {
		// Every data source the media player is given reports a 1000 ms duration and no
		// preparation delay, so the music and sounds that the scenes start can be prepared under
		// Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		LoadedSample.load();
		// Each test gets a new interpreter, canvas and game scene after the sample data is loaded,
		// so story position, messages and scene left by an earlier test do not carry over.
		XGameValue.logic = new IMain();
		XGameValue.canvas = new CMain();
		XVal.scene = new XSGame();
		view = new XView(XVal.context);
	}

	/**
	 * This view is shared by all the helpers below and is rebuilt in each setup, so frames, taps
	 * and pixels always act on the current test's scene.
	 */
	static XView view;

	static void frames(int n) {
		for (int i = 0; i < n; i++)
			view.frame();
	}

	/**
	 * The scene needs one frame that sees the finger down before the release, then three more
	 * frames to act on the release.
	 */
	static void tap(float x, float y) {
		XInput.touch(XInput.DOWN, x, y);
		frames(1);
		XInput.touch(XInput.UP, x, y);
		frames(3);
	}

	// a button of a two-tap screen
	static void press(float x, float y) {
		// The first tap picks the slot or button and the second confirms it.
		tap(x, y);
		tap(x, y);
		// Ten more frames give the confirmed action time to finish, so a scene change is visible
		// to the caller's asserts.
		frames(10);
	}

	/**
	 * Draws every sprite into a fresh 960 x 540 bitmap, the screen size the tap coordinates use.
	 * The mask drops alpha, so an opaque grey 0xFF616161 compares as 0x616161.
	 */
	static int pixel(int x, int y) {
		Bitmap b = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
		XSprite.drawAll(new Canvas(b));
		return b.getPixel(x, y) & 0xFFFFFF;
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own class and throws NoSuchFieldException
		// for a field that is declared in a superclass.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void saveThenLoadReturnsToTheStoryPointAndVariables() {
		XGameValue.logic.JumpStory(30);
		// Taps through the messages of story 30 until variable 24 reaches 7, with at most ten
		// rounds of 30 frames and a tap. If it never gets there, the assert below fails.
		for (int k = 0; k < 10 && XGameValue.system.vars.GetVar(24) != 7; k++) {
			frames(30);
			tap(480, 400);
		}
		frames(30);
		// The story array and position are kept so the load can be checked against them.
		DEvent[] story = XGameValue.logic.Story;
		int pos = XGameValue.logic.Pos;
		assertEquals(7, XGameValue.system.vars.GetVar(24));
		// In this test the screen built with a true second argument saves into the slot at (180,
		// 130), and the one at 101 built with false loads from it.
		XVal.scene = new XSFile(false, true);
		frames(10);
		press(180, 130);
		assertTrue(XVal.scene instanceof XSGame);
		// Changes the variable and the story after saving, so the asserts below only pass if the
		// load really restored both.
		XGameValue.system.vars.SetVar(24, 99);
		XGameValue.logic.JumpStory(2);
		XVal.scene = new XSFile(false, false);
		frames(10);
		press(180, 130);
		assertTrue(XVal.scene instanceof XSGame);
		// The loaded story must be the very same array instance, not an equal copy.
		assertSame(story, XGameValue.logic.Story);
		assertEquals(pos, XGameValue.logic.Pos);
		assertEquals(7, XGameValue.system.vars.GetVar(24));
	}

	@Test
	public void settingsBarsChangeTheVolumes() throws Exception {
		// The music starts at volume 80 so the scaled channel volume can be checked at the end.
		OAudio.StartBGM(EncodedStrings.getBgmPathPrefix() + "title.wav", 80);
		XVal.scene = new XSSystem(true);
		frames(10);
		// Presses the bar at x 530 and drags it left in 30 px steps (500, 470, 440, 410, 380), one
		// frame each, before lifting at 380.
		XInput.touch(XInput.DOWN, 530, 292);
		frames(1);
		for (int x = 500; x >= 380; x -= 30) {
			XInput.touch(XInput.MOVE, x, 292);
			frames(1);
		}
		XInput.touch(XInput.UP, 380, 292);
		frames(2);
		int v = XGameValue.system.BgmV;
		// The exact value depends on the bar's geometry, so only a range is checked.
		assertTrue(v > 20 && v < 60);
		assertEquals(v, XGameValue.system.BgsV);
		Field f = OAudio.class.getDeclaredField("volumes");
		f.setAccessible(true);
		// The first channel's volume is the setting scaled by the music's own 80, for example 40 *
		// 80 / 100 = 32.
		assertEquals(v * 80 / 100, ((float[]) f.get(null))[0], 0.01);
	}

	@Test
	public void cgGalleryShowsUnlockedEntriesOnlyAndOpensThemFullSize() {
		// Only CG index 1 is unlocked, so every other cell must show the locked picture.
		XGameValue.system.other.cg_index.clear();
		XGameValue.system.other.cg_index.add(1);
		XVal.scene = new XSCG(true);
		frames(10);
		// the sample's locked picture (grey) and its second CG (brown)
		assertEquals(0x616161, pixel(130, 120));
		assertEquals(0x6D4C41, pixel(350, 120));
		assertEquals(0x616161, pixel(570, 120));
		// After a tap on the locked cell, the point (480, 400) must show 0x311B92, not the brown
		// of CG 1. The tap that follows does bring up that brown full size.
		tap(130, 120);
		frames(10);
		assertEquals(0x311B92, pixel(480, 400));
		tap(350, 120);
		frames(10);
		assertEquals(0x6D4C41, pixel(480, 400));
	}

	@Test
	public void settingsOpenWithTheFullWindowPairAlone() {
		// Hides the auto option and shows the full-window option, so the settings screen has to
		// lay out that pair alone. It must still be the current scene ten frames later.
		XGameValue.data.System.Setting.ShowAuto = false;
		XGameValue.data.System.Setting.ShowFull = true;
		XVal.scene = new XSSystem(true);
		frames(10);
		assertTrue(XVal.scene instanceof XSSystem);
	}

	@Test
	public void backlogListsTheSpokenLines() throws Exception {
		XGameValue.logic.JumpStory(1);
		// Thirty frames let the first message appear, and each of the two taps moves on one line,
		// so both lines are spoken before the backlog is opened.
		frames(30);
		tap(480, 400);
		tap(480, 400);
		frames(30);
		XVal.scene = new XSReplay();
		frames(10);
		// The private list str holds the lines the backlog screen shows.
		List<?> lines = (List<?>) field(XVal.scene, "str");
		assertTrue(lines.contains("Welcome to the sample story."));
		assertTrue(lines.contains("Tap to go on, then pick a way."));
	}

	@Test
	public void customPageButtonRunsItsScriptAndBackReturnsToTheGame() {
		XVal.scene = new XSCUI(0);
		// Twenty frames let custom page 0 run its opening script, which sets variable 20 to 30.
		frames(20);
		assertEquals(30, XGameValue.system.vars.GetVar(20));
		tap(160, 304);
		assertEquals(40, XGameValue.system.vars.GetVar(20));
		// The back flag is only read during a frame, so two frames pass before the scene is
		// checked.
		XInput.BackButton = true;
		frames(2);
		assertTrue(XVal.scene instanceof XSGame);
		// Leaving the page clears the custom-page source index to -1 and the interpreter's
		// custom-page flag.
		assertEquals(-1, XGameValue.CUIFromIndex);
		assertTrue(!XGameValue.logic.isCui);
	}

	@Test
	public void imageFontNumberShowsItsDigitsFromTheStart() {
		// the number control (variable 20) with a digit sheet: the amber bar picture, ten 24 px cells
		DCustomUiItem number = XGameValue.data.System.Cuis[0].controls[1];
		// Makes the number control draw with an image font named digits.png.
		number.isUserIndex = true;
		number.image1 = "digits.png";
		// Points the digit sheet's resource key at the bar picture that is already loaded, so no
		// new image file is needed.
		XGameValue.resMap.put(StringDecoder.StringTable.getFontNewPathPrefix() + "digits.png",
				XGameValue.resMap.get(app.strings.EncodedStrings.getBarMoveDir() + "bar_move.png"));
		XVal.scene = new XSCUI(0);
		frames(20);
		// Amber at (110, 170) after twenty frames shows that the digits were drawn from the page's
		// first frames.
		assertEquals(0xFFC107, pixel(110, 170));
	}

	@Test
	public void tvKeysOpenTheAutoSpeedScreenWhichSetsTheMessagesWait() {
		// The key bindings checked here apply only on TV, so the flag is set first.
		XVal.isTV = true;
		XInput.key(XInput.K_3);
		frames(1);
		assertTrue(XVal.scene instanceof XSTVAutoPlaySpeed);
		XInput.key(XInput.K_LEFT);
		frames(1);
		// One left press moves the wait from its starting value to 63. Left raises the wait and
		// right lowers it.
		assertEquals(63, XGameValue.AutoWaitCount);
		XInput.key(XInput.K_3);
		frames(1);
		assertTrue(XVal.scene instanceof XSGame);
	}

	@Test
	public void tvAutoSpeedStaysWithinItsBar() {
		XVal.isTV = true;
		// Starting one step above the bottom, a single right press must stop at 0 and not go below
		// it.
		XGameValue.AutoWaitCount = 1;
		XInput.key(XInput.K_3);
		frames(1);
		XInput.key(XInput.K_RIGHT);
		frames(1);
		assertEquals(0, XGameValue.AutoWaitCount);
		// Forty left presses overshoot the top of the bar, which must hold at 100.
		for (int k = 0; k < 40; k++) {
			XInput.key(XInput.K_LEFT);
			frames(1);
		}
		assertEquals(100, XGameValue.AutoWaitCount);
	}
}
