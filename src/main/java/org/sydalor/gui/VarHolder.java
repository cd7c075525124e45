// Views of one variable row.
package org.sydalor.gui;

import android.widget.Button;
import android.widget.TextView;

class VarHolder {

	TextView name;
	Button button;

	/**
	 * adapter is not stored; name and button start null.
	 */
	VarHolder(VariableAdapter adapter) {
	}
}
