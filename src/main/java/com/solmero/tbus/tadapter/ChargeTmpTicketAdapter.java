/*
 * Lists temporary ticket options as single-choice rows, marking the row at selectedPos with the
 * pressed indicator image and highlight colours. Callers change the choice through setSelectedPos,
 * which stores the index and asks the list to rebind, so every visible row repaints against the
 * new index.
 */
package com.solmero.tbus.tadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.base.ListBaseAdapter;
import com.solmero.tbus.tbean.TicketTmpItem;

public class ChargeTmpTicketAdapter extends ListBaseAdapter<TicketTmpItem>{
	/**
	 * Starts at 0, so the first row shows as chosen before any call.
	 */
	int selectedPos = 0;
	public void setSelectedPos(int position){
		selectedPos = position;
		notifyDataSetChanged();
	}
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(null == convertView || null == convertView.getTag()){
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.cell_chargetmp_check, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		TicketTmpItem item = mDatas.get(position);
		// Both branches set the image and both text colours because a recycled row may still carry
		// the other state's styling.
		if(selectedPos != position){
			vh.iv_left.setImageResource(R.drawable.nova_pager_indicator_normal);
			vh.tv_name.setTextColor(0xFF383838);
			vh.tv_fee.setTextColor(0xFF795548);
		}else{
			vh.iv_left.setImageResource(R.drawable.nova_pager_indicator_pressed);
			vh.tv_name.setTextColor(0xFFFF6600);
			vh.tv_fee.setTextColor(0xFFFF6600);
		}
		vh.tv_name.setText(Utils.noEmptyString(item.getDesc()));
		vh.tv_fee.setText(FunctionUtil.relativeSizeSpannableString(FunctionUtil.formatDouble2f(item.getFee()), "元", 0.9f));
		return convertView;
	}
	
	static class ViewHolder{
		@Bind(R.id.tv_name) TextView tv_name;
		@Bind(R.id.tv_fee) TextView tv_fee;
		@Bind(R.id.iv_left) ImageView iv_left;
		public ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}
}
