// A message's advanced settings (its 17th argument): comma-separated fields in the order below, flags as 1 or 0.
package game.data;

/**
 * Each field takes one comma-separated value, counting from position 0. Flags are true only for
 * exactly "1".
 */
public class DTextAdvance
{
	public boolean bGShow;
	public String bGPath;
	public boolean douTalkingWin;
	public int talkingType;
	public boolean coordinateCust;
	public int x;
	public int y;
	public int position;
	public boolean talkingMan;

	public DTextAdvance( String text )
	{
		// The eight extra commas make sure f[0]..f[8] exist for short input. The limit -1 keeps
		// trailing empty fields, which split would otherwise drop. For example, "1,bg" gives
		// f[0]="1", f[1]="bg" and empty strings after that, so the later numbers read 0.
		String[] f = ( text + ",,,,,,,," ).split( ",", -1 );
		// Only an exact "1" counts as true, so "true" or " 1" gives false.
		this.bGShow = f[0].equals( "1" );
		this.bGPath = f[1];
		this.douTalkingWin = f[2].equals( "1" );
		this.talkingType = Num( f[3] );
		this.coordinateCust = f[4].equals( "1" );
		this.x = Num( f[5] );
		this.y = Num( f[6] );
		this.position = Num( f[7] );
		this.talkingMan = f[8].equals( "1" );
	}

	/**
	 * Trims before parsing, so " 2" gives 2.
	 */
	private static int Num( String s )
	{
		try
		{
			return Integer.parseInt( s.trim() );
		}catch( NumberFormatException e )
		{
			// An empty field, a non-number or a value beyond int range such as "99999999999" gives
			// 0.
			return 0;
		}
	}
}
