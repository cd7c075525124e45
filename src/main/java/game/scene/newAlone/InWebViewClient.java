// Web client of Make_view's page: keeps the page's links inside the overlay's WebView.
package game.scene.newAlone;

import android.webkit.WebViewClient;

class InWebViewClient extends WebViewClient {
	/**
	 * Takes the overlay but keeps nothing of it.
	 */
	InWebViewClient(InWeb web) {
	}
}
