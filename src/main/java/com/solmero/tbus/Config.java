/*
 * Static global state shared across the app. It holds the app context and the logged-in user,
 * stored as JSON in SharedPreferences under "user". It builds server URLs and keeps a timestamped
 * cache, where each data key is paired with a key holding its save time in milliseconds.
 * APP_CONTEXT must be set before the URL and cache methods are called.
 */
package com.solmero.tbus;

import android.content.Context;

import com.melvelix.common.cache.SPUtils;
import com.melvelix.common.utils.FunctionUtil;
import com.solmero.tbus.api.ApiHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 全局配置：应用上下文、登录用户、服务器地址、带时间戳的缓存
 */
public class Config {

	public static Context APP_CONTEXT;

	/** 当前登录用户（登录接口返回的 data），未登录为 null */
	public static JSONObject User;

	/**
	 * 启动时读取保存的登录用户
	 */
	public static void LoadUser(Context context) {
		String json = SPUtils.getString(context, "user");
		try {
			// An empty stored value and one that is not valid JSON both leave no user.
			User = FunctionUtil.isEmpty(json) ? null : new JSONObject(json);
		} catch (JSONException e) {
			User = null;
		}
	}

	public static void SaveUser(Context context, JSONObject user) {
		User = user;
		// user must not be null, since its toString() is stored.
		SPUtils.putString(context, "user", user.toString());
	}

	public static void ExitUser(Context context) {
		User = null;
		SPUtils.removeKey(context, "user");
		ApiHelper.ClearUserDta();
	}

	/**
	 * 服务器地址：系统属性 tbus.server.url，否则 assets/config.properties 的 server_url
	 */
	public static String getServerUrl(String version, String action) {
		// The system property wins. When it is absent, the assets file is opened and read again on
		// every call.
		String base = System.getProperty("tbus.server.url");
		if (FunctionUtil.isEmpty(base)) {
			Properties p = new Properties();
			try (InputStream in = APP_CONTEXT.getAssets().open("config.properties")) {
				p.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("assets/config.properties", e);
			}
			base = p.getProperty("server_url");
		}
		// Concatenated with no separator added between base and version; for example base B,
		// version v1 and action login give Bv1/login.
		return base + version + "/" + action;
	}

	/**
	 * format 中的两个 %s 依次填 casId、accessToken
	 */
	public static String getServerUrlWithUser(String version, String format) {
		return getServerUrl(version, String.format(format, ApiHelper.GetCasId(), ApiHelper.GetAccessToken()));
	}

	/**
	 * 保存缓存数据及保存时间
	 */
	public static void SetCacheData(String tsKey, String dataKey, String data) {
		SPUtils.putString(APP_CONTEXT, dataKey, data);
		SPUtils.putString(APP_CONTEXT, tsKey, "" + System.currentTimeMillis());
	}

	public static String GetCacheData(String dataKey) {
		return SPUtils.getString(APP_CONTEXT, dataKey);
	}

	/**
	 * 缓存数据存在且保存未超过 hours 小时
	 */
	public static boolean IsCacheDataAvailable(int hours, String tsKey, String dataKey) {
		String ts = SPUtils.getString(APP_CONTEXT, tsKey);
		if (FunctionUtil.isEmpty(ts) || FunctionUtil.isEmpty(SPUtils.getString(APP_CONTEXT, dataKey))) {
			return false;
		}
		// The timestamp's age is compared with hours times 3,600,000 ms, so 2 hours accepts ages
		// below 7,200,000. The L suffix makes the product long, so a large hours value does not
		// overflow int.
		return System.currentTimeMillis() - Long.parseLong(ts) < hours * 3600000L;
	}
}
