/*
 * Renders membership rows for VipItem entries, each with a name, a description and an action
 * button. The constructor stores the host Activity and a click listener; getRealView hands that
 * listener to the button of each buyable row and puts the row's item in the button's tag, leaving
 * the item for the listener to read from the clicked view.
 */
package com.solmero.tbus.tadapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.base.ListBaseAdapter;
import com.solmero.tbus.tbean.VipItem;

public class VipListAdapter extends ListBaseAdapter<VipItem> {

	private Activity mActivity;
	private View.OnClickListener mClickListener;
	
	public VipListAdapter(Activity activity, View.OnClickListener clickListener) {
		mActivity = activity;
		mClickListener = clickListener;
	}

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.cell_vip_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		VipItem item = mDatas.get(position);
		// The type value is appended in brackets, e.g. name Gold with type value Annual gives
		// "Gold(Annual)".
		holder.tv_name.setText(item.getName() + "(" + item.getVipTypeValue() + ")");
		holder.tv_desc.setText(Utils.noEmptyString(item.getDirection()));
		holder.tv_buy.setText(item.getActionName());
		// Only a canBuy above zero shows the button; otherwise the tag is cleared and the button
		// hidden, so a recycled row cannot keep another item's tag.
		if(item.getCanBuy() > 0) {
			holder.tv_buy.setVisibility(View.VISIBLE);
			holder.tv_buy.setTag(item);
			holder.tv_buy.setOnClickListener(mClickListener);
		}else {
			holder.tv_buy.setTag(null);
			holder.tv_buy.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_desc)
		TextView tv_desc;
		@Bind(R.id.tv_name)
		TextView tv_name;
		@Bind(R.id.tv_buy)
		TextView tv_buy;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
