package main.box.DownGame;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.box.data.DFileData;
import main.box.data.DRemberValue;
import main.rbrs.OWRFile;

import app.strings.StringDecoder.StringTable;

/**
 * Compares the downloaded file list with the installed one and queues only the changed files for
 * download.
 */
class DDownOverData$updateCheck implements Runnable
{
	private DDownFileList dupdate;

	final DDownOverData owner;

	public DDownOverData$updateCheck(DDownOverData aowner, DDownFileList adupdate)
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
				int index = FilesContain(owner.files, (DFileData) ud.files.get(i));
				if (index == -1)
				{
					((DFileData) ud.files.get(i)).type = -1;
					((DFileData) ud.files.get(i)).startPos = nowStart;
					nowStart += ((DFileData) ud.files.get(i)).fileSize;
					lenth += ((DFileData) ud.files.get(i)).fileSize;
				}
				else
				{
					((DFileData) ud.files.get(i)).type = 1;
					((DFileData) ud.files.get(i)).startPos = ((DFileData)owner.files.get(index)).startPos;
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
		// The comparison ignores case, and when several entries match, the last index found is
		// returned.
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
			OWRFile.writeString(((DFileData) dfl.files.get(i)).fileName, list);
			OWRFile.writeString(((DFileData) dfl.files.get(i)).md5, list);
			OWRFile.writeInt(((DFileData) dfl.files.get(i)).fileSize, list);
			OWRFile.writeInt(((DFileData) dfl.files.get(i)).startPos, list);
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
		// A zero length counts as a failed update, whether no files changed or the old resources
		// were missing.
		boolean downOK = dupdate.DownFileMap();
		if (downOK)
		{
			dupdate.GetGameData();
			owner.gameData.LoadBitmap();
			Log.d(StringTable.getUpdateLogTag(), StringTable.getUpdateLogMessage());
			int oldGamelen = this.GetOldGameResLen(dupdate);
			int lengths = this.ChangeMapFile(dupdate, oldGamelen);
			if (lengths != 0)
			{
				Log.d(StringTable.decryptString12(), StringTable.getMakeMapMsg());
				MakeNewMap(dupdate);
				String outLenS = StringTable.getStringConstant132() + oldGamelen;
				Log.d(StringTable.getDecryptedString183(), outLenS);
				String outLong = StringTable.getDecryptedString03() + lengths;
				Log.d(StringTable.decodedString28(), outLong);
				// Progress starts at the old data length, so only the new bytes still count toward
				// the total.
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
