// The app's own menu entries in the game (R.string.org_meun), each opening its screen.
package game.canvas;

import es7xa.rt.XButton;
import es7xa.rt.XVal;

import game.scene.newAlone.Make_view;
import game.scene.newAlone.RechargePanel;

import java.util.ArrayList;
import java.util.List;

import main.box.data.DRemberValue;

public class COrgMenu {
	private final List<XButton> items = new ArrayList<XButton>();

	// Entries are laid out leftwards from x; only recharge and make have a screen.
	COrgMenu(int x, int y) {
		// Each entry shows only when its flag is 1; the entry number picks both its label and its
		// screen.
		add(DRemberValue.rechMenu, 1, x, y);
		add(DRemberValue.makeMenu, 4, x, y);
	}

	private void add(int flag, int entry, int x, int y) {
		if (flag != 1)
			return;
		String[] labels = DRemberValue.org_menu_te;
		// The label at the entry's index, or an empty label when the list is missing or too short.
		XButton b = CMain.wordButton(labels != null && labels.length > entry ? labels[entry] : "", 0xFF2E7D4F, 0xFF1C4D31);
		// Each new button sits one width plus 8 further left: with width 120, the first is at x -
		// 128 and the second at x - 256.
		b.setX(x - (items.size() + 1) * (b.width() + 8));
		b.setY(y);
		b.tag = entry;
		items.add(b);
	}

	public void setVisible(boolean visible) {
		for (XButton b : items)
			b.setVisible(visible);
	}

	// true when an entry was opened
	public boolean update() {
		for (XButton b : items) {
			b.update();
			if (b.isClick()) {
				// The running scene is disposed before the new one is made, and returning true
				// keeps CMain.Update from touching the disposed canvas.
				XVal.scene.dispose();
				// Any tag but 1 opens Make_view.
				XVal.scene = (Integer) b.tag == 1 ? new RechargePanel() : new Make_view();
				return true;
			}
		}
		return false;
	}

	public void dispose() {
		for (XButton b : items)
			b.dispose();
	}
}
