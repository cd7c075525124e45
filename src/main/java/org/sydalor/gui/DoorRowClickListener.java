// Row button of the story list: jumps to that row's story.
package org.sydalor.gui;

import android.view.View;

class DoorRowClickListener implements View.OnClickListener {

	private final DoorAdapter adapter;
	private final int position;

	DoorRowClickListener(DoorAdapter adapter, int position) {
		this.adapter = adapter;
		// The position is fixed when the row's listener is made.
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.openStory(adapter.itemAt(position));
	}
}
