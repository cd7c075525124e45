package main.disanfang;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

// Shows a short toast on the UI thread from any thread.
public class ToastUtil {
	public static void showToast(final Context context, final String text) {
		// Posted to the main looper, so any thread may call this; the toast shows later.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
