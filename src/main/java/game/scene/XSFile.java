/*
 * A save-and-load slot screen scene. Init reads the layout from the game's system save settings
 * and builds a background, a close button and up to 12 slot buttons. The slots sit in a grid
 * inside a scrolling viewport, and each is painted with its saved header text and an optional
 * thumbnail, then everything fades in. While a FadeScene countdown runs, update ignores input, and
 * an exit fade calls dispose when it ends. Otherwise touch or TV-remote input picks a slot, and
 * CmdClick saves or loads it depending on the flag given at construction. The static Load and Save
 * methods do the same file work without any screen.
 */
package game.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import es7xa.rt.XBitmap;
import es7xa.rt.XButton;
import es7xa.rt.XColor;
import es7xa.rt.XInput;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;
import es7xa.rt.XViewport;

import ex7xa.game.scene.SBase;

import game.canvas.CMessage;
import game.data.DButton;
import game.data.DSaveData;
import game.data.DSaveFile;

import java.io.File;

import main.disanfang.ToastUtil;
import main.rbrs.OBitmap;
import main.rbrs.XGameValue;
import main.test.opalyer.OrgPlayerActivity;

import app.strings.u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62;

public class XSFile extends SBase {

	/**
	 * Slot buttons in save-index order; SetButton gives each one an index equal to its array
	 * position.
	 */
	private XButton[] buttons;
	private XButton closeButton;
	private XSprite back;

	/**
	 * True when opened from the title screen. It decides whether a title image sits behind the
	 * screen and which scene follows on close.
	 */
	private boolean FTitle;
	private boolean IsSave;

	/**
	 * Set by FadeScene; when true, the end of the wait countdown disposes the scene.
	 */
	private boolean isExit;
	/**
	 * Set after a successful load so that dispose switches to XSGame even when the screen was
	 * opened from the title.
	 */
	boolean ifLoad = false;

	/**
	 * Frames left in the current fade; update accepts no input while this is positive.
	 */
	private int wait;
	private DSaveData data;

	private XViewport viewport;
	/**
	 * Largest downward scroll distance; the TV keys keep viewport.oy within -endPos to 0.
	 */
	private int endPos;

	private int textYype;
	private XColor teShadowColor;
	private int CUIIndex;

	private XSprite tempTitle;


	/**
	 * The flags are packed as {isTitle, isSave}, which is the order Bulid reads them back in.
	 */
	public XSFile(boolean isTitle, boolean isSave) {
		super(new boolean[] { isTitle, isSave });
	}

	/**
	 * True while the tip dialog is on screen; update skips all slot input until its OK button is
	 * clicked.
	 */
	private boolean IsShow = false;

	private XSprite tipBackSprite;
	private XSprite textLeftSprite;
	private XSprite textRightSprite;
	private XSprite textFlowerSprite;
	private XButton okButton;

	/**
	 * Each release is null-checked and the field is cleared, so this can run repeatedly: it runs
	 * both at the start of showTip and in dispose.
	 */
	private void disposeTip() {
		if (tipBackSprite != null) {
			tipBackSprite.dispose();
			tipBackSprite = null;
		}
		if (textLeftSprite != null) {
			textLeftSprite.dispose();
			textLeftSprite = null;
		}
		if (textRightSprite != null) {
			textRightSprite.dispose();
			textRightSprite = null;
		}
		if (textFlowerSprite != null) {
			textFlowerSprite.dispose();
			textFlowerSprite = null;
		}
		if (okButton != null) {
			okButton.dispose();
			okButton = null;
		}
		IsShow = false;
	}

	/**
	 * Width in pixels of str at the given text size, from Paint.measureText; the colour has no
	 * effect on the result.
	 */
	private float getAdvanceWidth(String str, int size) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(size);
		paint.setColor(Color.WHITE);
		return paint.measureText(str);
	}

	/**
	 * With a null colour the bitmap is returned exactly as XBitmap.CBitmap made it, without any
	 * fill.
	 */
	private Bitmap colorToBitmap(int width, int height, XColor color) {
		Bitmap bm = XBitmap.CBitmap(width, height);
		if (color != null) {
			Canvas canvas = new Canvas(bm);
			Paint paint = new Paint();
			paint.setColor(color.CColor());
			canvas.drawRect(new Rect(0, 0, width, height), paint);
		}
		return bm;
	}

	/**
	 * Builds a modal tip: a 345x149 white panel with a 46-pixel OK strip directly below it. The 46
	 * is subtracted so the panel and strip are centred together; for example, with GHeight 720, y
	 * = (720 - 149 - 46) / 2 = 262.
	 */
	private void showTip() {
		disposeTip();
		IsShow = true;
		int width = 345 ;
		int height = 149 ;
		tipBackSprite = new XSprite(width, height, new XColor(255, 255, 255));
		tipBackSprite.x = (XVal.GWidth - tipBackSprite.width) / 2;
		tipBackSprite.y = (XVal.GHeight - tipBackSprite.height - 46) / 2;
		tipBackSprite.setZ(8000);

		// The OK strip is the same width as the panel and filled with the same light grey it uses
		// as its own colour argument.
		okButton =  new XButton(colorToBitmap(345, 46, new XColor(245, 245,
				245)), null, u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.uzWxmﹳᐧˆʼˊˋﾞˈˆˉᵔᐧﹶיʾﾞGdzmG(), null, false,
				false,1, new XColor(245, 245, 245));
		okButton.setX(tipBackSprite.x);
		okButton.setY(tipBackSprite.y + tipBackSprite.height);
		okButton.setZ(tipBackSprite.z + 1);
		okButton.setFade(1, 1);

		// One text row made of three parts on transparent backgrounds: a left label, an image, and
		// a right label.
		textLeftSprite = new XSprite(24, 27,
				new XColor(0, 0, 0, 0));
		textLeftSprite.setZ(tipBackSprite.z + 1);

		textFlowerSprite = new XSprite(XBitmap.ABitmap(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.ZGPBYʿـˈˏˑﹶﹳⁱⁱʾﹶᵎﹶـˎיbbOun()));
		textFlowerSprite.setZ(textLeftSprite.z);

		textRightSprite = new XSprite(184, textLeftSprite.height,
				new XColor(0, 0, 0, 0));
		textRightSprite.setZ(textLeftSprite.z);

		// Splits the panel height left after two 27.6-pixel text lines into three equal gaps, e.g.
		// (149 - 55.2) / 3 = 31. The heading is drawn at y 31 and the row at 23 + 62 = 85 below
		// the panel top.
		int textGap = (int) ((tipBackSprite.height - 55.199999999999996) / 3.0);
		// Centres the three parts as one row. With an image w wide, the left x is panel.x + (345 -
		// 24 - w - 184) / 2, and the others follow edge to edge.
		textLeftSprite.x = tipBackSprite.x
				+ (tipBackSprite.width - textLeftSprite.width
						- textFlowerSprite.width - textRightSprite.width) / 2;
		textLeftSprite.y = tipBackSprite.y  + 23 +  (textGap * 2);

		textFlowerSprite.x = textLeftSprite.x + textLeftSprite.width;
		textFlowerSprite.y = textLeftSprite.y;

		textRightSprite.x = textFlowerSprite.x + textFlowerSprite.width;
		textRightSprite.y = textLeftSprite.y;


		// Centring assumes the label is 23 pixels wide and 27.6 pixels high at text size 23.
		okButton.draw1.drawText(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.EFKqNˋיᵔˋˎᵢˉʻﹶʻᵔˋᵔⁱˉﹳٴᵎˎZcLkv(),
				(okButton.width() - 23) / 2,
				(int) ((okButton.height() - 27.599999999999998) / 2.0), new XColor(
						255, 102, 0), 23 , 0, new XColor(255, 102, 0));

		// The heading is centred as if it were 253 pixels wide, at the first gap from the panel
		// top.
		tipBackSprite.drawText(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.GyOJpʾיʿᐧٴᵎˆˆˊˑﾞᵔʼʿˊˈﹶٴˎٴˋʾᵎJWIxP(),
				(tipBackSprite.width - 253 ) / 2,
				textGap, new XColor(67, 67, 67), 23 , 0, new XColor(
						67, 67, 67));
		textLeftSprite.drawText(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.VHaoyᐧـᵢⁱᵎˆᵔᵎﹳﹶﹳᵎᵢᵔˎˉEXzmI(),
				0,
				0, new XColor(67, 67, 67), 23 , 0, new XColor(67, 67, 67));
		textRightSprite.drawText(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.SoKzqﹶיˋˈˈˈᵎˆᵢˋˏᵢﹳʽʽʾʾʿˑTTvqQ(),
				0,
				0, new XColor(67, 67, 67), 23 , 0, new XColor(67, 67, 67));
	}

	/**
	 * The argument must be a boolean array with at least two entries; index 0 is the title flag
	 * and index 1 is the save flag.
	 */
	@Override
	public void Bulid(Object vals) {
		boolean[] val = (boolean[]) vals;
		FTitle = val[0];
		IsSave = val[1];
	}

	/**
	 * Releases the tip, then either the title image or, in game, fades the message boxes back in
	 * (Init faded them out). It then releases the background and buttons, the shared save bitmap
	 * and the viewport, and chooses the next scene. Either branch disposes the viewport; the
	 * branches differ only in whether XSGame is set.
	 */
	@Override
	public void dispose() {
		disposeTip();

		if (FTitle)
			tempTitle.dispose();
		if (!FTitle) {

			for (CMessage m : XGameValue.canvas.message) {
				m.MsgboxFadeIn();
			}
		}
		back.dispose();
		closeButton.dispose();
		if (buttons != null) {
			for (XButton btn : buttons)
				if (btn != null)
					btn.dispose();
		}

		// The shared save bitmap is recycled only if it has not been already, and it is always
		// cleared so later checks see null.
		if (XGameValue.saveBitmap != null && !XGameValue.saveBitmap.isRecycled())
			XGameValue.saveBitmap.recycle();
		XGameValue.saveBitmap = null;
		if (ifLoad) {
			XVal.scene = new XSGame();
			if (viewport != null) {
				viewport.dispose();
				viewport = null;
			}
		} else {
			if (viewport != null) {
				viewport.dispose();
				viewport = null;
			}
			if (!FTitle)
				XVal.scene = new XSGame();
		}
	}

	@Override
	public void update() {

		// While counting down, the method returns early so no input is handled mid-fade. An exit
		// fade disposes the scene on the frame the count reaches zero.
		if (wait > 0) {
			wait--;
			if (isExit)
				if (wait == 0)
					dispose();
			return;
		}

		// Returning right after closing the tip stops the same click from reaching the slot
		// buttons in this frame.
		if (okButton != null && okButton.isClick()) {
			disposeTip();
			return;
		}

		// updateMove returns false here, so slot input runs whenever no tip is showing.
		if (!IsShow && !updateMove()) {
			updateButton();
			updateTvKey();
		}


	}

	/**
	 * Remote-key navigation, active only when XVal.isTV is set. Each handler clears all keys first
	 * so that one press acts once. Focus is carried by the isMoved flag.
	 */
	public void updateTvKey() {
		if (XVal.isTV) {

			// Enter triggers the action on whichever slot currently has focus.
			if (XInput.OnTouchEnterKey) {
				XInput.clearAllKey();
				for (XButton btn : buttons) {
					if (btn == null)
						continue;
					try {
						if (btn.isMoved) {
							CmdClick(btn.index);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			if (XInput.OnTouchLeftKey) {
				XInput.clearAllKey();
				// Moves focus to the previous non-null slot, wrapping to the end. From slot 0 of
				// 12, idx starts at -1, drops to -2, wraps to 11 and stops there. The break limits
				// this to one move per press.
				for (int i = 0; i < buttons.length; i++) {
					if (buttons[i] == null)
						continue;
					try {
						if (buttons[i].isMoved) {
							int idx = i - 1;
							while (idx < 0 || idx >= buttons.length
									|| buttons[idx] == null) {
								idx--;
								if (idx < 0) {
									idx = buttons.length - 1;
								}
							}
							buttons[idx].isMoved = true;
							buttons[i].isMoved = false;
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
			if (XInput.OnTouchRightKey) {
				XInput.clearAllKey();
				// Mirror of the left key. From slot 11 of 12, idx starts at 12, rises to 13, wraps
				// to 0 and stops.
				for (int i = 0; i < buttons.length; i++) {
					if (buttons[i] == null)
						continue;
					try {
						if (buttons[i].isMoved) {
							int idx = i + 1;
							while (idx < 0 || idx >= buttons.length
									|| buttons[idx] == null) {
								idx++;
								if (idx >= buttons.length) {
									idx = 0;
								}
							}
							buttons[idx].isMoved = true;
							buttons[i].isMoved = false;
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
			// Scrolls 30 pixels per press. Up moves oy toward 0, and down moves it toward -endPos;
			// for example, with endPos 80, down goes 0, -30, -60, then -90 clamped to -80.
			if (XInput.OnTouchUpKey) {
				XInput.clearAllKey();

				viewport.oy += 30;
				if (viewport.oy >= 0)
					viewport.oy = 0;
			} else if (XInput.OnTouchDownKey) {
				XInput.clearAllKey();

				viewport.oy -= 30;
				if (viewport.oy <= (endPos * -1)) {
					viewport.oy = endPos * -1;
				}
			}
		}
	}

	public boolean updateMove() {
		return false;
	}

	public void updateButton() {
		closeButton.update();
		// The close button and the device back key act alike. BackButton is reset so a single
		// press is handled only once.
		if (closeButton.isClick() || XInput.BackButton) {
			XInput.BackButton = false;
			XGameValue.data.System.SEClick.Play();
			CmdBack();
		} else {

			for (XButton btn : buttons) {
				btn.update();
				if (btn.isClick()) {
					// In two-tap mode, the first click only focuses a slot and unfocuses all
					// others; a second click on the focused slot performs the action. Otherwise
					// one click acts at once.
					if (XGameValue.IsButtonTwice) {
						if (!btn.isMoved) {
							btn.isMoved = true;
							for (XButton btnTemp : buttons) {
								if (btnTemp != btn) {
									btnTemp.isMoved = false;
								}
							}
						} else {
							XGameValue.data.System.SEClick.Play();
							CmdClick(btn.index);
						}
					} else {
						XGameValue.data.System.SEClick.Play();
						CmdClick(btn.index);
					}
				}
			}

		}
	}

	/**
	 * The order of steps matters here. Settings are read before anything is built, and the
	 * viewport must exist before SetButton places slots in it. FadeScene needs every slot and the
	 * close button, and endPos needs buttons[0].
	 */
	@Override
	public void Init() {
		XGameValue.data.System.SEClick.Play();


		textYype = XGameValue.data.System.textYype;
		teShadowColor = XGameValue.data.System.teShadowColor;
		CUIIndex = XGameValue.CUIFromIndex;
		data = XGameValue.data.System.SaveData;

		// The title image uses z 5999, just under the background at 6000. In game, the message
		// boxes fade out instead, and dispose fades them back in.
		if (FTitle) {
			tempTitle = new XSprite(OBitmap.LoadBitamp(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.jwMOeﾞˋʼˉᐧˏʿˏSprrd()
					+ XGameValue.data.System.Title.titleImage));
			tempTitle.setZ(5999);

		} else for (CMessage m : XGameValue.canvas.message) m.MsgboxFadeOut();

		// Without a background image, a 1x1 blank sprite is used so that back is never null for
		// FadeScene and dispose.
		if (!data.backImage.IsNil()) {
			back = new XSprite(OBitmap.LoadBitamp(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.JsZaWʾˉⁱᵎʻﹶʽʼiGbeP() + data.backImage));
		} else {
			back = new XSprite(XBitmap.CBitmap(1, 1));
		}
		back.setZ(6000);

		DButton btn = XGameValue.data.System.Buttons[data.closeButton.index];
		closeButton = new XButton(OBitmap.LoadBitamp(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.TipsVᵎˎᵢˊʻʼⁱʾˊﾞʽﹳˊˏʻʼᵔﾞmYjHt() + btn.image01),
				OBitmap.LoadBitamp(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.DBWcxיˉˏʽˈʿˈᴵᵎˈˈᐧـˏˏˏJbvto() + btn.image02), "", null,
				false, true, textYype, teShadowColor);
		closeButton.setZ(6003);
		closeButton.setX(data.closeButton.x);
		closeButton.setY(data.closeButton.y);
		closeButton.setVisible(true);
		closeButton.tag = u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.GWXMVﾞˋˊᵎﾞᐧʼᐧvWfKH();
		// Index -1 keeps the close button apart from the slot indices 0 to n-1.
		closeButton.index = -1;

		// Caps the slot count at 12, so max 20 gives 12 slots and max 5 gives 5.
		buttons = new XButton[data.max > 12 ? 12 : data.max];

		viewport = new XViewport(data.viewport.x, data.viewport.y,
				data.viewport.width, data.viewport.height);
		viewport.setZ(6002);

		// Every slot shares this one pair of normal and pressed bitmaps.
		DButton btn1 = XGameValue.data.System.Buttons[data.backButton.index];
		Bitmap image01 = OBitmap.LoadBitamp(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.kpiHxʻﹶˎˋᵢʽﾞˉˏٴˊﾞﾞʻCBAsj() + btn1.image01);
		Bitmap image02 = OBitmap.LoadBitamp(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.CfNBvˆᴵﾞʻʼᐧﾞˋـᵔʾʽᐧʾﾞﾞᵔNyEub() + btn1.image02);

		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = SetButton(i, image01, image02);
		}

		FadeScene(0, 1, false);

		// Scroll limit for the down key: the last row's top (rows below the first times row
		// spacing) plus one button height minus the viewport height, or 0 when all rows fit. With
		// 12 slots in 4 or 5 columns that is 2 rows. Example: 2 * 100 + 80 - 200 = 80, so oy can go
		// down to -80. Needs at least one slot and a nonzero column count.
		endPos = Math.max(0, (int) (1f * (buttons.length - 1) / data.column * 1f)
				* data.spanRow + (buttons[0].height()) - viewport.height);
	}

	/**
	 * Places slot i in the grid relative to the viewport: x is (i % column) * spanCol and y is (i
	 * / column) * spanRow. For example, with 4 columns, spanCol 150 and spanRow 100, slot 6 sits
	 * at (300, 100). On TV, slot 0 starts with focus.
	 */
	public XButton SetButton(int i, Bitmap image01, Bitmap image02) {
		XButton button = new XButton(image01, image02, "", viewport, true,
				false, textYype, teShadowColor);

		int column = data.column;
		int cX = data.spanCol;
		int row = i / data.column;
		int cY = data.spanRow;
		button.setX(i % column * cX);
		button.setY(row * cY);
		button.setVisible(true);
		button.tag = u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.qclXxᵢᵎʻᴵʾﹳˎⁱˋʾgzkKG();
		if (XVal.isTV && i == 0) {
			button.isMoved = true;
		}
		button.index = i;

		// A null header leaves the button blank, as for an empty slot. Otherwise header entry 0 is
		// drawn as the date and entry 1 as the map name, each only when its flag is set.
		String[] head = DSaveFile.ReadHead(i);
		if (head != null) {

			if (data.showMinPic) {
				if (new File(XGameValue.GamePath + u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.tqaPzʼﹳᵔᵎˋﹶˊʾᐧᵔˉᴵﹶˆʻﾞʿᵔᵢᐧˏʾˏᐧzMjue() + i
						+ u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.mhjHVʾˋˈʽـᵢʻˑﾞʾٴˎEdlwp()).exists()) {
					// The thumbnail is drawn straight into the button's bitmap at picX, picY
					// before the text, and it is recycled once copied.
					Canvas canvas = new Canvas(button.getSprite().getBitmap());
					Bitmap png = OBitmap.LoadBitampAllPath(XGameValue.GamePath
							+ u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.OFIhcˋᐧˉﹶˎˏˋᵎˆﾞʼVlnev() + i
							+ u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.saErRᵎᵢˏʾـᐧˏᵎⁱˆﾞʾⁱⁱﹶrEnmw(),
							null);
					if (png != null) {
						canvas.drawBitmap(png, data.picX, data.picY,
								new Paint());
						png.recycle();
					}
				}

			}

			if (data.showDate) {
				// Text is drawn at 0.8 of FontSize. The bitmap-font path instead raises y by half
				// the font size, and updateBitmap then pushes the drawing to the sprite.
				if (!XGameValue.IsUserBitmapFont) {
					button.getSprite().drawText(head[0], data.dateX,
							data.dateY,
							XGameValue.data.System.FontUiColor,
							(int) (XGameValue.data.System.FontSize * 0.8),
							textYype,teShadowColor);
				} else {
					XGameValue.font.DrawBitmapFontS(
							button.getSprite(),
							head[0],
							data.dateX,
							data.dateY
									- (int) (XGameValue.data.System.FontSize * 0.5),
							XGameValue.data.System.FontUiColor,
							textYype,teShadowColor);
				}
				button.getSprite().updateBitmap();
			}
			if (data.showMapName) {
				if (!XGameValue.IsUserBitmapFont) {
					button.getSprite().drawText(
							head[1],
							data.nameX,
							data.nameY,
							XGameValue.data.System.FontUiColor,
							(int) (XGameValue.data.System.FontSize * 0.8),
							textYype,teShadowColor);
				} else {
					XGameValue.font.DrawBitmapFontS(
							button.getSprite(),
							head[1],
							data.nameX,
							data.nameY
									- (int) (XGameValue.data.System.FontSize * 0.5),
							XGameValue.data.System.FontUiColor,
							textYype,teShadowColor);
				}
				button.getSprite().updateBitmap();
			}

		}
		return button;
	}

	/**
	 * Starts a 5-frame fade of the slots, close button and background from opacity start to end.
	 * Init uses (0, 1, false) to show the screen, and closing uses (1, 0, true) so that update
	 * disposes the scene when the fade ends.
	 */
	public void FadeScene(float start, float end, boolean isExit) {
		this.wait = 5;

		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setOpactiy(start);
			buttons[i].setFade(end, wait);
		}

		closeButton.setOpactiy(start);
		closeButton.setFade(end, wait);
		back.opacity = start;
		back.fadeTo(end, wait);
		this.isExit = isExit;
	}

	/**
	 * From the title, the switch to XSTitle is immediate with no fade. In game, the screen fades
	 * out and dispose then sets XSGame.
	 */
	public void CmdBack() {
		if (FTitle) {
			XVal.scene = new XSTitle(false);
			dispose();
		} else {
			FadeScene(1, 0, true);
		}
	}

	public void CmdClick(int idx) {
		if (IsSave) {
			cmdSave(idx);
		} else {
			cmdLoad(idx);
		}
	}

	/**
	 * A result of 0 means the load succeeded and the screen fades out toward XSGame. A result of
	 * -1 shows a toast, posted through runOnUiThread on the activity; any other value does
	 * nothing.
	 */
	public void cmdLoad(int idx) {
		int ret = DSaveFile.LoadData(idx);

		if (ret == 0) {
			ifLoad = true;


			FadeScene(1, 0, true);
		} else if (ret == -1) {
			((OrgPlayerActivity) XVal.context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showToast(XVal.context, u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.jlWFiᐧˆʽˎᵎˊʼـﹳʻˑᵢhVHtO());
				}
			});

		}
	}

	/**
	 * Writes the slot and captures the scene into the shared save bitmap, which is stored as a
	 * JPEG named from idx. The slot's button is then redrawn, the bitmap is recycled and cleared,
	 * and CmdBack closes the screen.
	 */
	public void cmdSave(int idx) {
		DSaveFile.SaveData(idx);
		XGameValue.saveBitmap = XGameValue.MakeScene();

		if (XGameValue.saveBitmap != null) {
			OBitmap.saveBmp(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.KhZIYᐧᵎٴـⁱᵔˉʾᵔᵔﹶʻᵔᵎˎיﹳﾞDQYeb() + idx + u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.mOsltﹳʽʻʾᵔˏᐧᵔˈʼᵎˆˏــˎZhCXI(),
					XGameValue.saveBitmap, Bitmap.CompressFormat.JPEG);
		}
		updateButtonDraw(idx);

		if (XGameValue.saveBitmap != null && !XGameValue.saveBitmap.isRecycled())
			XGameValue.saveBitmap.recycle();
		XGameValue.saveBitmap = null;

		CmdBack();
	}

	/**
	 * Redraws one slot after a save: it finds the button whose index is id, clears it, and draws
	 * the header at full FontSize (SetButton uses 0.8). The bitmap-font offset here is a quarter
	 * of the font size, and the thumbnail is drawn last, on top of the text.
	 */
	public void updateButtonDraw(int id) {
		XButton button = null;

		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].index == id) {
				button = buttons[i];
				break;
			}
		}
		String[] head = DSaveFile.ReadHead(id);

		button.getSprite().clearBitmap();

		if (data.showDate) {
			button.getSprite().paint
					.setTextSize(XGameValue.data.System.FontSize);

			if (!XGameValue.IsUserBitmapFont) {
				button.getSprite().drawText(head[0], data.dateX, data.dateY,
						XGameValue.data.System.FontUiColor,
						XGameValue.data.System.FontSize,
						textYype,
						teShadowColor);
			} else {
				XGameValue.font.DrawBitmapFontS(
						button.getSprite(),
						head[0],
						data.dateX,
						data.dateY
								- (int) (XGameValue.data.System.FontSize * 0.25),
						XGameValue.data.System.FontUiColor,
						textYype,
						teShadowColor);
			}

			button.getSprite().updateBitmap();
		}

		if (data.showMapName) {
			button.getSprite().paint
					.setTextSize(XGameValue.data.System.FontSize);

			if (!XGameValue.IsUserBitmapFont) {
				button.getSprite().drawText(head[1], data.nameX, data.nameY,
						XGameValue.data.System.FontUiColor,
						XGameValue.data.System.FontSize,
						textYype,
						teShadowColor);
			} else {
				XGameValue.font.DrawBitmapFontS(
						button.getSprite(),
						head[1],
						data.nameX,
						data.nameY
								- (int) (XGameValue.data.System.FontSize * 0.25),
						XGameValue.data.System.FontUiColor,
						textYype,
						teShadowColor);
			}
			button.getSprite().updateBitmap();

		}

		if (data.showMinPic && new File(XGameValue.GamePath + u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.SVKuuᵔᐧˈٴˋʾˊיـᵔˊⁱʽʿˑᵔיᵎugBBR() + id
				+ u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.pMFCMʻⁱـˆٴʽˎᐧﾞᵢʿᵎʻᵔBjhKO()).exists()) {
			Canvas canvas = new Canvas(button.getSprite().getBitmap());
			Bitmap png = OBitmap.LoadBitampAllPath(XGameValue.GamePath
					+ u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.mmOGLʿיـʻʿﹳˋʾˎיﹶˋˎٴʻⁱᐧٴᵔˑᵢﹳˋˉˉˈpoJLr() + id
					+ u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.WldfUﹳʻᵎˑـˋˉᵢʽˏـˑٴᴵⁱיˑﹳpsNWQ(),
					null);
			if (png != null) {
				canvas.drawBitmap(png, data.picX, data.picY, new Paint());
				png.recycle();
			}
		}

	}

	/**
	 * Loads a slot without any screen. On success with IsCont set, it also deletes two files whose
	 * paths are built from id; a result of -1 shows the same kind of toast as cmdLoad.
	 */
	public static void Load(int id, boolean IsCont) {
		int ret = DSaveFile.LoadData(id);

		if (ret == 0) {
			if (IsCont) {
				File _file = new File(XGameValue.GamePath
						+ u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.EaIcvﹶˈˏיˊᵢٴⁱⁱᵎיﹶXNPZl() + id
						+ u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.ckepiᐧˆˑⁱˋˏᵎˉʿٴⁱAvKJe());
				if (_file.exists())
					_file.delete();
				_file = new File(XGameValue.GamePath + u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.cGPCUـˉʾˈᵢˉﾞʾˆʼˏˊᴵKcdoV()
						+ id + u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.zpGmVᵢﹳﹳﹶˆᵔﹶﾞˑˎˑⁱXfOAp());
				if (_file.exists())
					_file.delete();
			}
		} else if (ret == -1) {
			((OrgPlayerActivity) XVal.context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showToast(XVal.context, u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.PzsknʾᐧᵔﹶʿᵎˈˎﹳיˊˏʽˊˈˎˉˋˆʽjahBJ());
				}
			});
		}
	}

	/**
	 * Same file work as cmdSave, but it does not redraw a button or close a screen, and it leaves
	 * the shared save bitmap null.
	 */
	public static void Save(int id) {
		DSaveFile.SaveData(id);
		XGameValue.saveBitmap = XGameValue.MakeScene();
		if (XGameValue.saveBitmap != null) {
			OBitmap.saveBmp(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.pzzhVᵔˑᵎˎʽʿˏʾˎⁱʿﹳˋˎngbfa() + id
					+ u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.DdOEZʿﾞᵢٴˋﹳﹶʾﾞˈˈʻᵔˆיᴵlWYMH(), XGameValue.saveBitmap,
					Bitmap.CompressFormat.JPEG);
		}
		if (XGameValue.saveBitmap != null && !XGameValue.saveBitmap.isRecycled())
			XGameValue.saveBitmap.recycle();
		XGameValue.saveBitmap = null;
	}
}
