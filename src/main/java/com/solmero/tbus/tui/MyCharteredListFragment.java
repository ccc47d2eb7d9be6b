/*
 * Lists the user's chartered bookings page by page, requesting them through ApiHelper and
 * receiving the results as a CharteredResponse over EventBus. Any CharteredItem event marks the
 * list stale, and the next onResume reloads it from page 1. Tapping a row opens SimpleBackActivity
 * on the BOOKCAR page with that item's id.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import de.greenrobot.event.EventBus;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseListFragment;
import com.solmero.tbus.tadapter.CharterMyAdapter;
import com.solmero.tbus.tbean.CharteredItem;
import com.solmero.tbus.tbean.CharteredResponse;

public class MyCharteredListFragment extends BaseListFragment<CharteredItem >{
    protected static final String TAG = MyCharteredListFragment.class.getSimpleName();
    
	/**
	 * Set by any CharteredItem event and cleared after the reload in onResume.
	 */
	boolean needReflush = false;

	@Override
	protected void initData() {
	}
	@Override
	protected CharterMyAdapter getListAdapter() {
		return new CharterMyAdapter();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	@Override
	protected void requestData(boolean refresh) {
		// The page sent is whatever mCurrentPage holds; the refresh flag is not read.
		ApiHelper.getCharteredSearch(mCurrentPage, PAGE_SIZE);
	}
	public void onEventMainThread(CharteredResponse rsp) {
	  if(rsp!=null && rsp.isSuccess()){
		  executeOnLoadDataSuccess(rsp.getCharterItems());
	  } else {
	      // A null response is reported with a fixed message, while a failed one passes on its own
	      // message.
	      executeOnLoadDataError(rsp != null ? rsp.getMsg():"未加载到数据");
	    }
	}

	public void onEventMainThread(CharteredItem item) {
	  needReflush = true;
	}
	@Override
	public void onResume() {
		super.onResume();
		if (needReflush){
            mCurrentPage = 1;
            ApiHelper.getCharteredSearch(mCurrentPage, PAGE_SIZE);
			needReflush = false;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		CharteredItem item = mAdapter.getItem(position);
		Intent intent = new Intent(getActivity(),SimpleBackActivity.class);
    	Bundle bd = new Bundle();
    	// The id is passed as a String under CHARTEREDID, inside the args bundle.
    	bd.putSerializable("CHARTEREDID", ""+item.getId());
        intent.putExtra("BUNDLE_KEY_ARGS", bd);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.BOOKCAR.getValue());
        startActivity(intent);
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
