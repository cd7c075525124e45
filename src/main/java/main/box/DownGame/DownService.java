/*
 * An Android bound service that holds the download list and its controller; a client binding to it
 * gets MyBinder and registers its DCallback through setOnTask.
 */
package main.box.DownGame;

import java.util.ArrayList;
import java.util.List;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The download service: holds the running download tasks and their controller. */
public class DownService extends Service {

	public List DownFileList = new ArrayList();
	public DownGameControl dwonMulControl = new DownGameControl();
	DCallback callback;
	private final MyBinder binder = new MyBinder();

	public interface DCallback {
		void taskSuccess(String gameName);

		void onLossConnection();
	}

	public class MyBinder extends Binder {
		public void setOnTask(DCallback c) {
			// A later call replaces the earlier callback; only one is held.
			callback = c;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
