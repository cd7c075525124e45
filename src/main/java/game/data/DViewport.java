// The scrolling area of a list screen.
package game.data;

import main.rbrs.OWRFile;

public class DViewport
{
	public int x;
	public int y;
	public int width;
	public int height;

	/**
	 * Four int32 in this order.
	 */
	public DViewport( OWRFile rfile )
	{
		this.x = rfile.read_int32();
		this.y = rfile.read_int32();
		this.width = rfile.read_int32();
		this.height = rfile.read_int32();
	}
}
