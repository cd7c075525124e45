/*
 * Describes one resource file by its name, size and MD5, plus a type and start position. It reads
 * and writes two binary layouts through OWRFile. The short layout has only name, size and MD5. The
 * upData layout adds type and start position. Write emits fields in the same order the OWRFile
 * constructor reads them, so a record round-trips only when both sides use the same upData flag.
 */
package main.box.data;

import android.util.Log;

import java.util.List;

import main.rbrs.OWRFile;

import app.strings.EncodedStrings;

//资源文件数据

public class DFileData {
	public int type = -1;// 文件类型
	public String fileName;
	public int fileSize;
	public String md5;
	public int startPos;

	/**
	 * No code in this class reads or writes this field.
	 */
	public int downTimes;

	public DFileData(String fileName, String md5, int fileSize, int type,
			int startpos) {
		// replaceAll treats the pattern as a regular expression, so the replacement can hold group
		// references; names read through the OWRFile constructor skip this rewrite.
		this.fileName = fileName.replaceAll(EncodedStrings.getFileNamePattern(), 
				EncodedStrings.getFileNameReplacement());
		this.md5 = md5;
		this.fileSize = fileSize;
		this.type = type;
		this.startPos = startpos;
	}

	public DFileData(OWRFile ms, boolean upData) {
		if (upData == false) {
			fileName = ms.read_string();

			fileSize = ms.read_int32();
			md5 = ms.read_string();

			// The short layout has no type or position, so -1 marks both as absent.
			type = -1;
			startPos = -1;

		} else {
			fileName = ms.read_string();
			fileSize = ms.read_int32();
			md5 = ms.read_string();
			type = ms.read_int32();
			startPos = ms.read_int32();
		}

	}

	public void Write(List ms, boolean upData) {
		if (upData == false) {
			OWRFile.writeString(fileName, ms);
			OWRFile.writeInt(fileSize, ms);
			OWRFile.writeString(md5, ms);
		} else {
			OWRFile.writeString(fileName, ms);
			OWRFile.writeInt(fileSize, ms);
			OWRFile.writeString(md5, ms);
			OWRFile.writeInt(type, ms);
			OWRFile.writeInt(startPos, ms);
		}
	}

	/**
	 * Logs the caller's index i with the name and MD5, which lets a listing be matched against its
	 * position.
	 */
	public void disPlay(int i) {
			Log.d(EncodedStrings.getFileDataTag(),
					EncodedStrings.getDisplayIndexLabel() + i
							+ EncodedStrings.getDisplayFileNameLabel() + fileName + EncodedStrings.getMd5Prefix()
							+ md5);
	}

	@Override
	public String toString() {
		return EncodedStrings.getStartPosLabel() + startPos
				+ EncodedStrings.getFileNameLabel() + fileName + EncodedStrings.getFileSizeLabel() + fileSize
				+ EncodedStrings.getMd5Label() + md5
				+ EncodedStrings.getTypeLabel() + type
				+ EncodedStrings.getFileDataClosingLabel();
	}

}
