// Base of the text and button choices: the option buttons, and a click that picks one.
package game.canvas;

import es7xa.rt.XButton;
import es7xa.rt.XViewport;

import game.data.DButtonIndex;

import java.util.ArrayList;
import java.util.List;

import main.rbrs.XGameValue;

public class CChoiceBase {
	public List<XButton> usedLits = new ArrayList<XButton>();
	boolean waiting;
	public boolean isTouchLongComein;
	public int choiceIndex = -1;
	boolean isLifeLine;

	public void SetuptChoice(DButtonIndex[] pButtonID) {
	}

	public void SetuptChoice(String[] choices, int x, int y, XViewport view) {
	}

	/**
	 * Does nothing until waiting is set; then the buttons are updated in list order, and the first
	 * one found clicked plays the click sound, hands its index to choiceIndex and closes the
	 * choice.
	 */
	public void Update() {
		if (!waiting)
			return;
		for (XButton button : usedLits) {
			button.update();
			if (button.isClick()) {
				XGameValue.data.System.SEClick.Play();
				choiceIndex = button.index;
				CloseChoice();
				// The return is needed: CloseChoice has just cleared usedLits, so the loop must
				// not go on over that list.
				return;
			}
		}
	}

	/**
	 * choiceIndex is left as it was, so the picked index can still be read once IsFinish turns
	 * true.
	 */
	public void CloseChoice() {
		waiting = false;
		for (XButton button : usedLits) {
			button.setVisible(false);
			button.dispose();
		}
		usedLits.clear();
	}

	public void Dispose() {
		CloseChoice();
	}

	public boolean IsFinish() {
		return !waiting;
	}
}
