/*
 * Opens one of two share dialogs from an activity and hands it the share text, link and image
 * through a Bundle keyed by ShareConstant names. Both methods return early when the activity is
 * null or finishing, and use the default text when the share text is empty. They then create the
 * dialog, fill it with the Bundle and show it, in that order.
 */
package com.melvelix.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.melvelix.common.utils.FunctionUtil;
import com.pridatra.tbus.R;

public class ShareManager {

	public static void shareWXInfo(Activity activity,String linkUrl,
			String shareTitle,String shareTxt, String imgUrl, boolean isShowCancleBtn) {
		// A dialog shown on a finishing activity can fail on Android, so nothing is shown in that
		// case.
		if(activity==null||activity.isFinishing()){
			return;
		}
		if(FunctionUtil.isEmpty(shareTxt)){
			shareTxt = ShareConstant.FC_SHARE_DEFAULT_INFO;
		}
		
		Bundle b = new Bundle();
		b.putString(ShareConstant.SHARE_TITLE, shareTitle);
		b.putString(ShareConstant.SHARE_CONTENT, shareTxt);
		b.putString(ShareConstant.SHARE_LINKURL, linkUrl);
		b.putString(ShareConstant.SHARE_IMGURL, imgUrl);
		b.putBoolean(ShareConstant.SHARE_SHOW_CANCEL_BTN, isShowCancleBtn);
		ZTWxShareDialog shareDlg = new ZTWxShareDialog(activity,R.style.commonDialog);
		// The data is set before show() so the dialog has its Bundle when it appears.
		shareDlg.setData(b);
		shareDlg.show();
	}
	
	/**
	 * 显示区域分享对话框
	 * 
	 * @param activity
	 * @param linkUrl 分享网页链接地址
	 * @param shareTxt 分享内容，为空时使用默认内容
	 * @param imgUrl
	 *            分享平台缩略图地址
	 * @param listener
	 *            对话框关闭监听
	 */
	public static void shareInfo(Activity activity,
			String linkUrl,String shareTxt, String imgUrl,
			DialogInterface.OnDismissListener listener) {

		if(activity==null||activity.isFinishing()){
			return;
		}
		// 分享内容
		if (FunctionUtil.isEmpty(shareTxt)) {
			shareTxt = ShareConstant.FC_SHARE_DEFAULT_INFO;
		}
		// The link is appended right after the text with no separator, e.g. "Hi " and "abc" give
		// "Hi abc", and that one string fills both title and content.
		String text = shareTxt + linkUrl;
		 
		Bundle b = new Bundle();
		b.putString(ShareConstant.SHARE_TITLE, text);
		b.putString(ShareConstant.SHARE_CONTENT, text);
		b.putString(ShareConstant.SHARE_LINKURL, linkUrl);
		b.putString(ShareConstant.SHARE_IMGURL, imgUrl);
		SocialShareDialog shareDlg = new SocialShareDialog(activity,R.style.commonDialog);
		shareDlg.setData(b);
		// A null listener is passed through as given.
		shareDlg.setOnDismissListener(listener);
		shareDlg.show();
	}
	
	
}
