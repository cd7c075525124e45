package main.rbrs;

import es7xa.rt.XTimer;

// Time source of script variables of type 5; no time server exists, so it reads the device clock as XTimer does.
public class XServerTime {
	public static int GetSystemTime(int field) {
		// field goes unchanged to XTimer.
		return XTimer.GetSystemTime(field);
	}
}
