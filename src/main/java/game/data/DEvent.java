/*
 * Reads one event record from the shared binary reader: a code, an indent, an argument count, then
 * that many strings. Backslashes in arguments become '/' unless the code is MESSAGE, STRING or
 * TEXT_CHOICE. Two codes also have side effects during the read. SHOW_MOVE_PIC passes the finished
 * argument array to XGameValue.stos.readOafs. MESSAGE events whose arguments 5 and 7 match table
 * values add argument 2 to XGameValue.hotPath. The four-argument constructor just stores values
 * already in memory.
 */
package game.data;

import game.interpreter.IEventMaker;

import main.rbrs.OWRFile;
import main.rbrs.XGameValue;

import app.strings.StringTable;

public class DEvent
{
	///Public Fields /////////////////////////////////////////////////////////////
	
	///コード
	public int   Code   = 0;
	///インデント
	public int   Indent = 0;
	///引数の数
	public int   Argc   = 0;
	///引数
	public String[] Argv;
	
	///Public Function ///////////////////////////////////////////////////////////
	
	public DEvent( int code, int indent, int argc, String[] argv )
	{
		this.Code   = code;
		this.Indent = indent;
		this.Argc   = argc;
		this.Argv   = argv;
	}
	
	//データ/////////////////////////////////////////////////////////////////////
	
	/// <summary>
	/// 読み込み
	/// </summary>
	public DEvent( OWRFile rfile )
	{
		this.Code   = rfile.read_int32();
		this.Indent = rfile.read_int32();
		this.Argc   = rfile.read_int32();
		// The array is sized from the count read just before it, so every later index is below
		// Argc.
		this.Argv   = new String[this.Argc];
		for( int c = 0 ; c < this.Argc ; ++c )
		{
			this.Argv[c] = rfile.read_string();

			// Message and choice text keep their backslashes as written; all other arguments get
			// forward slashes.
			if( this.Code != IEventMaker.MESSAGE && this.Code != IEventMaker.STRING && this.Code != IEventMaker.TEXT_CHOICE )	
			{
				this.Argv[c] = this.Argv[c].replace( '\\', '/' );
			}
			
			// This check waits for the last argument, so readOafs sees the whole array filled in
			// and normalized.
			if( this.Code == IEventMaker.SHOW_MOVE_PIC && c == this.Argc-1 )
			{
                try
        		{
					XGameValue.stos.readOafs(this.Argv);//oaf读取
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
            }
			
			// By index 8, arguments 0 to 8 are already read, so Argv[2], Argv[5] and Argv[7] are
			// set; an event with fewer than nine arguments never reaches this check.
			if(this.Code==IEventMaker.MESSAGE && c==8 )
			{
				if( this.Argv[5].equals(StringTable.hotCheckArg5Value()) && this.Argv[7].equals(StringTable.hotCheckArg7Value()))
				{
					if(XGameValue.hotPath!=null)
					{
						XGameValue.hotPath.addHot(this.Argv[2]);
					}
				}
			}
		}
		
	}
}
