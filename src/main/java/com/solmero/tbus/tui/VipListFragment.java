/*
 * Lists VIP packages and runs the purchase flow through asynchronous API calls whose results
 * arrive as EventBus events on the main thread. Tapping a row stores its item in curItem and asks
 * for a cost quote. The quote handler opens a VipPopupWindow whose pay button places the order,
 * and the buy handler either refreshes user info and the list or offers the charge page. The
 * header above the list is built from mUserInfo, first taken from the arguments and later replaced
 * by each successful user-info response.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseListFragment;
import com.solmero.tbus.tadapter.VipListAdapter;
import com.solmero.tbus.tbean.UserInfoResponse;
import com.solmero.tbus.tbean.VipBuyResponse;
import com.solmero.tbus.tbean.VipCostResponse;
import com.solmero.tbus.tbean.VipItem;
import com.solmero.tbus.tbean.VipListResponse;

public class VipListFragment extends BaseListFragment<VipItem> {

    protected static final String TAG = VipListFragment.class
            .getSimpleName();

    VipItem curItem = null;
    UserInfoResponse mUserInfo = null;
    @Override
    protected void initData() {

    }

    @Override
    protected boolean isNeedLoadMore() {
        // requestData always issues the same search and ignores paging, so load-more is disabled.
        return false;
    }

    @Override
    protected VipListAdapter getListAdapter() {
        return new VipListAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Rows carry their VipItem as the view tag; a click without one clears curItem, so
                // a later cost response is ignored by the handler below.
                if(arg0.getTag()!=null) {
                    UIUtil.showWaitDialog(getActivity());
                    curItem = (VipItem) arg0.getTag();
                    // The wait dialog shown here is closed by the VipCostResponse handler.
                    ApiHelper.orderUserVipCalculateCost(""+curItem.getId(), "1");
                }
                else{
                    curItem = null;
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mUserInfo = (UserInfoResponse) args.getSerializable("USERINFO");
        }

        // Paired with the unregister in onDestroy; without it EventBus would keep delivering
        // responses to a destroyed fragment.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void requestData(boolean refresh) {
        ApiHelper.userVipDirectionSearch();
    }

    public void onEventMainThread(VipListResponse vips) {
        if (vips != null && vips.isSuccess()) {
            executeOnLoadDataSuccess(vips.getItems());
        } else {
            // A null response uses a fixed message instead of calling getMsg.
            executeOnLoadDataError((vips!=null)?vips.getMsg():"未加载到数据");
        }
    }

    public void onEventMainThread(VipCostResponse rsp) {
        UIUtil.dismissDlg();
        // The popup appears only while a row is still selected; its pay button reuses curItem, so
        // the order is for whichever row was tapped last.
        if(rsp!=null&&rsp.isSuccess()&&curItem!=null){
            VipPopupWindow pop = new VipPopupWindow(getActivity(), curItem, ""+rsp.getPayInfo(),new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    UIUtil.showWaitDialog(getActivity());
                    ApiHelper.orderUserVipBuy(""+curItem.getId(), "1");
                }
            });
            pop.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    public void onEventMainThread(VipBuyResponse rsp) {
        UIUtil.dismissDlg();
        if(rsp!=null&&curItem!=null) {
            if (rsp.isSuccess()) {
                UIUtil.showShortToast(getActivity(), "购买成功");
                // Re-fetching the profile redraws the header through the UserInfoResponse handler,
                // and the list reload shows the new VIP state.
                UIUtil.showWaitDialog(getActivity());
                ApiHelper.getUserInfo();
                ApiHelper.userVipDirectionSearch();
            } else {
                // Other failure codes end quietly once the wait dialog is closed.
                if("90001".equals(rsp.getCode())){      //余额不足
                    UIUtil.showSureDlg(getActivity(), rsp.getMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            UIUtil.hidenSureDlg();
                            Intent intent = new Intent(getActivity(), SimpleBackActivity.class);
                            intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHARGE.getValue());
                            startActivity(intent);
                        }
                    });
                }
            }
        }
        else{
            UIUtil.showTipDlg(getActivity(), "订单提交失败，请重新尝试", null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    TextView tvMobile,tvVipname,tvVipflag,tv_vipdesc,tv_vipdate;
    public void onEventMainThread(UserInfoResponse rsp) {
        UIUtil.dismissDlg();
        if (rsp != null&&rsp.isSuccess()) {
            mUserInfo = rsp;
            // mRltHeadView comes from the base list fragment; repeat calls only refresh texts
            // because the views already exist.
            addHeadView(mRltHeadView);
        }
    }

    @Override
    public void addHeadView(RelativeLayout parent) {
        if (mUserInfo != null&&mUserInfo.getVipLevel()>0) {
            parent.setVisibility(View.VISIBLE);

            // tvMobile acts as the inflated flag: the header layout is inflated into parent on the
            // first visible call only, and later calls just rewrite the five text views.
            if(tvMobile==null) {
                parent.setBackgroundColor(0xFF383838);
                View v = mInflater.inflate(R.layout.layout_vip_head, parent, true);
                tvMobile = (TextView) v.findViewById(R.id.tv_mobile);
                tvVipname = (TextView) v.findViewById(R.id.tv_vipname);
                tvVipflag = (TextView) v.findViewById(R.id.tv_viptag);

                tv_vipdesc = (TextView) v.findViewById(R.id.tv_vipdesc);
                tv_vipdate = (TextView) v.findViewById(R.id.tv_vipdate);
            }
            tvMobile.setText(Utils.noEmptyString(mUserInfo.getMobile()));
            tvVipname.setText(Utils.noEmptyString(mUserInfo.getVipName()));

            int vlevel = mUserInfo.getVipLevel();
            // A level of 2, for example, is shown as VIP2.
            tvVipflag.setText("VIP"+vlevel);

            tv_vipdesc.setText(Utils.noEmptyString(mUserInfo.getVipDirection()));
            tv_vipdate.setText("有效期："+Utils.noEmptyString(mUserInfo.getVipExpireDate()));

        } else {
            parent.setVisibility(View.GONE);
        }
    }
}
