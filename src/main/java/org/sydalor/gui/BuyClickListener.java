// Buy button of the JSON shop: applies the item's variable operations (ItemHelper.applyValueOp on each).
package org.sydalor.gui;

import android.view.View;

class BuyClickListener implements View.OnClickListener {

	private final ConfigItem item;

	BuyClickListener(Mall2Activity activity, ConfigItem item) {
		// The activity is not kept.
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// ids, ops and values go together by index; ops and values must be at least as long as
		// ids.
		for (int i = 0; i < item.ids.length; i++)
			ItemHelper.applyValueOp(item.ids[i], item.ops[i], item.values[i]);
	}
}
