/*
 * Base for the app's activities: onCreate inflates and binds the subclass layout, then calls
 * initData, and onDestroy unbinds only when a layout was bound. Resume and pause forward to the
 * push and analytics helpers. The class also offers helpers for swapping fragments with slide
 * animations, for toasts and the wait dialog, and for sending users who are not logged in to the
 * login screen.
 */
package com.solmero.tbus.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.UMengTools;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.login.LoginActivity;

public abstract class BaseActivity extends FragmentActivity {
    protected LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = getLayoutInflater();
        // A layout id of 0 means the subclass sets up its own views, so content setting and
        // ButterKnife binding are skipped; onDestroy repeats this test, so getLayoutId must return
        // the same value both times.
        int contentId = getLayoutId();
        if (contentId != 0) {
            setContentView(contentId);
            ButterKnife.bind(this);
        }
        // Runs after binding, so bound fields are already set here; it is also called when no
        // layout was set.
        initData();
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        UMengTools.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        UMengTools.onPause(this);
        JPushInterface.onPause(this);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(getLayoutId() != 0)
        {
            ButterKnife.unbind(this);
        }
    }

    public void startFragment(Fragment newFragment)
    {
        if(newFragment != null)
        {
            // Replaces everything in the window content area, tagged by the fragment's simple
            // class name, and adds it to the back stack so Back returns to the previous screen;
            // committing allowing state loss avoids an exception after state is saved.
            getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(R.anim.push_left_in,R.anim.push_left_out,R.anim.push_right_in,R.anim.push_right_out).
                    replace(android.R.id.content, newFragment, newFragment.getClass().getSimpleName()).
                    addToBackStack(null).
                    commitAllowingStateLoss();
        }

    }

    /**
     * 界面跳转
     * @param newFragment
     * @param enter
     * @param exit
     * @param backEnter
     * @param backExit
     */
    public void startFragment(Fragment newFragment,int enter, int exit,int backEnter ,int backExit)
    {
        if(newFragment != null)
        {
            // Same as above, but untagged and with caller-chosen animations.
            getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(enter,exit,backEnter,backExit).
                    replace(android.R.id.content, newFragment).
                    addToBackStack(null).
                    commitAllowingStateLoss();
        }

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch through this method, including the login redirect in checkLogin, gets the
        // left-push transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void showToast(String msg){
        UIUtil.showToast(this, msg);
    }

    public void showWaitDialog() {
        UIUtil.showWaitDialog(BaseActivity.this);
    }

    public void hideWaitDialog() {
        UIUtil.dismissDlg();
    }

    /**
     * Returns false and opens the login screen with a toast when not logged in; callers should
     * abort their action on false.
     */
    public boolean checkLogin(){
        boolean isLogin = true;
        if(!ApiHelper.IsLogined()){
            isLogin = false;
            this.startActivity(new Intent(this, LoginActivity.class));
            showToast("该功能需要您的登录信息");
        }
        return isLogin;
    }

    abstract protected void initData();
    abstract protected int getLayoutId();

}
