/*
 * Shows the details of one ticket order. initData fills the views from the TicketOrderItem passed
 * in the arguments, then calls ApiHelper.orderDetialGet with its id. onEventMainThread handles an
 * OrderDetialResponse from EventBus: it refreshes the amounts and builds a row of ticket cells,
 * each opening a ticket detail page. EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.TDevice;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseFragment;
import com.solmero.tbus.tbean.OrderDetialResponse;
import com.solmero.tbus.tbean.TicketMyItem;
import com.solmero.tbus.tbean.TicketOrderItem;

import java.util.ArrayList;
import java.util.Date;

public class OrderDetialFragment extends BaseFragment {

	/**
	 * Latest response from the event, kept even when it is null or unsuccessful.
	 */
	OrderDetialResponse mRsp;
	@Bind(R.id.tv_start)
	TextView tv_start;

	@Bind(R.id.tv_end)
	TextView tv_end;
	@Bind(R.id.tv_orderNo)
	TextView tv_orderNo;

	@Bind(R.id.tv_real)
	TextView tv_real;
	@Bind(R.id.lay_tickets)
	LinearLayout lay_tickets;
	@Bind(R.id.lay_end)
	LinearLayout lay_end;
	@Bind(R.id.tv_onStation)
	TextView tv_onStation;
	@Bind(R.id.tv_dinggou)
	TextView tv_dinggou;
	@Bind(R.id.tv_youhui)
	TextView tv_youhui;
	@Bind(R.id.tv_orderStatus)
	TextView tv_orderStatus;
	@Bind(R.id.lay_start)
	LinearLayout lay_start;
	@Bind(R.id.tv_ordertime)
	TextView tv_ordertime;
	@Bind(R.id.tv_time)
	TextView tv_gotime;
	@Bind(R.id.tv_price)
	TextView tv_price;

	/**
	 * Stays null when there are no arguments, and then no detail request is made.
	 */
	TicketOrderItem mOrderItem = null;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_orderdeetial;
	}

	/**
	 * Clears the ticket cells first so repeated events do not pile up cells. On a null or failed
	 * response the row stays empty and the texts set by initData remain. If the item list is null,
	 * the amounts are still updated.
	 */
	public void onEventMainThread(OrderDetialResponse rsp) {
		mRsp = rsp;
		lay_tickets.removeAllViews();
		if (mRsp != null && mRsp.isSuccess()) {
			tv_dinggou.setText("订单金额：" + FunctionUtil.formatDouble2f(mRsp.getAmount()) + "元");
			if (Utils.IsEmpty(mRsp.getDiscountInfo())) {
				tv_youhui.setVisibility(View.GONE);
			} else {
				tv_youhui.setVisibility(View.VISIBLE);
				tv_youhui.setText(new StringBuilder("优惠：").append(Utils.IsEmpty(mRsp.getDiscountInfo()) ? "-" : mRsp.getDiscountInfo()).toString());
			}
			tv_real.setText("实际金额：" + FunctionUtil.formatDouble2f(mRsp.getActualAmount()) + "元");
			ArrayList<TicketMyItem> tickets = mRsp.getItems();
			if (tickets == null)
				return;
			// five ticket cells per screen width, with a small margin on each side
			int w = (int) TDevice.getScreenWidth(getActivity()) / 5;
			// Example: a 1080 px wide screen gives w = 216 and margin = 27, so each cell is 162 by
			// 162 with 27 px on each side, which again takes 216 px.
			int margin = w / 8;
			for (int i = 0; i < tickets.size(); i++) {
				TicketMyItem info = tickets.get(i);
				View item = createTicketInfoItem(info);
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(w - 2 * margin, w - 2 * margin);
				l.leftMargin = margin;
				l.rightMargin = margin;
				lay_tickets.addView(item, l);
			}
		}

	}

	/**
	 * Inflated with no parent, so the layout params come from the caller's addView. The tag
	 * carries the ticket to the click handler.
	 */
	private View createTicketInfoItem(TicketMyItem info) {
		View v = mInflater.inflate(R.layout.cell_orderdetail_ticketitem, null);
		TextView tvtime = (TextView) v.findViewById(R.id.tv_time);
		TextView tv_state = (TextView) v.findViewById(R.id.tv_state);

		// A belong date in yyyy-MM-dd form is shown as MM/dd. If it cannot be parsed, the raw
		// string is shown through noEmptyString.
		Date date = Utils.String2Date("yyyy-MM-dd", info.getBelongDate());
		tvtime.setText(date != null ? Utils.Date2String("MM/dd", date.getTime()) : Utils.noEmptyString(info.getBelongDate()));
		tv_state.setText(info.getStatusValue());
		v.setTag(info);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Object tag = v.getTag();
				if(tag!=null){
					TicketMyItem ticket = (TicketMyItem) tag;
					// Opens SimpleBackActivity on the TICKETDETIAL page, with the ticket under
					// "TICKET" in the args bundle.
					Intent intent = new Intent(getActivity(), SimpleBackActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("TICKET", ticket);
					intent.putExtra("BUNDLE_KEY_ARGS", bundle);
					intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.TICKETDETIAL.getValue());
					startActivity(intent);
				}
			
			}
		});
		return v;
	}

	@Override
	protected void initView(View view) {
		// Registers so that onEventMainThread receives responses; onDestroy must undo this.
		EventBus.getDefault().register(this);

	}

	@Override
	protected void initData() {
		Bundle args = this.getArguments();
		if (args != null) {
			mOrderItem = (TicketOrderItem) args.getSerializable("TicketOrderItem");
			// A "TEMP" ticket shows its type label in place of a boarding time and hides the start
			// and end rows.
			if ("TEMP".equals(mOrderItem.getTicketType())) {
				tv_gotime.setText(mOrderItem.getTicketTypeValue());
				tv_onStation.setText("");
				lay_end.setVisibility(View.GONE);
				lay_start.setVisibility(View.GONE);
			} else {
				lay_end.setVisibility(View.VISIBLE);
				lay_start.setVisibility(View.VISIBLE);

				// Uses the boarding and alighting station names when set, and otherwise the
				// route's start and end stations.
				String start = Utils.IsEmpty(mOrderItem.getOnStationName()) ? mOrderItem.getStartStationName() : mOrderItem.getOnStationName();
				String end = Utils.IsEmpty(mOrderItem.getOffStationName()) ? mOrderItem.getEndStationName() : mOrderItem.getOffStationName();
				tv_gotime.setText("上车时间：" + mOrderItem.getOnTime());
				tv_end.setText(end);
				tv_start.setText(start);

				tv_onStation.setText(mOrderItem.getStartStationName());
			}
			tv_price.setText(FunctionUtil.formatDouble2f(mOrderItem.getActualAmount()) + "元");
			tv_ordertime.setText("下单时间：" + mOrderItem.getOrderTime());

			tv_orderNo.setText("订单号：" + mOrderItem.getOrderNo());
			tv_orderStatus.setText(Utils.IsEmpty(mOrderItem.getStatusValue()) ? "" : mOrderItem.getStatusValue());
			tv_dinggou.setText("订单金额：" + FunctionUtil.formatDouble2f(mOrderItem.getAmount()) + "元");
			// Shows "-" here when there is no discount, while the event handler hides this view
			// instead.
			tv_youhui.setText(Utils.IsEmpty(mOrderItem.getDiscountInfo()) ? "-" : "优惠：" + mOrderItem.getDiscountInfo());
			tv_real.setText("实际金额：" + FunctionUtil.formatDouble2f(mOrderItem.getActualAmount()) + "元");
		}

		// The id is sent as a string.
		if (mOrderItem != null)
			ApiHelper.orderDetialGet("" + mOrderItem.getId());
	}

	@Override
	public void onDestroy() {
		// Unregisters before the fragment goes, so no more events reach its views.
		EventBus.getDefault().unregister(this);
		super.onDestroy();

	}

}
