/*
 * Shows one bus line's detail and books tickets on it, starting from a LineItem passed in the
 * intent extra "LINEDATA". Requests go out through ApiHelper, and their answers come back as
 * EventBus events to the onEventMainThread overloads, so events are only received while
 * registered: from initData until onDestroy. A successful detail response becomes one radio button
 * per departure class. Checking a button rebuilds the stop list and hands that class's tickets to
 * TimeTableCtrl, which reports the chosen count and fee back through onTicketChange. Ordering runs
 * as create request, then a confirm dialog, then a confirm request, then a result dialog, with
 * code "90001" leading to the charge page.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.Utils;
import com.melvelix.widget.CalendarCardPager;
import com.melvelix.widget.FcTitleBar;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseActivity;
import com.solmero.tbus.tbean.LineClassInfoData;
import com.solmero.tbus.tbean.LineClassTicketData;
import com.solmero.tbus.tbean.LineDetialResponse;
import com.solmero.tbus.tbean.LineItem;
import com.solmero.tbus.tbean.LineSimpleResponse;
import com.solmero.tbus.tbean.StationInfo;
import com.solmero.tbus.tbean.StationsArriveTime;
import com.solmero.tbus.tbean.TicketOrderConfirmResponse;
import com.solmero.tbus.tbean.TicketOrderCreateResponse;

import java.util.ArrayList;
import java.util.Date;

public class LineDetialActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, TimeTableCtrl.IticketChange {

    @Bind(R.id.hlistview)
    ScrollView hlistview;

    @Bind(R.id.lay_stations)
    LinearLayout lay_stations;

    @Bind(R.id.tv_steps)
    TextView     tv_steps;

    @Bind(R.id.calendarCard)
    CalendarCardPager calendarCard;

    @Bind(R.id.titlebar)
    FcTitleBar          mTitleBar;

    @Bind(R.id.btnOdder)
    Button btnOdder;

    @Bind(R.id.tv_end)
    TextView tv_end;

    @Bind(R.id.tv_start)
    TextView tv_start;

    @Bind(R.id.tv_ticket_count)
    TextView tv_ticket_count;

    @Bind(R.id.hlistview_radiogroup)
    RadioGroup hlistview_radiogroup;

    @Bind(R.id.tv_ticket_fee)
    TextView tv_ticket_fee;

    /**
     * Drives the calendar card; it pushes selection changes into onTicketChange and supplies the
     * selected ticket ids when an order is created.
     */
    TimeTableCtrl tableCtr = null;
    /**
     * Last successful detail response, or null until one arrives; the station list and map
     * coordinates are read from it.
     */
    LineDetialResponse mline;
    LineItem lineData = null;
    /**
     * Class behind the checked radio button; its id is sent as the class id when an order is
     * created.
     */
    LineClassInfoData mCurLineClassInfo;

    /**
     * Arrive-time entries for the boarding and alighting stops of the current class;
     * setStationInfo clears and refills them, and onOrderClick sends their times.
     */
    StationsArriveTime onStationTs = null;
    StationsArriveTime offStationTs = null;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted here run
     * on the UI thread.
     */
    Handler mHandle = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_detial;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Registering before the request below lets the detail response reach onEventMainThread.
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("预定班车");
        mTitleBar.setLeftClickFinish(this);

        hlistview_radiogroup.setOnCheckedChangeListener(this);
        tableCtr = new TimeTableCtrl(this, calendarCard);
        tableCtr.setIticketChange(this);

        // Without this extra no request is made and the screen keeps its zero-ticket labels.
        lineData = (LineItem)getIntent().getSerializableExtra("LINEDATA");
        if (lineData != null) {
            showWaitDialog();
            ApiHelper.getLineDetial(lineData.getId() + "");
        }
        tv_ticket_count.setText("已选择 0 张票");
        tv_ticket_fee.setText("0 元");
        // The tags hold the numeric selection; -1 means nothing chosen, and onOrderClick refuses
        // any count below 1.
        tv_ticket_count.setTag(-1);
        tv_ticket_fee.setTag(-1);
    }

    /**
     * On success this stores the response, fills the start, end and distance labels from lineData,
     * and builds the class buttons. Otherwise a dialog shows the server message, or "未加载到数据" when
     * the response or message is empty, with a retry that repeats the request and a cancel that
     * closes the screen.
     */
    public void onEventMainThread(LineDetialResponse line) {
        hideWaitDialog();
        if (line != null && line.isSuccess()) {
            mline = line;
            // Walk text is added only when the distance is above zero: with 200 the label is the
            // name plus "(步行200米到上车点)", with 0 just the name.
            tv_start.setText(lineData.getOnStationName() + (lineData.getOnWalkDistance() > 0 ? "(步行" + lineData.getOnWalkDistance() + "米到上车点)" : ""));
            tv_end.setText(lineData.getOffStationName() + (lineData.getOffWalkDistance() > 0 ? "(下车后步行" + lineData.getOffWalkDistance() + "米)" : ""));
            tv_steps.setText("全程：" + Utils.noEmptyString(line.getDistanceDesc())
                    + (lineData.getWalkDistance() > 0 ? "，步行" + lineData.getWalkDistance() + "米" : ""));
            ArrayList<LineClassInfoData> classInfoData = line.getLineClassInfoData();
            addClassTag(classInfoData);
        } else {
            String tipmsg = (line == null || Utils.IsEmpty(line.getMsg())) ? "未加载到数据" : line.getMsg();
            UIUtil.showSureDlg(this, tipmsg, "重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtil.hidenSureDlg();
                    showWaitDialog();
                    ApiHelper.getLineDetial(lineData.getId() + "");
                }
            } , "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtil.hidenSureDlg();
                    finish();
                }
            });
        }
    }

    /**
     * Replaces all class buttons with one per class, in list order; a null list leaves the group
     * empty.
     */
    private void addClassTag(ArrayList<LineClassInfoData> classInfoData) {
        hlistview_radiogroup.removeAllViews();
        if (classInfoData != null) {
            for (int i = 0; i < classInfoData.size(); i++) {
                LineClassInfoData info = classInfoData.get(i);
                RadioButton v = createLineClassItem(info);
                // each class button gets its own consecutive id
                v.setId(i + R.id.radiobutton);
                RadioGroup.LayoutParams layparam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                // These margins are in pixels.
                layparam.setMargins(15, 5, 15, 5);
                hlistview_radiogroup.addView(v, i, layparam);
            }
            // Checks the first button (offset 0 from R.id.radiobutton), which fires
            // onCheckedChanged and loads that class's stops and tickets.
            hlistview_radiogroup.check(R.id.radiobutton);
        }
    }

    private void addTicketDate(ArrayList<LineClassTicketData> ts) {
        tableCtr.setTableData(ts);
    }

    /**
     * Stations come from the line and arrive times from the class, paired by index, so the times
     * list is read at every station index. The first and last stops are the default boarding and
     * alighting stops; a stop matching lineData's on or off id then replaces that default.
     * Example: five stops with the on id at index 1 and the off id at index 3 give onStationTs =
     * time 1 and offStationTs = time 3, while stops 0 and 4 keep the first and last icons.
     */
    private void setStationInfo(LineDetialResponse line, LineClassInfoData classInfo) {
        lay_stations.removeAllViews();
        onStationTs = null;
        offStationTs = null;
        ArrayList<StationInfo> statInfoData = line.getStationInfoData();
        ArrayList<StationsArriveTime> arriveTime = classInfo.getStationsArriveTimeList();
        if (statInfoData != null) {

            for (int i = 0; i < statInfoData.size(); i++) {
                StationInfo info = statInfoData.get(i);
                StationsArriveTime time = arriveTime.get(i);
                int resId;
                if (i == 0) {
                    resId = R.drawable.icon_line_bus_first;
                    if (onStationTs == null) {
                        onStationTs = time;
                    }
                } else if (i == statInfoData.size() - 1) {
                    resId = R.drawable.icon_line_bus_last;
                    if (offStationTs == null) {
                        offStationTs = time;
                    }
                } else {
                    resId = R.drawable.icon_line_bus_realtime;
                }

                // Because of the else-if, a stop that matches the on id is never treated as the
                // off stop.
                if (lineData.getOnStationId() == info.getStationId()) {
                    resId = R.drawable.bus_station_on;
                    onStationTs = time;
                } else if (lineData.getOffStationId() == info.getStationId()) {
                    resId = R.drawable.bus_station_off;
                    offStationTs = time;
                }

                View v = createStationInfoItem(info, time, resId);
                lay_stations.addView(v);
            }

        }
    }

    /**
     * The class data rides in the button's tag, and onCheckedChanged reads it back.
     */
    private RadioButton createLineClassItem(LineClassInfoData info) {
        RadioButton view = (RadioButton)View.inflate(this, R.layout.cell_classinfo_class, null);
        view.setText(info.getStartTime() + "发车");
        view.setTag(info);
        return view;
    }

    /**
     * Builds one stop row with its icon above the name. Clicking the row opens LineMapActivity
     * with a LineSimpleResponse built from mline, with this stop set as the current station.
     */
    private View createStationInfoItem(final StationInfo info, StationsArriveTime time, int drawable) {
        View v = View.inflate(this, R.layout.cell_classinfo_station, null);
        TextView tvtime = ((TextView)v.findViewById(R.id.tv_time));
        TextView tv_name = ((TextView)v.findViewById(R.id.tv_name));
        tv_name.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
        // The time is parsed as HH:mm:ss and shown as HH:mm, so "07:35:00" shows as "07:35"; if
        // parsing gives null, the raw string is shown.
        Date date = Utils.String2Date("HH:mm:ss", time.getArriveTime());
        tvtime.setText(date != null ? Utils.Date2String("HH:mm", date.getTime()) : time.getArriveTime());
        tv_name.setText(FunctionUtil.ToSBC(info.getName()));
        v.setTag(info);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LineSimpleResponse simple = new LineSimpleResponse(true);
                simple.setCurrentStationId(info.getStationId());
                simple.setLineCoordinates(mline.getLineCoordinates());
                simple.setStationInfoData(mline.getStationInfoData());
                Intent intent = new Intent(LineDetialActivity.this, LineMapActivity.class);
                intent.putExtra("LINESIMPLE", simple);
                startActivity(intent);
            }
        });
        return v;
    }

    /**
     * A new class has its own tickets, so count and fee go back to zero and -1 before the class
     * data is loaded. mCurLineClassInfo must be set first, because the stop list and the ticket
     * table both read it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        tv_ticket_count.setText("已选择 0 张票");
        tv_ticket_fee.setText("0 元");
        tv_ticket_count.setTag(-1);
        tv_ticket_fee.setTag(-1);
        RadioButton v = ((RadioButton)group.findViewById(group.getCheckedRadioButtonId()));
        mCurLineClassInfo = (LineClassInfoData)v.getTag();
        setStationInfo(mline, mCurLineClassInfo);
        ArrayList<LineClassTicketData> ts = mCurLineClassInfo.getLineClassTicketResponseList();
        addTicketDate(ts);
        // The scroll to the top runs 50 ms later, after this method has finished adding the new
        // rows.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                hlistview.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50);
    }

    /**
     * Called by TimeTableCtrl with the current selection. The tags keep the raw numbers, the fee
     * boxed as a Double, for the order handlers; a count of 2 and a fee of 12.0 show as "已选择2张票"
     * and "12.0 元".
     */
    @Override
    public void onTicketChange(int count, double fee) {
        tv_ticket_count.setText("已选择" + count + "张票");
        tv_ticket_fee.setText(fee + " 元");
        tv_ticket_count.setTag(count);
        tv_ticket_fee.setTag(fee);
    }

    /**
     * After checkLogin passes, the count tag decides the next step: a missing tag counts as -1,
     * and anything below 1 only shows a toast. Otherwise the create request sends the class, line
     * and selected ticket ids, the boarding and alighting station ids and times, and the current
     * longitude and latitude, all as strings.
     */
    @OnClick(R.id.btnOdder)
    public void onOrderClick(View v) {
        if (checkLogin()) {
            Object objcount = tv_ticket_count.getTag();
            int tcount = (Integer)(objcount != null ? objcount : -1);
            if (tcount < 1) {
                UIUtil.showToast(this, "请先选择车票!");
                return;
            }
            showWaitDialog();
            ApiHelper.orderTicketCreate(mCurLineClassInfo.getId() + "", mline.getId() + "", tableCtr.getSelectedTicketIds(),
                    lineData.getOnStationId() + "", lineData.getOffStationId() + "", onStationTs.getArriveTime(),
                    offStationTs.getArriveTime(), (ApiHelper.getLongitude() + ""), (ApiHelper.getLatitude() + ""));
        }
    }

    /**
     * On success the server's confirm text is shown, or one built from the stored fee when it is
     * empty, and pressing confirm sends the confirm request for the returned order id. Code
     * "90001" shows the server message and opens the charge page; any other failure, or a null
     * response, shows a generic retry tip.
     */
    public void onEventMainThread(final TicketOrderCreateResponse rsp) {
        hideWaitDialog();
        if (rsp != null) {
            if (rsp.isSuccess()) {
                Object objfee = tv_ticket_fee.getTag();
                double fee = (Double)(objfee != null ? objfee : 0);
                String confirmMsg = rsp.getConfirmMsg();
                if (Utils.IsEmpty(confirmMsg)) {
                    // With a stored fee of 12.0 the text reads "订单将扣除您12.0元余额".
                    confirmMsg = "订单将扣除您" + fee + "元余额";
                }
                UIUtil.showSureDlg(this, confirmMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIUtil.hidenSureDlg();
                        showWaitDialog();
                        ApiHelper.orderTicketConfirm(rsp.getOrderId() + "");
                    }
                });

            } else {
                if ("90001".equals(rsp.getCode())) {
                    UIUtil.showSureDlg(this, rsp.getMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtil.hidenSureDlg();
                            Intent intent = new Intent(LineDetialActivity.this, SimpleBackActivity.class);
                            intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHARGE.getValue());
                            startActivity(intent);// 打开充值
                        }
                    });
                } else {
                    UIUtil.showTipDlg(this, "订单提交失败，请重新尝试", null);
                }
            }
        } else {
            UIUtil.showTipDlg(this, "订单提交失败，请重新尝试", null);
        }
    }

    /**
     * The still-open confirm dialog is closed first. On success, "详情" opens the user's ticket page
     * and "取消" only closes the dialog; failures are handled as in the create handler.
     */
    public void onEventMainThread(TicketOrderConfirmResponse rsp) {
        UIUtil.hidenSureDlg();
        hideWaitDialog();
        if (rsp != null) {
            if (rsp.isSuccess()) {
                UIUtil.showSureDlg(this, rsp.getMsg(), "详情", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIUtil.hidenSureDlg();
                        Intent intent = new Intent(LineDetialActivity.this, SimpleBackActivity.class);
                        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.TICKETMY.getValue());
                        startActivity(intent);
                    }
                } , "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIUtil.hidenSureDlg();
                    }
                });
            } else {
                if ("90001".equals(rsp.getCode())) {
                    UIUtil.showSureDlg(this, rsp.getMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtil.hidenSureDlg();
                            Intent intent = new Intent(LineDetialActivity.this, SimpleBackActivity.class);
                            intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHARGE.getValue());
                            startActivity(intent);// 打开充值
                        }
                    });
                } else {
                    UIUtil.showTipDlg(this, "订单提交失败，请重新尝试", null);
                }
            }
        } else {
            UIUtil.showTipDlg(this, "订单提交失败，请重新尝试", null);
        }
    }
}
