/*
 * Builds a full-width share dialog whose content comes from a Bundle given to the constructor or
 * to setData, which must be set before the dialog is first shown because onCreate reads it.
 * onCreate copies the bundle values into fields, fills in a default link, sizes the window, wires
 * the buttons and decides whether a title text or a decoded title image is shown. Each share
 * button goes through onClick to a handler that dismisses the dialog and then hands the stored
 * content, link, title and image to ShareWeixin or to a system intent.
 */
package com.melvelix.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melvelix.common.utils.Base64Util;
import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.UIUtil;
import com.pridatra.tbus.R;

/**
 * 集成社会化分享，包含微信分享等
 */
public class SocialShareDialog extends Dialog implements View.OnClickListener {
	private Button btnCancle;
	private Button btnShareTitle;
	private ImageView ivShareTitle;
	private FrameLayout flShareTitle;
	private Context mContext;
	/**
	 * Only read by onTouchEvent, where a down event with y above this value dismisses the dialog.
	 */
	private int heigt = 0;// 对话框高度
	private String mTitleImg;
	private String mTitleTxt;
	private String mtitle;
	Bitmap shareTitleBitmap=null;
	private String mContent;
	private String mImageUrl;
	private String mLinkUrl;
	/**
	 * Passed unchanged to both ShareWeixin calls alongside mImageUrl.
	 */
	private String imagebase64;// 图片base64字符串格式
	/**
	 * Defaults to true when the bundle lacks the key, and controls both the cancel button's
	 * visibility and whether touching outside cancels the dialog.
	 */
	private boolean btnCanleDisplay;
	private Bundle bundle;

	public SocialShareDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public SocialShareDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;

	}

	public SocialShareDialog(Context context, Bundle bundle) {
		super(context);
		this.mContext = context;
		this.bundle = bundle;
	}

	public SocialShareDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	public void setData(Bundle bundle) {
		this.bundle = bundle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_socialshare);
		// Must run before the default-link check, so that a missing or empty "linkurl" is
		// replaced; the SMS and system-share handlers append mLinkUrl to the text.
		initVariable();
		if (FunctionUtil.isEmpty(mLinkUrl))
			mLinkUrl = "http://raiyi.cn/rrwNJi";
		btnCancle = (Button) findViewById(R.id.button1);
		btnShareTitle= (Button) findViewById(R.id.bt_share_top);
		flShareTitle= (FrameLayout) findViewById(R.id.fl_top_container);
		ivShareTitle= (ImageView) findViewById(R.id.iv_share_top);
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		
		// Stretching the width to MATCH_PARENT after zeroing the decor padding lets the dialog
		// span the screen edge to edge.
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		this.getWindow().setAttributes(p); // 设置生效
		this.setCanceledOnTouchOutside(btnCanleDisplay);
		setListener();

		btnCancle.setVisibility(btnCanleDisplay ? View.VISIBLE : View.GONE); // 显示取消
		// 增加是否显示标题
	if(!FunctionUtil.isEmpty(mTitleTxt)){//显示分享文字
		flShareTitle.setVisibility(View.VISIBLE);
    	btnShareTitle.setVisibility(View.VISIBLE);
    	btnShareTitle.setText(mTitleTxt);
	}
	else {
		flShareTitle.setVisibility(View.GONE);
		ivShareTitle.setVisibility(View.GONE);
		if (!FunctionUtil.isEmpty(mTitleImg)) {
			// 分享标题图片处理
			if (!FunctionUtil.isEmpty(mTitleImg)&&mTitleImg.length()>20) {
				try {
					byte[] data=Base64Util.decode(mTitleImg);
					shareTitleBitmap=BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (Exception e) {
					
				}
			}
			if(shareTitleBitmap!=null){
				flShareTitle.setVisibility(View.VISIBLE);
				ivShareTitle.setVisibility(View.VISIBLE);
				ivShareTitle.setImageBitmap(shareTitleBitmap);
			}
		}
	  }
	}

	private void setListener() {
		this.btnCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		// 分享按钮事件注册
		findViewById(R.id.fl_wechat).setOnClickListener(SocialShareDialog.this);
		findViewById(R.id.fl_moment).setOnClickListener(SocialShareDialog.this);
		findViewById(R.id.fl_sms).setOnClickListener(SocialShareDialog.this);
		findViewById(R.id.fl_other).setOnClickListener(SocialShareDialog.this);
		// When ShareWeixin reports the app missing, the lay_wxshare container is hidden; the
		// listeners set above stay registered.
		if (!ShareWeixin.checkIfWXExists(mContext)) {
			findViewById(R.id.lay_wxshare).setVisibility(View.GONE);
		}

	}

	private void initVariable() {
		// getString returns null for any absent key; only the cancel flag has an explicit default.
		mContent = bundle.getString("content");
		mImageUrl = bundle.getString("imageurl");
		mLinkUrl = bundle.getString("linkurl");
		imagebase64 = bundle.getString("imagebase64");
		mTitleImg=bundle.getString("sharetitleimg");
		mTitleTxt=bundle.getString("sharetitletxt");
		mtitle = bundle.getString("sharetitle");
		btnCanleDisplay = bundle.getBoolean("shareShowCancleBtn", true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (y < heigt) {
				dismiss();
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 点击微信按钮回调
	 * 
	 * @param v
	 */
	public void onWechatClick(View v) {
		// Dismissing first means the dialog closes even when the install check fails and only a
		// toast is shown.
		dismiss();
		boolean checkWXFlag = ShareWeixin.checkIfWXExists(mContext);
		if (!checkWXFlag) {
			UIUtil.showShortToast(mContext, "微信尚未安装");
		} else {
			ShareWeixin
					.shareWeixinTalk(mContext, mImageUrl, imagebase64, mLinkUrl,
							mtitle, mContent);
		}
	}

	/**
	 * 点击朋友圈按钮回调
	 * 
	 * @param v
	 */
	public void onFriendClick(View v) {
		dismiss();
		String txt = mContent;
		// Empty content falls back to the title as the text sent with the share.
		if (FunctionUtil.isEmpty(txt)) {
			txt = mtitle;
		}
		ShareWeixin
				.shareWeixinFriendCircle(mContext, mImageUrl, imagebase64, mLinkUrl,
						mtitle, txt);
	}

	/**
	 * 点击短信按钮回调
	 * 
	 * @param v
	 */
	public void onSmsClick(View v) {
		dismiss();
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);

		// The link is appended only when the content does not already contain it, with no
		// separator: content "Try it" and link "L" give "Try itL".
		intent.putExtra(
				"sms_body",
				mContent.contains(mLinkUrl) ? mContent : mContent + mLinkUrl);
		mContext.startActivity(intent);
	}

	/**
	 * 点击其他按钮回调,调用系统分享功能
	 * 
	 * @param v
	 */
	public void onOtherClick(View v) {
		dismiss();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(
				Intent.EXTRA_TEXT,
				mContent.contains(mLinkUrl) ? mContent : mContent + mLinkUrl);
		// The title travels as the subject, while the chooser lets the user pick any app that
		// handles text/plain.
		intent.putExtra(Intent.EXTRA_SUBJECT, mtitle);
		intent.setType("text/plain");
		Intent chooser = Intent.createChooser(intent, "分享");
		mContext.startActivity(chooser);
	}

	@Override
	public void onClick(View v) {
		// Ids other than the four share buttons fall through and do nothing.
		int id = v.getId();
		if (id == R.id.fl_wechat) {
			onWechatClick(v);
		} else if (id == R.id.fl_moment) {
			onFriendClick(v);
		} else if (id == R.id.fl_sms) {
			onSmsClick(v);
		} else if (id == R.id.fl_other) {
			onOtherClick(v);
		}

	}
	 
}
