// A floating button record of data version 104 and later; nothing reads its fields, so it holds none.
package game.data;

import main.rbrs.OWRFile;

public class DFloatButtonData
{
	/**
	 * Consumes no bytes, so the stream position is left unchanged.
	 */
	public DFloatButtonData( OWRFile rfile )
	{
	}
}
