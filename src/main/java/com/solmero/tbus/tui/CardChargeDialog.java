/*
 * Shows a dialog that charges the account with an entered card number. OK sends the value to
 * ApiHelper.orderCardPay behind a wait dialog, and the result comes back as a CardPayResponse
 * EventBus event. On failure it shows the server message or a fallback. On success it closes and,
 * once the success tip is dismissed, posts an empty BillItem so that subscribers such as the bill
 * list reload. It registers with the bus in onCreate and unregisters in dismiss.
 */
package com.solmero.tbus.tui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.tbean.BillItem;
import com.solmero.tbus.tbean.CardPayResponse;

public class CardChargeDialog extends Dialog {
    
    Activity mAty;
    Button btn_ok;// 确定
    Button btn_cancle;// 取消按钮
    EditText et_value;

    public CardChargeDialog(Context context) {
        super(context, R.style.commonDialog);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        mAty = (Activity) context;
	setOwnerActivity(mAty);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_charge);
        btn_ok = (Button) findViewById(R.id.btnOdder);
        btn_cancle = (Button) findViewById(R.id.btncancle);
        et_value =  (EditText)findViewById(R.id.et_mobile);

        btn_cancle.setOnClickListener(new android.view.View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		dismiss();
	    }
	});

        btn_ok.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    String carpwd = et_value.getText().toString();
                    // Empty input only shows a toast, and no request is sent.
                    if (Utils.IsEmpty(carpwd)) {
                	UIUtil.showToast(mAty, "请先输入卡号");
                    } else {
                	UIUtil.showWaitDialog(mAty);
                	ApiHelper.orderCardPay(carpwd);
                    }
            }
        });

        setCanceledOnTouchOutside(true);
        EventBus.getDefault().register(this);
    }
    
    /**
     * ============充值返回=========
     */
    public void onEventMainThread(CardPayResponse rsp) {
	UIUtil.dismissDlg();
	if (rsp == null || !rsp.isSuccess()) {
	    UIUtil.showTipDlg(mAty, rsp != null ? rsp.getMsg() : "请求失败，请重新尝试", null);
	} else {
	    // Dismissing first also unregisters this dialog from the bus before the success tip
	    // appears.
	    dismiss();
	    UIUtil.showTipDlg(mAty, "充值成功", R.drawable.data_sync_transmit_yes, new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		    EventBus.getDefault().post(new BillItem());
		}
	    });
	}
    }
    
    @Override
    public void dismiss() {
	super.dismiss();
	// Unregistering here pairs with the registration in onCreate, whether the dialog closes
	// through cancel, a touch outside or a successful charge.
	EventBus.getDefault().unregister(this);
    }

}
