// The CG gallery: its buttons, the grid and the pictures it lists.
package game.data;

import main.rbrs.OWRFile;

public class DCG
{
	public DFileName backimage;
	public DButtonIndex closeButton;
	public DButtonIndex backButton;
	public DViewport viewport;
	public int column;
	public int spanCol;
	public int spanRow;
	public int cgX;
	public int cgY;
	public DFileName noPic;
	public Item[] cgList;

	public static class Item
	{
		public DFileName cgPath;
	}

	/**
	 * Reads the same leading layout as DBGM: image, two buttons, viewport and five grid ints. The
	 * placeholder differs: here it is a DFileName, where DBGM reads a plain string.
	 */
	public DCG( OWRFile rfile )
	{
		this.backimage = new DFileName( rfile );
		this.closeButton = new DButtonIndex( rfile );
		this.backButton = new DButtonIndex( rfile );
		this.viewport = new DViewport( rfile );
		this.column = rfile.read_int32();
		this.spanCol = rfile.read_int32();
		this.spanRow = rfile.read_int32();
		this.cgX = rfile.read_int32();
		this.cgY = rfile.read_int32();
		this.noPic = new DFileName( rfile );
		// A count, then one file name per picture.
		this.cgList = new Item[rfile.read_int32()];
		for( int i = 0 ; i < this.cgList.length ; ++i )
		{
			this.cgList[i] = new Item();
			// IEventMaker.UnlockCG compares a shown file with cgPath.name and stores the index i
			// in cg_index. Reordering cgList changes which entry each unlock refers to.
			this.cgList[i].cgPath = new DFileName( rfile );
		}
	}
}
