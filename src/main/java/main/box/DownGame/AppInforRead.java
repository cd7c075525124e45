/*
 * Fetches the app's web config on a background thread when mobile data or Wi-Fi is up, hands the
 * reply to DWebConfig.Init and sets HaveWeb; a null reply sets it false.
 */
package main.box.DownGame;

import android.content.Context;

import main.box.data.DRemberValue;
import main.rbrs.OWeb;

import app.strings.StringDecoder.StringTable;

/** The app's config read from the web (ConfigLoader). */
public class AppInforRead {

	public static boolean IsOrgConLOadOver = false;

	static class ConfigLoader implements Runnable{
			private final Context context;
			ConfigLoader(Context c)
			{
				context=c;
			}
		public void run()
		{
			String reply;
			try {
				if(WebNet.IsMobileNet(context)||WebNet.IsWIFI(context)) {
					reply = OWeb.GetUrl(StringTable.uEQaZˋﾞˆᴵﾞיʾᴵٴˈʾـLlRZL());
					if(reply !=null) {
						DWebConfig.Init(reply);
						DRemberValue.HaveWeb=true;
					}else{
						DRemberValue.HaveWeb=false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Raised in every case, even without a network or after an exception.
			AppInforRead.IsOrgConLOadOver=true;
		}
	}
}
