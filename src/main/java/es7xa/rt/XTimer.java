// The device clock, one field at a time.
package es7xa.rt;

import java.util.Calendar;

public class XTimer {
	private static final int[] FIELDS = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
			Calendar.MINUTE, Calendar.SECOND, Calendar.DAY_OF_WEEK, Calendar.DAY_OF_YEAR };

	// 0 year, 1 month (1-12), 2 day of month, 3 hour (0-23), 4 minute, 5 second, 6 day of week (1 = Sunday),
	// 7 day of year; any other index gives 0.
	public static int GetSystemTime(int index) {
		if (index < 0 || index >= FIELDS.length)
			return 0;
		// A new Calendar each call, read in the device's default time zone.
		int v = Calendar.getInstance().get(FIELDS[index]);
		// Calendar months count from 0, so 1 is added to give 1-12.
		return index == 1 ? v + 1 : v;
	}
}
