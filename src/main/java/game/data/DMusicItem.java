/*
 * Describes one sound entry read from the data file: a file name and a volume. It can be played
 * either as a sound effect or as BGM under a caller-chosen subfolder.
 */
package game.data;

import main.rbrs.OAudio;
import main.rbrs.OWRFile;

import app.strings.StringTable;

public class DMusicItem
{
    ///Public Fields /////////////////////////////////////////////////////////////
    
    ///ファイル名
    public DFileName FileName;
    ///音量
    public int   Volume;
    
    ///Public Function ///////////////////////////////////////////////////////////
    
    //データ/////////////////////////////////////////////////////////////////////
    
    /// <summary>
    /// コンストラクタ
    /// 読み込み
    /// </summary>
    public DMusicItem( OWRFile rfile )
    {
        // The leading int is read and discarded; it only keeps the reader aligned with the file
        // name that follows.
        rfile.read_int32();
        this.FileName = new DFileName( rfile );
        this.Volume = rfile.read_int32();
    }
    
    public void Play()
    {
    	// FileName is joined into the path by string conversion of the DFileName object.
    	OAudio.PalyerSE(StringTable.soundEffectPath() + FileName, Volume);
    }
    
    public void Play( String sub )
    {
    	// The path is the table prefix, then sub, then the middle part, then the file name; for
    	// example, sub "a" gives prefix + "a" + middle + name.
    	OAudio.StartBGM(StringTable.bgmPathPrefix() + sub + StringTable.bgmPathMiddle() + FileName, Volume);
    }
}
