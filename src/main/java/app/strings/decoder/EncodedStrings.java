// String holder: values read by its callers.
// The TextToTemp arguments are StringDecoder.StringTable's markup tags.
package app.strings.decoder;

/**
 * Every getter returns a constant. The four groups of three TextToTemp arguments are identical:
 * "[", "]" and "\s".
 */
public final class EncodedStrings {
	public static String choiceBackgroundPrefix() { return "graphic/system/"; }
	public static String choiceImagePrefix() { return "graphic/button/"; }
	public static String choiceTouchImagePrefix() { return "graphic/button/"; }
	public static String controlC8Text() { return " "; }
	public static String customAttrSeparator() { return ","; }
	public static String customImagePrefix() { return "graphic/button/"; }
	public static String customTextFlag() { return "1"; }
	public static String customTouchImagePrefix() { return "graphic/button/"; }
	/**
	 * The opening and closing brackets bound a tag, and the third argument is a whitespace class.
	 */
	public static String inlineTempFirstArg() { return "["; }
	public static String inlineTempSecondArg() { return "]"; }
	/**
	 * The Java literal holds backslash-s, which as a regex matches one whitespace character such
	 * as a space or tab.
	 */
	public static String inlineTempThirdArg() { return "\\s"; }
	public static String stringTempFirstArg() { return "["; }
	public static String stringTempSecondArg() { return "]"; }
	public static String stringTempThirdArg() { return "\\s"; }
	/**
	 * Matches a bare LF or a CRLF pair, so both line-ending styles are handled the same way.
	 */
	public static String textReplacePattern() { return "\r?\n"; }
	/**
	 * In String.replaceAll this replacement yields a literal backslash followed by n, so "a\r\nb"
	 * becomes the single line a\nb.
	 */
	public static String textReplacement() { return "\\\\n"; }
	/**
	 * The "^" anchors the match at the start, so "x/graphic/system/a" does not match. The paired
	 * prefix is the same text without the anchor.
	 */
	public static String timeBarFirstPattern() { return "^graphic/system/"; }
	public static String timeBarFirstPrefix() { return "graphic/system/"; }
	public static String timeBarSecondPattern() { return "^graphic/system/"; }
	public static String timeBarSecondPrefix() { return "graphic/system/"; }
	public static String varExTempFirstArg() { return "["; }
	public static String varExTempSecondArg() { return "]"; }
	public static String varExTempThirdArg() { return "\\s"; }
	public static String varTempFirstArg() { return "["; }
	public static String varTempSecondArg() { return "]"; }
	public static String varTempThirdArg() { return "\\s"; }
}
