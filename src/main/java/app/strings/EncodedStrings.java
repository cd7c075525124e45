// String holder: values read by its callers.
// getString43 and getPicKey share their value with StringPool's picTagKey; getDecodedString182, getMessageMoviePrefix
// and getMovePicPrefix with codec.EncodedStrings' getOafTag, getOafPrefix and decodeText322; each XSSystem tag equals
// the tag it is compared with.
package app.strings;

/**
 * Each method returns one fixed literal, so every call gives the same String. Many getters return
 * equal text under different names, so changing one value alone splits it from its twins.
 */
public final class EncodedStrings {
	/**
	 * Ends in a slash like the other audio and graphic prefixes, so a bare file name can be
	 * appended directly: "audio/bgs/" plus "rain.ogg" gives "audio/bgs/rain.ogg". resolveString41
	 * returns the same text.
	 */
	public static String decodeString102() { return "audio/bgs/"; }
	public static String decodedString09() { return "string"; }
	public static String decryptString072() { return ","; }
	public static String decryptText34() { return "string"; }
	/**
	 * Equal to getFileLogPrefix. It has no leading space, so it suits the start of a message
	 * rather than a later field.
	 */
	public static String getAssetFileLogPrefix() { return "file="; }
	public static String getAssetLogTag() { return "source"; }
	public static String getAssetSourceFileName() { return "files.map"; }
	public static String getAutoOffTag() { return "autooff"; }
	public static String getAutoOffTagCompare() { return "autooff"; }
	public static String getAutoOnTag() { return "autoon"; }
	public static String getAutoOnTagCompare() { return "autoon"; }
	/**
	 * getAutoSpeedBarMoveDir, getBarImageDir and getBarMoveDir return this same directory text.
	 */
	public static String getAutoSpeedBarImageDir() { return "graphic/system/"; }
	public static String getAutoSpeedBarMoveDir() { return "graphic/system/"; }
	public static String getAutoSpeedBarTag() { return "speed"; }
	public static String getBackImageDir() { return "graphic/background/"; }
	public static String getBarImageDir() { return "graphic/system/"; }
	public static String getBarMoveDir() { return "graphic/system/"; }
	public static String getBgmBarTag() { return "bgm"; }
	public static String getBgmBarTagCompare() { return "bgm"; }
	/**
	 * Same text as getBgmPrefix. Both end in a slash for direct concatenation with a track file
	 * name.
	 */
	public static String getBgmPathPrefix() { return "audio/bgm/"; }
	public static String getBgmPrefix() { return "audio/bgm/"; }
	public static String getButtonImage01Dir() { return "graphic/button/"; }
	public static String getButtonImage02Dir() { return "graphic/button/"; }
	public static String getCheckFileSuffix() { return "game.dat"; }
	public static String getCheckImage01Dir() { return "graphic/button/"; }
	public static String getCheckImage02Dir() { return "graphic/button/"; }
	public static String getCloseButtonTag() { return "close"; }
	public static String getCloseButtonTagCompare() { return "close"; }
	/**
	 * Same "]" as getFileDataClosingLabel. It closes the bracket that getVidLabel or
	 * getStartPosLabel opens.
	 */
	public static String getClosingLabel() { return "]"; }
	public static String getDecodedString182() { return "1"; }
	public static String getDecodedString29() { return "1"; }
	public static String getDecryptedString19() { return "1"; }
	public static String getDecryptedString40() { return "graphic/picture/"; }
	/**
	 * Starts with a space, unlike getDisplayIndexLabel, so "index=" + 3 + " name=" + "a.png" reads
	 * "index=3 name=a.png".
	 */
	public static String getDisplayFileNameLabel() { return " name="; }
	public static String getDisplayIndexLabel() { return "index="; }
	public static String getFileDataClosingLabel() { return "]"; }
	public static String getFileDataTag() { return "file"; }
	public static String getFileLogPrefix() { return "file="; }
	public static String getFileNameLabel() { return ", fileName="; }
	/**
	 * As a Java literal this is two backslash characters, and as a regex it matches one backslash.
	 * With getFileNameReplacement in String.replaceAll, a path written as bg\sky.png becomes
	 * bg/sky.png.
	 */
	public static String getFileNamePattern() { return "\\\\"; }
	/**
	 * Contains neither "$" nor "\", so String.replaceAll inserts it literally.
	 */
	public static String getFileNameReplacement() { return "/"; }
	public static String getFileSizeLabel() { return ", fileSize="; }
	public static String getFlowerLabel() { return ", flower="; }
	public static String getFullButtonTag() { return "full"; }
	public static String getGoodsIdLabel() { return ", goodsId="; }
	public static String getGuideBackPath() { return "tv/guide.png"; }
	public static String getGuideButtonImage01Path() { return "tv/button1.png"; }
	public static String getGuideButtonImage02Path() { return "tv/button2.png"; }
	/**
	 * This label and the other ", x=" labels start with a comma and space, so they follow a first
	 * field inside the bracket.
	 */
	public static String getIdLabel() { return ", id="; }
	public static String getIncludesLabel() { return ", includes="; }
	public static String getLiteral30() { return "1"; }
	public static String getLogTag() { return "source"; }
	public static String getMd5Label() { return ", md5="; }
	/**
	 * The leading space keeps the digest apart from the text before it, e.g. " name=a.png md5="
	 * followed by the hash.
	 */
	public static String getMd5Prefix() { return " md5="; }
	public static String getMessageFlag() { return "1"; }
	public static String getMessageMoviePrefix() { return "graphic/oaf/"; }
	public static String getMessagePicPrefix() { return "graphic/picture/"; }
	public static String getMianzeBackPath() { return "tv/back.png"; }
	public static String getMinmsgLabel() { return ", minmsg="; }
	/**
	 * Names the same file that getCheckFileSuffix returns.
	 */
	public static String getMissingFileMessage() { return "missing game.dat"; }
	public static String getMovePicPrefix() { return "graphic/oaf/"; }
	public static String getMsgLabel() { return ", msg="; }
	public static String getNameLabel() { return ", name="; }
	public static String getOrgVersionLabel() { return " org="; }
	public static String getPicKey() { return "path"; }
	/**
	 * Appended after a number, e.g. 45 + "%" gives "45%".
	 */
	public static String getProgressSuffix() { return "%"; }
	public static String getRamServiceName() { return "activity"; }
	public static String getSeBarTag() { return "se"; }
	public static String getSeBarTagCompare() { return "se"; }
	/**
	 * ";" has no regex meaning, so String.split cuts at each semicolon. "a;b;c" gives three parts
	 * and "a;;b" keeps an empty middle part.
	 */
	public static String getSegmentSeparator() { return ";"; }
	public static String getSourceFileSuffix() { return "files.map"; }
	/**
	 * Opens a bracketed field list. With getFileNameLabel, getFileSizeLabel and
	 * getFileDataClosingLabel it builds text such as "DFileData[startPos=0, fileName=a.png,
	 * fileSize=512]".
	 */
	public static String getStartPosLabel() { return "DFileData[startPos="; }
	public static String getString43() { return "path"; }
	public static String getSystemVersionLabel() { return " sys="; }
	public static String getTitleButtonTag() { return "title"; }
	public static String getTitleButtonTagCompare() { return "title"; }
	public static String getTitleImageDir() { return "graphic/title/"; }
	public static String getTypeLabel() { return ", type="; }
	public static String getVarFlag() { return "1"; }
	public static String getVarFlag2() { return "1"; }
	/**
	 * Starts a second bracketed list, closed by getClosingLabel, e.g. "DNewDoods[vid=7, name=x]".
	 */
	public static String getVidLabel() { return "DNewDoods[vid="; }
	public static String getVoiceBarTag() { return "voice"; }
	public static String getVoiceBarTagCompare() { return "voice"; }
	public static String getVoicePrefix() { return "audio/voice/"; }
	public static String getWinButtonTag() { return "window"; }
	public static String getZhekouLabel() { return ", zhekou="; }
	/**
	 * Sound-effect directory. Like the other audio prefixes it ends in "/" for direct
	 * concatenation.
	 */
	public static String lookupString01() { return "audio/se/"; }
	public static String resolveString41() { return "audio/bgs/"; }
}
