/*
 * Holds one game's listing details, filled from a full JSON listing, from a reduced nested JSON
 * response, or from a binary cache file on disk. WriteCache(List) serializes the fields into a
 * byte list in a fixed order, and ReadCache(OWRFile) reads them back in that same order, so
 * adding, removing or reordering a field means changing both methods together. ReadCache(int)
 * checks the cached file's age before reading it, and WriteCache saves the file under a name built
 * from gindex.
 */
package main.box.DownGame;

import android.graphics.Bitmap;
import android.util.Log;

import es7xa.rt.XVal;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import main.box.data.DRemberValue;
import main.disanfang.SPUtils;
import main.rbrs.OWRFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder.EncodedStrings;

public class DGameDataAll {
    public int buyTime;
    public int completeFlag;
    /**
     * Cache lifetime in milliseconds, compared against the file's age in ReadCache(int): 604800000
     * ms is 7 × 24 × 3600 × 1000, so seven days.
     */
    private final int CACHE_TIME = 604800000;
    public int entergame;
    public int gameFlowerCon;
    public String gameName;
    public int gindex;
    public int height;
    public String guid;
    public int isNew;
    public String minMsg;
    public String msg;
    public String picPath;
    public String picPathBig;
    public String[] bigPicList;
    public int price;
    public float score;
    public int scoreNum;
    public int size;
    public String status;
    public String updateTime;
    public String userName;
    public int userId;
    public int ver;
    public int width;
    public int wordNum;

    public DGameDataAll() {
        // Every constructor starts isNew at -1, so -1 remains whenever no value was read from JSON
        // or the cache.
        isNew = -1;
        imageShowed = false;
    }

    /**
     * A missing key or a wrong type throws inside the try, and the catch only logs it. Fields
     * assigned before the failing key keep their values, and all later ones stay at their
     * defaults: null strings, zero numbers and isNew -1.
     */
    public DGameDataAll(JSONObject json) {
        isNew = -1;
        imageShowed = false;

        try {
            new Random();
            width = json.getInt(EncodedStrings.resolveString42());
            height = json.getInt(EncodedStrings.getString01());
            userName = json.getString(EncodedStrings.getLiteral33());
            gameName = json.getString(EncodedStrings.getLiteral15());
            msg = json.getString(EncodedStrings.getConstant20());
            guid = json.getString(EncodedStrings.getString02());
            ver = json.getInt(EncodedStrings.decodeText25());
            picPathBig = json.getString(EncodedStrings.decryptString25()) + EncodedStrings.getString03();
            picPath = json.getString(EncodedStrings.decodedText09()) + EncodedStrings.getString04();
            gindex = json.getInt(EncodedStrings.getString05());
            userId = json.getInt(EncodedStrings.getString06());
            price = json.getInt(EncodedStrings.getDecryptedString143());
            // The timestamp arrives as an int count of seconds. It is widened to long before being
            // multiplied by 1000, so the millisecond value does not overflow int; for example,
            // 1,500,000,000 s becomes 1,500,000,000,000 ms.
            long timeMillis = Long.parseLong(json.getInt(EncodedStrings.getString07()) + "");
            updateTime = new SimpleDateFormat(EncodedStrings.decodeText40()).format(timeMillis * 1000L);
            minMsg = json.getString(EncodedStrings.getDecodedString252());
            status = json.getString(EncodedStrings.getString08());
            // The score is sent as an integer in tenths, so 45 becomes 4.5; dividing by 10.0 keeps
            // the fraction that integer division would drop.
            score = (float) (json.getInt(EncodedStrings.getString09()) / 10.0);
            scoreNum = json.getInt(EncodedStrings.getString10());
            entergame = json.getInt(EncodedStrings.getLiteral25());
            wordNum = json.getInt(EncodedStrings.getString11());
            size = json.getInt(EncodedStrings.getString12());
            isNew = json.getInt(EncodedStrings.decryptString06());
            JSONArray jsbigpics = json.getJSONArray(EncodedStrings.getString13());
            bigPicList = new String[jsbigpics.length()];

            for (int i = 0; i < jsbigpics.length(); i++) {
                bigPicList[i] = jsbigpics.getString(i) + EncodedStrings.getString14();
            }
            // A list whose only entry equals this fixed value is treated as having no pictures and
            // is replaced by an empty array.
            if (bigPicList.length == 1 && bigPicList[0].equals(EncodedStrings.getConstant18())) {
                bigPicList = new String[0];
            }
            completeFlag = json.getInt(EncodedStrings.getString15());
            buyTime = json.getInt(EncodedStrings.getString16());
            gameFlowerCon = json.getInt(EncodedStrings.getString17());
        } catch (Exception e) {
            Log.e(EncodedStrings.getString18(), e.toString());
        }
    }

    /**
     * Reads only the index, guid, name and version from an object nested two levels inside the
     * response, and sets the other strings to empty. bigPicList stays null, which WriteCache
     * writes as a count of 0. Integer.valueOf throws NumberFormatException when the index key is
     * absent, because optString then returns an empty string.
     */
    public DGameDataAll(JSONObject responseJson, boolean saveVersion) throws JSONException {
        isNew = -1;
        imageShowed = false;

        JSONObject data = responseJson.getJSONObject(EncodedStrings.decryptString402())
                .getJSONObject(EncodedStrings.decryptString38());
        gindex = Integer.valueOf(data.optString(EncodedStrings.getString19()));
        guid = data.optString(EncodedStrings.getString20());
        gameName = data.optString(EncodedStrings.getString21());
        ver = data.optInt(EncodedStrings.getString22());
        msg = "";
        picPath = "";
        userName = picPathBig = updateTime = minMsg = status = "";

        // When saveVersion is set, the version is also stored in shared preferences through
        // SPUtils under a fixed key.
        if (saveVersion) {
            SPUtils.put(XVal.context, EncodedStrings.getDecodedString232(), ver);
        }
    }

    public boolean imageShowed = false;

    public Bitmap UseBitmap() {
        return null;
    }

    private String getDirectoryPath(String path) {
        return DRemberValue.upPathBase + path;
    }

    /**
     * Returns true only when the cache file for this gindex exists, is no older than CACHE_TIME
     * and reads without an exception. this.gindex is assigned first, so it is set even when the
     * cache is missed.
     */
    public Boolean ReadCache(int gindex) {
        this.gindex = gindex;
        Boolean exists = false;
        String filePath = getDirectoryPath(EncodedStrings.getString23()) + gindex + EncodedStrings.getString24();
        File file = new File(filePath);

        if (!file.exists()) {
            exists = false;
        } else {
            long fileLastModified = file.lastModified();
            Date now = new Date();
            long elapsedTime = now.getTime() - fileLastModified;
            // A file modified eight days ago gives an elapsed time above 604800000 and is ignored,
            // while a file from six days ago is read.
            if (elapsedTime > CACHE_TIME) {
                exists = false;
            } else {
                try {
                    OWRFile fileRead = new OWRFile(filePath, false);
                    // A failed read returns false, but any fields read before the failure stay
                    // overwritten on this object.
                    ReadCache(fileRead);
                    fileRead.close_read();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                exists = true;
            }
        }
        return exists;
    }

    /**
     * Reads fields in exactly the order WriteCache(List) writes them. The picture list comes back
     * as a count followed by that many strings, and the score is parsed from its text form through
     * Float.valueOf.
     */
    public void ReadCache(OWRFile file) {
        width = file.read_int32();
        height = file.read_int32();
        userName = file.read_string();
        gameName = file.read_string();
        msg = file.read_string();
        guid = file.read_string();
        ver = file.read_int32();
        picPathBig = file.read_string();
        picPath = file.read_string();
        gindex = file.read_int32();
        userId = file.read_int32();
        price = file.read_int32();
        updateTime = file.read_string();
        minMsg = file.read_string();
        status = file.read_string();
        score = Float.valueOf(file.read_string());
        scoreNum = file.read_int32();
        entergame = file.read_int32();
        wordNum = file.read_int32();
        size = file.read_int32();
        isNew = file.read_int32();
        int bigPicCount = file.read_int32();
        bigPicList = new String[bigPicCount];
        for (int bi = 0; bi < bigPicCount; bi++) {
            bigPicList[bi] = file.read_string();
        }
        completeFlag = file.read_int32();
        buyTime = file.read_int32();
        gameFlowerCon = file.read_int32();
    }

    /**
     * Creates the cache directory with mkdir, which makes only the last directory level, then
     * builds all the bytes in memory before passing them to OWRFile.writeFile.
     */
    public void WriteCache() {
        String filePath = getDirectoryPath(EncodedStrings.getString25()) + gindex + EncodedStrings.getString26();

        String dirPath = getDirectoryPath(EncodedStrings.getString27());
        File imagePathDirectory = new File(dirPath);
        if (!imagePathDirectory.exists()) {
            imagePathDirectory.mkdir();
        }

        List<Byte> bytesList = new ArrayList<Byte>();
        WriteCache(bytesList);
        OWRFile.writeFile(filePath, bytesList);
    }

    public void WriteCache(List<Byte> bytesList) {
        OWRFile.writeInt(width, bytesList);
        OWRFile.writeInt(height, bytesList);
        OWRFile.writeString(userName, bytesList);
        OWRFile.writeString(gameName, bytesList);
        OWRFile.writeString(msg, bytesList);
        OWRFile.writeString(guid, bytesList);
        OWRFile.writeInt(ver, bytesList);
        OWRFile.writeString(picPathBig, bytesList);
        OWRFile.writeString(picPath, bytesList);
        OWRFile.writeInt(gindex, bytesList);
        OWRFile.writeInt(userId, bytesList);
        OWRFile.writeInt(price, bytesList);
        OWRFile.writeString(updateTime, bytesList);
        OWRFile.writeString(minMsg, bytesList);
        OWRFile.writeString(status, bytesList);
        // The score is stored as text, so 4.5f becomes "4.5", which matches the Float.valueOf
        // parse in ReadCache.
        OWRFile.writeString(score + "", bytesList);
        OWRFile.writeInt(scoreNum, bytesList);
        OWRFile.writeInt(entergame, bytesList);
        OWRFile.writeInt(wordNum, bytesList);
        OWRFile.writeInt(size, bytesList);
        OWRFile.writeInt(isNew, bytesList);
        // The picture list is length-prefixed so the reader knows how many strings follow. An
        // empty or missing list writes a count of 0 and no strings.
        int bigPicCount = bigPicList == null ? 0 : bigPicList.length;
        OWRFile.writeInt(bigPicCount, bytesList);
        for (int bi = 0; bi < bigPicCount; bi++) {
            OWRFile.writeString(bigPicList[bi], bytesList);
        }
        OWRFile.writeInt(completeFlag, bytesList);
        OWRFile.writeInt(buyTime, bytesList);
        OWRFile.writeInt(gameFlowerCon, bytesList);
    }
}
