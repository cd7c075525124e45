// Close button of Make_view's web overlay: takes the overlay off the screen.
package game.scene.newAlone;

import android.view.View;
import android.view.ViewGroup;

class InWebClickListener implements View.OnClickListener {
	private final InWeb web;
	private final View view;

	InWebClickListener(InWeb web) {
		this.web = web;
		// Kept here because onClick clears owner.mainView but still needs this view to remove it.
		view = web.owner.mainView;
	}

	@Override
	public void onClick(View v) {
		((ViewGroup) view.getParent()).removeView(view);
		web.owner.backButton = null;
		web.owner.mainView = null;
		web.owner.inflater = null;
	}
}
