// The backlog screen.
package game.data;

import main.rbrs.OWRFile;

public class DReplay
{
	public DFileName backImage;
	public DViewport viewport;
	public DButtonIndex closeButton;

	/**
	 * The viewport comes before the close button here. The gallery screens read their buttons
	 * first.
	 */
	public DReplay( OWRFile rfile )
	{
		this.backImage = new DFileName( rfile );
		this.viewport = new DViewport( rfile );
		this.closeButton = new DButtonIndex( rfile );
	}
}
