/*
 * Shows a paged list of bill items under a header that displays the account balance, with a
 * top-right action that opens the charge page. Data arrives through EventBus: requestData asks
 * ApiHelper for a page, and the matching BillResponse event passes success or error to the base
 * list handling. A BillItem event restarts from page 1, and a UserInfoResponse event refreshes the
 * balance text. The fragment registers with the bus in onCreate and unregisters in onDestroy.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.UIUtil;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseListFragment;
import com.solmero.tbus.tadapter.BillMyAdapter;
import com.solmero.tbus.tbean.BillItem;
import com.solmero.tbus.tbean.BillResponse;
import com.solmero.tbus.tbean.UserInfoResponse;

public class BillListFragment extends BaseListFragment<BillItem> {

    protected static final String TAG = BillListFragment.class.getSimpleName();
    
    TextView tvBill;
    /**
     * Starts at 0.0 and changes only when arguments are present; Bundle.getDouble also returns 0.0
     * when "BALANCE" is absent.
     */
    double balance = 0.0;

    @Override
    protected void initData() {
	Bundle b = getArguments();
	if (b != null) {
	    balance = b.getDouble("BALANCE");
	}
	// tvBill is assigned in addHeadView; this check skips the update while it is still null.
	if (tvBill != null) {
	    tvBill.setText(FunctionUtil.relativeSizeSpannableString("余额(元)", "\n" + FunctionUtil.formatDouble2f(balance), 1.2f));
	}
    }

    @Override
    protected BillMyAdapter getListAdapter() {
	return new BillMyAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	getArguments();
	EventBus.getDefault().register(this);
    }
    
    @Override
    protected void requestData(boolean reload) {
	ApiHelper.getBillSearch(mCurrentPage, PAGE_SIZE);
    }
    
    public void onEventMainThread(BillResponse rsp) {
	if (rsp != null && rsp.isSuccess()) {
	    executeOnLoadDataSuccess(rsp.getBillItems());
	} else {
	    // A null response falls back to a fixed message instead of dereferencing null.
	    executeOnLoadDataError(rsp != null ? rsp.getMsg() : "未加载到数据");
	}
    }

    public void onEventMainThread(BillItem item) {
	// Any posted BillItem, such as the empty one the card charge dialog sends after a successful
	// charge, resets paging and reloads the first page.
	mCurrentPage = 1;
	ApiHelper.getBillSearch(mCurrentPage, PAGE_SIZE);
    }
    
    /*
     * ==============更新余额========
     */
    public void onEventMainThread(UserInfoResponse rsp) {
	UIUtil.dismissDlg();
	if (rsp != null && rsp.isSuccess() && tvBill != null) {
	    tvBill.setText(FunctionUtil.relativeSizeSpannableString("余额(元)", "\n" + FunctionUtil.formatDouble2f(rsp.getBalance()), 1.2f));
	}
    }

    @Override
    protected boolean isNeedLoadMore() {
	return true;
    }

    @Override
    public void onDestroy() {
	super.onDestroy();
	EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean hasRightAction() {
	return true;
    }
    
    @Override
    public String initTitleRight() {
	return "充值";
    }
    
    @Override
    public void doTitleRightClick() {
	Intent intent = new Intent(getActivity(), SimpleBackActivity.class);
	intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHARGE.getValue());
	startActivity(intent);
    }

    @Override
    public void addHeadView(RelativeLayout mHeaderContainer) {
	mHeaderContainer.setVisibility(View.VISIBLE);
	mHeaderContainer.setBackgroundColor(Color.WHITE);
	// With attachToRoot set to true, the layout is added to the container and the container is
	// returned, so the text view is found in its subtree.
	View head = mInflater.inflate(R.layout.layout_bill_head, mHeaderContainer, true);
	tvBill = (TextView) head.findViewById(R.id.text);
    }
}
