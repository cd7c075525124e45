// String holder: values read by its callers.
// picTagKey and picTagRemoveKey hold the key of app.strings.EncodedStrings' getString43 and getPicKey; the interpreter's syntax values match app.strings.encoded.EncodedStrings.
package text.pool.data;

/**
 * Values are returned by methods, not held in constant fields, so they are not copied into callers
 * at compile time; changing one needs only this class rebuilt.
 */
public final class StringPool {
	/**
	 * Equal returns are separate methods: changing one leaves the others that share its text, such
	 * as the four returning "1", as they are.
	 */
	public static String autoPlayLogTag() { return "auto"; }
	public static String autoPlayLoggedValue() { return "1"; }
	public static String autoRunOn() { return "1"; }
	/**
	 * Same text as rectSeparator.
	 */
	public static String buttonIndexSeparator() { return ","; }
	public static String compareLogMessage() { return "compare"; }
	public static String compareLogTag() { return "if"; }
	public static String deleteSaveFlag() { return "1"; }
	public static String extraModeMarker() { return "mode"; }
	public static String extraModeSeparator() { return ":"; }
	public static String followerCondition() { return "flower"; }
	public static String followerDefaultCondition() { return "default"; }
	public static String picTagKey() { return "path"; }
	public static String picTagRemoveKey() { return "path"; }
	public static String rectSeparator() { return ","; }
	public static String rectTouchFlag() { return "1"; }
	public static String touchCondition() { return "touch"; }
	public static String valueCheckCondition() { return "value"; }
	public static String varDataSeparator() { return ":"; }
	public static String varTypeIndirect() { return "ref"; }
	public static String varTypeValue() { return "num"; }
	public static String varTypeVars() { return "var"; }
	public static String varTypeVarsEx() { return "ex"; }
	/**
	 * Returns the same text as varTypeVarsEx, and its separator the same as varDataSeparator.
	 */
	public static String varsExCondition() { return "ex"; }
	public static String varsExConditionSeparator() { return ":"; }
}
