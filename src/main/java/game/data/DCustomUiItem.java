// A control of a custom UI page: 0 button, 1 label, 2 number, 3 image, 4 scrollbar.
package game.data;

import es7xa.rt.XColor;

import main.rbrs.OWRFile;

public class DCustomUiItem
{
	public int type;
	public int index;
	public int maxIndex;
	public int stringIndex;
	public int x;
	public int y;
	public boolean isUserIndex;
	public boolean isUserVar;
	public boolean isUserString;
	public XColor color;
	public String image1;
	public String image2;
	public DEvent[] events;

	/**
	 * Reads in field order: six int32, three bools, then a colour of four int32. Next come two
	 * image strings and a count-prefixed command list, read the same way as a page's load and
	 * after scripts.
	 */
	public DCustomUiItem( OWRFile rfile )
	{
		this.type = rfile.read_int32();
		this.index = rfile.read_int32();
		this.maxIndex = rfile.read_int32();
		this.stringIndex = rfile.read_int32();
		this.x = rfile.read_int32();
		this.y = rfile.read_int32();
		this.isUserIndex = rfile.read_bool();
		this.isUserVar = rfile.read_bool();
		this.isUserString = rfile.read_bool();
		// ReadColor is shared with DSystem, so control colours use the same four-int32 layout as
		// font colours.
		this.color = DSystem.ReadColor( rfile );
		this.image1 = rfile.read_string();
		this.image2 = rfile.read_string();
		this.events = DCustomUIData.ReadEvents( rfile );
	}
}
