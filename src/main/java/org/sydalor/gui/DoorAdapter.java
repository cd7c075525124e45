package org.sydalor.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import org.sehun.R;

class DoorAdapter extends ArrayAdapter {

	AnydoorActivity activity;
	List<String>  items;
	private LayoutInflater inflater;

	DoorAdapter(Context context, int id, List<String> list) {
		super(context, id, list);
		activity = (AnydoorActivity) context;
		items = list;
		inflater = LayoutInflater.from(context);
	}
	
	public String itemAt(int position) {
		return items.get(position);
	}
	
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return itemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoorHolder tag;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.door_item, parent, false);
            tag = new DoorHolder(this);
            tag.name = (TextView) convertView.findViewById(R.id.vl_name);
            tag.button = (Button) convertView.findViewById(R.id.vl_button);
            convertView.setTag(tag);
        } else {
            tag = (DoorHolder) convertView.getTag();
        }
		
		tag.name.setText(items.get(position));
		tag.button.setText(ItemHelper.decodeBase64(DataKeys.doorButtonLabel));
		tag.button.setOnClickListener(new DoorRowClickListener(this, position));
	
			return convertView;
	}
}
