/*
 * Runs the settings screen, opened either from the title screen or from a running game, and writes
 * the choices into XGameValue.system and OAudio. Init builds the back image, the close and title
 * buttons, the paired auto and full/window checks and up to three volume bars, then links each
 * check pair. Each update tries the buttons first; a click runs CmdClose or CmdTitle, which
 * dispose everything and replace XVal.scene. Otherwise checks, bars and the back key are polled,
 * and each control is matched to its command by its tag string. Opening hides the game's message
 * boxes, and dispose fades them back in.
 */
package game.scene;

import es7xa.rt.XBitmap;
import es7xa.rt.XButton;
import es7xa.rt.XCheck;
import es7xa.rt.XInput;
import es7xa.rt.XScrollbar;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;

import ex7xa.game.scene.SBase;

import game.canvas.CMessage;
import game.data.DButtonIndex;
import game.data.DSetting;

import java.util.ArrayList;
import java.util.List;

import main.rbrs.OAudio;
import main.rbrs.OBitmap;
import main.rbrs.XGameValue;

import app.strings.EncodedStrings;

public class XSSystem extends SBase {
	private DSetting data;
	private XSprite tempTitle;
	private boolean isTitle;
	private XSprite backImage;

	private XButton[] buttons;
	/**
	 * Holds XCheck entries in pair order, on before off, so that SetOtherCheck can find each
	 * partner by index.
	 */
	private List checks;
	/**
	 * After Init this always holds three entries, with BGM at 0, SE at 1 and voice at 2, and null
	 * where a bar is hidden; CmdBGM, CmdSe and CmdVoice rely on those fixed indexes.
	 */
	private List bars;

	public XSSystem(boolean flag) {
		super(Boolean.valueOf(flag));
	}

	@Override
	public void Bulid(Object arg) {
		// Expects the same Boolean that the constructor hands to SBase; any other type fails the
		// cast.
		isTitle = ((Boolean) arg).booleanValue();
	}

	public void CmdAutoOff() {
		XGameValue.system.autoRun = false;
	}

	public void CmdAutoOn() {
		XGameValue.system.autoRun = true;
	}

	public void CmdBGM() {
		if (data.ShowBGM) {
			// The single BGM bar sets both the BGM and the BGS volume, and each is passed through
			// GetCurrentVolume with its own base field.
			XGameValue.system.BgmV = ((XScrollbar) bars.get(0)).value;
			XGameValue.system.BgsV = ((XScrollbar) bars.get(0)).value;
			OAudio.SetBgmVolumeGame(OAudio.GetCurrentVolume(XGameValue.system.BgmV, OAudio.tBgmV));
			OAudio.SetBGSVolumeGame(OAudio.GetCurrentVolume(XGameValue.system.BgsV, OAudio.tBgsV));
		}
	}

	public void CmdClose() {
		// Dispose runs before the scene changes, so every sprite is released and the message boxes
		// fade back in first.
		dispose();
		XGameValue.data.System.SEClick.Play();
		// Returns to the title (passing false), to the custom UI index recorded in CUIFromIndex,
		// or, when that index is -1, to the game.
		if (isTitle)
			XVal.scene = new XSTitle(false);
		else if (XGameValue.CUIFromIndex != -1)
			XVal.scene = new XSCUI(XGameValue.CUIFromIndex);
		else
			XVal.scene = new XSGame();
	}

	public void CmdSe() {
		if (data.ShowSE) {
			OAudio.SetSeVolumeGame(((XScrollbar) bars.get(1)).value);
			XGameValue.system.SeV = ((XScrollbar) bars.get(1)).value;
		}
	}

	public void CmdTitle() {
		dispose();
		// The canvas is cleared only when the screen was opened from a game; from the title there
		// is nothing to clear.
		if (!isTitle)
			XGameValue.canvas.Clear();
		OAudio.StopBGM();
		OAudio.StopBGS();
		OAudio.StopVoice();
		OAudio.StopSE();
		// With SkipTitle set, the title scene is bypassed and XOStart runs instead.
		if (XGameValue.data.System.SkipTitle)
			XVal.scene = new XOStart();
		else
			XVal.scene = new XSTitle(true);
	}

	public void CmdVoice() {
		if (data.ShowVoice) {
			OAudio.SetVoiceVolumeGame(((XScrollbar) bars.get(2)).value);
			XGameValue.system.VoiceV = ((XScrollbar) bars.get(2)).value;
		}
	}

	@Override
	public void Init() {
		XGameValue.data.System.SEClick.Play();
		if (isTitle) {
			tempTitle = new XSprite(OBitmap.LoadBitamp(EncodedStrings.getTitleImageDir() + XGameValue.data.System.Title.titleImage));
			// The z value 0x176f is one below the back image's 0x1770, and the controls sit above
			// both at 0x1964.
			tempTitle.setZ(0x176f);
		} else {
			CMessage amessage[] = XGameValue.canvas.message;
			for (int i = 0; i < amessage.length; i++) {
				amessage[i].MsgboxFadeOut();
			}

		}
		data = XGameValue.data.System.Setting;
		if (data.BackImage.name.length() > 0)
			backImage = new XSprite(OBitmap.LoadBitamp(EncodedStrings.getBackImageDir() + data.BackImage));
		else
			backImage = new XSprite(XBitmap.CBitmap(1, 1));
		backImage.setZ(0x1770);
		// The close button comes first and the title button second; updateButton matches them by
		// tag, not by position.
		buttons = (new XButton[] { SetButton(data.CloseButton, EncodedStrings.getCloseButtonTag()), SetButton(data.TitleButton, EncodedStrings.getTitleButtonTag()) });
		checks = new ArrayList();
		// Checks are added in pairs, on then off. SetOtherCheck depends on this order: auto pair
		// first, full/window pair after it.
		if (data.ShowAuto) {
			checks.add(SetCheck(data.AutoOn, EncodedStrings.getAutoOnTag(), XGameValue.system.autoRun));
			checks.add(SetCheck(data.AutoOFF, EncodedStrings.getAutoOffTag(), !XGameValue.system.autoRun));
		}
		if (data.ShowFull) {
			checks.add(SetCheck(data.FullButton, EncodedStrings.getFullButtonTag(), true));
			checks.add(SetCheck(data.WinButton, EncodedStrings.getWinButtonTag(), false));
		}
		// A null entry is added for each hidden bar, so the indexes stay fixed.
		bars = new ArrayList();
		if (data.ShowBGM)
			bars.add(SetBar((new StringBuilder(String.valueOf(data.BarNone))).toString(), (new StringBuilder(String.valueOf(data.BarMove))).toString(), EncodedStrings.getBgmBarTag(), XGameValue.system.BgmV, data.BGMX, data.BGMY));
		else
			bars.add(null);
		if (data.ShowSE)
			bars.add(SetBar((new StringBuilder(String.valueOf(data.BarNone))).toString(), (new StringBuilder(String.valueOf(data.BarMove))).toString(), EncodedStrings.getSeBarTag(), XGameValue.system.SeV, data.SEX, data.SEY));
		else
			bars.add(null);
		if (data.ShowVoice) {
			bars.add(SetBar((new StringBuilder(String.valueOf(data.BarNone))).toString(), (new StringBuilder(String.valueOf(data.BarMove))).toString(), EncodedStrings.getVoiceBarTag(), XGameValue.system.VoiceV, data.VoiceX, data.VoiceY));
		} else {
			bars.add(null);
		}
		// This must run after the checks list is complete, because the partners are found by their
		// position in it.
		SetOtherCheck();
	}

	public XScrollbar SetBar(String bar01, String bar02, String tag, int value, int x, int y) {
		// The bar runs to a maximum of 100 and starts at the stored volume.
		XScrollbar bar = new XScrollbar(OBitmap.LoadBitamp(EncodedStrings.getBarImageDir() + bar01), OBitmap.LoadBitamp(EncodedStrings.getBarMoveDir() + bar02), value, 100);
		bar.setX(x);
		bar.setY(y);
		bar.SetVisible(true);
		bar.setZ(0x1964);
		bar.tag = tag;
		return bar;
	}

	public XButton SetButton(DButtonIndex index, String tag) {
		// The button images come from the System.Buttons entry selected by index.index, while the
		// position comes from the DButtonIndex itself.
		XButton b = new XButton(OBitmap.LoadBitamp(EncodedStrings.getButtonImage01Dir() + XGameValue.data.System.Buttons[index.index].image01), OBitmap.LoadBitamp(EncodedStrings.getButtonImage02Dir() + XGameValue.data.System.Buttons[index.index].image02), "", null, false, true, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
		b.setX(index.x);
		b.setY(index.y);
		b.setVisible(true);
		b.setZ(0x1964);
		b.tag = tag;
		return b;
	}

	public XCheck SetCheck(DButtonIndex index, String tag, boolean check) {
		XCheck c = new XCheck(OBitmap.LoadBitamp(EncodedStrings.getCheckImage01Dir() + XGameValue.data.System.Buttons[index.index].image01), OBitmap.LoadBitamp(EncodedStrings.getCheckImage02Dir() + XGameValue.data.System.Buttons[index.index].image02), check);
		c.setX(index.x);
		c.setY(index.y);
		c.setVisible(true);
		c.setZ(0x1964);
		c.tag = tag;
		return c;
	}

	/**
	 * Links each pair so the two checks act as one choice. The full/window pair is always the last
	 * two entries.
	 */
	public void SetOtherCheck() {
		// For example, with both pairs shown the list holds four checks, auto at 0 and 1 and
		// full/window at 2 and 3; with only full shown, the full/window pair sits at 0 and 1.
		if (data.ShowAuto) {
			((XCheck) checks.get(0)).setOtherCheck((XCheck) checks.get(1));
			((XCheck) checks.get(1)).setOtherCheck((XCheck) checks.get(0));
		}
		if (data.ShowFull) {
			((XCheck) checks.get(checks.size() - 2)).setOtherCheck((XCheck) checks.get(checks.size() - 1));
			((XCheck) checks.get(checks.size() - 1)).setOtherCheck((XCheck) checks.get(checks.size() - 2));
		}
	}

	@Override
	public void dispose() {
		// This mirrors Init, disposing the title image or fading the message boxes back in.
		if (isTitle) {
			tempTitle.dispose();
		} else {
			CMessage amessage[] = XGameValue.canvas.message;
			for (int i = 0; i < amessage.length; i++) {
				amessage[i].MsgboxFadeIn();
			}

		}
		backImage.dispose();
		for (int i = 0; i < buttons.length; i++)
			buttons[i].dispose();

		buttons = null;
		for (int i = 0; i < checks.size(); i++)
			((XCheck) checks.get(i)).dispose();

		checks = null;
		// Hidden bars are null placeholders, so they are skipped.
		for (int i = 0; i < bars.size(); i++)
			if (bars.get(i) != null)
				((XScrollbar) bars.get(i)).dispose();

		bars = null;
	}

	@Override
	public void update() {
		// A handled click has already disposed the scene and nulled the lists, so the other polls
		// must not run.
		if (!updateButton()) {
			updateCheck();
			updateBar();
			updateKey();
		}
	}

	public void updateBar() {
		if (bars != null) {
			for (int i = 0; i < bars.size(); i++)
				if (bars.get(i) != null) {
					((XScrollbar) bars.get(i)).update();
					// The value and the volume change only while a touch is moving.
					if (XInput.OnTouchMove) {
						((XScrollbar) bars.get(i)).updateValue();
						if (((XScrollbar) bars.get(i)).tag.equals(EncodedStrings.getBgmBarTagCompare()))
							CmdBGM();
						else if (((XScrollbar) bars.get(i)).tag.equals(EncodedStrings.getSeBarTagCompare()))
							CmdSe();
						else if (((XScrollbar) bars.get(i)).tag.equals(EncodedStrings.getVoiceBarTagCompare()))
							CmdVoice();
					}
				}

		}
	}

	public boolean updateButton() {
		boolean flag = false;
		if (buttons != null) {
			for (int i = 0; i < buttons.length; i++)
				if (buttons[i] != null && buttons[i].isClick()) {
					if (buttons[i].tag.equals(EncodedStrings.getCloseButtonTagCompare()))
						CmdClose();
					else if (buttons[i].tag.equals(EncodedStrings.getTitleButtonTagCompare()))
						CmdTitle();
					// The method returns at the first clicked button, so at most one command runs
					// per frame.
					return true;
				}

		}
		return flag;
	}

	public void updateCheck() {
		if (checks != null) {
			for (int i = 0; i < checks.size(); i++) {
				((XCheck) checks.get(i)).update();
				// A check reacts only to a touch-down while the pointer is over it; clickBox
				// changes its state and the state of its linked partner.
				if (((XCheck) checks.get(i)).mouseOn && XInput.OnTouchDown) {
					XGameValue.data.System.SEClick.Play();
					((XCheck) checks.get(i)).clickBox();
					if (((XCheck) checks.get(i)).tag.equals(EncodedStrings.getAutoOnTagCompare()))
						CmdAutoOn();
					else if (((XCheck) checks.get(i)).tag.equals(EncodedStrings.getAutoOffTagCompare()))
						CmdAutoOff();
				}
			}

		}
	}

	public void updateKey() {
		if (XInput.BackButton) {
			// The flag is cleared before closing, so the next scene does not see the same back
			// press.
			XInput.BackButton = false;
			CmdClose();
		}
	}
}
