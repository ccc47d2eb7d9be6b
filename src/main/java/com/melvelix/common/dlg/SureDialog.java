/*
 * A confirmation dialog that shows a message with an OK and a cancel button. The constructors only
 * store the message and listeners, and onCreate inflates the layout, finds the views and applies
 * whatever was stored. setShowInfo and setButtonTxt can be called before or after creation: they
 * always save their values, and they update the views only once those exist. The context must be
 * an Activity, because it is cast so it can become the dialog's owner.
 */
package com.melvelix.common.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridatra.tbus.R;

public class SureDialog extends Dialog {
	Button btn_ok;
	Button btn_cancle;
	View.OnClickListener okListener;
	View.OnClickListener cancleListener;
	TextView tv_value;
	String value;
	String oktxt;
	String canceltxt;

	public SureDialog(Context context, String value,
			android.view.View.OnClickListener okListener) {
		super(context, R.style.commonDialog);
		this.value = value;
		this.okListener = okListener;
		this.setOwnerActivity((Activity) context);
	}
    public SureDialog(Context context, String value,
			android.view.View.OnClickListener okListener,
			android.view.View.OnClickListener cancleListener) {
		super(context, R.style.commonDialog);
		this.value = value;
		this.okListener = okListener;
		this.cancleListener = cancleListener;
		this.setOwnerActivity((Activity) context);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_sure);

		btn_ok = (Button) findViewById(R.id.btnOdder);
		btn_cancle = (Button) findViewById(R.id.btncancle);
		// Labels given through setButtonTxt before the dialog was created are applied here, now
		// that the buttons exist.
		if (oktxt != null || canceltxt != null) {
			setButtonTxt(oktxt, canceltxt);
		}

		if (cancleListener != null) {
			btn_cancle.setOnClickListener(cancleListener);
		} else {
			// With no cancel listener, the cancel button just closes the dialog.
			btn_cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		// With no OK listener, the OK button gets no handler, so tapping it does nothing and does
		// not dismiss.
		if (okListener != null) {
			btn_ok.setOnClickListener(okListener);
		}
		tv_value = (TextView) findViewById(R.id.tvInfo);
		// An empty or null message leaves the text that the layout already holds.
		if (!TextUtils.isEmpty(value)) {
			tv_value.setText(value);
		}
		this.setCanceledOnTouchOutside(true);
	}

	public void setShowInfo(String showtxt) {
		tv_value = (TextView) findViewById(R.id.tvInfo);
		value = showtxt;
		if (tv_value != null && !TextUtils.isEmpty(value)) {
			tv_value.setText(value);
		}
	}
	
	public void setButtonTxt(String oktxt,String canceltxt){
		this.oktxt = oktxt;
		this.canceltxt = canceltxt;
		// A null btn_ok means onCreate has not run yet, so the stored labels wait until it does.
		if (btn_ok != null) {
			btn_cancle.setText(canceltxt);
			btn_ok.setText(oktxt);
		}
	}
}
