/*
 * Shows the in-game menu, which is a backdrop plus up to six buttons built from the system data,
 * and fades it in when Init runs. The fields wait and isExit are shared by FadeScene and update.
 * FadeScene starts a 5-frame fade, and update ignores input while that fade runs. When no fade is
 * running, update checks the back key before the buttons. A chosen button starts a fade-out with
 * isExit set. Once that fade ends, dispose frees the sprites and sets XVal.scene to a new XSGame.
 */
package game.scene;

import es7xa.rt.XButton;
import es7xa.rt.XInput;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;

import ex7xa.game.scene.SBase;

import game.data.DButton;
import game.data.DGameMenu;

import main.rbrs.OBitmap;
import main.rbrs.XGameValue;

import app.strings.encoded.EncodedStrings;

public class XSMenu extends SBase {
	private DGameMenu data;
	private XButton[] buttons;
	private XSprite backImage;

	/**
	 * Set by FadeScene; when true, the scene disposes itself on the frame wait reaches zero.
	 */
	boolean isExit;
	/**
	 * Frames left in the current fade; while it is above zero, update reads no input.
	 */
	int wait;
	/***
	 * ボタンが押された時に処理を振り分け
	 * 
	 * @param b
	 *            クリックされたボタン
	 */
	private void buttonClick(XButton b) {

		// Buttons are told apart by the tag assigned in Init; a tag matching no branch does
		// nothing. Each scene-changing branch starts the fade-out before replacing XVal.scene.
		if (b.tag.equals(EncodedStrings.saveButtonTag())) {
			FadeScene(1, 0, true);
			XVal.scene = new XSFile(false,true);
		} else if (b.tag.equals(EncodedStrings.loadButtonTag())) {
			FadeScene(1, 0, true);
			XVal.scene = new XSFile(false,false);
		} else if (b.tag.equals(EncodedStrings.backlogButtonTag())) {
			FadeScene(1, 0, true);
			XVal.scene = new XSReplay();
		} else if (b.tag.equals(EncodedStrings.autoButtonTag())) {
			FadeScene(1, 0, true);
			// Flips the auto-run flag, then returns to the game scene.
			XGameValue.system.autoRun=!XGameValue.system.autoRun;
			XVal.scene = new XSGame();
		} else if (b.tag.equals(EncodedStrings.configButtonTag())) {
			FadeScene(1, 0, true);
			XVal.scene = new XSSystem(false);
		} else if (b.tag.equals(EncodedStrings.closeButtonTag())) {
			// Only plays the click sound and fades out; the scene change happens later in dispose.
			cmdClose();
		}
	}
	
	/***
	 * 閉じるボタンが押された時に処理する関数
	 */
	private void cmdClose() {
		XGameValue.data.System.SEClick.Play();
		FadeScene(1, 0, true);
	}
	/***
	 * ボタン入力を読み取り
	 */
	private void updateButton() {
		// An exception from any button is printed, and the buttons after it are not checked this
		// frame.
		try {
			for (XButton b : buttons) {
				// Null slots are buttons that Init skipped because one of their images was
				// missing.
				if (b != null) {
					b.update();
					
					if (b.isClick()) {
						// In two-press mode the first click only marks the button (isMoved) and
						// clears the mark on all others, and a second click on the same button
						// runs it. For example, clicking A, then B, then B runs B only on the
						// third click.
						if (XGameValue.IsButtonTwice) {
							if (b.isMoved) {
								buttonClick(b);
							} else {
								b.isMoved = true;
								for (XButton a : buttons) {
									if (a != null && a != b) {
										a.isMoved = false;
									}
								}
							}
						} else {
							buttonClick(b);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/***
	 * キーイベントを読み取り
	 */
	private void updateKey() {
		if (XInput.BackButton) {
			XInput.BackButton = false;
			cmdClose();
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

		// Every existing button and the backdrop get the same start opacity and the same fade
		// length, so they fade together.
		for (int i=0;i<buttons.length;i++) {
			if (buttons[i] != null) {
				buttons[i].setOpactiy(startOpacity);
				buttons[i].setFade(endOpacity, wait);
			}
		}

		backImage.opacity = startOpacity;
		backImage.fadeTo(endOpacity, wait);

		this.isExit = isExit;// 戻るフラグ
	}
	@Override
	public void Init() {
		XGameValue.data.System.SEClick.Play();
		data = XGameValue.data.System.GameMenu;
		backImage = new XSprite(OBitmap
				.LoadBitamp(EncodedStrings.menuBackImageRoot() + data.backImage));
		// The backdrop sits at z 9998, just under the buttons at 9999.
		backImage.setZ(9998);

		String[] tags = new String[] {
				EncodedStrings.firstMenuButtonTag(),
				EncodedStrings.secondMenuButtonTag(),
				EncodedStrings.thirdMenuButtonTag(),
				EncodedStrings.fourthMenuButtonTag(),
				EncodedStrings.fifthMenuButtonTag(),
				EncodedStrings.sixthMenuButtonTag()};
		// One slot per tag, so data.buttons must hold at least six entries. Each entry's index
		// selects the button definition in System.Buttons.
		buttons = new XButton[tags.length];
		for (int i = 0; i < buttons.length; i++) {
			DButton button = XGameValue.data.System.Buttons[data.buttons[i].index];
			// If either image is nil, the slot stays null and the later loops skip it.
			if(button.image01.IsNil() || button.image02.IsNil())continue;
			
			buttons[i] = new XButton(
					OBitmap.LoadBitamp(EncodedStrings.menuButtonImage01Root()
							+ button.image01.name),
					OBitmap.LoadBitamp(EncodedStrings.menuButtonImage02Root()
							+ button.image02.name),
					"", null, false, false,XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
			buttons[i].setX(data.buttons[i].x);
			buttons[i].setY(data.buttons[i].y);
			buttons[i].setZ(9999);
			buttons[i].setVisible(true);
			buttons[i].tag = tags[i];
		}
		// Fades in from 0 to 1 with isExit false, so the scene stays open afterwards.
		FadeScene(0, 1, false);// フェードさせる
	}
	@Override
	public void dispose() {
		backImage.dispose();
		for(XButton b : buttons){
			if(b!=null)b.dispose();
		}
		// Returns to the game scene once the resources are released.
		XVal.scene = new XSGame();

	}
	@Override
	public void update() {
		if (wait > 0) {
			wait--;
			// Disposes only when a fade-out ends, not when the opening fade-in ends.
			if (isExit && wait==0)dispose();
		} else {
			updateKey();//キーを優先する
			updateButton();
		}
	}
}
