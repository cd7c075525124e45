// The message window: its talk and name parts, where the face goes and the button used by text choices.
package game.data;

import main.rbrs.OWRFile;

public class DMessageBox
{
	public int ChoiceButtonIndex;
	// 0 face inside the text area, 1 face in a border on the window, 2 face above the window
	public int FaceStyle;
	public TalkData Talk;
	public NameData Name;

	public static class TalkData
	{
		public DFileName backImage;
		public int backX, backY, textX, textY;
		public DFileName FaceBorderImage;
		public int FaceBorderX, FaceBorderY;
	}

	public static class NameData
	{
		public DFileName backImage;
		public int backX, backY, textX, textY;
		public boolean isCenter;
	}

	/**
	 * File order: choice button, face style, the talk part's fields, then the name part's; both
	 * parts are created here, so neither is null after construction.
	 */
	public DMessageBox( OWRFile rfile )
	{
		this.ChoiceButtonIndex = rfile.read_int32();
		this.FaceStyle = rfile.read_int32();
		this.Talk = new TalkData();
		this.Talk.backImage = new DFileName( rfile );
		this.Talk.backX = rfile.read_int32();
		this.Talk.backY = rfile.read_int32();
		this.Talk.textX = rfile.read_int32();
		this.Talk.textY = rfile.read_int32();
		this.Talk.FaceBorderImage = new DFileName( rfile );
		this.Talk.FaceBorderX = rfile.read_int32();
		this.Talk.FaceBorderY = rfile.read_int32();
		this.Name = new NameData();
		this.Name.backImage = new DFileName( rfile );
		this.Name.backX = rfile.read_int32();
		this.Name.backY = rfile.read_int32();
		this.Name.textX = rfile.read_int32();
		this.Name.textY = rfile.read_int32();
		this.Name.isCenter = rfile.read_bool();
	}

	/**
	 * True only for FaceStyle 1, the face in a border on the window; styles 0 and 2 give false.
	 */
	public boolean FaceInMessageBox()
	{
		return this.FaceStyle == 1;
	}
}
