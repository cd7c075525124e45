/*
 * Launch activity that prepares shared game state, shows a spinner while game files are checked on
 * a worker thread, then opens the player activity. onCreate registers this activity in the static
 * holders (DRemberValue, XGameValue, XVal), sets up a fullscreen landscape window, measures the
 * display, sets file paths and shows the spinner, then reaches startGame through mcheckFile.
 * startGame's thread runs CheckUpForApk.Init and posts message 0 to LoadResultHandler, which on
 * the main thread dismisses the spinner, rebinds the resource map and starts OrgPlayerActivity.
 * The static progressDialog is shared by initDialog, the handler and ShowAlert, so initDialog must
 * run before anything dismisses it.
 */
package com.orange.oge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import es7xa.rt.XVal;

import game.scene.newAlone.CheckUpForApk;

import java.io.File;

import main.box.DownGame.DownService;
import main.box.data.DDeviceInfor;
import main.box.data.DRemberValue;
import main.rbrs.OStreamToRes;
import main.rbrs.XGameValue;
import main.test.opalyer.OrgPlayerActivity;

import org.sydalor.gui.Pandora;
import org.sehun.R;

import app.strings.StringDecoder.StringTable;

public class MainActive extends Activity {
    public final String guid = StringTable.activityGuid();

    /**
     * Static so the static nested classes LoadResultHandler and ShowAlert can reach it through the
     * class rather than through an activity instance.
     */
    static ProgressDialog progressDialog;

    /**
     * Set to -1 by startGame before the worker thread starts and to 0 once CheckUpForApk.Init has
     * returned.
     */
    int initFileOge;

    private Intent serviceIntent;
    public static final int ANDROID_BUILD_GINGERBREAD = 9;
    /**
     * Same value as ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, which exists from API 9 on,
     * hence the Gingerbread check before it is requested.
     */
    public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6; // 横屏但自动旋转180°

    public static NotificationManager nManager;// 通知栏管理
    DownService dService;

    /**
     * When bound, installs a DCallback on the DownService binder: a successful task marks status
     * 1, reloads the source and posts message 0 for the same hand-off that startGame triggers; a
     * lost connection posts message 1, which only dismisses the spinner.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            DownService.MyBinder binder = (DownService.MyBinder) service;
            binder.setOnTask(new DownService.DCallback() {
                public void taskSuccess(String gameName) {
                    DRemberValue.gameSuatus = 1;
                    DRemberValue.setSouce();
                    handlerstart.sendEmptyMessage(0);
                }

                public void onLossConnection() {
                    handlerstart.sendEmptyMessage(1);
                    SShowNotification(0, DRemberValue.gameName, 4,
                            StringTable.connectionLostText(), 2);
                }
            });
        }

        public void onServiceDisconnected(ComponentName name) {
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this activity is not the root of its task, it closes at once, so the shared static
        // state is not initialized a second time over a task that is already running.
        if(!isTaskRoot()){
            finish();
            return;
        }
        System.out.println(StringTable.startupMessage());
        // BoxContext must be set before Resolution, which reads resources through it.
        DRemberValue.BoxContext = this;
        XGameValue.allActivities.add(this);
        XVal.context = this;

        // 设置屏幕方向
        if (Build.VERSION.SDK_INT >= ANDROID_BUILD_GINGERBREAD)
            setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        DRemberValue.BoxInit();

        try {
            String gameName = DRemberValue.gameName;
            String versionText = StringTable.versionPrefix()
                    + this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e.toString());
        }

        // Resolution creates DRemberValue.device, which onWindowFocusChanged writes to later, so
        // it has to run here in onCreate.
        Resolution();
        DRemberValue.guid = StringTable.rememberedGuid();
        initFileD();
        initDialog();

        DRemberValue.gameSuatus = 1;

        File guidfile = new File(DRemberValue.PathBase
                + StringTable.recSaveFileName());
        // Only the presence of this file under PathBase sets isRecSave; its absence leaves the
        // flag as it was.
        if (guidfile.exists()) {
            DRemberValue.isRecSave = true;
        }

        mcheckFile("");
    }

    /**
     * Reads the display size with the older Display getters and stores the display width in
     * device.height and the height in device.width. Every matched width branch sets frontSize to
     * 12; widths from 241 to 319, or of 0 or less, leave frontSize unchanged.
     */
    public void Resolution() {
        Display mDisplay = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        int screenWidth = mDisplay.getWidth();
        int screenHeight = mDisplay.getHeight();

        DRemberValue.device = new DDeviceInfor(this);
        DRemberValue.device.GetPhoneModel();

        DRemberValue.device.height = screenWidth;
        DRemberValue.device.width = screenHeight;

        // 得到当前视图的像素密度
        float density = DRemberValue.BoxContext.getResources()
                .getDisplayMetrics().density;

        if (DRemberValue.device.width >= 1080) {
            DRemberValue.device.frontSize = 12;
        } else if (DRemberValue.device.width >= 720) {
            DRemberValue.device.frontSize = 12;
        } else if (DRemberValue.device.width >= 540) {
            DRemberValue.device.frontSize = 12;
        } else if (DRemberValue.device.width >= 400) {
            DRemberValue.device.frontSize = 12;
        } else if (DRemberValue.device.width >= 320) {
            DRemberValue.device.frontSize = 12;
        } else if (DRemberValue.device.width > 0
                && DRemberValue.device.width <= 240) {
            DRemberValue.device.frontSize = 12;

        }

    }

    /**
     * Returns 0 until BoxContext is set. Adding 0.5 before the int cast rounds to the nearest
     * pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
     */
    public static int dipTopx(float dpValue) {
        if (DRemberValue.BoxContext == null) {
            return 0;
        }
        // 得到当前视图的像素密度
        float density = DRemberValue.BoxContext.getResources()
                .getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * The directory is created first because StatFs needs an existing path; any exception makes
     * the result 0. The multiplication is done in long, so 4096-byte blocks × 1,000,000 free gives
     * 4,096,000,000 without int overflow.
     */
    public static long getSDAvailableSize() {// 获取内存卡剩余容量,单位为字节
        long SDFreeSize = 0;
        try {
            File sd = new File(DRemberValue.PathBase);
            if (!sd.exists()) {
                sd.mkdirs();
            }
            StatFs stat = new StatFs(sd.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            SDFreeSize = blockSize * availableBlocks;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SDFreeSize;
    }

    /**
     * Measures the whole external storage root rather than PathBase, and has no exception
     * handling, so a StatFs failure reaches the caller.
     */
    public static long getSDTotalSize() { // 得到内存的总容量
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        return blockSize * blockCount;

    }

    /**
     * The spinner cannot be cancelled by the user; it stays until LoadResultHandler (message 0 or
     * 1) or ShowAlert dismisses it.
     */
    private void initDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.app_name));
        progressDialog.setMessage(Pandora.res(R.string.app_name));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Derived from PathBase as it stands during onCreate.
     */
    private void initFileD() {
        XGameValue.fileurl = DRemberValue.PathBase
                + StringTable.fileUrlSuffix();
    }

    /**
     * Runs on the worker thread started by startGame, which ignores the return value and sets the
     * field itself.
     */
    final int initFileOge() {
        CheckUpForApk.Init(this);
        return 0;
    }

    private void mcheckFile(String fileName) {
        startGame();
    }

    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * looper, where the dialog and activity launch are allowed.
     */
    Handler handlerstart = new LoadResultHandler(this);

    private void startServer() {
    }

    public static void SShowNotification(int i, String title, int icon,
                                         String string, int j) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound, so
            // the failure is logged rather than crashing onDestroy.
            unbindService(serviceConnection);
        } catch (Exception e) {
            Log.e(StringTable.logTag(),
                    StringTable.unbindErrorPrefix() +
                            e.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed during the loading stage; all other keys get the default handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect frame = new Rect();
        // The visible frame's top is the status bar height and its height is the space left for
        // content; this runs on every focus change, including loss of focus.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        DRemberValue.device.statusHeight = frame.top;
        DRemberValue.device.screenHeight = frame.height();
    }

    public void startGame() {
        System.gc();
        XGameValue.GamePath = DRemberValue.PathBase;
        XGameValue.GameName = DRemberValue.gameName;
        // Integer.valueOf throws NumberFormatException if gindex is not a decimal integer, before
        // the worker thread starts.
        XGameValue.GameGindex = Integer.valueOf(DRemberValue.gindex);

        initFileOge = -1;
        new Thread(new Runnable() {
            public void run() {
                initFileOge();
                initFileOge = 0;
                // The UI work is done by the handler on the main thread after this message, not on
                // this worker thread.
                handlerstart.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * A Runnable meant for the UI thread: it dismisses the shared spinner and shows a
     * non-cancellable alert whose single button only closes it.
     */
    static class ShowAlert implements Runnable
    {
        final MainActive activity;

        ShowAlert(MainActive active)
        {
            activity = active;
        }

        @Override
        public void run()
        {
            // progressDialog is static and must already exist through initDialog.
            MainActive.progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(StringTable.alertMessage());
            builder.setTitle(StringTable.alertTitle());
            builder.setCancelable(false);
            builder.setPositiveButton(StringTable.alertButtonText(), new CloseOnClick(this));
            builder.create().show();
        }

        // The button of the ShowAlert alert: closes it.
        static class CloseOnClick implements DialogInterface.OnClickListener
        {
            final ShowAlert alert;

            CloseOnClick(ShowAlert alert)
            {
                this.alert = alert;
            }

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }
    }

    static class LoadResultHandler extends Handler
    {
        final MainActive activity;

        LoadResultHandler(MainActive active)
        {
            activity = active;
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Message 0 finishes loading and opens the player; message 1 only dismisses the
            // spinner; any other code is ignored.
            switch (msg.what)
            {
                case 0:
                    /** 游戏参数成功在data里面读取之后 **/
                    MainActive.progressDialog.dismiss();
                    XGameValue.resMap.clear();
                    DRemberValue.setSouce();
                    XGameValue.resMap.clear();
                    // Assignment makes resMap refer to the same map object as
                    // DRemberValue.source.resFiles.
                    XGameValue.resMap = DRemberValue.source.resFiles;
                    XGameValue.stos = new OStreamToRes();
                    XGameValue.isNew = true;
                    // The value under the incoming extra key is passed on under the outgoing key,
                    // or -1 when the launch intent lacks it. This activity is not finished, so it
                    // stays below the player.
                    int i = activity.getIntent().getIntExtra(StringTable.incomingExtraKey(), -1);
                    Intent toIntent = new Intent();
                    toIntent.putExtra(StringTable.outgoingExtraKey(), i);
                    toIntent.setClass(activity, OrgPlayerActivity.class);
                    activity.startActivity(toIntent);
                    break;
                case 1:
                    MainActive.progressDialog.dismiss();
                    break;
                default:

                    break;

            }

        }

    }
}
