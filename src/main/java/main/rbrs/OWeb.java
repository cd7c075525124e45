package main.rbrs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import app.strings.codec.EncodedStrings;

public class OWeb {
	/**
	 * 读取写定URL里的数据（String）
	 * 
	 * @param url
	 *            网络地址
	 */
	public static String GetUrl(String url) {
		// Any failure, including a bad URL or charset, yields null rather than a partial result.
		String sResult = null;
		InputStream is = null;
		try {
			URL u = new URL(url);
			is = u.openStream();
			BufferedReader br = new BufferedReader(
					new InputStreamReader(is, EncodedStrings.getCharsetName()));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null)
				sb.append(line + EncodedStrings.getLookupString35());

			is.close();
			sResult = sb.toString();
		} catch (Exception ex) {

		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return sResult;
	}

	/**
	 * 始终返回空字符串
	 */
	public static String GetUrl(String url, int len) {
		return "";

	}

	/**
	 * 始终返回0
	 */
	public static int GetUrlFileLength(String url) {
		 return 0;
	}

	/**
	 * 读取写定URL里的数据
	 * 
	 * @param url
	 *            网络地址
	 */
	public static byte[] DownFile(String url) {

		// The buffer is sized from Content-Length; -1 (unknown, as with chunked transfer) reads
		// to the end of the stream, and 0 returns null.
		byte[] bt = null;
		InputStream is = null;

		try {
			URL u = new URL(url);
			URLConnection c = u.openConnection();
			c.connect();
			is = c.getInputStream();
			ByteArrayOutputStream unknown = c.getContentLength() < 0 ? new ByteArrayOutputStream() : null;
			bt = new byte[unknown != null ? 0 : c.getContentLength()];

			if (is != null && (bt.length > 0 || unknown != null)) {

				byte[] tempBuffer = new byte[1024];
				int numRead = 0;
				int pos = 0;

				while ((numRead = is.read(tempBuffer)) != -1) {

					// A body longer than the declared length overflows bt and the download fails.
					if (unknown != null)
						unknown.write(tempBuffer, 0, numRead);
					else
						System.arraycopy(tempBuffer, 0, bt, pos, numRead);
					pos += numRead;

				}
				is.close();
				if (unknown != null)
					bt = unknown.toByteArray();
			} else {
				bt = null;
			}

		} catch (Exception ex) {
			// A dropped connection or an overlong body fails the download.
			bt = null;
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException ex) {

			}
		}

		return bt;

	}

	public static Bitmap GetBitmapFromURL(String imageURL) {
		Bitmap map = null;
		try {
			// A null result means the read failed or the data was not a decodable image.
			InputStream in = new java.net.URL(imageURL).openStream();
			map = BitmapFactory.decodeStream(in);
			in.close();

		} catch (IOException e) {

		}
		return map;

	}
}
