/*
 * Lists temporary ticket types, lets the user pick one and a quantity from 1 to 9, and buys them
 * after a confirmation dialog. initData starts the search; the TicketTmpResponse event fills the
 * list and selects a default, and the TicketOrderTmpResponse event reports the purchase. mTitem
 * and count are shared by every handler that rebuilds the price label as fee times count. A
 * successful order can open the ticket list, and code "90001" offers to open the charge page.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseFragment;
import com.solmero.tbus.tadapter.ChargeTmpTicketAdapter;
import com.solmero.tbus.tbean.TicketMyItem;
import com.solmero.tbus.tbean.TicketOrderTmpResponse;
import com.solmero.tbus.tbean.TicketTmpItem;
import com.solmero.tbus.tbean.TicketTmpResponse;

public class ChargeTmpTicketFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	protected static final String TAG = ChargeTmpTicketFragment.class.getSimpleName();
	@Bind(R.id.tv_num)
	TextView tv_num;
	@Bind(R.id.tv_jia)
	TextView tv_jia;
	@Bind(R.id.tv_jian)
	TextView tv_jian;
	@Bind(R.id.btn_charge)
	Button btn_charge;
	@Bind(R.id.listview)
	ListView listview;
	ChargeTmpTicketAdapter mAdapter;
	/**
	 * Stays null until the delayed default selection or a tap; onChargeClick refuses to proceed
	 * while it is null.
	 */
	TicketTmpItem mTitem = null;
	Handler mHandler=new Handler();
	/**
	 * Quantity, kept between 1 and 9 by the two count handlers.
	 */
	int count=1;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_tmpticket_charge;
	}

	@Override
	protected void initView(View view) {
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData() {
		listview.setOnItemClickListener(this);
		mAdapter = new ChargeTmpTicketAdapter();
		mAdapter.setNeedLoadMore(false);
		listview.setAdapter(mAdapter);
		// The wait dialog is dismissed by the TicketTmpResponse handler on both success and
		// failure.
		UIUtil.showWaitDialog(getActivity());
		ApiHelper.ticketTempTicketSearch();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		mAdapter.setSelectedPos(position);
		mTitem= mAdapter.getItem(position);
		// The label is fee times count, so a fee of 2.5 with count 3 gives 7.5 before formatting.
		btn_charge.setText("支付"+FunctionUtil.formatDouble2f(mTitem.getFee()*count)+"元");
	}

	@OnClick(R.id.btn_charge)
	public void onChargeClick(View v) {
		if(mTitem==null){
			UIUtil.showToast(getActivity(),"请先选择面额！");
			return;
		}
		// mTitem and count are read again when the user confirms, so the dialog text and the
		// request can differ if either changes meanwhile.
		UIUtil.showSureDlg(getActivity(), "确认购买" + count + "张 " + mTitem.getFee() + "元车票？\n临时票当日有效",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UIUtil.hidenSureDlg();
						UIUtil.showWaitDialog(getActivity());
						ApiHelper.ticketTempTicketBuy(mTitem.getId(),count);
					}
				});
	}

	@OnClick(R.id.tv_jia)
	public void onJiaClick(View v) {
		// Increment first, then clamp: a tap at 9 reaches 10, shows the limit toast and returns to
		// 9.
		count++;
		if(count>9){
			UIUtil.showToast(getActivity(),"最多只能买9张！");
			count=9;
		}
		tv_num.setText(""+count);
		// Without a selected type there is no fee, so only the number label changes.
		if (mTitem != null) {
			btn_charge.setText("支付"+FunctionUtil.formatDouble2f(mTitem.getFee()*count)+"元");
		}
	}

	@OnClick(R.id.tv_jian)
	public void onJianClick(View v) {
		// Same clamp downward: a tap at 1 goes to 0, shows the toast and returns to 1.
		count--;
		if(count<1){
			UIUtil.showToast(getActivity(),"数量不能小于1！");
			count=1;
		}
		tv_num.setText(""+count);
		if (mTitem != null) {
			btn_charge.setText("支付"+FunctionUtil.formatDouble2f(mTitem.getFee()*count)+"元");
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(TicketTmpResponse rsp) {
		UIUtil.dismissDlg();
		if (rsp != null && rsp.isSuccess()) {
			mAdapter.setData(rsp.getItems());
			// The default is picked 50 ms later, using the fourth item or the last one; an empty
			// list gives -1, which returns and leaves mTitem unchanged.
			listview.postDelayed(new Runnable() {
				@Override
				public void run() {
					int pos = Math.min(3, mAdapter.getCount() - 1);
					if (pos < 0) {
						return;
					}
					mTitem= mAdapter.getItem(pos);
					mAdapter.setSelectedPos(pos);
					btn_charge.setText("支付" + FunctionUtil.formatDouble2f(mTitem.getFee() * count) + "元");
				}
			},50);
		} else {
			// Falls back to the generic retry text when there is no response or its message is
			// empty.
			UIUtil.showTipDlg(getActivity(), rsp != null && !Utils.IsEmpty(rsp.getMsg()) ? rsp.getMsg() : "请求失败，请重新尝试", null);
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(TicketOrderTmpResponse rsp) {
		UIUtil.dismissDlg();
		if (rsp != null) {
			if (rsp.isSuccess()) {
				UIUtil.showSureDlg(getActivity(), rsp.getMsg(), "查看票务",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								UIUtil.hidenSureDlg();
								// Posts an empty TicketMyItem, and opens TicketListActivity with
								// the whole response as "TICKETIDS" only when ticket ids exist;
								// the host activity finishes in both cases.
								EventBus.getDefault().post(new TicketMyItem());
								if (rsp.getTicketIds() != null) {
									Intent intent = new Intent(getActivity(), TicketListActivity.class);
									Bundle bd = new Bundle();
									bd.putSerializable("TICKETIDS", rsp);
									intent.putExtra("BUNDLE_KEY_ARGS", bd);
									startActivity(intent);
								}
								getActivity().finish();
							}
						}, "取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UIUtil.hidenSureDlg();
					}
				});
			}else if("90001".equals(rsp.getCode())){
				UIUtil.showSureDlg(getActivity(), rsp.getMsg(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UIUtil.hidenSureDlg();
						Intent intent=new Intent(getActivity(),SimpleBackActivity.class);
						intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHARGE.getValue());
						startActivity(intent);
					}
				});
			} else {
				// Any other failure shows the server message, or the generic text when that
				// message is empty.
				UIUtil.showTipDlg(getActivity(), Utils.IsEmpty(rsp.getMsg()) ? "订单提交失败，请重新尝试" : rsp.getMsg(), null);
			}
		} else {
			UIUtil.showTipDlg(getActivity(), "订单提交失败，请重新尝试", null);
		}
	}
}
