/*
 * Shows a grid of recharge amounts, requests a recharge order for the chosen amount and reports
 * the payment outcome. The amount list comes from the config parameter "charge_prices", with a
 * built-in list as the fallback. A tap or the delayed default selection sets both lastSelectedPos,
 * which drives cell colours, and chargeFee, which is sent with the order. Replies arrive as
 * EventBus main-thread events: a PayResponse whose pay parameter goes to PayMgr, and later a
 * result String that is parsed by PayResult. The fragment registers in initView and unregisters in
 * onDestroy.
 */
package com.solmero.tbus.tui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.UMengTools;
import com.melvelix.common.utils.Utils;
import com.melvelix.pay.PayMgr;
import com.melvelix.pay.PayResult;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseFragment;
import com.solmero.tbus.tbean.BillItem;
import com.solmero.tbus.tbean.PayResponse;

public class ChargeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	protected static final String TAG = ChargeFragment.class.getSimpleName();

	@Bind(R.id.gridview)
	GridView gridview;
	@Bind(R.id.tv_card)
	TextView tv_card;
	@Bind(R.id.btn_charge)
	Button btn_charge;
	/**
	 * Raw amount text of the selected cell, sent unchanged to orderRechargePay. It stays empty
	 * until the delayed default selection or a tap sets it.
	 */
	String chargeFee="";
	/**
	 * Index that getView paints highlighted; every other cell is drawn grey.
	 */
	int lastSelectedPos = 0;
	ArrayAdapter<String> adapter = null;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_charge;
	}

	@Override
	protected void initView(View view) {
		EventBus.getDefault().register(this);
		gridview.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		// Amounts are comma-separated, so "10,20,50" gives three cells; the parts are neither
		// trimmed nor checked as numbers.
		String fees=UMengTools.getConfigParam(getActivity(), "charge_prices");
		String[] strs= null;
		if(!Utils.IsEmpty(fees)){
			strs=fees.split(",");
		}
		// String.split drops trailing empty parts, so a value of only commas yields an empty array
		// and falls back to the default list.
		if(strs==null||strs.length<1){
			strs = new String[]{"5", "10", "20", "30", "50", "60", "100", "200", "500", "1000"};
		}
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.cell_gvcharge_item, strs) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView textView = (TextView) super.getView(position, convertView, parent);
				// Colours are set on every getView call because convertView may be a recycled cell
				// that still carries the highlight of another position.
				if (lastSelectedPos != position) {
					textView.setTextColor(Color.BLACK);
					textView.setBackgroundColor(0xFFBDBDBD);
				} else {
					textView.setBackgroundColor(0xFFFF9800);
					textView.setTextColor(Color.WHITE);
				}
				// getItem returns the bare amount, so only the label gets the currency suffix
				// while chargeFee keeps the plain number.
				textView.setText(getItem(position) + "元");
				return textView;
			}
		};
		gridview.setAdapter(adapter);
		gridview.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Picks the fourth amount, or the last one if there are fewer; with two amounts,
				// min(3, 1) gives index 1.
				lastSelectedPos = Math.min(3, adapter.getCount() - 1);
				setSelectedPos(lastSelectedPos);
				chargeFee=adapter.getItem(lastSelectedPos);
				btn_charge.setText("支付"+chargeFee+"元");
			}
		},100);
	}

	/**
	 * Only records the index and redraws all cells; callers must update chargeFee and the button
	 * text themselves.
	 */
	public void setSelectedPos(int pos) {
		lastSelectedPos = pos;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		chargeFee=adapter.getItem(position);
		btn_charge.setText("支付"+chargeFee+"元");
		setSelectedPos(position);
	}

	@OnClick(R.id.btn_charge)
	public void onChargeClick(View v) {
		// The cast requires the host activity to be a SimpleBackActivity, and the order is
		// requested only when checkLogin returns true.
		if (((SimpleBackActivity)getActivity()).checkLogin()) {
			// The wait dialog stays open until the PayResponse handler calls dismissDlg.
			UIUtil.showWaitDialog(getActivity());
			ApiHelper.orderRechargePay(chargeFee);
		}
	}

	@OnClick(R.id.tv_card)
	public void onCardChargeClick(View v) {
		if (((SimpleBackActivity)getActivity()).checkLogin()) {
			CardChargeDialog cd = new CardChargeDialog(getActivity());
			cd.show();
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(PayResponse rsp) {
		UIUtil.dismissDlg();
		if (rsp != null && rsp.isSuccess()) {
			UIUtil.showWaitDialog(getActivity());
			PayMgr.handleZfbPayTask(getActivity(), rsp.getPayParam());
		} else {
			UIUtil.showTipDlg(getActivity(), rsp != null ? rsp.getMsg() : "请求失败，请重新尝试", null);
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(String payRet) {
		UIUtil.dismissDlg();
		if (!Utils.IsEmpty(payRet)) {
			PayResult payResult = new PayResult(payRet);
			String resultStatus = payResult.getResultStatus();
			// resultStatus 为“9000”代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				UIUtil.showTipDlg(getActivity(), "支付成功", R.drawable.data_sync_transmit_yes,
						new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								// Subscribers to BillItem are notified only after the user closes
								// the success tip.
								EventBus.getDefault().post(new BillItem());
							}
						});
				// These returns keep the failure tip at the end from also showing.
				return ;
			} else if (TextUtils.equals(resultStatus, "8000")) {
				UIUtil.showTipDlg(getActivity(), "支付结果确认中", null);
				return ;
			}
		}
		UIUtil.showTipDlg(getActivity(), "支付失败", null);
	}

	@Override
	public boolean hasRightAction() {
		return true;
	}

	@Override
	public String initTitleRight() {
		return "充值记录";
	}

	@Override
	public void doTitleRightClick() {
		// Opens the recharge history by passing the CHARGEHISTORY page value under
		// "BUNDLE_KEY_PAGE".
		Intent intent = new Intent(getActivity(), SimpleBackActivity.class);
		intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHARGEHISTORY.getValue());
		startActivity(intent);
	}
}
