/*
 * Sets the shared auto-run flag from the event's first argument when the event starts, then logs
 * the result of a string comparison; Init always returns false.
 */
package game.interpreter;

import android.util.Log;

import main.rbrs.XGameValue;

import text.pool.data.StringPool;

public class IEventMaker$IAutoPlay extends IEventBase {
	final IEventMaker maker;

	public IEventMaker$IAutoPlay(IEventMaker maker) {
		this.maker = maker;
	}

	@Override
	public boolean Init() {
		XGameValue.system.autoRun = (maker.event.Argv[0]
				.equals(StringPool.autoRunOn()));
		Log.d(StringPool.autoPlayLogTag(), new StringBuilder().append((maker.event.Argv[0]
				.equals(StringPool.autoPlayLoggedValue()))).toString());
		return false;
	}

}
