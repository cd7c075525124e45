// The message window (typing, tap, auto and quick modes, markup), the text and button choices and the life-line mode.
package game.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static game.data.LoadedSample.ev;
import static game.data.LoadedSample.frames;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import es7xa.rt.XButton;
import es7xa.rt.XInput;

import game.data.DButtonIndex;
import game.data.DEvent;
import game.data.LoadedSample;
import game.interpreter.IEventMaker;
import game.interpreter.IMain;

import main.rbrs.XGameValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CanvasTest {
	/**
	 * canvas is a new CMain set as XGameValue.canvas for each test, and box is its first message
	 * window.
	 */
	CMain canvas;
	CMessage box;

	// the sample's data loaded as the loading screen does, and a fresh canvas
	@Before
	public void load() {
		LoadedSample.load();
		// With no interpreter set, only the test drives the canvas; the life-line test installs
		// its own.
		XGameValue.logic = null;
		canvas = XGameValue.canvas = new CMain();
		box = canvas.message[0];
	}

	/**
	 * Builds the nine-entry array that Talk takes: the speaker at index 0 and the text at index 2,
	 * with the other entries fixed.
	 */
	static String[] talk(String text) {
		return new String[] { "Ann", "", text, "", "0", "2", "0", "1", "0" };
	}

	/**
	 * Press and release go in separate frames, so the window sees each one on its own frame.
	 */
	void tap(float x, float y) {
		XInput.touch(XInput.DOWN, x, y);
		frames(1);
		XInput.touch(XInput.UP, x, y);
		frames(1);
	}

	/**
	 * Taps the centre of the button's back image.
	 */
	void tap(XButton b) {
		Rect r = b.back.GetRect();
		tap(r.exactCenterX(), r.exactCenterY());
	}

	// the text canvas once the message is fully drawn
	Bitmap shown(String text) {
		box.Talk(talk(text), false, false);
		// 200 frames let the typing finish, and the copy keeps the result safe from later redraws
		// of TalkMsg.
		frames(200);
		return box.TalkMsg.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
	}

	@Test
	public void messageTypesOutThenATapClosesIt() {
		box.Talk(talk("Hello there, a message that types out."), false, false);
		frames(2);
		assertTrue(box.TalkWin.visible && box.NameMsg.visible);
		// Two frames in, the window and the name are visible but typing is still under way.
		assertTrue("still typing", box.IsTalking());
		frames(200);
		assertFalse(box.IsTalking());
		// Once typing is done, the window still waits for a tap before it closes.
		assertTrue("waits for a tap", box.IsShowing());
		tap(480, 300);
		assertFalse(box.IsShowing());
	}

	@Test
	public void aTapWhileTypingDrawsTheRestAtOnce() {
		box.Talk(talk("Hello there, a message that types out."), false, false);
		frames(2);
		// A tap while typing ends the typing but leaves the message showing until another tap.
		tap(480, 300);
		assertFalse(box.IsTalking());
		assertTrue(box.IsShowing());
	}

	@Test
	public void autoModeClosesAfterTheWait() {
		// With autoRun on, the short text is fully out within 20 frames, and the window closes
		// within another 60 with no tap.
		XGameValue.system.autoRun = true;
		box.Talk(talk("Auto."), false, false);
		frames(20);
		assertFalse(box.IsTalking());
		assertTrue(box.IsShowing());
		frames(60);
		assertFalse(box.IsShowing());
	}

	@Test
	public void quickModeShowsAndClosesAtOnce() {
		// With quickRun on, the text is whole after one frame and the window closes on the next.
		XGameValue.system.quickRun = true;
		box.Talk(talk("Quick mode skips the typing."), false, false);
		frames(1);
		assertFalse(box.IsTalking());
		frames(1);
		assertFalse(box.IsShowing());
	}

	@Test
	public void markupShowsValuesAndColour() {
		XGameValue.system.vars.SetVar(0, 42);
		XGameValue.system.varsEx.SetVar(1, 7);
		XGameValue.system.string.SetString(2, "Mira");
		Bitmap plain = shown("V 42 7 Mira");
		// The markup index is one above the set index: \v[1] shows vars 0 (42), \x[2] shows varsEx
		// 1 (7) and \t[3] shows string 2 (Mira), so both bitmaps match.
		assertTrue(plain.sameAs(shown("V \\v[1] \\x[2] \\t[3]")));
		// Shows that the comparison can fail, so the match above is not trivial.
		assertFalse(plain.sameAs(shown("V")));
		assertEquals(0, red(shown("Plain")));
		// \c[255,0,0] draws the text after it in red, giving more than 20 strongly red pixels
		// where plain text gives none.
		assertTrue(red(shown("\\c[255,0,0]Red")) > 20);
	}

	@Test
	public void nameShowsAnExtendedVariable() {
		XGameValue.system.vars.SetVar(1, 5);
		XGameValue.system.varsEx.SetVar(1, 7);
		// #i[2] in the name shows varsEx 1, which is 7, and not vars 1, which is 5.
		assertTrue(name("7").sameAs(name("#i[2]")));
	}

	Bitmap name(String name) {
		box.Talk(new String[] { name, "", "Hi", "", "0", "2", "0", "1", "0" }, false, false);
		frames(2);
		return box.NameMsg.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
	}

	/**
	 * Counts opaque, strongly red, low-green pixels in the top-left 300 by 60 area, so the bitmap
	 * must be at least that large.
	 */
	static int red(Bitmap b) {
		int n = 0;
		for (int y = 0; y < 60; y++)
			for (int x = 0; x < 300; x++) {
				int c = b.getPixel(x, y);
				n += Color.alpha(c) > 200 && Color.red(c) > 200 && Color.green(c) < 60 ? 1 : 0;
			}
		return n;
	}

	@Test
	public void textChoiceReturnsTheTappedOption() {
		canvas.TextChoice.SetuptChoice(new String[] { "One", "Two", "Three" }, -1, -1, null);
		frames(1);
		assertFalse(canvas.TextChoice.IsFinish());
		XButton two = null;
		for (XButton b : canvas.TextChoice.usedLits)
			if (b.index == 1)
				two = b;
		tap(two);
		assertTrue(canvas.TextChoice.IsFinish());
		assertEquals(1, canvas.TextChoice.choiceIndex);
		// Once finished, the choice reports index 1 and has emptied its button list.
		assertTrue(canvas.TextChoice.usedLits.isEmpty());
	}

	@Test
	public void buttonChoiceTakesTwoTapsOnOneButton() {
		// The buttons sit at (300, 240) and (540, 240); each tap hits a point 60 right of and 24
		// below one of them.
		canvas.ButtonChoice.SetuptChoice(new DButtonIndex[] { new DButtonIndex(13, 300, 240), new DButtonIndex(14, 540, 240) });
		// The first tap marks button 0, the next moves the mark to button 1, and a second tap on
		// button 1 finishes the choice with index 1.
		tap(360, 264);
		tap(600, 264);
		assertFalse("a tap on another button only marks it", canvas.ButtonChoice.IsFinish());
		tap(600, 264);
		assertTrue(canvas.ButtonChoice.IsFinish());
		assertEquals(1, canvas.ButtonChoice.choiceIndex);
	}

	/**
	 * Unlike the final event built from talk(), these messages carry extra trailing arguments, and
	 * with them the messages go to the life-line instead of the window.
	 */
	static DEvent chat(int indent, String text) {
		return ev(IEventMaker.MESSAGE, indent, "Ann", "", text, "", "0", "2", "0", "1", "0", "", "", "", "", "", "", "", "0,,0,2,0,0,0,0,0");
	}

	@Test
	public void lifeLineStacksMessagesAndTakesAChoice() {
		XGameValue.logic = new IMain();
		// The story is two chat lines, then a Yes or No choice whose two branches hold one line
		// each at indent 1, then a plain message.
		XGameValue.logic.JumpStory(new DEvent[] { chat(0, "First line."), chat(0, "Second line."), ev(IEventMaker.TEXT_CHOICE, 0, "Yes", "No"),
				ev(IEventMaker.CHOICE_BRANCH, 1), chat(1, "Said yes."), ev(IEventMaker.CHOICE_BRANCH, 1), chat(1, "Said no."),
				ev(IEventMaker.CHOICE_END, 0), ev(IEventMaker.MESSAGE, 0, talk("Back in the window.")) });
		frames(5);
		CLifeLine line = canvas.cLifeLine;
		assertEquals(1, line.talkItems.size());
		assertFalse("the window stays hidden", box.TalkWin.visible);
		// Each tap at (480, 500) brings in the next item: after this one there are two lines.
		tap(480, 500);
		frames(5);
		assertEquals(2, line.talkItems.size());
		tap(480, 500);
		frames(5);
		CTextChoice choice = line.getCTextChoise();
		assertEquals(2, choice.usedLits.size());
		// Choosing No, index 1, adds its branch line as the third item.
		tap(choice.usedLits.get(1));
		frames(5);
		assertEquals(1, choice.choiceIndex);
		assertEquals(3, line.talkItems.size());
		// The next tap reaches the plain message.
		tap(480, 500);
		frames(5);
		assertEquals("a plain message leaves the life-line", null, canvas.cLifeLine);
		assertTrue(box.TalkWin.visible);
	}
}
