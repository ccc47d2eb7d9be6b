/*
 * A date-picking dialog. setTextView must be called before confirm is pressed, because the confirm
 * handler writes into that view. Cancel just dismisses. Confirm builds a Calendar from the picker,
 * shows the date as yyyy-MM-dd and stores the millisecond value as a Long tag.
 */
package com.solmero.tbus.tui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;

import java.util.Calendar;

/**
 * 日期选择框：选中的日期以 yyyy-MM-dd 显示在指定控件上，当天 0 点的毫秒数(Long)存为控件的 Tag
 */
public class ChangeBirthDialog extends Dialog {

    TextView mTextView;

    public ChangeBirthDialog(Context context) {
        super(context, R.style.commonDialog);
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_birth_year);
        final DatePicker datePicker = (DatePicker) findViewById(R.id.datepicker);

        findViewById(R.id.btncancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btnOdder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // clear() zeroes the time fields, so the value is local midnight of the picked day
                // rather than carrying the current time of day.
                c.clear();
                // DatePicker months are zero-based like Calendar's, so they pass through
                // unchanged; for example, the third month is set as 2.
                c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                long ts = c.getTimeInMillis();
                mTextView.setText(Utils.Date2String("yyyy-MM-dd", ts));
                mTextView.setTag(ts);
                dismiss();
            }
        });
    }
}
