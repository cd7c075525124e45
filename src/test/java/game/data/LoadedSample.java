// The shipped sample loaded as the app loads it: MainActive's part (BoxInit, the pack copy, the source), then the
// loading thread's (XDataInit) on a 960x540 screen, with the player's settings at their defaults.
package game.data;

import android.app.Activity;

import es7xa.rt.XInput;
import es7xa.rt.XVal;

import game.scene.newAlone.CheckUpForApk;

import main.box.data.DRemberValue;
import main.rbrs.OStreamToRes;
import main.rbrs.XGameValue;
import main.test.opalyer.XDataInit;

import org.robolectric.Robolectric;

public class LoadedSample {
	// frames of the running game without its view: input, the story, the canvas
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			XInput.latch();
			// logic is null until a test sets it; the canvas still updates without it.
			if (XGameValue.logic != null)
				XGameValue.logic.Update();
			XGameValue.canvas.Update();
			XInput.endFrame();
		}
	}

	public static DEvent ev(int code, int indent, String... args) {
		return new DEvent(code, indent, args.length, args);
	}

	public static void load() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		// Both the box code and the runtime read the context from their own static field, so both
		// get the same Robolectric activity.
		DRemberValue.BoxContext = XVal.context = a;
		// isNew stays false while the box half (BoxInit, the pack copy, the source) runs, and
		// turns true at 45 for the loading thread's half.
		XGameValue.isNew = false;
		DRemberValue.BoxInit();
		CheckUpForApk.Init(a);
		DRemberValue.setSouce();
		XGameValue.resMap = DRemberValue.source.resFiles;
		XGameValue.stos = new OStreamToRes();
		XGameValue.isNew = true;
		// These statics outlive a test, so they are cleared before Init and nothing from an
		// earlier load carries into this one.
		XGameValue.system = null;
		XGameValue.canvas = null;
		XVal.scene = null;
		// The sample is built for 960x540 (SampleGame.W and H), so the screen matches and its
		// coordinates land unscaled.
		XVal.SWidth = 960;
		XVal.SHeight = 540;
		XVal.FPS = 30;
		XVal.isTV = false;
		XGameValue.IsButtonTwice = true;
		XGameValue.AutoWaitCount = 60;
		XInput.endFrame();
		XGameValue.data = new XDataInit().Init(0);
	}
}
