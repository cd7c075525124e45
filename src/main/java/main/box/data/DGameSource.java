/*
 * Loads the game's resource list, either from a file under Pandora.TempPath or from a bundled
 * asset, chosen by DRemberValue.sourceFromAssets. Both sources use the same layout: a version int,
 * an entry count, then per entry name, MD5, size and start position. Each entry becomes a
 * DFileData with type 1. GetHashRes then indexes the list by lower-cased name for lookups.
 */
package main.box.data;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.rbrs.OWRFile;

import org.sydalor.gui.Pandora;

import app.strings.EncodedStrings;

//游戏资源文件体     资源列表数据

public class DGameSource {
	public List files;// 资源数据
	public HashMap resFiles;

	public int ver;
	public String path;// 文件路径
	
	/**
	 * The argument is not used; path always comes from Pandora.TempPath.
	 */
	public DGameSource(String path) {
		this.path = Pandora.TempPath;

		GetAllFiles();
	}

	public void GetAllFiles() {
		files = new ArrayList();

		OWRFile fs;

		if (DRemberValue.sourceFromAssets == false) {
			fs = new OWRFile(path + EncodedStrings.getSourceFileSuffix());

		File f = new File(path+EncodedStrings.getCheckFileSuffix());
			// A missing check file only prints a message; reading of the source file still goes
			// ahead.
			if (f.exists() == false)
			System.out.println(EncodedStrings.getMissingFileMessage());

			fs.readMs();

			ver = fs.read_int32();
			int c = fs.read_int32();
			for (int i = 0; i < c; i++) {
				// Java evaluates arguments left to right, so the stream order is name, MD5, size,
				// start position.
				DFileData ff = new DFileData(fs.read_string(), fs.read_string(),
						fs.read_int32(), 1, fs.read_int32());
				files.add(ff);
				
					Log.d(EncodedStrings.getLogTag(), EncodedStrings.getFileLogPrefix()
							+ ff.fileName);
			}

		} else {
			
			try {
				fs = new OWRFile( DRemberValue.BoxContext.getAssets().open(EncodedStrings.getAssetSourceFileName()));		
				fs.readMs();
				ver = fs.read_int32();
				int c = fs.read_int32();
				
				for (int i = 0; i < c; i++) {
					DFileData ff = new DFileData(fs.read_string(), fs.read_string(),
							fs.read_int32(), 1, fs.read_int32());
					files.add(ff);
					
						Log.d(EncodedStrings.getAssetLogTag(), EncodedStrings.getAssetFileLogPrefix()
								+ ff.fileName);
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
				
		}

		GetHashRes();
	}

	public void GetHashRes() {
		resFiles = new HashMap();

		if (files == null)
			return;
		for (int i = 0; i < files.size(); i++) {
			// Keys are lower-cased, so lookups must lower-case too; if two names differ only in
			// case, the later entry replaces the earlier one.
			resFiles.put(((DFileData) files.get(i)).fileName.toLowerCase(),
					(DFileData) files.get(i));

		}
	}
}
