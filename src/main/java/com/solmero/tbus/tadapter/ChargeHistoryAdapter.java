/*
 * Binds each ChargeItem in the inherited mDatas list to one reusable row, showing its order
 * number, formatted amount with a 元 suffix, order time and status text. The base adapter calls
 * getRealView for each position. A ViewHolder stored in the row's tag keeps the bound TextViews,
 * so recycled rows skip the view lookups.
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
import com.solmero.tbus.tbean.ChargeItem;

public class ChargeHistoryAdapter extends ListBaseAdapter<ChargeItem>{
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A recycled row with no tag has no holder to reuse, so it is inflated afresh, just as
		// when no row is passed in.
		if(null == convertView || null == convertView.getTag()){
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.cell_charge_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		ChargeItem item = mDatas.get(position);
		vh.tv_chargeNo.setText(item.getOrderNo());
		vh.tv_chargeFee.setText(FunctionUtil.relativeSizeSpannableString(FunctionUtil.formatDouble2f(item.getAmount()), "元", 0.9f));
		vh.tv_orderdate.setText(item.getOrderTime());
		vh.tv_state.setText(item.getStatusValue());
		return convertView;
	}
	
	static class ViewHolder{
		@Bind(R.id.tv_chargeNo) TextView tv_chargeNo;
		@Bind(R.id.tv_state) TextView tv_state;
		@Bind(R.id.tv_chargeFee) TextView tv_chargeFee;
		@Bind(R.id.tv_orderdate) TextView tv_orderdate;
		public ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}
}
