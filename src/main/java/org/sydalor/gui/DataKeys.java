// String holder: plain texts for ItemHelper.decodeUrl (even length) and Base64 data for decodeBase64.
package org.sydalor.gui;

/**
 * All the text values are compile-time constants, which Java copies into each class that reads
 * them, so a changed text needs those classes rebuilt too.
 */
public final class DataKeys {
	public static final String APP_NAME = "Game";
	public static final String BUY_LABEL = "Buy!";
	public static final String DEFAULT_GROUP = "Vars";
	public static final String DOORS_TITLE = "Jump";
	public static final String EDIT_TIP = "Edit";
	public static final String JUMP_DONE = "done";
	public static final String JUMP_FAILED = "failed";
	public static final String JUMP_PREFIX = "Jump: ";
	public static final String NO_SHOP_MESSAGE = "Empty!";
	public static final String RES_TEXT_209 = "Text";
	public static final String RES_TEXT_227 = "Note";
	public static final String SKIPPED_GROUP = "Skip";
	public static final String UNAVAILABLE_LABEL = "None";
	public static final String UNNAMED_VAR = "Unnamed!";
	public static final String VARS_TITLE = "Vars";
	/**
	 * These two are byte arrays made at class load with getBytes() in the platform's default
	 * charset; final fixes only the reference, not the contents.
	 */
	public static final byte[] doorButtonLabel = "R28=".getBytes();
	public static final byte[] varButtonLabel = "RWRpdA==".getBytes();
}
