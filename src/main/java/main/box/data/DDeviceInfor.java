/*
 * Collects basic facts about the running device into public fields for other code to read.
 * GetPhoneModel fills the model, device and version strings from android.os.Build, then reads
 * memory figures through ActivityManager. BeString joins the version fields into one string, so it
 * only carries real values after GetPhoneModel has run.
 */
package main.box.data;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import app.strings.EncodedStrings;

public class DDeviceInfor {

	/**
	 * Needed by getRam to reach the system service; a null context makes getRam throw, which
	 * GetPhoneModel catches.
	 */
	private Context mContext;
	public String model;// 手机型号
	public String aname;// 产品名
	public String sdkVer;// SDK版本
	public String SystemVersion;// 系统版本
	/**
	 * GetPhoneModel does not fill this, so BeString prints it as null unless a caller sets it.
	 */
	public String orgVersion;

	public int statusHeight=-1;//状态栏高度
	public int rbuttonHeight=-1;
	public int width;
	public int height;
	public int screenHeight;//屏幕高度
	public int virtualKeyboardHeight;//虚拟键盘高度
	public int frontSize=15;

	public long totalRam,availRam,lowLevelRam;//总内存大小，可用内存大小（MB）
	public boolean isLowRam;//当前系统中剩余的内存是否能够支持应用正常运行
	
	public DDeviceInfor(Context con) {
		mContext = con;
	}

	/**
	 * Before GetPhoneModel runs, sdkVer and SystemVersion are null and appear as the text "null".
	 */
	public String BeString() {
		return "" + sdkVer+EncodedStrings.getSystemVersionLabel() + SystemVersion+ EncodedStrings.getOrgVersionLabel()
		+ orgVersion;
	}

	public void GetPhoneModel() {
		model = android.os.Build.MODEL;// 手机型号
		aname = android.os.Build.DEVICE;// 手机名称
		sdkVer = android.os.Build.VERSION.SDK;// sdk版本
		SystemVersion = android.os.Build.DISPLAY;// 系统版本
		// A failure in getRam is caught here so that the Build fields set above are kept.
		try{
			getRam();
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@SuppressLint("NewApi")
	private void getRam(){
		ActivityManager am = (ActivityManager)mContext. getSystemService
				(EncodedStrings.getRamServiceName());
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(outInfo);
		try {
			// MemoryInfo reports bytes; dividing by 1024*1024 gives whole megabytes, for example
			// 3221225472 bytes becomes 3072.
			totalRam = outInfo.totalMem/(1024*1024);
			availRam = outInfo.availMem/(1024*1024);
			lowLevelRam = outInfo.threshold/(1024*1024);
			isLowRam = outInfo.lowMemory;
		}catch (NoSuchFieldError e){
			e.printStackTrace();
		}
	}

}
