// The shown state of each picture slot; a speaking character's picture stays bright while the others dim.
package game.canvas;

import game.data.DTextAdvance;

import main.rbrs.XGameValue;

public class CPicControl {
	private final float[] opacity;
	private final boolean[] shown;

	CPicControl(int count) {
		opacity = new float[count];
		shown = new boolean[count];
	}

	public void seveOnePos(int index, int x, int y, float opacity, float zoomX, float zoomY, boolean visible, boolean mirror) {
		this.opacity[index] = opacity;
		// Only opacity and visibility are kept; the other arguments are not used.
		shown[index] = visible;
	}

	// The picture in slot position is the one talking.
	public void stressTalking(DTextAdvance advance) {
		// The speaker keeps its saved opacity and the others fade to half of theirs over 5 frames,
		// so 0.8 becomes 0.4.
		for (int i = 0; i < shown.length; i++)
			if (shown[i])
				fade(i, i == advance.position ? opacity[i] : opacity[i] / 2);
	}

	public void regainOrginPos() {
		// Every shown picture fades back to its saved opacity over 5 frames.
		for (int i = 0; i < shown.length; i++)
			if (shown[i])
				fade(i, opacity[i]);
	}

	private void fade(int index, float to) {
		XGameValue.canvas.GamePictrue[index].fadeTo(to, 5);
		XGameValue.canvas.movePic.fadeTo(to, 5, index);
	}
}
