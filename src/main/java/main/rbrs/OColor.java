/*
 * Holds an RGBA colour as four public int parts, built from separate ints or from a string split
 * by a StringTable separator. A string with three parts gives an opaque colour, one with four
 * parts sets alpha, and any other count gives opaque black. GetColor packs the parts with
 * Color.argb.
 */
package main.rbrs;

import android.graphics.Color;

import app.strings.StringTable;

/**
 * 类说明： 颜色类
 */
public class OColor 
{
    public int R;
    public int G;
    public int B;
    public int A;

    public OColor(int r, int g, int b) 
    {
        this.R = r;
        this.G = g;
        this.B = b;
        this.A = 255;
    }

    public OColor(int r, int g, int b, int a) 
    {
        this.R = r;
        this.G = g;
        this.B = b;
        this.A = a;
    }

    public OColor(String data) {
        String[] datas = data.split(StringTable.getDecodedString052());
        
        if (datas.length == 3) 
        {
            // Integer.valueOf throws NumberFormatException if any part is not an integer.
            this.R = (Integer.valueOf(datas[0]));
            this.G = (Integer.valueOf(datas[1]));
            this.B = (Integer.valueOf(datas[2]));
            this.A = 255;
        } 
        else if (datas.length == 4) 
        {
            this.R = (Integer.valueOf(datas[0]));
            this.G = (Integer.valueOf(datas[1]));
            this.B = (Integer.valueOf(datas[2]));
            this.A = (Integer.valueOf(datas[3]));
        } 
        else 
        {
            this.R = 0;
            this.G = 0;
            this.B = 0;
            this.A = 255;
        }
    }

    public int GetColor(){
        // E.g. A 255, R 255, G 0, B 0 gives 0xFFFF0000.
        return Color.argb(A, R, G, B);
    }

}
