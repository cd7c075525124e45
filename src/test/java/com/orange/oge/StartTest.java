// The start chain on the sample: MainActive, OrgPlayerActivity (its loading screen and keys), XOStart, the title, and the title's start button.
package com.orange.oge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import es7xa.activity.run.XView;
import es7xa.rt.XVal;

import game.data.LoadedSample;
import game.scene.XSGame;
import game.scene.XSTitle;

import java.io.File;
import java.util.List;

import main.box.data.DRemberValue;
import main.rbrs.XGameValue;
import main.test.opalyer.GameLoadView;
import main.test.opalyer.OrgPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.strings.encoded.EncodedStrings;
import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = Play.Surface.class)
public class StartTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void launchShowsTheTitleAndItsStartButtonPings() throws Exception {
		// PINGS is a static list that the server fills, so it is emptied first and the later size
		// check counts only pings from this run.
		List<String> pings = StandInServer.PINGS;
		pings.clear();
		// The server runs from the temporary folder on port 8765 and is stopped in the finally
		// block.
		HttpServer server = StandInServer.start(tmp.getRoot(), 8765);
		try {
			Play device = new Play();
			device.launch();
			device.pump(6000);
			// The last entry of device.stack is the activity on top, and its get() gives the
			// Activity; after the launch pump it must be the player.
			Activity player = device.stack.get(device.stack.size() - 1).get();
			assertTrue(player instanceof OrgPlayerActivity);
			device.step("key", "DPAD_DOWN");
			device.step("key", "ENTER");
			// After DPAD_DOWN and ENTER on the loading screen, the content view's first child must
			// be an XView.
			device.pump(1500);
			assertTrue(((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0) instanceof XView);
			// releasing Home brings up the exit prompt
			device.step("key", "HOME");
			device.pump(100);
			assertTrue(OrgPlayerActivity.exitDialog.isShowing());
			// exitDialog is a static field, so it is dismissed before the title is checked and
			// tapped.
			OrgPlayerActivity.exitDialog.dismiss();
			// XOStart made the interpreter and canvas and found no recovery save
			assertEquals(3, DRemberValue.RecSaveState);
			assertNotNull(XGameValue.logic);
			assertNotNull(XGameValue.canvas);
			assertTrue(XVal.scene instanceof XSTitle);
			// The qualifiers give a 960 by 540 dp screen at mdpi, where one dp is one pixel, so
			// the game fills it at a zoom of exactly 1.
			assertEquals(960, XVal.GWidth);
			assertEquals(540, XVal.GHeight);
			assertEquals(1f, XVal.SZoom, 0);
			assertEquals(30, XVal.FPS);
			assertTrue(XGameValue.isGaming);
			assertNotNull(XGameValue.system);
			assertNotNull(XGameValue.font);
			// The start button's point is tapped twice with a pause between; the scene is expected
			// to be XSGame only after the second tap and a further pump.
			device.step("tap", "480 208");
			device.pump(300);
			device.step("tap", "480 208");
			device.pump(1000);
			assertTrue(XVal.scene instanceof XSGame);
			// The ping arrives on the server's own thread, so this polls up to 50 times at 100 ms,
			// five seconds in all.
			for (int i = 0; i < 50 && pings.isEmpty(); i++)
				Thread.sleep(100);
			// Exactly one ping must have arrived, and it must begin with op=4002&; the list itself
			// is the failure message.
			assertTrue(pings.toString(), pings.size() == 1 && pings.get(0).startsWith("op=4002&"));
			// pausing the player writes the recovery save
			device.stack.get(device.stack.size() - 1).pause();
			File rec = new File(DRemberValue.PathBase + EncodedStrings.getRestoreCheckPath());
			// The recovery file is polled the same way, for up to five seconds.
			for (int i = 0; i < 50 && !rec.exists(); i++)
				Thread.sleep(100);
			assertTrue(rec.exists());
		} finally {
			server.stop(0);
			Play.close();
		}
	}

	/**
	 * Counts every live thread in the JVM whose class has the simple name RefreshThread, whichever
	 * test started it.
	 */
	static long refreshThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getSimpleName().equals("RefreshThread")).count();
	}

	@Test
	public void loadingSurfaceMadeAgainKeepsTheOneLoad() throws Exception {
		LoadedSample.load();
		// Clearing data gives the loading view something to load, so its return later shows that
		// the load ran.
		XGameValue.data = null;
		GameLoadView v = new GameLoadView(XVal.context);
		v.surfaceCreated(v.getHolder());
		// The second surfaceCreated on the same holder must not start another load thread, so
		// exactly one RefreshThread is counted.
		v.surfaceCreated(v.getHolder());
		assertEquals(1, refreshThreads());
		// Waits up to 100 times 100 ms for that thread to end before checking the data it set.
		for (int i = 0; i < 100 && refreshThreads() > 0; i++)
			Thread.sleep(100);
		assertNotNull(XGameValue.data);
	}
}
