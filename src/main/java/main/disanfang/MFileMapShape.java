/*
 * Persists int values as keys of one JSON object, stored in a file under DRemberValue.PathBase.
 * readInt parses the file and looks up the key. writeInt merges the key into the existing object
 * and rewrites the file.
 */
package main.disanfang;

import java.io.File;
import java.util.ArrayList;

import main.box.data.DRemberValue;
import main.rbrs.OWRFile;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class MFileMapShape {
	/**
	 * Both readInt and writeInt overwrite this with the full path before they use it.
	 */
	private static String paths;

	private static String read(String str) {
		File f = new File(str);
		if (!f.exists()) {
			return "";
		}
		return new OWRFile(str, false).read_string();
	}

	public static int readInt(String fileName, String key, int defaultValue) {
		paths = new StringBuilder(String.valueOf(DRemberValue.PathBase)).append(fileName).toString();
		String content = read(paths);
		try {
			JSONObject jo = new JSONObject(content);
			// A missing file gives "", which JSONObject rejects, so the default is returned.
			return jo.optInt(key, defaultValue);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	private static void write(String p, String key, int values) {
		System.out.println(new StringBuilder(StringTable.writeLogPrefix()).append(key).append(StringTable.writeLogInfix()).append(values).toString());
		JSONObject jo = new JSONObject();
		try {
			jo.put(key, values);
			ArrayList<Byte> content = new ArrayList<Byte>();
			OWRFile.writeString(jo.toString(), content);
			OWRFile.writeFile(p, content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void writeInt(String fileName, String key, int values) {
		paths = new StringBuilder(String.valueOf(DRemberValue.PathBase)).append(fileName).toString();
		String content = read(paths);
		JSONObject jo = null;
		try {
			jo = new JSONObject(content);
			jo.put(key, values);
			ArrayList<Byte> content2 = new ArrayList<Byte>();
			OWRFile.writeString(jo.toString(), content2);
			OWRFile.writeFile(paths, content2);
		} catch (Exception e) {
			// When the existing content won't parse, the file is replaced by an object holding
			// only this key, and any earlier keys are lost.
			write(paths, key, values);
		} catch (OutOfMemoryError e) {
			write(paths, key, values);
		}
	}
}
