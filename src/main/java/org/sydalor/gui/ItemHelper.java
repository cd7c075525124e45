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
            applyValueOp(data.getId(), data.getOp(), data.getVal());
        }
    }

    // One operation on a variable: 1 adds, 2 subtracts, 3 multiplies, 4 divides, 5 takes the remainder, others set.
    static void applyValueOp(int id, int op, int operand) {
        int val = XGameValue.system.vars.GetVar(id);
        switch(op) {
            case 1:
                val += operand;
                break;
            case 2:
                val -= operand;
                break;
            case 3:
                val *= operand;
                break;
            case 4:
                val /= operand;
                break;
            case 5:
                val %= operand;
                break;
            default:
                val = operand;
                break;
        }
        XGameValue.system.vars.SetVar(id, val);
    }

}
