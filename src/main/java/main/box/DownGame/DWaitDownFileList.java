/*
 * Represents one queued download task that is saved to and restored from its own file, and holds
 * its thumbnail. A new task gets a timestamp, status 1 and a file path built from guid. write
 * stores the fields after a marker, and read accepts a file only when that marker matches,
 * restoring the same fields in the same order. The thumbnail methods work like the game-list
 * entry's, except that LoadBitmap fetches the image for picPath from RCache.
 */
package main.box.DownGame;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import main.box.data.DRemberValue;
import main.rbrs.OWRFile;

import app.strings.encoded.EncodedStrings;

//等待下载的任务
public class DWaitDownFileList {
    public static final String MS = "dotask";
    public String guid;
    public String msg;
    public String ver;
    public String title;
    public String picPath;
    public Bitmap bitmap;
    public int gindex;
    public String path;
    public static final String childFile = "downtaskqueue/";
    public String addTime;
    public int status = -1;
    //-1 未确定状态，新建任务时为1

    public boolean isDelete = false;

    public DWaitDownFileList() {

    }

    public DWaitDownFileList(String guid, String ver, String title, String msg,
            Bitmap bitmap, String picPath, int gindex) {
        this.guid = guid;
        this.ver = ver;
        this.title = title;
        this.msg = msg;
        this.bitmap = bitmap;
        this.picPath = picPath;
        this.gindex = gindex;
        Date currentTime = new Date();
        // addTime is kept as formatted text in the Chinese locale, and it is stored and read back
        // as a string.
        SimpleDateFormat formatter = new SimpleDateFormat(EncodedStrings.dateFormatPattern(),
                Locale.CHINA);
        addTime = formatter.format(currentTime);
        status = 1;
        // The file path depends only on guid, so two tasks with the same guid share one file.
        path = DRemberValue.upPathBase + EncodedStrings.taskPathPrefix() + guid + EncodedStrings.pathSuffix();
    }

    //=============================
    //将缩略图对象填入句柄
    public void LoadBitmap() {
        // Falls back to the placeholder when RCache returns null, so after a reload the handle is
        // not null unless the placeholder is.
        bitmap = RCache.LoadBitmap(picPath);
        if (bitmap == null) {
            bitmap = DRemberValue.LoadBitmap;
        }
    }

    //缩略图用完后换回默认图
    public void DisposeBitmap() {
        if (bitmap != DRemberValue.LoadBitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = null;
                bitmap = DRemberValue.LoadBitmap;
            } else {
                bitmap = DRemberValue.LoadBitmap;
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
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = DRemberValue.LoadBitmap;
        }
        return bitmap;
    }

    //这个函数考虑到网络诡异的情况
    public Bitmap GetBitmap() {
        Bitmap imgb = null;
        if (!DRemberValue.HaveWeb) {
            imgb = UseBitmap();
        } else {
            if (this.bitmap == DRemberValue.LoadBitmap || bitmap == null
                    || bitmap.isRecycled()) {
                LoadBitmap();
            }
            imgb = UseBitmap();
        }
        return imgb;
    }

    public void delete() {
        // Removes only the task file; the fields in memory are unchanged.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public boolean read(String filePath) {
        boolean read = false;
        try {
            OWRFile file = new OWRFile(filePath, false);
            // Without the expected marker every field is left untouched and false is returned;
            // path is set only after a match, so a later write goes back to the file that was
            // read.
            if (file.readMs().equals(EncodedStrings.readMarker())) {
                this.path = filePath;
                guid = file.read_string();
                ver = file.read_string();
                title = file.read_string();
                msg = file.read_string();
                picPath = file.read_string();
                gindex = file.read_int32();
                addTime = file.read_string();
                // The read order must match write: guid, ver, title, msg, picPath, gindex,
                // addTime, status.
                status = file.read_int32();
                read = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return read;
    }

    public void write() {
        List writeList = new ArrayList();
        OWRFile.writeMs(EncodedStrings.writeMarker(), writeList);
        OWRFile.writeString(guid, writeList);
        OWRFile.writeString(ver, writeList);
        OWRFile.writeString(title, writeList);
        OWRFile.writeString(msg, writeList);
        OWRFile.writeString(picPath, writeList);
        OWRFile.writeInt(gindex, writeList);
        OWRFile.writeString(addTime, writeList);
        OWRFile.writeInt(status, writeList);
        // path must already be set by the full constructor or a successful read, because the
        // no-argument constructor leaves it null.
        Log.d(EncodedStrings.writeLogTag(), EncodedStrings.writeLogPrefix() + path);
        OWRFile.writeFile(path, writeList);
    }

}
