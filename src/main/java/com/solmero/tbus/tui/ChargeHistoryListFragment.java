/*
 * The recharge history list. requestData asks the API for the current page, and the reply arrives
 * as a ChargeHistoryResponse on the EventBus. It is handled on the main thread and passed to the
 * base list's success or error path. The fragment is registered with the bus only between onCreate
 * and onDestroy.
 */
package com.solmero.tbus.tui;

import android.os.Bundle;

import de.greenrobot.event.EventBus;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseListFragment;
import com.solmero.tbus.tadapter.ChargeHistoryAdapter;
import com.solmero.tbus.tbean.ChargeHistoryResponse;
import com.solmero.tbus.tbean.ChargeItem;

/**
 * 充值记录
 */
public class ChargeHistoryListFragment extends BaseListFragment<ChargeItem> {

	@Override
	protected void initData() {
	}
	@Override
	protected ChargeHistoryAdapter getListAdapter() {
		return new ChargeHistoryAdapter();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	@Override
	protected void requestData(boolean refresh) {
		// The refresh flag is not used here; which page to fetch comes from mCurrentPage.
		ApiHelper.orderRechargeSearch(mCurrentPage, PAGE_SIZE);
	}
	public void onEventMainThread(ChargeHistoryResponse rsp) {
		if (rsp != null && rsp.isSuccess()) {
			executeOnLoadDataSuccess(rsp.getItems());
		} else
			executeOnLoadDataError(rsp != null ? rsp.getMsg() : "未加载到数据");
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
}
