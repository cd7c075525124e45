/*
 * Reads and writes a little-endian binary format and provides assorted file helpers. An instance
 * holds a whole byte array in readData with a cursor m_rpos, and the read_* methods consume it in
 * sequence. The static write* helpers append the same encodings (four-byte ints, length-prefixed
 * strings and blobs, int-coded booleans) to a List<Byte>, which writeFile then flushes to disk.
 * The remaining static methods copy assets, read byte ranges, patch or append to existing files,
 * delete trees, format sizes and split paths.
 */
package main.rbrs;

import android.content.Context;
import android.util.Log;

import es7xa.rt.XVal;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import main.box.data.DRemberValue;

import org.sydalor.gui.Pandora;

import app.strings.StringDecoder.StringTable;

public class OWRFile {

	/**
	 * Whole source buffer; it stays null when loading fails, since the IOException is swallowed,
	 * and close_read sets it back to null.
	 */
	public byte[] readData;
	/**
	 * Index of the next unread byte; only read and read_obj advance it, and only when the full
	 * requested length is available.
	 */
	public int m_rpos;
	/**
	 * Only the single-argument path constructor assigns this field, and it closes the stream in
	 * its finally block.
	 */
	FileInputStream fis=null;

	public OWRFile() {
		m_rpos = 0;
	}

	public OWRFile(byte[] data) {
		m_rpos = 0;
		readData = data;
		m_rpos = 0;
	}

	/**
	 * Always reads straight from disk, ignoring XGameValue; the second argument is never read, and
	 * the local fis shadows the field.
	 */
	public OWRFile(String path, Boolean unused) {
		m_rpos = 0;
		try {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(path);
				// The array is sized from available(), and a single read call fills it.
				readData = new byte[fis.available()];
				fis.read(readData);
			} catch (IOException e) {
			}finally{
				try {
					if(fis!=null)
						fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} finally {
			m_rpos = 0;
		}
	}


	/**
	 * Chooses the source by XGameValue.isNew: a disk file when it is false,
	 * XGameValue.stos.getBin(path) when it is true.
	 */
	public OWRFile(String path) {
		m_rpos = 0;
		try {
			if(!XGameValue.isNew){
			fis = new FileInputStream(path);
		    int len=fis.available();
			readData = new byte[len];
			fis.read(readData);
			}else{
				readData = XGameValue.stos.getBin(path);
			}
		} catch (IOException e) {
		}finally{
			
				try {
					if(fis!=null)
						fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		
		}

		m_rpos = 0;
	}

	/**
	 * Loads a copy of the file through the path/Boolean constructor and zeroes indices s inclusive
	 * to t exclusive of that copy; for example, s=4 and t=8 clear four bytes.
	 */
	public static void ChangeFile(String path, int s, int t, byte[] data)
	{
		OWRFile mn = new OWRFile(path, true);
		
		byte[] DD = mn.GetDataAll();
		
		for (int i = s; i < t; i++)
		{
			DD[i] = 0;
		}
		
	}


	/**
	 * Recursively copies the asset folder path into dest. Entries whose name contains the file
	 * marker are copied as files, optionally renamed through rename; every other entry is treated
	 * as a subfolder and recursed into. dirRename can replace the last folder of dest with a
	 * different path under its parent.
	 */
	static public void CopyAssets(String path, String dest,Context c,HashMap rename,HashMap dirRename) {  
		String fileList[] = null;  
		try {
			fileList = c.getResources().getAssets().list(path);
		} catch (IOException e1) {
			return;
		}
		Log.d(StringTable.copyAssetsDestTag(), dest);
		
		//对文件名匹配需要加上子目录名称
		String subPath=dest.substring(0,dest.lastIndexOf(StringTable.copyAssetsDestCut()));
		String subName=subPath.substring(subPath.lastIndexOf(StringTable.copyAssetsDirNameCut())+1, subPath.length());
		if(dirRename.get(subName)!=null){
			// Backslashes in the mapped name are turned into forward slashes so the result is a
			// valid Android path.
			dest=subPath.substring(0,subPath.lastIndexOf(StringTable.copyAssetsParentCut()))+((String)dirRename.get(subName)).replace('\\', '/');	
		}
		Log.d(StringTable.copyAssetsDirNameTag(), subName);
		Log.d(StringTable.copyAssetsTargetTag(), dest);
		
		File file = new File(dest);
		// mkdirs creates any missing parents, so deeply nested targets work on the first call.
		if(!file.exists()){
			file.mkdirs();
		}

		for (String name : fileList) {
			try {
				if(name.contains(StringTable.copyAssetsFileMarker())){
					String tmp=rename.get(name)!=null?((String)rename.get(name))+StringTable.copyAssetsRenameSuffix():name;
					File outFile = new File(file, tmp);

					// An existing target is deleted first, so each copy replaces the file rather
					// than adding to it.
					if(outFile.exists()){
						outFile.delete();
					}

					InputStream is;
					// At the asset root the path is empty, so names are opened as-is without a
					// join string.
					if(path.length() != 0 ) {
						is = c.getAssets().open(path + StringTable.copyAssetsOpenJoin() + name);  
					}else {
						is = c.getAssets().open(name);
					}
					OutputStream os = new FileOutputStream(outFile);  
					byte[] buffer = new byte[1024];  
					int c_ = 0;  
					// Copies in 1024-byte chunks until read returns zero or -1.
					while ((c_ = is.read(buffer)) >0){  
						os.write(buffer, 0, c_);  
					}  
					is.close();  
					os.close();
				}else{
					// Root-level folders and nested folders use different join strings to build
					// the child asset path and the child destination.
					if(path.length() == 0){
						CopyAssets(name, new StringBuilder(String.valueOf(dest)).append(name).append(StringTable.copyAssetsRootDestSuffix()).toString(),c,rename,dirRename);
					}else{
						CopyAssets(new StringBuilder(String.valueOf(path)).append(StringTable.copyAssetsSubPathJoin()).append(name).toString(), new StringBuilder(String.valueOf(dest)).append(StringTable.copyAssetsSubDestJoin()).append(name).append(StringTable.copyAssetsSubDestSuffix()).toString(),c,rename,dirRename);  
					}  
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}  
	} 



	/**
	 * Returns a copy, so callers may modify it without moving or altering the reader; it returns
	 * null when readData is null.
	 */
	public byte[] GetDataAll() {
		try {
			byte[] daa = new byte[readData.length];
			System.arraycopy(readData, 0, daa, 0, readData.length);
			return daa;
		} catch (Exception e) {
			return null;
		}
	}
		
	public void close_read() {
		readData=null;
	}

	/**
	 * Consumes four bytes as a little-endian int; past the end it yields 0 because read returns
	 * zeros.
	 */
	public int read_int32() {
		return bytesToInt(read(4));
	}

	/**
	 * Reads a four-byte length, then that many bytes, decoded with the platform default charset
	 * rather than the charset writeString uses.
	 */
	public String read_string() {
		return new String(read(read_int32()));
	}

	/**
	 * Consumes exactly two bytes and decodes them with the charset named by StringTable, giving ""
	 * if that charset is unsupported.
	 */
	public String read_ustring() {
		String ret = "";
		try {
			ret = new String(read(2), StringTable.ustringCharset());
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}

	/**
	 * When the buffer is missing or len is out of range, returns an empty reader and leaves m_rpos
	 * unchanged; otherwise it slices len bytes into a new independent reader.
	 */
	public OWRFile read_obj(int len) {
		if (readData == null || len < 0 || len > readData.length - m_rpos) {
			return new OWRFile(new byte[0]);
		}
		byte[] data = new byte[len];
		java.lang.System.arraycopy(readData, m_rpos, data, 0, len);
		m_rpos += len;
		return new OWRFile(data);
	}

	/**
	 * Any nonzero four-byte value counts as true, matching the 0/1 that writeBool stores.
	 */
	public Boolean read_bool() {
		int ret = read_int32();
		if (ret != 0) {
			return true;
		}
		return false;
	}

	/**
	 * For a short buffer, returns zeros without moving the cursor. For example, with length 10 and
	 * m_rpos 8, read(4) gives four zero bytes and m_rpos stays at 8. A null buffer throws inside
	 * the try, which also yields zeros.
	 */
	public byte[] read(int len) {
		if (len>1024*1024*20){
			return new byte[1];//过大时只返回一个字节
		}
		if (len < 0) {
			return new byte[0];
		}
		byte[] data = new byte[len];
		try {
			if (len <= readData.length - m_rpos) {
				System.arraycopy(readData, m_rpos, data, 0, len);
				m_rpos += len;
				return data;
			}
			for (int i = 0; i < data.length; i++) {
				data[i] = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Reads a length-prefixed blob, the counterpart of writeData.
	 */
	public byte[] readData() {
		try {
			return read(bytesToInt(read(4)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String readMs(){//读取6个字节，按默认编码转为文本
		return new String(read(6));
	}
	
	
	/**
	 * Returns the size reported by available(), or 0 when the file cannot be opened.
	 */
	public static int GetFileLen(String path) 
	{
		InputStream is;
		int numBytes = 0;
		try {
			is = new FileInputStream(path);
			try {
				numBytes = is.available();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		return numBytes;
	}


	/**
	 * The thresholds are strict, so exactly 1024 stays in the byte branch, while 1536 goes to the
	 * kilo branch with the value 1.5.
	 */
	public static String FileSize(long num)
	{
		String ret = "";
		if (num>1024*1024*1024){
			ret = String.format(StringTable.fileSizeLongGigaFormat(), num/1024.0f/1024.0f/1024.0f) + StringTable.fileSizeLongGigaSuffix();
		}else if (num>1024*1024){
			ret = String.format(StringTable.fileSizeLongMegaFormat(), num/1024.0f/1024.0f) + StringTable.fileSizeLongMegaSuffix();
		}else if (num>1024){
			ret = String.format(StringTable.fileSizeLongKiloFormat(), num/1024.0f) + StringTable.fileSizeLongKiloSuffix();
		}else{
			ret = num+StringTable.fileSizeLongByteSuffix();
		}

		return ret;
	}

	@SuppressWarnings("Unchecked")
	static public String FileSize(int num)
	{
		String ret = "";
		if (num>1024*1024*1024){
			ret = String.format(StringTable.fileSizeIntGigaFormat(), num/1024.0f/1024.0f/1024.0f) + StringTable.fileSizeIntGigaSuffix();
		}else if (num>1024*1024){
			ret = String.format(StringTable.fileSizeIntMegaFormat(), num/1024.0f/1024.0f) + StringTable.fileSizeIntMegaSuffix();
		}else if (num>1024){
			ret = String.format(StringTable.fileSizeIntKiloFormat(), num/1024.0f) + StringTable.fileSizeIntKiloSuffix();
		}else{
			ret = num+StringTable.fileSizeIntByteSuffix();
		}

		return ret;
	}
	/**
	 * Returns "" unless the check marker occurs, then cuts everything from the last occurrence of
	 * the end marker.
	 */
	public static String GetFilePath(String bac) 
	{
		if (bac==null)
			return  "";
		int j = bac.lastIndexOf(StringTable.filePathCheck());
		if (j<0) return "";
		return bac.substring(0,bac.lastIndexOf(StringTable.filePathEnd()));
	}
	/**
	 * Returns "" unless the check marker occurs, then keeps everything from the last occurrence of
	 * the start marker to the end.
	 */
	public static String GetFileName(String file)
	{
		if (file==null)
			return "";
		int j = file.lastIndexOf(StringTable.fileNameCheck());
		if (j<0) return "";
		return  file.substring(file.lastIndexOf(StringTable.fileNameStart()),file.length());
	}

	/**
	 * Works like GetFileName but uses the extension markers.
	 */
	public static String GetFileEnd(String file)
	{
		if (file==null)
			return "";
		int j = file.lastIndexOf(StringTable.fileEndCheck());
		if (j<0) return "";
		return  file.substring(file.lastIndexOf(StringTable.fileEndStart()),file.length());
	}

	/**
	 * 从已打开的流中读取一段内容，读完后复位
	 */
	static public byte[] ReadRes(FileInputStream fis, int s, int t) {
		// s is skipped relative to the stream's current position, and t sets the size of the
		// returned array; bytes not read stay zero.
		byte[] data = new byte[t];
		try {
			// A file stream has no mark/reset, so its channel's position is kept and restored.
			long start = fis.getChannel().position();
			// After reading, the channel position is restored.
			fis.skip(s);
			fis.read(data);
			fis.getChannel().position(start);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	@SuppressWarnings("Unchecked")
	static public byte[] ReadRes(String pack, int s, int t) {
		byte[] data;
		try {
			data = new byte[t];
		} catch (OutOfMemoryError E) {
			E.printStackTrace();
			try {
				deleteDir(new File(pack));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return null;
		}
		try {
			
			FileInputStream fis =  new FileInputStream(new StringBuilder(pack).append(StringTable.readResTempName()).toString());
			fis.skip(s);
			fis.read(data);
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}
	
	/**
	 * 从内存中读取内容
	 * @param data_
	 * @param s
	 * @param t
	 * @return
	 */
	@SuppressWarnings("Unchecked")
	static public byte[] ReadRes2(byte[] data_,  int s, int t){
		byte[] data = new byte[t];
		try {
			System.arraycopy(data_, s, data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Works like the String ReadRes, but opens pack itself as the file and deletes nothing when
	 * allocation fails.
	 */
	static public byte[] ReadResAllPath(String pack, int s, int t) {
		byte[] data;
		try {
			data = new byte[t];
		} catch (OutOfMemoryError E) {
			E.printStackTrace();
			return null;
		}
		try {
			FileInputStream fis =  new FileInputStream(pack);
			fis.skip(s);
			fis.read(data);
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 随机访问文件，替换文件中某部分内容
	 * @param path 文件的绝对路径
	 */
	public static boolean ReplaceRes(String path, int startPoint,
			byte[] replaceInfo) {
		try {
			RandomAccessFile rf = new RandomAccessFile(path, StringTable.replaceResMode());
			rf.seek(startPoint);
			rf.write(replaceInfo);
			rf.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Appends num as four little-endian bytes and needs the file to already exist. For example,
	 * 0x01020304 is written as 04 03 02 01.
	 */
	public static boolean WriteLen(String path, int num) {
		File file = new File(path);
		if (file.exists()) {
			try {
				FileOutputStream fos = new FileOutputStream(file,true);
				DataOutputStream out = new DataOutputStream(fos);
			    byte[] ret = new byte[4];
			    ret[3] =  (byte) (num>>24);
			    ret[2] = (byte) (num<<8>>24);
			    ret[1] = (byte) (num<<16>>24);
			    ret[0] = (byte) (num<<24>>24);
				try {
					out.write(new byte[]{ret[0],ret[1],ret[2],ret[3]});
					fos.close();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
					
				}
			} catch (FileNotFoundException e) {
				
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
		return true;

	}

	/**
	 * Appends a copy of data and returns false when the file does not yet exist.
	 */
	public static boolean WriteRes(String path, byte[] data) {

		File file = new File(path);
		if (file.exists()) {
		} else {
			return false;
		}
		try {
			FileOutputStream fos = new FileOutputStream(file,true);
			DataOutputStream out = new DataOutputStream(fos);
			byte[] tt = new byte[data.length];

			for (int i = 0; i < data.length; i++) {
				tt[i] = data[i];
			}
			try {
				out.write(tt);
				fos.close();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
				
			}
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Appends the encoded text with no length prefix, so a reader must know the byte count.
	 */
	public static boolean WriteMS(String path, String data) {

		File file = new File(path);
		if (file.exists()) {
		} else {
			return false;
		}
		
		try {
			FileOutputStream fos = new FileOutputStream(file,true);
			DataOutputStream out = new DataOutputStream(fos);
			byte[] tt;
			try {
				tt = data.getBytes(StringTable.writeMsCharset());
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				return false;
			}
			

			try {
				out.write(tt);
				fos.close();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Reads available() bytes and closes the caller's stream; afterwards the stream cannot be
	 * reused.
	 */
	public OWRFile(InputStream R) {
		m_rpos = 0;
		InputStream is = R;
		try {
			readData = new byte[is.available()];		
			is.read(readData);
			m_rpos = 0;
		} catch (IOException e) {
		}finally{
			try {
				if(is!=null)
					is.close();
			} catch (IOException e) {
			}
		}
	}


	/**
	 * Copies one asset, found through DRemberValue.BoxContext, to newPath and creates the parent
	 * folders first.
	 */
	public static void oneCopyAssets(String oldPath, String newPath) {
			try {
				String[] ext=newPath.split(StringTable.oneCopySplitRegex());
				// Cuts the last split piece off the path to get the parent folder.
				File file = new File(newPath.substring(0,newPath.lastIndexOf(ext[ext.length-1])));
				if(!file.exists())
					file.mkdirs();
				OutputStream os = new FileOutputStream(newPath); 
				InputStream is = DRemberValue.BoxContext.getAssets().open(oldPath);   
				byte[] buffer = new byte[1024];  
				int c = 0;  
				while ((c = is.read(buffer)) >0){  
					os.write(buffer, 0, c);
				} 
				os.flush();
				is.close();  
				os.close(); 
			} catch (Exception e) {
				e.printStackTrace();
			} 
	}

	/**
	 * 根据哈希字典把文件的真实名称转化成哈希值
	 * @param str
	 * @return
	 */
	public static String HashToFile(String str){
		String ret="";
		try {
			str=str.replace('/', '\\').toLowerCase();
			ret=str.substring(0,str.lastIndexOf('\\'));	
			ret=(String) DRemberValue.dirHash.get(ret)+'/';
			str=str.substring(str.lastIndexOf('\\')+1);
			Iterator it = DRemberValue.fileHash.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				String key = entry.getKey().toString();
				if(str.equals(entry.getValue().toString())){
					InputStream is = null;
					try {
						is = XVal.context.getResources().getAssets().open(StringTable.hashAssetPrefix()+ret+key);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(is == null){
						continue;
					}else{
						try {
							is.close();
							str=key;
						} catch (Exception e) {
							e.printStackTrace();
							str=key;
						}
						break;
					}
				}
			}
			ret+=str;
			Log.e(StringTable.hashResultTag(), StringTable.hashResultPrefix()+ret);
			return ret;
		} catch (Exception e) {
			// Any failure in the mapping is logged, and an empty string is returned.
			Exception E=e;
			while(true){
				E.printStackTrace();
				Log.e(StringTable.hashErrorTag(), StringTable.hashErrorPrefix()+E.toString());
				try{
					return "";
				}catch(Exception E_){
					E = E_;
				}
			}
		}
	}

	/**
	 * 删除目录里的所有不是当前选择的文件
	 * @param dir
	 * @param filename
	 */
	public static void deleteDirKeepSelf(File dir, String filename) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				File f = new File(dir.getAbsolutePath() + StringTable.keepSelfJoin() + children[i]);
				if(children[i].contains(filename))
					continue;

				if(f.exists())
					f.delete();
			}
		}
		return ;
	}

	/**
	 * 删除文件及中间的内容
	 * @param dir
	 * @return
	 */
	public static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}
	
	/**
	 * Needs at least four bytes and reads them least significant first; for example, 04 03 02 01
	 * gives 0x01020304.
	 */
	public static int bytesToInt(byte[] bb){
		int val = 0;
		for (int i = 0; i < 4; i++){
			val += (bb[i] & 0xff) << (i*8);
		}
		return val;
	}

	/**
	 * Appends the encoded text with no length prefix.
	 */
	public static void writeMs(String str,List<Byte> data) {
		byte[] tt;
		try {
			tt = str.getBytes(StringTable.writeMsListCharset());
			for (int i = 0; i < tt.length; i++) {
		    	data.add(tt[i]);
		    }
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Appends a four-byte length followed by the raw bytes, the layout readData() expects.
	 */
	public static void writeData(byte[] sub, List<Byte> data){
		try {
			writeInt(sub.length,data);
			for (int i = 0; i < sub.length; i++) {
		    	data.add(sub[i]);
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits num least significant byte first, so bytesToInt reverses it exactly.
	 */
	public static void writeInt(int num, List<Byte> data){
		byte[] ret = new byte[4];
	    ret[3] = (byte) (num>>24);
	    ret[2] = (byte) (num<<8>>24);
	    ret[1] = (byte) (num<<16>>24);
	    ret[0] = (byte) (num<<24>>24);
	    data.add(ret[0]);
	    data.add(ret[1]);
	    data.add(ret[2]);
	    data.add(ret[3]);
	}

	/**
	 * The prefix is the encoded byte count, not the character count.
	 */
	public static void writeString(String msg, List<Byte> data){
	    byte[] tt;
		try {
			tt = msg.getBytes(StringTable.writeStringCharset());
			writeInt(tt.length,data);
		    for (int i = 0; i < tt.length; i++) {
		    	data.add(tt[i]);
		    }
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores a boolean as a four-byte 1 or 0.
	 */
	public static void writeBool(boolean num, List<Byte> data){
		int n=0;
		if(num)
			n=1;
		writeInt(n,data);
		
	}

	/**
	 * First strips two regex patterns from the path, then creates the file if needed and
	 * overwrites any existing content.
	 */
	public static boolean writeFile(String path, byte[] pa){
		path = path.replaceAll(StringTable.writeBytesStripFirst(), "").replaceAll(StringTable.writeBytesStripSecond(), "");
		File file1 = new File(path);
		if (!file1.exists()) {
			try {
				file1.createNewFile();
			} catch (IOException e) {
				return false;

			}
		}

		try {
	
			FileOutputStream fos1 = new FileOutputStream(file1);
			DataOutputStream out1 = new DataOutputStream(fos1);
			try {
				out1.write(pa);
				fos1.close();
				out1.close();

			} catch (IOException e) {
				return false;
			}
		} catch (FileNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * The file is deleted and recreated so no old bytes remain. Creation and open errors are
	 * logged, and write errors are ignored.
	 */
	public static void writeFile(String path, List<Byte> pa) {

		File file1 = new File(path);
		try {
			if(!file1.exists()){
				file1.createNewFile();
			}
			else{
				file1.delete();
				file1.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(StringTable.writeListCreateTag(), StringTable.writeListCreatePrefix()+e.toString());
		}

		try {
			FileOutputStream fos1 = new FileOutputStream(file1);
			DataOutputStream out1 = new DataOutputStream(fos1);
			byte[] write = new byte[pa.size()];
			for(int i=0;i<pa.size();i++){
				write[i] = pa.get(i);
			}
			try {
				out1.write(write);
				fos1.close();
				out1.close();

			} catch (IOException e) {
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.e(StringTable.writeListOpenTag(), StringTable.writeListOpenPrefix()+e.toString());
		}

	}

	/**
	 * Returns true when the names differ and the old file exists. Any file already using the new
	 * name is deleted before the rename.
	 */
	public static boolean reNameFile(String filePath, String oldName, String newName){
		boolean success=false;
		if(!oldName.equals(newName)){
			File oldDir=new File(filePath+StringTable.renameOldJoin()+oldName);
			File newDir=new File(filePath+StringTable.renameNewJoin()+newName);
			if(oldDir.exists()){
				if(newDir.exists())
					newDir.delete();
				oldDir.renameTo(newDir);
				success=true;
			}
		}
		return success;
	}

	/**
	 * Returns false both for a missing path and when checking throws.
	 */
	static public boolean fileExist(String filePath){
		try {
			File dirFile = new File(filePath);
			if(dirFile.exists()){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
