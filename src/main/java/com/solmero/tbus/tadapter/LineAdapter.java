/*
 * Renders route result rows from LineItem entries. Departure time and class code come from the
 * item's first line class, while stations, fare, distance, walking distance and station summary
 * come from the item itself.
 */
package com.solmero.tbus.tadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvelix.common.utils.FunctionUtil;
import com.pridatra.tbus.R;
import com.solmero.tbus.base.ListBaseAdapter;
import com.solmero.tbus.tbean.LineClassInfoData;
import com.solmero.tbus.tbean.LineItem;

public class LineAdapter extends ListBaseAdapter<LineItem>{

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(null == convertView || null == convertView.getTag()){
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.cell_line_classinfo, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		LineItem item = mDatas.get(position);
		// Only the first line class is shown: its start time fills the time field and its code is
		// appended to the start station name.
		LineClassInfoData lineInfo = item.getFirstLineClass();
		vh.tv_time.setText(lineInfo.getStartTime());
		vh.tv_end.setText(item.getOffStationName());
		vh.tv_start.setText(item.getOnStationName());
		// For a start station "A" and code "12" this shows "A [12]".
		vh.tv_onStation.setText(item.getStartStationName()+" ["+lineInfo.getCode()+"]");
		vh.tv_price.setText(FunctionUtil.formatDouble2f(item.getFee())+"元");
		// Joins the distance description and the walking distance into one line ending in m, so a
		// walk of 300 ends the text with "300m".
		vh.tv_steps.setText("全程"+item.getDistanceDesc()+",需步行"+item.getWalkDistance()+"m");
		vh.tv_stations.setText(item.getStationDesc());
		return convertView;
	}
	
	static class ViewHolder{
		@Bind(R.id.tv_price) TextView tv_price;
		@Bind(R.id.tv_steps) TextView tv_steps;
		@Bind(R.id.tv_start) TextView tv_start;
		@Bind(R.id.tv_onStation) TextView tv_onStation;
		@Bind(R.id.tv_end) TextView tv_end;
		@Bind(R.id.tv_stations) TextView tv_stations;
		@Bind(R.id.tv_time) TextView tv_time;
		
		public ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}

}
