/*
 * Builds a two-page calendar for picking ticket days from today to about thirty days ahead, shows
 * each day's fare, and reports how many days are picked and their total fare. setTableData turns
 * the ticket list into day cells for the current and next month, keeps every cell in srcTables,
 * and gives the card pager one grid view per month. Each month's GVAdapter draws its cells. A
 * click on a VALID day toggles it, sums the selected cells across both months, tells the
 * IticketChange listener, and rebuilds selectedIds, which getSelectedTicketIds returns. Calling
 * setTableData again replaces all cells and clears every selection.
 */
package com.solmero.tbus.tui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.TimeUtil;
import com.melvelix.common.utils.Utils;
import com.melvelix.widget.CalendarCardPager;
import com.melvelix.widget.CardPagerAdapter;
import com.melvelix.widget.DivGridView;
import com.pridatra.tbus.R;
import com.solmero.tbus.tbean.LineClassTicketData;

import java.util.ArrayList;
import java.util.Calendar;

public class TimeTableCtrl {

    CalendarCardPager calenderPager;
    CardPagerAdapter tableAdapter;
    Activity mAty;
    /**
     * Holds the cells of both months in display order. Each click handler sums across this list,
     * so picks on either page count toward one total.
     */
    ArrayList<TicketCell> srcTables = new ArrayList<TicketCell>();
    IticketChange listener;
    /**
     * Comma-prefixed list of the selected ticket ids, such as ",12,15". Each click clears it, and
     * it is rebuilt only when a listener is set.
     */
    String selectedIds = "";

    public void setIticketChange(IticketChange listener) {
        this.listener = listener;
    }

    /**
     * Called after every toggle with the number of selected days and the sum of their fees.
     */
    public interface IticketChange {
        void onTicketChange(int count, double fee);
    }

    public TimeTableCtrl(Activity aty, CalendarCardPager cpv) {
        mAty = aty;
        calenderPager = cpv;
    }

    /**
     * Each ticket is matched to a cell by its belongDate in yyyy-MM-dd form, and days with no
     * ticket get a cell with a null ticket.
     */
    public void setTableData(ArrayList<LineClassTicketData> ls) {
        srcTables.clear();
        ArrayList<TicketCell> srcTable1 = new ArrayList<TicketCell>();
        ArrayList<TicketCell> srcTable2 = new ArrayList<TicketCell>();
        selectedIds = "";

        Calendar c = Calendar.getInstance();
        String title1 = Utils.Date2String("yyyy年MM月", c.getTimeInMillis());
        // The weekday offset gives the number of blank cells placed before today, so today lands
        // in its column of a grid that starts on Sunday.
        int week = c.get(Calendar.DAY_OF_WEEK);
        int d = filterWeek(week);
        int tday = c.get(Calendar.DAY_OF_MONTH);
        // Counts the days left in this month, today included. For example, the 15th of a 31-day
        // month gives 31 - 15 + 1 = 17.
        int month_leftdays = TimeUtil.getCurMonthMaxDay() - tday + 1;
        int count = month_leftdays + d;
        Calendar ca = Calendar.getInstance();
        // Starts d days before today and may go back into last month. The leading blank cells use
        // up those days, so the first dated cell is today. On a Wednesday the 15th, d = 3 and
        // count = 20: three blanks, then days 15 to 31.
        ca.set(Calendar.DATE, ca.get(Calendar.DATE) - d);
        int dw;
        for (int i = 0; i < (count); i++) {
            dw = ca.get(Calendar.DATE);
            if (i < d) {
                srcTable1.add(new TicketCell(0, "", null));
            } else {
                long ts = ca.getTimeInMillis();
                String belongDate = Utils.Date2String("yyyy-MM-dd", ts);
                LineClassTicketData tk = fillterLineTicketByDate(belongDate, ls);
                srcTable1.add(new TicketCell(1, dw + "", tk));
            }
            // Setting a day past the end of the month relies on the lenient Calendar to roll into
            // the next month.
            dw++;
            ca.set(Calendar.DATE, dw);
        }

        String title2 = "";
        // Adds the next month only when fewer than 30 days remain, and adds just enough days to
        // make 30 in total. With 17 days left it adds days 1 to 13, after blanks for the weekday
        // of the 1st. Otherwise srcTable2 stays empty and title2 stays "", but a second page is
        // still built from them.
        if (month_leftdays < 30) {
            Calendar cnext = Calendar.getInstance();
            cnext.add(Calendar.MONTH, 1);
            cnext.set(Calendar.DATE, 1);
            title2 = Utils.Date2String("yyyy年MM月", cnext.getTimeInMillis());

            int leftdays = 30 - month_leftdays;
            week = cnext.get(Calendar.DAY_OF_WEEK);
            d = filterWeek(week);
            count = leftdays + d;
            cnext.set(Calendar.DATE, cnext.get(Calendar.DATE) - d);

            for (int i = 0; i < (count); i++) {
                dw = cnext.get(Calendar.DATE);
                if (i < d) {
                    srcTable2.add(new TicketCell(0, "", null));
                } else {

                    long ts = cnext.getTimeInMillis();
                    String belongDate = Utils.Date2String("yyyy-MM-dd", ts);
                    LineClassTicketData tk = fillterLineTicketByDate(belongDate, ls);
                    srcTable2.add(new TicketCell(1, dw + "", tk));
                }
                dw++;
                cnext.set(Calendar.DATE, dw);
            }
        }


        // Cells are added in page order, so srcTables always lists this month's cells before next
        // month's.
        srcTables.addAll(srcTable1);
        srcTables.addAll(srcTable2);


        View v1 = createCalenderView(srcTable1, title1);
        View v2 = createCalenderView(srcTable2, title2);

        ArrayList<View> vs = new ArrayList<>();
        vs.add(v1);
        vs.add(v2);
        tableAdapter = new CardPagerAdapter(mAty, vs);
        calenderPager.setAdapter(tableAdapter);

    }

    /**
     * Maps a Calendar weekday to its offset from Sunday: Sunday is 0 and Saturday is 6. Any other
     * value also gives 0.
     */
    private int filterWeek(int week) {
        int d = 0;
        if (week == Calendar.SUNDAY) {
            d = 0;
        } else if (week == Calendar.MONDAY) {
            d = 1;
        } else if (week == Calendar.TUESDAY) {
            d = 2;
        } else if (week == Calendar.WEDNESDAY) {
            d = 3;
        } else if (week == Calendar.THURSDAY) {
            d = 4;
        } else if (week == Calendar.FRIDAY) {
            d = 5;
        } else if (week == Calendar.SATURDAY) {
            d = 6;
        }
        return d;
    }

    /**
     * Inflates one month page: a title line and a grid whose own adapter reads the given cell
     * list.
     */
    private View createCalenderView(ArrayList<TicketCell> tcells, String title) {
        View cview = View.inflate(mAty, com.pridatra.tbus.R.layout.layout_gridview, null);
        TextView tv_date = (TextView) cview.findViewById(com.pridatra.tbus.R.id.tv_date);
        DivGridView gv = (DivGridView) cview.findViewById(com.pridatra.tbus.R.id.gridview);
        tv_date.setText(title);
        GVAdapter gvAdapter = new GVAdapter();
        gv.setAdapter(gvAdapter);
        gvAdapter.setData(tcells);
        return cview;
    }

    /**
     * Linear search that returns the first ticket whose belongDate equals the given date. It
     * returns null when the list is null or nothing matches.
     */
    private LineClassTicketData fillterLineTicketByDate(String belongDate, ArrayList<LineClassTicketData> ts) {
        if (ts != null) {
            for (int i = 0; i < ts.size(); i++) {
                LineClassTicketData t = ts.get(i);
                if (belongDate.equals(t.getBelongDate())) return t;
            }
        }
        return null;
    }


    public class GVAdapter extends BaseAdapter {
        ArrayList<TicketCell> gvTable = null;

        public void setData(ArrayList<TicketCell> tcells) {
            gvTable = tcells;
        }

        public int getCount() {
            return gvTable != null ? gvTable.size() : 0;
        }

        public TicketCell getItem(int position) {
            return gvTable != null ? gvTable.get(position) : null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles rows through the ViewHolder kept in the view's tag.
         */
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                view = View.inflate(mAty, R.layout.cell_gvdate_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }

            // A recycled row may still carry the click handler of a VALID day. Clearing it stops
            // blank and unavailable cells from responding to taps.
            view.setOnClickListener(null);

            final TicketCell item = getItem(position);
            // Tag 0 is a padding cell before the first dated day. It shows nothing and takes no
            // clicks.
            if (item.tag == 0) {
                view.setClickable(false);
                holder.tv_day.setText("");
                holder.tv_fee.setText("");
                view.setBackgroundColor(Color.WHITE);
            } else if (item.tag == 1) {
                final LineClassTicketData data = item.ticket;
                holder.tv_day.setText("");
                holder.tv_fee.setText("");
                // Only a ticket whose status is exactly "VALID" can be selected. A missing ticket
                // or any other status goes to the grey branch.
                if (data != null && "VALID".equals(data.getStatus())) {
                    view.setClickable(true);
                    holder.tv_day.setText(item.name);
                    holder.tv_fee.setVisibility(View.VISIBLE);
                    // The fee is formatted to two decimals with a yuan suffix. For example, 12.5
                    // shows as "12.50元".
                    holder.tv_fee.setText(FunctionUtil.formatDouble2f(data.getFee()) + "元");
                    holder.tv_fee.setTextColor(Color.GRAY);
                    // isSelected lives on the cell rather than the view, so the highlight comes
                    // back correctly when the row is redrawn or recycled.
                    if (item.isSelected) {
                        view.setBackgroundColor(0xFFF88818);
                    } else {
                        view.setBackgroundColor(Color.WHITE);
                    }

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The totals are recomputed over srcTables rather than adjusted by
                            // this one cell, so they stay consistent across both month pages.
                            item.isSelected = !item.isSelected;
                            if (item.isSelected) {
                                view.setBackgroundColor(0xFFF88818);
                            } else {
                                view.setBackgroundColor(Color.WHITE);
                            }

                            selectedIds = "";
                            if (listener != null) {
                                int count = 0;
                                double fee = 0;
                                for (int i = 0; i < srcTables.size(); i++) {
                                    TicketCell titem = srcTables.get(i);
                                    if (titem.tag == 1 && titem.isSelected) {
                                        LineClassTicketData data = titem.ticket;
                                        if (data != null) {
                                            count++;
                                            fee += data.getFee();
                                            // Each selected id gets a leading comma.
                                            // getSelectedTicketIds strips the first one.
                                            selectedIds = selectedIds + "," + data.getId();
                                        }
                                    }
                                }
                                listener.onTicketChange(count, fee);
                            }
                        }
                    });
                } else {
                    // Unavailable days are greyed out and show the ticket's status text under the
                    // day number. The fee line is hidden when there is no ticket or no status
                    // text.
                    view.setClickable(false);
                    view.setBackgroundColor(0xFFE8E8E8);
                    if (data == null || Utils.IsEmpty(data.getStatusValue())) {
                        holder.tv_fee.setVisibility(View.GONE);
                    } else {
                        holder.tv_fee.setVisibility(View.VISIBLE);
                        holder.tv_fee.setText(Utils.noEmptyString(data.getStatusValue()));
                        holder.tv_fee.setTextColor(Color.GRAY);
                    }
                    holder.tv_day.setText(item.name);
                    holder.tv_day.setTextColor(Color.GRAY);
                }
            }
            return view;
        }

        class ViewHolder {
            @Bind(R.id.tv_day)
            TextView tv_day;
            @Bind(R.id.tv_fee)
            TextView tv_fee;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Tag 0 marks a blank padding cell and tag 1 a calendar day. name holds the day-of-month text,
     * and ticket is null when no ticket falls on that date.
     */
    public class TicketCell {
        public int tag = 0;
        public String name;
        public boolean isSelected;

        public TicketCell(int tag, String name, LineClassTicketData ticket) {
            this.tag = tag;
            this.name = name;
            this.ticket = ticket;
            this.isSelected = false;
        }

        public LineClassTicketData ticket;
    }

    /**
     * Clears only the id string. The cells' isSelected flags and their highlight stay as they are.
     */
    public void RemoveAll() {
        selectedIds = "";
    }

    /**
     * Strips the leading comma and stores the result, so ",12,15" becomes "12,15" and later calls
     * return the same value.
     */
    public String getSelectedTicketIds() {
        if (!Utils.IsEmpty(selectedIds) && selectedIds.startsWith(",")) {
            selectedIds = selectedIds.substring(1);
        }

        return selectedIds;
    }
}
