// The settings screen: its buttons, which settings it shows and where the volume bars go.
package game.data;

import main.rbrs.OWRFile;

public class DSetting
{
	public DFileName BackImage;
	public DButtonIndex CloseButton;
	public DButtonIndex TitleButton;
	public DButtonIndex AutoOn;
	public DButtonIndex AutoOFF;
	public DButtonIndex FullButton;
	public DButtonIndex WinButton;
	public boolean ShowAuto;
	public boolean ShowFull;
	public boolean ShowBGM;
	public boolean ShowSE;
	public boolean ShowVoice;
	public DFileName BarNone;
	public DFileName BarMove;
	public int BGMX;
	public int BGMY;
	public int SEX;
	public int SEY;
	public int VoiceX;
	public int VoiceY;

	/**
	 * Reads six buttons, five show flags, two bar images and three x/y pairs, strictly in
	 * declaration order.
	 */
	public DSetting( OWRFile rfile )
	{
		this.BackImage = new DFileName( rfile );
		this.CloseButton = new DButtonIndex( rfile );
		this.TitleButton = new DButtonIndex( rfile );
		this.AutoOn = new DButtonIndex( rfile );
		this.AutoOFF = new DButtonIndex( rfile );
		this.FullButton = new DButtonIndex( rfile );
		this.WinButton = new DButtonIndex( rfile );
		// The flags come in the order Auto, Full, BGM, SE, Voice. Each is one read_bool.
		this.ShowAuto = rfile.read_bool();
		this.ShowFull = rfile.read_bool();
		this.ShowBGM = rfile.read_bool();
		this.ShowSE = rfile.read_bool();
		this.ShowVoice = rfile.read_bool();
		// The two bar images come first. They are followed by x/y pairs for the BGM, SE and Voice
		// bars, in the same order as ShowBGM, ShowSE and ShowVoice.
		this.BarNone = new DFileName( rfile );
		this.BarMove = new DFileName( rfile );
		this.BGMX = rfile.read_int32();
		this.BGMY = rfile.read_int32();
		this.SEX = rfile.read_int32();
		this.SEY = rfile.read_int32();
		this.VoiceX = rfile.read_int32();
		this.VoiceY = rfile.read_int32();
	}
}
