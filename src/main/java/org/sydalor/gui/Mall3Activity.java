package org.sydalor.gui;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.Mall3GuiData.M3Mall;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

import main.rbrs.XGameValue;

import org.sehun.R;

import app.strings.u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62;

/**
 * Image-based shop. The states are: 0 main page, 1 item page, 2 done page, -1 load failed.
 */
public class Mall3Activity extends Activity {

	private MallPage data;

	private ItemHelper selectedPage;
	ImageView picture;

	private int state;

	/**
	 * Reads a gzip-compressed protobuf. It is accepted only if its uuid equals the project GUID.
	 */
	private boolean loadMall() {
		M3Mall mall = null;
		try {
			InputStream is = this.getAssets().open(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.ZwlCeᵢˈٴᵢⁱʻﹶˋˋˆʼʻˎᵢˑjGkMl());
			GZIPInputStream zis = new GZIPInputStream(is);
			mall = M3Mall.parseFrom(zis);
			zis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (mall != null) {
			if (mall.getUuid().equals(XGameValue.data.Headr.ProjectGuid)) {
				data = new MallPage(mall);
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop3);
		picture = (ImageView) findViewById(R.id.shop_bmp);
		if (loadMall()) {
			picture.setImageBitmap(data.background);
		} else {
			picture.setVisibility(View.GONE);
			TextView stub = (TextView) findViewById(R.id.shop_message);
			stub.setText(ItemHelper.decodeUrl(DataKeys.NO_SHOP_MESSAGE));
			stub.setVisibility(View.VISIBLE);
			// In state -1, any touch closes the activity.
			state = -1;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (state < 0) {
			this.finish();
			return super.onTouchEvent(event);
		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Maps screen pixels to image coordinates. For example, x 540 on a 1080-pixel-wide screen
		// with width 720 gives 360. The image is assumed to span the full screen.
		int xd = Math.round(event.getX() / metrics.widthPixels * data.width);
		int yd = Math.round(event.getY() / metrics.heightPixels * data.height);
		// Only ACTION_DOWN is handled.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (state == 0) {
				if (data.closeArea.contains(xd, yd)) {
					this.finish();
				} else {
					// Where page areas overlap, the last matching page wins.
					for (ItemHelper page : (List<ItemHelper>) data.itemSlots) {
						if (page.area.contains(xd, yd)) {
							state = 1;
							selectedPage = page;
							picture.setImageBitmap(page.bitmap);
						}
					}
				}
			} else if (state == 1) {
				if (data.confirmArea.contains(xd, yd)) {
					selectedPage.applyValueOps();
					state = 2;
					picture.setImageBitmap(data.doneBitmap);
				} else if (data.cancelArea.contains(xd, yd)) {
					state = 0;
					picture.setImageBitmap(data.background);
				}
			} else {
				// From the done page, any tap returns to the main page.
				state = 0;
				picture.setImageBitmap(data.background);
			}
		}
		return super.onTouchEvent(event);
	}
}
