// Views of one story row.
package org.sydalor.gui;

import android.widget.Button;
import android.widget.TextView;

class DoorHolder {

	TextView name;
	Button button;

	/**
	 * adapter is not stored; name and button start null.
	 */
	DoorHolder(DoorAdapter adapter) {
	}
}
