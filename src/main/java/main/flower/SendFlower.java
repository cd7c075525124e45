/*
 * Reads and writes per-course flower counts and game end markers through OWRFile, building file
 * paths from base paths and encoded suffixes. GetIsOldGame compares a game's end marker against
 * two encoded values. ReadDownOverFlowersCon returns a stored count only when the file's header
 * string matches. SetGameConsFlowers replaces a cache file with a header followed by a count.
 * Exceptions are caught, so callers get false, -1 or an empty string instead.
 */
package main.flower;

import java.io.File;
import java.util.ArrayList;

import main.box.data.DRemberValue;
import main.rbrs.OWRFile;

import app.strings.encoded.EncodedStrings;

public class SendFlower {
	public static boolean isOpenAllgame = false;
	final public static String FLOWERS_PASS = "orgflw";
	public final static int SUCCESS = 1;

	final public static int SUCCESS_FLOWERS = 1;
	final public static String FLOWERACTION = "game_flower_by_me";
	final public static String GAMEALLFLOWERACTION = "game_have_flowers";
	final public static int MAX_FLOWER = 999;//游戏允许的最大花数
	final public static int FAIL_FLOWERS = -909;
	public static String CachePath = DRemberValue.PathBase +
			EncodedStrings.getFlowerCacheDir();
	final public static String COIN_BUY_FLOWERS = "rainbow_buy_flower";
	/**
	 * Returns true only when the marker equals the old-game value. A new-game match, an empty
	 * marker or an exception all leave false. The marker file is read once more when the first
	 * comparison fails.
	 */
	public static boolean GetIsOldGame(String game){
		boolean iso=false;
		try{
			if (ReadGameOverMs(game).equals(EncodedStrings.getOldGameMs())) {
				iso= true;
			}
			else if(ReadGameOverMs(game)
					.equals(EncodedStrings.getNewGameMs())){
				iso= false;
			}
			}
		catch(Exception e){}
		return iso;
		}
	/**
	 * 取课程的鲜花数，读取失败时为-1
	 * @param course
	 */
	public static int ReadDownOverFlowersCon(int course){
		String gamepath=DRemberValue.upPathBase+course+EncodedStrings.getFlowerFileSuffix();
		File file=new File(gamepath);
		// Stays -1 when the file is absent, its header differs or the read throws.
		int flower=-1;
		if(file.exists()){
			try{
			OWRFile ow=new OWRFile(gamepath,true);
			String ms= ow.readMs();
			if(ms.equals(EncodedStrings.getFlowerFileMs())){
				flower=ow.read_int32();
			}
			}
		catch(Exception e){
			e.printStackTrace();

		}
		}
		return flower;


	}
	/**
	 * 读取游戏的 OverMs;
	 * @param path
	 * @return
	 */

	private static String ReadGameOverMs(String path){
		File dir = new File(path);
		String ms = "";
		OWRFile ow = new OWRFile(path+
				EncodedStrings.getGameOverSuffix()
				,true);
		try{
		if(dir.exists()){
			ms =ow.readMs();
			ow.close_read();
		 }
		}
		catch(Exception e){
			e.printStackTrace(); 
			ms = "";
		}
		return ms;
	}

	
	/**
	 * 将课程flower写入缓存目录；
	 * @param cou
	 * @param flower
	 */
	public static void SetGameConsFlowers(int cou, int flower) {
		String GameCachePath =CachePath+cou+EncodedStrings.getFlowerCacheSuffix();
		File cacheFile = new File(GameCachePath);
		// An existing file is deleted first, so the cache holds only the record written below.
		if(cacheFile.exists()){
			cacheFile.delete();
		}
		// The record is the header string followed by one int. ReadDownOverFlowersCon reads its
		// own file in that same order.
		ArrayList arrayList = new ArrayList();
		OWRFile.writeMs(EncodedStrings.getFlowerPass(), arrayList);
		OWRFile.writeInt(flower, arrayList);
		OWRFile.writeFile(GameCachePath, arrayList);
	}

}
