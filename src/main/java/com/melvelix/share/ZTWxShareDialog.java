/*
 * Presents a share dialog with a cancel button and two share targets, configured like
 * SocialShareDialog from a Bundle that must be supplied through the constructor or setData before
 * the dialog is shown. onCreate reads the bundle, defaults an empty link, sizes the window to full
 * width and wires the buttons. Each share click is routed by onClick, dismisses the dialog and,
 * when ShareWeixin finds the app, forwards the stored title, content, link and image URL to it.
 */
package com.melvelix.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.UIUtil;
import com.pridatra.tbus.R;

/**
 * 集成社会化分享，包含微信分享等
 */
public class ZTWxShareDialog extends Dialog implements View.OnClickListener {
	private Button btnCancle;

	private Context mContext;
	private int heigt = 0;// 对话框高度

	private String mtitle;
	private String mContent;
	private String mImageUrl;
	private String mLinkUrl;

	private boolean btnCanleDisplay;
	private Bundle bundle;

	public ZTWxShareDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public ZTWxShareDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;

	}

	public ZTWxShareDialog(Context context, Bundle bundle) {
		super(context);
		this.mContext = context;
		this.bundle = bundle;
	}

	public ZTWxShareDialog(Context context, boolean cancelable,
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
		this.setContentView(R.layout.zt_dialog_share);
		initVariable();
		// A missing or empty "linkurl" falls back to a fixed default, so the share calls always
		// receive a link.
		if (FunctionUtil.isEmpty(mLinkUrl))
			mLinkUrl = "http://raiyi.cn/rrwNJi";
		btnCancle = (Button) findViewById(R.id.btn_share_cancel);

		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		this.getWindow().setAttributes(p); // 设置生效
		// Outside-touch cancelling follows the same flag as the cancel button, so hiding the
		// button also stops an outside tap from cancelling.
		this.setCanceledOnTouchOutside(btnCanleDisplay);
		setListener();

		btnCancle.setVisibility(btnCanleDisplay ? View.VISIBLE : View.GONE); // 显示取消

	}

	private void setListener() {
		this.btnCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		// 微信按钮事件注册
		findViewById(R.id.rlt_share_pengyou).setOnClickListener(ZTWxShareDialog.this);
	    findViewById(R.id.rlt_share_weixin).setOnClickListener(ZTWxShareDialog.this);
		
	}

	private void initVariable() {
		mContent = bundle.getString("content");
		mImageUrl = bundle.getString("imageurl");
		mLinkUrl = bundle.getString("linkurl");
		mtitle = bundle.getString("sharetitle");
		// No image string is read, so both share calls pass null where SocialShareDialog passes
		// its Base64 image.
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
		dismiss();
		boolean checkWXFlag = ShareWeixin.checkIfWXExists(mContext);
		if (!checkWXFlag) {
			UIUtil.showShortToast(mContext, "微信尚未安装");
		} else {
			ShareWeixin
					.shareWeixinTalk(mContext, mImageUrl, null, mLinkUrl,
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
		// This handler checks for the app itself, because setListener here hides nothing when the
		// app is absent.
		boolean checkWXFlag = ShareWeixin.checkIfWXExists(mContext);
		if (!checkWXFlag) {
			UIUtil.showShortToast(mContext, "微信尚未安装");
		} else {
			String txt = mContent;
			// With empty content, the title is reused as the text.
			if (FunctionUtil.isEmpty(txt)) {
				txt = mtitle;
			}
			ShareWeixin
					.shareWeixinFriendCircle(mContext, mImageUrl, null, mLinkUrl,
							mtitle, txt);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rlt_share_weixin) {
			onWechatClick(v);
		} else if (id == R.id.rlt_share_pengyou) {
			onFriendClick(v);
		}

	}
	 
}
