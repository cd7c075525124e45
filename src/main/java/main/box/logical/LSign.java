/*
 * Computes an uppercase hex digest signature from a list of entries plus two extra strings.
 * GetSign sorts the entries, keeps those that isCheckSign accepts, and joins each with a suffix.
 * It appends str, a middle text and str2, then hashes the whole string through getFileMD5.
 */
package main.box.logical;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.strings.StringTable;

public class LSign {

    public static String GetSign(List list, String str, String str2) {
        try {
            // Sorting changes the caller's list in place, and every element must be a String.
            // Otherwise the sort or the cast throws, and the catch returns an empty string.
            Collections.sort(list);
            Iterator it = list.iterator();
            String joined = "";
            while (it.hasNext()) {
                String entry = (String) it.next();
                if (isCheckSign(entry)) {
                    joined = new StringBuilder(String.valueOf(joined)).append(entry).append(StringTable.signEntrySuffix()).toString();
                }
            }
            // If getFileMD5 returns null, toUpperCase throws, so a digest failure also comes back
            // as an empty string.
            return getFileMD5(new StringBuilder(String.valueOf(joined)).append(str).append(StringTable.signMiddleText()).append(str2).toString()).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // A null input yields an empty string; a digest failure yields null
    public static String getFileMD5(String str) {
        byte[] bytes;
        try {
            bytes = str.getBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        if (bytes == null) {
            return null;
        }
        try {
            int i;
            int b;
            StringBuffer stringBuffer = new StringBuffer("");
            MessageDigest instance = MessageDigest.getInstance(StringTable.digestAlgorithm());
            instance.update(bytes, 0, bytes.length);
            byte[] digest = instance.digest();
            // Each signed byte is shifted into 0..255, so -1 becomes 255 and prints "ff". Values
            // below 16 get the padding text first; for example, 10 prints the padding followed by
            // "a".
            for (i = 0; i < digest.length; i++) {
                b = digest[i];
                if (b < 0) {
                    b += 256;
                }
                if (b < 16) {
                    stringBuffer.append(StringTable.hexPadding());
                }
                stringBuffer.append(Integer.toHexString(b));
            }
            return stringBuffer.toString();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    public static boolean isCheckSign(String str) {
        try {
            String[] split = str.split(StringTable.getSplitRegex());
            // An entry passes only when splitting gives a non-empty first and second part. An
            // empty split array makes split[0] throw, and the catch returns false.
            return (split.length != 1) && (!split[0].equals("")) && (!split[1].equals(""));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
