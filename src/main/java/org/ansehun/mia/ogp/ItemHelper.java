// The helper class that AnydoorActivity finds by name before a story jump ("org.an" + holder value + "mia.ogp.ItemHelper").
package org.ansehun.mia.ogp;

/**
 * Adds nothing to the base class; only the name and package matter.
 */
public class ItemHelper extends org.sydalor.gui.ItemHelper {
}
