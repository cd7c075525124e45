/*
 * Loads the whole game data file in one pass inside the constructor. It reads, in order, the
 * header, the system block, the project name, the stories and, for newer data, the float buttons.
 * Every step shares one reader, so the read order must match the file layout exactly. Before the
 * stories are read, it creates a fresh HotPath, so that DEvent reads inside each story can
 * register into it. GameLoadView.Loadproess is raised as each part finishes. Dispose then drops
 * the story and event arrays.
 */
package game.data;

import android.content.res.AssetManager;

import es7xa.rt.XVal;

import java.io.IOException;
import java.io.InputStream;

import main.box.data.DRemberValue;
import main.hot.HotPath;
import main.rbrs.OWRFile;
import main.rbrs.XGameValue;
import main.test.opalyer.GameLoadView;

import app.strings.StringTable;

public class DMain
{
	///Public Fields /////////////////////////////////////////////////////////////
			
	///ヘッダー
	public DHeader Headr;
	///システム
	public DSystem System;
	///プロジェクト名
	public String ProjectName;
	///ストーリー群
	public DStory[] Stories;
	
	public DFloatButtonData[] flaotButtonData;
	
	///Public Function ///////////////////////////////////////////////////////////
	
	//データ/////////////////////////////////////////////////////////////////////
	
	/// <summary>
	/// コンストラクタ
	/// /// 読み込み
	/// </summary>
	public DMain()
	{
		//オープン
		OWRFile rfile = null;
		// Data comes from a file under XGameValue.GamePath, or from an asset whose file name is
		// built from a hashed key.
		if(!DRemberValue.sourceFromAssets)
		{
			rfile = new OWRFile(XGameValue.GamePath+StringTable.dataFileName());
		}else
		{
			InputStream fis=null;
			try
			{
				AssetManager am=XVal.context.getResources().getAssets();
				// If opening the asset fails, the error is only printed and the reader is built
				// from empty data.
				fis=am.open(StringTable.assetsDataDir()+OWRFile.HashToFile(StringTable.dataFileHashKey()));
				
			}catch(IOException ex)
			{
				ex.printStackTrace();
			}
			// When the asset can't be opened, the reader is built over an empty byte array, so the
			// reads that follow see no data.
			rfile = fis != null ? new OWRFile(fis) : new OWRFile(new byte[0]);
		}
		
		
		//ヘッダー
		this.Headr = new DHeader( rfile );
		
		GameLoadView.Loadproess += 0.3f;
				
		//システム
		this.System = new DSystem( rfile );
		GameLoadView.Loadproess += 0.8f;
				
		//プロジェクト名
		rfile.m_rpos += 4; 
		this.ProjectName = rfile.read_string();
		
		//ストーリー群
		int storyCount = rfile.read_int32();
		this.Stories = new DStory[storyCount];
		
		// Progress for the stories is split evenly; for example, 4 stories add 24.7 each. With
		// zero stories the division gives Infinity, but the loop never uses it.
		float ponit = 98.8f/storyCount;
		//取り敢えず生成
		XGameValue.hotPath = new HotPath();
		
		for( int s = 0 ; s < this.Stories.length ; ++s )
		{
			// per-story header value, skipped
			rfile.read_int32();
			
			this.Stories[s] = new DStory( rfile );
			
			GameLoadView.Loadproess += ponit*1;
		}
		
		if(XGameValue.hotPath!=null)
		{
			XGameValue.hotPath.printA();
		}
		// Float button data is only read for data version 104 and above; for lower versions
		// flaotButtonData stays null.
		if( XGameValue.DataVersion >= 104 )
		{
			int count = rfile.read_int32();
			this.flaotButtonData = new DFloatButtonData[count];
			for( int k = 0 ; k < this.flaotButtonData.length ; ++k )
			{
				this.flaotButtonData[k] = new DFloatButtonData( rfile );
			}
		}
				
		//クローズ
		rfile.close_read();
	}
	
	//////////////////////////////////////////////////////////////////////////////
	
	public void Dispose()
	{
		// Clears each event's arguments and each event, then each story, and finally the array
		// itself. Stories is null afterwards, so GetStory must not be called after Dispose.
		for( int s = 0 ; s < this.Stories.length ; ++s )
		{		
			for( int i = 0 ; i < this.Stories[s].Events.length ; ++i )
			{
				try
				{
					if( this.Stories[s].Events != null )
					if( this.Stories[s].Events[i].Argv != null )
					{
						for( int j = 0 ; j < this.Stories[s].Events[i].Argv.length ; ++j )
							this.Stories[s].Events[i].Argv[j] = null;
					}
				}catch( Exception e ){}
				this.Stories[s].Events[i] = null;
			}
			this.Stories[s] = null;
		}
		this.Stories = null;
	}
	
	///IDからストーリーを取得する
	public DStory GetStory( int sid )
	{
		// Linear search that returns the first story with a matching Id, or null when none
		// matches.
		for( DStory e : this.Stories ) if( e.Id == sid ) return e;
		return null;
	}
}
