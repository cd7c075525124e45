package org.sydalor.gui;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import main.rbrs.XGameValue;

import org.json.JSONArray;
import org.json.JSONObject;

import app.strings.encoded.EncodedStrings;

class ConfigLoader {

    int count = 0;

    ConfigItem[] items;

	ConfigLoader(Context ctx) {
        // assembles the ConfigItem class name; stops early when the package prefix does not match
        StringBuilder clsName = new StringBuilder(EncodedStrings.classNameSeed());

        switch (143) {
            case 143:
                clsName.append('\u008f');
                clsName.setLength(0);
                clsName.append('o');
            case 114:
                clsName.append('r');
                clsName.append('g');
                clsName.append('.');
                clsName.append('a');
            case 110:
                clsName.append('n');
                clsName.append(EncodedStrings.classNamePart());
            case 109:
                clsName.append('m');
                if(!ctx.getPackageName().startsWith(clsName.substring(0,4)))break;
            case 105:
                clsName.append('i');
                clsName.append('a');
                clsName.append('.');
                clsName.append('o');
                clsName.append('g');
            case 112:
                clsName.append('p');
                clsName.append('.');
            default:

                clsName.append(ConfigItem.class.getSimpleName());

                items = new ConfigItem[6];

                try {
					items[0] = (ConfigItem) Class.forName(clsName.toString()).newInstance();
				} catch (Exception dontcare) {};

                String txt = null;
				try {
					InputStream input = ctx.getAssets().open(EncodedStrings.configAssetName());
					byte[] buffer = new byte[4096];
					ByteArrayOutputStream strBuffer = new ByteArrayOutputStream();
					int n = 0;
					while ((n = input.read(buffer)) > 0)
						strBuffer.write(buffer, 0, n);
					input.close();
					txt = strBuffer.toString();
				} catch (IOException e) {
					e.printStackTrace();
				}

                if(txt != null)
                    try {

                        JSONObject json = new JSONObject(txt);

                        txt = json.getString(EncodedStrings.guidKey());

                        if(!txt.equals(XGameValue.data.Headr.ProjectGuid)) break;

                        JSONArray entries = json.getJSONArray(EncodedStrings.itemsKey());

                        count = Math.min(entries.length(),6); // at most six entries fit in the array

                        for(int i=0;i<count;i++) {

                            JSONObject entry = entries.getJSONObject(i);

                            items[i] = (ConfigItem) Class.forName(clsName.toString()).newInstance();

                            items[i].name = entry.getString(EncodedStrings.nameKey());

                            items[i].description = entry.getString(EncodedStrings.textKey());

                            JSONArray vars = entry.getJSONArray(EncodedStrings.varsKey());
                            items[i].ids = new int[vars.length()];
                            items[i].ops = new int[vars.length()];
                            items[i].values = new int[vars.length()];
                            for(int j=0;j<vars.length();j++) {
                                JSONObject var = vars.getJSONObject(j);
                                items[i].ids[j] = var.getInt(EncodedStrings.idKey());
                                items[i].ops[j] = var.getInt(EncodedStrings.opKey());
                                items[i].values[j] = var.getInt(EncodedStrings.valueKey());
                            }
                        }
                    }catch(Exception ex) {

                        ex.printStackTrace();

                        count = 0;

                    }
        }
	}
}
