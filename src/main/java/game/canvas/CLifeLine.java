// Chat-style message mode: each message becomes a bubble under the last one, choices follow them, the view scrolls up.
package game.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import es7xa.rt.XBitmap;
import es7xa.rt.XButton;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;
import es7xa.rt.XViewport;

import game.data.DMessageBox;
import game.data.DTextAdvance;

import java.util.ArrayList;
import java.util.List;

import main.rbrs.OBitmap;
import main.rbrs.XGameValue;

import app.strings.StringDecoder.StringTable;

public class CLifeLine {
	/**
	 * Pixels left between stacked bubbles and choices, and above the first one.
	 */
	private static final int GAP = 8;

	public int index;
	public List<DTalkingItem> talkItems = new ArrayList<DTalkingItem>();
	private final XViewport viewport;
	private final CTextChoice choice = new CTextChoice();
	private final List<XButton> oldChoices = new ArrayList<XButton>();
	private final Bitmap bubble;
	private final DMessageBox box = XGameValue.data.System.MessageBox;
	/**
	 * Viewport y where the next bubble or choice goes; grow() moves it down by the item's height
	 * plus GAP.
	 */
	private int nextY = GAP;

	/**
	 * A bubble plus a text sprite that mirrors the message canvas (source) each frame until
	 * sevaItem cuts the link.
	 */
	public static class DTalkingItem {
		final XSprite back;
		final XSprite text;
		private final Canvas canvas;
		XSprite source;

		DTalkingItem(XSprite back, XSprite text, XSprite source) {
			this.back = back;
			this.text = text;
			this.source = source;
			// The canvas is bound to the text sprite's bitmap, so that bitmap must not be replaced
			// while the item lives.
			canvas = new Canvas(text.getBitmap());
		}

		// Keeps the text drawn so far; the message canvas is then free for the next message.
		public void sevaItem() {
			copy();
			source = null;
		}

		/**
		 * The text bitmap is cleared and the whole source drawn at 0,0, so it always shows the
		 * source's current state; anything past the text bitmap's size is cut off.
		 */
		void copy() {
			if (source == null || source.getBitmap() == null)
				return;
			text.getBitmap().eraseColor(Color.TRANSPARENT);
			canvas.drawBitmap(source.getBitmap(), 0, 0, null);
		}
	}

	public CLifeLine() {
		viewport = new XViewport(0, 0, XVal.GWidth, XVal.GHeight);
		viewport.setZ(1900);
		Bitmap b = OBitmap.LoadBitamp(StringTable.getTalkBackPath() + box.Talk.backImage);
		// With no bubble image, a blank bubble half the game width and 96 high stands in.
		bubble = b != null ? b : XBitmap.CBitmap(XVal.GWidth / 2, 96);
	}

	// msg is the message canvas the text is typed into; the bubble shows a copy of it.
	public void addItem(XSprite msg, String text, DTextAdvance advance) {
		// The message canvas is hidden; what is typed into it shows only through the bubble's
		// copy.
		msg.visible = false;
		XSprite back = new XSprite(bubble, viewport);
		back.x = box.Talk.backX;
		back.y = nextY;
		// The text area is the bubble less the text offset, at least 1x1: a 400x96 bubble with
		// textX 20 and textY 10 gives 380x86.
		XSprite t = new XSprite(XBitmap.CBitmap(Math.max(1, bubble.getWidth() - box.Talk.textX), Math.max(1, bubble.getHeight() - box.Talk.textY)), viewport);
		t.x = back.x + box.Talk.textX;
		t.y = back.y + box.Talk.textY;
		talkItems.add(new DTalkingItem(back, t, msg));
		// index is one past the newest item, which update() keeps copying.
		index = talkItems.size();
		grow(bubble.getHeight());
	}

	public CTextChoice getCTextChoise() {
		return choice;
	}

	public void addTextChoise(String[] texts) {
		keepChoice();
		// Earlier buttons are kept first, so the new choice's buttons are the only ones in
		// usedLits.
		choice.SetuptChoice(texts, -1, nextY, viewport);
		grow(choice.tHeight);
	}

	public void addTextChoiseEX(List texts, List indexes, int x, int y) {
		keepChoice();
		choice.SetuptChoiceEX(texts, indexes, x, y, -1, nextY, viewport);
		grow(choice.tHeight);
	}

	public void addTextChoiseEX2(List texts, List indexes, List attrs, int x, int y, boolean back, String pic, int bx, int by, String inPic, boolean custom) {
		keepChoice();
		choice.SetuptChoiceEX2(texts, indexes, attrs, x, y, back, pic, bx, by, inPic, custom, -1, nextY, viewport);
		grow(choice.tHeight);
	}

	// Buttons of an answered choice stay on screen as history; only the newest choice takes clicks.
	private void keepChoice() {
		oldChoices.addAll(choice.usedLits);
		choice.usedLits.clear();
	}

	private void grow(int height) {
		// With GHeight 480, nextY 400 and height 96, nextY becomes 504 and the view scrolls to oy
		// -24 over 10 frames, the newest item at the bottom.
		nextY += height + GAP;
		if (nextY > XVal.GHeight)
			viewport.ShiftingTo(0, XVal.GHeight - nextY, 10);
	}

	/**
	 * Only the newest bubble is refreshed; older ones keep their last copy.
	 */
	public void update() {
		choice.Update();
		if (index > 0)
			talkItems.get(index - 1).copy();
	}

	public void getScreenShot(Canvas canvas, Paint paint, float ratio) {
		for (DTalkingItem item : talkItems) {
			shot(canvas, paint, ratio, item.back);
			shot(canvas, paint, ratio, item.text);
		}
		for (XButton b : oldChoices)
			shot(canvas, paint, ratio, b.back);
		for (XButton b : choice.usedLits)
			shot(canvas, paint, ratio, b.back);
	}

	private void shot(Canvas canvas, Paint paint, float ratio, XSprite s) {
		// Position uses the viewport's x, y and oy, but not ox, scaled by ratio.
		if (s != null && s.visible && s.getBitmap() != null && !s.getBitmap().isRecycled())
			canvas.drawBitmap(s.getBitmap(), (viewport.x + s.x) * ratio, (viewport.y + viewport.oy + s.y) * ratio, paint);
	}

	public void dispose() {
		for (DTalkingItem item : talkItems) {
			item.back.dispose();
			item.text.dispose();
		}
		talkItems.clear();
		index = 0;
		// Moves the live choice's buttons into oldChoices so the loop below frees them too.
		keepChoice();
		// The buttons share the choice's images.
		for (XButton b : oldChoices)
			b.disposeMin();
		oldChoices.clear();
		choice.CloseTimeBar();
		viewport.dispose();
		// The bubble is recycled only after every sprite showing it has been disposed.
		if (!bubble.isRecycled())
			bubble.recycle();
	}
}
