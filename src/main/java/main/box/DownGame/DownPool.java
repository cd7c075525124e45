/*
 * Downloads a game's resource files in parallel and writes each file into its reserved slot inside
 * one shared game data file. startTask runs on its own thread: downMapFile prepares the index and
 * data file, addRun queues one DownRun per entry whose type is -1, and a once-a-second loop
 * re-queues failed entries and switches the list's type between active and waiting for Wi-Fi.
 * Workers share the pool's lock monitor and the fileLock flag, so only one of them writes, updates
 * progress and notifies at a time. downOver shuts the pool down, which also ends the monitoring
 * loop.
 */
package main.box.DownGame;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.orange.oge.MainActive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import main.box.data.DRemberValue;
import main.rbrs.OWRFile;

import app.strings.StringDecoder.StringTable;

public class DownPool {
	/**
	 * Monitor shared by every DownRun of this pool; it guards nowLength updates and, together with
	 * fileLock, serializes file writes and progress reporting.
	 */
	public byte[] lock;
	public boolean fileLock;

	/**
	 * Worker for a single entry, identified by its index in data.files.
	 */
	public static class DownRun implements Runnable {
		final DownPool downPool;
		public DDownFileList data;
		public int index;

		public DownRun(DownPool downPool, DDownFileList d, int i) {
			this.downPool = downPool;
			data = d;
			index = i;
		}

		/**
		 * Fetches one entry and stores it through ReplaceData. Every failure path either sets type
		 * to -1 and increments downTimes, so the monitor loop will queue the entry again, or, once
		 * downTimes reaches 10, writes fileSize zero bytes without a digest check, which marks the
		 * entry done.
		 */
		private void downRes(DDownFileList data) {
			try {
				Object[] objs = data.MulDownNextFile(data.files.get(index));
				if (objs != null) {
					URLConnection conn = (URLConnection) objs[0];
					if (conn.getContentLength() >= 0) { // 成功
						System.out.println(StringTable
								.getStreamStartMessage());
						int length = conn.getContentLength();
						// A declared length larger than the entry's slot would overwrite the next
						// entry's bytes, so it is routed to the catch block instead.
						if (length > data.files.get(index).fileSize) {
							throw new IOException("Content length exceeds file size");
						}
						byte buffer[] = new byte[length];
						byte temp[] = new byte[1024];
						InputStream in = conn.getInputStream();
						int i = 0;
						while (true) {
							int v = in.read(temp);
							if (v == -1) {
								ReplaceData(buffer, true);
								break;
							}
							// The body may not grow beyond the declared length: with length 1000
							// and 900 bytes already read, a 1024-byte chunk of 200 bytes throws.
							if (v > buffer.length - i) {
								throw new IOException("Response body exceeds content length");
							}
							System.arraycopy(temp, 0, buffer, i, v);
							i = i + v;
							// nowLength is shared by every worker of the list, so each chunk is
							// added under the lock.
							synchronized (downPool.lock) {
								data.nowLength = data.nowLength + v;
							}
						}
					} else { // 失败
						if (data.files.get(index).fileName
								.contains(StringTable
										.getFileNameMarker3())
								|| data.files.get(index).fileName
								.contains(StringTable
										.getFileNameMarker4())) {
							data.files.get(index).type = -1;
							data.speed = StringTable
									.getFailSpeedText();
							MainActive
							.SShowNotification(data.gindex, data.title, 0,
									StringTable
									.getFailNotificationText(),
									1);
							return;
						}

						if (data.files.get(index).downTimes >= 10) {
							// 没有可用网络时留待下次重试
							if (!downPool.isWifi() && !downPool.IsMobileNet()) {
								data.files.get(index).type = -1;
								return;
							}

							byte buffer[] = new byte[data.files.get(index).fileSize];
							for (int i = 0; i < data.files.get(index).fileSize; i++) {
								buffer[i] = 0;
							}
							ReplaceData(buffer, false);
						} else {
							data.files.get(index).type = -1;
							data.files.get(index).downTimes++;
						}
					}
				} else {
					if (data.files.get(index).fileName
							.contains(StringTable
									.getFileNameMarker1())
									|| data.files.get(index).fileName
									.contains(StringTable
											.getFileNameMarker2())) {
						data.files.get(index).type = -1;
					} else {
						if (data.files.get(index).downTimes >= 10) {
							byte buffer[] = new byte[data.files.get(index).fileSize];
							for (int i = 0; i < data.files.get(index).fileSize; i++) {
								buffer[i] = 0;
							}
							ReplaceData(buffer, false);
						} else {
							data.files.get(index).type = -1;
							data.files.get(index).downTimes++;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (data.files.get(index).fileName
						.contains(StringTable
								.getFileNameMarker5())
								|| data.files.get(index).fileName
								.contains(StringTable
										.getFileNameMarker6())) {
					data.files.get(index).type = -1;
				} else {

					if (data.files.get(index).downTimes >= 10) {
						Log.d(StringTable.getLogTag(),
								StringTable
								.getLogMessage()
								+ e.toString());
						byte buffer[] = new byte[data.files.get(index).fileSize];
						for (int i = 0; i < data.files.get(index).fileSize; i++) {
							buffer[i] = 0;
						}
						ReplaceData(buffer, false);
					} else {
						data.files.get(index).type = -1;
						data.files.get(index).downTimes++;
					}
				}
			}
		}

		/**
		 * Writes a finished buffer into the entry's slot and publishes progress. When check is
		 * true, a digest mismatch only resets the entry to -1 for another attempt. fileLock is
		 * held for the whole body, so concurrent callers wait on the lock until it is cleared.
		 */
		public void ReplaceData(byte buffer[], boolean check) {
			synchronized (downPool.lock) {
				while (downPool.fileLock) {
					try {
						downPool.lock.wait();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				downPool.fileLock = true;

				// Once the whole list reports finished, later buffers are dropped instead of
				// written.
				if (!data.IsFinish(true)) {
					String value = getFileMD5(buffer);

					if (!value.toLowerCase().equals(
							data.files.get(index).md5.toLowerCase())
							&& check) {
						data.files.get(index).type = -1;
					} else {
						// Retries every 30 ms until OWRFile reports that the bytes are in place at
						// startPos.
						while (!OWRFile.ReplaceRes(data.gameDataName,
								data.files.get(index).startPos, buffer)) {
							try {
								Thread.sleep(30);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						// Speed is the number of bytes counted since the previous write, so it
						// reflects the interval between two writes rather than a fixed time unit.
						data.speed = OWRFile
								.FileSize(data.nowLength
										- data.afterlength)
										+ StringTable
										.getSpeedSuffix();
						data.afterlength = data.nowLength;
						data.WriteDownFile();
						data.files.get(index).type = 1;
						// Percent complete, e.g. nowLength 512 of maxLength 2048 gives 25.
						int pro = (int) ((data.nowLength * 1.0 / (data.maxLength * 1.0)) * 100);
						if (data.nowLength >= data.maxLength) {
							data.nowLength = data.maxLength;
							data.speed = StringTable
							.getFinishedSpeedText();
						}
						data.downDes = StringTable
								.getProgressPrefix()
								+ OWRFile.FileSize(data.nowLength)
								+ StringTable
								.getLengthSeparator()
								+ OWRFile.FileSize(data.maxLength)
								+ StringTable
								.getProgressSeparator()
								+ data.speed;
						MainActive.SShowNotification(data.gindex, data.title,
								pro, data.downDes, 1);
						if (downPool.downProgress != null) {
							downPool.downProgress.OnGet(data);
						}
					}

				}

				// Waiters wake only once this block exits and the monitor is released, by which
				// time fileLock is already false.
				downPool.lock.notifyAll();
				downPool.fileLock = false;
			}
		}

		@Override
		public void run() {
			System.out.println(StringTable.getRunStartMessage());
			// Runs only for a real index and while the list is active (type 1); the state is
			// checked again after the short pause because it can change meanwhile.
			if (index >= 0 && data.type == 1) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if (!data.IsFinish(true) && data.type == 1)
					downRes(data);
			}

		}
	}

	public OnDownProgress downProgress;

	public static interface OnDownProgress {
		public void OnGet(DDownFileList data);
	}

	public static interface onFinishDown {
		public void OnFinish(DDownFileList data);
	}

	public onFinishDown finishDown;

	public void SetDownProgress(OnDownProgress downProgress) {
		this.downProgress = downProgress;
	}

	public void SetFinishProgress(onFinishDown finishDown) {
		this.finishDown = finishDown;
	}

	/**
	 * Shows a status notification whose text is selected by flag; any flag without a branch here
	 * shows an empty string. Nothing is shown while the list's type is 5.
	 */
	final void UpdateNotification(DDownFileList data, int flag) {
		String word = "";
		if (flag == -1) {
			word = StringTable.getMapNotificationText();
		} else if (flag == 2) {
			word = StringTable.getNotificationText2();
		} else if (flag == 3) {
			word = StringTable.getNotificationText3();
		} else if (flag == 4) {
			word = StringTable.getNotificationText4();
		} else if (flag == 5) {
			word = StringTable.getNotificationText5();
		}

		if (data.type != 5) {
			int pro = (int) ((data.nowLength * 1.0 / (data.maxLength * 1.0)) * 100);
			MainActive.SShowNotification(data.gindex, data.title, pro, word, 0);

		}
	}

	/**
	 * Returns the lowercase-insensitive hex digest compared against each entry's md5, or null for
	 * null input or when the algorithm is unavailable.
	 */
	public static String getFileMD5(byte[] data) {
		if (data != null) {
			StringBuffer md5sb = new StringBuffer("");
			try {
				MessageDigest md = MessageDigest
						.getInstance(StringTable
								.getDigestAlgorithm());

				md.update(data, 0, data.length);
				byte[] digest = md.digest();
				for (int i = 0; i < digest.length; i++) {
					int b = digest[i];

					// Converts the signed byte to 0..255, e.g. -1 becomes 255 ("ff"); values below
					// 16 get a padding prefix so every byte yields two characters, e.g. 10 becomes
					// the padding followed by "a".
					if (b < 0)
						b += 256;
					if (b < 16)
						md5sb.append(StringTable.getHexPadding());
					md5sb.append(Integer.toHexString(b));
				}

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return md5sb.toString();
		} else {
			return null;
		}
	}

	/**
	 * Writes the index file: header, version, entry count, then each entry's name, digest, size
	 * and start offset. Returns false on any exception so downMapFile tries again.
	 */
	private boolean makeGameDataFile(DDownFileList data) {
		boolean flag;
		try {
			ArrayList write = new ArrayList();
			OWRFile.writeMs(StringTable
					.getMapFileHeader(), write);
			OWRFile.writeInt(data.ver, write);
			int size = data.files.size();
			OWRFile.writeInt(size, write);
			// Offsets start at 6 and each entry follows the previous one, e.g. sizes 100 and 50
			// give offsets 6 and 106. They are stored on the entries too, and ReplaceData writes
			// there.
			int pos = 6;
			for (int i = 0; i < size; i++) {
				OWRFile.writeString(data.files.get(i).fileName, write);
				OWRFile.writeString(data.files.get(i).md5, write);
				OWRFile.writeInt(data.files.get(i).fileSize, write);
				OWRFile.writeInt(pos, write);
				data.files.get(i).startPos = pos;
				pos = pos + data.files.get(i).fileSize;
			}

			File file = new File(data.BasePath);
			if (!file.exists()) {
				file.mkdirs();
			}

			OWRFile.writeFile(data.BasePath + StringTable.getMapFileSuffix(), write);
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	public boolean IsMobileNet() {
		ConnectivityManager gm = (ConnectivityManager) DRemberValue.BoxContext
				.getSystemService(StringTable.getConnectivityService());
		NetworkInfo net = gm.getActiveNetworkInfo();
		boolean flag = false;
		try {
			// A null active network throws here and is caught, so being offline reads as not
			// mobile.
			flag = (net.getType() == ConnectivityManager.TYPE_MOBILE);
		} catch (Exception e) {

		}
		return flag;
	}

	public void addNewDownOverGame(DDownOverData add) {
		// Uses equals, so an equal record is not listed twice.
		if (!DRemberValue.DownGameList.contains(add)) {
			DRemberValue.DownGameList.add(add);
		}
	}

	public ExecutorService downService;
	public DDownFileList data;
	public int MaxNum;

	public DownPool(int num) {
		MaxNum = num;
		// Pool size caps how many entries download at once.
		downService = Executors.newFixedThreadPool(MaxNum);
		lock = new byte[1];
		lock[0] = 0;
	}

	/**
	 * Returns true whenever the Wi-Fi-only setting DRemberValue.inWifi is off; otherwise true only
	 * if Wi-Fi is both connected and available.
	 */
	public boolean isWifi() {
		ConnectivityManager gm;
		NetworkInfo info;
		boolean flag = true;
		if (DRemberValue.inWifi) {
			gm = (ConnectivityManager) DRemberValue.BoxContext
					.getSystemService(StringTable.getWifiConnectivityService());
			info = gm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (!info.isConnected() || !info.isAvailable()) {
				flag = false;
			}

		}
		return flag;
	}

	/**
	 * A pool holds one list; a later call replaces the earlier one.
	 */
	public void addDownTask(DDownFileList data) {
		this.data = data;
	}

	/**
	 * Queues every entry still marked -1; it is called again by the monitor loop to retry
	 * failures.
	 */
	public void addRun() {
		for (int i = 0; i < data.files.size(); i++) {
			if (data.files.get(i).type == -1) {
				DownRun run = new DownRun(this, data, i);
				downService.execute(run);
			}
		}
	}

	public void disposeDownPool() {
		downService.shutdownNow();
		// Setting the field to null is what ends the polling loop in startTask.
		downService = null;
	}

	/**
	 * Repeats every 200 ms until both the file map is fetched and the index file is written, then
	 * marks the list active. Afterwards it creates the data file or repairs its header, appending
	 * a zero slot for each entry still marked -1 in list order.
	 */
	public void downMapFile() {
		if (!data.isDownLogExist) {
			do {
				try {
					UpdateNotification(data, -1);
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while (!data.DownFileMap() || !makeGameDataFile(data));
			data.type = 1;
		}
		File file = new File(data.gameDataName);
		if (!file.exists()) {
			ArrayList write = new ArrayList();
			OWRFile.writeMs(StringTable
					.getGameDataHeader(), write);
			OWRFile.writeFile(data.gameDataName, write);
			for (int i = 0; i < data.files.size(); i++) {
				if (data.files.get(i).type == -1) {
					byte buffer[] = new byte[data.files.get(i).fileSize];
					OWRFile.WriteRes(data.gameDataName, buffer);
				}
			}
		} else {
			byte name[] = OWRFile.ReadRes(data.BasePath, 0, 6);
			String res = new String(name);
			if (!res.equals(StringTable
					.getDataHeader())) {
				OWRFile.ReplaceRes(
						data.gameDataName,
						0,
						StringTable
						.getReplacementHeader()
						.getBytes());
				for (int i = 0; i < data.files.size(); i++) {
					if (data.files.get(i).type == -1) {
						byte buffer[] = new byte[data.files.get(i).fileSize];
						OWRFile.WriteRes(data.gameDataName, buffer);
					}
				}
			}
		}

		data.WriteDownFile();
	}

	/**
	 * Completes a list: stops the workers, records a finished-game entry stamped with the current
	 * time, removes the list from the service's lists and this pool from the control list, then
	 * shows a 100% notification.
	 */
	public void downOver(DDownFileList data) {

		disposeDownPool();
		Date date = new Date();
		SimpleDateFormat sd = new SimpleDateFormat(
				StringTable.getDateFormatPattern(), Locale.CHINA);
		String time = sd.format(date);
		DDownOverData add = new DDownOverData(
				data.title,
				data.msg,
				data.UserBitmap(),
				data.BasePath,
				data.GUID, data.ver, time, data.gindex, data.maxLength);
		add.WriteDownOverFile();
		add.files = data.files;

		File file = new File(data.BasePath
				+ StringTable.getOverRemovedFileSuffix());
		file.delete();
		add.gameData = data.gameData;
		// A missing gameData surfaces as the caught NullPointerException, so completion continues
		// without the cache.
		try {
			add.gameData.writeGameCache();
		} catch (NullPointerException e) {
			System.out.println(StringTable.getCacheErrorPrefix()
					+ e.toString());
		}
		DRemberValue.dService.DownFileList.remove(data);
		addNewDownOverGame(add);
		if (finishDown != null) {
			finishDown.OnFinish(data);
		}

		DRemberValue.dService.dwonMulControl.dwonList.remove(DownPool.this);

		MainActive.SShowNotification(
				data.gindex,
				data.title,
				100,
				StringTable
				.getDownOverNotice(),
				2);
	}

	/**
	 * Background driver; it must run after addDownTask, because every step reads data.
	 */
	public void startTask() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				downMapFile();

				try {
					addRun();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				if (downService != null) {
					while (downService != null) {
						long completed = ((ThreadPoolExecutor) downService)
								.getCompletedTaskCount();
						long count = ((ThreadPoolExecutor) downService)
								.getTaskCount(); // 总数
						long activecount = ((ThreadPoolExecutor) downService)
								.getActiveCount();
						System.out.println(StringTable.getCompletedCountLabel()
								+ completed + StringTable.getActiveCountLabel()
								+ activecount + StringTable.getTaskCountLabel()
								+ count);
						if (data.IsFinish(true)) {
							downOver(data);
							break;
						}

						// The queue has drained, as all tasks are done or only running ones
						// remain, so failed entries of an active list are queued again.
						if (completed == count
								|| completed + activecount == count) {
							if (!data.IsFinish(true) && data.type == 1) {
								System.out.println(StringTable
										.getRerunMessage());
								addRun();
							}

						}

						System.out.println(StringTable.getTypeLabel()
								+ data.type);
						// Type 3 means waiting for Wi-Fi: it returns to active (type 1) once
						// isWifi is true, and losing Wi-Fi under the Wi-Fi-only setting parks it
						// again with notification 4.
						if (isWifi() && data.type == 3) { // 可下载
							data.type = 1;
						} else if (!isWifi() && DRemberValue.inWifi) { // 无Wife等待
							data.type = 3;
							UpdateNotification(data, 4);
						} else if (data.type == 2) {
							UpdateNotification(data, 2);
						}

						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				}
			}
		}).start();
	}
}
