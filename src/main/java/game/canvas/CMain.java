// The game's canvas: picture slots, message windows, choices, the in-game menu buttons and the screen shake.
package game.canvas;

import android.graphics.Bitmap;

import es7xa.rt.XBitmap;
import es7xa.rt.XButton;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;

import main.box.data.DRemberValue;
import main.rbrs.XGameValue;

public class CMain {
	private static final int PICTURES = 100;

	public XSprite[] GamePictrue = new XSprite[PICTURES];
	public CMessage[] message = new CMessage[3];
	public CTextChoice TextChoice;
	public CButtonChoice ButtonChoice;
	public CLifeLine cLifeLine;
	public CMovePic movePic = new CMovePic(PICTURES);
	public CPicControl picControl = new CPicControl(PICTURES);
	public XButton menu;
	public COrgMenu xMenuOrg;

	private int shakePower;
	private int shakeSpeed;
	private int shakeTime;
	private int shakeFrame;
	private int shakeOffset;

	public CMain() {
		for (int i = 0; i < PICTURES; i++) {
			GamePictrue[i] = new XSprite((Bitmap) null);
			GamePictrue[i].visible = false;
			// The slots draw at z 1000-1099, so a higher slot draws over a lower one.
			GamePictrue[i].setZ(1000 + i);
		}
		// Window 0 is the usual one; 1 and 2 are the two windows of two-window talk.
		for (int i = 0; i < message.length; i++) {
			message[i] = new CMessage(i);
			// The windows sit at z 2000, 2100 and 2200, above the pictures and the talk view.
			message[i].SetLevel(2000 + i * 100);
		}
		TextChoice = new CTextChoice();
		ButtonChoice = new CButtonChoice();
		menu = wordButton("Menu", 0xFF2E5E8C, 0xFF1B3A57);
		menu.setX(GetWidth() - menu.width() - 8);
		menu.setY(8);
		// The app's menu starts just left of the Menu button.
		if (DRemberValue.shouOrgMenu)
			xMenuOrg = new COrgMenu(GetWidth() - menu.width() - 8, 8);
	}

	// A placeholder button: a solid block (another colour while pressed) with a word on it.
	static XButton wordButton(String word, int colour, int pressed) {
		Bitmap up = XBitmap.CBitmap(120, 48);
		up.eraseColor(colour);
		Bitmap down = XBitmap.CBitmap(120, 48);
		down.eraseColor(pressed);
		XButton b = new XButton(up, down, word, null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
		// z 5900 keeps the button above the pictures, windows and talk view.
		b.setZ(5900);
		b.setVisible(true);
		return b;
	}

	// The per-frame step of the running game.
	public void Update() {
		// a tap that opens an entry of the app's menu reaches nothing under it
		if (xMenuOrg != null && xMenuOrg.update())
			return;
		for (CMessage m : message)
			m.update();
		TextChoice.Update();
		ButtonChoice.Update();
		if (cLifeLine != null)
			cLifeLine.update();
		updateShake();
	}

	public int GetWidth() {
		return XVal.GWidth;
	}

	public int GetHeight() {
		return XVal.GHeight;
	}

	// After a story jump with a fade: the pictures on screen fade away.
	public void FadeOut() {
		for (int i = 0; i < PICTURES; i++) {
			XSprite sp = GamePictrue[i];
			if (!sp.visible)
				continue;
			sp.fadeTo(0f, 20);
			movePic.fadeTo(0f, 20, i);
			// Opacity 0 is kept as the slot's state, so a later stressTalking or regainOrginPos
			// keeps the picture faded.
			picControl.seveOnePos(i, sp.x, sp.y, 0f, sp.zoomX, sp.zoomY, sp.visible, sp.mirror);
		}
	}

	public void ShakeInit() {
		shakeTime = 0;
		moveScene(0);
	}

	// power and speed as the script gives them; frames -1 shakes until the next ShakeInit.
	public void StartShack(int power, int speed, int frames) {
		shakePower = power;
		shakeSpeed = speed;
		shakeTime = frames;
		shakeFrame = 0;
	}

	private void updateShake() {
		// With no shake running, the scene goes back to rest every frame.
		if (shakeTime == 0) {
			moveScene(0);
			return;
		}
		// A negative time (-1) is never counted down, so the shake runs until ShakeInit.
		if (shakeTime > 0)
			shakeTime--;
		shakeFrame++;
		// The offset is sin(frame * speed / 4) * power * 2 in screen pixels: power 5, speed 4 and
		// SZoom 1.5 give a swing of up to 15, and frame 1 gives about 12.
		moveScene((int) (Math.sin(shakeFrame * shakeSpeed / 4.0) * shakePower * 2 * XVal.SZoom));
	}

	// The whole screen is drawn shifted by the offset.
	private void moveScene(int offset) {
		// Only the change is added, so whatever else SceneDX holds stays as it was.
		XVal.SceneDX += offset - shakeOffset;
		shakeOffset = offset;
	}

	// Back to the title: nothing of the story stays on screen.
	public void Clear() {
		for (int i = 0; i < PICTURES; i++) {
			XSprite sp = GamePictrue[i];
			sp.stopTrans();
			if (sp.getBitmap() != null && !sp.getBitmap().isRecycled())
				sp.disposeBitmap();
			sp.visible = false;
			sp.tag = null;
			movePic.disposeOne(i);
			// -999 puts the slot off screen, and it is kept hidden.
			picControl.seveOnePos(i, -999, -999, 1f, 1f, 1f, false, false);
		}
		for (CMessage m : message) {
			m.TerminateMessage();
			m.MessageType = 0;
			m.visible(false);
		}
		TextChoice.CloseChoice();
		TextChoice.CloseTimeBar();
		ButtonChoice.CloseChoice();
		if (cLifeLine != null) {
			// Set to null so Update no longer steps it.
			cLifeLine.dispose();
			cLifeLine = null;
		}
		ShakeInit();
	}

	public void Dispose() {
		// Clear runs first so slots and windows are emptied before their sprites are disposed.
		Clear();
		for (XSprite sp : GamePictrue)
			sp.dispose();
		for (CMessage m : message)
			m.Dispose();
		TextChoice.Dispose();
		ButtonChoice.Dispose();
		menu.dispose();
		if (xMenuOrg != null)
			xMenuOrg.dispose();
	}
}
