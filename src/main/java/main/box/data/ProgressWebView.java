/*
 * A WebView that shows a progress child view and a percentage text centred over the page while a
 * load is under 100 percent. Its nested WebChromeClient writes each progress value into pro, hides
 * the child view once loading reaches 100, and calls invalidate so onDraw repaints. If a caller
 * installs a different chrome client, pro stops updating.
 */
package main.box.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.strings.EncodedStrings;

@SuppressLint("NewApi")
public class ProgressWebView extends WebView {

	/**
	 * Load percentage from 0 to 100; onDraw draws the overlay only below 100.
	 */
	int pro = 0;
	BCMyLoadnig progressBar2;
	private Context mContext;
	
	private Paint paint = new Paint();

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(dipTopx(12));
		paint.setARGB(255, 255, 102, 0);
		paint.setAntiAlias(true);
		mContext=context;
		
		progressBar2 = new BCMyLoadnig(mContext);
		// The child is 40 dip square, which is why onDraw offsets it by 20 dip to centre it.
		ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(dipTopx(40),dipTopx(40));
		progressBar2.setLayoutParams(params);
		
		// In a layout editor preview, neither the child view nor the client is added.
		if (!isInEditMode()) {
			addView(progressBar2);
			setWebChromeClient(new WebChromeClient(this));
		}
	}
	
	/**
	 * Scales by screen density and rounds, so 12 at density 2.0 gives 24.5 and then 24; with no
	 * BoxContext every size becomes 0.
	 */
	private int dipTopx(float pValue) {
		 if(DRemberValue.BoxContext==null){
		 return 0;
		 }
		final float scale = DRemberValue.BoxContext.getResources().getDisplayMetrics().density;
		return (int) (pValue * scale + 0.5f);
	 }


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pro <100){
			int by=getWidth()/2;
			int bh=getHeight()/2;
			progressBar2.setX(by-dipTopx(20));
			progressBar2.setY(bh-dipTopx(20));
			// The text width is estimated as the digit count plus 2, times 6 dip; half of that is
			// shifted left. At 45% and density 2 that is 4*12/2 = 24 px, and the text sits 30 dip
			// below the centre.
			canvas.drawText(pro+EncodedStrings.getProgressSuffix(), by-(String.valueOf(pro).length()+2)*dipTopx(6)/2, bh+dipTopx(30), paint);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

	}



	/** Follows a ProgressWebView's page load: the percentage, and the spinner hidden at 100. */
	public static class WebChromeClient extends android.webkit.WebChromeClient {

		private final ProgressWebView owner;

		public WebChromeClient(ProgressWebView owner) {
			this.owner = owner;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			owner.pro = newProgress;
			// Values of 100 or more hide the child view; lower values show it again for a new
			// load.
			owner.progressBar2.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
			owner.invalidate();
			super.onProgressChanged(view, newProgress);
		}
	}
}
