/*
 * Builds, lays out and tears down a vertical column of choice buttons. The constructor loads the
 * normal and touched images named by the system's choice-button settings, and their height sets
 * the gap between rows. Each setup method passes every choice text through textChange, which
 * expands embedded variable and string references. It then makes one XButton per text, stacks the
 * buttons, fades them in, adds them to the base class's usedLits list and sets waiting. A fixed y
 * position (zero or more) sets isLifeLine, and while it is true CloseChoice and Dispose leave the
 * buttons, bitmaps, gauge and backdrop in place. SetupTimeBar and UpdateTimeBar drive an optional
 * countdown gauge, and SetuptChoiceEX2 can add a backdrop sprite.
 */
package game.canvas;

import android.graphics.Bitmap;

import es7xa.rt.XBitmap;
import es7xa.rt.XButton;
import es7xa.rt.XColor;
import es7xa.rt.XScrollbar;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;
import es7xa.rt.XViewport;

import game.data.DButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import main.box.data.DRemberValue;
import main.rbrs.OBitmap;
import main.rbrs.XGameValue;

import app.strings.decoder.EncodedStrings;

public class CTextChoice extends CChoiceBase {

	// 現在使っている選択肢差し込みスペース
	private int choiceSpace;

	// 選択肢のボタン
	public XButton s;
	// 選択肢のボタン
	public XButton sEx;
	// 選択肢の内容全体の高さ
	public int tHeight;
	// 残り描画時間ゲージ

	public XScrollbar timeBar;

	// 表示オフセット
	public int offsetY;

	// 選択肢ボタンの文字位置
	private int textYype = XGameValue.data.System.textYype;
	// 選択肢ボタンの文字影色
	private XColor teShadowColor = XGameValue.data.System.teShadowColor;


	/**
	 * Normal-state image shared by every standard button; its height drives choiceSpace and the
	 * row pitch.
	 */
	private Bitmap bmp1;

	private Bitmap bmp2;

	public CTextChoice() {
		// The settings index is used as-is, so an index outside Buttons throws
		// ArrayIndexOutOfBoundsException here.
		DButton button = XGameValue.data.System.Buttons[XGameValue.data.System.MessageBox.ChoiceButtonIndex];
		// 選択肢ボタンの設定に従い、ボタンを作成する。
		if (button.image01.name != null && button.image01.name.length() > 0) {
			// 選択肢１に画像をセットする
			bmp1 = OBitmap.LoadBitamp(EncodedStrings.choiceImagePrefix() + button.image01.name);
		} else {
			// A blank 200x100 bitmap stands in when no image name is set, so the layout still has
			// a height to work from.
			bmp1 = XBitmap.CBitmap(200, 100);
		}

		if (button.image02.name != null && button.image02.name.length() > 0) {
			// 選択肢にタッチすると画像をセットする
			bmp2 = OBitmap.LoadBitamp(EncodedStrings.choiceTouchImagePrefix() + button.image02.name);
		} else {
			bmp2 = XBitmap.CBitmap(200, 100);
		}

		// The gap is a quarter of the image height, so a 100 px image gives 25 px. If loading
		// returned null, choiceSpace stays 0 and gameDataLack is raised.
		if (bmp1 != null) choiceSpace = bmp1.getHeight() / 4;
		else DRemberValue.gameDataLack = true;

		// timeBar stays null until SetupTimeBar runs, and every other gauge method checks for null
		// first.
		timeBar = null;
	}

	/**
	 * attrs splits into fields: [0] is a Buttons index giving both images, [1] is x, and [2] is
	 * the y used when y is negative. [3] is compared with customTextFlag, and on a mismatch [4]
	 * and [5] are also parsed and passed to XButton. Any non-numeric field throws
	 * NumberFormatException.
	 */
	private void setCustomButton(String attrs, int i, String text, List lstIndexes, int y, XViewport vp) {
		text = textChange(text);
		String[] attrs_array = attrs.split(EncodedStrings.customAttrSeparator());
		int index1 = Integer.valueOf(attrs_array[0]).intValue();
		Bitmap bmpC0 = OBitmap.LoadBitamp(EncodedStrings.customImagePrefix() + XGameValue.data.System.Buttons[index1].image01.name);
		Bitmap bmpC1 = OBitmap.LoadBitamp(EncodedStrings.customTouchImagePrefix() + XGameValue.data.System.Buttons[index1].image02.name);

		int x = Integer.valueOf(attrs_array[1]).intValue();

		int y_c = Integer.valueOf(attrs_array[2]).intValue();

		boolean text_inc = attrs_array[3].equals(EncodedStrings.customTextFlag());

		List nTextFonts = new ArrayList();
		// With bitmap fonts, one glyph is looked up per character, so the glyph list has the same
		// length as the text.
		if (XGameValue.IsUserBitmapFont) {
			for (int j = 0; j < text.length(); j++) {
				String t = text.substring(j, j + 1);

				nTextFonts.add(XGameValue.font.GetFont(t));
			}
			if (text_inc) {
				sEx = new XButton(bmpC0, bmpC1, text, vp, false, nTextFonts, false, textYype, teShadowColor);
			} else {
				sEx = new XButton(bmpC0, bmpC1, text, vp, false, nTextFonts, false, textYype, teShadowColor, Integer.valueOf(attrs_array[4]).intValue(), Integer.valueOf(attrs_array[5]).intValue(), false);
			}
		} else if (text_inc) {
			sEx = new XButton(bmpC0, bmpC1, text, vp, false, false, textYype, teShadowColor);
		} else {
			sEx = new XButton(bmpC0, bmpC1, text, vp, false, false, textYype, teShadowColor, Integer.valueOf(attrs_array[4]).intValue(), Integer.valueOf(attrs_array[5]).intValue(), false);
		}

		// The button reports the caller's id from lstIndexes at the same position, not its
		// position in the list.
		sEx.index = ((Integer) lstIndexes.get(i)).intValue();
		sEx.setX(x);
		if (y >= 0) {
			// isLifeLine is written on every call, so the last button built decides how
			// CloseChoice and Dispose behave.
			isLifeLine = true;
			// Each row takes the image height plus the gap: row 2 with a 100 px image and 25 px
			// gap sits at y + 250.
			sEx.setY(y + (choiceSpace + bmp1.getHeight()) * i);
		} else {
			isLifeLine = false;
			sEx.setY(y_c);
		}

		// Later buttons get higher z, so they draw above earlier ones and above the backdrop at
		// 5000.
		sEx.setZ(5500 + i * 10);
		sEx.setVisible(true);
		sEx.setOpactiy(0);
		// Buttons start fully transparent and fade in.
		sEx.setFade(1, 10);

		usedLits.add(sEx);
	}

	private boolean isBottomImg;

	private XSprite backGSprite;

	private int backG_x;

	private int backG_y;

	private String backGIn;

	private boolean customPos;

	/**
	 * Walks the text one character at a time after the regex replacement and TextAnalysis.
	 * Characters with codes 200, 202, 208, 209 and 210 are handled specially; every other
	 * character is copied into buff unchanged.
	 */
	private String textChange(String txt) {
		String buff = "";
		String txt2 = txt.replaceAll(EncodedStrings.textReplacePattern(), EncodedStrings.textReplacement());
		txt2 = CMessage.TextAnalysis(txt2);
		while (txt2.length() > 0) {
			String tmp = txt2.substring(0, 1);
			txt2 = txt2.substring(1, txt2.length());
			int code = tmp.toCharArray()[0];
			if (code == 200) {
				buff += EncodedStrings.controlC8Text();
			} else if (code == 202) {
				txt = txt2;
				// TextToTemp returns the extracted piece in [0] and the remaining text in [1], and
				// the loop continues on that remainder.
				String[] sa = CMessage.TextToTemp(txt, EncodedStrings.inlineTempFirstArg(), EncodedStrings.inlineTempSecondArg(), EncodedStrings.inlineTempThirdArg());
				txt2 = sa[1];
				buff += sa[0];
			} else if (code == 208) {
				txt = txt2;
				String[] sa = CMessage.TextToTemp(txt, EncodedStrings.varTempFirstArg(), EncodedStrings.varTempSecondArg(), EncodedStrings.varTempThirdArg());
				txt2 = sa[1];
				int v = Integer.valueOf(sa[0]).intValue();
				// The number in the text is 1-based, so a reference to 3 reads slot 2.
				buff += XGameValue.system.vars.GetVar(v - 1);
			} else if (code == 209) {
				txt = txt2;
				String[] sa = CMessage.TextToTemp(txt, EncodedStrings.varExTempFirstArg(), EncodedStrings.varExTempSecondArg(), EncodedStrings.varExTempThirdArg());
				txt2 = sa[1];
				int v = Integer.valueOf(sa[0]).intValue();
				buff += XGameValue.system.varsEx.GetVar(v - 1);
			} else if (code == 210) {
				txt = txt2;
				String[] sa = CMessage.TextToTemp(txt, EncodedStrings.stringTempFirstArg(), EncodedStrings.stringTempSecondArg(), EncodedStrings.stringTempThirdArg());
				txt2 = sa[1];
				int v = Integer.valueOf(sa[0]).intValue();
				String tmp2 = XGameValue.system.string.GetString(v - 1);

				// The string variable goes through MadeString before it is appended.
				buff += CMessage.MadeString(tmp2, 0, 210);
			} else buff += tmp;
		}

		return buff;
	}

	@Override
	public void CloseChoice() {
		try {
			// waiting is cleared even when the buttons are kept.
			waiting = false;
			// With isLifeLine true, the buttons stay visible and usedLits keeps its entries.
			if (!isLifeLine) {
				// 選択肢ボタンをすべて非表示にして解放する
				Iterator it = usedLits.iterator();
				while (it.hasNext()) {
					XButton choiceButton2 = (XButton) it.next();
					choiceButton2.setVisible(false);
					choiceButton2.disposeMin();
				}

				// 残り描画時間ゲージを解放する
				if (timeBar != null) timeBar.dispose();

				try {
					if (backGSprite != null) {
						backGSprite.dispose();
						backGSprite = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 選択肢リストをクリアする
				usedLits.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 残り描画時間ゲージを消す
	public void CloseTimeBar() {
		try {
			if (timeBar != null) {
				// 残り描画時間ゲージを解放する
				timeBar.dispose();
				timeBar.SetVisible(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Dispose() {
		// The base class is disposed first, whatever the value of isLifeLine.
		super.Dispose();
		if (!isLifeLine) {
			// The isRecycled check and the nulled fields let Dispose run again without recycling
			// twice.
			if (bmp1 != null && !bmp1.isRecycled()) {
				bmp1.recycle();
				bmp1 = null;
			}
			if (bmp2 != null && !bmp2.isRecycled()) {
				bmp2.recycle();
				bmp2 = null;
			}
			// 残り描画時間ゲージを解放する
			if (timeBar != null) timeBar.dispose();
			try {
				if (backGSprite != null) {
					backGSprite.dispose();
					backGSprite = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each path has a pattern stripped and a prefix added before loading. z is passed to the
	 * constructor, and setZ(5500) is applied afterwards.
	 */
	public void SetupTimeBar(String imgPath1, String imgPath2, int barWidth, int z, int x, int y) {
		imgPath1 = imgPath1.replaceAll(EncodedStrings.timeBarFirstPattern(), "");
		imgPath2 = imgPath2.replaceAll(EncodedStrings.timeBarSecondPattern(), "");

		Bitmap bmp1 = OBitmap.LoadBitamp(EncodedStrings.timeBarFirstPrefix() + imgPath1);
		Bitmap bmp2 = OBitmap.LoadBitamp(EncodedStrings.timeBarSecondPrefix() + imgPath2);

		// 残り描画時間ゲージを作成する
		timeBar = new XScrollbar(bmp1, bmp2, barWidth, z);
		timeBar.setX(x);
		timeBar.setY(y);
		timeBar.setZ(5500);
	}

	@Override
	public void SetuptChoice(String[] choices, int x, int y, XViewport view) {
		if (choices != null && choices.length > 0) {
			// 全て選択肢ボタンの大きさを考慮して、選択肢の全体高さを算出をする。
			tHeight = bmp1.getHeight() * choices.length + (choices.length - 1) * choiceSpace;
			// When the first message window is showing, its height is taken out of the space
			// available.
			int height_c = XGameValue.canvas.message[0].IsShow() ? XVal.GHeight - XGameValue.canvas.message[0].GetHeight() : XVal.GHeight;
			// ヘッダとフッタにスペースを開ける
			int rem = (height_c - tHeight) / 2;
			offsetY = rem;
			int cnt = 0;
			for (int i = 0; i < choices.length; i++) {
				List nTextFonts = new ArrayList();
				// 選択肢の文字列を変換する。
				String text = choices[i];
				text = textChange(text);
				if (XGameValue.IsUserBitmapFont) {
					for (int j = 0; j < text.length(); j++) {
						String t = text.substring(j, j + 1);

						nTextFonts.add(XGameValue.font.GetFont(t));
					}
					// 選択肢ボタンを作成する。
					s = new XButton(bmp1, bmp2, text, view, false, nTextFonts, false, textYype, teShadowColor);
				} else
					// 選択肢ボタンを作成する。
					s = new XButton(bmp1, bmp2, text, view, false, false, textYype, teShadowColor);

				// 選択肢IDを登録する
				s.index = cnt;
				if (x >= 0) {
					s.setX(x);
				} else {
					// A negative x centres the button and shifts it 20 px left: (1280 - 200) / 2 -
					// 20 = 520.
					s.setX((XVal.GWidth - bmp1.getWidth()) / 2 - 20);
				}
				if (y >= 0) {
					isLifeLine = true;
					s.setY(y + (choiceSpace + bmp1.getHeight()) * cnt);
				} else {
					isLifeLine = false;
					s.setY(rem + (choiceSpace + bmp1.getHeight()) * cnt);
				}
				s.setZ(5500 + cnt * 10);
				s.setVisible(true);
				// Buttons slide only when they are centred, and each later button takes one more
				// frame (i + 10).
				if (y < 0) s.setSlide((XVal.GWidth - bmp1.getWidth()) / 2, rem + (choiceSpace + bmp1.getHeight()) * cnt, i + 10);
				s.setOpactiy(0);
				s.setFade(1, i + 10);
				usedLits.add(s);
				cnt++;
			}


			// waiting is set only when at least one choice was built.
			waiting = true;
		}

	}


	/**
	 * x2 and y2, when zero or more, override the position. Otherwise an x or y of -2001 selects
	 * centring or the rem offset, and any other value is used directly.
	 */
	public void SetuptChoiceEX(List lstTexts, List lstIndexes, int x, int y, int x2, int y2, XViewport vp) {
		if (lstTexts != null && lstTexts.size() > 0) {
			// 全て選択肢ボタンの大きさを考慮して、選択肢の全体大きさを算出をする。
			tHeight = bmp1.getHeight() * lstTexts.size() + (lstTexts.size() - 1) * choiceSpace;
			int height_c = XGameValue.canvas.message[0].IsShow() ? XVal.GHeight - XGameValue.canvas.message[0].GetHeight() : XVal.GHeight;
			// ヘッダとフッタにスペースを開ける
			int rem = (height_c - tHeight) / 2;
			offsetY = rem;
			int cnt = 0;
			int size = lstTexts.size();
			for (int i = 0; i < size; i++) {

				String text = textChange((String) lstTexts.get(i));
				List textFonts = new ArrayList();
				if (XGameValue.IsUserBitmapFont) {
					for (int j = 0; j < text.length(); j++) {
						String ch = text.substring(j, j + 1);
						textFonts.add(XGameValue.font.GetFont(ch));
					}
					// 選択肢ボタンを作成する。
					sEx = new XButton(bmp1, bmp2, text, vp, false, textFonts, false, textYype, teShadowColor);
				} else
					// 選択肢ボタンを作成する。
					sEx = new XButton(bmp1, bmp2, text, vp, false, false, textYype, teShadowColor);

				// 選択肢IDを登録する
				sEx.index = ((Integer) lstIndexes.get(i)).intValue();
				if (x2 >= 0) {
					sEx.setX(x2);
				} else {
					// With GWidth 1280 and a 200 px image, x == -2001 gives 540.
					sEx.setX(x == -2001 ? (XVal.GWidth - bmp1.getWidth()) / 2 : x);
				}
				if (y2 >= 0) {
					isLifeLine = true;
					sEx.setY(y2 + (choiceSpace + bmp1.getHeight()) * cnt);
				} else {
					isLifeLine = false;
					sEx.setY((y == -2001 ? rem : y) + (choiceSpace + bmp1.getHeight()) * cnt);
				}
				sEx.setZ(5500 + i * 10);
				sEx.setVisible(true);
				sEx.setOpactiy(0);
				// Every button here uses the same fade length of 10, unlike the staggered i + 10
				// in SetuptChoice.
				sEx.setFade(1, 10);
				usedLits.add(sEx);
				cnt++;
			}


			waiting = true;
		}
	}

	public void SetuptChoiceEX2(List lstTexts, List lstIndexes, List lstAttrs, int x, int y, boolean back, String pic, int x2, int y2, String inPic, boolean custom, int x3, int y3, XViewport vp) {

		isBottomImg = back;
		// Any earlier backdrop is disposed first, so repeated calls do not pile up sprites.
		if (isBottomImg) {
			if (backGSprite != null) {
				backGSprite.dispose();
				backGSprite = null;
			}
			Bitmap bmpMessageBottom = OBitmap.LoadBitamp(EncodedStrings.choiceBackgroundPrefix() + pic);
			backGSprite = new XSprite(bmpMessageBottom, vp);
			backG_x = x2;
			backG_y = y2;
			backGIn = inPic;
			backGSprite.x = backG_x;
			backGSprite.y = backG_y;
			backGSprite.z = 5000;
			backGSprite.visible = true;
			backGSprite.opacity = 1.0f;
		}
		customPos = custom;
		// With custom off, layout matches SetuptChoiceEX, but x3 and y3 act as the overrides.
		if (!customPos) {
			if (lstTexts != null && lstTexts.size() > 0) {
				// 全て選択肢ボタンの大きさを考慮して、選択肢の全体大きさを算出をする。
				tHeight = bmp1.getHeight() * lstTexts.size() + (lstTexts.size() - 1) * choiceSpace;
				int height_c = XGameValue.canvas.message[0].IsShow() ? XVal.GHeight - XGameValue.canvas.message[0].GetHeight() : XVal.GHeight;
				// ヘッダとフッタにスペースを開ける
				int rem = (height_c - tHeight) / 2;
				offsetY = rem;
				int cnt = 0;
				int size = lstTexts.size();
				for (int i = 0; i < size; i++) {

					String text = textChange((String) lstTexts.get(i));

					List textFonts = new ArrayList();
					if (XGameValue.IsUserBitmapFont) {
						for (int j = 0; j < text.length(); j++) {
							String ch = text.substring(j, j + 1);
							textFonts.add(XGameValue.font.GetFont(ch));
						}
						// 選択肢ボタンを作成する。
						sEx = new XButton(bmp1, bmp2, text, vp, false, textFonts, false, textYype, teShadowColor);
					} else
						// 選択肢ボタンを作成する。
						sEx = new XButton(bmp1, bmp2, text, vp, false, false, textYype, teShadowColor);

					// 選択肢IDを登録する
					sEx.index = ((Integer) lstIndexes.get(i)).intValue();
					if (x3 >= 0) {
						sEx.setX(x3);
					} else {
						sEx.setX(x == -2001 ? (XVal.GWidth - bmp1.getWidth()) / 2 : x);
					}
					if (y3 >= 0) {
						isLifeLine = true;
						sEx.setY(y3 + (choiceSpace + bmp1.getHeight()) * cnt);
					} else {
						isLifeLine = false;
						sEx.setY((y == -2001 ? rem : y) + (choiceSpace + bmp1.getHeight()) * cnt);
					}
					// The z step here is 20 rather than 10.
					sEx.setZ(5500 + i * 20);
					sEx.setVisible(true);
					sEx.setOpactiy(0);
					sEx.setFade(1, 10);
					usedLits.add(sEx);
					cnt++;
				}

				waiting = true;
			}
		} else {
			if (lstTexts != null && lstTexts.size() > 0) {
				// 全て選択肢ボタンの大きさを考慮して、選択肢の全体大きさを算出をする。
				tHeight = bmp1.getHeight() * lstTexts.size() + (lstTexts.size() - 1) * choiceSpace;
				// This branch never recomputes rem or offsetY, so offsetY keeps whatever an
				// earlier setup left in it.
				int size = lstTexts.size();
				for (int i = 0; i < size; i++) {

					String text = (String) lstTexts.get(i);

					// lstAttrs holds the per-button attribute string, not an id number; it must have
					// at least as many entries as lstTexts.
					setCustomButton((String) lstAttrs.get(i), i, text, lstIndexes, y3, vp);

				}

				waiting = true;
			}
		}

	}

	/**
	 * remTime and maxTime are passed to the gauge in that order before it is redrawn. Before
	 * SetupTimeBar runs, this does nothing.
	 */
	public void UpdateTimeBar(int maxTime, int remTime) {
		if (timeBar != null)
			try {
				timeBar.setValue(remTime, maxTime);
				timeBar.reDrawBar();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}


}
