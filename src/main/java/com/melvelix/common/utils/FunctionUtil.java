/*
 * Small stateless helpers for string checks, number formatting, version lookup, character width
 * conversion and mixed-size text.
 */
package com.melvelix.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

public class FunctionUtil {

	// 11 位手机号：1 开头，第二位 3-9
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** null、空白或 "null" 都算空 */
	public static boolean isEmpty(String str) {
		// The string is trimmed before both checks, so "  NULL " counts as empty.
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	/** 是否为 JSON 对象或数组 */
	public static boolean isJson(String jsonStr) {
		if (isEmpty(jsonStr)) {
			return false;
		}
		try {
			// Only the first value is parsed. A bare number such as "123" is rejected, and only
			// objects or arrays pass.
			Object value = new JSONTokener(jsonStr).nextValue();
			return value instanceof JSONObject || value instanceof JSONArray;
		} catch (Exception e) {
			return false;
		}
	}

	/** 是否为 11 位手机号 */
	public static boolean isMobileNumber(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/** 最多保留两位小数（四舍五入，去掉末尾的 0，不分组） */
	public static String formatDouble2f(double d) {
		// The US symbols fix the decimal separator to '.' whatever the device locale. An exact
		// binary value rounds as expected: 0.125 gives "0.13" and 3.0 gives "3".
		DecimalFormat df = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(d);
	}

	/** 当前安装的版本名（versionName），取不到时为 "" */
	public static String getCurrentVersion(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** 半角转全角 */
	public static String ToSBC(String input) {
		// The input must not be null.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > 32 && c[i] < 127) {
				// Adding 65248 moves printable ASCII 33 to 126 onto the fullwidth block, so 'A'
				// (65) becomes 65313. Space has no such offset and is mapped separately above.
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	/** first 后接 second，second 按 proportion 倍字号显示 */
	public static SpannableString relativeSizeSpannableString(String first, String second, float proportion) {
		SpannableString ss = new SpannableString(first + second);
		// The span starts where second begins: first "12" and second "km" size indices 2 to 4.
		ss.setSpan(new RelativeSizeSpan(proportion), first.length(), ss.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
}
