/*
 * Shows the user's tickets as a paged list, opens a ticket's detail page on tap, and offers a
 * title button for buying a temporary ticket. Loading follows an event pattern: requestData calls
 * ApiHelper, and the TicketMyResponse handler feeds the result to the base class. A separate
 * handler reloads the list whenever any TicketMyItem is posted on EventBus. Both handlers only
 * fire between registration in onCreate and unregistration in onDestroy.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import de.greenrobot.event.EventBus;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseListFragment;
import com.solmero.tbus.tadapter.TicketMyAdapter;
import com.solmero.tbus.tbean.TicketMyItem;
import com.solmero.tbus.tbean.TicketMyResponse;

public class MyTicketListFragment extends BaseListFragment<TicketMyItem >{
    protected static final String TAG = MyTicketListFragment.class.getSimpleName();
    

	@Override
	protected void initData() {
	}
	@Override
	protected TicketMyAdapter getListAdapter() {
		return new TicketMyAdapter();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	@Override
	protected void requestData(boolean refresh) {
		ApiHelper.getUserTicketSearch(mCurrentPage, PAGE_SIZE);
	}
	/**
	 * EventBus picks this handler or the one below by the posted object's type.
	 */
	public void onEventMainThread(TicketMyResponse tickets) {
		if (tickets != null && tickets.isSuccess()) {
			executeOnLoadDataSuccess(tickets.getItems());
		} else {
            executeOnLoadDataError(tickets != null ? tickets.getMsg():"未加载到数据");
        }
	}

	/**
	 * The posted item's content is ignored. Resetting mCurrentPage to 1 before the request makes
	 * the reload start from the first page, whatever page was reached before.
	 */
	public void onEventMainThread(TicketMyItem item){
		mCurrentPage = 1;
		ApiHelper.getUserTicketSearch(mCurrentPage, PAGE_SIZE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The cast requires the list's adapter to return TicketMyItem objects.
		TicketMyItem item = (TicketMyItem) parent.getAdapter().getItem(position);
		if (item!=null && item.getId()>0){
			Intent intent = new Intent(getActivity(),SimpleBackActivity.class);
	    	Bundle bd = new Bundle();
	    	bd.putSerializable("TICKET", item);
	        intent.putExtra("BUNDLE_KEY_ARGS", bd);
	        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.TICKETDETIAL.getValue());
	        startActivity(intent);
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
		return "购买临时票";
	}
	
	@Override
	public void doTitleRightClick() {
		// The detail-free purchase page opens only when checkLogin returns true. The cast assumes
		// the host activity is a SimpleBackActivity.
		if (((SimpleBackActivity)getActivity()).checkLogin()){
			Intent intent = new Intent(getActivity(),SimpleBackActivity.class);
	        // Only the page selector is sent, because the purchase page needs no item.
	        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.TICKETTEMP.getValue());
	        startActivity(intent);
		}
	}
}
