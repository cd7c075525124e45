// OK of the edit dialog: stores the typed value in the edited variable and refreshes the list.
package org.sydalor.gui;

import android.content.DialogInterface;

import main.rbrs.XGameValue;

class VarSaveListener implements DialogInterface.OnClickListener {

	private final GoldfingerActivity activity;

	VarSaveListener(GoldfingerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int value;
		try {
			value = Integer.parseInt(activity.inputField.getText().toString().trim());
		} catch (NumberFormatException e) {
			// Text that is not a whole number, empty text included, is dropped and nothing
			// changes.
			return;
		}
		XGameValue.system.vars.SetVar(activity.editIndex, value);
		// Every visible row is reread from the variables, not only the edited one.
		for (Object o : GoldfingerActivity.visibleVars) {
			VariableEntry e = (VariableEntry) o;
			e.value = XGameValue.system.vars.GetVar(e.index);
		}
		activity.varAdapter.notifyDataSetChanged();
	}
}
