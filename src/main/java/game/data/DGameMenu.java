// The in-game menu: its background and its six buttons.
package game.data;

import main.rbrs.OWRFile;

public class DGameMenu
{
	public DFileName backImage;
	public DButtonIndex[] buttons;

	public DGameMenu( OWRFile rfile )
	{
		this.backImage = new DFileName( rfile );
		// The button count comes from the data, so the list may be empty.
		this.buttons = DButtonIndex.ReadList( rfile );
	}
}
