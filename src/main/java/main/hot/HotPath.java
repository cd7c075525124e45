/*
 * Builds a heat map of character positions across many texts. addHot strips noise patterns, splits
 * the text into lines and counts, for each line index and column, how many inputs reached that
 * column. makeHotPath paints those counts as 20-pixel coloured cells on a white bitmap and saves
 * it as a PNG. If the image file already exists when the object is constructed, it is loaded
 * instead, and addHot and makeHotPath then do nothing. A separate list tallies font widths, and
 * GetMaxWidth picks the most frequent one. Dispose recycles both bitmaps.
 */
package main.hot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.rbrs.OBitmap;
import main.rbrs.OColor;
import main.rbrs.XGameValue;

import app.strings.encoded.EncodedStrings;

public class HotPath {
	public String name = EncodedStrings.getHotPathName();
	public Bitmap bitmap;
	public int OneWidth = 1;
	public int OneHeight = 1;
	public List<FontWidth> fontWidths = new ArrayList<FontWidth>();
	/**
	 * lines.get(i).hits.get(x) counts the inputs whose line i had a measured length greater than
	 * x.
	 */
	public List<LineHits> lines=new ArrayList<LineHits>();

	public Bitmap ofontBitmap;
	public boolean isBitmapExist;

	public HotPath() {
		  String path = XGameValue.GamePath+
				  name+EncodedStrings.getHotPathFileSuffix();
		  File file = new File(path);
		  if(file.exists()){
			  this.isBitmapExist=true;
			  this.bitmap=OBitmap.LoadBitamp(name);
		  }
		  else{
			  this.isBitmapExist=false;
		  }
	}
	/**
	 * Counts entries above 5, the same threshold makeHotPath uses to colour cells. For example,
	 * [7,3,9] gives 2.
	 */
	private int GetQueLen(List<Integer> chars){
		int len=0;
		for(int i:chars){
			if(i>5){
				len++;
			}
		}
		return len;
		
	}

	
	private int getLength(String value) {
    	if(value.equals("")){return 0;}
    	value= value.replaceAll(EncodedStrings.getLengthPattern(), EncodedStrings.getReplacement());
    	value=value.replaceAll(EncodedStrings.getLengthStripPattern(), "");
      return value.length();
}
	public void AddFontWidth(int width, int count) {
		FontWidth fontWidth = new FontWidth(this, width, count);
		this.fontWidths.add(fontWidth);
	}
	public void Dispose() {
		if ((this.bitmap != null) && (!this.bitmap.isRecycled())) {
			this.bitmap.recycle();
		}
		this.bitmap = null;
		if ((this.ofontBitmap != null) && (!this.ofontBitmap.isRecycled())) {
			this.ofontBitmap.recycle();
		}
		this.ofontBitmap = null;
	}
	public int GetHeight(int mSurfaceHeight) {
		if (this.ofontBitmap != null) {
			return this.ofontBitmap.getHeight();
		}
		return mSurfaceHeight;
	}
	/**
	 * Strict > means ties keep the earlier width. An empty list leaves OneWidth unchanged.
	 */
	public void GetMaxWidth() {
		int count = 0;
		int length = this.fontWidths.size();
		for (int i = 0; i < length; i++) {
			if (i == 0) {
				count = this.fontWidths.get(i).Count;
				this.OneWidth = this.fontWidths.get(i).Width;
			} else if (this.fontWidths.get(i).Count > count) {
				count = this.fontWidths.get(i).Count;
				this.OneWidth = this.fontWidths.get(i).Width;
			}
		}
	}


	public int GetWidth(int mSurfaceWidth) {
		if (this.ofontBitmap != null) {
			return this.ofontBitmap.getWidth();
		}
		return mSurfaceWidth;
	}
	public void ScaleHotPath(float scaleX, float scaleY, int position,
			int width) {

	}
	
	/**
	 * The ten removals run in this order, so each pattern sees the output of the earlier ones.
	 */
	public String TextAnalysisNull(String content) {
		String s=new String(content);
		s=s.replaceAll(EncodedStrings.getFirstNoisePattern(),"");
		s=s.replaceAll(EncodedStrings.getNoisePatternB(), "");
		s=s.replaceAll(EncodedStrings.getThirdNoisePattern(), "");
		s=s.replaceAll(EncodedStrings.getFourthNoisePattern(),"");
		s=s.replaceAll(EncodedStrings.getFifthNoisePattern(), "");
		s=s.replaceAll(EncodedStrings.getNoisePatternC(), "");
		s=s.replaceAll(EncodedStrings.getNoisePatternD(), "");
		s=s.replaceAll(EncodedStrings.getEighthNoisePattern(), "");
		s=s.replaceAll(EncodedStrings.getNoisePatternE(), "");
		s=s.replaceAll(EncodedStrings.getTenthNoisePattern(), "");
		return s;

	}
	/**
	 * The list of lines grows to the most lines seen in any input, and each row grows to its
	 * longest measured length. Example: if inputs measure 2 and 1 per line, then 3, row 0 becomes
	 * [2,2,1] and row 1 becomes [1].
	 */
	public void addHot(String value) {
		if(!this.isBitmapExist){
		String s=TextAnalysisNull(value);
		String[] ch=new String[10];
		for(int i=0;i<10;i++){
			ch[i]="";
		}
	   String[] vs=  s.split(EncodedStrings.getSplitRegex());
	   // 按行统计每个字符位置出现的次数
	   for(int i=0;i<vs.length;i++){
		   int len=this.getLength(vs[i]);
		   if(i>= this.lines.size()){
			   LineHits line=new LineHits(this);
			   this.lines.add(line);
		   }
		   for(int xx=0;xx<len;xx++){
				 if(this.lines.get(i).hits.size()<=xx){
					 this.lines.get(i).hits.add(1);
				 }
				 else{
					 int count= this.lines.get(i).hits.get(xx);
					 this.lines.get(i).hits.set(xx, count+1);
				 }
		   }
		   }

		
		
	}
	}
	/**
	 * Also increments Count on a match. Calling this first and AddFontWidth only on false keeps
	 * one entry per width.
	 */
	public boolean existFontWidth(int width) {
		for (FontWidth width2 : this.fontWidths) {
			if (width2.Width == width) {
				width2.Count++;
				return true;
			}
		}
		return false;
	}
	/**
	 * Maps a count to a colour. 0–254 ramps green, 255–509 ramps blue by gcolor-255, up to 765
	 * ramps red by gcolor-510, and anything higher is pure red. Example: 300 gives blue 45.
	 */
	public int getcolor(int gcolor){
		OColor cc=new OColor(255,255,255);
		cc.GetColor();
		if(gcolor>=0&gcolor<255){
			return (new OColor(0,gcolor,0)).GetColor();
		}
		else if(gcolor>=255&gcolor<255+255){
			return (new OColor(0,0,gcolor-255)).GetColor();
			
		}
		else{
			if(gcolor-255*2<=255){
			return (new OColor(gcolor-255*2,0,0)).GetColor();
			}
			else{
				return (new OColor(255,0,0)).GetColor();
			}
			
		}
	}
	/**
	 * The bitmap is (max+5)*20 by (rows+5)*20 pixels. Example: 10 columns and 3 rows give 300x160.
	 * Row 0 colours counts above 5. A row longer than the previous row ignores columns past the
	 * previous row's count of hot cells. Any other row colours every count above 0.
	 */
	public void makeHotPath() {
		if(!this.isBitmapExist){
		int max=0;
		for(int i=0;i<this.lines.size();i++){
			 if(this.lines.get(i).hits.size()>max){
				 max=this.lines.get(i).hits.size();
			 }
		}
		int height=this.lines.size();
		// 每个统计格占 20x20 像素，四周留 5 格余量
		this.bitmap=Bitmap.createBitmap((max+5)*20,(height+5)*20,
				Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(bitmap);
		Paint p=new Paint();
		p.setTextSize(10);
		p.setColor(Color.RED);
		p.setAntiAlias(true);
		Paint fill=new Paint();
		fill.setColor((new OColor(255,255,255,255)).GetColor());
		Rect background=new Rect(0,0,
				(max+5)*20,
				(height+5)*20);
		canvas.drawRect(background, fill);
		for(int i=0;i<this.lines.size();i++){
			for(int xx=0;xx<this.lines.get(i).hits.size();xx++){
				// Reset per cell. Only cells that pass the threshold are actually drawn, so others
				// keep the white background.
				fill.setColor((new OColor(255,255,255,255)).GetColor());
				if(i==0){
					if(this.lines.get(i).hits.get(xx)>5){
						fill.setColor(getcolor(
								this.lines.get(i).hits.get(xx)));
						Rect cell=new Rect(xx*20,i*20,xx*20+20,i*20+20);
						canvas.drawRect(cell,fill );
					}
				}
				else if(this.lines.get(i).hits.size()>
						this.lines.get(i-1).hits.size()){
					// Example: with a previous row of [7,3,9], GetQueLen is 2, so only columns 0–2
					// of this row are considered.
					if(xx>this.GetQueLen(
							this.lines.get(i-1).hits))
					{
						continue;
					}
					else{
						if(this.lines.get(i).hits.get(xx)>5){
							fill.setColor(getcolor(
									this.lines.get(i).hits.get(xx)));
							Rect cell=new Rect(xx*20,i*20,xx*20+20,i*20+20);
							canvas.drawRect(cell,fill );
						}
					}
				}
				else{
					if(this.lines.get(i).hits.get(xx)>0){
						fill.setColor(getcolor(
								this.lines.get(i).hits.get(xx)));
						Rect cell=new Rect(xx*20,i*20,xx*20+20,i*20+20);
						canvas.drawRect(cell,fill );
					}
				}
			}
		}
		// Saves the image under the name plus the PNG suffix.
		OBitmap.saveBmp(name+
				EncodedStrings.getPngSuffix(),bitmap,Bitmap.CompressFormat.PNG);

		}
	}
	public void printA() {
		this.makeHotPath();
	}

}
