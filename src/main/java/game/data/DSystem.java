// The game's system block: fonts and colours, the buttons table, the start story and every system screen.
package game.data;

import es7xa.rt.XColor;

import main.rbrs.OWRFile;

/**
 * Each nested constructor consumes its own part of the same rfile. The call order below is
 * therefore the block's layout, and swapping two calls misreads everything after them.
 */
public class DSystem
{
	public int FontSize;
	public XColor FontTalkColor;
	public XColor FontUiColor;
	public XColor teShadowColor;
	public int textYype;
	public DMusicItem SEClick;
	public boolean SkipTitle;
	public int StartStoryId;
	/**
	 * DButtonIndex.index refers to a position in this table.
	 */
	public DButton[] Buttons;
	public DTitle Title;
	public DGameMenu GameMenu;
	public DSaveData SaveData;
	public DCG CG;
	public DBGM BGM;
	public DReplay Replay;
	public DSetting Setting;
	public DMessageBox MessageBox;
	public DCustomUIData[] Cuis;

	public DSystem( OWRFile rfile )
	{
		this.FontSize = rfile.read_int32();
		this.FontTalkColor = ReadColor( rfile );
		this.FontUiColor = ReadColor( rfile );
		this.teShadowColor = ReadColor( rfile );
		this.textYype = rfile.read_int32();
		this.SEClick = new DMusicItem( rfile );
		this.SkipTitle = rfile.read_bool();
		this.StartStoryId = rfile.read_int32();
		// A count, then two file names per button: the normal image and the pressed image.
		this.Buttons = new DButton[rfile.read_int32()];
		for( int i = 0 ; i < this.Buttons.length ; ++i )
			this.Buttons[i] = new DButton( rfile );
		// These eight screens have no count or marker. Each follows directly after the previous
		// one, in this fixed order.
		this.Title = new DTitle( rfile );
		this.GameMenu = new DGameMenu( rfile );
		this.SaveData = new DSaveData( rfile );
		this.CG = new DCG( rfile );
		this.BGM = new DBGM( rfile );
		this.Replay = new DReplay( rfile );
		this.Setting = new DSetting( rfile );
		this.MessageBox = new DMessageBox( rfile );
		// The custom UI pages are count-prefixed and come last in the system block.
		this.Cuis = new DCustomUIData[rfile.read_int32()];
		for( int i = 0 ; i < this.Cuis.length ; ++i )
			this.Cuis[i] = new DCustomUIData( rfile );
	}

	// a colour is four int32: red, green, blue, alpha
	static XColor ReadColor( OWRFile rfile )
	{
		// The reads rely on Java evaluating arguments left to right.
		return new XColor( rfile.read_int32(), rfile.read_int32(), rfile.read_int32(), rfile.read_int32() );
	}
}
