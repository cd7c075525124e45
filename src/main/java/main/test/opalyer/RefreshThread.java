package main.test.opalyer;

import main.rbrs.XGameValue;

// Redraws the loading screen with DMain's progress until the data is ready, then tells the view.
class RefreshThread extends Thread {
	private final GameLoadView view;

	RefreshThread(GameLoadView view) {
		this.view = view;
	}

	@Override
	public void run() {
		while (XGameValue.data == null) {
			// The shown value stays within 1..99 while loading; the full value is sent only once
			// data exists.
			view.value = Math.max(1, Math.min(99, (int) GameLoadView.Loadproess));
			if (view.isGaming) view.onDraw();
			try {
				sleep(100);
			} catch (InterruptedException e) {
				// An interrupt ends the thread without telling the view.
				return;
			}
		}
		view.upDateHandler.sendMessage(view.upDateHandler.obtainMessage(0, Float.valueOf(1f)));
	}
}
