/*
 * Shows a loading screen on a SurfaceView while game data loads in the background. When the
 * surface is first created, the view loads its images, starts a RefreshThread, and starts a daemon
 * thread that builds XGameValue.data. The handler receives progress as a Float; at 1f it draws the
 * 100% frame, fires the finish callback once, and frees the two animation frames. onDraw draws the
 * background, a progress bar scaled by value, the percentage, a random tip and one of two
 * alternating logo frames. onDraw and the frame release both synchronize on the view.
 */
package main.test.opalyer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.orange.oge.MainActive;

import es7xa.rt.XVal;

import java.math.BigDecimal;
import java.util.Random;

import main.rbrs.OBitmap;
import main.rbrs.OColor;
import main.rbrs.XGameValue;

import app.strings.StringDecoder.StringTable;

public class GameLoadView extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder sfh;
	private int height;
	private int width;
	private int screenH;
	private int screenW;
	private String [] tips;
	private String tip;
	private int fontColor;
	private float zoomX;
	private float zoomY;
	public boolean isGaming;
	private Bitmap loadingBackground;
	private Bitmap backLoadPro;
	private Bitmap frontLoadPro;
	private int bitmapIndex;
	private Bitmap []loadingBitmap;
	/**
	 * Shared progress fraction from 0 to 1, written by the handler and passed to XDataInit when
	 * loading starts.
	 */
	public static float Loadproess=0f;
	public OnLoadFinish finishLoad;
	/**
	 * Percentage that onDraw shows; Init sets it to 1, and the handler sets it to 100 when loading
	 * completes.
	 */
	int value;
	Runnable initR=new Runnable() {
		@Override
		public void run() {
			// Once this assignment makes data non-null, surfaceCreated will not start loading
			// again.
			XGameValue.data=new XDataInit().Init(Loadproess);
		}
	};
	Handler upDateHandler=new Handler(){
		public void handleMessage(Message msg)
		{
			// msg.obj must be a Float, since it is unboxed here.
			Loadproess=(float)msg.obj;
			if(Loadproess==1f){
				value=100;
				onDraw();
				if(finishLoad!=null)
				{
					finishLoad.finish();
					// Cleared after the call so the callback fires only once.
					finishLoad=null;
				}
				synchronized (GameLoadView.this) {
					loadingBitmap[0].recycle();
					loadingBitmap[1].recycle();
					loadingBitmap=null;
					loadingBitmap=null;
				}
			}
		}
	};

	public GameLoadView(Context context) {
		super(context);
		Init();
	}

	public GameLoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}

	public GameLoadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Init();
	}

	@SuppressLint("NewApi")
	public void Dispose(){
		// Expects surfaceCreated to have loaded these three bitmaps first, because they are
		// recycled without a null check.
		backLoadPro.recycle();
		backLoadPro=null;
		frontLoadPro.recycle();
		frontLoadPro=null;
		loadingBackground.recycle();
		loadingBackground=null;
		// upDateHandler has already released the loading frames when loading finished.
		if(loadingBitmap!=null){
		loadingBitmap[0].recycle();
		loadingBitmap[0]=null;
		loadingBitmap[1].recycle();
		loadingBitmap[1]=null;
		loadingBitmap=null;
		}
		// Disables the view and makes it fully transparent, so it stops taking input and no longer
		// shows.
		this.setEnabled(false);
		this.setFocusable(false);
		this.setAlpha(0F);
	}

	public void Init() {
		sfh = this.getHolder(); //获取holder
		sfh.addCallback(this); //添加回调
		// The height from XVal goes into screenW and the width into screenH, and all layout below
		// uses them that way.
		screenW = XVal.SHeight;
		Log.d(StringTable.getScreenWLogTag(),new StringBuilder(StringTable.getScreenWLogPrefix()).append(screenW).toString());
		screenH = XVal.SWidth;
		Log.d(StringTable.getScreenHLogTag(), new StringBuilder(StringTable.getScreenHLogPrefix()).append(screenH).toString());
		width = 540;
		height = 960;
		// Scale factors against a 540x960 design size; for example, an SHeight of 1080 gives zoomX
		// = 2.0.
		zoomX = screenW * 1.0f / (width * 1.0f);
		zoomY = screenH * 1.0f / (height * 1.0f);
		fontColor = new OColor(114, 75, 43).GetColor();
		value = 1;
		bitmapIndex= 0;
		tips=new String[]{
				StringTable.getTipOne(),
				StringTable.getTipTwo(),
				StringTable.getTipThree()
		};
		Random r=new Random();
		tip=tips[r.nextInt(3)];

	}
	

	public float RoundFloat(float f) {
		BigDecimal b = new BigDecimal(f);
		// Rounds half-up to three decimals, so 0.0625f becomes 0.063.
		return b.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	public void SetFinishEvent(OnLoadFinish f) {
		finishLoad = f;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceCreated(SurfaceHolder holder) {


		// Resources load and the threads start only once and only when no data exists yet, so a
		// recreated surface does not restart loading.
		if(XGameValue.data==null&&loadingBitmap==null)
		{
			backLoadPro = OBitmap.LoadBitmapAssets(getResources(),StringTable.getBackProAsset());
			frontLoadPro = OBitmap.LoadBitmapAssets(getResources(),StringTable.getFrontProAsset());
			if(XVal.isTV)
				loadingBackground=OBitmap.LoadBitmapAssets(getResources(),StringTable.getTvBackgroundAsset());
			else
				loadingBackground=OBitmap.LoadBitmapAssets(getResources(),StringTable.getBackgroundAsset());
			loadingBitmap=new Bitmap[]{
					OBitmap.LoadBitmapAssets(getResources(),StringTable.getLoadingBitmapOneAsset()),
					OBitmap.LoadBitmapAssets(getResources(),StringTable.getLoadingBitmapTwoAsset())
			};
			new RefreshThread(this).start();
			Thread bt=new Thread(initR);
			bt.setDaemon(true);
			bt.start();

		}

	}

	public void onDraw() {
		synchronized (this) {
			Canvas c = sfh.lockCanvas();
			// No canvas while the surface is gone; posting null would throw.
			if (c == null)
				return;
			try {
				Paint p=new Paint();
				p.setAntiAlias(true);
				Matrix m2=new Matrix();
				// Stretches the background to screenH by screenW, regardless of the image's own
				// aspect ratio.
				m2.postScale((1f*screenH)/(loadingBackground.getWidth()*1f),(1f*screenW)/(loadingBackground.getHeight()*1f));
				c.drawBitmap(loadingBackground,m2,p);//背景绘制
				Matrix m3=new Matrix();
				// The bar spans a third of screenH; for example, a 540px image on a 1080 screenH
				// gives a scale of 0.667 and a 360px bar.
				float barScale=((1f*screenH)/(1f*backLoadPro.getWidth()))/3;
				m3.postScale(barScale,barScale);
				m3.postTranslate(320 * zoomY, 430 * zoomX);
				c.drawBitmap(backLoadPro, m3, p);//后进度条
				float fraction=1f*value/100f;
				Matrix m4=new Matrix();
				// Only the x scale is multiplied by value/100, so at 50 the front bar covers the
				// left half of the back bar.
				m4.setScale(fraction*barScale,barScale);
				m4.postTranslate(320 * zoomY, 430 * zoomX);
				c.drawBitmap(frontLoadPro, m4, p);//前进度条
				int msize=MainActive.dipTopx(12f);
				p.setTextSize(msize);
				p.setColor(fontColor);
				// Centres the text vertically on the bar, and 0.9*msize moves the baseline close
				// to the bottom of the text.
				float proHeight=(barScale*frontLoadPro.getHeight()-msize)/2;
				c.drawText(new StringBuilder(String.valueOf(value)).append(StringTable.getProgressTextSuffix()).toString(), zoomY * 650, proHeight + zoomX * 430 + 0.9f*msize, p);
				p.setTextSize(msize);
				p.setColor(fontColor);
				// Centres the tip on the guess that each character is about msize pixels wide.
				float width=(screenH-tip.length()*msize)/2f;
				c.drawText(new StringBuilder(StringTable.getTipPrefix()).append(tip).toString(), width, zoomX*500, p);


				Bitmap m=loadingBitmap[bitmapIndex];
                Matrix m5=new Matrix();
                // The logo is scaled to a tenth of screenH and centred on the design point (490,
                // 290).
                float logoScale= 1f*screenH/(1f*m.getWidth())/10;
                m5.postScale(logoScale, logoScale);
                m5.postTranslate(490*zoomY-m.getWidth()/2*logoScale, 290*zoomX-m.getHeight()/2*logoScale);
				c.drawBitmap(m,m5,p);
				// Switches frames on each draw, so the logo alternates between its two images.
				if (bitmapIndex == 0) {
					bitmapIndex = 1;
				} else {
					bitmapIndex = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				// 必须提交，不然的话  不显示
				sfh.unlockCanvasAndPost(c);
			}
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
