package org.sydalor.gui;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.protobuf.Mall3GuiData.M3Item;
import com.google.protobuf.Mall3GuiData.M3ItemVal;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import main.rbrs.XGameValue;

import app.strings.encoded.EncodedStrings;

public class ItemHelper {

    public M3Item item;

    public Region area;

    public Bitmap bitmap;

    public static String decodeBase64(byte[] data) {
        return new String(Base64.decode(data, Base64.DEFAULT));
    }

    public static String decodeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        try {
            int i = 0;
            while(i < url.length()) {
                sb.append(new StringBuilder(EncodedStrings.pairPrefix()).append(url.substring(i,i + 2)).toString());
                i += 2;
            }
            return URLDecoder.decode(sb.toString(), EncodedStrings.decodeCharset());
        } catch (UnsupportedEncodingException ignore) {

        }
        return "";
    }


    public void applyValueOps() {
        List<M3ItemVal> datas = item.getValsList();
        for(M3ItemVal data : datas) {
            int val = XGameValue.system.vars.GetVar(data.getId());
            switch(data.getOp()) {
                case 1:
                    val += data.getVal();
                    break;
                case 2:
                    val -= data.getVal();
                    break;
                case 3:
                    val *= data.getVal();
                    break;
                case 4:
                    val /= data.getVal();
                    break;
                case 5:
                    val %= data.getVal();
                    break;
                default:
                    val = data.getVal();
                    break;
            }
            XGameValue.system.vars.SetVar(data.getId(), val);
        }
    }

}
