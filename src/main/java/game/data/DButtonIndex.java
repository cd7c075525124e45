// A button placed on a screen: its index in the buttons table and its position.
package game.data;

import main.rbrs.OWRFile;

public class DButtonIndex
{
	public int index;
	public int x;
	public int y;

	public DButtonIndex( int index, int x, int y )
	{
		this.index = index;
		this.x = x;
		this.y = y;
	}

	public DButtonIndex( OWRFile rfile )
	{
		// The three int32 are index, x, y; Java evaluates arguments left to right, so file order
		// holds.
		this( rfile.read_int32(), rfile.read_int32(), rfile.read_int32() );
	}

	/**
	 * An int32 count, then that many buttons.
	 */
	static DButtonIndex[] ReadList( OWRFile rfile )
	{
		DButtonIndex[] ret = new DButtonIndex[rfile.read_int32()];
		for( int i = 0 ; i < ret.length ; ++i )
			ret[i] = new DButtonIndex( rfile );
		return ret;
	}
}
