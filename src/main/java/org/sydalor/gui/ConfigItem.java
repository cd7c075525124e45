// One item of the JSON shop: name, description and the variable operations it applies.
package org.sydalor.gui;

public class ConfigItem {

	String name;
	String description;
	/**
	 * ids, ops and values go together by index, one operation each.
	 */
	int[] ids;
	int[] ops;
	int[] values;

	public ConfigItem() {
	}
}
