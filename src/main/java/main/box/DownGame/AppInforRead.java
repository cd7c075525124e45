package main.box.DownGame;

import android.content.Context;

/** Reads the app's config from the web on a worker thread. */
public class AppInforRead {

	public static boolean IsOrgConLOadOver = false;

	public static void Read(Context c) {
		IsOrgConLOadOver = false;
		new Thread(new AppInforRead$2(c)).start();
	}
}
