/*
 * Keeps decoded bitmaps in a static list keyed by source path, backed by files under CachePath and
 * by download. LoadBitmap checks the list through FindCache, falls back to ReadCache, which reads
 * the file or downloads and writes it, and records the decoded result; RemoveCache recycles
 * bitmaps and empties the list.
 */
package main.box.DownGame;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import main.box.data.DRemberValue;
import main.rbrs.OBitmap;
import main.rbrs.OWRFile;
import main.rbrs.OWeb;

import app.strings.StringDecoder.StringTable;

public class RCache {
	
	/**
	 * Resolved once at class load; file names are appended to it with no separator added.
	 */
	public static String CachePath = Environment.getExternalStorageDirectory() + StringTable.getCacheDirName();
	public static List BitmapCache = new ArrayList();

	
	
	/**
	 * Returns the entry for key only if its bitmap is live. A matching recycled entry is removed
	 * and null returned; the loop breaks right after removing, so the iterator is not advanced
	 * again.
	 */
	private static CahceBitmap FindCache(String key){
		CahceBitmap cache = null;
		try{
			for(Iterator ite = BitmapCache.iterator() ; ite.hasNext() ; ){
				CahceBitmap temp = (CahceBitmap)ite.next();
				if(temp.key.equals(key)){
					if(temp.bitmap != null){
						if(temp.bitmap.isRecycled()){
							temp.bitmap=null;
							BitmapCache.remove(temp);
							break;
						}else{
							cache = temp;
							break;
						}
					}
					else{
						break;
					}
				}
			}
		}catch(ConcurrentModificationException e2){
			e2.printStackTrace();
		}
		return cache;
	}
	
	public static Bitmap LoadBitmap(String path){
		Bitmap result = null;
		CahceBitmap cache = FindCache(path);
		if (cache == null){
			byte[] data = ReadCache(path);
			if (data == null){
				return result;
			}
			result = OBitmap.LoadBitmap(data);
			cache = new CahceBitmap(path , result);
			BitmapCache.add(cache);
		} else{
			result = cache.bitmap;
		}
		return result;
	}
	
	/**
	 * Strips two StringTable substrings from path to form the file name; on a miss the full path
	 * is downloaded and, if bytes arrive, cached under that name, while null means neither source
	 * gave data.
	 */
	public static byte[] ReadCache(String path){
		String fileName = path.replace(StringTable.getCacheStripFirst(), "").replace(StringTable.getCacheStripSecond(), "");
		byte[] result = null;
		if (new File(CachePath + fileName).exists()){
			result = new OWRFile(CachePath + fileName , false).GetDataAll();
		} else{
			// 本地没有缓存时下载原地址并写入缓存
			result = OWeb.DownFile(path);
			if (result!=null){
				WriteCache(fileName , result);
			}else{
				result = null;
			}
		}
		return result;
	}
	
	public static void RemoveCache(){
		try{
			for (int k = 0 ; k < BitmapCache.size() ; k++){
				if (((CahceBitmap)BitmapCache.get(k)).bitmap != null && !((CahceBitmap)BitmapCache.get(k)).bitmap.isRecycled()){
					((CahceBitmap)BitmapCache.get(k)).bitmap.recycle();
				}
				((CahceBitmap)BitmapCache.get(k)).bitmap = null;
				((CahceBitmap)BitmapCache.get(k)).bitmap = DRemberValue.LoadBitmap;
			}
		BitmapCache.clear();
		}catch(Exception err){
			err.printStackTrace();
		}
	}

	public static void WriteCache(String path , byte[] data){
		path = path.replace(StringTable.getWriteCacheStrip(), "");
		File mkd = new File(CachePath);
		if (!mkd.exists()){
			mkd.mkdir();
		}
		OWRFile.writeFile(CachePath + path, data);
	}
			
}
