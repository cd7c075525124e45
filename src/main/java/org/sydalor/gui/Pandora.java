package org.sydalor.gui;

import android.content.Intent;

import es7xa.rt.XVal;

import java.io.IOException;

import org.sehun.R;

import app.strings.u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62;

/**
 * Process-wide singleton recording which feature files exist in the assets.
 */
public class Pandora {

	private static Pandora mPandora = null;
	
	public boolean hasMall3gui = false;
	public boolean hasMall2 = false;
	public boolean hasGoldfinger = false;
	public boolean hasAnyDoor = false;
	
	// checks which feature files are present in the assets
	private Pandora() {
		boolean _Mall3gui = false;
		boolean _Mall2 = false;
		boolean _Goldfinger = false;
		boolean _Anydoor = false;
		String[] assets_list = null;
		try {
			assets_list = XVal.context.getAssets().list(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.VeLbmˋﹶיᵎˉיᴵˑˑˑﹳᵎˏˉˆˊʼᵎʽיʽﾞJuNHy());
		} catch (IOException e) {
			e.printStackTrace();
			// If listing fails, every flag stays false.
			return;
		}
		for (String s : assets_list) {
			if (s.equals(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.nGvmQﹶʻˑᵔᵎˎCrLXM())) {
				_Mall3gui = true;
			}
			if (s.equals(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.evImVˆˉﾞٴᐧʾʼˏﾞˑˋʻⁱـˈᴵXSjOH())) {
				_Mall2 = true;
			}
			if (s.equals(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.ScjDpʽﹳʿˈʽˈיˈᵎˏᴵʾˏˋˈˈˉˏᵎˉFHsXB())) {
				_Goldfinger = true;
			}
			if (s.equals(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.BAKJBʽʿיˈˉﹳᵔᴵיˑٴʿˈʿˑʼʽٴˆʽﹳʼˆʿPgsvV())) {
				_Anydoor = true;
			}
		}
		hasMall3gui = _Mall3gui;
		hasMall2 = _Mall2;
		hasGoldfinger = _Goldfinger;
		hasAnyDoor = _Anydoor;
	}
	
	public static Pandora getInstance() {
		if (mPandora == null) {
			mPandora = new Pandora();
		}
		return mPandora;
	}
	
	/**
	 * Does nothing until getInstance has run once. Mall3 takes priority, then Mall2, then
	 * Goldfinger; Mall2 is also the fallback. Anydoor is never opened from here.
	 */
	public static void pMall() {
		if (mPandora != null) {
			Intent i = new Intent();
			if (mPandora.hasMall3gui) {
				i.setClass(XVal.context, Mall3Activity.class);
			} else if (mPandora.hasMall2) {
				i.setClass(XVal.context, Mall2Activity.class);
			} else if (mPandora.hasGoldfinger) {
				i.setClass(XVal.context, GoldfingerActivity.class);
			} else {
				i.setClass(XVal.context, Mall2Activity.class);
			}
			XVal.context.startActivity(i);
		}
	}
	
	/**
	 * Unknown ids give an empty string.
	 */
	public static String res(int id) {
		String str = "";
		switch (id) {
		case R.string.app_name:
			str = ItemHelper.decodeUrl(DataKeys.APP_NAME);
			break;
		case 2131034209:
			str = ItemHelper.decodeUrl(DataKeys.RES_TEXT_209);
			break;
		case 2131034227:
			str = ItemHelper.decodeUrl(DataKeys.RES_TEXT_227);
			break;
		}
		return str;
	}
	
	public static String TempPath;

}
