// The data file's header: project id, screen size and version (the data version the rest of the file follows).
package game.data;

import main.rbrs.OWRFile;
import main.rbrs.XGameValue;

public class DHeader
{
	public String ProjectGuid;
	public int GameWidth;
	public int GameHeight;
	public int ProjectVersion;

	public DHeader( OWRFile rfile )
	{
		this.ProjectGuid = rfile.read_string();
		this.GameWidth = rfile.read_int32();
		this.GameHeight = rfile.read_int32();
		this.ProjectVersion = rfile.read_int32();
		// Set at once, so every record read after the header can depend on it.
		XGameValue.DataVersion = this.ProjectVersion;
	}
}
