// The running game's state: variables, strings, audio settings and paths, auto/quick modes, the backlog and unlocked gallery items.
package game.data;

import java.util.ArrayList;
import java.util.List;

public class DGameSystem
{
	public DGameVariables vars = new DGameVariables();
	public DGameVariables varsEx = new DGameVariables();
	public DGameString string = new DGameString();
	public boolean autoRun;
	public boolean quickRun;
	public String BgmP = "";
	public String BgsP = "";
	/**
	 * Volumes start at 100; DSaveFile stores OAudio's tBgmV and tBgsV rather than these.
	 */
	public int BgmV = 100;
	public int BgsV = 100;
	public int SeV = 100;
	public int VoiceV = 100;
	public Replay replay = new Replay();
	public Other other = new Other();

	public static class Replay
	{
		public List<String> replay = new ArrayList<String>();

		public void Add( String line )
		{
			this.replay.add( line );
		}
	}

	public static class Other
	{
		/**
		 * Indices into the CG and BGM galleries' lists; IEventMaker adds each at most once.
		 */
		public List<Integer> cg_index = new ArrayList<Integer>();
		public List<Integer> bgm_index = new ArrayList<Integer>();
	}
}
