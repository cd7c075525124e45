// An entry of the buttons table: its normal and pressed images.
package game.data;

import main.rbrs.OWRFile;

public class DButton
{
	public DFileName image01;
	public DFileName image02;

	/**
	 * Reads the normal image first, then the pressed one.
	 */
	public DButton( OWRFile rfile )
	{
		this.image01 = new DFileName( rfile );
		this.image02 = new DFileName( rfile );
	}
}
