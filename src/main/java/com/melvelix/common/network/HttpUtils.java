/*
 * Performs blocking HTTP GET requests, using the headers and timeouts held by the instance, and
 * returns the status code and raw body in a small result object. The body is read fully into
 * memory and decoded as UTF-8 only when getDataString is called. As on any Android network call,
 * this must run off the main thread.
 */
package com.melvelix.common.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HTTP GET 客户端（HttpURLConnection）
 */
public class HttpUtils {
	private Map<String, String> headers;
	private int connectTimeout;
	private int readTimeout;

	/**
	 * @param headers        每个请求都带上的请求头，null 表示没有
	 * @param connectTimeout 连接超时（毫秒）
	 * @param readTimeout    读取超时（毫秒）
	 */
	public HttpUtils(Map<String, String> headers, int connectTimeout, int readTimeout) {
		this.headers = headers;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	/**
	 * 同步 GET 请求
	 *
	 * @param useCache 是否允许使用 HTTP 缓存
	 * @return 请求失败时 code 为 -1，data 为 null
	 */
	public HttpResponseData doHttpGet(String url, boolean useCache) {
		HttpResponseData rsp = new HttpResponseData();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setUseCaches(useCache);
			if (headers != null) {
				for (Map.Entry<String, String> h : headers.entrySet()) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			int code = conn.getResponseCode();
			// For status 400 and above, the body comes from the error stream, which may be null
			// when the server sent no body. In that case data stays null while code keeps the real
			// status, for example a 404 with an empty body.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			byte[] data = null;
			if (in != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				// Copies in 4 KB chunks until read reports the end of the stream.
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				in.close();
				data = out.toByteArray();
			}
			rsp.data = data;
			rsp.code = code;
		} catch (Exception e) {
			// Any failure, such as a malformed URL or a timeout, leaves data null and marks the
			// result with -1 instead of throwing.
			rsp.code = -1;
		} finally {
			if (conn != null) {
				// Runs on every path, so the connection is released even after an exception.
				conn.disconnect();
			}
		}
		return rsp;
	}

	public static class HttpResponseData {
		private int code;
		private byte[] data;

		/** HTTP 状态码，请求失败时为 -1 */
		public int getCode() {
			return code;
		}

		/** 响应内容（UTF-8），没有内容时为 null */
		public String getDataString() {
			return data == null ? null : new String(data, StandardCharsets.UTF_8);
		}
	}
}
