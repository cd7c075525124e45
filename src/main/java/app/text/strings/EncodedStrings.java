// String holder: values read by its callers.
// The interpreter's syntax, as in encoded.EncodedStrings and StringPool.
package app.text.strings;

/**
 * Each method returns a fixed literal; some are regular expressions, not plain text.
 */
public final class EncodedStrings {
	public static String getBottomImgFlag() { return "1"; }
	public static String getChoiceEndMarker() { return "[end]"; }
	/**
	 * A backslash then a bar: as a regex it matches a literal "|", so "a|b" split on it gives "a"
	 * and "b"; an unescaped bar would split between every character.
	 */
	public static String getConditionSeparator() { return "\\|"; }
	public static String getCustomPosFlag() { return "1"; }
	public static String getDefaultPosToken() { return "1"; }
	public static String getRandSeparator() { return "~"; }
	public static String getRandUpperSeparator() { return "~"; }
	public static String getRectFlag() { return "1"; }
	public static String getRectMarker() { return "touch"; }
	public static String getRectSeparator() { return ","; }
	/**
	 * Matches a bare "\n" as well as "\r\n", so one pattern catches both line-ending styles.
	 */
	public static String getReplaceRegex() { return "\r?\n"; }
	public static String getReplacement() { return ""; }
	public static String getTaskSeparator() { return ":"; }
	public static String getTypeFourMarker() { return "value"; }
	public static String getTypeThreeMarker() { return "flower"; }
	public static String getUserIndexFlag() { return "1"; }
	public static String getVarIdSeparator() { return ":"; }
	public static String getVarMarker() { return "ex"; }
}
