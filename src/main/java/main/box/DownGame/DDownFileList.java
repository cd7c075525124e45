/*
 * Tracks one game's resource download: the files still to fetch, byte totals for the progress
 * text, and the game's icon. A record is built from a version request, from a saved log file, or
 * from a record inside a larger stream. DownFileMap fills the list from the server map.
 * DownNextFile or MulDownNextFile then opens a connection for one entry, and FinishDown removes
 * that entry, so the list shrinks until IsFinish() reports it empty. Write and WriteDownFile save
 * the state in the two layouts the stream and file readers expect, and each layout ends with a
 * marker and the file count.
 */
package main.box.DownGame;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import main.box.data.DFileData;
import main.box.data.DRemberValue;
import main.rbrs.OBitmap;
import main.rbrs.OWRFile;
import main.rbrs.OWeb;

import app.strings.encoded.EncodedStrings;

public class DDownFileList
{
	/**
	 * Address of the file map for this game version, built in the first constructor from the GUID
	 * and the version text. DownFileMap downloads from it.
	 */
	private String url;
	public String title;
	public String msg;
	public String bitmapPath;
	public String GUID;
	public int gindex;
	public int ver;
	public String BasePath;
	public String gameDataName;
	public int status = -1;
	public List<DFileData> files;
	public int maxLength = 0;
	public int nowLength = 0;
	private Bitmap bitmap;
	public DGameDataRe gameData;
	/**
	 * Set equal to nowLength each time a record is loaded.
	 */
	public int afterlength = 0;
	public String speed;

	public String downDes;
	/**
	 * Entry count taken from the map or the saved trailer. FinishDown does not lower it, so it
	 * keeps the total.
	 */
	public int maxFils = 0;
	/**
	 * Starts at -1, and both writers always store 2 in this slot.
	 */
	public int type = -1;

	
	/**
	 * True when a saved download log was found. The file constructor sets it back to false if
	 * reading the log fails.
	 */
	public boolean isDownLogExist;
	/**
	 * nowLength here is the size of the existing game data file, not a sum over downloaded
	 * entries.
	 */
	public DDownFileList(String GUIDIn,String text,String titleIn,String msgIn,Bitmap bitmapIn,String bitmapPathIn,int gindexIn)
	{
		speed = EncodedStrings.newListSpeed();
		downDes = EncodedStrings.newListDownDes();
		url = DWebConfig.urlBaseres+EncodedStrings.infoUrlPath()+GUIDIn+EncodedStrings.infoUrlBeforeVersion()+text+EncodedStrings.infoUrlSuffix();
		GUID = GUIDIn;
		gindex = gindexIn;
		
		// The game cache is read before ver is parsed, so it is loaded even when text is not
		// numeric and Integer.valueOf throws.
		this.gameData = new DGameDataRe();
		gameData.gindex = this.gindex;
		gameData.readGameCache();

		ver = Integer.valueOf(text);
		files = new ArrayList();
		title = titleIn;
		msg = msgIn;
		bitmapPath = bitmapPathIn;
		if (bitmapIn != null){
			bitmap = bitmapIn;
		}else{
			bitmap = DRemberValue.LoadBitmap;
		}

		// The directory depends only on gindex, so records with the same gindex share one
		// directory, log and icon.
		BasePath = DRemberValue.upPathBase + gindex + EncodedStrings.basePathSuffix();
		gameDataName = BasePath + EncodedStrings.gameDataFileName();
		GetNowFile(gameDataName);
	}

	/**
	 * Reads a log in the WriteDownFile layout. The stored nowLength is replaced by the total size
	 * of entries with type 1; for example, entries of 400 (type 1) and 600 (type -1) give 400.
	 */
	public DDownFileList(String downFileName)
	{
		speed = EncodedStrings.fileCtorSpeed();
		downDes = EncodedStrings.fileCtorDownDes();
		try
		{
			File f = new File(downFileName);
			if (!f.exists()){
				isDownLogExist = false;
			}
			else{
				isDownLogExist = true;
			}

			OWRFile file = new OWRFile(downFileName,false);
			url = file.read_string();
			title = file.read_string();
			msg = file.read_string();
			bitmapPath = file.read_string();
			GUID = file.read_string();
			gindex = file.read_int32();
			ver = file.read_int32();
			BasePath = file.read_string();
			gameDataName = file.read_string();
			maxLength = file.read_int32();
			nowLength = file.read_int32();
			type = file.read_int32();
			int Count = file.read_int32();
			files = new ArrayList();
			int NowLen = 0;
			for (int i = 0; i < Count; i++)
			{
				DFileData c = new DFileData(file,true);
				files.add(c);
				if (c.type == 1){
					NowLen += c.fileSize;
				}
			}
			
			// optional trailer: marker followed by the file count; otherwise step back
			int head = file.read_int32();
			if (head == 446289)
			{
				maxFils = file.read_int32();
			}
			else
				file.m_rpos -= 4;
			nowLength = NowLen;
			afterlength = nowLength;
			this.GetGameIcon();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			isDownLogExist = false;
		}

		downDes = EncodedStrings.downDesBeforeNow() + OWRFile.FileSize(nowLength) + EncodedStrings.downDesBetweenSizes() + OWRFile.FileSize(maxLength) + EncodedStrings.downDesBeforeSpeed() + this.speed;
	}

	/**
	 * Reads a record in the Write layout, which has no BasePath or gameDataName. The stored
	 * nowLength is skipped and recomputed as maxLength minus the sizes of the entries still
	 * listed; for example, 1000 with entries of 300 and 200 left gives 500.
	 */
	public DDownFileList(OWRFile file)
	{
		speed = EncodedStrings.recordSpeed();
		downDes = EncodedStrings.recordDownDes();
		url = file.read_string();
		title = file.read_string();
		msg = file.read_string();
		bitmapPath = file.read_string();
		GUID = file.read_string();
		gindex = file.read_int32();
		ver = file.read_int32();
		maxLength = file.read_int32();
		file.read_int32();
		type = file.read_int32();
		int Count = file.read_int32();
		files = new ArrayList();

		int NowLen = 0;
		for (int i = 0; i < Count; i++)
		{
			DFileData c = new DFileData(file,false);
			files.add(c);
			NowLen += c.fileSize;
		}

		int head = file.read_int32();
		if (head == 446289)
		{
			maxFils = file.read_int32();
		}
		else
			file.m_rpos -= 4;
		nowLength = maxLength-NowLen;
		afterlength = nowLength;

		bitmap = DRemberValue.LoadBitmap;
	}

	/**
	 * A missing file or any error gives 0.
	 */
	private void GetNowFile(String name)
	{
		try{
			File f = new File(name);
			if (f.exists()){
				nowLength = OWRFile.GetFileLen(name);
			}
			else{
				nowLength = 0;
			}
		}
		catch (Exception ex){
			ex.printStackTrace();
			nowLength = 0;
		}
	}

	/**
	 * Clears the list and the total first, so a failed download leaves the list empty and returns
	 * false. The map is a count followed by that many entries. maxLength becomes the sum of their
	 * sizes (100, 250 and 50 give 450), and maxFils becomes the count.
	 */
	public boolean DownFileMap()
	{
		files.clear();
		maxLength = 0;
		byte[] c = OWeb.DownFile(url);
		System.out.println(EncodedStrings.fileMapLogPrefix() + url);
		if (c!=null)
		{
			OWRFile file = new OWRFile(c);
			int count = file.read_int32();
			maxFils = count;
			for (int i = 0; i < count; i++)
			{
				DFileData data = new DFileData(file,false);
				maxLength += data.fileSize;

				files.add(data);
			}
			

			Log.d(EncodedStrings.fileMapStartTag(), EncodedStrings.fileMapStartMessage());
			// Logs each entry with its index and changes no state.
			for (int i = 0; i < count; i++)
			{
				DFileData s = files.get(i);
				s.disPlay(i);
			}
			Log.d(EncodedStrings.fileMapEndTag(), EncodedStrings.fileMapEndMessage());
		}

		return files.size() > 0;
	}

	/**
	 * Finds the first entry still pending (type -1), or returns -1 when none is. Entries stay in
	 * the list until FinishDown removes them.
	 */
	public int GetdownFileIndex()
	{
		for (int i = 0; i < files.size(); i++)
		{
			DFileData data = files.get(i);
			if (data.type == -1)
				return i;
		}
		return -1;
	}

	/**
	 * Returns the connected URLConnection and its entry, or null when nothing is pending or
	 * connecting fails. A failed entry keeps type -1, so a later call picks it again. The path is
	 * the first two md5 characters as a folder followed by the full md5, so md5 needs at least two
	 * characters; the substring call runs outside the try and would throw to the caller.
	 */
	public Object[] DownNextFile()
	{
		
		int index = GetdownFileIndex();

		if (index != -1)
		{
			DFileData data = files.get(index);
			String f = DWebConfig.urlBaseres+EncodedStrings.nextFilePathPrefix() + data.md5.substring(0,2) + EncodedStrings.nextFilePathSeparator() + data.md5;

			Log.d(EncodedStrings.nextFileUrlLogTag(), EncodedStrings.nextFileUrlLogPrefix() + f + EncodedStrings.nextFileUrlLogMiddle() + EncodedStrings.nextFileNameLogPrefix() + data.fileName);
			try{
				java.net.URLConnection urlCon = new java.net.URL(f).openConnection();
			if (urlCon == null){
				Log.d(EncodedStrings.nextFileNullTag(), EncodedStrings.nextFileNullMessage());
				data.type = -1;
				return null;
			}
			
			urlCon.connect();
			return (new Object[] { urlCon ,data});
			}catch(Exception ex){
				Log.d(EncodedStrings.nextFileErrorTag(), EncodedStrings.nextFileErrorMessage());
				data.type = -1;
			}
		}

		return null;
	}
	
	/**
	 * Sends the same request as DownNextFile, but for an entry the caller supplies rather than the
	 * first pending one. A null entry returns null.
	 */
	public Object[] MulDownNextFile(DFileData data)
	{
		if (data != null)
		{
			Log.d(EncodedStrings.mulFileTag(), EncodedStrings.mulFileMd5Prefix() + data.md5);
			String f = DWebConfig.urlBaseres+EncodedStrings.mulFilePathPrefix() + data.md5.substring(0, 2) + EncodedStrings.mulFilePathSeparator() + data.md5;

			Log.d(EncodedStrings.mulFileUrlLogTag(), EncodedStrings.mulFileUrlLogPrefix() + f + EncodedStrings.mulFileUrlLogMiddle() + EncodedStrings.mulFileNameLogPrefix() + data.fileName);
			try{
				URLConnection urlCon = new URL(f).openConnection();
			if (urlCon == null){
				Log.d(EncodedStrings.mulFileNullTag(), EncodedStrings.mulFileNullMessage());
				data.type = -1;
				return null;
			}
			urlCon.connect();
			return new Object[] { urlCon,data};
			}catch(Exception ex){
				Log.d(EncodedStrings.mulFileErrorTag(), EncodedStrings.mulFileErrorMessage());
				data.type = -1;
			}
		}
		return null;
	}

	/**
	 * Removes the entry whether or not the stream closes, and returns true only when a non-null
	 * stream closed without an IOException. Removal is what moves IsFinish() and the next-file
	 * getters forward.
	 */
	public boolean FinishDown(java.io.InputStream is,DFileData data)
	{
		boolean flag=false;
		files.remove(data);
		if (is != null){
			try {
				is.close();
				flag=true;
			} catch (IOException e) {
			}
		}
		return flag;
	}

	/**
	 * Throws IndexOutOfBoundsException on an empty list, so check IsFinish() first.
	 */
	public String GetFileNameNext()
	{
		return files.get(0).fileName;
	}

	public int GetFileSizeNext()
	{
		return files.get(0).fileSize;
	}

	public void GetGameData()
	{
		if (this.gindex != -1)
			;
	}

	/**
	 * Uses an icon saved under BasePath if one exists. Otherwise it tries the cached image at
	 * bitmapPath and saves the result as PNG; when the cache has nothing, the image saved is the
	 * shared loading image.
	 */
	public void GetGameIcon()
	{
		String ImagePath = BasePath + EncodedStrings.iconFolder();
		File f = new File(ImagePath + EncodedStrings.iconFileCheckName());
		if (f.exists()){
			bitmap = OBitmap.LoadBitampAllPath(ImagePath, null);
		}
		else{
			bitmap = DRemberValue.LoadBitmap;
		}
		if (this.bitmap == DRemberValue.LoadBitmap)
		{
			LoadBitmap();
			OBitmap.saveALLPathBmp(ImagePath + EncodedStrings.iconFileSaveName(), bitmap, Bitmap.CompressFormat.PNG);
		}
	}

	public void LoadBitmap()
	{

		byte[] b = RCache.ReadCache(bitmapPath);

		if (b != null)
			bitmap = OBitmap.LoadBitmap(b);
	}

	/**
	 * A missing or recycled bitmap is replaced by the shared loading image before it is returned.
	 */
	public Bitmap UserBitmap()
	{
		if (bitmap == null || bitmap.isRecycled())
			bitmap = DRemberValue.LoadBitmap;
		return bitmap;
	}

	/**
	 * Writes the layout that the OWRFile constructor reads: no paths, entries written with the
	 * false flag, and the type slot written as 2.
	 */
	public void Write(List b)
	{
		OWRFile.writeString(url,b);
		OWRFile.writeString(title,b);
		OWRFile.writeString(msg,b);
		OWRFile.writeString(bitmapPath,b);
		OWRFile.writeString(GUID,b);
		OWRFile.writeInt(gindex,b);
		OWRFile.writeInt(ver,b);

		OWRFile.writeInt(maxLength,b);
		OWRFile.writeInt(nowLength,b);
		OWRFile.writeInt( 2,b);
		OWRFile.writeInt( files.size(),b);
		for (int i = 0; i < files.size(); i++)
		{
			DFileData c = files.get(i);
			c.Write(b,false);
		}
		OWRFile.writeInt( 446289,b);
		OWRFile.writeInt( maxFils,b);
	}

	/**
	 * Writes the layout that the file constructor and REReadDownFile read. BasePath and
	 * gameDataName follow ver, and entries are written with the true flag. The directory is
	 * created before the bytes are written.
	 */
	public void WriteDownFile()
	{
		List b = new ArrayList();
		OWRFile.writeString(url,b);
		OWRFile.writeString(title,b);
		OWRFile.writeString(msg,b);
		OWRFile.writeString(bitmapPath,b);
		OWRFile.writeString(GUID,b);
		OWRFile.writeInt( gindex,b);
		OWRFile.writeInt( ver,b);
		OWRFile.writeString(BasePath,b);
		OWRFile.writeString(gameDataName,b);

		OWRFile.writeInt( maxLength,b);
		OWRFile.writeInt( nowLength,b);
		OWRFile.writeInt( 2,b);
		OWRFile.writeInt( files.size(),b);
		for (int i = 0; i < files.size(); i++)
		{
			DFileData c = files.get(i);
			c.Write(b,true);
		}
		OWRFile.writeInt( 446289,b);
		OWRFile.writeInt( maxFils,b);

		// the file entries and the trailer are written a second time
		for (int i = 0; i < files.size(); i++)
		{
			DFileData c = files.get(i);
			c.Write(b,true);
		}
		OWRFile.writeInt(446289,b);
		OWRFile.writeInt(maxFils,b);

		File f = new File(BasePath);
		if (!f.exists()){
			f.mkdirs();
		}
		OWRFile.writeFile(BasePath+EncodedStrings.writeFileName(), b);
	}

	/**
	 * Returns false for a null or empty list, and otherwise returns flg unless some entry is still
	 * pending. By contrast, IsFinish() treats an empty list as finished.
	 */
	public boolean IsFinish(boolean flg)
	{
		if ((files == null) || (files.size() <= 0))
			return false;

		for (int i = 0; i < files.size(); i++)
		{
			DFileData c = files.get(i);
			if (c.type == -1)
				flg = false;
		}
		Log.d(EncodedStrings.finishStateTag(),EncodedStrings.finishStatePrefix() + flg);
		Log.d(EncodedStrings.finishCountTag(),EncodedStrings.finishCountPrefix() + files.size());
		return flg;
	}

	public boolean IsFinish()
	{
		return files.size() <= 0;
	}

	/**
	 * Reloads this record from the log under the current BasePath and replaces every field,
	 * including BasePath itself. The stored type is read and then set to 2, and nowLength again
	 * sums only entries with type 1. Returns false, with isDownLogExist false, when the log is
	 * missing or cannot be read.
	 */
	public boolean REReadDownFile()
	{
		String downFileName = BasePath+EncodedStrings.rereadFileName();
		try
		{
			File f = new File(downFileName);
			if (f.exists())
			{
				this.isDownLogExist = true;
				OWRFile file = new OWRFile(downFileName,false);
				url = file.read_string();
				title = file.read_string();
				msg = file.read_string();
				bitmapPath = file.read_string();
				GUID = file.read_string();
				gindex = file.read_int32();
				ver = file.read_int32();
				BasePath = file.read_string();
				gameDataName = file.read_string();
				maxLength = file.read_int32();
				file.read_int32();
                type = file.read_int32(); 
                this.type = 2;
				int Count = file.read_int32();
				files = new ArrayList();
				int NowLen = 0;
				for (int i = 0; i < Count; i++)
				{
					DFileData c = new DFileData(file,true);
					files.add(c);
					if (c.type == 1){
						NowLen += c.fileSize;
					}
				}
				int head = file.read_int32();
				if (head == 446289)
				{
					maxFils = file.read_int32();
				}
				else{
					file.m_rpos -= 4;
				}
				nowLength = NowLen;
				afterlength = nowLength;
				this.GetGameIcon();
				return true;
			}

			isDownLogExist = false;
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		isDownLogExist = false;
		return false;
	}
}
