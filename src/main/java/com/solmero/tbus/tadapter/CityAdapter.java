/*
 * Shows city names, with a checkmark drawn at the right edge of the selected row only.
 * selectedPos(int) records the chosen index and triggers a rebind, so the mark moves to that row.
 */
package com.solmero.tbus.tadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridatra.tbus.R;
import com.solmero.tbus.base.ListBaseAdapter;
import com.solmero.tbus.tbean.CityItem;

public class CityAdapter extends ListBaseAdapter<CityItem>{
	/**
	 * -1 matches no position, so no row is checked until selectedPos is called.
	 */
	private int selectedPos = -1;
	public void selectedPos(int position){
		selectedPos = position;
		notifyDataSetChanged();
	}

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(null == convertView || null == convertView.getTag()){
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.cell_city_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		CityItem item = mDatas.get(position);
		vh.tv_name.setText(item.getName());
		if(selectedPos == position){
			vh.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkmark_press, 0);
		}else{
			// Clearing the drawable is needed because a recycled row may still show the checkmark
			// from an earlier position.
			vh.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		return convertView;
	}
	
	static class ViewHolder{
		@Bind(R.id.tv_name) TextView tv_name;
		
		public ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}

}
