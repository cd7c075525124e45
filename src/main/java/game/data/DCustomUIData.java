// A custom UI page: the scripts run when it opens and after it is built, its controls, and whether Back closes it.
package game.data;

import main.rbrs.OWRFile;

public class DCustomUIData
{
	public DEvent[] loadEvent;
	public DEvent[] afterEvent;
	public DCustomUiItem[] controls;
	public boolean isKeyExit;

	/**
	 * File order: load scripts, after scripts, control count and controls, then the Back flag.
	 */
	public DCustomUIData( OWRFile rfile )
	{
		this.loadEvent = ReadEvents( rfile );
		this.afterEvent = ReadEvents( rfile );
		this.controls = new DCustomUiItem[rfile.read_int32()];
		for( int i = 0 ; i < this.controls.length ; ++i )
			this.controls[i] = new DCustomUiItem( rfile );
		this.isKeyExit = rfile.read_bool();
	}

	/**
	 * An int32 count, then that many events; a count of 0 gives an empty array, not null.
	 */
	static DEvent[] ReadEvents( OWRFile rfile )
	{
		DEvent[] ret = new DEvent[rfile.read_int32()];
		for( int i = 0 ; i < ret.length ; ++i )
			ret[i] = new DEvent( rfile );
		return ret;
	}
}
