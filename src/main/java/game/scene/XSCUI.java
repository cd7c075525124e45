/*
 * Runs one custom UI screen chosen by index from the system's custom UI list, above the running
 * game. Init reads that screen's data and prepares two script interpreters. The first update runs
 * the load script to the end and then builds every control. Each later frame runs the after script
 * one step, redraws controls whose bound variable, string or image has changed, and handles the
 * back button and button clicks. A clicked button starts its own interpreter, which takes over the
 * frame until it finishes. dispose frees every control and clears the global custom UI flags.
 */
package game.scene;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;

import es7xa.rt.XBitmap;
import es7xa.rt.XButton;
import es7xa.rt.XColor;
import es7xa.rt.XInput;
import es7xa.rt.XScrollbar;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;

import ex7xa.game.scene.SBase;

import game.canvas.CMessage;
import game.data.DButton;
import game.data.DCustomUIData;
import game.data.DCustomUiItem;
import game.data.DEvent;
import game.interpreter.IMain;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import main.rbrs.OBitmap;
import main.rbrs.XGameValue;
import main.rbrs.XTOFont;
import main.test.opalyer.OrgPlayerActivity;

import app.strings.StringDecoder.StringTable;

public class XSCUI extends SBase {
	/**
	 * Buttons, sprites (labels, numbers and images) and scrollbars are kept in separate lists, in
	 * the order the controls are declared; updateControl and dispose walk each list.
	 */
	private List buttons;
	private List sprites;
	private List bars;
	public boolean onLoad;
	private DCustomUIData data;
	private int FIndex;
	private boolean isInit;
	private int count;
	/**
	 * A click counts only once count has reached this many frames, so a press made while the
	 * screen opens does not fire a button.
	 */
	private final int waitFrames = 15;
	private int textYype;
	private XColor teShadowColor;
	private IMain onloadInter;
	private IMain loadingInter;
	private IMain buttonInter;
	private boolean nextIsCallPay;
	/**
	 * Starts at 10000 and grows by 10 for each control that is loaded, so controls declared later
	 * are drawn above earlier ones.
	 */
	private int zBase;

	public XSCUI(int index) {
		super(Integer.valueOf(index));
	}

	@Override
	public void Init() {
		// An index outside Cuis leaves data null, so the next update switches back to XSGame.
		if (this.FIndex >= 0 && this.FIndex < XGameValue.data.System.Cuis.length) {
			this.nextIsCallPay = false;
			XGameValue.logic.isCui = true;
			XGameValue.data.System.SEClick.Play();
			XGameValue.inSCui = true;
			this.textYype = XGameValue.data.System.textYype;
			this.teShadowColor = XGameValue.data.System.teShadowColor;
			this.data = XGameValue.data.System.Cuis[this.FIndex];
			this.onLoad = true;
			this.zBase = 10000;
			this.onloadInter = new IMain();
			this.onloadInter.JumpStory(this.data.loadEvent);
			this.onloadInter.isCui = true;
			this.loadingInter = new IMain();
			this.loadingInter.JumpStory(this.data.afterEvent);
			this.loadingInter.isCui = true;
			this.sprites = new ArrayList();
			this.buttons = new ArrayList();
			this.bars = new ArrayList();
			this.isInit = true;
			count = 0;
		} else {
			dispose();
		}
	}

	@Override
	public void update() {
		if (data == null) { XVal.scene = new XSGame(); return; }
		try {
			XGameValue.addScui();

			if (XVal.DEBUG) {
				OrgPlayerActivity.displayBriefMemory(XVal.context);
			}

			if (this.isInit) {
				this.isInit = false;
				// The load script runs to completion within this single frame, before setLayout
				// reads any variables or strings it may set.
				while (!this.onloadInter.IsFinish()) {
					this.onloadInter.UpdateSCUI(false);
				}
				setLayout();
			} else {
				// The after script moves one step per frame, alongside the controls.
				if (!this.loadingInter.IsFinish()) {
					this.loadingInter.UpdateSCUI(false);
				}
				updateControl();
				updateClose();
				// While a button's script is still running, this frame skips button input and
				// scrollbar refresh; once it finishes, the interpreter is dropped and clicks are
				// accepted again.
				if (this.buttonInter != null) {
					if (!this.buttonInter.IsFinish()) {
						this.buttonInter.UpdateSCUI(true);
						return;
					}
					this.buttonInter = null;
				}
				updateButton();
				updateBar();
			}
			count++;
			// Once count reaches 100 it is set back to XVal.FPS, so it stays bounded while
			// long-open screens still pass the waitFrames check.
			if (count >= 100) {
				count = XVal.FPS;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateBar() {
		for (XScrollbar b : (List<XScrollbar>) bars) {
			if (b != null) {
				DCustomUiItem item = (DCustomUiItem) b.tag;
				b.setValue(XGameValue.system.vars.GetVar(item.index), XGameValue.system.vars.GetVar(item.maxIndex));
				b.reDrawBar();
			}
		}
	}

	public void updateButton() {
		// Buttons are scanned from last to first, so the one declared later, with the higher z,
		// gets the click first; only one click is handled per frame.
		for (int i = buttons.size() - 1; i >= 0; i--) {
			if (buttons.get(i) != null) {
				((XButton) buttons.get(i)).update();
				if (((XButton) buttons.get(i)).isClick() && count >= waitFrames) {
					this.cmdButton(((DCustomUiItem) ((XButton) buttons.get(i)).tag));
					return;
				}
			}
		}
	}

	public void updateClose() {
		// With isKeyExit the back key closes this screen and returns to XSGame. Otherwise it goes
		// to the activity's exit handling.
		if (XInput.BackButton && data.isKeyExit) {
			XInput.BackButton = false;
			XInput.OnTouchDown = false;
			dispose();
			XVal.scene = new XSGame();
			XInput.BackButton = false;
		} else if (XInput.BackButton && !data.isKeyExit) {
			OrgPlayerActivity.ExitGameHandel();
		}
	}

	public void updateControl() {
		for (XButton b : (List<XButton>) buttons) {
			DCustomUiItem item = (DCustomUiItem) b.tag;
			// With isUserIndex the button image index is the variable's value minus one. For
			// example, a value of 3 selects Buttons[2], and a value of 0 gives -1, which then
			// selects the last button.
			int old = item.isUserIndex ? XGameValue.system.vars.GetVar(item.index) - 1 : item.index;
			try {
				if (old == -1) {
					old = XGameValue.data.System.Buttons.length - 1;
				}
				// The button's images are rebuilt only when the resolved index differs from the
				// one it was last given.
				if (old != b.index) {
					XGameValue.data.System.SEClick.Play();
					// The z value is read before the bitmaps and back sprite are replaced and set
					// again afterwards, so the button keeps its place in the draw order.
					int z = b.back.z;
					// An index past the end of Buttons gets blank 1x1 bitmaps, and the back sprite
					// is left as it was.
					if (old >= XGameValue.data.System.Buttons.length) {
						b.setBitmap(XBitmap.CBitmap(1, 1), XBitmap.CBitmap(1, 1));
					} else {
						DButton but = XGameValue.data.System.Buttons[old];
						Bitmap bmp = OBitmap.LoadBitamp(StringTable.getControlBackPrefix() + but.image01);
						b.setBitmap(OBitmap.LoadBitamp(StringTable.getControlButtonImagePrefix() + but.image01),
								OBitmap.LoadBitamp(StringTable.getControlButtonImage2Prefix() + but.image02));
						b.back.dispose();
						b.back = new XSprite(bmp);
					}
					b.setZ(z);
					b.index = old;
					b.setVisible(true);
				}
				// Position is set every frame, so controls whose coordinates come from variables
				// follow changes to those variables.
				int[] xypoint = GetContrlPoint(item);
				b.setX(xypoint[0]);
				b.setY(xypoint[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		for (XSprite b : (List<XSprite>) sprites) {
			DCustomUiItem item = (DCustomUiItem) ((Hashtable) b.tag)
					.get(StringTable.getControlItemKey());
			// Type 1 is a text label. It is redrawn only when its bound string differs from the
			// text saved in the tag.
			if (item.type == 1) {
				if (!XGameValue.system.string.GetString(item.index).equals(
						((String) ((Hashtable) b.tag).get(StringTable.getControlTextKey()))
				)) {
					// The canvas is (length+1)*fsize+5 wide and line*fsize+5 high. For example, 2
					// lines at FontSize 24 are 53 high.
					int line = XGameValue.system.string.GetString(item.index).split(StringTable.getControlLineSeparator()).length;
					int fsize = XGameValue.data.System.FontSize;
					b.setBitmap(XBitmap.CBitmap((XGameValue.system.string.GetString(item.index).length() + 1) * fsize + 5,
							line * fsize + 5));
					XColor color = item.color;
					String s = CMessage.TextAnalysis(XGameValue.system.string.GetString(item.index));
					// x and y are the pen position on the label's canvas; each character is drawn
					// separately at that position.
					int y = 0, x = 0;

					while (s.length() > 0) {
						String sb = s.substring(0, 1);
						s = s.substring(1, s.length());
						char c = sb.toCharArray()[0];
						switch (c) {
							// This marker character starts a new line: x goes back to 0 and y
							// moves down by one font size.
							case '\u00c8':
								x = 0;
								y += fsize;
								continue;
							// This marker reads a colour token from the rest of the text through
							// TextToTemp; the remaining text and the new colour apply to the
							// characters that follow.
							case '\u00ca':
								String[] ss = CMessage.TextToTemp(s, StringTable.getControlColorTempFirst(),
										StringTable.getControlColorTempSecond(),
										StringTable.getControlColorTempThird());
								s = ss[1];
								color = new XColor(ss[0]);
								continue;
							default:
								break;
						}
						Paint p = b.paint;
						int fw = XGameValue.data.System.FontSize;
						int fh = 0;
						if (XGameValue.IsUserBitmapFont) {
							fh = XGameValue.font.GetWidth(sb);
						} else {
							fh = XTOFont.GetHeight(sb, p);
						}
						if (XGameValue.IsUserBitmapFont) {
							b.drawBitmapText(sb, x, y - fsize,
									color, XGameValue.data.System.FontSize,
									XGameValue.font.GetFont(sb), textYype, teShadowColor);
							b.updateBitmap();
						} else {
							b.drawText(sb, x, y - fsize / 3 + 3, color, fsize,
									textYype, teShadowColor);
							b.updateBitmap();
						}
						// fh holds the width of the glyph just drawn, and it sets how far the pen
						// moves right; as in the layout, the two non-advancing characters leave it.
						if (!sb.equals(StringTable.getLabelSkipCharFirst()) && !sb.equals(StringTable.getLabelSkipCharSecond()))
							x += fh;
					}

					((Hashtable) b.tag).put(StringTable.getControlTextStoreKey(),
							XGameValue.system.string.GetString(item.index));
				}
			} else if (item.type == 2) {
				// Type 2 is a number display. It is redrawn only when its variable differs from
				// the value saved in the tag.
				if (XGameValue.system.vars.GetVar(item.index) != ((Integer) ((Hashtable) b.tag).get(StringTable.getControlValueKey())).intValue()) {
					boolean isNormal = item.isUserIndex;
					// The image-font path needs both isUserIndex and a non-empty image1; otherwise
					// the number is drawn as text.
					if (isNormal && item.image1.length() <= 0) {
						isNormal = false;
					}
					if (!isNormal) {
						int len = 0;
						// The width is one font size per digit. For example, the value 123 at
						// FontSize 24 gives a canvas 72 wide and 24 high.
						for (int j = 0; j < new StringBuilder(String.valueOf(XGameValue.system.vars.GetVar(item.index)))
								.toString().length(); j++) {
							len += XGameValue.data.System.FontSize;
						}
						int height = XGameValue.data.System.FontSize;
						b.setBitmap(XBitmap.CBitmap(len, height));
						b.paint.setTextSize(XGameValue.data.System.FontSize);
						if (!XGameValue.IsUserBitmapFont) {
							b.drawText(new StringBuilder(String.valueOf(XGameValue.system.vars.GetVar(item.index)))
											.toString(), 0, -(height / 3) + 3,
									item.color, XGameValue.data.System.FontSize, textYype, teShadowColor);
						} else {
							XGameValue.font.DrawBitmapFontS(b,
									new StringBuilder(String.valueOf(XGameValue.system.vars.GetVar(item.index))).toString(),
									0, 0 - height, item.color,
									textYype, teShadowColor);
						}
						b.updateBitmap();
					} else {
						// The image font was stored in the tag at load; if it is missing, the
						// sprite is left unchanged.
						XTOFont font = (XTOFont) ((Hashtable) b.tag).get(StringTable.getControlFontKey());
						if (font != null) {
							b.setBitmap(XBitmap.CBitmap(
									font.GetNumWidth(XGameValue.system.vars.GetVar(item.index)),
									font.GetNumHeight()));
							font.DrawNumber(b,
									XGameValue.system.vars.GetVar(item.index), 0,
									0);
						}
					}

					((Hashtable) b.tag).put(StringTable.getControlValueStoreKey(),
							XGameValue.system.vars.GetVar(item.index));
				}
			} else if (item.type == 3) {
				// Type 3 is an image. Its path comes from either a string variable or image1, with
				// two text replacements applied; it is reloaded only when the resulting path
				// changes.
				String filename = (StringTable.getControlImagePathPrefix()
						+ (item.isUserString ? XGameValue.system.string
						.GetString(item.stringIndex) : item.image1))
						.replace(StringTable.getControlImagePathSearchFirst(), StringTable.getControlImagePathReplaceFirst())
						.replace(StringTable.getControlImagePathSearchSecond(), StringTable.getControlImagePathReplaceSecond());
				if (!filename.equals((String) ((Hashtable) b.tag).get(StringTable.getControlImagePathKey()))) {
					b.setBitmap(OBitmap.LoadBitamp(filename));
					((Hashtable) b.tag).put(StringTable.getControlImagePathStoreKey(), filename);
				}
			}
			int[] xypoint = GetContrlPoint(item);
			b.x = xypoint[0];
			b.y = xypoint[1];

		}
		// Scrollbars take their value from the index variable and their maximum from the maxIndex
		// variable.
		for (XScrollbar b : (List<XScrollbar>) bars) {
			DCustomUiItem item = (DCustomUiItem) b.tag;
			int[] xypoint = GetContrlPoint(item);
			b.setValue(XGameValue.system.vars.GetVar(item.index),
					XGameValue.system.vars.GetVar(item.maxIndex));
			b.reDrawBar();
			b.setX(xypoint[0]);
			b.setY(xypoint[1]);
		}

	}

	public void setLayout() {
		// add Layout
		if (this.onLoad) {
			// Runs only while onLoad is set, so the controls are built once, on the first update.
			DCustomUiItem[] arrayOfDCustomUiItem;
			int j = (arrayOfDCustomUiItem = this.data.controls).length;
			for (int i = 0; i < j; i++) {
				loadControls(arrayOfDCustomUiItem[i]);
				// Each control takes the current zBase and then raises it by 10. For example, the
				// third control gets 10020.
				zBase += 10;
			}
			this.onLoad = false;
		}
	}

	private void loadControls(DCustomUiItem data) {
		// Types 0 to 4 create a button, label, number, image and scrollbar; any other type is
		// skipped.
		switch (data.type) {
			case 0:
				int fileIndex = data.isUserIndex ? ((XGameValue.system.vars
						.GetVar(data.index)) - 1)
						: data.index;
				try {
					// If the variable-based index resolves to -1, the last entry in Buttons is
					// used, the same rule updateControl applies.
					if (fileIndex == -1) {
						fileIndex = XGameValue.data.System.Buttons.length - 1;
					}
					XButton xb;
					if (fileIndex >= XGameValue.data.System.Buttons.length) {
						xb = new XButton(XBitmap.CBitmap(1, 1), null, "", null, false,
								true, textYype, teShadowColor);
					} else {
						DButton but = XGameValue.data.System.Buttons[fileIndex];
						xb = new XButton(OBitmap.LoadBitamp(StringTable.getButtonImagePrefix() + but.image01),
								OBitmap.LoadBitamp(StringTable.getButtonImage2Prefix() + but.image02),
								"", null, false, true, textYype,
								teShadowColor);
					}
					int[] xypoint = GetContrlPoint(data);
					xb.setX(xypoint[0]);
					xb.setY(xypoint[1]);
					xb.index = fileIndex;
					xb.tag = new Object();
					// The tag holds the control data itself; updateControl and updateButton read
					// it back to get the item and its events.
					xb.tag = data;
					xb.setVisible(true);
					xb.setZ(zBase);
					buttons.add(xb);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				// The canvas size comes from the raw string's length and line count, with the same
				// formula updateControl uses.
				int line = XGameValue.system.string.GetString(data.index).split(StringTable.getLabelLineSeparator()).length;
				int fsize = XGameValue.data.System.FontSize;
				XSprite xs = new XSprite(XBitmap.CBitmap((XGameValue.system.string.GetString(data.index).length() + 1) * fsize + 5,
						line * fsize + 5));
				XColor color = data.color;
				String s = CMessage.TextAnalysis(XGameValue.system.string.GetString(data.index));
				int y = 0, x = 0;
				// When the processed text is empty, a fixed placeholder text is drawn in its
				// place.
				if (s.equals("")) {
					s = StringTable.getEmptyLabelText();
				}
				while (s.length() > 0) {
					String sb = s.substring(0, 1);
					s = s.substring(1, s.length());
					char c = sb.toCharArray()[0];
					switch (c) {
						case '\u00c8':
							x = 0;
							y += fsize;
							continue;
						case '\u00ca':
							String[] ss = CMessage.TextToTemp(s, StringTable.getLabelColorTempFirst(),
									StringTable.getLabelColorTempSecond(),
									StringTable.getLabelColorTempThird());
							s = ss[1];
							color = new XColor(ss[0]);
							continue;
						default:
							break;
					}
					Paint p = xs.paint;
					p.setTextSize(XGameValue.data.System.FontSize);
					int fw = XGameValue.data.System.FontSize;
					int fh = 0;
					if (XGameValue.IsUserBitmapFont) {
						fh = XGameValue.font.GetWidth(sb);
					} else {
						fh = XTOFont.GetHeight(sb, p);
					}
					if (XGameValue.IsUserBitmapFont) {
						xs.drawBitmapText(sb, x, y - fsize,
								color, XGameValue.data.System.FontSize,
								XGameValue.font.GetFont(sb), textYype, teShadowColor);
						xs.updateBitmap();
					} else {
						xs.drawText(sb, x, y - fsize / 3 + 3, color, fsize,
								textYype, teShadowColor);
						xs.updateBitmap();
					}

					// The two skip characters are drawn but do not move the pen forward.
					if (sb.equals(StringTable.getLabelSkipCharFirst()) || sb.equals(StringTable.getLabelSkipCharSecond())) {

					} else {
						x += fh;
					}
				}
				xs.visible = true;
				int[] xypoint = GetContrlPoint(data);
				xs.x = xypoint[0];
				xs.y = xypoint[1];
				// The tag maps fixed keys to the item and to a copy of the text drawn, which
				// updateControl compares against.
				xs.tag = new Hashtable();
				((Hashtable) xs.tag).put(StringTable.getLabelItemKey(), data);
				((Hashtable) xs.tag).put(StringTable.getLabelTextKey(),
						new String(XGameValue.system.string.GetString(data.index)));
				xs.setZ(zBase);
				sprites.add(xs);
				break;
			case 2:
				boolean isNormal = data.isUserIndex;
				if (isNormal && data.image1.length() <= 0) {
					isNormal = false;
				}
				// This starts as a blank 100x100 canvas. It stays that way if building the image
				// font throws.
				XSprite numbers0 = new XSprite(XBitmap.CBitmap(100, 100));
				if (!isNormal) {
					int len = 0;
					for (int j = 0; j < new StringBuilder(String.valueOf(XGameValue.system.vars.GetVar(data.index)))
							.toString().length(); j++) {
						len += XGameValue.data.System.FontSize;
					}
					int height = XGameValue.data.System.FontSize;
					// Here the width is twice the digit total. For example, the value 7 at
					// FontSize 20 gives a canvas 40 wide and 20 high.
					numbers0.setBitmap(XBitmap.CBitmap(len * 2, height));
					numbers0.paint.setTextSize(XGameValue.data.System.FontSize);
					if (XGameValue.IsUserBitmapFont) {
						XGameValue.font.DrawBitmapFontS(numbers0,
								new StringBuilder(String.valueOf(XGameValue.system.vars.GetVar(data.index)))
										.toString(), 0, -height,
								data.color, textYype, teShadowColor);
					} else {
						numbers0.drawText(new StringBuilder(String.valueOf(XGameValue.system.vars.GetVar(data.index)))
										.toString(), 0, -(height / 3) + 3, data.color,
								XGameValue.data.System.FontSize, textYype, teShadowColor);
					}
				} else {
					try {
						XTOFont font = new XTOFont(data.image1);
						int len = font.GetNumWidth(XGameValue.system.vars.GetVar(data.index));
						int height = font.GetNumHeight();
						numbers0.setBitmap(XBitmap.CBitmap(len,
								height));
						font.DrawNumber(numbers0, XGameValue.system.vars.GetVar(data.index), 0, 0);

						// The font is kept in the tag so that redraws and dispose can reach it.
						numbers0.tag = new Hashtable<>();
						((Hashtable) numbers0.tag)
								.put(StringTable.getNumberFontKey(), font);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				numbers0.visible = true;
				int[] xypoint1 = GetContrlPoint(data);
				numbers0.x = xypoint1[0];
				numbers0.y = xypoint1[1];
				// The text-drawn path has no tag yet, so one is created before the item and the
				// current value are stored.
				if (numbers0.tag == null) {
					numbers0.tag = new Hashtable();
				}
				((Hashtable) numbers0.tag).put(StringTable.getNumberItemKey(), data);
				((Hashtable) numbers0.tag).put(StringTable.getNumberValueKey(),
						XGameValue.system.vars.GetVar(data.index));
				numbers0.setZ(zBase);
				sprites.add(numbers0);
				break;
			case 3:
				String imagefilename = (StringTable.getImagePathPrefix()
						+ (data.isUserString ? XGameValue.system.string
						.GetString(data.stringIndex) : data.image1))
						.replace(StringTable.getImagePathSearchFirst(), StringTable.getImagePathReplaceFirst())
						.replace(StringTable.getImagePathSearchSecond(), StringTable.getImagePathReplaceSecond());
				Bitmap b_img = OBitmap.LoadBitamp(imagefilename);
				// An image that fails to load is replaced by a blank 1x1 bitmap, so the sprite
				// still exists.
				if (b_img == null) {
					b_img = XBitmap.CBitmap(1, 1);
				}
				XSprite xs_img = new XSprite(b_img);
				xs_img.visible = true;
				int[] xypoint21 = GetContrlPoint(data);
				xs_img.x = xypoint21[0];
				xs_img.y = xypoint21[1];
				xs_img.tag = new Hashtable();
				((Hashtable) xs_img.tag).put(StringTable.getImageItemKey(), data);
				((Hashtable) xs_img.tag).put(StringTable.getImagePathKey(), imagefilename);
				xs_img.setZ(zBase);
				sprites.add(xs_img);
				break;
			case 4:
				// The bar is built from two images, with the index variable as its current value
				// and the maxIndex variable as its maximum.
				XScrollbar bar = new XScrollbar(OBitmap.LoadBitamp(StringTable.getScrollbarImage1Prefix() + data.image1),
						OBitmap.LoadBitamp(StringTable.getScrollbarImage2Prefix() + data.image2),
						XGameValue.system.vars.GetVar(data.index), XGameValue.system.vars.GetVar(data.maxIndex));
				int[] xypoint3 = GetContrlPoint(data);
				bar.setX(xypoint3[0]);
				bar.setY(xypoint3[1]);
				bar.SetVisible(true);
				bar.setZ(zBase);
				bar.tag = data;
				bars.add(bar);
				break;
			default:
				break;
		}
	}

	public int[] GetContrlPoint(DCustomUiItem item) {
		// With isUserVar, x and y are variable indices, not coordinates. For example, x = 5 with
		// variable 5 holding 120 places the control at 120.
		return new int[]{
				item.isUserVar ? XGameValue.system.vars
						.GetVar(item.x) : item.x,
				item.isUserVar ? XGameValue.system.vars
						.GetVar(item.y) : item.y};
	}

	@Override
	public void Bulid(Object argv) {
		// argv must be an Integer; the index is range-checked only later, in Init, which disposes
		// when it is out of bounds, and update then returns to the game.
		this.FIndex = ((Integer) argv).intValue();
		// Records the chosen index in a shared game value.
		XGameValue.CUIFromIndex = this.FIndex;
	}

	public void cmdButton(DCustomUiItem data) {
		// Each click replaces buttonInter, which update then runs with UpdateSCUI(true) until it
		// finishes.
		this.buttonInter = new IMain();
		this.buttonInter.isCui = true;
		// Whether the events contain the pay call is worked out before the jump; dispose reads the
		// flag to decide whether to end this interpreter.
		this.nextIsCallPay = containsCallpay(data.events);
		this.buttonInter.JumpStory(data.events);
	}

	public boolean containsCallpay(DEvent[] es) {
		// Returns true on the first non-null event whose first argument matches the pay argument.
		// Argc is checked before Argv[0] is read, and an empty array gives false.
		boolean t = false;
		for (DEvent e : es) {
			if (e != null) {
				if (e.Argc >= 1 && e.Argv[0].equals(StringTable.getCallPayArg())) {
					t = true;
					break;
				}
			}
		}
		return t;
	}

	@Override
	public void dispose() {
		// Can be called from Init with an invalid index before the lists exist, which is why each
		// list is null-checked.
		Log.e(StringTable.getLogTag(), StringTable.getDisposeLogMessage());
		// Message boxes fade out while the controls are freed and fade back in at the end.
		for (CMessage msg : XGameValue.canvas.message) {
			msg.MsgboxFadeOut();
		}
		if (buttons != null) {
			for (XButton x : (List<XButton>) buttons) {
				if (x != null) {
					x.dispose();
				}
			}
		}
		if (sprites != null) {
			for (XSprite s : (List<XSprite>) sprites) {
				if (s != null) {
					s.dispose();

					// Number sprites that use an image font also free that font's number images.
					if (((Hashtable) s.tag).get(StringTable.getDisposeFontCheckKey()) != null) {
						((XTOFont) (((Hashtable) s.tag).get(StringTable.getDisposeFontKey())))
								.DisposeNum();
					}
				}
			}
		}
		if (bars != null) {
			for (XScrollbar b : (List<XScrollbar>) bars) {
				if (b != null) {
					b.dispose();
				}
			}
		}
		// The lists are cleared and set to null, so update must not run its control passes after
		// this point.
		if (buttons != null) {
			buttons.clear();
		}
		buttons = null;
		if (sprites != null) {
			sprites.clear();
		}
		sprites = null;
		if (bars != null) {
			bars.clear();
		}
		bars = null;
		// Clears the global flags that Init set, handing control back to the game.
		XGameValue.inSCui = false;
		XGameValue.logic.isCui = false;
		this.onLoad = false;
		// A running button script is flagged as ended unless it contains the pay call; in that
		// case it is not flagged.
		if (!this.nextIsCallPay && this.buttonInter != null) {
			this.buttonInter.IsEnd = true;
		}
		for (CMessage msg : XGameValue.canvas.message) {
			msg.MsgboxFadeIn();
		}
		System.gc();
	}

}
