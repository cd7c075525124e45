// A moving picture (OAF file): the background's byte range, the parts with their frames, and each frame picture's byte range.
package game.data;

import java.util.ArrayList;
import java.util.List;

import main.rbrs.OWRFile;

public class DMovePic
{
	public int bgStartPos;
	public int bgEndPos;
	public List<Part> parts = new ArrayList<Part>();
	public List<PartPos> partPos = new ArrayList<PartPos>();

	public static class Part
	{
		public List<PartFrame> gif = new ArrayList<PartFrame>();
	}

	public static class PartFrame
	{
		// the picture in partPos and how many frames it shows
		public int index;
		public int frameTimes;
	}

	public static class PartPos
	{
		public int start;
		public int end;
	}

	public DMovePic( OWRFile rfile )
	{
		this.bgStartPos = rfile.read_int32();
		this.bgEndPos = rfile.read_int32();
		// Picture ranges are read before the parts; each part is an int32 frame count followed by
		// index and frameTimes pairs.
		int n = rfile.read_int32();
		for( int i = 0 ; i < n ; ++i )
		{
			PartPos p = new PartPos();
			p.start = rfile.read_int32();
			p.end = rfile.read_int32();
			this.partPos.add( p );
		}
		n = rfile.read_int32();
		for( int i = 0 ; i < n ; ++i )
		{
			Part p = new Part();
			int frames = rfile.read_int32();
			for( int f = 0 ; f < frames ; ++f )
			{
				PartFrame pf = new PartFrame();
				// An index into partPos, not into parts.
				pf.index = rfile.read_int32();
				pf.frameTimes = rfile.read_int32();
				p.gif.add( pf );
			}
			this.parts.add( p );
		}
	}
}
