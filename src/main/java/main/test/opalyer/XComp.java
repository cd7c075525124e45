package main.test.opalyer;

import main.box.data.DRemberValue;
import main.rbrs.XGameValue;

// The game's hot-patch texts (read by CScreen.GetHotString) and the screen size it was made for.
public class XComp {
	public static int g_Sw, g_Sh;

	public static void LoadHotPatch(String name) {
		CScreen.hot.put("LC_RPGNAME", name);
		if (XGameValue.data != null) CScreen.hot.put("LC_COPYRIGHT", XGameValue.data.ProjectName);
	}

	public static void UpdateLogicText() {
		// Uses the remembered game name.
		LoadHotPatch(DRemberValue.gameName);
	}
}
