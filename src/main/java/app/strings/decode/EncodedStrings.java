// String holder: values read by its callers.
// getDownListDirSuffix shares its value with encoded.EncodedStrings.taskPathPrefix; each suffix and its Write twin share one.
package app.strings.decode;

public final class EncodedStrings {
	public static String getCacheDirSuffix() { return "cache/"; }
	/**
	 * GBK is not among the charsets every Java platform must support, so Charset.forName may throw
	 * UnsupportedCharsetException.
	 */
	public static String getCharset() { return "GBK"; }
	public static String getDownListDirSuffix() { return "task/"; }
	public static String getGameInfoSuffix() { return ".game"; }
	public static String getGameInfoWriteSuffix() { return ".game"; }
	/**
	 * Three ASCII dots rather than one ellipsis character, so it adds three to a string's length.
	 */
	public static String getInterceptSuffix() { return "..."; }
	public static String getOrgChanelSuffix() { return "chanel"; }
	public static String getOrgChanelWriteSuffix() { return "chanel"; }
	public static String getOrgJsonSuffix() { return ".json"; }
	public static String getOrgJsonWriteSuffix() { return ".json"; }
	public static String getTagValue() { return "cache"; }
}
