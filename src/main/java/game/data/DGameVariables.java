// The game's number variables; an index out of range reads 0 and is not written.
package game.data;

import java.util.List;

import main.rbrs.OWRFile;

public class DGameVariables
{
	/**
	 * Indices 0 to 9998.
	 */
	private int[] data = new int[9999];

	public int GetVar( int index )
	{
		return index < 0 || index >= this.data.length ? 0 : this.data[index];
	}

	public void SetVar( int index, int value )
	{
		if( index >= 0 && index < this.data.length )
			this.data[index] = value;
	}

	public void LoadData( OWRFile rfile )
	{
		// A saved count over 9999 still reads every value, keeping the stream aligned; the extra
		// values are dropped.
		int n = rfile.read_int32();
		for( int i = 0 ; i < n ; ++i )
			SetVar( i, rfile.read_int32() );
	}

	public void SaveData( List<Byte> twrite )
	{
		// Always writes all 9999 values, whatever count was loaded.
		OWRFile.writeInt( this.data.length, twrite );
		for( int v : this.data )
			OWRFile.writeInt( v, twrite );
	}
}
