/*
 * Shows the replay log as a block of text that can be scrolled by dragging inside a viewport,
 * together with a backdrop and a close button. Init hides the message boxes and wraps each log
 * line to the viewport width with makeText. It then sizes a text bitmap to the total line height,
 * draws every line with updateText, and scrolls to the bottom. Each frame, update first counts
 * down the 5-frame fade. When no fade is running, the back key is checked first, then a drag, then
 * the close button. When a fade-out ends, dispose restores the message boxes, frees the sprites
 * and picks the next scene.
 */
package game.scene;

import android.util.Log;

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
import game.data.DReplay;

import java.util.ArrayList;
import java.util.List;

import main.rbrs.OBitmap;
import main.rbrs.XGameValue;

import app.strings.encoded.EncodedStrings;

/**
 * リプレイの表示
 * 
 */
public class XSReplay extends SBase {
	private DReplay data;
	private int fontWidth; //フォントの幅
	private int textYype;
	private XColor teShadowColor;
	private XViewport viewport;
	private XSprite text;
	private XSprite backimage;
	private XButton closebutton;
	/**
	 * wait holds the frames left in the current fade; Totalheight is summed in Init to size the
	 * text bitmap.
	 */
	int wait,Totalheight=0;
	boolean isExit;
	/**
	 * Holds the wrapped lines from makeText, which updateText draws.
	 */
	private List str;
	
	private void backScene(){
		FadeScene(1, 0, true);
	}

	private List makeText() {
		List list;
		List Lines = XGameValue.system.replay.replay;
		// An empty log still yields one placeholder line, so the text bitmap is never empty.
		if (Lines.size() <= 0) {
			list = new ArrayList();
			list.add(EncodedStrings.emptyReplayLine());
		} else {
			list = new ArrayList();
			for (int i = 0; i < Lines.size(); i++) {
				// replaceAll treats the tag pattern as a regular expression and removes every
				// match.
				StringBuilder s = new StringBuilder(((String) Lines.get(i))
						.replaceAll(EncodedStrings.replayTagPattern(), ""));
				// Characters per line: with a bitmap font this is width / fontWidth + 1, otherwise
				// width / CurFontSize. For example, a width of 600 and a font size of 24 give 25.
				int width = XGameValue.IsUserBitmapFont ? viewport.width
						/ fontWidth + 1 : viewport.width
						/ XGameValue.CurFontSize;//１行当たりの文字数
				// With a width of 25, a 60-character line gets markers at indexes 50, 25 and 0, so
				// it splits into pieces of 25, 25 and 10. The marker at 0 leaves an empty leading
				// piece.
				for (int j = s.length() - 1; j >= 0; j--) {
					// A break marker is inserted before every width characters. Going from the
					// end, an insert never shifts the characters still to be counted.
					if (j % width == 0) {
						s.insert(j, EncodedStrings.lineBreakMarker());
					}				
				}
				String[] sp = s.toString().split(EncodedStrings.lineSplitPattern());
				for (int j = 0; j < sp.length; j++) {
					// Empty pieces, such as the one before the marker at index 0, are never added.
					if (sp[j].equals("")) {
						//nothing
					} else if (sp[j].length() == 0 && j > 0
							&& sp[j - 1].length() == 0) {
						//nothing
					} else
						list.add(sp[j]);
				}
			}
		}
		return list;
	}
	
	/***
	 * ボタン入力を読み取り
	 */
	private void updateButton() {
		// Clicking the close button plays the click sound and starts the fade-out.
		if (closebutton.isClick()) {
			XGameValue.data.System.SEClick.Play(); 
			backScene();
		}
	}
	/***
	 * キーイベントを読み取り
	 */
	private boolean updateKey() {
		// Returns true so that update skips dragging and the button check on this frame.
		if (XInput.BackButton) {
			XInput.BackButton = false;
			backScene();
			return true;
		}
		return false;
	}
	/** テキスト移動　*/
	private boolean updateMove(){
		if(XInput.OnTouchMove && viewport.IsIn()){
			// Measures the movement since the last touch point and halves it. TouchDY is then
			// reset, so the next frame counts only new movement.
			int drag = (int) ((int) XInput.TouchY - XInput.TouchDY);
			drag/=2;
			XInput.TouchDY=XInput.TouchY;
			int to = viewport.oy+drag;
			// The offset oy must stay between viewport.height - text.height and 0. A drag past
			// either end is dropped, not clamped. With a viewport height of 400 and a text height
			// of 1000, the range is -600 to 0.
			if(to>0)return false;
			if(to<viewport.height - text.height)return false;
			viewport.ShiftingTo(0, to, 1);
			return true;
		}
		return false;
	}
	
	private void updateText(){
		String line ;
		List strList = new ArrayList();
		for (int i =0; i<str.size(); i++ ) {
			line = (String) str.get(i);
			strList.add(line);
		}
		
		text.clearBitmap();
		XGameValue.font.GetHeight(EncodedStrings.heightSample());
		// Line height is 1.2 times the font size, truncated, so 24 gives 28. It must match the
		// height Init uses to size the bitmap.
		int h = XGameValue.IsUserBitmapFont
				?(int)(XGameValue.data.System.FontSize * 1.2)
				:(int)(XGameValue.CurFontSize * 1.2);
		
		for (int i=0;i<strList.size();i++) {
			if (!XGameValue.IsUserBitmapFont) {
				text.drawText((String) (strList.get(i)), 0, 0 + i*h,
						XGameValue.data.System.FontUiColor,
						XGameValue.CurFontSize,textYype,teShadowColor);
			} else {
				XGameValue.font.DrawBitmapFontS(text, (String) strList.get(i), 0,
						0 + i*h,
						XGameValue.data.System.FontUiColor,textYype,teShadowColor);
					Log.d(EncodedStrings.replayLogTag(), new StringBuilder(EncodedStrings.replayLogPrefix()).append(i*h).toString());
			}
			text.updateBitmap();//テキスト保存
		}
		
	}	
	/**
	 * フェード
	 * 
	 * @param startOpacity
	 *            開始透明度
	 * @param endOpacity
	 *            終了透明度
	 * @param isExit
	 *            シーンを抜けるか
	 */
	public void FadeScene(float startOpacity, float endOpacity, boolean isExit) {
		wait = 5;
		backimage.opacity = startOpacity;
			backimage.fadeTo(endOpacity, wait);
		text.opacity = startOpacity;
		// The text, backdrop, close button and viewport all share the same 5-frame fade.
		text.fade(startOpacity,endOpacity,wait);
		closebutton.setOpactiy(startOpacity);
		closebutton.setFade(endOpacity, wait);
		viewport.opacity = startOpacity;
		viewport.fadeTo(endOpacity, wait);
		this.isExit = isExit;
	}
	@Override
	public void Init() {
		XGameValue.data.System.SEClick.Play();
		
		textYype  = XGameValue.data.System.textYype;
		teShadowColor = XGameValue.data.System.teShadowColor;
		
		CMessage cm[] = XGameValue.canvas.message;
		for (int i = 0; i < cm.length; i++)
			cm[i].MsgboxFadeOut();

		data = XGameValue.data.System.Replay;
		// This placeholder bitmap is replaced just below.
		backimage = new XSprite(XBitmap.CBitmap(30, 30));
		if (!data.backImage.IsNil()) {
			backimage.setBitmap(OBitmap.LoadBitamp(EncodedStrings.replayBackImageRoot()
					+ data.backImage));
		} else
			backimage.setBitmap(XBitmap.CBitmap(10, 10));
		
		viewport = new XViewport(data.viewport.x, data.viewport.y,
					data.viewport.width, data.viewport.height);
		// Z order from bottom to top: backdrop 6000, viewport 6002, close button 6003, text 6005.
		viewport.setZ(6002);
		backimage.setZ(6000);
		
		DButton button = XGameValue.data.System.Buttons[data.closeButton.index];
		closebutton = new XButton(
					OBitmap.LoadBitamp(EncodedStrings.closeButtonImage01Root()
							+ button.image01),
					OBitmap.LoadBitamp(EncodedStrings.closeButtonImage02Root()
							+ button.image02),
					"", null, false, false, textYype,teShadowColor);
		closebutton.setZ(6003);
		closebutton.setX(data.closeButton.x);
		closebutton.setY(data.closeButton.y);
		closebutton.setVisible(true);
		text = new XSprite(XBitmap.CBitmap(10, 10), viewport);
		text.paint.setColor(XGameValue.data.System.FontUiColor.CColor());
		text.x=0;
		text.y=0;
		text.setZ(6005);
		
		fontWidth = XGameValue.font.GetWidth(EncodedStrings.widthSample());//フォントの幅

		// If the measured width is zero or negative, the configured FontSize is used instead,
		// which keeps the divisor in makeText positive.
		if (fontWidth <= 0)
			fontWidth = XGameValue.data.System.FontSize;
			
		str = makeText();
		// Drops the last line when it equals the trailing marker.
		if (str.size() > 0 && str.get(str.size() - 1).equals(EncodedStrings.trailingLineMarker())) {
				str.remove(str.size() - 1);
		}
		
		int h =0;
		// The total is the line count times h, plus one extra h, so 10 lines at 28 give 308.
		for(int i=0;i<str.size();i++){
			h = XGameValue.IsUserBitmapFont?(int)(XGameValue.data.System.FontSize * 1.2):(int)(XGameValue.CurFontSize * 1.2);
			Totalheight+=h;
		}
		Totalheight+=h;
		text.setBitmap(XBitmap.CBitmap(viewport.width, Totalheight));
		updateText();
		// Shifts the viewport so that the last line sits at its bottom edge.
		viewport.ShiftingTo(0, viewport.height - Totalheight, 1);
		FadeScene(0, 1, false);
	}
	@Override
	public void dispose() {
		CMessage cm[] = XGameValue.canvas.message;
		// Shows again the message boxes that Init faded out.
		for (int i = 0; i < cm.length; i++)
			cm[i].MsgboxFadeIn();
		backimage.dispose();
		closebutton.dispose();
		text.dispose();
		viewport.dispose();
		
		// Returns to the custom UI screen when CUIFromIndex is set (not -1), and otherwise to the
		// game.
		if(XGameValue.CUIFromIndex!=-1){
			XVal.scene = new XSCUI(XGameValue.CUIFromIndex);
		}else{
			XVal.scene = new XSGame();
		}

	}
	@Override
	public void update() {
		if(wait>0){
			wait--;
			if (isExit && wait == 0)this.dispose();
		}else{
			// Each check returns true when it used the frame, so at most one of the three acts per
			// frame.
			if(updateKey())return;
			if(updateMove())return;
			updateButton();
		}
	}
}
