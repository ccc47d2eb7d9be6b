/*
 * Shows one bus ticket's details, its QR code and its boarding and refund actions, driven by
 * EventBus replies to ApiHelper requests. initData fills the views at once from a serialized
 * TicketMyItem if one is passed, or from only a ticket id otherwise, and then requests full
 * details. The TicketDetialResponse handler refills the views through setUI and draws the ticket
 * check number as a QR bitmap. Verify and refund requests set a flag before calling ApiHelper, so
 * only this fragment's own replies are handled. On success those handlers update the views locally
 * and post an empty TicketMyItem event.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.PhoneUtil;
import com.melvelix.common.utils.QrCodeUtils;
import com.melvelix.common.utils.TDevice;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseFragment;
import com.solmero.tbus.tbean.TicketDetialResponse;
import com.solmero.tbus.tbean.TicketMyItem;
import com.solmero.tbus.tbean.TicketRefundResponse;
import com.solmero.tbus.tbean.VerifyTicketResponse;

public class TicketDetialFragment extends BaseFragment {
	@Bind(R.id.iv_erweima)
	ImageView iv_erweima;

	@Bind(R.id.tv_endTs)
	TextView tv_endTs;

	@Bind(R.id.iv_linemap)
	TextView iv_linemap;

	@Bind(R.id.tv_startName)
	TextView tv_startName;

	@Bind(R.id.tv_busNo)
	TextView tv_busNo;

	@Bind(R.id.tv_startTs)
	TextView tv_startTs;
 
	@Bind(R.id.tv_onBus)
	TextView tv_onBus;

	@Bind(R.id.tv_ticketcancle)
	TextView tv_ticketcancle;

	@Bind(R.id.tv_ticketDate)
	TextView tv_ticketDate;
	
	@Bind(R.id.tv_className)
	TextView tv_className;

	@Bind(R.id.tv_ticketStatus)
	TextView tv_ticketStatus;
	
 	@Bind(R.id.tv_endName)
	TextView tv_endName;

	@Bind(R.id.btn_calldriver)
	TextView btn_calldriver;

	@Bind(R.id.tv_ticketNo)
	TextView tv_ticketNo;

	/**
	 * Latest detail response whose id matched ticketId; while it is null, the call button falls
	 * back to the service number.
	 */
	TicketDetialResponse mRsp;

	/**
	 * Id of the shown ticket as text; every request uses it, and detail responses are matched
	 * against it by string comparison.
	 */
	String ticketId = "";
	/**
	 * QR bitmap owned by this fragment; onDestroy detaches it from the ImageView and then recycles
	 * it.
	 */
	Bitmap erweima = null;
	// 本页发出的验票、退票请求：其他车票页的应答不处理
	boolean verifying = false;
	boolean refunding = false;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_ticket_detial;
	}

	@Override
	protected void initView(View view) {
		// EventBus rejects registering the same subscriber twice, so initView checks first in case
		// it runs again for this instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void initData() {
		Bundle args = getArguments();
		if (args != null) {
			// Two entry forms: a whole TicketMyItem under "TICKET" lets the views fill before the
			// network reply, while otherwise only a "TICKETID" string is given, as
			// TicketListActivity does.
			TicketMyItem mTicketMyItem = (TicketMyItem) args.getSerializable("TICKET");
			if (mTicketMyItem != null) {
				// Concatenation turns the numeric id into the same text form that
				// onEventMainThread compares with "" + rsp.getId().
				ticketId = "" + mTicketMyItem.getId();
				// TEMP tickets show no route: the line map and refund are hidden, and the boarding
				// button becomes a non-clickable "show to driver" label.
				if ("TEMP".equals(Utils.noEmptyString(mTicketMyItem.getTicketType()))) {
					iv_linemap.setVisibility(View.GONE);
					tv_ticketcancle.setVisibility(View.GONE);
					tv_onBus.setText("展示给司机");
					tv_onBus.setClickable(false);
				} else {
					iv_linemap.setVisibility(View.VISIBLE);
					tv_busNo.setText(Utils.noEmptyString(mTicketMyItem.getLineClassCode()) + "[" + Utils.noEmptyString(mTicketMyItem.getBusNo()) + "]");
					tv_startName.setText(Utils.noEmptyString(mTicketMyItem.getStartStationName()));
					tv_startTs.setText(Utils.noEmptyString(mTicketMyItem.getStartTime()));
					tv_endName.setText(Utils.noEmptyString(mTicketMyItem.getEndStationName()));
					tv_endTs.setText(Utils.noEmptyString(mTicketMyItem.getEndTime()));
					tv_onBus.setText("确认上车");
					tv_onBus.setClickable(true);
					// Refund is offered only while the raw status is exactly "TICKET".
					tv_ticketcancle.setVisibility("TICKET".equals(mTicketMyItem.getStatus()) ? View.VISIBLE : View.GONE);
				}
				// Only the label is set here; onCallDriverClick picks the actual number when it is
				// clicked.
				btn_calldriver.setText(Utils.IsEmpty(mTicketMyItem.getBusMobile()) ? "联系客服" : "联系司机");
				tv_className.setText(Utils.noEmptyString(mTicketMyItem.getTicketTypeValue()));
				tv_ticketNo.setText(Utils.noEmptyString(mTicketMyItem.getTicketNo()));
				tv_ticketDate.setText(Utils.noEmptyString(mTicketMyItem.getBelongDate()));
				tv_ticketStatus.setText(mTicketMyItem.getStatusValue());

				// 发起请求，获取更加详细的数据
				UIUtil.showWaitDialog(getActivity());
				ApiHelper.getUserTicketDetial("" + mTicketMyItem.getId());

			} else {
				btn_calldriver.setText("联系客服");
				ticketId = (String) args.getSerializable("TICKETID");
				// 发起请求，获取更加详细的数据
				UIUtil.showWaitDialog(getActivity());
				ApiHelper.getUserTicketDetial(ticketId);
			}
		}

	}


	@OnClick(R.id.btn_calldriver)
	public void onCallDriverClick(View v) {
		// Starts from the service number and switches to the bus mobile only when a detail
		// response has arrived and its number passes isMobileNumber.
		String mobile = ApiHelper.getSericeCall();
		if (mRsp != null) {
			if (FunctionUtil.isMobileNumber(mRsp.getBusMobile())) {
				mobile = mRsp.getBusMobile();
			}
		}
		PhoneUtil.makeCall(getActivity(), mobile);
	}

	@OnClick(R.id.iv_linemap)
	public void onLineMapClick(View v) {
		Intent it = new Intent(getActivity(), LineMapActivity.class);
		it.putExtra("TICKETID", ticketId);
		getActivity().startActivity(it);
	}


	/** ======================== 详情 ========================*/
	
	public void onEventMainThread(TicketDetialResponse rsp) {
		// Every detail response, including one meant for another fragment's ticket, dismisses the
		// wait dialog.
		UIUtil.dismissDlg();
		if (rsp == null || !rsp.isSuccess()) {
			// Retry requests the same ticketId again; cancel finishes the hosting activity, which
			// closes every page of a ticket pager.
			UIUtil.showSureDlg(getActivity(), "未获取到票务信息", "重试", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIUtil.showWaitDialog(getActivity());
					ApiHelper.getUserTicketDetial(ticketId);
					UIUtil.hidenSureDlg();
				}
			}, "取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIUtil.hidenSureDlg();
					getActivity().finish();
				}
			});
		} else {
			// Detail events reach every registered fragment, so each fragment keeps only the
			// response carrying its own id.
			if (ticketId.equals("" + rsp.getId())) {
				mRsp = rsp;
				setUI(rsp);
				try {
					// The QR side is two thirds of the screen width; for example, a 1080 px screen
					// gives 720. If creation throws, the image stays empty.
					erweima = QrCodeUtils.Create2DCode(rsp.getTicketCheckNo(), (int) (TDevice.getScreenWidth(getActivity()) * 2.0f / 3));
					iv_erweima.setImageBitmap(erweima);
				} catch (Exception e) {
				}

			}
		}
	}

	private void setUI(TicketDetialResponse rsp) {
		// Repeats initData's TEMP branch for the fuller response, and also adds the fee as a
		// second line of the class name, drawn at 0.6 of the normal size.
		if ("TEMP".equals(rsp.getTicketType())) {
			iv_linemap.setVisibility(View.GONE);
			tv_onBus.setText("展示给司机");
			tv_onBus.setClickable(false);
			String fee = FunctionUtil.formatDouble2f(rsp.getFee());
			tv_className.setText(FunctionUtil.relativeSizeSpannableString(Utils.noEmptyString(rsp.getTicketTypeValue()), "\n" + fee + "元票", 0.6f));//获取相对大小
			tv_ticketcancle.setVisibility(View.GONE);
		} else {
			iv_linemap.setVisibility(View.VISIBLE);
			tv_busNo.setText(Utils.noEmptyString(rsp.getLineClassCode()) + "[" + Utils.noEmptyString(rsp.getBusNo()) + "]");
			tv_startName.setText(Utils.noEmptyString(rsp.getStartStationName()));
			tv_startTs.setText(Utils.noEmptyString(rsp.getStartTime()));
			tv_endName.setText(Utils.noEmptyString(rsp.getEndStationName()));
			tv_endTs.setText(Utils.noEmptyString(rsp.getEndTime()));
			tv_onBus.setText("确认上车");
			tv_onBus.setClickable(true);
			tv_className.setText(Utils.noEmptyString(rsp.getTicketTypeValue()));
			tv_ticketcancle.setVisibility("TICKET".equals(rsp.getStatus()) ? View.VISIBLE : View.GONE);
		}

		btn_calldriver.setText(Utils.IsEmpty(rsp.getBusMobile()) ? "联系客服" : "联系司机");
		tv_ticketNo.setText(Utils.noEmptyString(rsp.getTicketNo()));
		tv_ticketDate.setText(Utils.noEmptyString(rsp.getBelongDate()));
		tv_ticketStatus.setText(rsp.getStatusValue());
		// Boarding is enabled only for status "TICKET"; for TEMP tickets the button is enabled but
		// still not clickable.
		tv_onBus.setEnabled("TICKET".equals(rsp.getStatus()));
	}

	/**===================================== 验票 =====================*/

	@OnClick(R.id.tv_onBus)
	public void onBusClick(View v) {
		UIUtil.showSureDlg(getActivity(), "您确认上车并使用该车票？", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIUtil.showWaitDialog(getActivity());
				// The flag is set before the request so that this fragment accepts the reply;
				// other fragments keep the flag false and drop the broadcast.
				verifying = true;
				ApiHelper.confirmUseTicket(ticketId);
				UIUtil.hidenSureDlg();
			}
		});
	}

	public void onEventMainThread(VerifyTicketResponse rsp) {
		if (!verifying) {
			return;
		}
		// The flag is cleared before the reply is handled, so a later duplicate
		// VerifyTicketResponse is ignored.
		verifying = false;
		UIUtil.dismissDlg();
		if (rsp == null) {
			UIUtil.showSureDlg(getActivity(), "验票失败，请重试", "重试", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIUtil.showWaitDialog(getActivity());
					verifying = true;
					ApiHelper.confirmUseTicket(ticketId);
					UIUtil.hidenSureDlg();
				}
			}, "取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIUtil.hidenSureDlg();
					getActivity().finish();
				}
			});
		} else if (rsp.isSuccess()) {
			UIUtil.showToast(getActivity(), "验票通过");
			// The views are marked used locally instead of fetching the details again.
			tv_ticketStatus.setText("已使用");
			tv_ticketcancle.setVisibility(View.GONE);
			tv_onBus.setEnabled(false);
			// An empty TicketMyItem is posted only as a change signal; none of its fields are set
			// here.
			EventBus.getDefault().post(new TicketMyItem());
		} else {
			UIUtil.showTipDlg(getActivity(), rsp.getMsg(), null);
		}
	}


	/**================================ 退票 ===============================*/

	@OnClick(R.id.tv_ticketcancle)
	public void onTicketCancleClick(View v) {
		UIUtil.showSureDlg(getActivity(), "您确定要退订该车票？", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm dialog is hidden before the wait dialog is shown, the reverse of the
				// boarding flow.
				UIUtil.hidenSureDlg();
				UIUtil.showWaitDialog(getActivity());
				refunding = true;
				ApiHelper.ticketRefund(ticketId);
			}
		});
	}
	public void onEventMainThread(TicketRefundResponse rsp) {
		if (!refunding) {
			return;
		}
		refunding = false;
		UIUtil.dismissDlg();
		if (rsp == null) {
			// A null refund reply only shows a toast, with no retry dialog as verification has.
			UIUtil.showShortToast(getActivity(), "请求失败，请稍后重新尝试");
		} else if (rsp.isSuccess()) {
			UIUtil.showToast(getActivity(), "退票成功");
			tv_onBus.setEnabled(false);
			tv_ticketcancle.setVisibility(View.GONE);
			// Shows a pending-refund state locally; the real status is not fetched again.
			tv_ticketStatus.setText("退票处理中");
			EventBus.getDefault().post(new TicketMyItem());
		} else {
			UIUtil.showTipDlg(getActivity(), rsp.getMsg(), null);
		}
	}


	/***============================= 生命周期 ===============================*/

	@Override
	public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// The image is cleared before recycling so that the ImageView does not keep drawing a
		// recycled bitmap.
		if (iv_erweima != null) {
			iv_erweima.setImageResource(0);
		}
		if (erweima != null && !erweima.isRecycled()) {
			erweima.recycle();
			erweima = null;
		}
		super.onDestroy();
	}
}
