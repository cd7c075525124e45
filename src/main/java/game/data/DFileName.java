// A file name in the game's data; empty when the data names no file.
package game.data;

import main.rbrs.OWRFile;

public class DFileName
{
	public String name;

	public DFileName( OWRFile rfile )
	{
		this.name = rfile.read_string();
	}

	/**
	 * Tests for the empty name that stands for no file.
	 */
	public boolean IsNil()
	{
		return this.name.length() == 0;
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
