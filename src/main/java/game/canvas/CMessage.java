/*
 * Renders an Android game's dialogue box from several sprites: a background window, a name plate,
 * an optional face picture, and a text layer that is revealed a few characters per frame. Talk
 * takes an argument array, places and fills these sprites, and stores the message in MessageText.
 * The next UpdateMessage call moves that text through Refresh into ShowingText, after TextAnalysis
 * has turned its text codes into single control characters. Each later update() call then consumes
 * ShowingText, drawing glyphs and acting on control characters (waits, colour, pause, variables,
 * scrolling) until WaitPress holds the finished message for a tap or for auto mode. Subtitles
 * (MessageType 1) and timeline items (MessageType 2) use the same drawing path.
 */
package game.canvas;

import android.text.TextUtils;
import android.util.Log;

import es7xa.rt.XColor;
import es7xa.rt.XFont;
import es7xa.rt.XSprite;
import es7xa.rt.XViewport;

import game.data.DMessageBox;
import game.data.DTextAdvance;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import main.rbrs.OBitmap;
import main.rbrs.OColor;
import main.rbrs.XGameValue;
import main.rbrs.XTOFont;

import app.strings.StringDecoder.StringTable;

public class CMessage {
    /**
     * Window number. It is compared with DTextAdvance.position to decide the talking name,
     * advanceCust uses 1 and 2 to put two windows on opposite screen edges, and isClickFinish
     * never reports true for 0.
     */
    public int index;
    public int textYype;
    public XColor teShadowColor;
    /**
     * Reveal mode, reset from XGameValue.ReadSpeed before each character. In the draw loop, 1 to
     * 10 ends a pass after that many characters, any other value up to 100 (including 0) ends it
     * after one character, 101 draws up to each line end and then pauses, and 102 draws until the
     * text runs out or a control code stops it.
     */
    public int SHOWTEXTTYPE = 0;
    /**
     * Per-message extras parsed from Args[16]. It is null when Talk receives fewer than 17
     * arguments, and every use checks for that.
     */
    public DTextAdvance dTextAdvance;
    public XSprite TalkWin;
    public XSprite TalkMsg;
    public XSprite NameWin;
    public XSprite NameMsg;

    public XSprite FaceBorder;
    public XSprite Face;
    /**
     * Copy of the array last passed to Talk. It is set to null when Talk is skipped with no
     * arguments.
     */
    public String[] Args;
    /**
     * Pending message. It is non-empty only between Talk or ShowSubtitle and the Refresh that ends
     * the next UpdateMessage call. Refresh copies it into ShowingText and clears it, which stops a
     * second Refresh.
     */
    public String MessageText;
    /**
     * 0 is the normal box, 1 a running subtitle and 2 a timeline item. Values 1 and 2 force reveal
     * mode 102 in the draw loop.
     */
    public int MessageType;
    public String talkingName = "";
    /**
     * Pixel height of one text line: the current font size for vector fonts, otherwise the
     * measured height of a sample string. LineSpace is derived from it.
     */
    private int LineHeight;
    /**
     * Pen position inside TalkMsg. DrawX excludes FaceOfsX, which is added only when drawing.
     */
    private int DrawX;
    private int DrawY;
    /**
     * Row at which IsNewLineAuto samples the hot-path mask. It changes only on automatic wraps and
     * returns to 0 when the box fills.
     */
    private int TDrawY;
    /**
     * Horizontal shift for text when a face picture sits inside the left side of the window. It is
     * 0 in all other face layouts.
     */
    private int FaceOfsX;
    /**
     * Queue of text still to draw, in control-character form. Each loop pass removes its first
     * character, and the variable codes push their values back onto the front.
     */
    private String ShowingText;
    private int LineSpace;
    private XColor color;
    /**
     * Set once ShowingText has been fully consumed. While it is set, taps, speed reading or the
     * auto countdown end the message.
     */
    private boolean WaitPress;
    private boolean MessageShowing;
    /**
     * Characters left in the current pass when SHOWTEXTTYPE is between 1 and 10.
     */
    private int LoopTime = 0;
    /**
     * Visibility flags saved by MsgboxFadeOut and written back by MsgboxFadeIn. They start false,
     * so a fade-in without an earlier fade-out hides everything.
     */
    private boolean TempBackV;
    private boolean TempDrawV;
    private boolean TempFaceV;
    private boolean TempNamewV;
    private boolean TempNamedV;
    private boolean TempFacebV;
    /**
     * LoadFontReadSpeedSetting sets TempSpeed to 0 in every branch. DrawSpeed is the number of
     * frames added to DrawWait after each pass, and the speed code can change it.
     */
    private int TempSpeed;
    private int DrawSpeed;
    /**
     * State for mode 101: at an automatic wrap the next character is held in preFont (with its
     * width in perWidth) and is drawn at the start of the following pass.
     */
    private boolean FirstFont;
    private int perWidth;
    private String preFont;
    /**
     * Set by the scroll code 211. It blocks drawing until a tap or auto mode scrolls the viewport
     * up one more line, counted by updateLine.
     */
    private boolean autoLinepause;
    private int updateLine;
    /**
     * Line count after which a new line injects a scroll code. It is computed in ReMakerNn and is
     * never below 2.
     */
    private int MaxLine;

    /**
     * Set when speed reading reaches the last visible line. It lets the next automatic wrap
     * continue without checking whether the box has room.
     */
    private boolean JustSpeedRead;
    /**
     * True for vector fonts. It enables mask-based wrapping, scrolling and the line restructuring
     * in ReMakerNn.
     */
    private boolean AutoNewLine;
    private float FontZoom;
    private int NowLine;
    /**
     * Frames still to wait before the next pass. Control codes add to it, and speed reading or a
     * tap clears it.
     */
    private int DrawWait;
    /**
     * Calls left before an auto-mode message closes by itself. It counts down only while WaitPress
     * is set.
     */
    private int AutoWaitCount;
    private boolean FastShowText;
    private DMessageBox data;
    /**
     * Set by the pause code 207. UpdateMessage returns at once until a tap, unless fast mode or
     * speed reading is on.
     */
    private boolean pause;
    /**
     * Sprite inside the text viewport that follows the pen and shows a faded preview of the next
     * character.
     */
    XSprite arrow_text;

    /**
     * Bottom edge of the last drawn line (DrawY + LineHeight). Talk resets it to 0.
     */
    private int DrawHeight;
    /**
     * Scroll bookkeeping: upLines records NowLine when the box first fills, and nowUpLines counts
     * the scrolls already done.
     */
    private int upLines = 0;
    private int nowUpLines = 0;
    private boolean upStart = false;

    /**
     * Clipping and scrolling layer for TalkMsg. Its x and y place the text on screen, and
     * MsgCanvasUp and ShowSubtitle move it.
     */
    public XViewport MsgViewport;


    /**
     * Builds every sprite hidden; nothing shows until Talk. Global settings are read from
     * XGameValue here, except the reveal mode, which the draw loop re-reads for each character.
     */
    public CMessage(int num) {
        this.index = num;
        this.textYype = XGameValue.data.System.textYype;
        this.teShadowColor = XGameValue.data.System.teShadowColor;
        this.MessageType = 0;

        LoadFontReadSpeedSetting();
        DrawSpeed = this.TempSpeed;
        FirstFont = false;

        JustSpeedRead = false;
        AutoNewLine = !XGameValue.IsUserBitmapFont;

        FontZoom = XGameValue.FontZoom;
        data = XGameValue.data.System.MessageBox;

        this.TalkWin = new XSprite(OBitmap.LoadBitamp(new StringBuilder(StringTable.getTalkBackPath()).append(this.data.Talk.backImage).toString()));
        this.TalkWin.x = this.data.Talk.backX;
        // The window is placed from the bottom edge: with GHeight 720, backY 10 and a window 200
        // high, y is 720 - (10 + 200) = 510.
        this.TalkWin.y = es7xa.rt.XVal.GHeight - (this.data.Talk.backY + this.TalkWin.height);
        this.TalkWin.visible = false;

        // A window nearly as tall as the screen needs a taller text canvas for scrolling. With
        // GHeight 720, a window over 570 high gets a 1080-pixel canvas.
        boolean IsBig = this.AutoNewLine && this.TalkWin.height > es7xa.rt.XVal.GHeight - 150;

        // The viewport starts at (2, 2), but its position is replaced a few lines below by the
        // window position plus the text offset.
        this.MsgViewport = new es7xa.rt.XViewport(2, 2, es7xa.rt.XVal.GWidth, IsBig ? (int) (es7xa.rt.XVal.GHeight * 1.5) : es7xa.rt.XVal.GHeight);
        this.MsgViewport.setZ(2000);

        this.TalkMsg = new es7xa.rt.XSprite(es7xa.rt.XBitmap.CBitmap(es7xa.rt.XVal.GWidth, IsBig ? (int) (es7xa.rt.XVal.GHeight * 1.5) : es7xa.rt.XVal.GHeight), this.MsgViewport);
        this.MsgViewport.x = this.TalkWin.x + this.data.Talk.textX;
        this.MsgViewport.y = this.TalkWin.y + this.data.Talk.textY;

        this.TalkMsg.paint.setTextSize(XGameValue.data.System.FontSize);
        this.TalkMsg.visible = false;

        this.LineHeight = this.AutoNewLine ? XGameValue.CurFontSize : XGameValue.font.GetHeight(StringTable.getLineHeightSample());
        // One and a half line heights per row: a 24-pixel line gives a 36-pixel step between rows.
        this.LineSpace = (int) (this.LineHeight * 1.5);

        this.NameWin = new 	XSprite(OBitmap.LoadBitamp(new StringBuilder(StringTable.getNameBackPath()).append(this.data.Name.backImage).toString()));

        this.NameWin.x = this.TalkWin.x + this.data.Name.backX;
        this.NameWin.y = this.TalkWin.y + this.data.Name.backY;
        this.NameWin.visible = false;

        // Both sizes are raised to at least 1 so that CBitmap for NameMsg gets a positive size
        // even when the name background image is empty.
        if (this.NameWin.width <= 0) {
            this.NameWin.width = 1;
        }
        if (this.NameWin.height <= 0) {
            this.NameWin.height = 1;
        }
        this.NameMsg = new es7xa.rt.XSprite(es7xa.rt.XBitmap.CBitmap(this.NameWin.width, this.NameWin.height));
        this.NameMsg.x = this.NameWin.x + this.data.Name.textX;
        this.NameMsg.y = this.NameWin.y + this.data.Name.textY;
        this.NameMsg.visible = false;

        // FaceBorder exists only when the box data asks for a face frame. Dispose, SetLevel and
        // the fade methods check it for null.
        if (this.data.FaceInMessageBox()) {
            this.FaceBorder = new XSprite(OBitmap.LoadBitamp(new StringBuilder(StringTable.getFaceBorderPath()).append(this.data.Talk.FaceBorderImage).toString()));
            this.FaceBorder.visible = false;
        }
        // 32 by 32 placeholder. Talk disposes this bitmap and loads the real face picture whenever
        // a face is shown.
        this.Face = new XSprite(es7xa.rt.XBitmap.CBitmap(32, 32));
        this.Face.visible = false;

        this.ShowingText = "";
        this.MessageText = "";
        this.MessageShowing = false;
        this.NowLine = 0;

        this.color = XGameValue.data.System.FontTalkColor;

        if (!XGameValue.IsUserBitmapFont) {
            XGameValue.hotPath.ScaleHotPath(XGameValue.hotPath.OneWidth, XGameValue.hotPath.OneHeight * XGameValue.FontZoom, this.NameWin.width, this.NameWin.height);
        }
        // Added to the message viewport so that it scrolls and clips with the text. It starts
        // fully transparent.
        this.arrow_text = new es7xa.rt.XSprite(es7xa.rt.XBitmap.CBitmap(32, 32), this.MsgViewport);
        this.arrow_text.opacity = 0;
    }

    /**
     * Casts the code to a char, so 200 yields 'È', the first of the characters that UpdateMessage
     * and MadeString switch on.
     */
    private static String CharToAScII(int charValue) {
        return String.valueOf((char) charValue);
    }

    /**
     * Decides whether text must wrap before the given x position. Past the screen width minus the
     * window x minus 100 it always wraps. Inside that limit it wraps only when the hot-path mask
     * pixel at (textNowWidth, TDrawY) is opaque white and the text does not match the text
     * pattern. Any exception, such as a position outside the mask bitmap, means no wrap.
     */
    private boolean IsNewLineAuto(String text, int textNowWidth) {
        try {
            if (textNowWidth <= (es7xa.rt.XVal.GWidth - this.TalkWin.x - 100)) {
                int pixels = XGameValue.hotPath.ofontBitmap.getPixel(textNowWidth, this.TDrawY);
                int endColor = new OColor(255, 255, 255, 255).GetColor();

                if (pixels != endColor) {
                    return false;
                }
                if (Pattern.matches(StringTable.getTextPattern(), text)) {
                    return false;
                }
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Maps ReadSpeed 0, 1 and 2 to reveal modes 102, 101 and 2; any other value gives mode 0.
     * TempSpeed is 0 in every case.
     */
    private void LoadFontReadSpeedSetting() {
        if (XGameValue.ReadSpeed == 0) {
            this.SHOWTEXTTYPE = 102;
            this.TempSpeed = 0;
        } else if (XGameValue.ReadSpeed == 1) {
            this.SHOWTEXTTYPE = 101;
            this.TempSpeed = 0;
        } else if (XGameValue.ReadSpeed == 2) {
            this.SHOWTEXTTYPE = 2;
            this.TempSpeed = 0;
        } else {
            this.SHOWTEXTTYPE = 0;
            this.TempSpeed = 0;
        }
    }

    /**
     * Expands control-coded text into plain text. Variable codes become their values, string codes
     * are expanded recursively, new lines become the new-line text, and colour codes are dropped
     * when Type is 0 but kept with their parameter otherwise. Other control characters are copied
     * unchanged.
     */
    public static String MadeString(String originalString, int MadeType, int Type) {
        // Recursion guard: calls start with MadeType 0 and each string code adds 1, so the
        // nineteenth nested level returns an empty string instead of expanding further.
        if (MadeType + 1 >= 20) {
            return "";
        }
        String ShowingText = TextAnalysis(originalString);
        String ps = "";

        // Takes one character per pass. Parameter-taking codes also consume their parameter from
        // ShowingText through TextToTemp.
        while (ShowingText.length() > 0) {
            String str = ShowingText.substring(0, 1);
            ShowingText = ShowingText.substring(1, ShowingText.length());

            char SubChar = str.toCharArray()[0];
            switch (SubChar) {
                case 'È': {//new line
                    ps = new StringBuilder(ps).append(StringTable.getNewLineText()).toString();
                    break;
                }
                case 'Ê': {//color tag
                    String[] temp = TextToTemp(ShowingText, StringTable.getColorOpenTag(), StringTable.getColorEndTag(), StringTable.getColorEndRegex());
                    ShowingText = temp[1];
                    if (Type != 0) {
                        ps = new StringBuilder(ps).append(temp[0]).toString();
                    }
                    break;
                }
                case 'Ð': {//variables
                    String[] ts = TextToTemp(ShowingText, StringTable.getValueOpenTag(), StringTable.getValueCloseTag(), StringTable.getValueTagRegex());
                    ShowingText = ts[1];
                    // Indexes are 1-based, so a parameter of 1 reads variable 0. A non-numeric
                    // parameter throws NumberFormatException, which this method does not catch.
                    int Num = Integer.valueOf(ts[0]).intValue();
                    ps = new StringBuilder(ps).append(XGameValue.system.vars.GetVar(Num - 1)).toString();
                    break;
                }
                case 'Ñ': {//extended variables
                    String[] ts = TextToTemp(ShowingText, StringTable.getIndexOpenTag(), StringTable.getIndexCloseTag(), StringTable.getIndexRegex());
                    ShowingText = ts[1];
                    int Num = Integer.valueOf(ts[0]).intValue();
                    ps = new StringBuilder(ps).append(XGameValue.system.varsEx.GetVar(Num - 1)).toString();
                    break;
                }
                case 'Ò': {//string
                    String[] ts = TextToTemp(ShowingText, StringTable.getMadeStringOpenTag(), StringTable.getNameEndTag(), StringTable.getNameEndRegex());
                    ShowingText = ts[1];
                    int Num = Integer.valueOf(ts[0]).intValue();
                    // A string variable may itself hold codes, so its text is run through
                    // MadeString again, one level deeper and with the same Type.
                    ps = new StringBuilder(ps).append(MadeString(XGameValue.system.string.GetString(Num - 1), MadeType + 1, Type)).toString();
                    break;
                }
                default: {//plain text
                    ps = new StringBuilder(ps).append(str).toString();
                    break;
                }
            }
        }
        // Type 215, used for speaker names, keeps backslashes. Every other Type turns them into
        // forward slashes.
        if (Type != 215) {
            ps = ps.replace('\\', '/');
        }
        return ps;
    }

    /**
     * Scrolls the text up by whole rows over a duration argument of 5: with LineSpace 36 and
     * updateLine 3, the viewport slides to y = -108.
     */
    private void MsgCanvasUp() {
        this.MsgViewport.ShiftingTo(this.TalkMsg.x, -(this.LineSpace * this.updateLine), 5);
    }

    /**
     * Prepares text for automatic wrapping. With the window hidden (a subtitle) it only sets the
     * base font size. Otherwise it scales the size by FontZoom, rewrites tags, splits the text
     * into lines to set MaxLine, and joins the pieces back together without separators, so the
     * wrap mask decides where lines end.
     */
    private String ReMakerNn(String str) {
        if (!this.TalkWin.visible) {
            this.TalkMsg.paint.setTextSize(XGameValue.data.System.FontSize);
        } else {
            this.TalkMsg.paint.setTextSize(XGameValue.data.System.FontSize * this.FontZoom);

            str = str.replaceAll(StringTable.getTagRegex(), StringTable.getTagReplacement());
            String[] da = str.split(StringTable.getLineSplitRegex());
            if (da.length > 0) {
                // Four pieces give MaxLine 3. One or two pieces give MaxLine 2.
                this.MaxLine = da.length > 2 ? da.length - 1 : 2;

                String sa = "";
                for (int i = 0; i < da.length - 1; i++) {
                    sa = new StringBuilder(sa).append(da[i]).toString();
                }
                str = new StringBuilder(sa).append(da[da.length - 1]).toString();
            }
        }
        return str;
    }

    /**
     * Starts drawing a new message: it resets the pen, the scroll state and the canvas, then logs
     * the raw text to the replay list. It converts the text into ShowingText and clears
     * MessageText, which is what makes the following update() calls draw it.
     */
    private void Refresh() {
        this.MsgViewport.oy = 0;
        this.DrawX = 0;
        this.DrawY = 0;
        this.TDrawY = 0;
        this.DrawWait = 0;
        this.NowLine = 0;
        this.TalkMsg.y = 0;

        this.WaitPress = false;
        this.ShowingText = "";



        this.updateLine = 0;
        this.nowUpLines = 0;
        this.upLines = 0;
        this.upStart = false;

        // The canvas must be cleared before ShowingText is filled, or the previous message would
        // remain under the new one.
        this.TalkMsg.clearBitmap();

        this.color = XGameValue.data.System.FontTalkColor;
        XGameValue.system.replay.Add(this.MessageText);
        XGameValue.system.replay.Add(StringTable.getReplaySeparator());
        this.ShowingText = new String(this.MessageText);
        if (this.AutoNewLine) {
            // ReMakerNn must run before TextAnalysis because it works on the raw text codes.
            this.ShowingText = ReMakerNn(this.ShowingText);
        }
        this.ShowingText = TextAnalysis(this.ShowingText);
        this.MessageText = "";
    }

    /**
     * Shows text that slides across the screen without the box. args[1] is the slide duration,
     * args[2] and args[3] hold the start and end alignment codes, and args[4] and args[5] hold
     * explicit offsets for alignment code 3.
     */
    private void ShowSubtitle(String[] args, String TalkString) {
        this.MessageText = TalkString;
        this.TalkMsg.visible = true;

        int Timer = getNum(args[1]);
        int Width = getSubTitleWidth(TalkString);
        String[] s1 = args[2].split(StringTable.getStartAlignSplit());
        String[] s2 = args[3].split(StringTable.getEndAlignSplit());
        String[] m1 = args[4].split(StringTable.getStartOffsetSplit());
        String[] m2 = args[5].split(StringTable.getEndOffsetSplit());

        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;

        // Horizontal code 0 aligns left, 1 centres, 2 aligns right and 3 uses the offset. With
        // GWidth 1280 and a width of 400, code 1 gives x = 440. Unknown codes leave x at 0.
        switch (getNum(s1[0])) {
            case 0: {
                x1 = 0;
                break;
            }
            case 1: {
                x1 = (es7xa.rt.XVal.GWidth - Width) / 2;
                break;
            }
            case 2: {
                x1 = es7xa.rt.XVal.GWidth - Width;
                break;
            }
            case 3: {
                x1 = getNum(m1[0]);
                break;
            }
        }

        // Vertical code 2 puts y at the screen height, so the text starts just below the visible
        // area. Vertical codes do not use the text height.
        switch (getNum(s1[1])) {
            case 0: {
                y1 = 0;
                break;
            }
            case 1: {
                y1 = (es7xa.rt.XVal.GHeight / 2);
                break;
            }
            case 2: {
                y1 = es7xa.rt.XVal.GHeight;
                break;
            }
            case 3: {
                y1 = getNum(m1[1]);
                break;
            }
        }

        switch (getNum(s2[0])) {
            case 0: {
                x2 = 0;
                break;
            }
            case 1: {
                x2 = (es7xa.rt.XVal.GWidth - Width) / 2;
                break;
            }
            case 2: {
                x2 = es7xa.rt.XVal.GWidth - Width;
                break;
            }
            case 3: {
                x2 = getNum(m2[0]);
                break;
            }
        }

        switch (getNum(s2[1])) {
            case 0: {
                y2 = 0;
                break;
            }
            case 1: {
                y2 = (es7xa.rt.XVal.GHeight / 2);
                break;
            }
            case 2: {
                y2 = es7xa.rt.XVal.GHeight;
                break;
            }
            case 3: {
                y2 = getNum(m2[1]);
                break;
            }
        }

        this.MessageText = TalkString;

        this.MessageShowing = true;

        this.MsgViewport.x = x1;
        this.MsgViewport.y = y1;

        // This call finds ShowingText empty and only runs Refresh. The slide then moves the
        // viewport while later updates draw the text.
        UpdateMessage(this.FastShowText, false);
        this.MsgViewport.slideTo(x2, y2, Timer);
    }

    // Replaces text codes with single control characters (200-212)
    public static String TextAnalysis(String Mess) {
        String Message = new String(Mess);

        // Replacements run one after another on the growing result, so each later pattern sees the
        // control characters inserted by earlier ones.
        Message = Message.replaceAll(StringTable.getNewLinePattern(), CharToAScII(200));
        Message = Message.replaceAll(StringTable.getNewLineAltPattern(), CharToAScII(200));
        Message = Message.replaceAll(StringTable.getLineBreakPattern(), CharToAScII(212));
        Message = Message.replaceAll(StringTable.getWaitPattern(), new StringBuilder(CharToAScII(201)).append(StringTable.getWaitSuffix()).toString());
        Message = Message.replaceAll(StringTable.getColorPattern(), new StringBuilder(CharToAScII(202)).append(StringTable.getColorSuffix()).toString());
        Message = Message.replaceAll(StringTable.getSpeedPattern(), new StringBuilder(CharToAScII(203)).append(StringTable.getSpeedSuffix()).toString());
        Message = Message.replaceAll(StringTable.getShortWaitPattern(), CharToAScII(204));
        Message = Message.replaceAll(StringTable.getRefreshPattern(), CharToAScII(205));
        Message = Message.replaceAll(StringTable.getTerminatePattern(), CharToAScII(206));
        Message = Message.replaceAll(StringTable.getPausePattern(), CharToAScII(207));
        Message = Message.replaceAll(StringTable.getVarPattern(), new StringBuilder(CharToAScII(208)).append(StringTable.getVarSuffix()).toString());
        Message = Message.replaceAll(StringTable.getVarExPattern(), new StringBuilder(CharToAScII(209)).append(StringTable.getVarExSuffix()).toString());
        Message = Message.replaceAll(StringTable.getStringPattern(), new StringBuilder(CharToAScII(210)).append(StringTable.getStringSuffix()).toString());
        Message = Message.replaceAll(StringTable.getScrollPattern(), CharToAScII(211));

        return Message;
    }

    /**
     * Removes the text codes matched by eleven patterns, so that the length of the result
     * approximates the number of visible characters. getSubTitleWidth relies on this.
     */
    public static String TextAnalysisNull(String Mess) {
        String Message = new String(Mess);

        Message = Message.replaceAll(StringTable.getNullRegex01(), "");
        Message = Message.replaceAll(StringTable.getNullRegex06(), "");
        Message = Message.replaceAll(StringTable.getNullRegex07(), "");
        Message = Message.replaceAll(StringTable.getNullRegex02(), "");

        Message = Message.replaceAll(StringTable.getNullRegex08(), "");
        Message = Message.replaceAll(StringTable.getNullRegex03(), "");

        Message = Message.replaceAll(StringTable.getNullRegex04(), "");
        Message = Message.replaceAll(StringTable.getNullRegex05(), "");
        Message = Message.replaceAll(StringTable.getNullRegex09(), "");
        Message = Message.replaceAll(StringTable.getNullRegex10(), "");
        Message = Message.replaceAll(StringTable.getNullRegex11(), "");
        return Message;
    }

    /**
     * Each round cuts off the span from the start of message up to s2 plus the marker lengths and
     * recurses. Once neither v nor n appears, the remaining tail is returned.
     */
    public static String TextToName(String s1, String s2, String num, String message, String v, String n) {
        if (message.contains(v)) {
            String s0 = message.substring(message.indexOf(s1) + 1, message.indexOf(s2));
            String restString = message.substring(s0.length() + s1.length() + s2.length(), message.length());
            s0 = s0.replaceAll(num, StringTable.getNameReplacement1());
            s0 = s0.replaceAll(StringTable.getNameRegex1(), "");
            s0 = s0.replaceAll(StringTable.getNameRegex4(), StringTable.getNameReplacement4());
            return TextToName(s1, s2, num, restString, v, n);
        }

        if (message.contains(n)) {
            String s0 = message.substring(message.indexOf(s1) + 1, message.indexOf(s2));
            String restString = message.substring(s0.length() + s1.length() + s2.length(), message.length());

            s0 = s0.replaceAll(num, StringTable.getNameReplacement2());
            s0 = s0.replaceAll(StringTable.getNameRegex2(), "");
            s0 = s0.replaceAll(StringTable.getNameRegex3(), StringTable.getNameReplacement3());

            return TextToName(s1, s2, num, restString, v, n);
        }

        return message;
    }

    /**
     * Splits a parameter from the front of str. If s1 and s2 are one character each, at positions
     * 0 and 3, then s0 is characters 1 and 2 and the remainder starts at 4. Element 0 is the
     * cleaned parameter and element 1 is the rest.
     */
    public static String[] TextToTemp(String str, String s1, String s2, String num) {
        String ShowingText = str;
        String s0 = ShowingText.substring(ShowingText.indexOf(s1) + 1, ShowingText.indexOf(s2));
        ShowingText = ShowingText.substring(s0.length() + s1.length() + s2.length(), ShowingText.length());
        s0 = s0.replaceAll(num, StringTable.getParamReplacement());
        return new String[]{s0, ShowingText};
    }

    /**
     * Adds the current text layer to the timeline view, if one exists, after saving the item
     * before the newest one. With index 0 there is nothing to save.
     */
    private void addLifeLineItem(String text, DTextAdvance _dTextAdvance) {
        if (XGameValue.canvas.cLifeLine != null) {
            int index = XGameValue.canvas.cLifeLine.index - 1;
            if (index >= 0) {
                XGameValue.canvas.cLifeLine.talkItems.get(index).sevaItem();
            }
            XGameValue.canvas.cLifeLine.addItem(this.TalkMsg, text, _dTextAdvance);
        }
    }

    /**
     * Applies per-message overrides from dTextAdvance after SetMessagePosition has placed the
     * window. It loads the background image, may move the window for two-window dialogue, and
     * finally applies custom coordinates, which override everything else.
     */
    private void advanceCust(int position) {
        if (this.dTextAdvance != null) {
            if (!this.dTextAdvance.bGShow) {
                this.TalkWin.setBitmap(OBitmap.LoadBitamp(new StringBuilder(StringTable.getDefaultBackPath()).append(this.data.Talk.backImage).toString()));
            } else {
                this.TalkWin.setBitmap(OBitmap.LoadBitamp(new StringBuilder(StringTable.getAdvanceBackPath()).append(this.dTextAdvance.bGPath).toString()));
            }

            // In two-window dialogue the windows take opposite edges. For position 0 (top), window
            // 1 goes to the bottom and window 2 to the top. Position 2 swaps them, and position 1
            // changes nothing.
            if (this.dTextAdvance.douTalkingWin) {
                switch (position) {
                    case 0: {
                        if (this.index == 1) {
                            this.TalkWin.y = es7xa.rt.XVal.GHeight - (this.data.Talk.backY + this.TalkWin.height);
                            break;
                        } else if (this.index == 2) {
                            this.TalkWin.y = this.data.Talk.backY;
                            break;
                        }
                    }
                    case 2: {
                        if (this.index == 1) {
                            this.TalkWin.y = this.data.Talk.backY;
                        } else if (this.index == 2) {
                            this.TalkWin.y = es7xa.rt.XVal.GHeight - (this.data.Talk.backY + this.TalkWin.height);
                        }
                    }
                }
            }

            if (this.dTextAdvance.coordinateCust) {
                this.TalkWin.x = this.dTextAdvance.x;
                this.TalkWin.y = this.dTextAdvance.y;
            }
        }
    }

    /**
     * Returns the prefix of str up to the close marker that balances every open marker seen so
     * far. With two opens before the closes, it returns through the second close. If nothing
     * balances, length stays 0 and the first character is returned. An empty string gives an empty
     * result.
     */
    private String getAnalysis(String str) {
        try {
            int middle = 0;
            int total = 0;
            int length = 0;
            for (int i = 0; i < str.length(); i++) {
                String temp = str.substring(i, i + 1);
                if (temp.equals(StringTable.getOpenMarker())) {
                    middle++;
                } else if (temp.equals(StringTable.getCloseMarker())) {
                    total++;
                    if (middle == total) {
                        length = i;
                        break;
                    }
                }
            }
            length++;
            if (length > str.length()) {
                length = str.length();
            }
            return str.substring(0, length);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Parses a decimal integer and returns 0 for any failure, so "abc" or null gives 0.
     */
    public static int getNum(String content) {
        try {
            return Integer.valueOf(content).intValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Estimates subtitle width as the longest line's visible character count times the width of
     * one sample character. Lines of 10 and 14 characters with a 20-pixel sample give 280.
     */
    private int getSubTitleWidth(String TalkString) {
        int width = 0;
        int charWidth = XGameValue.font.GetWidth(StringTable.getWidthSampleChar());
        String[] data = TalkString.split(StringTable.getSubtitleLineSplit());
        for (String temp : data) {
            int length = TextAnalysisNull(temp).length() * charWidth;
            if (length > width) {
                width = length;
            }
        }
        return width;
    }

    private void stressTalking() {
        if (this.dTextAdvance != null && this.dTextAdvance.talkingMan) {
            XGameValue.canvas.picControl.stressTalking(this.dTextAdvance);
        }
    }

    /**
     * Frees the window, text, name and face sprites and the viewport. The object cannot be used
     * after this call.
     */
    public void Dispose() {
        this.Face.dispose();
        if (this.FaceBorder != null) {
            this.FaceBorder.dispose();
        }


        this.MsgViewport.dispose();

        this.TalkWin.dispose();
        this.TalkMsg.dispose();
        this.NameMsg.dispose();
        this.NameWin.dispose();
    }

    public int GetHeight() {
        return this.TalkWin.height;
    }

    /**
     * Auto mode: finished messages close by themselves after the AutoWaitCount delay.
     */
    public boolean IsAutoNext() {
        return XGameValue.system.autoRun;
    }

    public boolean IsNextMessage() {
        return es7xa.rt.XInput.OnTouchClick();
    }

    /**
     * True while the window is visible or a message is still waiting to be copied in by Refresh.
     */
    public boolean IsShow() {
        return this.TalkWin.visible || this.MessageText.length() > 0;
    }

    public boolean IsShowing() {
        return this.MessageShowing || this.ShowingText.length() > 0;
    }

    /**
     * Speed reading is a long press or the global quick-run flag. It skips waits and shows every
     * character at once.
     */
    public boolean IsSpeedread() {
        return es7xa.rt.XInput.OnTouchLong || XGameValue.system.quickRun;
    }

    public boolean IsTalking() {
        return this.ShowingText.length() > 0;
    }

    public void MsgboxClear() {
        this.NameMsg.clearBitmap();
        this.TalkMsg.clearBitmap();
    }

    /**
     * True when both the text and the name are hidden.
     */
    public boolean MessageTextIsNull() {
        return !this.TalkMsg.visible && !this.NameMsg.visible;
    }

    /**
     * Restores the visibility saved by the last MsgboxFadeOut. Two fade-outs in a row save false
     * the second time, so the box stays hidden.
     */
    public void MsgboxFadeIn() {
        this.TalkWin.visible = this.TempBackV;
        this.TalkMsg.visible = this.TempDrawV;
        this.NameWin.visible = this.TempNamewV;
        this.NameMsg.visible = this.TempNamedV;
        this.Face.visible = this.TempFaceV;
        if (this.FaceBorder != null) {
            this.FaceBorder.visible = this.TempFacebV;
        }
    }

    /**
     * Hides the whole box after saving each sprite's visibility for MsgboxFadeIn. It also returns
     * highlighted pictures to their places when the speaker highlight is on.
     */
    public void MsgboxFadeOut() {
        if (this.dTextAdvance != null && this.dTextAdvance.talkingMan) {
            XGameValue.canvas.picControl.regainOrginPos();
        }

        this.TempBackV = this.TalkWin.visible;
        this.TempDrawV = this.TalkMsg.visible;
        this.TempNamewV = this.NameWin.visible;
        this.TempNamedV = this.NameMsg.visible;
        this.TempFaceV = this.Face.visible;
        if (this.FaceBorder != null) {
            this.TempFacebV = this.FaceBorder.visible;
        }

        this.TalkWin.visible = false;
        this.TalkMsg.visible = false;
        this.NameWin.visible = false;
        this.NameMsg.visible = false;
        this.Face.visible = false;
        if (this.FaceBorder != null) {
            this.FaceBorder.visible = false;
        }
    }

    /**
     * Stacks the parts above Z: with Z = 100, the window is at 100, the text at 101, the face and
     * arrow at 110, the face border at 111, the name window at 120 and the name at 121, so names
     * draw above everything else.
     */
    public void SetLevel(int Z) {
        this.TalkWin.setZ(Z);
        this.MsgViewport.setZ(Z + 1);
        this.arrow_text.setZ(Z + 10);
        this.NameWin.setZ(Z + 20);
        this.NameMsg.setZ(Z + 21);

        this.Face.setZ(Z + 10);
        if (this.FaceBorder != null) {
            this.FaceBorder.setZ(Z + 11);
        }
    }

    /**
     * Places the window and everything attached to it. Position 0 is the top offset, 1 is centred
     * and 2 is the bottom offset. The running viewport transition is stopped first so that a
     * subtitle slide does not carry on moving the text.
     */
    public void SetMessagePosition(int Position) {
        this.MsgViewport.stopTrans();

        this.TalkWin.x = this.data.Talk.backX;
        switch (Position) {
            case 0: {//top
                this.TalkWin.y = this.data.Talk.backY;
                break;
            }
            case 1: {
                // Both branches centre the window: with GHeight 720 and a height 200 window, y =
                // 260.
                this.TalkWin.y = (int) (XGameValue.IsUserBitmapFont ? (es7xa.rt.XVal.GHeight - this.TalkWin.height) * 0.5 : (es7xa.rt.XVal.GHeight - this.TalkWin.height) * 0.5);
                break;
            }
            case 2: {//bottom
                this.TalkWin.y = es7xa.rt.XVal.GHeight - (this.data.Talk.backY + this.TalkWin.height);
                break;
            }
        }
        // Called after the standard placement, so custom coordinates and two-window rules replace
        // it. The text and name positions below are computed from the final window position.
        advanceCust(Position);

        this.MsgViewport.x = this.TalkWin.x + this.data.Talk.textX;
        this.MsgViewport.y = this.TalkWin.y + this.data.Talk.textY;

        this.NameWin.x = this.TalkWin.x + this.data.Name.backX;
        this.NameWin.y = this.TalkWin.y + this.data.Name.backY;
        // A centred name is centred vertically by font size for vector fonts: a 48-pixel plate
        // with font size 24 puts the name 12 pixels down. Horizontal centring happens when the
        // name is drawn in Talk.
        if (this.data.Name.isCenter) {
            if (!XGameValue.IsUserBitmapFont) {
                this.NameMsg.x = this.NameWin.x;
                this.NameMsg.y = this.NameWin.y + (this.NameWin.height - XGameValue.data.System.FontSize) / 2;
            } else {
                this.NameMsg.x = this.NameWin.x;
                this.NameMsg.y = this.NameWin.y;
            }
        } else {
            this.NameMsg.x = this.NameWin.x + this.data.Name.textX;
            this.NameMsg.y = this.NameWin.y + this.data.Name.textY;
        }

        // Only y is set here. Talk sets x once it knows which side the face is on.
        if (this.FaceBorder != null) {
            this.FaceBorder.y = this.TalkWin.y + this.data.Talk.FaceBorderY;
        }
    }

    /**
     * Opens a message from an argument array: [0] name, [1] name colour, [2] text, [3] face image,
     * [4] face side, [5] position, [7] window mode, [16] advance data and [17] subtitle arguments.
     * A skip with null arguments just hides the box. Otherwise the call ends with MessageText set,
     * so the next UpdateMessage call starts drawing it.
     */
    public void Talk(String[] Args, boolean fastwindow, boolean skip) {
        if (skip && Args == null) {
            this.Args = null;
            MsgboxFadeOut();
            return;
        }
        // Args is cloned before the null check on the non-skip path, so null arguments without
        // skip throw NullPointerException here.
        this.Args = Args.clone();
        if (this.Args.length >= 17) {
            this.dTextAdvance = new DTextAdvance(this.Args[16]);
        } else {
            this.dTextAdvance = null;
        }
        // Timeline items bypass the window, name and face entirely and draw only into TalkMsg.
        if (this.MessageType == 2) {
            MsgboxFadeOut();

            this.MessageText = Args[2];
            if (TextUtils.isEmpty(this.MessageText)) {
                return;
            }

            this.TalkMsg.visible = true;

            addLifeLineItem(this.MessageText, this.dTextAdvance);

            this.MessageShowing = true;
            UpdateMessage(this.FastShowText, skip);
            return;
        }

        // Any normal message or subtitle closes and drops the timeline view.
        if (XGameValue.canvas.cLifeLine != null) {
            XGameValue.canvas.cLifeLine.dispose();
            XGameValue.canvas.cLifeLine = null;
        }


        // The text canvas is rebuilt when its bitmap is missing or recycled, using the same size
        // rule as the constructor.
        if ((this.TalkMsg.getBitmap() == null) || (this.TalkMsg.getBitmap().isRecycled())) {
            boolean IsBig = this.AutoNewLine && this.TalkWin.height > es7xa.rt.XVal.GHeight - 150;
            this.TalkMsg.setBitmap(es7xa.rt.XBitmap.CBitmap(es7xa.rt.XVal.GWidth, IsBig ? (int) (es7xa.rt.XVal.GHeight * 1.5) : es7xa.rt.XVal.GHeight));
        }

        this.TalkMsg.x = 0;
        this.TalkMsg.y = 0;
        stressTalking();
        // Args[17] switches to subtitle mode when its first field matches the subtitle marker. The
        // box is hidden and MessageType stays 1 until the next Talk.
        if (this.Args.length >= 18) {
            String[] arg = this.Args[17].split(StringTable.getSubtitleArgSplit());
            if (arg[0].equals(StringTable.getSubtitleMarker())) {
                MsgboxFadeOut();
                this.MessageType = 1;
                ShowSubtitle(arg, this.Args[2]);
                return;
            }
        }
        this.MessageType = 0;
        if ((TextUtils.isEmpty(this.Args[0])) && (this.NameMsg != null)) {
            this.NameMsg.visible = false;
        }

        // Empty text or the empty-message marker shows no message. The box is hidden unless a name
        // is showing, in which case only the text layer is hidden.
        if ((this.Args[2].equals("")) || (this.Args[2].equals(StringTable.getEmptyMessageMarker()))) {
            if (this.TalkMsg != null) {
                if (!this.NameMsg.visible) {
                    MsgboxFadeOut();
                } else {
                    this.TalkMsg.visible = false;
                }
            }
            this.MessageShowing = false;
            return;
        }

        this.FastShowText = fastwindow;
        // Args[5] must be numeric, or Integer.valueOf throws NumberFormatException.
        SetMessagePosition(Integer.valueOf(Args[5]));
        this.DrawSpeed = this.TempSpeed;
        // Args[7] decides whether the window and the name plate appear; the name plate also needs
        // a non-empty name.
        this.TalkWin.visible = Args[7].equals(StringTable.getTalkWinVisibleMarker());
        this.NameWin.visible = (Args[7].equals(StringTable.getNameVisibleMarker())) && (Args[0].length() > 0);

        this.TalkMsg.visible = Args[2].length() > 0;
        if (this.DrawHeight > 0) {
            this.DrawHeight = 0;
        }

        this.NameMsg.visible = Args[0].length() > 0;
        if (this.NameMsg.visible) {
            this.NameMsg.clearBitmap();
            XGameValue.system.replay.Add(Args[0]);

            // Type 215 expands codes in the name but keeps backslashes for the name-code scan
            // below.
            String DrawName = MadeString(Args[0], 0, 215);
            if ((DrawName.contains(StringTable.getNameCodeMarker())) || (DrawName.contains(StringTable.getNameCodeAltMarker()))) {
                int iMax = 0;

                // Scans for embedded name codes. At each position that starts with one of three
                // 3-character openers, getAnalysis takes the balanced block, TextToName resolves
                // it, and the value is spliced in. The scan restarts from 0 after each
                // replacement. It ends when fewer than three characters remain or getAnalysis
                // returns empty.
                while (true) {
                    String str0 = DrawName.substring(iMax, DrawName.length());
                    if (str0.length() < 3) {
                        break;
                    }

                    if ((str0.substring(0, 3).equals(StringTable.getNameCodeStart())) || (str0.substring(0, 3).equals(StringTable.getNameCodeAltStart())) || (str0.substring(0, 3).equals(StringTable.getNameCodeThirdStart()))) {
                        String Temp = getAnalysis(str0);
                        if (TextUtils.isEmpty(Temp)) {
                            break;
                        }

                        String Changed = TextToName(Temp, StringTable.getNameStringTag(), StringTable.getNameVarTag(), StringTable.getNameIndexTag());

                        DrawName = DrawName.substring(0, DrawName.indexOf(Temp)) + Changed + DrawName.substring(DrawName.indexOf(Temp) + Temp.length(), DrawName.length());

                        iMax = 0;
                    } else {
                        iMax++;
                    }
                }
            }

            // An empty colour argument uses the talk colour; anything else is parsed by XColor.
            XColor color = new XColor(0, 0, 0);
            if (TextUtils.isEmpty(Args[1])) {
                color = XGameValue.data.System.FontTalkColor;
            } else {
                color = new XColor(Args[1]);
            }
            if (this.data.Name.isCenter) {
                this.NameMsg.paint.setTextSize(XGameValue.data.System.FontSize);
                int nameW = XFont.GetWidth(DrawName, this.NameMsg.paint);
                int nameH = XFont.GetHeight(Args[0], this.NameMsg.paint);

                if (!XGameValue.IsUserBitmapFont) {
                    // For vector fonts the name is raised by a third of the font size and lowered
                    // by 6 times the zoom: font size 24 and zoom 1 give y = -8 + 6 = -2.
                    this.NameMsg.drawText(DrawName, (this.NameMsg.width - nameW) / 2, -(XGameValue.data.System.FontSize / 3) + (int) (XGameValue.FontZoom * 6.0F), color, XGameValue.data.System.FontSize, this.textYype, this.teShadowColor);
                } else {
                    XGameValue.font.DrawBitmapFontS(this.NameMsg, DrawName, (this.NameMsg.width - XGameValue.font.GetWidth(DrawName)) / 2, (this.NameMsg.height - nameH) / 2 - this.LineHeight, color, this.textYype, this.teShadowColor);
                }
            } else {
                this.NameMsg.paint.setTextSize(XGameValue.data.System.FontSize);

                if (!XGameValue.IsUserBitmapFont) {
                    this.NameMsg.drawText(DrawName, 0, -(XGameValue.data.System.FontSize / 3) + (int) (XGameValue.FontZoom * 6.0F), color, XGameValue.data.System.FontSize, this.textYype, this.teShadowColor);
                } else {
                    XGameValue.font.DrawBitmapFontS(this.NameMsg, DrawName, 0, 0 - this.LineHeight, color, this.textYype, this.teShadowColor);
                }
            }


            // The resolved name becomes talkingName only for the window the advance data points
            // at.
            if ((this.dTextAdvance != null) && (this.dTextAdvance.position == this.index)) {
                this.talkingName = DrawName;
            }
            this.NameMsg.updateBitmap();
        }

        this.FaceOfsX = 0;
        // A face needs both visible text and a face image name. The border follows the face.
        this.Face.visible = (this.TalkMsg.visible) && (Args[3].length() > 0);
        if (this.FaceBorder != null) {
            this.FaceBorder.visible = this.Face.visible;
        }

        if (this.Face.visible) {
            this.Face.disposeBitmap();
            this.Face.setBitmap(OBitmap.LoadBitamp(new StringBuilder(StringTable.getFacePath()).append(Args[3]).toString()));
            if (Args[4].equals(StringTable.getFaceLeftMarker())) {
                switch (this.data.FaceStyle) {
                    // Style 0 puts the face in the window's bottom-left corner and shifts the text
                    // right by the face width.
                    case 0: {
                        this.FaceOfsX = this.Face.width;

                        this.Face.x = this.TalkWin.x;
                        this.Face.y = this.TalkWin.y + this.TalkWin.height - this.Face.height;
                        break;
                    }
                    // Style 1 puts the face inside the border at FaceBorderX from the window's
                    // left edge, aligned to the border's bottom. Text is not shifted.
                    case 1: {
                        this.FaceBorder.x = this.TalkWin.x + this.data.Talk.FaceBorderX;
                        this.Face.x = this.FaceBorder.x;
                        this.Face.y = this.FaceBorder.y + this.FaceBorder.height - this.Face.height;
                        this.FaceOfsX = 0;
                        break;
                    }
                    // Style 2 stands the face on top of the window's left edge.
                    case 2: {
                        this.FaceOfsX = 0;
                        this.Face.x = this.TalkWin.x;
                        this.Face.y = this.TalkWin.y - this.Face.height;
                    }
                }
            } else {
                // On the right side, text is never shifted. The three styles mirror the left-side
                // ones against the window's right edge.
                this.FaceOfsX = 0;
                switch (this.data.FaceStyle) {
                    case 0: {
                        this.Face.x = this.TalkWin.x + this.TalkWin.width - this.Face.width;
                        this.Face.y = this.TalkWin.y + this.TalkWin.height - this.Face.height;
                        break;
                    }
                    case 1: {
                        this.FaceBorder.x = this.TalkWin.x + this.TalkWin.width - (this.FaceBorder.width + this.data.Talk.FaceBorderX);
                        this.Face.x = this.FaceBorder.x;
                        this.Face.y = this.FaceBorder.y + this.FaceBorder.height - this.Face.height;
                        break;
                    }
                    case 2: {
                        this.Face.x = this.TalkWin.x + this.TalkWin.width - this.Face.width;
                        this.Face.y = this.TalkWin.y - this.Face.height;
                    }
                }
            }
        }

        // As with ShowSubtitle, this UpdateMessage call only triggers Refresh. Drawing starts on
        // the next update().
        this.MessageText = Args[2];
        this.MessageShowing = true;

        UpdateMessage(this.FastShowText, skip);
    }

    /**
     * Drops all pending and undrawn text and the press wait. IsShowing and IsTalking then report
     * false.
     */
    public void TerminateMessage() {
        this.MessageText = "";

        this.MessageShowing = false;
        this.ShowingText = "";

        this.DrawWait = 0;
        this.WaitPress = false;
    }

    /**
     * Resolves a nested name code. The loop compares the first three characters with each tag (so
     * only 3-character tags can match), records the tag kind, and drops the tag and the last
     * character. The rest must then be a number. Any failure, including text shorter than three
     * characters, returns the fallback text, and text with no leading tag returns an empty string.
     */
    public String TextToName(String message, String s1, String s2, String num) {
        try {
            List DataList = new ArrayList();
            String ShowingText = message;
            while ((ShowingText.contains(s1)) || (ShowingText.contains(s2)) || (ShowingText.contains(num))) {
                String str0 = ShowingText.substring(0, 3);
                if (str0.equals(s1)) {
                    ShowingText = ShowingText.substring(ShowingText.indexOf(s1) + s1.length(), ShowingText.length() - 1);
                    DataList.add(Integer.valueOf(1));
                } else if (str0.equals(s2)) {
                    ShowingText = ShowingText.substring(ShowingText.indexOf(s2) + s2.length(), ShowingText.length() - 1);
                    DataList.add(Integer.valueOf(0));
                } else if (str0.equals(num)) {
                    ShowingText = ShowingText.substring(ShowingText.indexOf(num) + num.length(), ShowingText.length() - 1);
                    DataList.add(Integer.valueOf(2));
                } else {
                    break;
                }
            }

            int index = Integer.valueOf(ShowingText).intValue();
            // Tags are applied innermost first. For a variable tag followed by a string tag around
            // 5, string 4 is parsed as an integer, say 7, and then variable 6 is returned as text.
            while (DataList.size() > 0) {
                if (((Integer) DataList.get(DataList.size() - 1)).intValue() == 0) {
                    if (DataList.size() == 1) {
                        return String.valueOf(XGameValue.system.vars.GetVar(index - 1));
                    }
                    index = XGameValue.system.vars.GetVar(index - 1);
                } else if (((Integer) DataList.get(DataList.size() - 1)).intValue() == 1) {
                    if (DataList.size() == 1) {
                        return XGameValue.system.string.GetString(index - 1);
                    }
                    index = Integer.valueOf(XGameValue.system.string.GetString(index - 1)).intValue();
                } else if (((Integer) DataList.get(DataList.size() - 1)).intValue() == 2) {
                    if (DataList.size() == 1) {
                        return String.valueOf(XGameValue.system.varsEx.GetVar(index - 1));
                    }
                    index = XGameValue.system.varsEx.GetVar(index - 1);
                }
                DataList.remove(DataList.size() - 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(StringTable.getLogTag(), ex.toString());
            return StringTable.getFallbackText();
        }
        return "";
    }

    /**
     * Instance form of TextToTemp. It consumes the code's parameter directly from the front of
     * ShowingText and cleans it with two further replacements before returning it.
     */
    public String TextToTemp(String s1, String s2, String num) {
        String s0 = this.ShowingText.substring(this.ShowingText.indexOf(s1) + 1, this.ShowingText.indexOf(s2));
        this.ShowingText = this.ShowingText.substring(s0.length() + s1.length() + s2.length(), this.ShowingText.length());
        s0 = s0.replaceAll(num, StringTable.getTempArgReplacement());
        return s0.replaceAll(StringTable.getTempRegex(), "")
                .replaceAll(StringTable.getTempPattern(), StringTable.getTempReplacement());
    }

    /**
     * Advances the message by one frame. In order, it handles the pause gate, a sliding canvas,
     * the scroll wait and the end-of-message wait. It then counts down DrawWait or runs one
     * drawing pass over ShowingText, and finally starts any pending message through Refresh.
     */
    public void UpdateMessage(boolean fastwindow, boolean skip) {
        // While paused, only a tap releases the pause. The release frame itself draws nothing.
        if ((this.pause) && (!fastwindow) && (!IsSpeedread())) {
            if (IsNextMessage()) {
                this.pause = false;
            }
            return;
        }
        if (this.TalkMsg.isSliding()) {
            return;
        }
        // After a scroll code, nothing is drawn until a tap or auto mode triggers the one-line
        // scroll.
        if ((this.autoLinepause) && (!IsSpeedread())) {
            if ((IsNextMessage()) || (IsAutoNext())) {
                MsgCanvasUp();
                this.nowUpLines += 1;
                this.autoLinepause = false;
            }
            return;
        }


        // With skip set, the press wait is ignored for this call.
        if ((this.WaitPress) && (!skip)) {
            if (this.AutoWaitCount > 0) {
                this.AutoWaitCount -= 1;
            }
            // Auto mode closes the message once the countdown reaches 0 and no text remains.
            if ((IsAutoNext()) && (this.AutoWaitCount == 0) && (this.ShowingText.length() <= 0)) {
                TerminateMessage();
                this.DrawX = 0;
                this.DrawY = 0;
                this.WaitPress = false;
            }
            // A tap or speed reading clears the wait. The message is terminated only if nothing is
            // left to draw.
            if ((IsSpeedread()) || (IsNextMessage())) {
                if (this.ShowingText.length() <= 0) {
                    TerminateMessage();
                }
                this.DrawX = 0;
                this.DrawY = 0;
                this.WaitPress = false;
            }
        }

        // Speed reading drops the pending wait so the pass below runs at once.
        boolean CountTime = true;
        if (IsSpeedread()) {
            CountTime = false;
            this.DrawSpeed = this.TempSpeed;
            this.DrawWait = 0;
        }
        if (this.ShowingText.length() > 0) {
            // A tap in this call clears ForLoop, so the per-character breaks at the end of the
            // loop are skipped and the rest of the text is drawn in this pass until a control code
            // stops it.
            boolean ForLoop = (CountTime) || (IsSpeedread());
            if (IsNextMessage()) {
                ForLoop = false;
                this.DrawSpeed = this.TempSpeed;
                this.DrawWait = 0;
            }
            if ((this.DrawWait > 0) && (!IsSpeedread())) {
                this.DrawWait -= 1;
                return;
            }
            // Loads the character budget for modes 1 to 10. Other modes leave LoopTime as it was.
            if ((this.SHOWTEXTTYPE > 0) && (this.SHOWTEXTTYPE <= 10)) {
                this.LoopTime = this.SHOWTEXTTYPE;
            }

            boolean msgself = false;

            for (; ; ) {
                // The mode is re-read for every character so that a change to ReadSpeed applies
                // within a message. Speed reading, subtitles and timeline items always use 102.
                if ((!IsSpeedread()) && (this.MessageType != 1) && (this.MessageType != 2)) {
                    LoadFontReadSpeedSetting();
                } else {
                    this.SHOWTEXTTYPE = 102;
                }

                if (this.ShowingText.length() <= 0) {
                    break;
                }

                String s = this.ShowingText.substring(0, 1);
                this.ShowingText = this.ShowingText.substring(1, this.ShowingText.length());
                String next = "";
                if (this.ShowingText.length() > 0) {
                    next = this.ShowingText.substring(0, 1);
                }

                char ss = s.toCharArray()[0];
                // In mode 101, the character held back at the last wrap is drawn first at the
                // start of the new line. Then a 4-frame wait is set.
                if ((this.SHOWTEXTTYPE == 101) && (this.FirstFont)) {
                    if (!XGameValue.IsUserBitmapFont) {
                        this.TalkMsg.drawText(this.preFont, this.FaceOfsX + this.DrawX, this.DrawY, this.color, XGameValue.CurFontSize, this.textYype, this.teShadowColor);
                    } else {
                        this.TalkMsg.drawBitmapText(this.preFont, this.FaceOfsX + this.DrawX, this.DrawY, this.color, XGameValue.data.System.FontSize, XGameValue.font.GetFont(this.preFont), this.textYype, this.teShadowColor);
                    }
                    this.TalkMsg.updateBitmap();
                    this.DrawX += this.perWidth;
                    this.DrawWait = 4;
                    this.FirstFont = false;
                }
                // New line (200). Subtitles step by 1.5 times the base font size instead of
                // LineSpace. In mode 101 the pass ends here, after a 4-frame wait.
                if (ss == 'È') {
                    this.DrawX = 0;
                    if (!this.TalkWin.visible) {
                        this.DrawY = (int) (this.DrawY + XGameValue.data.System.FontSize * 1.5);
                    } else {
                        this.DrawY += this.LineSpace;
                    }
                    this.NowLine += 1;
                    // Once the line count reaches MaxLine, a scroll code (211) is pushed ahead of
                    // the remaining text, so the reader must advance before more lines appear.
                    if ((this.AutoNewLine) && (this.TalkWin.visible) && (this.NowLine >= this.MaxLine)) {
                        this.ShowingText = new StringBuilder(CharToAScII(211)).append(this.ShowingText).toString();
                    }
                    if (this.SHOWTEXTTYPE == 101) {
                        this.DrawWait = 4;
                        break;
                    }
                } else if (ss == 'É') {
                    // Wait code (201): its numeric parameter adds that many frames. A non-numeric
                    // parameter throws.
                    String str0 = TextToTemp(StringTable.getWaitTagOpen(), StringTable.getWaitTagClose(), StringTable.getTempValueRegex());
                    this.DrawWait += Integer.valueOf(str0).intValue();
                } else if (ss == 'Ê') {
                    // Colour code (202): all following characters use the colour parsed from the
                    // parameter.
                    String str0 = TextToTemp(StringTable.getColorTagOpen(), StringTable.getColorTagClose(), StringTable.getColorTagRegex());
                    this.color = new XColor(str0);
                } else if (ss == 'Ë') {
                    // Speed code (203): unless TempSpeed is 5, its parameter becomes DrawSpeed,
                    // the number of frames added after every pass.
                    if (this.TempSpeed != 5) {
                        String str0 = TextToTemp(StringTable.getSpeedTagOpen(), StringTable.getSpeedTagClose(), StringTable.getSpeedTagRegex());
                        this.DrawSpeed = Integer.valueOf(str0).intValue();
                    } else {
                        this.DrawSpeed = this.TempSpeed;
                    }
                } else if (ss == 'Ì') {
                    // Short wait code (204) adds 10 frames.
                    this.DrawWait += 10;
                } else if (ss == 'Í') {
                    // Code 205 pushes the canvas to the screen and waits 5 frames.
                    this.TalkMsg.updateBitmap();
                    this.DrawWait += 5;
                } else if (ss == 'Î') {
                    // Code 206 ends the message immediately and drops the remaining text.
                    TerminateMessage();
                    break;
                } else if (ss == 'Ï') {
                    // Pause code (207). With ForLoop set it is passed over. Otherwise pause is
                    // set, and the gate at the top of this method holds drawing until the next
                    // tap.
                    if (ForLoop) {
                        continue;
                    }
                    this.pause = true;
                    break;
                } else if (ss == 'Ð') {
                    // Variable codes (208, 209 and 210) push the looked-up value onto the front of
                    // ShowingText, so it is drawn character by character like typed text. The
                    // index is 1-based.
                    int index = Integer.valueOf(TextToTemp(StringTable.getVarTagOpen(), StringTable.getVarTagClose(), StringTable.getVarTagRegex())).intValue();
                    this.ShowingText = new StringBuilder(String.valueOf(XGameValue.system.vars.GetVar(index - 1))).append(this.ShowingText).toString();
                } else if (ss == 'Ñ') {
                    int index = Integer.valueOf(TextToTemp(StringTable.getVarExTagOpen(), StringTable.getVarExTagClose(), StringTable.getVarExTagRegex())).intValue();
                    this.ShowingText = new StringBuilder(String.valueOf(XGameValue.system.varsEx.GetVar(index - 1))).append(this.ShowingText).toString();
                } else if (ss == 'Ò') {
                    int index = Integer.valueOf(TextToTemp(StringTable.getStringTagOpen(), StringTable.getStringTagClose(), StringTable.getStringTagRegex())).intValue();
                    // String variables are expanded with Type 210, which keeps colour codes so
                    // that this loop applies them.
                    this.ShowingText = new StringBuilder(String.valueOf(MadeString(XGameValue.system.string.GetString(index - 1), 0, 210))).append(this.ShowingText).toString();
                } else if (ss == 'Ó') {
                    // Scroll code (211). It acts only with the window shown: the pass stops, and
                    // the scroll wait above handles the next tap.
                    if (this.TalkWin.visible) {
                        this.updateLine += 1;
                        this.autoLinepause = true;
                        this.DrawWait = 1;
                        this.arrow_text.updateBitmap();
                        break;
                    }
                } else if (ss == 'Ô') {
                    // Line break code (212). With auto wrap, a scroll is injected once the pen
                    // passes the window height.
                    this.DrawX = 0;
                    this.DrawY += this.LineSpace;
                    this.NowLine += 1;
                    if ((this.AutoNewLine) && (this.TalkWin.visible) && (this.DrawY >= this.TalkWin.height)) {
                        this.ShowingText = new StringBuilder(CharToAScII(211)).append(this.ShowingText).toString();
                    }
                } else {
                    // Glyph width from the font. Two marker characters count double for vector
                    // fonts, one of them only when the window starts off the left screen edge.
                    int setX = 0;
                    if (!XGameValue.IsUserBitmapFont) {
                        setX = XGameValue.font.GetWidth(s);
                        if ((s.equals(StringTable.getOffscreenWideChar())) && (this.TalkWin.x < 0)) {
                            setX *= 2;
                        }
                        if ((s.equals(StringTable.getWideCharMarker()))) {
                            setX *= 2;
                        }
                    } else {
                        setX = XGameValue.font.GetWidth(s);
                    }
                    if ((this.AutoNewLine) && (this.TalkWin.visible)) {
                        // The wrap check looks two glyphs ahead: with FaceOfsX 0, DrawX 300 and a
                        // 20-pixel glyph, it tests x = 340 against the hot-path mask.
                        int CheckWidth = this.FaceOfsX + this.DrawX + setX * 2;
                        if ((CheckWidth <= XGameValue.hotPath.GetWidth(this.TalkWin.x + this.TalkWin.width)) && (this.TDrawY <= XGameValue.hotPath.GetHeight(this.TalkWin.height - 12))) {
                            if (IsNewLineAuto(s, CheckWidth)) {
                                this.DrawX = 0;
                                this.DrawY += this.LineSpace;
                                this.NowLine += 1;
                                this.TDrawY = this.DrawY;
                                // Checks whether another row fits. With a window 200 high, textY
                                // 20 and LineSpace 36, a wrap to DrawY 144 needs 144 + 36 <= 170,
                                // which fails, so the text scrolls instead.
                                if ((this.DrawY + this.LineSpace <= this.TalkWin.height - this.data.Talk.textY - 10) || (this.JustSpeedRead)) {
                                    if (!this.JustSpeedRead) {
                                        // In mode 101, the character that forced the wrap is held
                                        // in preFont and the pass ends. The next pass draws it at
                                        // the start of the new line.
                                        if (this.SHOWTEXTTYPE == 101) {
                                            if (this.nowUpLines <= 0) {
                                                this.DrawWait = 4;
                                            }
                                            this.FirstFont = true;
                                            this.perWidth = setX;
                                            this.preFont = s;
                                            break;
                                        }
                                    } else {
                                        this.JustSpeedRead = false;
                                    }
                                    msgself = true;
                                } else {
                                    // The box is full: a scroll code and the undrawn character go
                                    // back to the front of ShowingText, so drawing resumes after
                                    // the reader scrolls. Auto mode waits 60 frames first.
                                    if (IsAutoNext()) {
                                        this.DrawWait = 60;
                                    }
                                    this.ShowingText = new StringBuilder(CharToAScII(211)).append(s).append(this.ShowingText).toString();
                                    if (!this.upStart) {
                                        this.upLines = this.NowLine;
                                        this.upStart = true;
                                    }
                                    this.TDrawY = 0;
                                    break;
                                }
                            }
                        }
                    }
                    // Rows that fit in the window: (200 - 20 - 10) / 36 = 4. During speed reading,
                    // characters beyond that row are not drawn; instead JustSpeedRead is set so
                    // that the next wrap proceeds.
                    int TalkMaxLine = (this.TalkWin.height - this.data.Talk.textY - 10) / this.LineSpace;
                    if ((IsSpeedread()) && (this.NowLine >= TalkMaxLine)) {
                        this.JustSpeedRead = true;
                    } else {
                        // For vector fonts, the advance is re-measured at the size actually drawn.
                        // Subtitles use the base size and ignore the face offset.
                        if (!XGameValue.IsUserBitmapFont) {
                            if (this.TalkWin.visible) {
                                int fontsize = XGameValue.CurFontSize;
                                this.TalkMsg.drawText(s, this.FaceOfsX + this.DrawX, this.DrawY, this.color, fontsize, this.textYype, this.teShadowColor);
                                setX = XTOFont.GetStringWidth(s, fontsize);
                            } else {
                                int fontsize = XGameValue.data.System.FontSize;
                                this.TalkMsg.drawText(s, this.DrawX, this.DrawY, this.color, fontsize, this.textYype, this.teShadowColor);
                                setX = XTOFont.GetStringWidth(s, fontsize);
                            }
                        } else {
                            // Bitmap-font glyphs are drawn one LineHeight higher than the pen row.
                            this.TalkMsg.drawBitmapText(s, this.FaceOfsX + this.DrawX, this.DrawY - this.LineHeight, this.color, XGameValue.data.System.FontSize, XGameValue.font.GetFont(s), this.textYype, this.teShadowColor);
                        }
                        this.TalkMsg.updateBitmap();
                        this.DrawWait = 1;
                    }

                    this.DrawX += setX;
                    this.DrawHeight = (this.DrawY + this.LineHeight);

                    this.arrow_text.x = (this.FaceOfsX + this.DrawX);
                    this.arrow_text.y = (this.DrawY + this.TalkMsg.y);

                    // If the next character would wrap, the preview arrow moves to the start of
                    // the next row. When that row would fall outside the window, msgself
                    // suppresses the preview.
                    if (IsNewLineAuto(next, this.FaceOfsX + this.DrawX + setX * 2)) {
                        this.arrow_text.x = 0;
                        this.arrow_text.y += this.LineSpace;
                        if (this.arrow_text.y + this.LineSpace > this.TalkWin.height - this.data.Talk.textY - 10) {
                            msgself = true;
                        }
                    }



                    // For reveal modes 0 to 9, a faded copy of the next character is drawn as a
                    // preview. Control characters (200 to 212) get no preview, and the preview is
                    // cleared at the end of the text.
                    if ((next.length() > 0) && (this.SHOWTEXTTYPE >= 0) && (this.SHOWTEXTTYPE < 10)) {
                        char nextChar = next.toCharArray()[0];
                        if ((nextChar >= 'È') && (nextChar <= 'Ô')) {
                            this.arrow_text.updateBitmap();
                        } else {
                            this.arrow_text.updateBitmap();
                            this.arrow_text.paint.setTextSize(this.TalkMsg.paint.getTextSize());
                            this.arrow_text.opacity = 0;
                            // tempColor refers to this.color itself, so its alpha is set to 175
                            // only for the preview and restored to 255 straight after.
                            XColor tempColor = this.color;
                            tempColor.A = 175;

                            if (!msgself) {
                                this.arrow_text.drawText(next, 0, 0, tempColor, 18.0F, 0, null);
                            }
                            tempColor.A = 255;
                        }
                    } else if (next.length() == 0) {
                        this.arrow_text.clearBitmap();
                    }

                    // Ends the pass when the mode's per-pass character budget is used. Modes above
                    // 100 keep drawing.
                    if (ForLoop) {
                        if ((this.SHOWTEXTTYPE > 0) && (this.SHOWTEXTTYPE <= 10)) {
                            this.LoopTime -= 1;
                            if (this.LoopTime <= 0) break;
                        } else if (this.SHOWTEXTTYPE <= 100) {
                            break;
                        }
                    }
                }
            }


            // DrawSpeed adds frames after every pass, on top of the waits set by the control
            // codes.
            this.DrawWait += this.DrawSpeed;
            if (this.ShowingText.length() <= 0) {
                // WaitPress marks the message as fully drawn. In auto mode, XGameValue.AutoWaitCount
                // gives the calls before it closes on its own.
                this.ShowingText = "";
                this.WaitPress = true;
                if (IsAutoNext()) {
                    this.AutoWaitCount = XGameValue.AutoWaitCount;
                }
            }
        }

        // A message stored by Talk or ShowSubtitle is moved into ShowingText here, at the end of
        // the call, so it starts drawing on the next call.
        if (this.MessageText.length() > 0) {
            this.MessageShowing = true;
            Refresh();
        }
    }

    /**
     * True only for windows other than 0 in two-window dialogue whose talking type is 1.
     */
    public boolean isClickFinish() {
        return (this.index != 0) && (this.dTextAdvance != null) && (this.dTextAdvance.douTalkingWin) && (this.dTextAdvance.talkingType == 1);
    }

    /**
     * Per-frame entry point. It always passes skip as false, so the press wait is honoured.
     */
    public void update() {
        UpdateMessage(this.FastShowText, false);
    }

    /**
     * Sets every part to the same visibility directly, without touching the flags saved by
     * MsgboxFadeOut.
     */
    public void visible(boolean visible) {
        this.TalkWin.visible = visible;
        this.TalkMsg.visible = visible;
        this.NameWin.visible = visible;
        this.NameMsg.visible = visible;
        this.Face.visible = visible;
        if (this.FaceBorder != null) {
            this.FaceBorder.visible = visible;
        }
    }
}
