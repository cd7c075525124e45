/*
 * Reads game resources out of the package at XGameValue.GamePath by looking up a lowercased key in
 * XGameValue.resMap, whose DFileData entry gives the start position and byte count passed to
 * OWRFile.ReadRes. getBin, getOaf and the voice reader return the raw bytes, or null when the
 * lookup or read throws; getBitmap decodes the bytes with XBitmap and lets a failed lookup reach
 * the caller. getfd copies voice bytes into a cache temp file so the caller gets a FileDescriptor,
 * and readOafs builds a filename from a script line and caches the parsed DMovePic in
 * XGameValue.oafs.
 */
package main.rbrs;

import android.graphics.Bitmap;

import es7xa.rt.XBitmap;
import es7xa.rt.XVal;

import game.canvas.CMessage;
import game.data.DMovePic;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import main.box.data.DFileData;

import app.strings.codec.EncodedStrings;

/**
 * 从游戏资源包中按资源表读取各种资源
 */
public class OStreamToRes {
	FileInputStream fileInputStream = null;
	
	/**
	 * 取得KEY
	 */
	private String getKey(String data) {
		// 去掉游戏路径和最后一个字符
		String key = data.replace(XGameValue.GamePath, "");
		// Drops the final character after the path is removed, so GamePath followed by
		// "img/a.pngX" gives "img/a.png"; an empty remainder makes substring throw, and getBin
		// calls this before its try block.
		key = key.substring(0, key.length() - 1);

		return key;

	}

	/**
	 * 取得音效资源
	 */
	private byte[] getVoiceBin(String data) {
		byte[] bi = null;
		try {
			// A key missing from resMap gives null, so reading startPos throws
			// NullPointerException and the catch returns null.
			int id = ((DFileData) XGameValue.resMap.get(new String(data.toLowerCase()))).startPos;
			int size = ((DFileData) XGameValue.resMap.get(new String(data.toLowerCase()))).fileSize;

			bi = OWRFile.ReadRes(XGameValue.GamePath, id, size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bi;
	}

	private String replaceAllSlashes(String str) {
		str = str.replaceAll(EncodedStrings.getStringConstant15(), "");
		str = str.replaceAll(EncodedStrings.getDecodedString09(), "");
		return str;

	}

	public byte[] getBin(String data) {
		// 从游戏的数据中读出
		byte[] bi = null;
		String key = getKey(data);
		try {
			// Only the key is lowercased, so resMap must hold its keys in lower case for the
			// lookup to match.
			int id = ((DFileData) XGameValue.resMap.get(new String(key.toLowerCase()))).startPos;
			int size = ((DFileData) XGameValue.resMap.get(new String(key.toLowerCase()))).fileSize;

			bi = OWRFile.ReadRes(XGameValue.GamePath, id, size);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return bi;

	}

	public Bitmap getBitmap(String data) {

		String key = data;

		// 图片部分KEY

		int id = ((DFileData) XGameValue.resMap.get(new String(key.toLowerCase()))).startPos;
		// There is no try here, so a missing key throws NullPointerException to the caller instead
		// of returning null.
		int size = ((DFileData) XGameValue.resMap.get(new String(key.toLowerCase()))).fileSize;
		return XBitmap.BBitmap(OWRFile.ReadRes(XGameValue.GamePath, id, size));
	}

	// 读取OAF文件
	public byte[] getOaf(String data) {
		// 从游戏的数据中读出
		byte[] bi = null;
		try {
			int id = ((DFileData) XGameValue.resMap.get(new String(data.toLowerCase()))).startPos;
			int size = ((DFileData) XGameValue.resMap.get(new String(data.toLowerCase()))).fileSize;

			bi = OWRFile.ReadRes(XGameValue.GamePath, id, size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bi;
	}

	public FileDescriptor getfd(String data) {
		try {
			try {
				// 写入缓存目录中的临时文件后取得其文件描述符
				String prefix = EncodedStrings.getLiteral17();
				File file = File.createTempFile(prefix, EncodedStrings.getTempSuffix(),
						XVal.context.getCacheDir());
				// Deletion happens only when the VM exits; the input stream opened below is never
				// closed, so the descriptor stays valid for the caller.
				file.deleteOnExit();
				FileOutputStream fos = new FileOutputStream(file);
				// If the resource is missing, write(null) throws NullPointerException, which the
				// outer catch turns into a null return once the file is closed.
				try {
					fos.write(getVoiceBin(data.toLowerCase()));
				} finally {
					fos.close();
				}
				FileInputStream fin = new FileInputStream(file);
				return fin.getFD();
			} catch (IOException e) {
				e.printStackTrace();

			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 预读OAF
	 */
	public void readOafs(String[] lines) {
		// A line with more than 12 entries and the OAF tag at index 11 names the file through the
		// system string at index lines[12], passed through CMessage.MadeString; any other line
		// uses lines[1] after a fixed prefix, and a non-numeric lines[12] throws
		// NumberFormatException.
		if (lines.length > 12 && lines[11].equals(EncodedStrings.getOafTag())) {
			String filename = new StringBuilder(EncodedStrings.getOafPrefix())
					.append(CMessage.MadeString(XGameValue.system.string.GetString(Integer.valueOf(lines[12]).intValue()), 0, 406))
					.toString();
			OWRFile owr = new OWRFile(filename, true);
			// Reads through the shared XGameValue.stos rather than this instance, so stos must be
			// assigned first; a missing resource leaves readData null.
			owr.readData = XGameValue.stos.getOaf(filename);
			DMovePic data = new DMovePic(owr);
			// A repeated filename replaces the DMovePic cached earlier.
			XGameValue.oafs.put(filename, data);

		} else {
			String filename = new StringBuilder(EncodedStrings.decodeText322()).append(lines[1]).toString();
			OWRFile owr = new OWRFile(filename, true);
			owr.readData = XGameValue.stos.getOaf(filename);
			DMovePic data = new DMovePic(owr);
			XGameValue.oafs.put(filename, data);

		}

	}

}
