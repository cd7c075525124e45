/*
 * Receives broadcasts; onReceive reads the intent's action and compares it with an action name
 * taken from StringTable.
 */
package main.box.DownGame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.strings.StringDecoder.StringTable;

public class WebReciver extends BroadcastReceiver {
	private String TAG = StringTable.getLogTagValue();
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		action.equals(StringTable.getActionName());
	}
}
