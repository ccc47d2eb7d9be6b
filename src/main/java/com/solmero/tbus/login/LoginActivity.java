/*
 * Drives SMS-code login: the user enters a mobile number, requests a code, then submits the code
 * together with an optional referrer number. Requests go out through ApiHelper. Replies arrive as
 * SmsCodeResponse and LoginResponse events in the onEventMainThread handlers, which depends on the
 * EventBus registration in initData and its removal in onDestroy. A successful code request stores
 * a verify id in shared preferences, and handleLogin reads it back. Login is therefore refused
 * until a code request has succeeded, and the stored id is cleared after a successful login.
 */
package com.solmero.tbus.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvelix.common.cache.SPUtils;
import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.EditTextUtil;
import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.Utils;
import com.melvelix.widget.FcTitleBar;
import com.melvelix.widget.TimedButton;
import com.pridatra.tbus.R;
import com.solmero.tbus.Config;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseActivity;
import com.solmero.tbus.tbean.LoginResponse;
import com.solmero.tbus.tbean.SmsCodeResponse;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	@Bind(R.id.et_msg_key)
	EditText et_msg_key;

	@Bind(R.id.et_tj)
	EditText et_tj;

	@Bind(R.id.iv_clear_username)
	View mIvClearUserName;

	@Bind(R.id.et_mobile)
	AutoCompleteTextView mEtMobile;

	@Bind(R.id.btnCode)
	TimedButton btnCode;

	@Bind(R.id.tv_tj)
	TextView tv_tj;

	@Bind(R.id.titlebar)
	FcTitleBar mTitleBar;

	@Bind(R.id.btn_login)
	Button mBtnLogin;
	
	/**
	 * mMobile, mVerifyCode and tjMobile are filled by prepareForLogin and then passed to
	 * verifySmsCode.
	 */
	private String mMobile;


	private String mVerifyCode;
	private String tjMobile;
	
	public static final int REQUEST_CODE_INIT = 0x00;
	/**
	 * Used both as the shared-preferences key and as the JSON field read from the code response.
	 */
	public static final String SAVE_VERIFY_ID = "verifyId";
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@OnClick(R.id.btn_login)
	public void onLoginClick(View view){
		handleLogin();
	}
	
	@OnClick(R.id.btnCode)
	public void onCodeClick(View view){
		hanldeVerifyCode();
	}

	@OnClick(R.id.tv_tj)
	public void onTjClick(View view){
		// Toggles the optional referrer field and recolours its label to show whether it is open.
		if (et_tj.getVisibility()==View.VISIBLE)
		{
			et_tj.setVisibility(View.GONE);
			tv_tj.setTextColor(getResources().getColor(R.color.gray));
		}else{
			et_tj.setVisibility(View.VISIBLE);
			tv_tj.setTextColor(getResources().getColor(R.color.orange));
		}

	}
	
	private void hanldeVerifyCode(){
		if (!Utils.isNetworkConnected(this))
		{
			UIUtil.showShortToast(this, R.string.tip_no_internet);
			return;
		}
		String mobile = mEtMobile.getEditableText().toString();
		// Only the length is checked, so a 10-digit entry such as "1234567890" is rejected while
		// any 11 characters pass.
		if (mobile==null || mobile.length()!=11){
			Toast.makeText(this, R.string.tip_illegal_mobile, Toast.LENGTH_SHORT).show();
			mEtMobile.requestFocus();
			return;
		}

		UIUtil.showWaitDialog(this);
		// The result arrives as a SmsCodeResponse event.
		ApiHelper.requestVerifyCode(mobile);
		btnCode.setEnabled(false);	//若获取成功再启动倒计时
	}
	
	
	private void handleLogin(){
		if (!prepareForLogin()) return;
		// Set only by a successful code request, so an empty value means no code has been issued
		// yet.
		String verifyId = SPUtils.getString(Config.APP_CONTEXT, SAVE_VERIFY_ID);
		if (Utils.IsEmpty(verifyId)){
			UIUtil.showShortToast(this, "请先获取验证码");
			return;
		}
		
		UIUtil.showWaitDialog(this);
		// The result arrives as a LoginResponse event.
		ApiHelper.verifySmsCode(mMobile, tjMobile, verifyId, mVerifyCode);

	}

	/**
	 * 准备登录数据
	 * @return true--数据合法，false--数据非法
	 */
	private boolean prepareForLogin()
	{
		if (!Utils.isNetworkConnected(this))
		{
			UIUtil.showShortToast(this, R.string.tip_no_internet);
			return false;
		}
		// Unlike the code request, the login path only checks that the mobile number is non-empty.
		mMobile = mEtMobile.getText().toString();
		if (Utils.IsEmpty(mMobile)){
			UIUtil.showShortToast(this, R.string.tip_illegal_mobile);
			mEtMobile.requestFocus();
			return false;
		}
		mVerifyCode = et_msg_key.getText().toString();
		if (Utils.IsEmpty(mVerifyCode)){
			UIUtil.showShortToast(this, R.string.tip_please_input_pin);
			et_msg_key.requestFocus();
			return false;
		}

		// Reset on every attempt, so a hidden referrer field always sends an empty referrer.
		tjMobile = "";
		if (et_tj.getVisibility()==View.VISIBLE){
			tjMobile = et_tj.getText().toString();
			// An empty referrer is allowed; only a non-empty value that fails the mobile check is
			// rejected.
			if (!Utils.IsEmpty(tjMobile) && !FunctionUtil.isMobileNumber(tjMobile))
			{
				UIUtil.showToast(this, "请输入推荐人手机号！");
				et_tj.requestFocus();
				tjMobile = "";
				return false;
			}
		}


		return true;
	}
	
	@Override
	protected void initData() {
		mTitleBar.setTitle("登录");
		mTitleBar.setLeftClickFinish(this);
		// Needed for the onEventMainThread handlers to receive responses.
		EventBus.getDefault().register(this);
		EditTextUtil.BindClear(mEtMobile, mIvClearUserName);

		// The countdown is not started on click; the code handler starts it only after a verify id
		// arrives.
		btnCode.setAutoStartCount(false);
	}
	
	public void onEventMainThread(SmsCodeResponse response){
		// Closes the wait dialog opened by hanldeVerifyCode whatever the outcome.
		UIUtil.dismissDlg();
		if (response != null && response.isSuccess())
		{
			JSONObject objData = (JSONObject) response.getData();
			if (objData != null ){
				// optString yields an empty string when the field is absent, which falls through
				// to the failure path.
				String verifyId = objData.optString(SAVE_VERIFY_ID);
				if (!Utils.IsEmpty(verifyId))
				{
					SPUtils.putString(Config.APP_CONTEXT, SAVE_VERIFY_ID, verifyId);
					UIUtil.showShortToast(this, "已收到您的验证码请求，请稍等");
					btnCode.startCount();
					return;
				}
			}
		}
		// Re-enables the button disabled in hanldeVerifyCode so the user can retry.
		btnCode.setEnabled(true);
		UIUtil.showShortToast(this, "验证码获取失败，请重新尝试");
	}

	public void onEventMainThread(LoginResponse response){
		UIUtil.dismissDlg();
		if (response != null)
		{
			// Responses flagged as check or logout end here without closing the dialog flow or
			// showing a message.
			if (response.isCheck() || response.isLogout()) return;
			if (response.isSuccess()){
				JSONObject objUser = (JSONObject) response.getData();
				Config.SaveUser(this, objUser);
				
				// Falls back to an empty nickname when no user was saved.
				String nickName = Config.User != null ? Config.User.optString("nickName") : "";
				nickName = Utils.noEmptyString(nickName);
				ApiHelper.SaveNickname(nickName);
				
				UIUtil.showToast(this, "登录成功，欢迎回来 ");
				//清空缓存过的verifyId;
				SPUtils.putString(Config.APP_CONTEXT, SAVE_VERIFY_ID, "");
				// The screen closes only on success; a failed response leaves it open with a tip
				// dialog.
				finish();
				return;

			}else UIUtil.showTipDlg(this, response.getMsg(), null);
		}else
			UIUtil.showShortToast(this, response != null ? response.getMsg() : "登录失败");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initData.
		EventBus.getDefault().unregister(this);
	}
	
	
}
