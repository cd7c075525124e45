// String holder: values read by its callers.
// The recovery save's names (autoSaveName, recSaveDir, getRestore*) agree with StringDecoder.StringTable.recSaveFileName,
// verKey with its getDecodedString232; the XSTitle/XSMenu position tags are the action tags.
// The interpreter's syntax (separators of fields, ids, rects, ranges and lists; flags) is the one text.strings.EncodedStrings
// and StringPool use; the file names it shares with StringDecoder.StringTable agree with it;
// taskPathPrefix shares its value with decode.EncodedStrings.getDownListDirSuffix.
package app.strings.encoded;

/**
 * Every method returns a literal. Many hold regexes, separators or file names that must agree with
 * the other string holders named above, and several getters share one value.
 */
public final class EncodedStrings {
	public static String activityServiceName() { return "activity"; }
	public static String autoButtonTag() { return "auto"; }
	/**
	 * Equals recSaveDir + "/" + "auto.sav". Unlike the graphic prefixes, recSaveDir has no
	 * trailing slash.
	 */
	public static String autoSaveName() { return "recsave/auto.sav"; }
	public static String availMemLabel() { return "avail="; }
	public static String backlogButtonTag() { return "backlog"; }
	public static String basePathSuffix() { return "/"; }
	public static String bitmapLabel() { return ", bitmap="; }
	public static String briefGindexKey() { return "gindex"; }
	public static String buttonPathPrefix() { return "graphic/button/"; }
	public static String cacheSuffix() { return ".cache"; }
	/**
	 * Both this and classNameSeed end with a dot, so they join as dotted name segments.
	 */
	public static String classNamePart() { return "sehun."; }
	public static String classNameSeed() { return "org."; }
	public static String closeButtonImage01Root() { return "graphic/button/"; }
	public static String closeButtonImage02Root() { return "graphic/button/"; }
	public static String closeButtonTag() { return "close"; }
	public static String configAssetName() { return "mall2.json"; }
	public static String configButtonTag() { return "config"; }
	/**
	 * SimpleDateFormat pattern: "MM" is month, "mm" is minute and "HH" is the 0–23 hour. Every
	 * formatted result is 19 characters long.
	 */
	public static String dateFormatPattern() { return "yyyy-MM-dd HH:mm:ss"; }
	public static String decodeCharset() { return "UTF-8"; }
	public static String decodeConstant06() { return "ex"; }
	public static String decodeConstant20() { return ";"; }
	public static String decodeString052() { return "num"; }
	public static String decodeString122() { return ";"; }
	public static String decodeText20() { return ";"; }
	public static String decryptString33() { return "var"; }
	public static String downDesBeforeNow() { return ""; }
	/**
	 * A space before the speed and a "/" between two sizes give text such as "12/30 5KB".
	 */
	public static String downDesBeforeSpeed() { return " "; }
	public static String downDesBetweenSizes() { return "/"; }
	public static String elseKeyword() { return "1"; }
	public static String emptyReplayLine() { return "-"; }
	public static String endLabel() { return "]"; }
	public static String entergameKey() { return "entergame"; }
	public static String entergameLabel() { return ", entergame="; }
	/**
	 * String.format needs two integers around one string, e.g. 3, "hp", 10 gives "3 hp = 10". A
	 * non-integer for "%d" throws IllegalFormatConversionException.
	 */
	public static String entryFormat() { return "%d %s = %d"; }
	public static String exVarElseValue() { return "1"; }
	/**
	 * Separates the "ex" marker from an id, e.g. "ex:12" splits at ":" into "ex" and "12".
	 */
	public static String exVarIdSeparator() { return ":"; }
	public static String exVarMarker() { return "ex"; }
	public static String exitDialogButton() { return "OK"; }
	public static String exitDialogTitle() { return "Exit"; }
	/**
	 * Wraps a name between this and exitMessageSuffix, e.g. "Exit " + "Game" + "?" gives "Exit
	 * Game?".
	 */
	public static String exitMessagePrefix() { return "Exit "; }
	public static String exitMessageSuffix() { return "?"; }
	/**
	 * The backslash makes "|" literal. An unescaped "|" is an empty alternation that splits
	 * between every character. "1|2|3" splits into "1", "2" and "3".
	 */
	public static String fieldSeparator() { return "\\|"; }
	public static String fifthMenuButtonTag() { return "config"; }
	public static String fileCtorDownDes() { return "-"; }
	/**
	 * Initial speed text, same as newListSpeed and recordSpeed.
	 */
	public static String fileCtorSpeed() { return "0KB"; }
	public static String fileMapEndMessage() { return "end"; }
	public static String fileMapEndTag() { return "map"; }
	public static String fileMapLogPrefix() { return "map: "; }
	public static String fileMapStartMessage() { return "start"; }
	public static String fileMapStartTag() { return "map"; }
	public static String finishCountPrefix() { return "count="; }
	public static String finishCountTag() { return "down"; }
	public static String finishStatePrefix() { return "finish="; }
	public static String finishStateTag() { return "down"; }
	public static String firstMenuButtonTag() { return "save"; }
	public static String fourthMenuButtonTag() { return "auto"; }
	public static String freeMemLabel() { return " free="; }
	public static String fullGameNameKey() { return "gameName"; }
	public static String gameDataFileName() { return "game.dat"; }
	public static String gameNameKey() { return "gameName"; }
	public static String gameNameLabel() { return ", gameName="; }
	public static String gameTypeOneLabel() { return "Game"; }
	public static String gameTypeThreeLabel() { return "Game"; }
	public static String getAddedLogPrefix() { return "added: "; }
	public static String getAddedLogTag() { return "over"; }
	public static String getApkName() { return "oge"; }
	public static String getApliayChannel() { return "none"; }
	public static String getBackImagePath() { return "menu/back.png"; }
	public static String getBgmBackImagePrefix() { return "graphic/background/"; }
	public static String getBgmPathPrefix() { return "audio/bgm/"; }
	public static String getBgmTag() { return "bgm"; }
	public static String getBitmapLabel() { return ", GetBitmap()="; }
	public static String getButtonImage01Prefix() { return "graphic/button/"; }
	public static String getButtonImagePrefix() { return "graphic/button/"; }
	public static String getCgTag() { return "cg"; }
	public static String getClassLabel() { return ", getClass()="; }
	public static String getCloseButtonPrefix01() { return "graphic/button/"; }
	public static String getCloseButtonPrefix02() { return "graphic/button/"; }
	public static String getCloseTag() { return "close"; }
	public static String getDataSeparator() { return ":"; }
	/**
	 * "~" has no regex meaning, so "3~7" splits literally into "3" and "7". getRangeSeparatorB,
	 * getString36 and getStringConstant102 hold the same character.
	 */
	public static String getDecodedString05() { return "~"; }
	public static String getDefaultGoodsId() { return "0"; }
	/**
	 * The leading slash lets it be appended to a directory path that has no trailing slash.
	 * rereadFileName and writeFileName name the same file without the slash.
	 */
	public static String getDownListCheckFile() { return "/down.log"; }
	public static String getDownListFile() { return "/down.log"; }
	public static String getDownOverCheckFile() { return "/over.dat"; }
	public static String getDownOverFile() { return "/over.dat"; }
	/**
	 * Matches a backslash not followed by "n", leaving escaped line breaks such as \n in place.
	 */
	public static String getEighthNoisePattern() { return "\\\\(?!n)"; }
	public static String getExMarker() { return "ex"; }
	public static String getExSeparator() { return ":"; }
	public static String getExistingLogPrefix() { return "exists: "; }
	public static String getExistingLogTag() { return "over"; }
	public static String getExitGameTag() { return "exit"; }
	public static String getFifthButtonTag() { return "system"; }
	/**
	 * Matches a backslash followed by exactly one of ".", "|", "^", "!" or ">", e.g. "\!" or "\>".
	 */
	public static String getFifthNoisePattern() { return "\\\\[.|^!>]"; }
	public static String getFindGameLogTag() { return "find"; }
	public static String getFindGameResultKey() { return "status"; }
	public static String getFindGameUrlPrefix() { return "http://127.0.0.1:8765/game?gid="; }
	public static String getFindGameUrlTypeParam() { return "&type="; }
	public static String getFirstButtonTag() { return "start"; }
	/**
	 * Matches a literal backslash, "w", and a bracketed argument, e.g. "\w[5]". The "[^\]]*" part
	 * stops at the first "]".
	 */
	public static String getFirstNoisePattern() { return "\\\\w\\[[^\\]]*\\]"; }
	public static String getFlowerCacheDir() { return "flower/"; }
	public static String getFlowerCacheSuffix() { return ".flw"; }
	/**
	 * Six ASCII characters, one byte each in UTF-8, like the other "OGE" markers. getFlowerPass
	 * holds the same text.
	 */
	public static String getFlowerFileMs() { return "OGEFLW"; }
	public static String getFlowerFileSuffix() { return "/flower.dat"; }
	public static String getFlowerPass() { return "OGEFLW"; }
	public static String getFlowerTag() { return "flower"; }
	public static String getFourthButtonTag() { return "bgm"; }
	/**
	 * Matches "\v[..]", "\x[..]" or "\t[..]" codes with their bracketed argument. The backslash
	 * here is literal, not a tab escape.
	 */
	public static String getFourthNoisePattern() { return "\\\\[vxt]\\[[^\\]]*\\]"; }
	public static String getGameFileCheckName() { return "files.map"; }
	public static String getGameListBitmapFile() { return "/icon"; }
	public static String getGameListCheckFile() { return "/info.dat"; }
	public static String getGameListDataSuffix() { return "/"; }
	/**
	 * Header text for the info file. It differs from getNewGameMs and getOldGameMs only in the
	 * last three letters.
	 */
	public static String getGameListFileHeader() { return "OGEINF"; }
	public static String getGameListInfoFile() { return "/info.dat"; }
	public static String getGameListMessage() { return "list"; }
	public static String getGameOverSuffix() { return "over.dat"; }
	public static String getGoodsDescription() { return "Goods"; }
	public static String getGoodsIdTag() { return "goodsid"; }
	public static String getGoodsKeySuffix() { return "_"; }
	public static String getGoodsTagName() { return "goods"; }
	public static String getGoodsTitle() { return "Goods"; }
	public static String getGoodsXmlPath() { return "goods.xml"; }
	public static String getHotPathFileSuffix() { return ""; }
	public static String getHotPathName() { return "hotpath"; }
	public static String getIdAttributeName() { return "id"; }
	public static String getIncludesKey() { return "all"; }
	public static String getIncludesSeparator() { return ","; }
	public static String getIncludesTag() { return "includes"; }
	public static String getIndexMarker() { return "1"; }
	public static String getInitGoodsDescription() { return "Goods"; }
	public static String getInitGoodsKeySuffix() { return "_"; }
	public static String getInitGoodsTitle() { return "Goods"; }
	public static String getInitialPathSuffix() { return "/oge/"; }
	public static String getIsTv() { return "0"; }
	public static String getJsInterfaceName() { return "oge"; }
	public static String getKey() { return "key"; }
	/**
	 * Covers any single-letter code with a bracket argument, e.g. "\c[2]". Applying
	 * getLengthStripPattern first would remove only "\c" and leave "[2]" behind.
	 */
	public static String getLengthPattern() { return "\\\\[a-zA-Z]\\[[^\\]]*\\]"; }
	/**
	 * Removes a backslash together with the one character after it, e.g. "\n" or "\|".
	 */
	public static String getLengthStripPattern() { return "\\\\."; }
	public static String getListSeparator() { return ";"; }
	public static String getLoadGameTag() { return "load"; }
	public static String getLocalGameFileName() { return "game.dat"; }
	public static String getLogTag() { return "title"; }
	public static String getLogoImagePrefix() { return "graphic/title/"; }
	public static String getLookupString37() { return ":"; }
	public static String getLookupString44() { return ":"; }
	public static String getMakeViewImagePath() { return "menu/make.png"; }
	public static String getMinMsgTag() { return "minmsg"; }
	public static String getMsgTag() { return "msg"; }
	public static String getNameTag() { return "name"; }
	public static String getNewGameMs() { return "OGENEW"; }
	/**
	 * Matches "\c[...]" codes, e.g. "\c[2]Hi" becomes "Hi" when matches are replaced with nothing.
	 */
	public static String getNoisePatternB() { return "\\\\c\\[[^\\]]*\\]"; }
	/**
	 * A literal backslash followed by "r", not a carriage return. getNoisePatternE holds the real
	 * CR character.
	 */
	public static String getNoisePatternC() { return "\\\\r"; }
	/**
	 * Matches the three openers "#s[", "#v[" and "#i[" but not their closing "]".
	 */
	public static String getNoisePatternD() { return "#[svi]\\["; }
	public static String getNoisePatternE() { return "\r"; }
	public static String getOldGameMs() { return "OGEOLD"; }
	/**
	 * Android Settings intent action string that opens the Wi-Fi settings screen.
	 */
	public static String getOpenWiFiAction() { return "android.settings.WIFI_SETTINGS"; }
	public static String getOrgMenuCodeSeparator() { return ","; }
	public static String getOrgMenuSplitter() { return ","; }
	public static String getOverLogPrefix() { return "over: "; }
	public static String getOverLogTag() { return "over"; }
	public static String getPathBasePrefix() { return "/"; }
	public static String getPathBaseSuffix() { return "/"; }
	public static String getPngSuffix() { return ""; }
	public static String getRangeSeparatorB() { return "~"; }
	public static String getReplacement() { return "0"; }
	public static String getRestoreCheckPath() { return "recsave/auto.sav"; }
	public static String getRestoreDeletePath() { return "recsave"; }
	public static String getRestoreDiscardPath() { return "recsave"; }
	public static String getRestoreLoadName() { return "recsave/auto.sav"; }
	public static String getRestoreMessage() { return "Restore?"; }
	public static String getRestoreNegativeText() { return "Cancel"; }
	public static String getRestorePositiveText() { return "OK"; }
	public static String getRestoreTitle() { return "Restore"; }
	public static String getSecondButtonTag() { return "load"; }
	public static String getSelectButtonPrefix01() { return "graphic/button/"; }
	public static String getSelectButtonPrefix02() { return "graphic/button/"; }
	public static String getSixthButtonTag() { return "exit"; }
	/**
	 * Splits on a written backslash-n or on a real line break, with or without CR. "a\nb" typed as
	 * text, followed by a newline and "c", gives three parts.
	 */
	public static String getSplitRegex() { return "\\\\n|\r?\n"; }
	public static String getStartGameTag() { return "start"; }
	public static String getString36() { return "~"; }
	public static String getStringConstant102() { return "~"; }
	public static String getStringConstant372() { return "1"; }
	public static String getStringValue22() { return "ref"; }
	public static String getSystemTag() { return "system"; }
	public static String getTaskSeparatorB() { return ":"; }
	/**
	 * A real tab character, not a regex escape.
	 */
	public static String getTenthNoisePattern() { return "\t"; }
	public static String getThirdButtonTag() { return "cg"; }
	/**
	 * Here "\\s" is a literal backslash plus "s", not whitespace, so it matches codes such as
	 * "\s[3]".
	 */
	public static String getThirdNoisePattern() { return "\\\\s\\[[^\\]]*\\]"; }
	public static String getTitleImagePrefix() { return "graphic/title/"; }
	public static String getUpPathSuffix() { return "down/"; }
	public static String getUpServerActionBase() { return "http://127.0.0.1:8765/update?apk="; }
	public static String getVidTag() { return "vid"; }
	/**
	 * Leading slash, so it is appended to a base directory without a trailing separator.
	 */
	public static String getWebCacheDirSuffix() { return "/webcache"; }
	public static String getWebUrl() { return "http://127.0.0.1:8765/web/index.html"; }
	public static String getYuebiImagePath() { return "menu/item.png"; }
	public static String getZhekouTag() { return "zhekou"; }
	public static String gindexKey() { return "gindex"; }
	public static String gindexLabel() { return ", gindex="; }
	public static String guidKey() { return "guid"; }
	public static String guidLabel() { return ", guid="; }
	public static String hashCodeLabel() { return ", hashCode()="; }
	public static String headLabel() { return "DGameDataRe[userName="; }
	/**
	 * One-character sample text, equal to widthSample.
	 */
	public static String heightSample() { return "A"; }
	public static String iconFileCheckName() { return ""; }
	public static String iconFileSaveName() { return ""; }
	public static String iconFolder() { return "icon"; }
	public static String idKey() { return "id"; }
	public static String imagePathPrefix() { return "graphic/picture/"; }
	public static String imageShowedLabel() { return ", imageShowed="; }
	public static String infoUrlBeforeVersion() { return "/"; }
	public static String infoUrlPath() { return "info/"; }
	/**
	 * infoUrlPath, an id, infoUrlBeforeVersion, a version, then this suffix build "info/" + id +
	 * "/" + ver + "/files.map". The leading slash supplies the last separator.
	 */
	public static String infoUrlSuffix() { return "/files.map"; }
	public static String isEditLabel() { return ", isEdit="; }
	public static String itemsKey() { return "items"; }
	public static String jumpStoryErrorPrefix() { return "jump: "; }
	public static String jumpStoryFadeValue() { return "1"; }
	public static String lineBreakMarker() { return "\n"; }
	public static String lineSplitPattern() { return "\n"; }
	public static String loadButtonTag() { return "load"; }
	public static String logTag() { return "oge"; }
	public static String lowAvailMemLabel() { return "avail="; }
	public static String lowMemoryLog() { return "low memory"; }
	public static String lowMemoryMessage() { return "low memory"; }
	public static String maxLinesLabel() { return ", maxLines="; }
	public static String maxListSeparator() { return ";"; }
	public static String maxMemLabel() { return "max="; }
	public static String menuBackImageRoot() { return "graphic/background/"; }
	public static String menuButtonImage01Root() { return "graphic/button/"; }
	public static String menuButtonImage02Root() { return "graphic/button/"; }
	public static String minListSeparator() { return ";"; }
	public static String movePicMirrorValue() { return "1"; }
	public static String movePicVarMode() { return "1"; }
	public static String msgKey() { return "msg"; }
	public static String msgLabel() { return ", msg="; }
	/**
	 * The mulFile getters and their nextFile counterparts return identical values pair by pair,
	 * e.g. "res/" + a + "/" + b for paths.
	 */
	public static String mulFileErrorMessage() { return "error"; }
	public static String mulFileErrorTag() { return "down"; }
	public static String mulFileMd5Prefix() { return "md5="; }
	public static String mulFileNameLogPrefix() { return "name="; }
	public static String mulFileNullMessage() { return "no connection"; }
	public static String mulFileNullTag() { return "down"; }
	public static String mulFilePathPrefix() { return "res/"; }
	public static String mulFilePathSeparator() { return "/"; }
	public static String mulFileTag() { return "down"; }
	public static String mulFileUrlLogMiddle() { return " "; }
	public static String mulFileUrlLogPrefix() { return "url="; }
	public static String mulFileUrlLogTag() { return "down"; }
	public static String nameKey() { return "name"; }
	public static String newListDownDes() { return "-"; }
	public static String newListSpeed() { return "0KB"; }
	public static String nextFileErrorMessage() { return "error"; }
	public static String nextFileErrorTag() { return "down"; }
	public static String nextFileNameLogPrefix() { return "name="; }
	public static String nextFileNullMessage() { return "no connection"; }
	public static String nextFileNullTag() { return "down"; }
	public static String nextFilePathPrefix() { return "res/"; }
	public static String nextFilePathSeparator() { return "/"; }
	public static String nextFileUrlLogMiddle() { return " "; }
	public static String nextFileUrlLogPrefix() { return "url="; }
	public static String nextFileUrlLogTag() { return "down"; }
	public static String noticeButton() { return "OK"; }
	public static String noticeMessage() { return "Message"; }
	public static String noticeTitle() { return "Notice"; }
	public static String onCreateLog() { return "create"; }
	public static String opKey() { return "op"; }
	public static String overlayAssetName() { return "mall3_done.png"; }
	public static String pairPrefix() { return ""; }
	/**
	 * With taskPathPrefix this gives names such as "task/" + id + ".task".
	 */
	public static String pathSuffix() { return ".task"; }
	public static String picPathBigKey() { return "picPathBig"; }
	public static String picPathBigLabel() { return ", picPathBig="; }
	public static String picPathBigSuffix() { return ""; }
	public static String picPathKey() { return "picPath"; }
	public static String picPathLabel() { return ", picPath="; }
	public static String priceKey() { return "price"; }
	public static String priceLabel() { return ", price="; }
	public static String quickPlayLogTag() { return "quick"; }
	public static String quickPlayLogValue() { return "1"; }
	public static String quickRunKeyword() { return "1"; }
	public static String reBoxNegativeText() { return "Cancel"; }
	public static String reBoxPositiveText() { return "OK"; }
	public static String readGameCacheLabel() { return ", readGameCache()="; }
	/**
	 * Equals writeMarker, so a file written with one marker is recognized by a reader that checks
	 * the other.
	 */
	public static String readMarker() { return "OGETSK"; }
	public static String recSaveDir() { return "recsave"; }
	public static String recordDownDes() { return "-"; }
	public static String recordSpeed() { return "0KB"; }
	public static String rectElseKeyword() { return "1"; }
	public static String rectKeyword() { return "1"; }
	/**
	 * "," has no regex meaning. "0,0,100,50" splits into four fields.
	 */
	public static String rectSeparator() { return ","; }
	public static String rememberElseValue() { return "1"; }
	public static String rememberKeyword() { return "flower"; }
	public static String replayBackImageRoot() { return "graphic/background/"; }
	public static String replayLogPrefix() { return "y="; }
	public static String replayLogTag() { return "replay"; }
	/**
	 * Four alternatives: a letter code with bracket argument, a backslash with any non-"["
	 * character, a "#s[", "#v[" or "#i[" opener, or a lone "]". Removing all matches from
	 * "#s[\c[1]Hi]" leaves "Hi".
	 */
	public static String replayTagPattern() { return "\\\\[a-zA-Z]\\[[^\\]]*\\]|\\\\[^\\[]|#[svi]\\[|\\]"; }
	public static String rereadFileName() { return "down.log"; }
	public static String resetGameName() { return "Game"; }
	public static String saveButtonTag() { return "save"; }
	public static String secondMenuButtonTag() { return "load"; }
	public static String sixthMenuButtonTag() { return "close"; }
	public static String sizeKey() { return "size"; }
	public static String sizeLabel() { return ", size="; }
	public static String subTypeKeyword3() { return "mode"; }
	/**
	 * Separator for sub-type text such as "mode:2", split at ":".
	 */
	public static String subTypeSeparator() { return ":"; }
	public static String suffixWhenFalse() { return ""; }
	public static String suffixWhenTrue() { return ""; }
	public static String superToStringLabel() { return ", toString()="; }
	public static String taskAddedMessage() { return "task added"; }
	public static String taskPathPrefix() { return "task/"; }
	public static String textKey() { return "text"; }
	public static String thirdMenuButtonTag() { return "backlog"; }
	/**
	 * With maxMemLabel and freeMemLabel it forms text like "max=256 total=64 free=10". Only the
	 * first label has no leading space.
	 */
	public static String totalMemLabel() { return " total="; }
	public static String touchMarker() { return "touch"; }
	/**
	 * Four hyphens, unlike the single "-" that emptyReplayLine returns.
	 */
	public static String trailingLineMarker() { return "----"; }
	public static String tvFlagValue() { return "1"; }
	public static String type4ElseValue() { return "1"; }
	public static String type4Marker() { return "value"; }
	public static String type4Value() { return "1"; }
	public static String updateTimeLineKey() { return "updateTime"; }
	public static String updateTimeLineLabel() { return ", updateTimeLine="; }
	public static String useBitmapLabel() { return ", UseBitmap()="; }
	public static String userNameKey() { return "userName"; }
	public static String valueKey() { return "value"; }
	public static String varElseValue() { return "1"; }
	public static String varsKey() { return "vars"; }
	public static String verKey() { return "ver"; }
	public static String verLabel() { return ", ver="; }
	public static String widthSample() { return "A"; }
	public static String wordNumKey() { return "wordNum"; }
	public static String wordNumLabel() { return ", wordNum="; }
	public static String writeCacheSuffix() { return ".cache"; }
	public static String writeFileName() { return "down.log"; }
	public static String writeLogPrefix() { return "write: "; }
	public static String writeLogTag() { return "task"; }
	/**
	 * Same six-character marker as readMarker. Changing either one alone makes previously written
	 * task files unreadable.
	 */
	public static String writeMarker() { return "OGETSK"; }
}
