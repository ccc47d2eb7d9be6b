/*
 * Renders the user's own tickets as list rows, reading each ticket from the mDatas list held by
 * ListBaseAdapter. Tickets typed "TEMP" show only their type value and price and hide both station
 * rows. Other tickets show the start time cut to hours and minutes, start and end stations, the
 * boarding station with bus number, and the price followed by the type value. Every row then
 * splits the ticket's belong date into a year-and-weekday line and a month-day line and shows the
 * status text.
 */
package com.solmero.tbus.tadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.TimeUtil;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.base.ListBaseAdapter;
import com.solmero.tbus.tbean.TicketMyItem;

import java.util.Calendar;
import java.util.Date;

public class TicketMyAdapter extends ListBaseAdapter<TicketMyItem> {

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view without a tag is treated like a missing one and a fresh cell is
        // inflated. Passing a null parent means the root's layout params from the XML are not
        // applied.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.cell_ticket_my, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TicketMyItem item = mDatas.get(position);
        // Comparing from the literal keeps a null ticket type from throwing; null falls to the
        // full-route branch.
        if ("TEMP".equals(item.getTicketType())) {
            holder.tv_time.setText(item.getTicketTypeValue());
            holder.tv_onStation.setText("");
            // Both station rows must be hidden here and shown again in the other branch, because
            // recycled cells keep the visibility set by the previous ticket.
            holder.lay_end.setVisibility(View.GONE);
            holder.lay_start.setVisibility(View.GONE);
            holder.tv_price.setText("票价：" + FunctionUtil.formatDouble2f(item.getFee()) + "元");
        } else {
            holder.lay_end.setVisibility(View.VISIBLE);
            holder.lay_start.setVisibility(View.VISIBLE);
            // A start time such as "08:30:00" becomes "08:30"; if parsing yields null, the raw
            // string is shown as it is.
            Date timeDate = Utils.String2Date("HH:mm:ss", item.getStartTime());
            holder.tv_time.setText(timeDate != null ? Utils.noEmptyString(Utils.Date2String("HH:mm", timeDate.getTime())) : item.getStartTime());
            holder.tv_end.setText(Utils.IsEmpty(item.getEndStationName()) ? "" : item.getEndStationName());
            holder.tv_start.setText(Utils.IsEmpty(item.getStartStationName()) ? "" : item.getStartStationName());
            // Station "X" with bus "12" shows "X [12]"; without a bus number only the station name
            // appears.
            holder.tv_onStation.setText(
                    (Utils.IsEmpty(item.getOnStationName()) ? "" : item.getOnStationName())
                            +
                            (Utils.IsEmpty(item.getBusNo()) ? "" : " [" + item.getBusNo() + "]"));
            holder.tv_price.setText("票价：" + FunctionUtil.formatDouble2f(item.getFee()) + "元"
                    + "(" + item.getTicketTypeValue() + ")");
        }

        Date belongDate = Utils.String2Date("yyyy-MM-dd", item.getBelongDate());
        // The calendar uses the device's default time zone and locale to read the year and weekday
        // from the parsed date.
        Calendar calendar = Calendar.getInstance();
        if (belongDate != null) {
            calendar.setTimeInMillis(belongDate.getTime());
            holder.tv_time1.setText(calendar.get(Calendar.YEAR) + "年  " + TimeUtil.getWeek(calendar));
            holder.tv_time2.setText(Utils.Date2String("MM月   dd日", belongDate.getTime()));
        } else {
            holder.tv_time1.setText("");
            holder.tv_time2.setText(Utils.noEmptyString(item.getBelongDate()));
        }

        holder.tv_state.setText(item.getStatusValue());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_onStation)
        TextView tv_onStation;
        @Bind(R.id.tv_state)
        TextView tv_state;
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

        @Bind(R.id.tv_time1)
        TextView tv_time1;
        @Bind(R.id.tv_time2)
        TextView tv_time2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
