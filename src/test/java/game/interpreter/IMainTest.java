// The story interpreter: branches of choices and ifs, variable commands, story jumps and the wait on a message.
package game.interpreter;

import static game.interpreter.IEventMaker.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static game.data.LoadedSample.ev;
import static game.data.LoadedSample.frames;

import es7xa.rt.XInput;
import es7xa.rt.XVal;

import game.canvas.CChoiceBase;
import game.canvas.CMain;
import game.data.DEvent;
import game.data.LoadedSample;

import main.rbrs.XGameValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner supplies the Activity that LoadedSample.load builds.
 */
@RunWith(RobolectricTestRunner.class)
public class IMainTest {
	IMain logic;

	// the sample's data loaded as the loading screen does, a fresh canvas and interpreter
	@Before
	public void load() {
		LoadedSample.load();
		XGameValue.canvas = new CMain();
		// The interpreter is stored in XGameValue.logic, which frames() updates, and is also kept
		// here for direct calls.
		logic = XGameValue.logic = new IMain();
	}

	static DEvent set(int indent, int var, int value) {
		// The second argument is the operation, where 0 stores. The third is the operand kind,
		// where 0 is a constant.
		return ev(VAR, indent, "" + var, "0", "0", "" + value);
	}

	static int v(int i) {
		return XGameValue.system.vars.GetVar(i);
	}

	void run(DEvent... story) {
		// One Update runs the story until a command waits or the story ends.
		logic.JumpStory(story);
		logic.Update();
	}

	// the user picks option i of a waiting choice box
	void pick(CChoiceBase box, int i) {
		assertTrue("waits on the choice", !box.IsFinish() && !logic.IsFinish());
		box.choiceIndex = i;
		// CloseChoice ends the box with the chosen index. The next Update makes the interpreter
		// read it and run that branch.
		box.CloseChoice();
		logic.Update();
	}

	// a choice with two branches, then var 9 = 1 after its end
	DEvent[] twoBranches(DEvent choice, int branch, int end) {
		// Branch 1 sets variable 0 to 1 and branch 2 sets it to 2. Variable 9 is set only after
		// the end marker.
		return new DEvent[] { choice, ev(branch, 1), set(1, 0, 1), ev(branch, 1), set(1, 0, 2), ev(end, 0), set(0, 9, 1) };
	}

	void assertBranch(int taken) {
		assertEquals(taken, v(0));
		assertEquals("goes on after the block", 1, v(9));
		assertTrue(logic.IsFinish() && logic.IndentStack.isEmpty());
	}

	@Test
	public void textChoiceRunsThePickedBranchThenLeavesTheBlock() {
		for (int i = 0; i < 2; i++) {
			run(twoBranches(ev(TEXT_CHOICE, 0, "A", "B"), CHOICE_BRANCH, CHOICE_END));
			pick(XGameValue.canvas.TextChoice, i);
			assertBranch(i + 1);
			// Nothing resets variables between runs, so variable 9 is cleared for the second pass.
			XGameValue.system.vars.SetVar(9, 0);
		}
	}

	@Test
	public void timedChoiceTakesTheLastBranchWhenTimeRunsOut() {
		// At FPS 10, the one-second limit is 10 frames. The Update inside run() plus nine more
		// leave variable 0 unset, and the next Update takes the last branch.
		XVal.FPS = 10;
		run(twoBranches(ev(TEXT_CHOICE, 0, "new:2", "1", "0", "0", "1", "", "", "0", "0", "A", "", "B", ""), CHOICE_BRANCH, CHOICE_END));
		for (int i = 0; i < 9; i++)
			logic.Update();
		assertEquals("waits 10 frames", 0, v(0));
		logic.Update();
		assertBranch(2);
	}

	@Test
	public void hiddenOptionKeepsTheBranchOfEachShownOne() {
		// "Hidden" shows only when variable 0 equals 5. Variable 0 is still 0, so only "Shown" is
		// listed, with its original index 1.
		DEvent[] s = twoBranches(ev(TEXT_CHOICE2, 0, "2", "1", "0", "0", "0", "", "", "0", "0", "0", "", "0", "0", "", "0",
				"Hidden", "0|0|0|5|0", "", "Shown", "", ""), CHOICE_BRANCH, CHOICE_END);
		run(s);
		assertEquals(1, XGameValue.canvas.TextChoice.usedLits.size());
		pick(XGameValue.canvas.TextChoice, ((es7xa.rt.XButton) XGameValue.canvas.TextChoice.usedLits.get(0)).index);
		assertBranch(2);
	}

	@Test
	public void buttonChoiceRunsThePickedBranch() {
		// Each argument is "button,x,y": On (13) at (300,240) and Off (14) at (540,240).
		run(twoBranches(ev(BUTTON_CHOICE, 0, "13,300,240", "14,540,240"), BUTTON_BRANCH, BUTTON_END));
		pick(XGameValue.canvas.ButtonChoice, 1);
		assertBranch(2);
	}

	// if var 0 == 5 (else var 3 = 1) { if ex 0 >= 1 { var 1 = 1 } var 2 = 1 }, then var 4 = 1
	@Test
	public void ifTakesItsBodyOrElseAndNestedIfsCloseInOrder() {
		DEvent[] s = { ev(IF, 0, "0", "0", "0", "5", "1"), ev(IF, 1, "ex:0", "1", "0", "1", "0"), set(2, 1, 1), ev(IF_END, 1), set(1, 2, 1),
				ev(ELSE, 0), set(1, 3, 1), ev(IF_END, 0), set(0, 4, 1) };
		int[][] cases = { { 5, 1, 1, 1, 0 }, { 5, 0, 0, 1, 0 }, { 4, 1, 0, 0, 1 } }; // var 0, ex 0 -> var 1, 2, 3
		for (int[] c : cases) {
			for (int i = 1; i < 5; i++)
				XGameValue.system.vars.SetVar(i, 0);
			XGameValue.system.vars.SetVar(0, c[0]);
			XGameValue.system.varsEx.SetVar(0, c[1]);
			run(s);
			assertEquals(c[2] + "," + c[3] + "," + c[4] + ",1", v(1) + "," + v(2) + "," + v(3) + "," + v(4));
			assertTrue(logic.IsFinish() && logic.IndentStack.isEmpty());
		}
	}

	// all / any of: var 0 == 5, ex 0 >= max(3, var 1)
	@Test
	public void advancedIfCombinesItsConditions() {
		XGameValue.system.vars.SetVar(0, 5);
		XGameValue.system.vars.SetVar(1, 4);
		XGameValue.system.varsEx.SetVar(0, 3);
		for (String all : new String[] { "1", "0" }) {
			// Variable 0 == 5 holds, but ex 0 = 3 ≥ max(3, variable 1 = 4) = 4 fails. With all
			// required, the else branch sets 2; with any, the body sets 1.
			run(ev(IF_ADVANCED, 0, all, "1", "0", "2", "0|0|0|5|0", "ex:0|1|3|num:3;var:1|0"), set(1, 2, 1), ev(ELSE, 0), set(1, 2, 2),
					ev(IF_END, 0));
			assertEquals(all.equals("1") ? 2 : 1, v(2));
		}
	}

	@Test
	public void variableCommandsApplyTheirOperations() {
		run(set(0, 0, 7), ev(VAR, 0, "0", "1", "0", "3"), set(0, 1, 4), ev(VAR, 0, "0", "2", "1", "1"), ev(VAR, 0, "0", "3", "0", "3"),
				ev(VAR, 0, "0", "4", "0", "4"), ev(VAR, 0, "0", "5", "0", "3"), ev(VAR_EX, 0, "0", "0", "1", "1"), ev(VAR_EX, 0, "0", "3", "0", "3"),
				ev(VAR_ADVANCED, 0, "ex:1", "0", "3", "0", "", "0", "0", "1", "0"), ev(VAR_ADVANCED, 0, "2", "0", "0", "6", "", "0", "-1"));
		// The trace is 7 + 3 = 10, minus variable 1 (4) gives 6, times 3 gives 18, divided by 4
		// gives 4 in integer division, and 4 % 3 = 1.
		assertEquals("((7+3-var 1)*3/4)%3", 1, v(0));
		assertEquals("var 1 * 3", 12, XGameValue.system.varsEx.GetVar(0));
		// ex 0 is 12 by then, and variable 0 is 1, giving 13.
		assertEquals("ex 0 + var 0", 13, XGameValue.system.varsEx.GetVar(1));
		assertEquals(6, v(2));
	}

	@Test
	public void randomRangesStayInTheirBounds() {
		int[] seen = new int[12];
		for (int i = 0; i < 300; i++) {
			run(ev(VAR, 0, "0", "0", "2", "1~4"), ev(VAR_EX, 0, "0", "0", "2", "1~4"), ev(VAR_ADVANCED, 0, "1", "0", "2", "1~4", "", "0", "-1"),
					ev(VAR_ADVANCED, 0, "2", "0", "0", "0", "", "0", "0", "2", "1~4"));
			seen[v(0)] |= 1;
			seen[XGameValue.system.varsEx.GetVar(0)] |= 2;
			seen[v(1)] |= 4;
			seen[v(2)] |= 8;
		}
		// var and ex-var draw from [1, 4); the advanced form's upper bounds (operand A and B) are inclusive
		assertEquals("[0, 15, 15, 15, 12, 0, 0, 0, 0, 0, 0, 0]", java.util.Arrays.toString(seen));
	}

	// a decimal operand, then modulo and division by zero in each variable command: 0 is stored and the story goes on
	@Test
	public void decimalOperandsAndZeroDivisorsDoNotStopTheStory() {
		for (int i = 1; i < 5; i++)
			XGameValue.system.vars.SetVar(i, 7);
		// In order, variable 0 gets 2 from "2.5". ex 0 is set to 7, then taken modulo 0. ex 1 is
		// set to 7, then divided by 0. Variables 2, 3 and 4 meet a zero divisor or modulus in
		// their advanced forms. Variable 9 = 1 proves that the last command ran.
		run(ev(VAR, 0, "0", "0", "0", "2.5"), ev(VAR_EX, 0, "0", "0", "0", "7"), ev(VAR_EX, 0, "0", "5", "0", "0"), ev(VAR_EX, 0, "1", "0", "0", "7"),
				ev(VAR_EX, 0, "1", "4", "0", "0"), ev(VAR_ADVANCED, 0, "2", "5", "0", "0", "", "0", "-1"),
				ev(VAR_ADVANCED, 0, "3", "0", "0", "5", "", "0", "4", "0", "0"), ev(VAR_ADVANCED, 0, "4", "5", "0", "3", "", "0", "1", "0", "3"), set(0, 9, 1));
		assertEquals("2,0,0,0,0,0,1", v(0) + "," + XGameValue.system.varsEx.GetVar(0) + "," + XGameValue.system.varsEx.GetVar(1) + "," + v(2) + ","
				+ v(3) + "," + v(4) + "," + v(9));
	}

	@Test
	public void jumpGoesToTheOtherStoryAndRunsNothingAfterIt() {
		run(ev(JUMP_STORY, 0, "2", "0"), set(0, 0, 1));
		// After the jump, the interpreter holds story 2's own event list from its start. The set
		// after the jump never runs.
		assertSame(XGameValue.data.GetStory(2).Events, logic.Story);
		assertEquals(0, logic.Pos);
		assertEquals(0, v(0));
	}

	@Test
	public void messageHoldsTheStoryUntilItIsTappedAway() {
		run(ev(MESSAGE, 0, "Ann", "", "Hello.", "", "0", "2", "0", "1", "0"), set(0, 0, 1));
		// Two hundred frames without a touch still leave the message showing and the story
		// waiting.
		for (int i = 0; i < 200; i++)
			frames(1);
		assertEquals("waits", 0, v(0));
		assertTrue(XGameValue.canvas.message[0].IsShowing());
		// The tap needs a down frame and an up frame. The story moves on to the set only on the
		// frame after.
		XInput.touch(XInput.DOWN, 480, 300);
		frames(1);
		XInput.touch(XInput.UP, 480, 300);
		frames(1);
		frames(1);
		assertEquals(1, v(0));
	}
}
