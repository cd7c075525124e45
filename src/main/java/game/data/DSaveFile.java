// Save files: the slots 0..11, named saves (the recovery save) under PathBase, and the ex-vars, which live outside the slots.
package game.data;

import es7xa.rt.XSprite;

import game.canvas.CMain;
import game.interpreter.IMain;
import game.interpreter.IMain.BranchInfo;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import main.box.data.DRemberValue;
import main.rbrs.OAudio;
import main.rbrs.OBitmap;
import main.rbrs.OWRFile;
import main.rbrs.XGameValue;

import app.strings.EncodedStrings;

/**
 * A save holds: string date, string story name (the head), int32 story id, int32 position, the open blocks
 * (int32 count, each int32 end, int32 count and the branch starts), the variables, the strings,
 * the shown pictures (int32 count, each int32 slot, string path, int32 x, y, float bits zoomX, zoomY, opacity,
 * bool mirror), string BGM path, int32 volume, string BGS path, int32 volume, bool auto, bool quick and the
 * backlog (int32 count, strings). A load runs the saved command again, so a message or choice shows anew.
 */
public class DSaveFile
{
	/**
	 * For example, slot 3 is save/slot3.sav under GamePath.
	 */
	static String SlotPath( int i )
	{
		return XGameValue.GamePath + "save/slot" + i + ".sav";
	}

	static String VarsExPath()
	{
		return XGameValue.GamePath + "save/varsex.sav";
	}

	public static void SaveData( int i )
	{
		Write( SlotPath( i ) );
	}

	public static void SaveData( String name )
	{
		// The name is appended to PathBase with no separator added.
		Write( DRemberValue.PathBase + name );
	}

	// 0 when the save was loaded, -1 when there is none or it cannot be read
	public static int LoadData( int i )
	{
		return Read( SlotPath( i ) );
	}

	public static int LoadData( String name )
	{
		return Read( DRemberValue.PathBase + name );
	}

	// {date, story name}, or null for an empty slot
	public static String[] ReadHead( int i )
	{
		// Only the two leading strings are read, not the whole save.
		if( !new File( SlotPath( i ) ).exists() )
			return null;
		OWRFile rfile = new OWRFile( SlotPath( i ), true );
		return new String[]{ rfile.read_string(), rfile.read_string() };
	}

	public static void LoadVarsEx()
	{
		// With no file, the ex-vars keep their current values.
		if( new File( VarsExPath() ).exists() )
			XGameValue.system.varsEx.LoadData( new OWRFile( VarsExPath(), true ) );
	}

	public static void SaveIVarsEx()
	{
		List<Byte> w = new ArrayList<Byte>();
		XGameValue.system.varsEx.SaveData( w );
		Save( VarsExPath(), w );
	}

	private static void Save( String path, List<Byte> w )
	{
		// Creates the save folder on the first write.
		new File( path ).getParentFile().mkdirs();
		OWRFile.writeFile( path, w );
	}

	private static void Write( String path )
	{
		IMain logic = XGameValue.logic;
		DGameSystem sys = XGameValue.system;
		DStory story = null;
		// Matched by identity of the event array; a story not found saves id -1 and an empty name.
		for( DStory s : XGameValue.data.Stories )
			if( s.Events == logic.Story )
				story = s;
		List<Byte> w = new ArrayList<Byte>();
		// Short date and time in the default locale; Read skips it, so only ReadHead uses it.
		OWRFile.writeString( DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT ).format( new Date() ), w );
		OWRFile.writeString( story == null ? "" : story.Name, w );
		OWRFile.writeInt( story == null ? -1 : story.Id, w );
		OWRFile.writeInt( logic.Pos, w );
		// Open blocks in stack order, the innermost last.
		OWRFile.writeInt( logic.IndentStack.size(), w );
		for( BranchInfo b : logic.IndentStack )
		{
			OWRFile.writeInt( b.end, w );
			OWRFile.writeInt( b.starts.length, w );
			for( int s : b.starts )
				OWRFile.writeInt( s, w );
		}
		sys.vars.SaveData( w );
		sys.string.SaveData( w );
		List<Integer> shown = new ArrayList<Integer>();
		// Without a canvas, no pictures are saved.
		XSprite[] pics = XGameValue.canvas == null ? new XSprite[0] : XGameValue.canvas.GamePictrue;
		for( int i = 0 ; i < pics.length ; ++i )
			if( pics[i].visible && pics[i].tag instanceof Hashtable && !( (Hashtable) pics[i].tag ).isEmpty() )
				shown.add( i );
		OWRFile.writeInt( shown.size(), w );
		for( int i : shown )
		{
			XSprite sp = pics[i];
			OWRFile.writeInt( i, w );
			OWRFile.writeString( String.valueOf( ( (Hashtable) sp.tag ).values().iterator().next() ), w );
			OWRFile.writeInt( sp.x, w );
			OWRFile.writeInt( sp.y, w );
			// Floats go as their int32 bit pattern, so they read back exactly.
			OWRFile.writeInt( Float.floatToIntBits( sp.zoomX ), w );
			OWRFile.writeInt( Float.floatToIntBits( sp.zoomY ), w );
			OWRFile.writeInt( Float.floatToIntBits( sp.opacity ), w );
			OWRFile.writeBool( sp.mirror, w );
		}
		OWRFile.writeString( sys.BgmP == null ? "" : sys.BgmP, w );
		// The volumes come from OAudio, not from DGameSystem's BgmV and BgsV.
		OWRFile.writeInt( OAudio.tBgmV, w );
		OWRFile.writeString( sys.BgsP == null ? "" : sys.BgsP, w );
		OWRFile.writeInt( OAudio.tBgsV, w );
		OWRFile.writeBool( sys.autoRun, w );
		OWRFile.writeBool( sys.quickRun, w );
		OWRFile.writeInt( sys.replay.replay.size(), w );
		for( String s : sys.replay.replay )
			OWRFile.writeString( s, w );
		Save( path, w );
	}

	private static int Read( String path )
	{
		// A missing file gives -1 without reading anything.
		if( !new File( path ).exists() )
			return -1;
		try
		{
			OWRFile rfile = new OWRFile( path, true );
			IMain logic = XGameValue.logic;
			DGameSystem sys = XGameValue.system;
			// The date and story name are skipped.
			rfile.read_string();
			rfile.read_string();
			// When GetStory gives null, the load ends with no story running.
			DStory story = XGameValue.data.GetStory( rfile.read_int32() );
			int pos = rfile.read_int32();
			List<BranchInfo> blocks = new ArrayList<BranchInfo>();
			for( int n = rfile.read_int32() ; n > 0 ; --n )
			{
				int end = rfile.read_int32();
				int[] starts = new int[rfile.read_int32()];
				for( int k = 0 ; k < starts.length ; ++k )
					starts[k] = rfile.read_int32();
				// Blocks are only collected here and pushed after JumpStory, which clears
				// IndentStack.
				blocks.add( new BranchInfo( logic, starts, end ) );
			}
			// New objects replace the old ones, so indices not in the save return to 0.
			sys.vars = new DGameVariables();
			sys.vars.LoadData( rfile );
			sys.string = new DGameString();
			sys.string.LoadData( rfile );
			CMain canvas = XGameValue.canvas;
			// Pictures shown before the load are cleared first.
			if( canvas != null )
				canvas.Clear();
			for( int n = rfile.read_int32() ; n > 0 ; --n )
			{
				int i = rfile.read_int32();
				String pic = rfile.read_string();
				int x = rfile.read_int32(), y = rfile.read_int32();
				float zx = Float.intBitsToFloat( rfile.read_int32() ), zy = Float.intBitsToFloat( rfile.read_int32() );
				float op = Float.intBitsToFloat( rfile.read_int32() );
				boolean mirror = rfile.read_bool();
				// Each record is still read in full without a canvas, to keep the stream aligned.
				if( canvas == null )
					continue;
				XSprite sp = canvas.GamePictrue[i];
				sp.setBitmap( OBitmap.LoadBitamp( pic ) );
				Hashtable tag = new Hashtable();
				// The tag is built the way Write reads it back: a one-entry Hashtable whose value
				// is the path.
				tag.put( EncodedStrings.getPicKey(), pic );
				sp.tag = tag;
				sp.x = x;
				sp.y = y;
				sp.isReZoom = true;
				sp.zoomX = zx;
				sp.zoomY = zy;
				sp.opacity = op;
				sp.mirror = mirror;
				sp.visible = true;
				canvas.picControl.seveOnePos( i, x, y, op, zx, zy, true, mirror );
			}
			sys.BgmP = rfile.read_string();
			int bgmV = rfile.read_int32();
			sys.BgsP = rfile.read_string();
			int bgsV = rfile.read_int32();
			// An empty path stops the audio instead of leaving the old track playing.
			if( sys.BgmP.length() > 0 )
				OAudio.StartBGM( sys.BgmP, bgmV );
			else
				OAudio.StopBGM();
			if( sys.BgsP.length() > 0 )
				OAudio.StartBGS( sys.BgsP, bgsV );
			else
				OAudio.StopBGS();
			sys.autoRun = rfile.read_bool();
			sys.quickRun = rfile.read_bool();
			// The backlog is replaced, not appended to.
			sys.replay.replay.clear();
			for( int n = rfile.read_int32() ; n > 0 ; --n )
				sys.replay.Add( rfile.read_string() );
			// The jump comes last: JumpStory clears IndentStack and JumpToIndex drops any waited
			// command, so the command at pos runs again.
			logic.JumpStory( story == null ? null : story.Events );
			logic.JumpToIndex( pos );
			logic.IndentStack.addAll( blocks );
			return 0;
		}catch( Exception e )
		{
			e.printStackTrace();
			return -1;
		}
	}
}
