// The title screen: optional logo, background, up to six buttons (start, load, CG, BGM, settings, exit) and music.
package game.data;

import main.rbrs.OWRFile;

public class DTitle
{
	public boolean showLogo;
	public DFileName logoImage;
	public DFileName titleImage;
	public DButtonIndex[] buttons;
	public DMusicItem bgm;

	public DTitle( OWRFile rfile )
	{
		this.showLogo = rfile.read_bool();
		this.logoImage = new DFileName( rfile );
		this.titleImage = new DFileName( rfile );
		// Count-prefixed, so a title may list fewer buttons.
		this.buttons = DButtonIndex.ReadList( rfile );
		this.bgm = new DMusicItem( rfile );
	}
}
