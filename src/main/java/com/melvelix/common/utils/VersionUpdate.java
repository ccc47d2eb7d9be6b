/*
 * Compares a remotely configured latest version name with the installed one. When the remote
 * version is newer, it offers to open the download URL through an ACTION_VIEW intent.
 */
package com.melvelix.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 版本检查：友盟在线参数 new_version（最新版本名）和 download_url（安装包地址），
 * 未配置时视为已是最新版本
 */
public class VersionUpdate {

	/** 启动时检查，已是最新版本时不提示 */
	public static void checkUpdate(Activity aty) {
		check(aty, false);
	}

	/** 设置里手动检查，已是最新版本时提示 */
	public static void checkUpdate2(Activity aty) {
		check(aty, true);
	}

	private static void check(final Activity aty, boolean tipLatest) {
		String newVersion = UMengTools.getConfigParam(aty, "new_version");
		final String url = UMengTools.getConfigParam(aty, "download_url");
		// Both parameters must be set and the remote version must be strictly greater. An equal or
		// older version falls through to the toast branch.
		if (!FunctionUtil.isEmpty(newVersion) && !FunctionUtil.isEmpty(url)
				&& compareVersion(newVersion, FunctionUtil.getCurrentVersion(aty)) > 0) {
			UIUtil.showSureDlg(aty, "发现新版本 " + newVersion + "，是否下载更新？", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closes the tracked confirm dialog before leaving the screen.
					UIUtil.hidenSureDlg();
					aty.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			});
		} else if (tipLatest) {
			UIUtil.showShortToast(aty, "当前已是最新版本");
		}
	}

	// 按 '.' 分段逐段比较开头的数字，缺的段或没有数字的段当 0
	private static int compareVersion(String v1, String v2) {
		// For example, "1.10" against "1.9" gives 1 because 10 is greater than 9, and "2.0"
		// against "2" gives 0.
		String[] a = v1.trim().split("\\.");
		String[] b = v2.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = i < a.length ? leadingNumber(a[i]) : 0;
			long y = i < b.length ? leadingNumber(b[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	private static long leadingNumber(String part) {
		long n = 0;
		// "12b" gives 12 and "beta" gives 0.
		for (int i = 0; i < part.length() && part.charAt(i) >= '0' && part.charAt(i) <= '9'; i++) {
			n = n * 10 + (part.charAt(i) - '0');
		}
		return n;
	}
}
