/*
 * Checks the device's active network through ConnectivityManager and records in the static HaveWeb
 * flag whether a mobile or Wi-Fi link is usable.
 */
package main.box.DownGame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.strings.StringDecoder.StringTable;

public class WebNet {
	public static String apiBase;
	/**
	 * Each check sets this only when the active network is of its own type, so it reflects the
	 * latest check that matched.
	 */
	public static boolean HaveWeb = false;
	public static boolean IsMobile = false;
	public static boolean IsWifi = false;
	/**
	 * True only if the active network is mobile, connected and available. With no active network
	 * getActiveNetworkInfo returns null, and the exception is logged, giving false.
	 */
	public static boolean IsMobileNet(Context context) {
		ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(StringTable.getMobileConnectivityServiceName());
		boolean result = false;
		NetworkInfo info = mConnectivity.getActiveNetworkInfo();
		try {
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				if (info.isConnected() && info.isAvailable()) {
					HaveWeb = true;
					result = true;
				} else {
					HaveWeb = false;
					result = false;
				}
			} else {
				result = false;
			}
		} catch (Exception e) {
			Log.e(StringTable.getNetLogTag(),StringTable.getErrorLogPrefix() + e.toString());
		}
		return result;
	}

	public static boolean IsWIFI(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringTable.getConnectivityServiceName());
		boolean result = false;
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		try {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				if (networkInfo.isConnected() && networkInfo.isAvailable()) {
					HaveWeb = true;
					result = true;
				} else {
					HaveWeb = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	public static void GetWebType(){}
}
