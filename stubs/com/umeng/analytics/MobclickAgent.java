// Stand-in for UMeng analytics' MobclickAgent: sends nothing. Online config values are "" unless a test sets
// one, so the callers' own defaults apply.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final Map<String, String> configParams = new HashMap<>();

    public static void setConfigParamForTest(String key, String value) {
        configParams.put(key, value);
    }

    public static String getConfigParams(Context context, String key) {
        String value = configParams.get(key);
        return value == null ? "" : value;
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAutoLocation(boolean autoLocation) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
