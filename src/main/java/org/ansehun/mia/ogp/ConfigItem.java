// The shop item class that ConfigLoader finds by name ("org.an" + classNamePart() + "mia.ogp.ConfigItem").
package org.ansehun.mia.ogp;

/**
 * Adds nothing to the base class; only the name and package matter.
 */
public class ConfigItem extends org.sydalor.gui.ConfigItem {
}
