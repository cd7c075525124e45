/*
 * Draws text from bitmap glyph atlases. The path constructor loads one image holding the ten
 * digits side by side, which GetNumber, GetNumWidth and DrawNumber slice. The data constructor
 * reads a header and glyph table into hash, then loads the page images it names. GetFont copies
 * one glyph out of its page, scaled by zoom, into a new bitmap that the caller draws and then
 * recycles. The width and height queries fall back to a substitute key for unknown characters, and
 * to the system font size once DRemberValue.gameDataLack is set.
 */
package main.rbrs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import es7xa.rt.XColor;
import es7xa.rt.XSprite;

import java.util.Hashtable;

import main.box.data.DRemberValue;

import app.strings.StringDecoder.StringTable;

public class XTOFont {
	private boolean isUserBitmap;
	/**
	 * Maps each one-character string to its FontData, which holds the glyph's atlas index, width
	 * and height.
	 */
	private Hashtable hash;
	private int max_w;
	private int max_h;
	private int glyphCount;
	private int page;
	/**
	 * Only the single-image constructor sets this from XGameValue.FontZoom; the data constructor
	 * leaves it at 1.0.
	 */
	private float zoom = 1.0f;
	private int cols;
	private int rows;
	private Bitmap[] FontBitmap;
	public boolean DataIs = false;
	private Paint paint;

	public XTOFont(String path) {
		paint = new Paint();
		String a = "";
		if(!XGameValue.isNew)
			a = XGameValue.GamePath+StringTable.getFontGamePathPart() +path;
		else
			a = StringTable.getFontNewPathPrefix()+path;
		FontBitmap = new Bitmap[1];
		FontBitmap[0] = OBitmap.LoadBitamp(a);
		isUserBitmap = false;
		zoom = XGameValue.FontZoom;
	}

	public XTOFont(String path, int i) {
		hash = new Hashtable();
		String info = "";
		String a = XGameValue.GamePath+StringTable.getFontDataPathPart() +path;
		// The glyph table path is built from the game path, the font name, the size number i and
		// fixed parts.
		info = a + StringTable.getFontDataNamePart()+ i+ StringTable.getFontDataPathSuffix();
		paint = new Paint();
		// DataIs is false when the table file could not be read, and then no pages are loaded.
		DataIs = ReadData(new OWRFile(info),path,i);
		isUserBitmap = true;
	}
	public XTOFont(boolean isuser) {
		isUserBitmap=isuser;
	}
	public static int GetHeight(String text, Paint paint) {
		return (int) paint.getTextSize();
	}

	public static int GetStringWidth(String text, int textSize) {
		Paint p = new Paint();
		p.setTextSize(textSize);
		return (int) p.measureText(text);
	}

	public static int GetWidth(String text, Paint paint) {
		return (int) paint.measureText(text);
	}
	private boolean ReadData(OWRFile rfile,String name,int i){
		boolean Isdata = false;

		if (rfile.readData != null) {
			Isdata = true;
			rows = rfile.read_int32();
			cols = rfile.read_int32();
			max_w = rfile.read_int32();
			max_h = rfile.read_int32();
			glyphCount = rfile.read_int32();
			// Each page holds rows*cols glyphs; for example, 130 glyphs at 8x8 gives 130/64 = 2,
			// and the array holds page+1 = 3 pages.
			page = glyphCount / (rows * cols);
			FontBitmap = new Bitmap[page + 1];

			for (int j = 0; j < glyphCount; ++j)
			{
				ReadFontHash(rfile);
			}

			for (int j = 0; j < FontBitmap.length; ++j) {
				FontBitmap[j] = OBitmap.LoadBitamp(StringTable.getFontPagePathPrefix() + name +StringTable.getFontPageNamePart() + i
						+ StringTable.getFontPageIndexPart() + (j + 1) + StringTable.getFontPagePathSuffix());
				// A missing page does not stop loading; it sets the global gameDataLack flag,
				// which makes GetWidth and GetHeight answer with the system font size.
				if (FontBitmap[j] == null) {
					DRemberValue.gameDataLack = true;
				}
			}
		}

		return Isdata;
	}
	private void ReadFontHash(OWRFile file){
		// The file stores three int32 values and then the character string for each glyph, so the
		// read order here must match that layout.
		FontData font=new FontData(this,file.read_int32(),file.read_int32(),file.read_int32());
		hash.put(file.read_ustring(), font);
	}
	public void Dispose(){
		if(FontBitmap!=null){
			for(Bitmap temp:FontBitmap){
				if(temp!=null){
					temp.recycle();
				}
			}
			FontBitmap=null;
		}
	}
	public void DisposeNum(){
		// Releases only the digit image from the single-image constructor and leaves the array
		// slot null.
		if(FontBitmap[0]!=null){
			if(!FontBitmap[0].isRecycled()){
				FontBitmap[0].recycle();
			}
		}
		FontBitmap[0]=null;
	}

	public void DrawBitmapFontS(XSprite xs, String value, int x, int y,
			XColor c, int toneColortype, XColor _color) {
		char[] chars = value.toCharArray();
		int subWidth = 0;
		for (int i = 0; i < chars.length; i++) {
			String s = String.valueOf(chars[i]);
			// Each character is taken from the global XGameValue.font rather than this instance,
			// and its advance is the width of the glyph bitmap.
			Bitmap bitmap = XGameValue.font.GetFont(s);
			xs.drawBitmapText(s, x + subWidth, y, c, XGameValue.data.System.FontSize, bitmap, toneColortype, _color);
			subWidth += bitmap.getWidth();

			if (bitmap != null) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();

				}
			}
		}
	}
	public void DrawNumber(XSprite xs,int nvalue,int x,int y){
		try {
			int temp=0;
			// Only the magnitude is drawn, so no sign glyph is used.
			String num=new StringBuilder(String.valueOf(Math.abs(nvalue))).toString();
			char[] nchar=num.toCharArray();
			for(int i=0;i<nchar.length;++i){
				// Each character is parsed back to 0-9 and used as the slot index in the digit
				// image.
				Bitmap bitMap=GetNumber(Integer.valueOf(String.valueOf(nchar[i])));
				if(bitMap!=null){
					Canvas canvas=new Canvas(xs.getBitmap());
					Matrix matrix=new Matrix();
					matrix.setValues(new float[] {
							1,0,temp+x,
							0,1,y,
							0,0,1
					});
					canvas.drawBitmap(bitMap, matrix, paint);
				}
				temp+=bitMap.getWidth();
				if(!bitMap.isRecycled()){
					bitMap.recycle();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public Bitmap GetFont(String str) {
		FontData m;
		Bitmap temp;
		m = (FontData) hash.get(str);
		// An unknown character is drawn with the glyph of the fallback key instead.
		if (m == null) {
			temp = GetFont(StringTable.getFallbackFontKey());
		} else {
			// Splits the global index into a page and a slot; for example, at 8x8 index 130 gives
			// page 2 and slot 2, which is column 2, row 0.
			int p = m.index / (rows * cols);

			int q = m.index % (rows * cols);

			temp = Bitmap.createBitmap((int) (m.width * zoom),(int) (m.height * zoom), Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(temp);
			Matrix matrix=new Matrix();
			// A negative translation shifts the page so that the wanted cell lands at the origin
			// of the glyph-sized target.
			matrix.setValues(
				new float[]{
						zoom,0,-(q%cols)*max_w*zoom,
						0,zoom,-(q/cols)*max_h*zoom,
						0,0,1
				}
			);
			try {

				canvas.drawBitmap(FontBitmap[p], matrix, paint);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return temp;
	}

	public int GetHeight(String i) {
		if (!DRemberValue.gameDataLack) {
			if (isUserBitmap) {
				FontData data = null;
				data = (FontData) hash.get(i);
				if (data == null) {
					return GetHeight(StringTable.getFallbackHeightKey());
				} else {
					return data.height;
				}
			} else {
				return (int) paint.getTextSize();
			}
		} else {
			return XGameValue.data.System.FontSize;
		}
	}
	public int GetNumHeight(){
		return FontBitmap[0].getHeight();
	}
	public int GetNumWidth(int value){
		String svalue=new StringBuilder(String.valueOf(value)).toString();
		int w=XGameValue.data.System.FontSize;
		if(FontBitmap[0]!=null){
			// Each digit is one tenth of the image width; for example, 123 with a 200px image
			// gives 3*200/10 = 60.
			w=svalue.length()*FontBitmap[0].getWidth()/10;
		}
		return w;
	}
	public Bitmap GetNumber(int value){
		Bitmap temp=null;
		if(FontBitmap[0]!=null){
			int width=(FontBitmap[0].getWidth()/10);
			temp=Bitmap.createBitmap(width, GetNumHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas=new Canvas(temp);
			Matrix matrix=new Matrix();
			matrix.setValues(
					new float[]{
				        1 ,0 ,-(value*width),
				        0 ,1 ,0,
				        0 ,0 ,1
					}
			);
			canvas.drawBitmap(FontBitmap[0], matrix, paint);
		}
		return temp;
	}
	public int GetWidth(String text) {
		if (!DRemberValue.gameDataLack) {
			if (isUserBitmap) {
				char[] list = text.toCharArray();
				int width = 0;
				for (int i = 0; i < list.length; ++i) {
					char c = list[i];
					FontData font = (FontData) hash.get(String.valueOf(c));

					if (font == null) {
						// The fallback key's width is added once for each character that is not in
						// the table.
						width += GetWidth(StringTable.getFallbackWidthKey());
					}

					if (font != null) {
						width += font.width;
					}
				}
				return width;
			} else {
				return XGameValue.CurFontSize;
			}
		} else {
			return XGameValue.data.System.FontSize;
		}
	}
}
