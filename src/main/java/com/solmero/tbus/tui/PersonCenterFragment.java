/*
 * Shows the user's nickname, mobile, avatar, balance, vantages and VIP level together with the
 * chosen city, and opens the related screens when rows are tapped. Data arrives over EventBus:
 * onResume asks ApiHelper for user info, and the UserInfoResponse handler caches it in mUserInfo
 * and fills the views. Bill and VIP events trigger a refetch, and a logout event clears the cache
 * and closes the host. Registration happens in initView and is undone in onDestroy. Most screens
 * open through SimpleBackActivity with a BUNDLE_KEY_PAGE value and an optional BUNDLE_KEY_ARGS
 * bundle.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import com.melvelix.common.imgeloader.ImageLoaderUtil;
import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseFragment;
import com.solmero.tbus.login.LoginActivity;
import com.solmero.tbus.tbean.BillItem;
import com.solmero.tbus.tbean.LoginResponse;
import com.solmero.tbus.tbean.UserInfoResponse;
import com.solmero.tbus.tbean.VipItem;

/**
 * 个人中心
 */
public class PersonCenterFragment extends BaseFragment {

    @Bind(R.id.iv_item_icon)
    ImageView iv_item_icon;
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    @Bind(R.id.tv_vip)
    TextView tv_vip;

    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_bill)
    TextView tv_bill;
    @Bind(R.id.tv_sore)
    TextView tv_sore;
    @Bind(R.id.tv_name)
    TextView tvName;

    /**
     * Cached result of the last successful user-info event; it is null until that event arrives
     * and again after logout, and several click handlers check it before use.
     */
    UserInfoResponse mUserInfo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {
        // The matching unregister sits in onDestroy, so the fragment keeps receiving events for
        // its whole lifetime, not just while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        tvName.setText(ApiHelper.IsLogined() ? ApiHelper.GetNickname() : "请先登录");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty user-selected city wins over the located one; for example, an empty
        // selection with a located city set shows the located name.
        String strCityName = Utils.IsEmpty(ApiHelper.GetUserSelectCityName()) ? ApiHelper.GetLocationCityName() : ApiHelper.GetUserSelectCityName();
        tv_city.setText(Utils.noEmptyString(strCityName));
        // User info is fetched once per cache, so returning to the screen while mUserInfo is set
        // does not refetch. The wait dialog opened here is closed by the event handlers below.
        if (ApiHelper.IsLogined() && mUserInfo == null) {
            UIUtil.showWaitDialog(getActivity());
            ApiHelper.getUserInfo();
        }
    }


    @OnClick({R.id.iv_item_icon, R.id.tv_name, R.id.tv_mobile})
    public void onEditUserInfoClick(View v) {
        // Signed-out users go to login. Signed-in users reach the edit page only after the host's
        // checkLogin passes and user info has loaded; otherwise the tap does nothing. The cast
        // assumes the fragment sits in a SimpleBackActivity.
        if (!ApiHelper.IsLogined()) {//未登录需要先登录
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else if (((SimpleBackActivity) getActivity()).checkLogin() && mUserInfo!=null) {

            Intent it = new Intent(getActivity(), SimpleBackActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("NICKNAME",mUserInfo.getNickName());
            bd.putSerializable("SEX", mUserInfo.getGender());

            it.putExtra("BUNDLE_KEY_ARGS", bd);
            it.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.PERSONEDIT.getValue());
            startActivity(it);
        }

    }

    @OnClick(R.id.lay_bill)
    public void onBillClick(View v) {
        //跳转到账单页
        Intent it = new Intent(getActivity(), SimpleBackActivity.class);
        Bundle bd = new Bundle();
        // Falls back to 0.0 when user info has not loaded, so the bill page can open before the
        // fetch completes.
        bd.putSerializable("BALANCE", mUserInfo != null ? mUserInfo.getBalance() : 0.0);
        it.putExtra("BUNDLE_KEY_ARGS", bd);
        it.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.BILL.getValue());
        startActivity(it);

    }

    @OnClick(R.id.item_orderbus)
    public void onOrderbusClick(View v) {
        Intent it = new Intent(getActivity(), SimpleBackActivity.class);
        it.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHARTERLIST.getValue());
        startActivity(it);
    }

    @OnClick(R.id.tv_vip)
    public void onVipClick(View v) {
        //跳转到vip页
        if (((SimpleBackActivity) getActivity()).checkLogin()) {
            Intent it = new Intent(getActivity(), SimpleBackActivity.class);
            Bundle bd = new Bundle();
            // mUserInfo may still be null here and is passed as it is.
            bd.putSerializable("USERINFO", mUserInfo);
            it.putExtra("BUNDLE_KEY_ARGS", bd);
            it.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.VIPLIST.getValue());
            startActivity(it);
        }
    }


    @OnClick(R.id.item_tickets)
    public void onTicketsClick(View v) {
        //跳转我的车票
        Intent it = new Intent(getActivity(), SimpleBackActivity.class);
        it.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.TICKETMY.getValue());
        startActivity(it);
    }

    @OnClick(R.id.item_orders)
    public void onOrdersClick(View v) {
        //跳转我的订单
        Intent it = new Intent(getActivity(), SimpleBackActivity.class);
        it.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.ORDERLIST.getValue());
        startActivity(it);
    }

    @OnClick(R.id.item_dingzhi)
    public void onDingzhiClick() {
        //跳转到微定制列表页
        Intent it = new Intent(getActivity(), SimpleBackActivity.class);
        it.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.LINEAPPLYLIST.getValue());
        startActivity(it);
    }

    @OnClick(R.id.item_myset)
    public void onSetClick() {
        // Settings is its own activity rather than a SimpleBackActivity page.
        startActivity(new Intent(getActivity(), SetActivity.class));
    }

    @OnClick(R.id.item_myabout)
    public void onAboutClick() {
        //跳转至 关于
        Intent it = new Intent(getActivity(), SimpleBackActivity.class);
        it.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.ABOUT.getValue());
        startActivity(it);
    }

    @OnClick(R.id.item_city)
    public void onCityListClick() {
        Intent it = new Intent(getActivity(), SimpleBackActivity.class);
        it.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CITYLIST.getValue());
        startActivity(it);
    }


    public void onEventMainThread(LoginResponse rsp) {
        UIUtil.dismissDlg();
        // Only a logout response acts here; any other login response just closes the wait dialog.
        if (rsp != null && rsp.isLogout()) {//退出登录 清空用户信息并关闭页面
            mUserInfo = null;
            getActivity().finish();
        }
    }


    public void onEventMainThread(UserInfoResponse rsp) {
        UIUtil.dismissDlg();
        // A null or unsuccessful response leaves the views and the cache unchanged, apart from
        // closing the dialog.
        if (rsp != null && rsp.isSuccess()) {
            mUserInfo = rsp;
            tvName.setText(Utils.noEmptyString(rsp.getNickName()));
            tv_mobile.setText(Utils.noEmptyString(rsp.getMobile()));
            //save
            ApiHelper.SaveMobile(Utils.noEmptyString(rsp.getMobile()));
            ApiHelper.SaveNickname(Utils.noEmptyString(rsp.getNickName()));

            tv_bill.setText(FunctionUtil.formatDouble2f(rsp.getBalance()));
            tv_sore.setText(FunctionUtil.formatDouble2f(rsp.getVantages()));

            // The avatar is reloaded only when an icon is present, and the view otherwise keeps
            // its current image; ic_noavatar is the placeholder given to the loader.
            if (!Utils.IsEmpty(rsp.getIco()))
                ImageLoaderUtil.loadImg(rsp.getIco(),iv_item_icon,R.drawable.ic_noavatar);
            int vlevel = rsp.getVipLevel();
            // The label is VIP plus the level. For example, level 3 shows VIP3 with the non-zero
            // background, while level 0 or below uses the vip0 background and colour.
            tv_vip.setText("VIP" + vlevel);
            if (vlevel > 0) {
                tv_vip.setBackgroundResource(R.drawable.drawable_vipelse_bg);
                tv_vip.setTextColor(0xFFFD8208);
            } else {
                tv_vip.setBackgroundResource(R.drawable.drawable_vip0_bg);
                tv_vip.setTextColor(0xFFA1E99A);
            }
        }
    }


    /**
     * Refetches without showing the wait dialog; the UserInfoResponse that follows refreshes the
     * balance text.
     */
    public void onEventMainThread(BillItem item) {
        //账单 收支需要更新账号余额
        ApiHelper.getUserInfo();
    }

    public void onEventMainThread(VipItem item) {
        //vip变动后重新获取用户信息
        ApiHelper.getUserInfo();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
