/*
 * Shows toasts and dialogs for any caller, keeping at most one wait dialog and one confirm dialog
 * in static fields. Each show method first closes the previous dialog of its kind. Each close
 * method both dismisses the dialog and clears the field, so callers may close repeatedly or when
 * nothing is open. Tip dialogs are not tracked and close through their own button.
 */
package com.melvelix.common.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.melvelix.common.dlg.SureDialog;

/**
 * 提示、等待框和确认框
 */
public class UIUtil {
	/**
	 * Shared by all screens; it is null when no wait dialog is open.
	 */
	private static ProgressDialog waitDlg;
	private static SureDialog sureDlg;

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showShortToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** 显示等待框，同一时间只有一个，用 {@link #dismissDlg()} 关闭 */
	public static void showWaitDialog(Context context) {
		dismissDlg();
		waitDlg = new ProgressDialog(context);
		waitDlg.setMessage("请稍候...");
		// A tap outside does not close it, but the back key still can, since the dialog stays
		// cancelable.
		waitDlg.setCanceledOnTouchOutside(false);
		waitDlg.show();
	}

	public static void dismissDlg() {
		if (waitDlg != null && waitDlg.isShowing()) {
			waitDlg.dismiss();
		}
		// Cleared even when the dialog was already gone, for example after it was closed with the
		// back key.
		waitDlg = null;
	}

	/** 确认框，取消按钮关闭对话框；用 {@link #hidenSureDlg()} 关闭 */
	public static void showSureDlg(Context context, String msg, View.OnClickListener okListener) {
		hidenSureDlg();
		sureDlg = new SureDialog(context, msg, okListener);
		sureDlg.show();
	}

	public static void showSureDlg(Context context, String msg, String okTxt, View.OnClickListener okListener,
			String cancelTxt, View.OnClickListener cancelListener) {
		hidenSureDlg();
		// okTxt and cancelTxt are applied only after show.
		sureDlg = new SureDialog(context, msg, okListener, cancelListener);
		sureDlg.show();
		sureDlg.setButtonTxt(okTxt, cancelTxt);
	}

	public static void hidenSureDlg() {
		if (sureDlg != null && sureDlg.isShowing()) {
			sureDlg.dismiss();
		}
		sureDlg = null;
	}

	/** 提示框，关闭时调用 dismissListener（可为 null） */
	public static void showTipDlg(Context context, String msg, DialogInterface.OnDismissListener dismissListener) {
		// 0 means no icon, as the overload below handles.
		showTipDlg(context, msg, 0, dismissListener);
	}

	/** 带图标的提示框，iconResId 为 0 时不显示图标 */
	public static void showTipDlg(Context context, String msg, int iconResId,
			DialogInterface.OnDismissListener dismissListener) {
		// The null button listener still closes the dialog on tap, which then fires
		// dismissListener.
		AlertDialog dlg = new AlertDialog.Builder(context)
				.setIcon(iconResId)
				.setTitle("提示")
				.setMessage(msg)
				.setPositiveButton("确定", null)
				.create();
		dlg.setOnDismissListener(dismissListener);
		dlg.show();
	}

	public static void hideSoftKeyboard(Context context, View view) {
		PhoneUtil.hideSoftKeyboard(context, view);
	}
}
