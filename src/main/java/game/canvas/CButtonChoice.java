/*
 * Builds on-screen choice buttons from the game's button table and waits for a tap to choose one.
 * SetuptChoice turns each DButtonIndex into an XButton with pressed and unpressed images, a
 * position and a stacking order, adds it to usedLits and sets waiting. Update, called repeatedly
 * while waiting, updates each button and on a click records choiceIndex and calls CloseChoice.
 * When XGameValue.IsButtonTwice is set, the first click only marks a button and a second click on
 * it confirms.
 */
package game.canvas;

import android.graphics.Bitmap;

import es7xa.rt.XBitmap;
import es7xa.rt.XButton;
import es7xa.rt.XInput;

import game.data.DButton;
import game.data.DButtonIndex;

import main.rbrs.OBitmap;
import main.rbrs.XGameValue;

import app.strings.StringDecoder.StringTable;

public class CButtonChoice extends CChoiceBase {
    public CButtonChoice() {

    }

    @Override
    public void SetuptChoice(DButtonIndex[] pButtonID) {
        // Returns without setting waiting, so Update does nothing for a null or empty list.
        if (pButtonID == null || pButtonID.length == 0) {
            return;
        }
        int btnIndex = 0;
        for (DButtonIndex id : pButtonID) {
            DButton btnData = XGameValue.data.System.Buttons[id.index];
            // Null entries are skipped without using up an index, so entries A, null, B become
            // buttons 0 and 1.
            if (btnData == null)
                continue;
            Bitmap mup = OBitmap.LoadBitamp(new StringBuilder(StringTable.buttonImagePrefix()).append(btnData.image01)
                    .toString());
            Bitmap mdown = OBitmap.LoadBitamp(new StringBuilder(StringTable.pressedImagePrefix()).append(btnData.image02)
                    .toString());
            // A missing unpressed image becomes a blank 20×20 bitmap; a missing pressed image
            // reuses the unpressed one.
            if (mup == null) {
                mup = XBitmap.CBitmap(20, 20);
            }
            if (mdown == null) {
                mdown = mup;
            }
            XButton button = new XButton(mup, mdown, "", null, false, true, XGameValue.data.System.textYype,
                    XGameValue.data.System.teShadowColor);
            button.index = btnIndex;

            button.setX(id.x);
            button.setY(id.y);
            // Each later button sits 10 higher in z: the third button gets 5510 + 2 × 10 = 5530.
            button.setZ(5510 + btnIndex * 10);
            button.setVisible(true);
            button.setOpactiy(1f);

            // Inserted at the front, so Update visits the most recently created button first.
            this.usedLits.add(0, button);
            btnIndex++;
        }

        waiting = true;
    }

    @Override
    public void Update() {
        if (!waiting)
            return;

        for (XButton button : usedLits) {
            if (button == null) {
                continue;
            }
            button.update();
            // A long press on a button sets a flag; the next click then only clears the flag, so a
            // long press is never taken as a choice.
            if (button.back.IsSelectWithOpactiy() && XInput.OnTouchLong) {
                isTouchLongComein = true;
            }
            if (button.isClick()) {
                if (isTouchLongComein) {
                    isTouchLongComein = false;
                    return;
                }
                if (XGameValue.IsButtonTwice) {
                    // The first click marks this button and unmarks the others; clicking a
                    // different button moves the mark, and only a click on the marked button
                    // confirms.
                    if (!button.isMoved) {
                        button.isMoved = true;
                        for (XButton b : usedLits) {
                            if (b != button) {
                                b.isMoved = false;
                            }
                        }
                    } else {
                        XGameValue.data.System.SEClick.Play();
                        this.choiceIndex = button.index;
                        this.CloseChoice();
                        // Returning right after CloseChoice stops the loop, so at most one choice
                        // is made per Update.
                        return;
                    }
                } else {
                    XGameValue.data.System.SEClick.Play();
                    this.choiceIndex = button.index;
                    this.CloseChoice();
                    return;
                }
            }
        }

    }
}
