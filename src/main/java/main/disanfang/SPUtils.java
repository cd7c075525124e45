/*
 * Routes int get and put calls to MFileMapShape, using file names from StringTable. The context
 * argument is not used, and neither method reads FILE_NAME.
 */
package main.disanfang;

import android.content.Context;

import app.strings.StringTable;

public class SPUtils {

	public static final String FILE_NAME = "share_data.xml";

	public static int get(Context context, String key, int defaultObject) {
		return MFileMapShape.readInt(StringTable.getFileName(), key, defaultObject);
	}
	public static void put(Context context, String key, int value) {
		MFileMapShape.writeInt(StringTable.getPrefsFileName(), key, value);
	}
}
