// Stand-in for afinal's FinalHttp: synchronous GET and POST over HttpURLConnection.
package net.tsz.afinal;

import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {

	private int timeout = 10000;

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	/** GETs url with the params as its query; the body whatever the status, null on an I/O failure. */
	public Object getSync(String url, AjaxParams params) {
		try {
			return read(open(params == null ? url : url + "?" + params.getParamString()));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** POSTs the params as a form, or multipart when they hold a file; answers as getSync. */
	public Object postSync(String url, AjaxParams params) {
		try {
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("POST");
			params.writeTo(conn);
			return read(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		return conn;
	}

	private String read(HttpURLConnection conn) throws IOException {
		try {
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in == null)
				return "";
			try {
				return new String(in.readAllBytes(), "UTF-8");
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
