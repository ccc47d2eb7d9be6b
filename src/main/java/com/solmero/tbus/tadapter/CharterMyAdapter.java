/*
 * Fills chartered-trip rows from the CharteredItem list with a time block, start and end sites and
 * status text. It uses the same tag-held ViewHolder reuse as the other row adapters.
 */
package com.solmero.tbus.tadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.base.ListBaseAdapter;
import com.solmero.tbus.tbean.CharteredItem;

public class CharterMyAdapter extends ListBaseAdapter<CharteredItem>{

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(null == convertView || null == convertView.getTag()){
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.cell_chartere_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		CharteredItem item = mDatas.get(position);
		// The first label and start time always appear. The second label and back time are added
		// on a new line only when Utils.IsEmpty reports the back time as non-empty, so an item
		// with no back time shows a single line.
		vh.tv_gotime.setText("出发时间："+item.getStartTime()+(Utils.IsEmpty(item.getBackTime())?"":"\n返回时间："+item.getBackTime()));
		vh.tv_start.setText(item.getStartSite());
		vh.tv_end.setText(item.getEndSite());
		vh.tv_state.setText(item.getStatusValue());
		return convertView;
	}
	
	static class ViewHolder{
		@Bind(R.id.tv_start) TextView tv_start;
		@Bind(R.id.tv_gotime) TextView tv_gotime;
		@Bind(R.id.tv_end) TextView tv_end;
		@Bind(R.id.tv_state) TextView tv_state;
		
		public ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
}
