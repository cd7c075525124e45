// String holder: values read by its callers.
// getOafTag, getOafPrefix and decodeText322 share their values with app.strings.EncodedStrings' getDecodedString182,
// getMessageMoviePrefix and getMovePicPrefix.
package app.strings.codec;

public final class EncodedStrings {
	public static String decodeText322() { return "graphic/oaf/"; }
	public static String decodeText41() { return "Game"; }
	public static String decryptString342() { return "user"; }
	public static String getCharsetName() { return "UTF-8"; }
	public static String getDecodedString09() { return "//"; }
	public static String getLiteral17() { return "snd"; }
	/**
	 * The trailing space keeps the message apart from the prefix.
	 */
	public static String getLogPrefix() { return "error: "; }
	public static String getLogTag() { return "game"; }
	public static String getLookupString35() { return "\n"; }
	public static String getOafPrefix() { return "graphic/oaf/"; }
	public static String getOafTag() { return "1"; }
	/**
	 * A regex for one literal backslash, the same text as the path patterns in the other string
	 * tables.
	 */
	public static String getStringConstant15() { return "\\\\"; }
	/**
	 * Has a leading dot, so appended to a full name, "a.dat" becomes "a.dat.tmp".
	 */
	public static String getTempSuffix() { return ".tmp"; }
}
