/*
 * Loads, scales, combines, slices and saves Android bitmaps for the game runtime. Loading comes
 * from game-relative paths, absolute paths, resources, assets or byte arrays, and each loader
 * handles failure in its own way: it returns null, returns the shared DRemberValue.LoadBitmap, or
 * returns a 1x1 bitmap. The static pathSuffix, XGameValue.GamePath and XVal.SZoom are read by
 * several methods, so changing them changes every path or scale built from them. Some methods
 * recycle or draw into the bitmap they are given, so callers must check which ones before reusing
 * their input.
 */
package main.rbrs;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import es7xa.rt.XBitmap;
import es7xa.rt.XVal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import main.box.data.DRemberValue;

import app.strings.StringTable;

/**
 * 类说明：图片处理类
 */
public class OBitmap {

	/**
	 * Encodes the bitmap as PNG bytes; if compression throws, or runs out of memory, or bm is
	 * null, the result is null.
	 */
	public static byte[] BitmapToBytes(Bitmap bm) {
		byte[] bytes = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
			bytes = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bytes;

	}

	public static InputStream Byte2InputStream(byte[] buf) {
		return new ByteArrayInputStream(buf);
	}

	public static Bitmap InputStream2Bitmap(InputStream is) {
		return BitmapFactory.decodeStream(is);
	}
	
	/**
	 * Read once from StringTable when the class loads; it is appended to paths by LoadBitamp's
	 * file branch and by the two-argument LoadBitampAllPath.
	 */
	static String pathSuffix =StringTable.getDecodedString412() ;
  /**
   * Resolves a game-relative path; a missing file in the file branch gives null, while an
   * exception gives a 1x1 bitmap.
   */
  public static Bitmap LoadBitamp(String str)
	  {
	     Bitmap localBitmap =null;
	    try 
	    {
	        Log.d(StringTable.getDecryptedString16(), StringTable.getStringConstant1() + str);
	    	if ( XGameValue.isNew && (!str.equals(StringTable.getDecryptedString32())))
	    	{
	    		// Backslashes become forward slashes before the stos lookup, e.g. "a\b.png"
	    		// becomes "a/b.png".
	    		str = str.replace('\\', '/');
		        	localBitmap = XGameValue.stos.getBitmap(str);
	        }
	    	else
	    	{
	    		// The suffix pathSuffix is appended to the path both for the existence check and
	    		// for the decode, while autoOptions sees only the extension of the unsuffixed
	    		// name.
	    		if( new File(XGameValue.GamePath+ str + pathSuffix).exists() ){
	    			localBitmap = BitmapFactory.decodeFile(XGameValue.GamePath + str+pathSuffix, OBitmap.autoOptions( OWRFile.GetFileEnd(str)) );
	    		}
	    		
	        }
	    } 
	    catch (Exception localException)
	    {
	        Log.e(StringTable.getDecryptedString1(), StringTable.getStringConstant2() + str);
	    	localBitmap = XBitmap.CBitmap(1, 1);
	    }
	    
	    return localBitmap;
	  }
    /**
     * 根据绝对路径读取图片
     * @param str 图片的绝对路径
     */
	  public static Bitmap LoadBitampAllPath(String str)
	  {
	     Bitmap localBitmap =null;
	    try 
	    {
	    	// The path is used as given, with no suffix; a missing file, an exception or out of
	    	// memory all give the shared DRemberValue.LoadBitmap, so the caller may get that
	    	// object rather than a new one, while a file that exists but cannot be decoded gives
	    	// null.
	    	if( new File(str).exists() ){
	    		localBitmap = BitmapFactory.decodeFile(str);
	        }else{
	        	localBitmap = DRemberValue.LoadBitmap;
	        }
	    } catch (OutOfMemoryError e) {   
	    	localBitmap = DRemberValue.LoadBitmap;
		} catch (Exception localException)
	    {
	    	localBitmap = DRemberValue.LoadBitmap;
	    }
	    return localBitmap;
	  }
	  
	  public static Bitmap LoadBitampAllPath(String str,BitmapFactory.Options op)
	  {
	     Bitmap localBitmap =null;
	    try 
	    {
	    	// Unlike the one-argument overload, this appends pathSuffix and returns null instead of
	    	// a fallback on any failure, including out of memory.
	    	if( new File(str+pathSuffix).exists() ){
	    		// A null op decodes with default options.
	    		if(op==null){
	    			localBitmap = BitmapFactory.decodeFile(str+pathSuffix);
	    		}else {
	    			localBitmap = BitmapFactory.decodeFile(str+pathSuffix,op);
				}
	        }
	    } 
	    catch (Exception localException){}
	    catch (OutOfMemoryError e) {}
	    
	    return localBitmap;
	  }

	  public static Bitmap LoadBitmap(Resources resources, int resId)
	  {
	     Bitmap localBitmap =null;
	    try 
	    {
	    	// With an empty name neither extension test in autoOptions can pass, since indexOf on
	    	// an empty string is never above 0, so only the purgeable flags are set; out of memory
	    	// is not caught here.
	    	localBitmap = BitmapFactory.decodeResource(resources, resId, OBitmap.autoOptions(""));
	    } 
	    catch (Exception localException){}
	    
	    return localBitmap;
	  }

	  public static Bitmap LoadBitmap(byte[] bytes)
	  {
	     Bitmap localBitmap =null;
	    try 
	    {
	    	// A null array throws inside the try and is logged, giving null; out of memory also
	    	// gives null, without a log.
	    	localBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	    } 
	    catch (OutOfMemoryError e) {}
	    catch (Exception localException)
	    {
	        Log.e(StringTable.getBitmapDecodeErrorTag(), StringTable.getBitmapDecodeErrorMessage());
	    }
	    
	    return localBitmap;
	  }

	  public static Bitmap LoadBitmapAssets(Resources resources, String fileName)
	  {
	     Bitmap localBitmap =null;
	    try 
	    {
	    	// Any failure to open or decode the asset gives null.
	    	InputStream in = resources.getAssets().open(fileName);
	    	localBitmap = BitmapFactory.decodeStream(in);
	    	in.close();
	    } 
	    catch (Exception localException){}
	    catch (OutOfMemoryError e) {}
	    
	    return localBitmap;
	  }
	  
	  
    /**
     * 根据文件路径得到BitmapFactory.Options<br>
     * 
     */
    @SuppressWarnings("deprecation")
    static BitmapFactory.Options autoOptions(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // The tests use indexOf > 0, so a match at position 0 of filePath does not count; the
        // first group selects ARGB_8888, the second RGB_565, and anything else leaves
        // inPreferredConfig at its default.
        if (filePath.indexOf(StringTable.getStringConstant5()) > 0
                || filePath.indexOf(StringTable.getStringConstant6()) > 0) {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        } else if (filePath.indexOf(StringTable.getStringConstant7()) > 0
                || filePath.indexOf(StringTable.getStringConstant8()) > 0
                || filePath.indexOf(StringTable.getDecodedString38()) > 0) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        options.inPurgeable = true;
        options.inInputShareable = true;

        return options;
    }
  
  /**
   * 放大或缩小图片
   * @param bitmap
   * @param w  输入你想要的宽度
   * @param h  输入你想要的高度
   */
  public static Bitmap zoomTo(Bitmap bitmap, int w, int h)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Separate factors per axis, so the aspect ratio follows w and h; e.g. 200x100 to 100x100
        // gives 0.5 and 1.0.
        float scaleWidht = 1f*w/width*1f;
        float scaleHeight = 1f*h/height*1f;
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

  /**
   * 按倍数XVal.SZoom缩放图片，宽或高不大于1时返回原图
   * @param bmp
   */
  public static Bitmap Zoom(Bitmap bmp){
	  Bitmap localBitmap = bmp;
		if(bmp==null){
			return null;
		}
		// The input is recycled only after it has been drawn into the new bitmap, so after a
		// successful call it must not be used; on an exception null is returned and the input is
		// left as it was.
		int w=bmp.getWidth(),h = bmp.getHeight();
		if(w>1&&h>1){
			Matrix matrix = new Matrix();
			matrix.postScale(XVal.SZoom,XVal.SZoom);
			try {
				// 创建缩放后的缓冲图片，并在上面制作图片
				localBitmap = Bitmap.createBitmap((int) (bmp.getWidth()*XVal.SZoom),
						(int) (bmp.getHeight()*XVal.SZoom), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(localBitmap);
				canvas.drawBitmap(bmp, matrix, new Paint());
				bmp.recycle();
			} catch (Exception e) {
				localBitmap = null;
			}
			
			
		}
		return localBitmap;
  }
  
  public static Bitmap Zoom(Bitmap bmp , float width , float height ) {
		// This overload does not recycle its input; a bitmap with either side of 1 or less is
		// returned unscaled.
		if (bmp == null) {
			bmp = Bitmap.createBitmap((int) (width*XVal.SZoom),(int) (height*XVal.SZoom), Bitmap.Config.ARGB_8888);
		} else {
			int w = bmp.getWidth(), h = bmp.getHeight();
			if (w > 1 && h > 1) {
				Matrix matrix = new Matrix();
				// The whole bitmap is scaled to width x height times SZoom, the size of the blank
				// bitmap above; e.g. a bitmap 100 wide, width 50 and SZoom 2 give 1.0.
				float scaleWidht = XVal.SZoom * width / (float) bmp.getWidth();
				float scaleHeight = XVal.SZoom * height / (float) bmp.getHeight();
				matrix.postScale(scaleWidht, scaleHeight);
				bmp =  Bitmap.createBitmap(bmp, 0, 0 , bmp.getWidth(), bmp.getHeight(),
						matrix, true);
			}
		}
		return bmp;
	}
  
  
  /**
   * 扩展图片原来大小
	 * @param bitmap  要扩展的图片
	 * @param newWidth 要扩展后的宽度
     */
  public static Bitmap addBitmap(Bitmap bitmap,int newWidth){
  	int height = bitmap.getHeight();
  	try {
		// The copy is returned only when the original is narrower than newWidth, e.g. 80 wide with
		// newWidth 100 gives 100 wide with the original in its left 80 columns; otherwise, or on
		// an exception, the original comes back unchanged.
		Bitmap newb = Bitmap.createBitmap(newWidth, height, bitmap.getConfig()); // 创建宽为newWidth、高与原图相同的位图
		Canvas cv = new Canvas(newb);
		cv.drawBitmap(bitmap, 0, 0, null);// 在 0，0坐标开始画入原图

		if (bitmap.getWidth() < newWidth) {
			bitmap = newb;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}

  	return bitmap;
  }
  /*
   * 将back中非透明的像素覆盖到bmp的副本上
   */
 public static Bitmap cutBitmaps(Bitmap bmp, Bitmap back) {
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int bw = back.getWidth();
		int bh = back.getHeight();
		// The result is a mutable ARGB_8888 copy the size of bmp; back pixels outside bmp are
		// ignored.
		Bitmap bm = bmp.copy(Bitmap.Config.ARGB_8888, true);
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				if ((i < bw) && (j < bh)) {
					int pix = back.getPixel(i, j);

					// Only the value 0 is skipped, so a pixel with alpha 0 but nonzero colour bits
					// is still copied.
					if (pix != 0) {
						try {
							bm.setPixel(i, j, pix);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return bm;
	}
 
	/*
	 * 按目标尺寸采样读取图片，再缩放到目标尺寸
	 * 
	 * */
		public static Bitmap decodeSampledBitmapFromFd(String imgPath,
				int reqWidth, int reqHeight) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions, without allocating pixels, so the sample
			// size can be chosen before the real decode.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imgPath, options);
			// 调用上面定义的方法计算inSampleSize值
			options.inSampleSize = calculateInSampleSize(options, reqWidth,
					reqHeight);
			// 使用获取到的inSampleSize值再次解析图片
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
			// The sampled bitmap is then scaled exactly to the requested size, so the aspect ratio
			// is not kept; a missing or undecodable file gives null.
			if (bitmap != null)
				bitmap = createScaleBitmap(bitmap, reqWidth, reqHeight);
			return bitmap;
		}

		private static int calculateInSampleSize(BitmapFactory.Options options,
				int reqWidth, int reqHeight) {
			// 源图片的高度和宽度
			int height = options.outHeight;
			int width = options.outWidth;
			int inSampleSize = 1; // 一定会是2的次方
			// The value doubles while half of each side, divided by it, still exceeds the target;
			// e.g. 4000x3000 at 500x500 gives halves 2000 and 1500, then 1 becomes 2, then 4, and
			// it stops at 4 since 1500/4 = 375 is not above 500, so about 1000x750 is decoded.
			if (height > reqHeight || width > reqWidth) {
				int heightRatio = height / 2;
				int widthRatio = width / 2;
				// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
				// 一定都会大于等于目标的宽和高。
				while ((heightRatio / inSampleSize) > reqHeight
						&& (widthRatio / inSampleSize) > reqWidth) {
					inSampleSize *= 2;
				}
			}
			return inSampleSize;
		}

		private static Bitmap createScaleBitmap(Bitmap src, int dstWidth,
				int dstHeight) {
			// Unfiltered scaling; the source is recycled only when a distinct bitmap was returned,
			// so a same-size call keeps its bitmap alive.
			Bitmap dst = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, false);
			if (src != dst) { // 如果没有缩放，那么不回收
				src.recycle(); // 释放Bitmap的native像素数组
			}
			return dst;
		}

	  /*
	   * 得到透明色的值
	   */
	  public static int getColorAlpha(int c){

	      // Keeps the top byte and shifts it down unsigned, e.g. 0x80FF0000 gives 128; a signed
	      // shift would give -128.
	      return (c & 0xff000000 ) >>>24;

	  }

		/*
		 * 合并图片
		 * 
		 * 
		 */
 		public static Bitmap mergeBitmap(Bitmap backBmp, Bitmap[] forBmps) {
			// Draws straight into backBmp, so backBmp is changed in place and must be mutable; the
			// returned bitmap is the same object.
			Bitmap result = backBmp;
			try {
				Canvas canvas = new Canvas(result);
				long st = System.currentTimeMillis();
				// i 为实际绘制的图片数
				int i = 0;
				// Non-null images are drawn at 0,0 in array order, so later ones cover earlier
				// ones; a null array throws and backBmp is returned as it stands.
				for (Bitmap temp : forBmps) {
					if (temp == null) {
						continue;
					}
					canvas.drawBitmap(temp, 0, 0, null);
					i++;
				}

				long et = System.currentTimeMillis();
				Log.d(StringTable.getStringConstant3(), StringTable.getStringConstant12() + (et - st)
								+ StringTable.getStringConstant4() + i);
			} catch (Exception e) {
				e.printStackTrace();
				return backBmp;
			}
			return result;
		}
		
		public static void saveALLPathBmp(String path, Bitmap cbmp,
				Bitmap.CompressFormat cforma) {
			try {
				try {
					// replaceAll treats both StringTable strings as regular expressions and
					// removes every match from the path before the file is created; the file is
					// written with quality 100, and the stream is closed even if compression
					// throws.
					File file = new File(path.replaceAll(StringTable.getStringConstant9(), "")
							.replaceAll(StringTable.getStringConstant10(), ""));
					if (!file.exists()) {
						file.createNewFile();
					}

					// 保存图片到文件
					FileOutputStream fos = new FileOutputStream(file);
					try {
						cbmp.compress(cforma, 100, fos);
					} finally {
						fos.close();
					}
				} catch (IOException e) {
					Log.d((String) null, e.getLocalizedMessage());
					Log.d((String) null, e.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		public static void saveBmp(String path, Bitmap cbmp, Bitmap.CompressFormat cforma) {
			try {
				// The path is taken relative to GamePath; only IOException is caught here, so
				// other exceptions reach the caller.
				File file = new File((XGameValue.GamePath+path)
						.replaceAll(StringTable.getDecodedString39(), "")
						.replaceAll(StringTable.getStringConstant11(), ""));
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(file);
				try {
					cbmp.compress(cforma, 100, fos);
				} finally {
					fos.close();
				}
			} catch (IOException e) {
				Log.d((String) null, e.getLocalizedMessage());
				Log.d((String) null, e.getMessage());
			}
		}

	   
	    /**
	     * 
	     * @param xRate 列数
	     * @param yRate 行数
	     * @param xx1 左边保留的数据，不做拉伸处理
	     * @param yy1 上边保留的数据，不做拉伸处理
	     * @param xx2 右边保留的数据，不做拉伸处理
	     * @param yy2 下边保留的数据，不做拉伸处理
	     */
	
		  public static List split(Bitmap bitmap,int xRate,int yRate,int xx1,int yy1,int xx2,int yy2)
		  {
		    // Pieces are added row by row, outer loop over yRate rows and inner over xRate
		    // columns; e.g. 100x60 with xx1 = xx2 = 10 and yy1 = yy2 = 5 in a 3x3 split gives 10x5
		    // corners and an 80x50 centre at (10,5).
		    List list = new ArrayList(xRate * yRate);
		    // 原图的宽、高
		    int width = bitmap.getWidth();
		    int height = bitmap.getHeight();
		    // 分割
		    for (int x = 0; x < yRate; x++) 
		    {
		      for (int y = 0; y < xRate; y++) 
		      {
		        
		    	                                                                         int Yp=0,Xp=0,Hp=0,Wp=0;
		        if(x==0){
		        	Yp=0;
		        	Hp=yy1;
		        }else if(x==1){
		        	Yp=yy1;
		        	Hp= height-(yy1+yy2);
		        }else if(x==2){
		        	Yp=height-yy2;
		        	Hp= yy2;
		        }
		        
		        if(y==0){
		        	Xp=0;
		        	Wp=xx1;
		        }else if(y==1){
		        	Xp=xx1;
		        	Wp = width-(xx1+xx2);
		        }else if(y==2){
		        	Xp=width-xx2;
		        	Wp = xx2;
		        }
		        list.add(Bitmap.createBitmap(bitmap, Xp, Yp,Wp,Hp));
		      }
		    }
		    return list;
		   }
		  
		  /**
		   * 将方形图片转换为圆形
		   * @param bitmap
		   */
		  public static Bitmap toRoundBitmap(Bitmap bitmap) {
		  float roundPx;
		  float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
		        int width = bitmap.getWidth();
		        int height = bitmap.getHeight();
		        // The output is a square of the shorter side, cut from the centre; e.g. 200x100
		        // gives roundPx 50, source columns 50 to 150 and a 100x100 output.
		        if (width <= height) {
		    // Integer division happens before the float conversion, so a side of 101 gives a
		    // radius of 50.
		    roundPx = width / 2;
		            left = 0;
		            top = 0;
		            right = width;
		            bottom = width;
		            height = width;
		            dst_left = 0;
		            dst_top = 0;
		            dst_right = width;
		            dst_bottom = width;
		        } else {
		            roundPx = height / 2;
		     float clip = (width - height) / 2;
		            left = clip;
		            right = width - clip;
		            top = 0;
		            bottom = height;
		            width = height;
		            dst_left = 0;
		            dst_top = 0;
		            dst_right = height;
		            dst_bottom = height;
		        }
		  
		        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		       final Canvas canvas = new Canvas(output);
		  
		       final int color = 0xff424242;
		       final Paint paint = new Paint();
		      final Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
		       final Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);
		        final RectF rectF = new RectF(dst);
		  
		        paint.setAntiAlias(true);
		  
		     canvas.drawARGB(0, 0, 0, 0);
		        paint.setColor(color);
		      canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。
		  
		       // SRC_IN keeps the bitmap only where the rounded rectangle was drawn, using that
		       // shape's alpha; the grey of the shape itself does not show in the result.
		       paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		       canvas.drawBitmap(bitmap, src, dst, paint);
		       return output;
		  }
			
}
