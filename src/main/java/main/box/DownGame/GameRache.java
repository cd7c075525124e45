/*
 * Keeps strings in small versioned cache files under CachePath and reads them back only while they
 * are fresh. Each file holds an int32 version followed by one string, both written through
 * OWRFile, and each Write method deletes any old file first. Each Read method returns an empty
 * string when the file is missing, too old, unreadable or of another version, and in that last
 * case it deletes the file. MakerDir creates the cache directory; the read and write methods do
 * not create it.
 */
package main.box.DownGame;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import main.box.data.DRemberValue;
import main.rbrs.OWRFile;

import app.strings.decode.EncodedStrings;

public class GameRache {
	/**
	 * Age limits in seconds: 2592000 is 30 days, used for the chanel and json entries; 43200 is 12
	 * hours, used for game info.
	 */
	public final static int CACHE_TIME = 2592000;
	public final static int DOWN_CACHE_TIME = 43200;
	public static String CachePath=DRemberValue.upPathBase+EncodedStrings.getCacheDirSuffix();
	/**
	 * Written as the first int of every file; changing it turns each existing file into a miss
	 * that is deleted on its next read.
	 */
	public static int CacheVer=10;

	public static String TAG=EncodedStrings.getTagValue();

	public static void MakerDir(){

		File home=new File(CachePath);
		if(!home.exists()){
			home.mkdirs();
		}
	}
	public static String ReadGameInfo(String gName){
		String cacheName=CachePath+gName+EncodedStrings.getGameInfoSuffix();
		String cacheValue="";
		try{
			File file=new File(cacheName);
			if(!file.exists())return cacheValue;
			long modified=file.lastModified();
			long now = (new Date()).getTime();
			// Age in whole seconds since the last modification; a modification time in the future
			// gives a negative age, which passes the check.
			int value=(int) ((now - modified) / 1000);
			if(value>DOWN_CACHE_TIME) return cacheValue;
			OWRFile owrFile=new OWRFile(cacheName, false);
			// The version must be read before the string, because the file stores them in that
			// order.
			int ver=owrFile.read_int32();
			if(ver!=CacheVer){
				file.delete();
				return cacheValue;
			}
			cacheValue=owrFile.read_string();
		}catch(Exception e){
			e.printStackTrace();
		}
		return cacheValue;
	}

	public static String ReadOrgChanel(){
		String cacheName=CachePath+EncodedStrings.getOrgChanelSuffix();
		String cacheValue="";
		try{
			File file=new File(cacheName);
			if(!file.exists())return cacheValue;

			long modified=file.lastModified();
			long now = (new Date()).getTime();
			int value=(int) ((now - modified) / 1000);
			if(value>CACHE_TIME) return cacheValue;
			OWRFile owrFile=new OWRFile(cacheName, false);
			int ver=owrFile.read_int32();
			if(ver!=CacheVer){
				file.delete();
				return cacheValue;
			}
			cacheValue=owrFile.read_string();
		}catch(Exception e){
			e.printStackTrace();
		}
		return cacheValue;
	}
	public static String ReadOrgJson(String gName){
		String cacheName=CachePath+gName+EncodedStrings.getOrgJsonSuffix();
		String cacheValue="";
		try{
			File file=new File(cacheName);
			if(!file.exists())return cacheValue;
			long modified=file.lastModified();
			long now = (new Date()).getTime();
			int value=(int) ((now - modified) / 1000);
			if(value>CACHE_TIME) return cacheValue;
			OWRFile owrFile=new OWRFile(cacheName, false);
			int ver=owrFile.read_int32();
			if(ver!=CacheVer){
				file.delete();
				return cacheValue;
			}
			cacheValue=owrFile.read_string();
		}catch(Exception e){
			e.printStackTrace();
		}
		return cacheValue;
	}

	public static void WriteGameInfo(String gName, String info){
		String cacheName=CachePath+gName+EncodedStrings.getGameInfoWriteSuffix();
		try{
			File file=new File(cacheName);
			if(file.exists())file.delete();
			ArrayList data = new ArrayList();
			OWRFile.writeInt(CacheVer, data);
			OWRFile.writeString(info, data);
			OWRFile.writeFile(cacheName, data);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void WriteOrgChanel(String info){
		String cacheName=CachePath+EncodedStrings.getOrgChanelWriteSuffix();
		try{
			File file=new File(cacheName);
			if(file.exists())file.delete();
			ArrayList data = new ArrayList();
			OWRFile.writeInt(CacheVer, data);
			OWRFile.writeString(info, data);
			OWRFile.writeFile(cacheName, data);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static void WriteOrgJson(String gName,String info){
		String cacheName=CachePath+gName+EncodedStrings.getOrgJsonWriteSuffix();
		try{
			File file=new File(cacheName);
			if(file.exists())file.delete();
			ArrayList data = new ArrayList();
			OWRFile.writeInt(CacheVer, data);
			OWRFile.writeString(info, data);
			OWRFile.writeFile(cacheName, data);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static long cacheSize=0;
}
