/*
 * Fills one list row for each BillItem. A ViewHolder caches the row's three TextViews through
 * ButterKnife, so recycled rows skip the view lookups. getRealView then writes the bill time and
 * type label, and picks the amount's colour and sign from the item's type string.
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
import com.solmero.tbus.tbean.BillItem;

public class BillMyAdapter extends ListBaseAdapter<BillItem>{
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A recycled view with no tag has no ViewHolder to reuse, so a new row is inflated instead
		// of casting a null tag.
		if(null == convertView || null == convertView.getTag()){
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.cell_bill_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();		
		}
		BillItem item = mDatas.get(position);
		vh.tv_time.setText(item.getBillTime());
		vh.tv_typeValue.setText(item.getTypeValue());
		if("REFUND".equals(item.getType())){
			vh.tv_fee.setTextColor(0xFFFF9800);
			// Only positive refund and recharge amounts get a leading plus: 12.5 gets one, while 0
			// or a negative amount gets none.
			vh.tv_fee.setText((item.getAmount()>0?"+":"")+FunctionUtil.formatDouble2f(item.getAmount()));
		}else if("CONSUME".equals(item.getType())){
			vh.tv_fee.setTextColor(0xFF21750A);
			vh.tv_fee.setText(FunctionUtil.formatDouble2f(item.getAmount()));
		}else if("RECHARGE".equals(item.getType())){
			vh.tv_fee.setTextColor(0xFFFF9800);
			vh.tv_fee.setText((item.getAmount()>0?"+":"")+FunctionUtil.formatDouble2f(item.getAmount()));
		}else{
			vh.tv_fee.setTextColor(0xFF383838);
			vh.tv_fee.setText(FunctionUtil.formatDouble2f(item.getAmount()));
		}
		return convertView;
	}
	
	static class ViewHolder{
		@Bind(R.id.tv_fee) TextView tv_fee;
		@Bind(R.id.tv_time) TextView tv_time;
		@Bind(R.id.tv_typeValue) TextView tv_typeValue;
		public ViewHolder(View view){
			ButterKnife.bind(this, view);			
		}
	}

}
