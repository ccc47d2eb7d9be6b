/*
 * Shows the user's ticket orders as a paged list and opens an order's detail page on tap.
 * requestData returns nothing. The answer arrives as a TicketOrderResponse posted on EventBus, and
 * onEventMainThread routes it to the base class's success or error path. Responses are only
 * received between registration in onCreate and unregistration in onDestroy.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import de.greenrobot.event.EventBus;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseListFragment;
import com.solmero.tbus.tadapter.TicketOrderAdapter;
import com.solmero.tbus.tbean.TicketOrderItem;
import com.solmero.tbus.tbean.TicketOrderResponse;

public class MyOrderListFragment extends BaseListFragment<TicketOrderItem >{
    protected static final String TAG = MyOrderListFragment.class.getSimpleName();
    

	@Override
	protected void initData() {
	}
	@Override
	protected TicketOrderAdapter getListAdapter() {
		return new TicketOrderAdapter();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	@Override
	protected void requestData(boolean refresh) {
		// The page to fetch comes from the inherited mCurrentPage, not from the refresh argument.
		ApiHelper.getOrderTicketSearch(mCurrentPage, PAGE_SIZE);
	}
	public void onEventMainThread(TicketOrderResponse items) {
		// A null response and an unsuccessful one both go to the error path. The server's message
		// is shown when a response exists, otherwise a fixed fallback text.
		if (items != null && items.isSuccess()) {
			executeOnLoadDataSuccess(items.getItems());
		} else
			executeOnLoadDataError(items != null ? items.getMsg(): "未加载到数据");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		TicketOrderItem item = mAdapter.getItem(position);
		// Items with an id of 0 or less open nothing.
		if (item!=null && item.getId()>0){
			Intent intent = new Intent(getActivity(),SimpleBackActivity.class);
	    	Bundle bd = new Bundle();
	    	// The detail page reads the order under "TicketOrderItem" from the bundle stored as
	    	// "BUNDLE_KEY_ARGS", and SimpleBackActivity picks the page from "BUNDLE_KEY_PAGE".
	    	bd.putSerializable("TicketOrderItem", item);
	        intent.putExtra("BUNDLE_KEY_ARGS", bd);
	        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.ORDERDETAIL.getValue());
	        startActivity(intent);
		}
	}
	@Override
	protected boolean isNeedLoadMore() {
		// Returning true lets the base list request further pages after the first.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
