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

class VariableAdapter extends ArrayAdapter {

	GoldfingerActivity activity;
	private List<VariableEntry>  items;
	private LayoutInflater inflater;

	VariableAdapter(Context context, int id, List<VariableEntry> list) {
		super(context, id, list);
		activity = (GoldfingerActivity) context;
		items = list;
		inflater = LayoutInflater.from(context);
	}
	
	public VariableEntry itemAt(int position) {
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
		
		VarHolder tag;

		if (convertView == null) {
		
			convertView = inflater.inflate(R.layout.var_item, parent, false);
            tag = new VarHolder(this);
            tag.name = (TextView) convertView.findViewById(R.id.vl_name);
            tag.button = (Button) convertView.findViewById(R.id.vl_button);
            convertView.setTag(tag);

        } else {
            tag = (VarHolder) convertView.getTag();
        }
		
		VariableEntry ve = items.get(position);
		tag.name.setText(ve.toString());
		tag.button.setText(ItemHelper.decodeBase64(DataKeys.varButtonLabel));
		tag.button.setOnClickListener(new VarRowClickListener(this, position));
	
			return convertView;
	}
}
