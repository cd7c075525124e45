// String holder: values read by its callers.
// Shared values: launchCountReadKey and launchCountWriteKey; getFileName (SPUtils) and getPrefsFileName;
// getDecryptedString32 and encoded.EncodedStrings.getHotPathName.
package app.strings;

/**
 * Each method returns one constant. Several pairs are equal in text, such as getLogTag,
 * getErrorLogTag and getDisposeLogTag, or the three "http" log tags.
 */
public final class StringTable {
	public static String assetsDataDir() { return "data/"; }
	public static String bgmPathMiddle() { return "/"; }
	/**
	 * Joined with bgmPathMiddle around a folder name: "audio/" + "bgm" + "/" + "a.ogg" gives
	 * "audio/bgm/a.ogg".
	 */
	public static String bgmPathPrefix() { return "audio/"; }
	/**
	 * Differs from dataFileName only by the trailing underscore in that one, so the two names are
	 * not interchangeable.
	 */
	public static String dataFileHashKey() { return "game.bin"; }
	public static String dataFileName() { return "game.bin_"; }
	public static String defaultInfoValue() { return "0"; }
	/**
	 * Algorithm name in the form that MessageDigest.getInstance accepts. An MD5 digest is 16
	 * bytes, which is 32 hex characters when each byte is written as two digits.
	 */
	public static String digestAlgorithm() { return "MD5"; }
	public static String firstHeaderName() { return "Content-Type"; }
	/**
	 * A form-urlencoded body is key=value pairs joined by "&", with values percent-encoded in the
	 * charset that getUrlCharset names.
	 */
	public static String firstHeaderValue() { return "application/x-www-form-urlencoded"; }
	public static String getBackButtonImage1Prefix() { return "graphic/button/"; }
	public static String getBackButtonImage2Prefix() { return "graphic/button/"; }
	public static String getBackImagePrefix() { return "graphic/background/"; }
	public static String getBitmapDecodeErrorMessage() { return "decode failed"; }
	public static String getBitmapDecodeErrorTag() { return "bitmap"; }
	public static String getBuildIdPrefix() { return "&build="; }
	public static String getCgImagePrefix() { return "graphic/picture/"; }
	public static String getCgThumbPrefix() { return "graphic/picture/"; }
	public static String getCharsetName() { return "UTF-8"; }
	public static String getCloseButtonImage1Prefix() { return "graphic/button/"; }
	public static String getCloseButtonImage2Prefix() { return "graphic/button/"; }
	public static String getCloseTag() { return "close"; }
	public static String getDecodedString052() { return ","; }
	public static String getDecodedString38() { return ".jpeg"; }
	public static String getDecodedString39() { return "\r"; }
	public static String getDecodedString412() { return ""; }
	public static String getDecryptedString1() { return "bitmap"; }
	public static String getDecryptedString16() { return "bitmap"; }
	public static String getDecryptedString32() { return "hotpath"; }
	public static String getDisposeLogMessage() { return "dispose"; }
	public static String getDisposeLogTag() { return "cg"; }
	public static String getErrorLogTag() { return "cg"; }
	public static String getFileName() { return "prefs.json"; }
	/**
	 * A plain dot, same as getTailSeparator. As a literal it fits indexOf or lastIndexOf. As a
	 * regex in String.split it would match every character.
	 */
	public static String getHeadSeparator() { return "."; }
	public static String getLogTag() { return "cg"; }
	public static String getLogTagIndex() { return "cg"; }
	public static String getNoPicPrefix() { return "graphic/system/"; }
	/**
	 * Two backslashes in the string, so as a regex it matches one. With getPathReplacement,
	 * "cg\a.png" becomes "cg/a.png".
	 */
	public static String getPathPatternRegex() { return "\\\\"; }
	public static String getPathReplacement() { return "/"; }
	/**
	 * String.split("/") on "graphic/picture/a.png" gives three parts. A leading slash adds an
	 * empty first part, and trailing empty parts are dropped.
	 */
	public static String getPathSplitRegex() { return "/"; }
	public static String getPrefsFileName() { return "prefs.json"; }
	public static String getProjectGuidPrefix() { return "&guid="; }
	public static String getProjectNamePrefix() { return "&name="; }
	public static String getProjectVersionPrefix() { return "&ver="; }
	/**
	 * Ends with "op=", so the operation value is appended directly. The build, guid, name and
	 * version prefixes each start with "&" to add further query parameters after it.
	 */
	public static String getRequestUrlPrefix() { return "http://127.0.0.1:8765/ping?op="; }
	public static String getResponseCodePrefix() { return "code="; }
	/**
	 * Splitting "time=12" gives "time" and "12". A value that itself holds "=" splits into more
	 * than two parts.
	 */
	public static String getSplitRegex() { return "="; }
	public static String getStringConstant1() { return "load "; }
	public static String getStringConstant10() { return "\n"; }
	public static String getStringConstant11() { return "\n"; }
	public static String getStringConstant12() { return "time="; }
	public static String getStringConstant2() { return "failed "; }
	public static String getStringConstant3() { return "bitmap"; }
	public static String getStringConstant4() { return " i="; }
	/**
	 * The four image suffixes cover only these exact cases, because String.endsWith is
	 * case-sensitive: ".Png" matches none of them.
	 */
	public static String getStringConstant5() { return ".png"; }
	public static String getStringConstant6() { return ".PNG"; }
	public static String getStringConstant7() { return ".jpg"; }
	public static String getStringConstant8() { return ".JPG"; }
	public static String getStringConstant9() { return "\r"; }
	public static String getSuffixMarker() { return "_s"; }
	public static String getTailSeparator() { return "."; }
	public static String getTitleImagePrefix() { return "graphic/title/"; }
	public static String getUrlCharset() { return "UTF-8"; }
	public static String goodsKey() { return "goods"; }
	/**
	 * When a byte is hex-encoded with Integer.toHexString, values below 0x10 give one digit, e.g.
	 * 0x0a gives "a". Prefixing this "0" restores "0a", keeping two digits per byte.
	 */
	public static String hexPadding() { return "0"; }
	public static String hotCheckArg5Value() { return "1"; }
	public static String hotCheckArg7Value() { return "1"; }
	public static String ioErrorLogMessage() { return "io error"; }
	public static String ioErrorLogTag() { return "http"; }
	public static String launchCountReadKey() { return "launches"; }
	public static String launchCountWriteKey() { return "launches"; }
	public static String malformedUrlLogMessage() { return "bad url"; }
	public static String malformedUrlLogTag() { return "http"; }
	public static String missingStringPrefix() { return "string "; }
	public static String preferencesName() { return "oge_local"; }
	public static String pricePrefix() { return ""; }
	/**
	 * Starts with a space, so a price of 30 followed by this text reads "30 flowers".
	 */
	public static String priceSuffix() { return " flowers"; }
	public static String protocolErrorLogMessage() { return "protocol error"; }
	public static String protocolErrorLogTag() { return "http"; }
	/**
	 * HTTP method that matches the form-encoded Content-Type header above, which describes a
	 * request body.
	 */
	public static String requestMethod() { return "POST"; }
	public static String responseLogTag() { return "http"; }
	public static String secondHeaderName() { return "Charset"; }
	public static String secondHeaderValue() { return "UTF-8"; }
	public static String signEntrySuffix() { return "&"; }
	/**
	 * Begins with "&", so it continues an existing run of key=value pairs.
	 */
	public static String signMiddleText() { return "&key="; }
	public static String soundEffectPath() { return "audio/se/"; }
	/**
	 * With "close", this header asks the server to end the connection after one response.
	 */
	public static String thirdHeaderName() { return "Connection"; }
	public static String thirdHeaderValue() { return "close"; }
	public static String timeKey() { return "time"; }
	public static String writeLogInfix() { return "="; }
	/**
	 * Together with writeLogInfix it forms log lines such as "write launches=3".
	 */
	public static String writeLogPrefix() { return "write "; }
}
