/*
 * Shows the city list fetched by ApiHelper.getCityList and highlights the current city. The
 * current city is the user's saved choice or, when none is saved, the located city. A header
 * created in addHeadView shows the located city and gets a checkmark only when the highlighted
 * city matches it. A tap highlights the city and saves its name. The fragment registers with
 * EventBus in onCreate, unregisters in onDestroy, and turns load-more off.
 */
package com.solmero.tbus.tui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseListFragment;
import com.solmero.tbus.tadapter.CityAdapter;
import com.solmero.tbus.tbean.CityItem;
import com.solmero.tbus.tbean.CityResponse;

public class CityListFragment extends BaseListFragment<CityItem> {
	protected static final String TAG = CityListFragment.class.getSimpleName();

	/**
	 * Set in addHeadView; both the load handler and onItemClick expect the header to exist before
	 * they run.
	 */
	TextView tvCity;
	double balance = 0;
	Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected CityAdapter getListAdapter() {
		return new CityAdapter();
	}

	@Override
	protected void requestData(boolean refresh) {
		ApiHelper.getCityList();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(CityResponse rsp) {
		if (rsp != null && rsp.isSuccess()) {
			executeOnLoadDataSuccess(rsp.getItems());
			// The match runs 80 ms after the adapter receives the data.
			mListView.postDelayed(new Runnable() {
				@Override
				public void run() {
					String city;
					if (Utils.IsEmpty(ApiHelper.GetUserSelectCityName())) {
						city = ApiHelper.GetLocationCityName();
					} else {
						city= ApiHelper.GetUserSelectCityName();
					}
					int selected = -1;
					// Compares names and stops at the first match; if nothing matches, selected
					// stays -1 and the header icons are left as they were.
					for (int i = 0; i < mAdapter.getCount(); i++) {
						CityItem item = mAdapter.getItem(i);
						if (!item.getName().equals(city)) {
							continue;
						}
						selected = i;
						// The checkmark appears only when the highlighted city is also the located
						// city.
						if(item.getName().equals(ApiHelper.GetLocationCityName())){
							tvCity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_onbus,0, R.drawable.checkmark_press, 0);
						}else{
							tvCity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_onbus,0,0,0);
						}
						break;
					}
					((CityAdapter)mAdapter).selectedPos(selected);
				}
			}, 80L);

		} else {
			// Shows the server message, or a "no data loaded" text when there is no response.
			executeOnLoadDataError(rsp != null ? rsp.getMsg() : "未加载到数据");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		CityItem city = (CityItem) parent.getItemAtPosition(position);
		((CityAdapter)mAdapter).selectedPos(position);
		if(city.getName().equals( ApiHelper.GetLocationCityName())){
			tvCity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_onbus, 0, R.drawable.checkmark_press, 0);
		}else{
			tvCity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_onbus, 0, 0, 0);
		}
		// Saving the name makes it the preferred city on the next load, ahead of the located city.
		ApiHelper.SetUserSelectCityName(city.getName());
	}

	@Override
	protected boolean isNeedLoadMore() {
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void addHeadView(RelativeLayout parent) {
		parent.setVisibility(View.VISIBLE);
		parent.setBackgroundColor(Color.WHITE);
		View view=mInflater.inflate(R.layout.layout_city_top,parent,true);
		tvCity = (TextView) view.findViewById(R.id.tv_city);
		// Shows a "no location" text when no located city is known.
		tvCity.setText(Utils.IsEmpty(ApiHelper.GetLocationCityName()) ? "未获取到位置信息" : ApiHelper.GetLocationCityName());
	}
}
