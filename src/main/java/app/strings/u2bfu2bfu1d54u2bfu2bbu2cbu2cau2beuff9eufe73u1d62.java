// String holder: values read by its callers.
// The Pandora markers are the asset names the add-on activities open; the Goldfinger separators and the XSFile thumbnail
// prefixes and suffixes come in pairs of one value; YRnIS... shares its value with encoded.EncodedStrings.classNamePart.
package app.strings;

/**
 * Every method is static, takes no arguments and returns the same string literal on each call, so
 * there is no state and calls can come in any order. Many values repeat under several names:
 * "save/slot" and ".jpg" are each returned by eight methods, "graphic/button/" by four, "OK" by
 * three, and ":", "=", " - ", "doors.txt", "vars.txt" and "mall3.bin" by two each. Changing one
 * method affects only its own callers, not the others that return the same text.
 */
public final class u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62 {
	public static String BAKJBʽʿיˈˉﹳᵔᴵיˑٴʿˈʿˑʼʽٴˆʽﹳʼˆʿPgsvV() { return "doors.txt"; }
	/**
	 * Ends in a slash, so a name appended to it forms a path in that folder; TipsV, DBWcx and
	 * kpiHx return the same text.
	 */
	public static String CfNBvˆᴵﾞʻʼᐧﾞˋـᵔʾʽᐧʾﾞﾞᵔNyEub() { return "graphic/button/"; }
	public static String DBWcxיˉˏʽˈʿˈᴵᵎˈˈᐧـˏˏˏJbvto() { return "graphic/button/"; }
	/**
	 * A file extension with its leading dot, to be appended after a name; seven other methods here
	 * return the same.
	 */
	public static String DdOEZʿﾞᵢٴˋﹳﹶʾﾞˈˈʻᵔˆיᴵlWYMH() { return ".jpg"; }
	public static String EFKqNˋיᵔˋˎᵢˉʻﹶʻᵔˋᵔⁱˉﹳٴᵎˎZcLkv() { return "OK"; }
	/**
	 * Has no trailing separator, so an appended number runs straight on: "save/slot" plus 2 gives
	 * "save/slot2".
	 */
	public static String EaIcvﹶˈˏיˊᵢٴⁱⁱᵎיﹶXNPZl() { return "save/slot"; }
	public static String FWJkMᵢˎˆᵎᵔʽﹶﹶٴᵢـʻˊٴLTWKE() { return ":"; }
	public static String GRpMCˎˆˏˉˉﾞˎᵢʽיʾʽymFxQ() { return "OK"; }
	public static String GWXMVﾞˋˊᵎﾞᐧʼᐧvWfKH() { return "close"; }
	public static String GyOJpʾיʿᐧٴᵎˆˆˊˑﾞᵔʼʿˊˈﹶٴˎٴˋʾᵎJWIxP() { return "Notice"; }
	public static String IQqfrᴵᐧﾞᵔייـᴵʾᐧᐧˉˑᴵﹶˈˉⁱNtvMo() { return "="; }
	public static String JsZaWʾˉⁱᵎʻﹶʽʼiGbeP() { return "graphic/background/"; }
	public static String KhZIYᐧᵎٴـⁱᵔˉʾᵔᵔﹶʻᵔᵎˎיﹳﾞDQYeb() { return "save/slot"; }
	public static String LGzTPˎʼﾞˆʾˑⁱˊᐧᴵᴵⁱᵢـﾞⁱMZDkw() { return "doors.txt"; }
	public static String OFIhcˋᐧˉﹶˎˏˋᵎˆﾞʼVlnev() { return "save/slot"; }
	public static String PaTnbˎיˈˑᵎᵔﾞᴵﹳˎʼᵔⁱᵎˆʿˉoUPYZ() { return ":"; }
	public static String PzsknʾᐧᵔﹶʿᵎˈˎﹳיˊˏʽˊˈˎˉˋˆʽjahBJ() { return "Deleted"; }
	public static String QSCrhᴵᴵˊᐧˋʿᴵʻـˆˈـᵔʾˊᐧⁱﹳFnyaf() { return "#"; }
	public static String SVKuuᵔᐧˈٴˋʾˊיـᵔˊⁱʽʿˑᵔיᵎugBBR() { return "save/slot"; }
	public static String ScjDpʽﹳʿˈʽˈיˈᵎˏᴵʾˏˋˈˈˉˏᵎˉFHsXB() { return "vars.txt"; }
	public static String SoKzqﹶיˋˈˈˈᵎˆᵢˋˏᵢﹳʽʽʾʾʿˑTTvqQ() { return "Right"; }
	public static String TipsVᵎˎᵢˊʻʼⁱʾˊﾞʽﹳˊˏʻʼᵔﾞmYjHt() { return "graphic/button/"; }
	public static String UTZCaˏⁱיˋˋᵔﹶᴵᐧˎˏﹶᴵˆﾞˏʻـⁱʿScgpv() { return " - "; }
	public static String VDHjqˈʼˆʽـʿˉʾיʾᵎﹳxcyhw() { return "vars.txt"; }
	public static String VHaoyᐧـᵢⁱᵎˆᵔᵎﹳﹶﹳᵎᵢᵔˎˉEXzmI() { return "Left"; }
	public static String VeLbmˋﹶיᵎˉיᴵˑˑˑﹳᵎˏˉˆˊʼᵎʽיʽﾞJuNHy() { return ""; }
	public static String WldfUﹳʻᵎˑـˋˉᵢʽˏـˑٴᴵⁱיˑﹳpsNWQ() { return ".jpg"; }
	public static String YRnISـʽˈˊʻˏﾞٴיᵢﾞٴkBSXo() { return "sehun."; }
	public static String ZGPBYʿـˈˏˑﹶﹳⁱⁱʾﹶᵎﹶـˎיbbOun() { return "file/flower.png"; }
	public static String ZwlCeᵢˈٴᵢⁱʻﹶˋˋˆʼʻˎᵢˑjGkMl() { return "mall3.bin"; }
	public static String cGPCUـˉʾˈᵢˉﾞʾˆʼˏˊᴵKcdoV() { return "save/slot"; }
	public static String ckepiᐧˆˑⁱˋˏᵎˉʿٴⁱAvKJe() { return ".jpg"; }
	public static String evImVˆˉﾞٴᐧʾʼˏﾞˑˋʻⁱـˈᴵXSjOH() { return "mall2.json"; }
	public static String ilqpYˎʻᵎᵔʿٴﹶˎⁱʾـʼGNPJM() { return "="; }
	public static String jlWFiᐧˆʽˎᵎˊʼـﹳʻˑᵢhVHtO() { return "Saved"; }
	public static String jwMOeﾞˋʼˉᐧˏʿˏSprrd() { return "graphic/title/"; }
	public static String kpiHxʻﹶˎˋᵢʽﾞˉˏٴˊﾞﾞʻCBAsj() { return "graphic/button/"; }
	public static String mOsltﹳʽʻʾᵔˏᐧᵔˈʼᵎˆˏــˎZhCXI() { return ".jpg"; }
	public static String mhjHVʾˋˈʽـᵢʻˑﾞʾٴˎEdlwp() { return ".jpg"; }
	public static String mmOGLʿיـʻʿﹳˋʾˎיﹶˋˎٴʻⁱᐧٴᵔˑᵢﹳˋˉˉˈpoJLr() { return "save/slot"; }
	public static String nGvmQﹶʻˑᵔᵎˎCrLXM() { return "mall3.bin"; }
	/**
	 * Ends with a dot, as YRnIS does, so appended text follows as the next dotted segment.
	 */
	public static String onbFdᐧʿʼˈᵔʼʼˈᵔˉʼʽˆٴˋˈˑˎˋʾIgTFG() { return "org."; }
	public static String pMFCMʻⁱـˆٴʽˎᐧﾞᵢʿᵎʻᵔBjhKO() { return ".jpg"; }
	public static String pzzhVᵔˑᵎˎʽʿˏʾˎⁱʿﹳˋˎngbfa() { return "save/slot"; }
	/**
	 * The last part of the "save/slot" value on its own, without the folder.
	 */
	public static String qclXxᵢᵎʻᴵʾﹳˎⁱˋʾgzkKG() { return "slot"; }
	public static String saErRᵎᵢˏʾـᐧˏᵎⁱˆﾞʾⁱⁱﹶrEnmw() { return ".jpg"; }
	public static String tqaPzʼﹳᵔᵎˋﹶˊʾᐧᵔˉᴵﹶˆʻﾞʿᵔᵢᐧˏʾˏᐧzMjue() { return "save/slot"; }
	public static String uzWxmﹳᐧˆʼˊˋﾞˈˆˉᵔᐧﹶיʾﾞGdzmG() { return "OK"; }
	/**
	 * Has a space on each side, so joining "a" and "b" with it gives "a - b"; UTZCa returns the
	 * same.
	 */
	public static String wolGTﹳᐧᐧˋˑᵢᵔUPABI() { return " - "; }
	public static String zpGmVᵢﹳﹳﹶˆᵔﹶﾞˑˎˑⁱXfOAp() { return ".jpg"; }
}
