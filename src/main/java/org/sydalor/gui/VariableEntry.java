package org.sydalor.gui;

import app.strings.encoded.EncodedStrings;

class VariableEntry {
	String name;
	int index;
	int value;

	@Override
	public String toString() {
		return String.format(EncodedStrings.entryFormat(), (index + 1), name, value);
	}
}
