// One animated layer of a moving picture: its frames, the shown frame, and whether it loops (gifPlay).
package ex7xa.game.data;

import java.util.ArrayList;
import java.util.List;

public class Dparts {
	public List actions = new ArrayList();
	public int index;
	public int type;
	// Frames a cell stays when its own frameTimes is not positive.
	public int speed;
	public int count;
	/**
	 * A new part loops unless it is told otherwise.
	 */
	public boolean gifPlay = true;

	public Dparts(int index, int type, int speed) {
		this.index = index;
		this.type = type;
		this.speed = speed;
	}
}
