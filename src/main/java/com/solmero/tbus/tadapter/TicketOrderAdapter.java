/*
 * Renders order rows for TicketOrderItem entries in the cell_ticket_order layout, reusing a
 * ViewHolder kept in each row view's tag. getRealView takes the item at position from mDatas and
 * picks one of two arrangements by ticket type: TEMP tickets hide both station blocks and show the
 * ticket type text in the time field, while the others show stations and boarding time. Order
 * time, order number and the formatted amount are filled for every row.
 */
package com.solmero.tbus.tadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.base.ListBaseAdapter;
import com.solmero.tbus.tbean.TicketOrderItem;

public class TicketOrderAdapter extends ListBaseAdapter<TicketOrderItem> {

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.cell_ticket_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TicketOrderItem item = mDatas.get(position);
        // The literal comes first, so a null ticket type falls to the else branch instead of
        // throwing.
        if("TEMP".equals(item.getTicketType())) {
            holder.tv_gotime.setText(item.getTicketTypeValue());
            holder.tv_onStation.setText("");
            holder.lay_end.setVisibility(View.GONE);
            holder.lay_start.setVisibility(View.GONE);
        }else {
            // Visibility is restored explicitly because a reused view may have been hidden by an
            // earlier TEMP row.
            holder.lay_end.setVisibility(View.VISIBLE);
            holder.lay_start.setVisibility(View.VISIBLE);
            // Boarding and alighting stations win when non-empty; otherwise the route's start and
            // end stations are used, e.g. an empty off-station with end station X shows X.
            String startStation = Utils.IsEmpty(item.getOnStationName())?item.getStartStationName():item.getOnStationName();
            String endStation = Utils.IsEmpty(item.getOffStationName())?item.getEndStationName():item.getOffStationName();

            holder.tv_gotime.setText("上车时间："+item.getOnTime());
            holder.tv_end.setText(endStation);
            holder.tv_start.setText(startStation);
            // tv_onStation reverses that preference: the route's start station first, falling back
            // to the boarding station.
            holder.tv_onStation.setText(Utils.IsEmpty(item.getStartStationName())?item.getOnStationName():item.getStartStationName());
        }
        holder.tv_ordertime.setText("下单时间："+item.getOrderTime());
        holder.tv_orderNo.setText("订单号："+item.getOrderNo());
        // The actual amount is formatted by formatDouble2f and suffixed with 元.
        holder.tv_price.setText(FunctionUtil.formatDouble2f(item.getActualAmount())+"元");


        return convertView;
    }

    static class ViewHolder {
        /**
         * tv_gotime is bound to the tv_time id, not to a tv_gotime id.
         */
        @Bind(R.id.tv_time)
        TextView tv_gotime;
        @Bind(R.id.tv_onStation)
        TextView tv_onStation;
        @Bind(R.id.tv_ordertime)
        TextView tv_ordertime;
        @Bind(R.id.tv_orderNo)
        TextView tv_orderNo;
        @Bind(R.id.lay_end)
        LinearLayout lay_end;
        @Bind(R.id.lay_start)
        LinearLayout lay_start;
        @Bind(R.id.tv_end)
        TextView tv_end;
        @Bind(R.id.tv_start)
        TextView tv_start;
        @Bind(R.id.tv_price)
        TextView tv_price;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
