/*
 * A lazily created singleton over a private SharedPreferences store that holds string key/value
 * pairs. The first getInstance reads a launch count, adds one and writes it back.
 */
package game.good;

import android.content.Context;
import android.content.SharedPreferences;

import main.box.data.DRemberValue;

import app.strings.StringTable;

public class GameLocalInfor 
{
	
	private SharedPreferences share;
	private static GameLocalInfor gInfor;
	private final String TIME_KEY = StringTable.timeKey();
	public int time=0;
	
	private GameLocalInfor()
	{
		 try
	     {
			 // DRemberValue.BoxContext must already be set before the first getInstance.
			 share = DRemberValue.BoxContext.getSharedPreferences(StringTable.preferencesName(), Context.MODE_PRIVATE);
	
			 // The count is read under one table key and written under another. If the stored
			 // value doesn't parse as an integer, the catch sets time to 1 and nothing is written.
			 time = Integer.valueOf(GetGameInfor(StringTable.launchCountReadKey()));
			 time++;
			 SetGameInfor(StringTable.launchCountWriteKey(), time+"");
		 }
		 catch(Exception s)
		 {
			 time=0;
			 time++;
		 }
	}
	
	public static GameLocalInfor getInstance()
	{
		if(gInfor==null)
    	{
    		gInfor = new GameLocalInfor();
    		
    	}
		return gInfor;
	}
	
	
	
	public String GetGameInfor(String gameKey)
	{

		return share.getString(gameKey, StringTable.defaultInfoValue());
	}
	
	
	
	public void SetGameInfor(String gamekey,String gamevalue)
	{
		
		SharedPreferences.Editor shareEditor = share.edit();
		shareEditor.putString(gamekey, gamevalue);
		// commit writes synchronously, so the value is persisted before this method returns.
		shareEditor.commit();
	}
	
	
	
}
