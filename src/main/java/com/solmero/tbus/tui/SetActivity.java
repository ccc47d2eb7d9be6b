/*
 * Provides a settings screen whose click handlers check for an app update, confirm and request a
 * logout, open the feedback page, dial the service number and show the privacy policy page bundled
 * in the app's assets. The activity registers with EventBus in initData and unregisters in
 * onDestroy. The logout result comes back as a LoginResponse event on the main thread, which
 * closes the wait dialog and, on a successful logout, reposts the response and closes the screen.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.PhoneUtil;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.VersionUpdate;
import com.melvelix.widget.FcTitleBar;
import com.pridatra.tbus.R;
import com.solmero.tbus.Config;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseActivity;
import com.solmero.tbus.tbean.LoginResponse;
import com.solmero.tbus.web.WebSiteActivity;

public class SetActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    FcTitleBar mTitleBar;

    public void onAppUpdate(View v) {
        VersionUpdate.checkUpdate2(this);
    }

    public void onLogoutClick(View v) {
        UIUtil.showSureDlg(this, "确定要退出该账号吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hidenSureDlg();
                UIUtil.showWaitDialog(SetActivity.this);
                ApiHelper.Logout();
            }
        });
    }

    public void onFeedBackClick(View v) {
        Intent intent = new Intent(this, SimpleBackActivity.class);
        // The page is passed as its int value, 18 for FEEDBACK, which
        // SimpleBackPage.getPageByValue turns back into the enum constant.
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.FEEDBACK.getValue());
        startActivity(intent);
    }

    public void onAppContactClick(View v) {
        PhoneUtil.makeCall(this, ApiHelper.getSericeCall());
    }

    public void onAppYinsiClick(View v) {
        Intent intent = new Intent(this, WebSiteActivity.class);
        intent.putExtra("param_wap_url", "file:///android_asset/html/policy.html");
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("设置");
        mTitleBar.setLeftClickFinish(this);
    }

    public void onEventMainThread(LoginResponse rsp) {
        // The wait dialog is closed for every response, including a null or failed one.
        UIUtil.dismissDlg();
        if (rsp != null && rsp.isSuccess() && rsp.isLogout()) {
            // Clearing the success flag before the sticky repost means the stored copy no longer
            // passes the check above.
            rsp.setSuccess(false);
            EventBus.getDefault().postSticky(rsp);
            Config.ExitUser(this);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
