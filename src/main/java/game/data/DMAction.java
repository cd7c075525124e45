// One step of a moving picture's action list: the action type and the part it plays.
package game.data;

public class DMAction
{
	public int type;
	public int index;

	/**
	 * Built from values already parsed; it reads nothing from a file.
	 */
	public DMAction( int type, int index )
	{
		this.type = type;
		this.index = index;
	}
}
