package main.box.data;

import android.view.View;
import android.webkit.WebView;

/** Follows a ProgressWebView's page load: the percentage, and the spinner hidden at 100. */
public class ProgressWebView$WebChromeClient extends android.webkit.WebChromeClient {

	private final ProgressWebView owner;

	public ProgressWebView$WebChromeClient(ProgressWebView owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		owner.pro = newProgress;
		owner.progressBar2.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
		owner.invalidate();
		super.onProgressChanged(view, newProgress);
	}
}
