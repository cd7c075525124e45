/*
 * Sends a string body over HTTP and returns the response text. post opens the connection, applies
 * the shared timeouts and headers through setHttpCommonParams, sets the method, connects and
 * writes the data. On a 200 response it reads the body; any other status or a caught exception
 * gives null.
 */
package main.disanfang;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import app.strings.StringTable;

public class HttpUtil {

	public static String post(String urlBase, String data) {
		URL url;
		HttpURLConnection urlConnection = null;
		StringBuffer str = new StringBuffer();
		try {
			url = new URL(urlBase);
			urlConnection = (HttpURLConnection) url.openConnection();
			// These settings, including setDoOutput, must be applied before connect(), because
			// HttpURLConnection rejects them once connected.
			setHttpCommonParams(urlConnection);
			urlConnection.setRequestMethod(StringTable.requestMethod());
			urlConnection.connect();
			BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), StringTable.getCharsetName()));
			bufferedWriter.write(data);
			bufferedWriter.flush();
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
				String line = null;
				// Lines are joined with their line breaks dropped. The reader uses the platform
				// default charset, not the one used for the request.
				while ((line = bufferedReader.readLine()) != null) {
					str.append(line);
				}
				return str.toString();
			} else {
				Log.i(StringTable.responseLogTag(), StringTable.getResponseCodePrefix() + urlConnection.getResponseCode());
			}
		} catch (MalformedURLException e) {
			Log.e(StringTable.malformedUrlLogTag(), StringTable.malformedUrlLogMessage());
		} catch (ProtocolException e) {
			Log.e(StringTable.protocolErrorLogTag(), StringTable.protocolErrorLogMessage());
		} catch (IOException e) {
			Log.e(StringTable.ioErrorLogTag(), StringTable.ioErrorLogMessage());
		} finally {
			if (urlConnection != null) {
				// The finally block disconnects on both the success and the failure paths.
				urlConnection.disconnect();
			}
		}
		return null;
	}

	private static void setHttpCommonParams(HttpURLConnection urlConnection) {
		// The read timeout is 15000 ms and the connect timeout is 30000 ms.
		urlConnection.setReadTimeout(15000);
		urlConnection.setConnectTimeout(30000);
		urlConnection.setDoInput(true);
		urlConnection.setDoOutput(true);
		urlConnection.setUseCaches(false);
		urlConnection.setRequestProperty(StringTable.firstHeaderName(), StringTable.firstHeaderValue());
		urlConnection.setRequestProperty(StringTable.secondHeaderName(), StringTable.secondHeaderValue());
		urlConnection.setRequestProperty(StringTable.thirdHeaderName(), StringTable.thirdHeaderValue());
	}

}
