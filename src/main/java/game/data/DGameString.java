/*
 * Holds game strings in a fixed table of 9999 slots, indexed by id. The table is filled from a
 * reader in either of two layouts and written back in the newer one.
 */
package game.data;

import java.util.List;

import main.rbrs.OWRFile;

import app.strings.StringTable;

public class DGameString
{
	///Private Fields ////////////////////////////////////////////////////////////
	
	private String[] data = new String[9999];
	
	///Public Function //////////////////////////////////////////////////////////

	//文字列データ///////////////////////////////////////////////////////////////
	
	public String GetString( int index )
	{
		// An out-of-range index returns the table prefix plus the number, and an unset slot
		// returns "", so callers never get null.
		if( index < 0 || index >= this.data.length )
			return StringTable.missingStringPrefix() + index;
		if( this.data[index] != null )
			return this.data[index];
		return "";
	}
	
	//////////////////////////////////////////////////////////////////////////////
	
	public void LoadData( OWRFile rfile )
	{
		int magic = rfile.read_int32();
		// With the magic present, all 9999 slots are read. Otherwise the older layout holds only
		// 999 strings, and stepping m_rpos back 4 bytes puts that int back as the start of the
		// first string.
		int count = (magic == 2013122016 ? this.data.length : 999);
		if( magic != 2013122016 )
			rfile.m_rpos -= 4;
		for( int i = 0 ; i < count ; ++i )
		{
			this.data[i] = rfile.read_string();
		}
	}
	
	public void SaveData( List twrite )
	{
		OWRFile.writeInt( 2013122016, twrite );
		// Always writes the magic and all 9999 slots, with unset slots saved as "", so a reload
		// takes the full-length branch.
		for( int i = 0 ; i < this.data.length ; ++i )
		{
			OWRFile.writeString( this.GetString(i), twrite );
		}
	}
	
	public void SetString( int index, String value )
	{
		// Nothing checks the bounds here, so an index outside 0–9998 throws
		// ArrayIndexOutOfBoundsException.
		this.data[index] = value;
	}
}
