/*
 * Backs a dropdown or list of search suggestions. setData swaps in a whole list and redraws, while
 * clear and addLast edit the held list in place without notifying, so the view only updates after
 * a later notifyDataSetChanged or setData. Each row reuses the bill-item cell, hides its fee field
 * and shows the suggestion's name over "city - district".
 */
package com.solmero.tbus.tadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridatra.tbus.R;
import com.solmero.tbus.tbean.SuggestionItem;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	ArrayList<SuggestionItem> items;

	public SearchAdapter(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	/**
	 * Keeps the caller's list itself, so later clear and addLast calls change that same list
	 * object.
	 */
	public void setData(ArrayList<SuggestionItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void clear() {
		if (items != null)
			items.clear();
	}

	public void addLast(SuggestionItem item) {
		// Creates the list lazily so addLast works even before any setData call.
		if (items == null)
			items = new ArrayList<SuggestionItem>();
		items.add(item);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public SuggestionItem getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView != null) {
			// A recycled row already carries the holder stored by setTag below.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.cell_bill_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// The shared cell layout has a fee field that suggestions never use, so it is hidden on
		// every bind.
		holder.tv_fee.setVisibility(View.GONE);
		SuggestionItem item = getItem(position);
		if (item == null) {
			holder.tv_name.setText("");
			holder.tv_else.setText("");
			
		} else {
			holder.tv_name.setText(item.getName());
			// For city "A" and district "B" this shows "A - B"; a null part prints as "null"
			// through string concatenation.
			holder.tv_else.setText(item.getCity() + " - " + item.getDistrict());
		}
		return convertView;
	}

	static class ViewHolder {
        @Bind(R.id.tv_fee)
        TextView tv_fee;

        @Bind(R.id.tv_typeValue)
        TextView tv_name;
        @Bind(R.id.tv_time)
        TextView tv_else;

        public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
