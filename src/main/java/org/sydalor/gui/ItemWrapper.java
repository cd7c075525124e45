// Buy button of the JSON shop: applies the item's variable operations (op codes as ItemHelper.applyValueOps).
package org.sydalor.gui;

import android.view.View;

import main.rbrs.XGameValue;

class ItemWrapper implements View.OnClickListener {

	private final ConfigItem item;

	ItemWrapper(Mall2Activity activity, ConfigItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < item.ids.length; i++) {
			int val = XGameValue.system.vars.GetVar(item.ids[i]);
			switch (item.ops[i]) {
				case 1:
					val += item.values[i];
					break;
				case 2:
					val -= item.values[i];
					break;
				case 3:
					val *= item.values[i];
					break;
				case 4:
					val /= item.values[i];
					break;
				case 5:
					val %= item.values[i];
					break;
				default:
					val = item.values[i];
					break;
			}
			XGameValue.system.vars.SetVar(item.ids[i], val);
		}
	}
}
