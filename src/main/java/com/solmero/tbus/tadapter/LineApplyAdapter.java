/*
 * Renders list rows for LineApplyItem entries, inflating cell_lineapply_item only when the given
 * view cannot be reused and caching a ViewHolder in the view's tag. getRealView reads the item at
 * position from mDatas, inherited from ListBaseAdapter, and fills the time, price and start and
 * end site texts.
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
import com.solmero.tbus.tbean.LineApplyItem;

import java.util.Date;

public class LineApplyAdapter extends ListBaseAdapter<LineApplyItem> {

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A view without a tag is inflated anew, because the else branch casts the tag to
		// ViewHolder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.cell_lineapply_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LineApplyItem item = mDatas.get(position);
        // The on-time is parsed as HH:mm:ss and shown as HH:mm, so "08:30:00" becomes "08:30";
        // when parsing yields null the raw string is shown unchanged.
        Date timeDate = Utils.String2Date("HH:mm:ss", item.getOnTime());
        holder.tv_time.setText(timeDate != null?Utils.noEmptyString(Utils.Date2String("HH:mm", timeDate.getTime())):item.getOnTime());
        // Price is cleared on every bind, so no text from a recycled row remains in it.
        holder.tv_price.setText("");
		holder.tv_end.setText(Utils.noEmptyString(item.getEndSite()));
		holder.tv_start.setText(Utils.noEmptyString(item.getStartSite()));
		
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_end)
		TextView tv_end;
		@Bind(R.id.tv_price)
		TextView tv_price;
		@Bind(R.id.tv_onStation)
		TextView tv_onStation;
		@Bind(R.id.tv_time)
		TextView tv_time;

		@Bind(R.id.tv_start)
		TextView tv_start;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
