// The save and load screen: its buttons, the slot grid and what each slot shows.
package game.data;

import main.rbrs.OWRFile;

public class DSaveData
{
	public DFileName backImage;
	public DButtonIndex closeButton;
	public DButtonIndex backButton;
	public int max;
	public int column;
	public int spanCol;
	public int spanRow;
	public DViewport viewport;
	public boolean showMinPic;
	public boolean showDate;
	public boolean showMapName;
	public int picX;
	public int picY;
	public int dateX;
	public int dateY;
	public int nameX;
	public int nameY;
	// the thumbnail's size in percent of the screen
	public int zoom;

	/**
	 * Unlike DCG and DBGM, this screen reads max and the grid ints before the viewport. The fields
	 * are read in declaration order.
	 */
	public DSaveData( OWRFile rfile )
	{
		this.backImage = new DFileName( rfile );
		this.closeButton = new DButtonIndex( rfile );
		this.backButton = new DButtonIndex( rfile );
		this.max = rfile.read_int32();
		this.column = rfile.read_int32();
		this.spanCol = rfile.read_int32();
		this.spanRow = rfile.read_int32();
		// The viewport sits between the grid ints and the display flags, so it must be read at
		// exactly this point.
		this.viewport = new DViewport( rfile );
		// The three show flags come first. The x/y pairs that follow are in the same order:
		// thumbnail, date, map name.
		this.showMinPic = rfile.read_bool();
		this.showDate = rfile.read_bool();
		this.showMapName = rfile.read_bool();
		this.picX = rfile.read_int32();
		this.picY = rfile.read_int32();
		this.dateX = rfile.read_int32();
		this.dateY = rfile.read_int32();
		this.nameX = rfile.read_int32();
		this.nameY = rfile.read_int32();
		// The zoom value is read last. Anything added to this screen's layout would follow it.
		this.zoom = rfile.read_int32();
	}
}
