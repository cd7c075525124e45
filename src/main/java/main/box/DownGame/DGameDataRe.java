/*
 * Holds one game-list entry, filled from a JSON object, from explicit values or from a per-game
 * cache file, and manages its thumbnail handle. The shared DRemberValue.LoadBitmap acts as the
 * placeholder image: the bitmap methods compare against it by reference and fall back to it
 * whenever the held bitmap is null or recycled. writeGameCache writes a version int and then
 * WriteCache's fields. readGameCache checks a file's age and version before handing it to
 * ReadCache, so the two field orders must stay identical.
 */
package main.box.DownGame;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import main.box.data.DRemberValue;
import main.rbrs.OWRFile;

import org.json.JSONObject;

import app.strings.encoded.EncodedStrings;

//---------游戏列表对象
public class DGameDataRe
{
    public String msg;
    public String guid;
    public int ver;
    public String picPath;
    public String picPathBig;
    /**
     * Null until a constructor or LoadBitmap sets it; UseBitmap and GetBitmap replace a null or
     * recycled value before returning it.
     */
    private Bitmap bitmap;
    public int gindex;
    public int price;
    public int entergame;
    public int wordNum = 0;
    public int size;
    /**
     * Only the checkimg JSON constructor and ReadCache set this; the twelve-argument constructor
     * leaves it at 0, and WriteCache then stores that 0.
     */
    public int updateTimeLine = 0;
    public String gameName;
    public String userName = "";
    /**
     * Reassigned by the multi-field constructors and ReadCache to a random 2 to 6, since
     * nextInt(5) gives 0..4, plus 2.
     */
    public int maxLines = 1;
    public boolean imageShowed = false;
    public boolean isEdit = false;

    public DGameDataRe() {

    }

    /**
     * A missing key leaves the remaining fields at their defaults; the exception is printed, not
     * thrown.
     */
    public DGameDataRe(JSONObject obj) {
        try {
            gameName = obj.getString(EncodedStrings.gameNameKey());
            gindex = obj.getInt(EncodedStrings.briefGindexKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are assigned in key order, so after a missing key the later fields, bitmap included,
     * keep their defaults and the error is only logged. checkimg picks which suffix is appended to
     * picPath.
     */
    public DGameDataRe(JSONObject obj,boolean checkimg) {
        try {
            Random rand = new Random();
            maxLines = rand.nextInt(5)+2;
            this.userName = obj.getString(EncodedStrings.userNameKey());
            this.gameName = obj.getString(EncodedStrings.fullGameNameKey());
            this.msg = obj.getString(EncodedStrings.msgKey());
            this.guid = obj.getString(EncodedStrings.guidKey());
            this.ver = obj.getInt(EncodedStrings.verKey());

            this.picPathBig = obj.getString(EncodedStrings.picPathBigKey())+EncodedStrings.picPathBigSuffix();
            this.picPath = obj.getString(EncodedStrings.picPathKey())+(checkimg ?
                EncodedStrings.suffixWhenTrue() : EncodedStrings.suffixWhenFalse());
            this.gindex = obj.getInt(EncodedStrings.gindexKey());
            this.price = obj.getInt(EncodedStrings.priceKey());
            this.updateTimeLine = obj.getInt(EncodedStrings.updateTimeLineKey());
            this.entergame = obj.getInt(EncodedStrings.entergameKey());
            this.wordNum = obj.getInt(EncodedStrings.wordNumKey());
            this.size = obj.getInt(EncodedStrings.sizeKey());
            this.bitmap = DRemberValue.LoadBitmap;
        } catch (Exception e) {
            Log.e(EncodedStrings.logTag(), e.toString());
        }
    }

    public DGameDataRe(String userName, String gameName, String msg, String guid, int ver, String picPathBig,
                       String picPath, int gindex, int price, int entergame, int wordNum, int size) {
        Random rand = new Random();
        maxLines = rand.nextInt(5)+2;
        this.userName = userName;
        this.gameName = gameName;
        this.msg = msg;
        this.guid = guid;
        this.ver = ver;
        this.picPathBig = picPathBig;
        this.picPath = picPath;
        this.gindex = gindex;
        this.price = price;
        this.entergame = entergame;
        this.wordNum = wordNum;
        this.size = size;
        this.bitmap = DRemberValue.LoadBitmap;
    }

    //==============================
    //将缩略图对象填入句柄
    public void LoadBitmap() {
        // Only resets the handle to the placeholder; no image is fetched here, so GetBitmap's
        // reload path also ends with the placeholder.
        bitmap = DRemberValue.LoadBitmap;
    }

    //缩略图用完后换回默认图
    public void DisposeBitmap() {
        // When the placeholder is already held, nothing happens; otherwise both branches swap it
        // in, and only dropping a live bitmap also resets imageShowed. The bitmap itself is not
        // recycled.
        if (bitmap != DRemberValue.LoadBitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = null;
                bitmap = DRemberValue.LoadBitmap;
            } else {
                bitmap = DRemberValue.LoadBitmap;
                imageShowed = false;
            }
        }
    }

    //清空缩略图对象
    public void ClearBitmap() {
        DisposeBitmap();
        bitmap = DRemberValue.LoadBitmap;
    }

    //仅仅取出缩略图对象
    public Bitmap UseBitmap() {
        // If the placeholder itself is null, null is returned.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = DRemberValue.LoadBitmap;
        }
        return bitmap;
    }

    //这个函数考虑到网络诡异的情况
    public Bitmap GetBitmap() {
        Bitmap imgb = null;
        // Without network the held bitmap is returned after UseBitmap's check; with network a
        // placeholder, null or recycled handle first goes through LoadBitmap.
        if (!DRemberValue.HaveWeb) {
            imgb = UseBitmap();
        } else {
            if (this.bitmap == DRemberValue.LoadBitmap || bitmap == null || bitmap.isRecycled()) {
                LoadBitmap();
            }
            imgb = UseBitmap();
        }
        return imgb;
    }

    //==============================
    public void ReadCache(OWRFile file) {
        // The caller must consume the leading version int first, as readGameCache does; fields are
        // then read in WriteCache's order.
        Random rand = new Random();
        maxLines = rand.nextInt(5)+2;
        this.userName = file.read_string();
        this.gameName = file.read_string();
        this.msg = file.read_string();
        this.guid = file.read_string();
        this.ver = file.read_int32();
        this.picPathBig = file.read_string();
        this.picPath = file.read_string();
        this.gindex = file.read_int32();
        this.price = file.read_int32();
        this.updateTimeLine = file.read_int32();
        this.entergame = file.read_int32();
        this.wordNum = file.read_int32();
        this.size = file.read_int32();
    }

    /**
     * Changing this order without ReadCache's, and without a new GameRache.CacheVer, would misread
     * existing cache files.
     */
    public void WriteCache(List i) {
        OWRFile.writeString(this.userName, i);
        OWRFile.writeString(this.gameName, i);
        OWRFile.writeString(this.msg, i);
        OWRFile.writeString(this.guid, i);
        OWRFile.writeInt(this.ver, i);
        OWRFile.writeString(this.picPathBig, i);
        OWRFile.writeString(this.picPath, i);
        OWRFile.writeInt(this.gindex, i);
        OWRFile.writeInt(this.price, i);
        OWRFile.writeInt(this.updateTimeLine, i);
        OWRFile.writeInt(this.entergame, i);
        OWRFile.writeInt(this.wordNum, i);
        OWRFile.writeInt(this.size, i);
    }

    public void writeGameCache() {
        // The name depends only on gindex, so entries with the same gindex share one file; an
        // existing file is deleted first, and exceptions are only printed.
        String cname = GameRache.CachePath + gindex + EncodedStrings.writeCacheSuffix();
        try {
            File cf = new File(cname);
            if (cf.exists()) {
                cf.delete();
            }
            List i = new ArrayList();
            OWRFile.writeInt(GameRache.CacheVer, i);
            WriteCache(i);
            OWRFile.writeFile(cname, i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean readGameCache() {
        boolean rClass = false;
        String cname = GameRache.CachePath + gindex + EncodedStrings.cacheSuffix();
        try {
            File cf = new File(cname);
            if (cf.exists()) {
                long lt = cf.lastModified();
                // Age in whole seconds: a file modified 90,500 ms ago gives 90.
                int seconds = (int) ((new Date().getTime() - lt) / 1000);
                if (seconds <= GameRache.DOWN_CACHE_TIME) { //在12小时内
                    OWRFile file = new OWRFile(cname, false);
                    // A version mismatch deletes the file and returns false; a file that is too
                    // old is left in place and also returns false.
                    if (file.read_int32() != GameRache.CacheVer) {
                        cf.delete();
                    } else {
                        ReadCache(file);
                        rClass = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True only when a fresh file with the current version was fully read; an exception yields
        // false, though fields read before it may already have changed.
        return rClass;
    }

    @Override
    public String toString() {
        // Building this string runs readGameCache, UseBitmap and GetBitmap, so it can reload
        // fields from the cache file and replace the bitmap handle.
        return EncodedStrings.headLabel()
            + userName
            + EncodedStrings.gameNameLabel()
            + gameName
            + EncodedStrings.msgLabel()
            + msg
            + EncodedStrings.guidLabel()
            + guid
            + EncodedStrings.verLabel()
            + ver
            + EncodedStrings.picPathLabel()
            + picPath
            + EncodedStrings.picPathBigLabel()
            + picPathBig
            + EncodedStrings.bitmapLabel()
            + bitmap
            + EncodedStrings.gindexLabel()
            + gindex
            + EncodedStrings.priceLabel()
            + price
            + EncodedStrings.entergameLabel()
            + entergame
            + EncodedStrings.wordNumLabel()
            + wordNum
            + EncodedStrings.sizeLabel()
            + size
            + EncodedStrings.updateTimeLineLabel()
            + updateTimeLine
            + EncodedStrings.maxLinesLabel()
            + maxLines
            + EncodedStrings.imageShowedLabel()
            + imageShowed
            + EncodedStrings.isEditLabel()
            + isEdit
            + EncodedStrings.readGameCacheLabel()
            + readGameCache()
            + EncodedStrings.useBitmapLabel()
            + UseBitmap()
            + EncodedStrings.getBitmapLabel()
            + GetBitmap()
            + EncodedStrings.getClassLabel()
            + getClass()
            + EncodedStrings.hashCodeLabel()
            + hashCode()
            + EncodedStrings.superToStringLabel()
            + super.toString()
            + EncodedStrings.endLabel();
    }

}
