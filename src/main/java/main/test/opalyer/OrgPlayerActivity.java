/*
 * Hosts an Android game. On creation it locks a sensor-driven landscape orientation, records
 * TV-box mode and the screen size in shared static state, and shows a full-screen dialog that
 * wraps a loading view. When the loading view fires its finish event, the dialog is dismissed and
 * a posted runnable swaps in the game view with a starting scene. Static handlers carry audio
 * commands and exit requests to the main thread. Key presses set XInput flags in onKeyDown, and a
 * delayed handler reads them after release to show the exit dialog or toggle short messages.
 */
package main.test.opalyer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import es7xa.activity.run.XView;
import es7xa.rt.XInput;
import es7xa.rt.XVal;

import java.io.File;
import java.util.Iterator;

import main.box.data.DRemberValue;
import main.disanfang.SPUtils;
import main.rbrs.OAudio;
import main.rbrs.OWRFile;
import main.rbrs.XGameValue;

import org.sydalor.gui.Pandora;
import org.sehun.R;

import app.strings.encoded.EncodedStrings;

import game.data.DSaveFile;
import game.scene.XOStart;

/**
 * Doubles as the key listener of the loading dialog, so the same instance decides which keys that
 * dialog swallows.
 */
public class OrgPlayerActivity extends Activity implements OnKeyListener {
	
	/**
	 * Full-screen dialog that holds loadingView. It is assigned in PopLoadingWin and set back to
	 * null by the finish event or onDestroy.
	 */
	Dialog loadingDialog;
	
	public static final int GAME_VIEW_CODE = 100;
	/**
	 * Used instead of framework constants: onCreate passes 6 to setRequestedOrientation and
	 * compares SDK_INT against 9.
	 */
	public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;
	public static final int ANDROID_BUILD_GINGERBREAD = 9;
	
	/**主消息执行者*/
	public static Handler handler = new Handler() {
		// Dispatches on msg.what. Every audio case casts msg.obj to CommandCen and passes its
		// name, volume and tone to OAudio, so senders must attach one. Case 1 ignores obj, and
		// unknown codes do nothing. Built with no Looper argument, the handler binds to the looper
		// of the thread that initializes the class.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// 显示游戏名称

				CScreen.InitCode();
				CScreen.ShowText(CScreen.GetHotString("LC_RPGNAME"), 14, true,
						(XGameValue.canvas.GetWidth()) / 2,
						(XGameValue.canvas.GetHeight()) / 2, 5);
				CScreen.ShowText(CScreen.GetHotString("LC_COPYRIGHT"), 0, false,
						XGameValue.canvas.GetWidth() - 2,
						XGameValue.canvas.GetHeight() - 2, 40);
			
				break;

			case CVal.MessagePlaySE:
				// 播放系统音效
				OAudio.PlaySE(((CommandCen) msg.obj).m_Name,
						((CommandCen) msg.obj).m_Volume,
						((CommandCen) msg.obj).m_Tone);
				break;
			case CVal.MessageStopSE:
				OAudio.StopSE();
				break;
			case CVal.MessagePlayBGS:
				OAudio.PlayBGS(((CommandCen) msg.obj).m_Name,
						((CommandCen) msg.obj).m_Volume,
						((CommandCen) msg.obj).m_Tone);
				break;
			case CVal.MessagePlayBGM:
				OAudio.PlayBGM(((CommandCen) msg.obj).m_Name,
						((CommandCen) msg.obj).m_Volume,
						((CommandCen) msg.obj).m_Tone);
				break;
			case CVal.MessageFadeOutBGM:
				// 淡出BGM
				OAudio.FadeOutBGM();
				break;
			case CVal.MessageFadeOutBGS:
				// 淡出BGS
				OAudio.FadeOutBGS();
				break;
			case CVal.MessageStopBGS:
				OAudio.StopBGS();
				break;
			case CVal.MessageStopBGM:
				OAudio.StopBGM();
				break;
			case CVal.MessagePlayVoice:
				OAudio.PlayVoice(((CommandCen) msg.obj).m_Name,
						((CommandCen) msg.obj).m_Volume,
						((CommandCen) msg.obj).m_Tone);
				break;
			case CVal.MessageStopVoice:
				OAudio.StopVoice();
				break;
			}
		};
	};
	
	/**
	 * Tag for the Log.i calls in displayBriefMemory.
	 */
	private static String tag = EncodedStrings.logTag();
	/**
	 * Used to post the game-start runnable, so the view swap runs on a later main-loop turn than
	 * the dialog dismissal.
	 */
	public Handler hanUpdateHandler = new Handler(); 
	
	/**
	 * Rebuilds XGameValue.scene at CVal size. A failed construction is swallowed so the hot-patch
	 * step still runs. TextUtils.isEmpty treats both null and "" as empty, so the patch loads only
	 * when no tmpPathTF is set.
	 */
	public Handler han_reload = new Handler(){
		public void handleMessage(android.os.Message msg) {
			try{
			XGameValue.scene = new MScene(CVal.SWidth, CVal.SHeight);
			}
			catch(Exception e){
			}
			String s1 = DRemberValue.gameName;
			if(TextUtils.isEmpty(XVal.tmpPathTF))
			 XComp.LoadHotPatch(s1);
		}
	};

	/**
	 * msg.obj must be a Boolean. Unboxing a null throws NullPointerException, and any other type
	 * throws ClassCastException.
	 */
	public Handler handler_setCon = new Handler() {
		public void handleMessage(android.os.Message msg) {
			CComp.TwoFrameFlag = (Boolean) msg.obj;
		};
	};

	// 切换视图的消息处理
	Handler changeViewHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
		};
	};

	GameLoadView loadingView;;

	static Handler memoryHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {

		};

	};
	/**内存检查计数*/
	static int position = 0;
	/**
	 * Null until loading finishes. onRestart checks it before touching focus.
	 */
	XView view;
	public static Handler handler_senMess = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		System.out.println(EncodedStrings.onCreateLog());
		
		if(Build.VERSION.SDK_INT >= ANDROID_BUILD_GINGERBREAD){
			
			setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		
		try{
			// When DRemberValue.isTV is null, equals throws, and the catch turns that into false.
			XVal.isTV = DRemberValue.isTV.equals(EncodedStrings.tvFlagValue())? true:false;// 是否是安卓盒子
		}
		catch(NullPointerException e){
			XVal.isTV = false;
		}
		
		if(XVal.isTV){
			// On TV boxes this flag makes handlerbackupHandler skip the Menu-key short-message
			// toggle.
			XGameValue.IsButtonTwice = true;
		}
		
		DRemberValue.gameSuatus = 2;
		// Registering here lets ExitGame finish this activity along with the others.
		XGameValue.allActivities.add(this);
		// Must be set before InitReBoxDialog and dialog(), because both build AlertDialogs from
		// XVal.context.
		XVal.context = OrgPlayerActivity.this;
		
		// Init has to run before PopLoadingWin, which sizes the dialog from XVal.SWidth and
		// SHeight.
		Init();
		
		String s1 = DRemberValue.gameName;
		PopLoadingWin();
		
		InitReBoxDialog();
		
		Context context = XVal.context;
	}

	/**
	 * Reads the default display metrics and stores them in pixels as they are when called. In
	 * landscape the width is normally the larger value.
	 */
	public void Init() {
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to be called before any content is set on the window; the
		// game view is set as content when loading finishes.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        XVal.SHeight = dm.heightPixels;
        XVal.SWidth = dm.widthPixels;
	}
	
	public static AlertDialog.Builder builder; 
	public static AlertDialog exitDialog;

	/**
	 * 当游戏读取插件或脚本时  显示的 读取脚本进度的文字面板
	 */
	final void PopLoadingWin() {
		// The finish event runs once loading completes. It shows the notice dialog, drops the
		// loading dialog, and then hands off to the posted runnable.
		loadingView = new GameLoadView(this);
		loadingView.SetFinishEvent(new IEvent() {

			@Override
			public void Invoke() {

				// A failure showing the notice is ignored, so the loading dialog is still
				// dismissed.
				try {
					dialog();
				} catch (Exception e) {
					
				}
				loadingDialog.dismiss();

				loadingDialog = null;
				// The game starts after upDateHandler has released the loading frames.
				hanUpdateHandler.post(new Runnable() {
					public void run() {
						loadingView.Dispose();
						loadingView = null;
						// Setting isGaming also stops a later PopLoadingWin call from showing the
						// loading dialog again.
						XGameValue.isGaming = true;
						// The scene is set before XView is created. The focus request routes key
						// events to the new view.
						XVal.scene = new XOStart();
						view = new XView(OrgPlayerActivity.this);
						setContentView(view);
						view.requestFocus();
					}
				});
			}

		});
		// Any earlier dialog is dismissed before the reference is replaced, so no orphaned window
		// stays on screen.
		if (loadingDialog != null) {
			try {
				loadingDialog.dismiss();
			} catch (Exception e) {
			}

			loadingDialog = null;
		}
		loadingDialog = new Dialog(this, R.style.FullScreenDialog);
		loadingDialog.setContentView(loadingView);
		WindowManager.LayoutParams param = loadingDialog.getWindow().getAttributes();
		param.width = XVal.SWidth;
		param.height = XVal.SHeight;

		// Not cancelable. The key listener (onKey) also swallows Back, Home and Menu, so the user
		// cannot close the loading screen.
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(this);

		// Shows only if the dialog is not already up and no game is running.
		if(!loadingDialog.isShowing()&&!XGameValue.isGaming)
		{	
			loadingDialog.show();
		}

	}

	/**
	 * Builds the Home-key dialog once and keeps it in exitDialog. Both buttons dismiss it and
	 * exit, so either choice ends the game. ReBoxDialog dereferences exitDialog, so this must run
	 * first.
	 */
	static void InitReBoxDialog() {

		builder = new AlertDialog.Builder(XVal.context)
				.setTitle(Pandora.res(2131034227))
				.setPositiveButton(EncodedStrings.reBoxPositiveText(), new OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog, int which) {
								exitDialog.dismiss();
								ExitGame();
							
							}
						}

				).setNegativeButton(EncodedStrings.reBoxNegativeText(), new OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitDialog.dismiss();
						ExitGame();
					}
				});
		

		exitDialog = builder.create();

	
	}

	public static void ReBoxDialog() {
		// The check keeps repeated Home releases from stacking show calls.
		if(!exitDialog.isShowing()){
			   exitDialog.show();
		}
		
	}

	/**
	 * One-button notice that cannot be cancelled, shown when loading finishes. The button only
	 * dismisses it.
	 */
	protected static void dialog() {
		Context context = XVal.context;
		String title = DRemberValue.gameName;
		AlertDialog.Builder builtdialog = new AlertDialog.Builder(
				XVal.context);
		builtdialog.setMessage(EncodedStrings.noticeMessage());
		builtdialog.setTitle(EncodedStrings.noticeTitle());
		builtdialog.setCancelable(false);
		builtdialog.setPositiveButton(EncodedStrings.noticeButton(),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						dialog.dismiss();
				
					}
				});
		builtdialog.create().show();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Audio stops on every pause and restarts in onRestart and onResume.
		OAudio.AudioStop();
		// Auto-save runs on a background thread only when loadingView is null. Save errors are ignored
		// so pausing never fails.
		if (loadingView == null)
		{
			// 在后台线程中保存数据
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						
						DSaveFile.SaveData(
								EncodedStrings.autoSaveName());
					} catch (Exception e) {
						
					}
				}
				
				});
			thread.start();
		}	
		
		// Mirrors the pause state into loadingView's own flag. onResume sets it back to true.
		if (loadingView != null) {
			loadingView.isGaming = false;
		}
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Focus is restored only once the game view exists.
		OAudio.AudioStart();
		if (view != null) {
			view.setFocusable(true);
		}
	}

	 @Override       
	protected void onResume() {
		super.onResume();
		OAudio.AudioStart();
		// Unless isRecSave is set, the directory under PathBase is deleted on every resume.
		if(!DRemberValue.isRecSave){
			OWRFile.deleteDir(new File(DRemberValue.PathBase+EncodedStrings.recSaveDir()));
		}
		if (loadingView != null) {
			loadingView.isGaming = true;
		}
	
	}

	@Override
	protected void onStart() {
		
		super.onStart();
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// When the finish event already cleared loadingDialog, the NullPointerException here
			// is absorbed by the catch.
			loadingDialog.dismiss();
			loadingDialog = null;
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Created lazily on the first sampling call and reused after that.
	 */
	static ActivityManager activityManager = null;
	static ActivityManager.MemoryInfo info = null;

	/**
	 * 计数到 100 后检查可用内存，内存不足时通知 memoryHandler。
	 * 
	 * @param context
	 */
	public static void displayBriefMemory(final Context context) {

		// Below 100, each call only counts up. At 100 it samples. A healthy sample resets to 0, so
		// a sample happens on every 101st call. Low memory sets 200, which matches neither branch,
		// so sampling stops for good.
		if (position >= 100 && position <= 150) {
			if (activityManager == null)
				activityManager = (ActivityManager) context
						.getSystemService(EncodedStrings.activityServiceName());
			if (info == null)
				info = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(info);
			Log.i(tag, EncodedStrings.availMemLabel()
					+ Formatter.formatFileSize(context, info.availMem));
			// 获取手机的最大内存
			// 获取手机已分配到App的内存
			System.out.println(EncodedStrings.maxMemLabel()
					+ Formatter.formatFileSize(XVal.context,
							Runtime.getRuntime().maxMemory())
					+ EncodedStrings.totalMemLabel()
					+ Formatter.formatFileSize(XVal.context,
							Runtime.getRuntime().totalMemory())
					+ EncodedStrings.freeMemLabel()
					+ Formatter.formatFileSize(XVal.context,
							Runtime.getRuntime().freeMemory()));

			// The heap the VM can still grow into. Free space inside the current heap is not
			// counted. With a 256 MiB max and 251 MiB total this gives 5 MiB, which is below the 6
			// MiB (6,291,456-byte) limit.
			long unused = Runtime.getRuntime().maxMemory()
					- Runtime.getRuntime().totalMemory();
			if (unused < 1024 * 1024 * 6) {
				position = 200;
				memoryHandler.sendEmptyMessage(0);
				return;
			}
			// The system-wide low-memory flag is checked only after the heap headroom passes.
			if (info.lowMemory) {

				System.out.println(EncodedStrings.lowMemoryMessage());
				Log.i(tag, EncodedStrings.lowMemoryLog());
				Log.i(tag, EncodedStrings.lowAvailMemLabel()
						+ Formatter.formatFileSize(context, info.availMem));
				position = 200;
				memoryHandler.sendEmptyMessage(0);
			} else {
				position = 0;
			}
		} else if (position < 100) {
			position++;
		}
	}

	/**
	 * Single-button dialog that exits the game when confirmed.
	 */
	public static void ExitDialog() {
		new AlertDialog.Builder(XVal.context)
				.setTitle(EncodedStrings.exitDialogTitle())
				.setPositiveButton(EncodedStrings.exitDialogButton(),
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								ExitGame();
							}
						}).show();
	}

	/**
	 * 释放游戏资源并结束所有界面后退出
	 */
	public static void ExitGame() {
		 String typeLabel = "";
		// typeLabel stays empty for any type other than 3 or 1.
		if (DRemberValue.type == 3) {
			typeLabel = EncodedStrings.gameTypeThreeLabel();
		} else if (DRemberValue.type == 1) {
			typeLabel = EncodedStrings.gameTypeOneLabel();
		}
		DRemberValue.gameSuatus = 4;

		Context context = XVal.context;
		String title = DRemberValue.gameName;
		String msg = EncodedStrings.exitMessagePrefix() + typeLabel + EncodedStrings.exitMessageSuffix();
		DRemberValue.ver = SPUtils.get(XVal.context, EncodedStrings.verKey(), 0);
		 
		 // isGaming is cleared first, before the shared objects are disposed.
		 XGameValue.isGaming = false;
		 
		 OAudio.StopSE();
		 OAudio.StopBGM();
		 OAudio.StopBGS();
		 OAudio.StopVoice();
		 
		 // Each shared object is disposed only when non-null and is then nulled, so a second call
		 // does not dispose it twice.
		 if (XVal.scene!=null)
		 {
			 XVal.scene.dispose();
		 }
		 XVal.scene=null;
		 
		 if (XGameValue.logic!=null){
			 XGameValue.logic.Dispose();
		 }
		 XGameValue.logic=null;
		 
		 if (XGameValue.canvas!=null){
			 XGameValue.canvas.Dispose();
		 }
		  XGameValue.canvas=null;
		 
		 if (XGameValue.font!=null){
			 XGameValue.font.Dispose();
		 }
		  XGameValue.font=null;
		  
		  if (XGameValue.data!=null){
			   XGameValue.data.Dispose();
		  }
		  XGameValue.data=null;
		 
		  if (XGameValue.hotPath!=null){
		   XGameValue.hotPath.Dispose();
		  }
		  XGameValue.hotPath=null;
		  
		 // The map is emptied, but the reference is kept.
		 if (XGameValue.resMap!=null){
			  XGameValue.resMap.clear();
		 }
		 
		 XGameValue.stos=null;
		 
		 XGameValue.GamePath="";
		 
		 XGameValue.isNew=false;
         
         XGameValue.IsUserBitmapFont=false;//还原成默认字体
         
		 System.gc();
		 
         
		 ((Activity) XGameValue.allActivities.get(XGameValue.allActivities.size() - 1))
		 .finish();
		 // The most recently registered activity was finished just above. Removing it leaves the
		 // loop below to finish the rest. If the list is empty, the get call above throws before
		 // this point.
		 XGameValue.allActivities.remove(XGameValue.allActivities.size() - 1); 
		 
		 XGameValue.GameName = EncodedStrings.resetGameName();
		 
		 for (Iterator iterator = XGameValue.allActivities
		 .iterator(); iterator.hasNext();) {
		 Activity activity = (Activity) iterator.next();
		 activity.finish();
		 }
		 
		 // Ends the process, so no lifecycle callbacks run after this.
		 System.exit(0);
	}
	
	/**
	 * Lets any thread request an exit. ExitGame then runs on exitHandler's thread.
	 */
	public static void ExitGameHandel(){
		exitHandler.sendMessage(exitHandler.obtainMessage());
	}
	
	static Handler exitHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			ExitGame();
		};
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true consumes these keys while the loading dialog has focus. Other keys get
		// default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME
				|| keyCode == KeyEvent.KEYCODE_MENU;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key flags for the game are only tracked once loadingView is null. Back and Home are consumed
		// here; Menu and all other keys return false.
		if (loadingView == null) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				XInput.BackButton = true;
				XInput.MenuButton = false;
				XInput.HomeButton = false;
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_HOME) {
				XInput.HomeButton = true;
				XInput.MenuButton = false;
				XInput.BackButton = false;
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MENU) {
				XInput.HomeButton = false;
				XInput.MenuButton = true;
				XInput.BackButton = false;
			} else {
				XInput.MenuButton = false;
				XInput.HomeButton = false;
				XInput.BackButton = false;
			}
		}
		return false;
	}

	/**
	 * 用于退出提示
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key release is handled 50 ms later on handlerbackupHandler, which reads the Home/Menu
		// flags set in onKeyDown and then clears them.
		handlerbackupHandler.sendMessageDelayed(handlerbackupHandler.obtainMessage(), 50);
		return false;
	}

	/**
	 * msg.obj is read as a Boolean. If it is missing or of another type, val falls back to false.
	 * Logic and scene objects are disposed before a new MScene is built. ShowTitle then receives
	 * the inverse of val.
	 */
	public Handler restartHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			boolean val=false;
			try{
				val=(Boolean)msg.obj;
			}
			catch(Exception e){
				 val=false;
			}
			if (XVal.logic!=null)
			{
				XVal.logic.Dispose();
				XVal.logic=null;
			}
			if (XGameValue.logic!=null)
			{
				XGameValue.logic.Dispose();
				XGameValue.logic=null;
			}
			if (XVal.scene!=null)
			{
				XVal.scene.dispose();
				XVal.scene=null;
			}
			if (XGameValue.scene != null) {
				try {
					XGameValue.scene = null;
				} catch (Exception e) {

				}
			}
			
			XGameValue.scene = new MScene(CVal.SWidth, CVal.SHeight);
			// Runs after the new scene exists and before the input flags and g_Sw/g_Sh are reset
			// to the CVal size.
			XComp.UpdateLogicText();
			XInput.HomeButton=false;
			XInput.BackButton=false;
			XComp.g_Sw=CVal.SWidth;
			XComp.g_Sh=CVal.SHeight;

			if (val){
				XGameValue.stoc.ShowTitle(false);
			}
			else{
				XGameValue.stoc.ShowTitle(true);
			}

		};
	};
	
	/**
	 * Home takes precedence over Menu. The Back flag is left for other code to clear.
	 */
	Handler handlerbackupHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			  if(XInput.HomeButton)
			  {
				  ReBoxDialog();
			  }
			  else if(XInput.MenuButton)
			  {
					if(XGameValue.scene!=null&&!XGameValue.IsButtonTwice)
					{
						 // Flips the flag. Each time it turns on, timer restarts from timerTran.
						 XVal.isShowShortmessage = (XVal.isShowShortmessage ==true)?false:true;

						if(XVal.isShowShortmessage==true)
						{	
						XVal.timer = XVal.timerTran;
						}
					}
			  }
			  // Both flags are cleared after every release, so one key press triggers its action
			  // once.
			  XInput.HomeButton=false;
			  XInput.MenuButton=false;
			 }
		};
	
	private static void startServer() {

		
		
	}

}
