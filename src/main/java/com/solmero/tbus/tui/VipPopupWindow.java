/*
 * Full-screen popup that confirms a VIP purchase, showing the package name, the stored mobile
 * number, a one-month term and the price. A pay-button click is passed to the caller's listener
 * and then closes the popup. The translucent backdrop fills the window, and a tap released above
 * the content block dismisses it.
 */
package com.solmero.tbus.tui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.tbean.VipItem;

public class VipPopupWindow extends PopupWindow {

	private View mMenuView;
	private Button btnPay;
	private TextView tvname,tvmobile,tvmonth,tvfee;

	public VipPopupWindow(Context context,VipItem item,String fee, final View.OnClickListener l) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_vip, null);
        btnPay = (Button) mMenuView.findViewById(R.id.btnPay);
        tvname = (TextView) mMenuView.findViewById(R.id.tv_vipid);
        tvmobile = (TextView) mMenuView.findViewById(R.id.tv_num);
        tvmonth = (TextView) mMenuView.findViewById(R.id.tv_month);
        tvfee = (TextView) mMenuView.findViewById(R.id.tv_fee);

		//设置按钮监听
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The caller's listener runs before dismissal so the order starts first; the
                // button's tag holds the item for any listener that reads it.
                l.onClick(arg0);
                dismiss();
            }
        });
        btnPay.setTag(item);
		//设置弹出窗体的View
		this.setContentView(mMenuView);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Only the area above the top edge of layv counts as outside; returning true
				// consumes every touch on the backdrop.
				int height = mMenuView.findViewById(R.id.layv).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});


        // An empty fee falls back to the item's monthly fee; with an empty quote and a monthly fee
        // of 30, the price reads 30 in orange followed by the currency unit.
        String styledText = "<font color=\"#ff6600\">"+(Utils.IsEmpty(fee)?item.getFeeOfMonth():fee)+"</font> 元";
        tvfee.setText(Html.fromHtml(styledText), TextView.BufferType.SPANNABLE);
        tvname.setText(item.getName());
        tvmobile.setText(ApiHelper.GetMobile());
        // The term is fixed at one month, matching the "1" the list fragment passes to its cost
        // and order calls.
        tvmonth.setText("1");
	}
}
