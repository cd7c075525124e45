package main.box.data;

import android.content.Context;
import android.widget.ProgressBar;

/** The spinner shown while a web page loads. */
public class BCMyLoadnig extends ProgressBar {

	public BCMyLoadnig(Context context) {
		super(context);
		// Spins without showing any progress value.
		setIndeterminate(true);
	}
}
