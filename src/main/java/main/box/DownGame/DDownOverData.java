/*
 * Keeps the record of one downloaded game and moves it between memory and files in the game
 * folder. A saved record is read by the path constructor or ReadDownOverFile and written back by
 * WriteDownOverFile, with the open time and a PNG image stored beside it. GetAllFiles loads the
 * game's file list into files and resFiles. UpdateGame starts a daemon thread running updateCheck.
 * It fetches a newer list, reuses entries whose md5 already exists here, writes a new map and
 * queues the download. It then drops records with the same gindex from the shared
 * DRemberValue.DownGameList and reports through startDownData or faliUpDate.
 */
package main.box.DownGame;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import main.box.data.DFileData;
import main.box.data.DRemberValue;
import main.flower.SendFlower;
import main.rbrs.OBitmap;
import main.rbrs.OWRFile;
import main.rbrs.XGameValue;

import app.strings.StringDecoder.StringTable;

public class DDownOverData
{

	public int ver;

	public Bitmap image;

	/**
	 * DFileData entries in file-list order, filled by GetAllFiles and matched by md5 in
	 * updateCheck.
	 */
	public List files;

	/**
	 * Same entries as files, keyed by lower-cased file name; rebuilt from scratch by GetHashRes.
	 */
	public HashMap resFiles;

	public String title;

	public String msg;

	public String path;

	public String guid;

	public int gindex;

	/**
	 * Created only by the path constructor; the other constructors leave it null until a caller
	 * sets it.
	 */
	public DGameDataRe gameData;

	public boolean isNeedUpdate;

	public String LGameTime;

	public int gameSize;

	public String finishDownTime;

	/**
	 * Count of folder entries whose absolute path ends with the loading suffix, recomputed by
	 * GetLoadingCount.
	 */
	public int lcount;

	/**
	 * Builds a new record from supplied values; isNew is true and the open time ends up equal to
	 * the finish time.
	 */
	public DDownOverData(String title, String msg, Bitmap image,
			String path, String guid, int ver, String finishDownTime, int gindex, int gsize)
	{
		this.LGameTime = StringTable.getDefaultTimeText();
		this.finishDownTime = "";
		this.gameFlowerCon = 0;
		this.isNeedUpdate = false;
		this.lcount = 0;
		this.title = title;
		this.msg = msg;
		this.image = image;
		this.path = path;
		this.guid = guid;
		this.ver = ver;
		this.gindex = gindex;
		this.gameSize = gsize;
		this.isNew = true;
		LGameTime = finishDownTime;
		this.finishDownTime = finishDownTime;
		this.isNeedUpdate = false;
	}


	/**
	 * Rebuilds a record for an existing folder: gindex comes from disk and lcount from scanning
	 * path, so path must be non-null here.
	 */
	public DDownOverData(String title, String msg, Bitmap image, String path, String guid, int ver)
	{
		this.LGameTime = StringTable.decryptString26();
		this.finishDownTime = "";
		this.gameFlowerCon = 0;
		this.isNeedUpdate = false;
		this.lcount = 0;
		this.title = title;
		this.msg = msg;
		this.image = image;
		this.path = path;
		this.guid = guid;
		this.ver = ver;
		// gameData is still null in this constructor, so ReadGindex sets only gindex.
		this.ReadGindex();
		this.GetLoadingCount();
		this.isNew = false;
		this.isNeedUpdate = false;
	}


	/**
	 * Title, image and gindex come from the shared DRemberValue and XGameValue values, so those
	 * must be set before this runs.
	 */
	public DDownOverData(String guid, int ver, int gamesize, String path)
	{
		this.LGameTime = StringTable.decodeConstant16();
		this.finishDownTime = "";
		this.gameFlowerCon = 0;
		this.isNeedUpdate = false;
		this.lcount = 0;
		this.image = DRemberValue.LoadBitmap;
		this.title = DRemberValue.gameName;
		this.msg = "";
		this.path = path;
		this.guid = guid;
		this.ver = ver;
		this.gindex = XGameValue.GameGindex;
		this.gameSize = gamesize;
		this.isNew = true;
		LGameTime = StringTable.getLoadTimeText();
		finishDownTime = StringTable.getFinishTimeText();
		this.isNeedUpdate = false;
	}

	public boolean isNew;

	public onStartDownData startDownData;

	public onFailUpdate faliUpDate;

	public void SetDownData(onStartDownData e)
	{
		startDownData = e;
	}

	public void SetFailUpdate(onFailUpdate e)
	{
		faliUpDate = e;
	}

	/**
	 * A later entry whose name lower-cases to the same key replaces an earlier one, e.g. "A.png"
	 * then "a.png" leave one key "a.png" pointing at the second; a null files gives an empty map.
	 */
	public void GetHashRes()
	{
		resFiles = new HashMap();
		if (files != null)
		{
			for (int i = 0; i < files.size(); i++)
			{
				String key = ((DFileData)files.get(i)).fileName.toLowerCase();
				resFiles.put(key, (DFileData)files.get(i));
			}
		}
	}

	/**
	 * Fields are read after the header in the exact order WriteDownOverFile writes them; changing
	 * either side breaks the other.
	 */
	public DDownOverData(String path)
	{
		this.LGameTime = StringTable.getDefaultTime();
		this.finishDownTime = "";
		this.gameFlowerCon = 0;
		this.isNeedUpdate = false;
		this.lcount = 0;
		OWRFile rb = new OWRFile(path, false);
		rb.readMs();
		this.title = rb.read_string();
		this.msg = rb.read_string();
		this.path = rb.read_string();
		this.guid = rb.read_string();
		this.ver = rb.read_int32();
		this.gindex = rb.read_int32();
		// gameData gets this record's gindex before readGameCache runs.
		gameData = new DGameDataRe();
		gameData.gindex = this.gindex;
		gameData.readGameCache();
		// This stored time is replaced when readOpenTime runs at the end of the constructor.
		this.LGameTime = rb.read_string();
		this.gameSize = rb.read_int32();
		this.finishDownTime = rb.read_string();
		rb.close_read();
		String img = this.path + StringTable.getConstant33();
		File file = new File(img+StringTable.getDecryptedString172());
		// Without a saved image the shared placeholder is used; GetGameIcon and WriteDownOverFile
		// compare image to that placeholder by reference.
		if (file.exists())
		{
			this.image = OBitmap.LoadBitampAllPath(img, null);
		}
		else
		{
			this.image = DRemberValue.LoadBitmap;
		}
		this.GetLoadingCount();
		// GetAllFiles also overwrites ver with the version stored in the file list.
		this.GetAllFiles();
		this.readOpenTime();
		this.isNew = true;
		this.isNeedUpdate = false;
	}

	/**
	 * Unlike the path constructor, this keeps the stored path out of this.path and uses it only to
	 * find the image. The stored open time in LGameTime is replaced by readOpenTime afterwards.
	 */
	public void ReadDownOverFile(String path)
	{
		OWRFile rb = new OWRFile(path, false);
		rb.readMs();
		this.title = rb.read_string();
		this.msg = rb.read_string();
		String BigImgpath = rb.read_string();
		this.guid = rb.read_string();
		this.ver = rb.read_int32();
		this.gindex = rb.read_int32();
		this.LGameTime = rb.read_string();
		this.gameSize = rb.read_int32();
		this.finishDownTime = rb.read_string();
		rb.close_read();
		String img = BigImgpath + StringTable.getImageFolderSuffix();
		File file = new File(img+StringTable.getStringConstant26());
		if (file.exists())
		{
			this.image = OBitmap.LoadBitampAllPath(img, null);
		}
		else
		{
			this.image = DRemberValue.LoadBitmap;
		}
		this.GetAllFiles();
		this.readOpenTime();
	}

	/**
	 * A missing file or any read error leaves gindex at -1, the value GetGameData treats as "no
	 * game data".
	 */
	public void ReadGindex()
	{
		try
		{
			File file = new File(path+StringTable.getGindexFile());
			if (file.exists())
			{
				OWRFile rb = new OWRFile(path + StringTable.decryptString052(), false);
				this.gindex = rb.read_int32();
				rb.close_read();
				if (this.gameData != null)
					this.gameData.gindex = this.gindex;
			}
			else
			{
				this.gindex = -1;
			}
		}
		catch (Exception e)
		{
			this.gindex = -1;
			e.printStackTrace();
		}

	}

	/**
	 * Only ever sets the flag, never clears it: ver 3 against gameData.ver 4 sets true, while 4
	 * against 4 leaves it unchanged.
	 */
	public void GetGameUpDateSign()
	{
		if (gameData != null)
		{
			if (ver < gameData.ver)
			{
				this.isNeedUpdate = true;
			}
		}
	}

	/**
	 * LGameTime is set at once on the calling thread; only the file write happens on a new thread.
	 */
	public void getGameOpenTime()
	{
		Date da = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat(StringTable.getDateFormat(), Locale.CHINA);
		LGameTime = dateFormat.format(da);
		Runnable aopen = new Runnable()
		{
			@Override
			public void run()
			{
				writeOpenTime();
			}
		};
		Thread thread = new Thread(aopen);
		thread.start();
	}

	private void DisPlay(List files)
	{
		for (int i = 0; i < files.size(); i++)
		{
			String msg = StringTable.decodeText162() + ((DFileData)files.get(i)).fileName + StringTable.decodeString042() + ((DFileData)files.get(i)).md5 + StringTable.getTypeLabel() + ((DFileData)files.get(i)).type + StringTable.decodeString11() + ((DFileData)files.get(i)).startPos;
			Log.d(StringTable.getLogTag(), msg);
		}
	}

	public void GetGameData()
	{
		if (gindex != -1)
		{
			try
			{
				gameData.LoadBitmap();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs only while image is still the placeholder; the icon from gameData replaces it and is
	 * saved as PNG after any old file is deleted.
	 */
	public void GetGameIcon()
	{
		if (gameData != null && image==DRemberValue.LoadBitmap)
		{

			this.gameData.LoadBitmap();
			this.image = this.gameData.UseBitmap();
			String iconPath = path+StringTable.decodeConstant36();
			File file = new File(iconPath+StringTable.getIconPath());
			if (file.exists())
			{
				file.delete();
			}
			OBitmap.saveALLPathBmp(iconPath+StringTable.lookupString29(), image, Bitmap.CompressFormat.PNG);
		}
	}

	public int gameFlowerCon;

	/**
	 * Returns -1 when the file is missing, its header does not match, or reading throws; otherwise
	 * the stored int.
	 */
	public int readFlowersCon()
	{
		int con = -1;
		String FlowerPath = path+StringTable.getConstant21();
		File file = new File(FlowerPath);
		if (file.exists())
		{
			try
			{
				OWRFile rb = new OWRFile(FlowerPath, true);
				String magicNum = rb.readMs();
				if (magicNum.equals(StringTable.decodeString182()))
				{
					con = rb.read_int32();
					rb.close_read();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return con;
	}
	/**
	 * Writes LGameTime as a single string; readOpenTime reads it back.
	 */
	final void writeOpenTime()
	{
		ArrayList list = new ArrayList();
		OWRFile.writeString(LGameTime, list);
		OWRFile.writeFile(path+StringTable.getOpenTimeFile(), list);
	}

	/**
	 * Names are appended straight to path, so path must end with a separator for the exists check
	 * to find them; an empty path gives 0.
	 */
	public void GetLoadingCount()
	{
		this.lcount = 0;
		if (!this.path.equals(""))
		{
			File dir = new File(path);
			if (dir.exists())
			{
				String[] files = dir.list();
				for (int i = 0; i < files.length; i++)
				{
					File file = new File(path + files[i]);
					if (file.exists())
					{
						String filePath = file.getAbsolutePath();
						if (filePath.endsWith(StringTable.getLoadingSuffix()))
						{
							this.lcount++;
						}
					}
				}
			}

		}
	}

	/**
	 * A missing file and a read error each set a fixed text instead of a stored time.
	 */
	public void readOpenTime()
	{
		try
		{
			File file = new File(path+StringTable.decodeString342());
			if (!file.exists())
			{
				this.LGameTime = StringTable.lookupString33();
			}
			else
			{
				OWRFile rb = new OWRFile(path+ StringTable.getOpenTimeFileAlt(), false);
				this.LGameTime = rb.read_string();
				rb.close_read();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.LGameTime =  StringTable.getString16();
		}
	}

	/**
	 * The version is passed as a string; the thread is a daemon, so it does not keep the process
	 * alive.
	 */
	public void UpdateGame(DGameDataAll game)
	{
		DDownFileList dd = new DDownFileList(game.guid, game.ver + "", game.gameName, game.msg, this.image, game.picPath, game.gindex);
		Thread t = new Thread(new updateCheck(this, dd));
		t.setDaemon(true);
		t.start();
	}

	/**
	 * The header string depends on SendFlower.GetIsOldGame(path); the path constructor skips it
	 * with readMs before reading fields.
	 */
	public void WriteDownOverFile()
	{
		ArrayList data = new ArrayList();
		if (SendFlower.GetIsOldGame(path))
		{
			OWRFile.writeMs(StringTable.decodedText06(), data);
		}
		else
		{
			OWRFile.writeMs(StringTable.getStringConstant192(), data);
		}
		OWRFile.writeString(title, data);
		OWRFile.writeString(msg, data);
		OWRFile.writeString(path, data);
		OWRFile.writeString(guid, data);
		OWRFile.writeInt(ver, data);
		OWRFile.writeInt(gindex, data);
		OWRFile.writeString(LGameTime, data);
		OWRFile.writeInt(gameSize, data);
		OWRFile.writeString(finishDownTime, data);
		OWRFile.writeFile(path+StringTable.decryptString29(), data);
		String imagePath = path + StringTable.getImageSavePath();
		writeOpenTime();
		// The placeholder image is never saved, so a later load falls back to it again.
		if (image != DRemberValue.LoadBitmap)
		{
			OBitmap.saveALLPathBmp(imagePath, image, Bitmap.CompressFormat.PNG);
		}
	}

	public void WriteGindex()
	{
		ArrayList data = new ArrayList();
		OWRFile.writeInt(gindex, data);
		OWRFile.writeFile(path + StringTable.getStringConstant25(), data);
	}

	/**
	 * Expects the list header, then ver, a count and per file name, md5, length and start; every
	 * entry gets type 1.
	 */
	public void GetAllFiles()
	{
		this.files = new ArrayList();
		OWRFile rbr = new OWRFile(path + StringTable.getFileListName(), false);
		rbr.readMs();
		ver = rbr.read_int32();
		int con = rbr.read_int32();
		for (int i = 0; i < con; i++)
		{
			String fileName = rbr.read_string();
			String md5 = rbr.read_string();
			int flen = rbr.read_int32();
			int type = 1;
			int start = rbr.read_int32();
			DFileData d = new DFileData(fileName, md5, flen, type, start);
			files.add(d);
		}
		this.GetHashRes();
	}

	/** Called when an update check finds nothing to download. */
	public interface onFailUpdate {
		void OnDo();
	}

	/** Called when an update of a downloaded game has started. */
	public interface onStartDownData {
		void OnDown();
	}

	static class updateCheck implements Runnable
	{
		private DDownFileList dupdate;

		final DDownOverData owner;

		public updateCheck(DDownOverData aowner, DDownFileList adupdate)
		{
			owner = aowner;
			dupdate = adupdate;
		}

		/// <summary>
		/// 比较两个文件列表。并进行列表设置开始点和下载长度。
		/// </summary>
		private int ChangeMapFile(DDownFileList ud, int startPos)
		{
			int lenth = 0;
			int nowStart = startPos;
			if (startPos != 0)
			{
				for (int i = 0; i < ud.files.size(); i++)
				{
					int index = FilesContain(owner.files, ud.files.get(i));
					if (index == -1)
					{
						ud.files.get(i).type = -1;
						ud.files.get(i).startPos = nowStart;
						nowStart += ud.files.get(i).fileSize;
						lenth += ud.files.get(i).fileSize;
					}
					else
					{
						ud.files.get(i).type = 1;
						ud.files.get(i).startPos = ((DFileData)owner.files.get(index)).startPos;
					}
				}
				return lenth;
			}
			return lenth;
		}

		/// <summary>
		/// 返回文件在列表中的位置，不包含时返回-1。
		/// </summary>
		/// <param name="list">列表文件</param>
		/// <param name="fd">比较单文件</param>
		private int FilesContain(List list, DFileData fd)
		{
			int contain = -1;
			for (int i = 0; i < list.size(); i++)
			{
				String md5 = ((DFileData)list.get(i)).md5.toLowerCase();
				if (md5.equals(fd.md5.toLowerCase()))
				{
					contain = i;
				}
			}
			return contain;
		}

		/// <summary>
		/// 获取该游戏原数据的大小
		/// </summary>
		private int GetOldGameResLen(DDownFileList dfl)
		{
			int len = 0;
			try
			{
				String path = dfl.BasePath + StringTable.getResFileName();
				File file = new File(path);
				if (file.exists())
				{
					len = OWRFile.GetFileLen(path);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return len;
		}

		/// <summary>
		/// 生成新的map文件。
		/// </summary>
		private void MakeNewMap(DDownFileList dfl)
		{
			File file = new File(owner.path + StringTable.getMapFileName());
			if (file.exists())
			{
				file.delete();
			}
			ArrayList list = new ArrayList();
			OWRFile.writeMs(StringTable.decryptString292(), list);
			OWRFile.writeInt(dfl.ver, list);
			int count = dfl.files.size();
			OWRFile.writeInt(count, list);
			for (int i = 0; i < count; i++)
			{
				OWRFile.writeString(dfl.files.get(i).fileName, list);
				OWRFile.writeString(dfl.files.get(i).md5, list);
				OWRFile.writeInt(dfl.files.get(i).fileSize, list);
				OWRFile.writeInt(dfl.files.get(i).startPos, list);
			}
			File file1 = new File(dfl.BasePath);
			if (!file1.exists())
			{
				file1.mkdirs();
			}
			OWRFile.writeFile(dfl.BasePath + StringTable.getMapFilePath(), list);
		}

		/// <summary>
		/// 更新游戏时将DownGameList中相同的游戏除去
		/// </summary>
		private void RmoveOverDataList(DDownFileList dfl)
		{
			// The index steps back after each removal, so the element that moves into its place is checked too.
			for(int i=0;i<DRemberValue.DownGameList.size();i++)
			{
				if(((DDownOverData) DRemberValue.DownGameList.get(i)).gindex==dfl.gindex)
				{
					DRemberValue.DownGameList.remove(i);
					i--;
				}
			}
		}

		/// <summary>
		/// 比较当前文件列表和下载的文件列表，如有需要下载的文件就将其添加到下载管理器中。
		/// </summary>
		@Override
		public void run()
		{
			// When the new map cannot be fetched, neither callback runs.
			boolean downOK = dupdate.DownFileMap();
			if (downOK)
			{
				dupdate.GetGameData();
				owner.gameData.LoadBitmap();
				Log.d(StringTable.getUpdateLogTag(), StringTable.getUpdateLogMessage());
				int oldGamelen = this.GetOldGameResLen(dupdate);
				int lengths = this.ChangeMapFile(dupdate, oldGamelen);
				// A zero length means no old data or nothing new to fetch; both end in the fail
				// callback.
				if (lengths != 0)
				{
					Log.d(StringTable.decryptString12(), StringTable.getMakeMapMsg());
					MakeNewMap(dupdate);
					Log.d(StringTable.getDecryptedString183(), StringTable.getStringConstant132() + oldGamelen);
					Log.d(StringTable.decodedString28(), StringTable.getDecryptedString03() + lengths);
					// Download resumes after the old data: oldGamelen 1000 and lengths 250 give
					// maxLength 1250 and nowLength 1000.
					dupdate.maxLength = oldGamelen + lengths;
					dupdate.nowLength = oldGamelen;
					dupdate.afterlength = oldGamelen;
					dupdate.type = 1;
					dupdate.isDownLogExist = true;
					File oldlog = new File(owner.path + StringTable.decodeText332());
					if (oldlog.exists())
					{
						oldlog.delete();
					}
					DRemberValue.dService.dwonMulControl.AddDownTask(dupdate, false);
					// Runs after the task is queued, so the old record disappears from the shared
					// list only once its update is pending.
					this.RmoveOverDataList(dupdate);
					if (owner.startDownData != null)
					{
						owner.startDownData.OnDown();
					}

				}
				else
				{
					if (owner.faliUpDate != null)
					{
						owner.faliUpDate.OnDo();
					}
				}
			}
			else
			{
				System.out.println(StringTable.getMapFailMessage());
			}
		}
	}
}
