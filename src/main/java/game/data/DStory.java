// One story: its id, its name and its commands.
package game.data;

import main.rbrs.OWRFile;

public class DStory
{
	public int Id;
	public String Name;
	public DEvent[] Events;

	public DStory( OWRFile rfile )
	{
		this.Id = rfile.read_int32();
		this.Name = rfile.read_string();
		// Commands use the same count-prefixed event list as custom UI scripts.
		this.Events = DCustomUIData.ReadEvents( rfile );
	}
}
