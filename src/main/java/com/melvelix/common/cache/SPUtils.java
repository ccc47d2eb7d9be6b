/*
 * Stores and reads string values in the app's default SharedPreferences, fetched fresh on each
 * call from the given Context. Writes use apply(), so later reads see them at once while the disk
 * write finishes in the background.
 */
package com.melvelix.common.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用 SharedPreferences 中的字符串存取
 */
public class SPUtils {

	private static SharedPreferences getSp(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** 取值，未保存过时返回 "" */
	public static String getString(Context context, String key) {
		return getSp(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).apply();
	}

	public static void removeKey(Context context, String key) {
		getSp(context).edit().remove(key).apply();
	}
}
