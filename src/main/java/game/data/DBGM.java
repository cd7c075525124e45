// The music gallery: its buttons, the grid and the tracks it lists.
package game.data;

import main.rbrs.OWRFile;

/**
 * Only the constructor fills these fields, reading them in declaration order from one stream.
 * Moving a field read changes which bytes every later field gets.
 */
public class DBGM
{
	public DFileName backImage;
	public DButtonIndex closeButton;
	public DButtonIndex selectButton;
	public DViewport viewport;
	public int column;
	public int spanCol;
	public int spanRow;
	public int nx;
	public int ny;
	// shown for a track not heard yet
	public String noName;
	public Item[] bgmList;

	public static class Item
	{
		public String bgmPath;
		public String name;
	}

	public DBGM( OWRFile rfile )
	{
		this.backImage = new DFileName( rfile );
		this.closeButton = new DButtonIndex( rfile );
		this.selectButton = new DButtonIndex( rfile );
		this.viewport = new DViewport( rfile );
		this.column = rfile.read_int32();
		this.spanCol = rfile.read_int32();
		this.spanRow = rfile.read_int32();
		this.nx = rfile.read_int32();
		this.ny = rfile.read_int32();
		this.noName = rfile.read_string();
		// The item count is one int32. Each item then takes two strings, the path and then the
		// name. A count of 0 gives an empty list.
		this.bgmList = new Item[rfile.read_int32()];
		for( int i = 0 ; i < this.bgmList.length ; ++i )
		{
			this.bgmList[i] = new Item();
			// IEventMaker.UnlockBGM compares a played file's name with bgmPath and records the
			// matching position in bgm_index. An item's place in this array is therefore its
			// unlock number.
			this.bgmList[i].bgmPath = rfile.read_string();
			this.bgmList[i].name = rfile.read_string();
		}
	}
}
