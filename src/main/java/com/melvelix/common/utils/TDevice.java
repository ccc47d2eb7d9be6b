/*
 * Reads the screen width, the device model and telephony identifiers, turning missing values and
 * permission errors into "".
 */
package com.melvelix.common.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备信息；取不到（没有 SIM 卡或没有权限）时为 ""
 */
public class TDevice {

	public static float getScreenWidth(Context context) {
		// Returns the pixel width in the current orientation, as a float.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static String getImsi(Context context) {
		try {
			// A missing permission raises SecurityException, which is caught here. A null result,
			// for example with no SIM, goes through noNull.
			return noNull(getTelephony(context).getSubscriberId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getImei(Context context) {
		try {
			return noNull(getTelephony(context).getDeviceId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getSimSerialNumber(Context context) {
		try {
			return noNull(getTelephony(context).getSimSerialNumber());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getModel() {
		return Build.MODEL;
	}

	private static TelephonyManager getTelephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String noNull(String s) {
		return s == null ? "" : s;
	}
}
