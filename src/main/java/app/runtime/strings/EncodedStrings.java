// String holder: values read by its callers.
// The field names and the descriptor follow Mall3GuiData's schema.
package app.runtime.strings;

public final class EncodedStrings {
	public static String descriptorPart0() { return "\n\u000eMall3Gui.proto\"-\n\u0007M3Image\u0012\f\n\u0004name\u0018\u0001 \u0002(\t\u0012\t\n\u0001x\u0018\u0002 \u0002(\u0005\u0012\t\n\u0001y\u0018\u0003 \u0002(\u0005\"D\n\bM3ImageX\u0012\f\n\u0004name\u0018\u0001 \u0002(\t\u0012\t\n\u0001x\u0018\u0002 \u0002(\u0005\u0012\t\n\u0001y\u0018\u0003 \u0002(\u0005\u0012\t\n\u0001w\u0018\u0004 \u0002(\u0005\u0012\t\n\u0001h\u0018\u0005 \u0002(\u0005\",\n\bM3Button\u0012\n\n\u0002id\u0018\u0001 \u0002(\u0005\u0012\t\n\u0001x\u0018\u0002 \u0002(\u0005\u0012\t\n\u0001y\u0018\u0003 \u0002(\u0005\"\u00c4\u0001\n\bM3Detail\u0012\u000b\n\u0003bkg\u0018\u0001 \u0002(\t\u0012\u001d\n\nbtnConfirm\u0018\u0002 \u0002(\u000b2\t.M3Button\u0012\u001c\n\tbtnCancel\u0018\u0003 \u0002(\u000b2\t.M3Button\u0012\u0014\n\fshowItemName\u0018\u0004 \u0002(\b\u0012\r\n\u0005nameX\u0018\u0005 \u0002(\u0005\u0012\r\n\u0005nameY\u0018\u0006 \u0002(\u0005\u0012\r\n\u0005descX\u0018\u0007 \u0002(\u0005\u0012\r\n\u0005descY\u0018\b \u0002(\u0005\u0012\r\n\u0005descW\u0018\t \u0002(\u0005\u0012\r\n\u0005descH\u0018\n \u0002(\u0005\"0\n\tM3ItemVal\u0012\n\n\u0002id"; }
	public static String m3ButtonFieldName0() { return "Id"; }
	public static String m3ButtonFieldName1() { return "X"; }
	public static String m3ButtonFieldName2() { return "Y"; }
	public static String m3DetailFieldName0() { return "Bkg"; }
	public static String m3DetailFieldName1() { return "BtnConfirm"; }
	public static String m3DetailFieldName2() { return "BtnCancel"; }
	public static String m3DetailFieldName3() { return "ShowItemName"; }
	public static String m3DetailFieldName4() { return "NameX"; }
	public static String m3DetailFieldName5() { return "NameY"; }
	public static String m3DetailFieldName6() { return "DescX"; }
	public static String m3DetailFieldName7() { return "DescY"; }
	public static String m3DetailFieldName8() { return "DescW"; }
	public static String m3DetailFieldName9() { return "DescH"; }
	public static String m3ImageFieldName0() { return "Name"; }
	public static String m3ImageFieldName1() { return "X"; }
	public static String m3ImageFieldName2() { return "Y"; }
	public static String m3ImageXFieldName0() { return "Name"; }
	public static String m3ImageXFieldName1() { return "X"; }
	public static String m3ImageXFieldName2() { return "Y"; }
	public static String m3ImageXFieldName3() { return "W"; }
	public static String m3ImageXFieldName4() { return "H"; }
	public static String m3ItemFieldName0() { return "Name"; }
	public static String m3ItemFieldName1() { return "Desc"; }
	public static String m3ItemFieldName10() { return "BtnY"; }
	public static String m3ItemFieldName11() { return "Show"; }
	public static String m3ItemFieldName12() { return "ShowBkg"; }
	public static String m3ItemFieldName13() { return "Vals"; }
	public static String m3ItemFieldName2() { return "Bkg"; }
	public static String m3ItemFieldName3() { return "FontSize"; }
	public static String m3ItemFieldName4() { return "FontColor"; }
	public static String m3ItemFieldName5() { return "NameX"; }
	public static String m3ItemFieldName6() { return "NameY"; }
	public static String m3ItemFieldName7() { return "Type"; }
	public static String m3ItemFieldName8() { return "Btn"; }
	public static String m3ItemFieldName9() { return "BtnX"; }
	public static String m3ItemValFieldName0() { return "Id"; }
	public static String m3ItemValFieldName1() { return "Op"; }
	public static String m3ItemValFieldName2() { return "Val"; }
	public static String m3MallFieldName0() { return "Uuid"; }
	public static String m3MallFieldName1() { return "Bkg"; }
	public static String m3MallFieldName10() { return "ShowItemName"; }
	public static String m3MallFieldName11() { return "ShowItemImage"; }
	public static String m3MallFieldName12() { return "Items"; }
	public static String m3MallFieldName2() { return "Half"; }
	public static String m3MallFieldName3() { return "Exit"; }
	public static String m3MallFieldName4() { return "MsgX"; }
	public static String m3MallFieldName5() { return "MsgY"; }
	public static String m3MallFieldName6() { return "MsgSize"; }
	public static String m3MallFieldName7() { return "MsgColor"; }
	public static String m3MallFieldName8() { return "Detail"; }
	public static String m3MallFieldName9() { return "SellArea"; }
}
