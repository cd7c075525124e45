/*
 * Runs on the UI thread, posted by Make_view when its join button is clicked. run inflates the
 * door layout and sets up its WebView with JavaScript, DOM storage, database and app cache. It
 * then loads the page and registers this object as a JavaScript interface. The WebView client and
 * the back-button listener are each given this InWeb, and the finished layout is added over the
 * activity's content at full size.
 */
package game.scene.newAlone;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import es7xa.rt.XVal;

import main.box.data.DRemberValue;
import main.test.opalyer.OrgPlayerActivity;

import org.sehun.R;

import app.strings.encoded.EncodedStrings;

/**
 * Builds the web overlay on the UI thread. It stores the views in the owner so that
 * Make_view.update can see the overlay exists; it builds nothing while one is up or once the
 * owner is no longer the scene.
 */
class InWeb implements Runnable {
	final Make_view owner;
	public InWeb(Make_view ow){owner=ow;}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void run() {
		// Returns if another scene has replaced the owner or if an earlier run has already built
		// mainView, so repeated clicks add only one overlay.
		if(XVal.scene!=owner||owner.mainView!=null)return;

		owner.inflater=((OrgPlayerActivity) XVal.context).getLayoutInflater();

		owner.mainView=(RelativeLayout) owner.inflater.inflate(R.layout.door_item, null);
		owner.backButton=(Button) owner.mainView.findViewById(R.id.a_back);
		WebView webV=(WebView) owner.mainView.findViewById(R.id.door_webV);
		webV.getSettings().setJavaScriptEnabled(true);
		webV.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webV.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webV.getSettings().setDomStorageEnabled(true);
		webV.getSettings().setDatabaseEnabled(true);
		// With no BoxContext, dir stays null and is passed as null to both path setters.
		String dir=null;
		if(DRemberValue.BoxContext!=null)
			dir=DRemberValue.BoxContext.getFilesDir().getAbsolutePath()+EncodedStrings.getWebCacheDirSuffix();
		
		webV.getSettings().setDatabasePath(dir);
		webV.getSettings().setAppCachePath(dir);
		webV.getSettings().setAppCacheEnabled(true);
		webV.loadUrl(EncodedStrings.getWebUrl());
		webV.addJavascriptInterface(this,EncodedStrings.getJsInterfaceName());
		
		
		webV.setWebViewClient(new InWebViewClient(InWeb.this));
		
		owner.layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		owner.layoutParams.width=ViewGroup.LayoutParams.FILL_PARENT;
		owner.layoutParams.height=ViewGroup.LayoutParams.FILL_PARENT;

		owner.backButton.setOnClickListener(new InWebClickListener(InWeb.this));
		((OrgPlayerActivity) XVal.context). addContentView(owner.mainView, owner.layoutParams);
	
	}
	
}
