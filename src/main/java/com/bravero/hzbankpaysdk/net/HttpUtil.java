/*
 * Posts text to the bank payment service and returns the reply body, or an error JSON when the
 * call fails.
 */
package com.bravero.hzbankpaysdk.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与银行支付服务通讯
 */
public class HttpUtil {

	/**
	 * POST 请求，返回应答文本；失败时返回含 errorCode1 的JSON
	 */
	public static String postClint1(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading may each take up to 15 seconds before the call fails.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/plain;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			// Any status other than 200 returns {"errorCode1": status, "errorMessage": ...}; e.g.
			// a 500 gives errorCode1 "500".
			if (code != 200) {
				return error(String.valueOf(code), "服务器响应错误");
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			in.close();
			return bos.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// Every exception, including a null body, a bad URL or a timeout, ends here with
			// errorCode1 "-1".
			return error("-1", "网络连接失败");
		} finally {
			// The connection is released on every path, success or error.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String error(String code, String message) {
		JSONObject json = new JSONObject();
		try {
			json.put("errorCode1", code);
			json.put("errorMessage", message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
