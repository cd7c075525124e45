package main.box.DownGame;

import org.json.JSONObject;

/** The app's web config: a JSON object whose urlBaseres is the base address of game files. */
public class DWebConfig {

	public static String urlBaseres = "";

	public static void Init(String body) throws Exception {
		// Throws if the body is not JSON or lacks urlBaseres; urlBaseres then keeps its old value.
		urlBaseres = new JSONObject(body).getString("urlBaseres");
	}
}
