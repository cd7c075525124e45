// The sample's data, the slot, recovery and ex-var saves, and the pack's resources, loaded the way the app loads them;
// the bitmap and file helpers beneath them.
package game.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;

import es7xa.rt.XVal;

import game.interpreter.IEventMaker;
import game.interpreter.IMain;
import game.interpreter.IMain.BranchInfo;
import game.scene.XOStart;
import game.scene.XSGame;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import main.box.data.DRemberValue;
import main.rbrs.OBitmap;
import main.rbrs.OWRFile;
import main.rbrs.XGameValue;
import main.test.opalyer.OrgPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.strings.StringDecoder.StringTable;
import app.strings.encoded.EncodedStrings;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
	/**
	 * Hold the loaded system and a fresh interpreter, both of which are also set in XGameValue.
	 */
	DGameSystem sys;
	IMain logic;

	// MainActive's part (BoxInit, the pack copy, the source for MainActive.LoadResultHandler), then the loading thread's
	@Before
	public void load() {
		LoadedSample.load();
		sys = XGameValue.system;
		// A new IMain for each test keeps story position and branch stack from carrying over from
		// earlier tests.
		logic = XGameValue.logic = new IMain();
	}

	@Test
	public void sampleDataLoadsAsWritten() {
		DMain d = XGameValue.data;
		assertEquals(SampleGame.GUID, d.Headr.ProjectGuid);
		// The game is 960 by 540, and the project and data versions are both 104.
		assertArrayEquals(new int[] { 960, 540, 104, 104 }, new int[] { d.Headr.GameWidth, d.Headr.GameHeight, d.Headr.ProjectVersion, XGameValue.DataVersion });
		DSystem s = d.System;
		assertEquals(24, s.FontSize);
		assertEquals("click.wav", s.SEClick.FileName.toString());
		assertEquals(1, s.StartStoryId);
		assertEquals(SampleGame.BUTTONS.length, s.Buttons.length);
		assertEquals("start_2002.png", s.Buttons[0].image02.toString());
		assertEquals(6, s.Title.buttons.length);
		// The sixth title button has index 5 and sits at (380, 480).
		assertArrayEquals(new int[] { 5, 380, 480 }, new int[] { s.Title.buttons[5].index, s.Title.buttons[5].x, s.Title.buttons[5].y });
		assertEquals("title.wav", s.Title.bgm.FileName.toString());
		assertEquals(12, s.SaveData.max);
		assertEquals("cg1.png", s.CG.cgList[0].cgPath.toString());
		assertEquals("Title theme", s.BGM.bgmList[0].name);
		assertEquals("name.png", s.MessageBox.Name.backImage.toString());
		assertEquals("Sample Story", d.ProjectName);
		assertEquals(SampleGame.STORIES.length, d.Stories.length);
		// Story 1 opens with a message, its third event is a text choice, and its fourth sits at
		// indent 1 under that choice.
		DStory start = d.GetStory(1), second = d.GetStory(2);
		assertEquals("Start", start.Name);
		assertEquals(IEventMaker.MESSAGE, start.Events[0].Code);
		assertEquals("Welcome to the sample story.", start.Events[0].Argv[2]);
		assertEquals(IEventMaker.TEXT_CHOICE, start.Events[2].Code);
		assertEquals("Go to the second story", start.Events[2].Argv[0]);
		assertEquals(1, start.Events[3].Indent);
		assertEquals("Second", second.Name);
		assertEquals(2, second.Events.length);
		assertEquals("It ends here.", second.Events[1].Argv[2]);
		// The sample has no floating buttons.
		assertEquals(0, d.flaotButtonData.length);
	}

	@Test
	public void slotSaveReadsBackHeadAndState() {
		DStory second = XGameValue.data.GetStory(2);
		// State saved to slot 0: story 2 at event 1, one open branch with starts 0 and 1 ending at
		// 2, var 5 set to 42 and string 3 set to kept.
		logic.JumpStory(2);
		logic.JumpToIndex(1);
		logic.IndentStack.add(new BranchInfo(logic, new int[] { 0, 1 }, 2));
		sys.vars.SetVar(5, 42);
		sys.string.SetString(3, "kept");
		DSaveFile.SaveData(0);
		String[] head = DSaveFile.ReadHead(0);
		// The head holds a non-empty first entry and the story's name second.
		assertFalse(head[0].isEmpty());
		assertEquals("Second", head[1]);
		// The state is changed so that the load has to bring each value back.
		logic.JumpStory(1);
		sys.vars.SetVar(5, 0);
		sys.string.SetString(3, "lost");
		// LoadData gives 0 on success and restores the story array itself, the position, the
		// branch stack, the var and the string.
		assertEquals(0, DSaveFile.LoadData(0));
		assertSame(second.Events, logic.Story);
		assertEquals(1, logic.Pos);
		assertEquals(1, logic.IndentStack.size());
		assertArrayEquals(new int[] { 0, 1 }, logic.IndentStack.get(0).starts);
		assertEquals(2, logic.IndentStack.get(0).end);
		assertEquals(42, XGameValue.system.vars.GetVar(5));
		assertEquals("kept", XGameValue.system.string.GetString(3));
		// Slot 1, which is never written here, gives a null head and -1.
		assertNull(DSaveFile.ReadHead(1));
		assertEquals(-1, DSaveFile.LoadData(1));
	}

	// OrgPlayerActivity's pause writes the recovery save, MainActive keeps it, XOStart offers it and restores it
	@Test
	public void recoverySaveIsOfferedAndRestored() throws Exception {
		// Saved under the auto-save name, the recovery file sits at recSaveFileName under
		// PathBase.
		logic.JumpStory(2);
		logic.JumpToIndex(1);
		sys.vars.SetVar(7, 9);
		DSaveFile.SaveData(EncodedStrings.autoSaveName());
		assertTrue(new File(DRemberValue.PathBase + StringTable.recSaveFileName()).exists());
		DRemberValue.isRecSave = true;
		DRemberValue.RecSaveState = 0;
		Robolectric.buildActivity(OrgPlayerActivity.class).setup();
		// Story and var are reset so the restore must bring back story 2 and var 7 set to 9.
		logic.JumpStory(1);
		sys.vars.SetVar(7, 0);
		XOStart start = new XOStart();
		// Running the main looper lets XOStart's offer dialog appear.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		// Until the offer is answered, update leaves the interpreter on story 1.
		start.update();
		assertSame(logic.Story, XGameValue.data.GetStory(1).Events);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The state may reach 1 only after the click returns, so this polls up to 100 times at 20
		// ms.
		for (int i = 0; i < 100 && DRemberValue.RecSaveState != 1; i++)
			Thread.sleep(20);
		// The next update starts the game at the saved point with the saved var, removes the
		// recovery folder and sets the state to 3, the same value StartTest sees when no recovery
		// save is found.
		start.update();
		assertTrue(XVal.scene instanceof XSGame);
		assertSame(XGameValue.data.GetStory(2).Events, logic.Story);
		assertEquals(1, logic.Pos);
		assertEquals(9, XGameValue.system.vars.GetVar(7));
		assertFalse(new File(DRemberValue.PathBase + EncodedStrings.recSaveDir()).exists());
		assertEquals(3, DRemberValue.RecSaveState);
	}

	@Test
	public void exVarsLiveOutsideTheSlots() {
		sys.varsEx.SetVar(4, 1);
		// Slot 2 holds ex-var 4 as 1; the value is then set to 11 and written on its own.
		DSaveFile.SaveData(2);
		sys.varsEx.SetVar(4, 11);
		DSaveFile.SaveIVarsEx();
		// Loading the slot leaves ex-var 4 at 11, so slot loads do not restore ex-vars.
		assertEquals(0, DSaveFile.LoadData(2));
		assertEquals(11, XGameValue.system.varsEx.GetVar(4));
		// A brand-new system reads 11 back from the separate ex-var save.
		XGameValue.system = new DGameSystem();
		DSaveFile.LoadVarsEx();
		assertEquals(11, XGameValue.system.varsEx.GetVar(4));
	}

	@Test
	public void packResourceIsFoundByName() {
		// The title image is found in the pack by prefix plus name, and it is 960 by 540.
		Bitmap title = OBitmap.LoadBitamp(EncodedStrings.getTitleImagePrefix() + XGameValue.data.System.Title.titleImage);
		assertEquals(960, title.getWidth());
		assertEquals(540, title.getHeight());
		// a name the pack lacks gives the 1x1 stand-in bitmap
		assertEquals(1, OBitmap.LoadBitamp(EncodedStrings.getTitleImagePrefix() + "none.png").getWidth());
	}

	@Test
	public void bitmapHelpersScaleTheWholeBitmapAndGiveNullForAMissingFile() {
		XVal.SZoom = 2;
		try {
			// At zoom 2, a 10 by 20 bitmap zoomed to 5 by 5 becomes 5 times 2 on each side, 10 by
			// 10: the whole bitmap is scaled, not cropped.
			Bitmap b = OBitmap.Zoom(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888), 5, 5);
			assertArrayEquals(new int[] { 10, 10 }, new int[] { b.getWidth(), b.getHeight() });
		} finally {
			// SZoom is static, so it goes back to 1 for later tests.
			XVal.SZoom = 1;
		}
		// A missing file gives null.
		assertNull(OBitmap.decodeSampledBitmapFromFd(DRemberValue.PathBase + "none.png", 10, 10));
	}

	@Test
	public void readResFromAnOpenFileLeavesItWhereItWas() throws Exception {
		File f = File.createTempFile("res", ".bin");
		Files.write(f.toPath(), new byte[] { 0, 1, 2, 3, 4, 5, 6, 7 });
		try (FileInputStream in = new FileInputStream(f)) {
			// One read leaves the stream at byte 1. ReadRes with offset 2 and length 2 counts from
			// there and gets bytes 3 and 4, and the next read still returns 1, so the position is
			// put back.
			in.read();
			assertArrayEquals(new byte[] { 3, 4 }, OWRFile.ReadRes(in, 2, 2));
			assertEquals(1, in.read());
		}
	}
}
