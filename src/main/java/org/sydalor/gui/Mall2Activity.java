package org.sydalor.gui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.sehun.R;

public class Mall2Activity extends Activity {

	/**
	 * Shows the button. It gets the buy listener only when the item has at least one content
	 * entry; otherwise it is disabled.
	 */
	private void bindShopButton(int id, final ConfigItem item) {
		Button btn = (Button) findViewById(id);
		btn.setVisibility(View.VISIBLE);
		if (item.ids.length > 0) {
			btn.setText(ItemHelper.decodeUrl(DataKeys.BUY_LABEL));
			btn.setOnClickListener(new BuyClickListener(this, item));
		} else {
			btn.setText(ItemHelper.decodeUrl(DataKeys.UNAVAILABLE_LABEL));
			btn.setEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);
		ConfigLoader ld = new ConfigLoader(this);
		// The layout has six fixed slots. Items past the sixth are not shown, and slots past count
		// keep their layout defaults.
		if (ld.count > 0) {
			int[] t_name = new int[6];
			int[] t_desc = new int[6];
			int[] t_btn = new int[6];
			t_name[0] = R.id.shop_item_name_0;
			t_name[1] = R.id.shop_item_name_1;
			t_name[2] = R.id.shop_item_name_2;
			t_name[3] = R.id.shop_item_name_3;
			t_name[4] = R.id.shop_item_name_4;
			t_name[5] = R.id.shop_item_name_5;
			t_desc[0] = R.id.shop_item_desc_0;
			t_desc[1] = R.id.shop_item_desc_1;
			t_desc[2] = R.id.shop_item_desc_2;
			t_desc[3] = R.id.shop_item_desc_3;
			t_desc[4] = R.id.shop_item_desc_4;
			t_desc[5] = R.id.shop_item_desc_5;
			t_btn[0] = R.id.shop_item_btn_0;
			t_btn[1] = R.id.shop_item_btn_1;
			t_btn[2] = R.id.shop_item_btn_2;
			t_btn[3] = R.id.shop_item_btn_3;
			t_btn[4] = R.id.shop_item_btn_4;
			t_btn[5] = R.id.shop_item_btn_5;
			for (int i = 0; i < 6; ++i) {
				if (i < ld.count) {
					TextView ts_name = (TextView) findViewById(t_name[i]);
					ts_name.setText(ld.items[i].name);
					TextView ts_desc = (TextView) findViewById(t_desc[i]);
					ts_desc.setText(ld.items[i].description);
					bindShopButton(t_btn[i], ld.items[i]);
				}
			}
		} else {
			// With no items, a message replaces the whole table.
			TextView stub = (TextView) findViewById(R.id.shop_message);
			stub.setText(ItemHelper.decodeUrl(DataKeys.NO_SHOP_MESSAGE));
			stub.setVisibility(View.VISIBLE);
			findViewById(R.id.shop_table).setVisibility(View.GONE);
		}
	}

}
