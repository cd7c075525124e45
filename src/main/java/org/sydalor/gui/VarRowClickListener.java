// Row button of the variable list: opens the edit dialog for that row.
package org.sydalor.gui;

import android.view.View;

class VarRowClickListener implements View.OnClickListener {

	private final VariableAdapter adapter;
	private final int position;

	VarRowClickListener(VariableAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Passes the row position fixed when the listener was made.
		adapter.activity.openEditor(position);
	}
}
