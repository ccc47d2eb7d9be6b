/*
 * Shows a 24-hour time picker in a dialog, seeded from a given time string or from the current
 * time, and writes the chosen time back to a TextView on confirm. The TextView gets both display
 * text and an integer tag, so callers can read the time without parsing the text.
 */
package com.melvelix.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pridatra.tbus.R;

import java.util.Calendar;

/**
 * 时间选择框
 */
public class DateTimePickDialogUtil {
	private Activity activity;
	private String initDateTime;

	/**
	 * @param initDateTime 初始时间 "HH:mm"，为空时取当前时间
	 */
	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	/**
	 * 弹出时间选择框，确定后 inputTime 显示 "HH:mm"，tag 为 hhmm 形式的整数（小时*100+分钟）
	 */
	@SuppressWarnings("deprecation")
	public void timePicKDialog(final TextView inputTime) {
		View layout = activity.getLayoutInflater().inflate(R.layout.dlg_timepick, null);
		final TimePicker timePicker = (TimePicker) layout.findViewById(R.id.timepicker);
		timePicker.setIs24HourView(true);

		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		// Only one or two digits on each side of a colon are parsed: "8:5" gives hour 8 and minute
		// 5. Any other string keeps the current hour and minute.
		if (!FunctionUtil.isEmpty(initDateTime) && initDateTime.matches("\\d{1,2}:\\d{1,2}")) {
			String[] hm = initDateTime.split(":");
			hour = Integer.parseInt(hm[0]);
			minute = Integer.parseInt(hm[1]);
		}
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);

		new AlertDialog.Builder(activity)
				.setTitle("出发时间")
				.setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clearing focus commits a value typed into the picker's fields before it
						// is read.
						timePicker.clearFocus();
						int h = timePicker.getCurrentHour();
						int m = timePicker.getCurrentMinute();
						inputTime.setText(Utils.time2String(h, m));
						// For example, 8:05 becomes 805 and 23:59 becomes 2359.
						inputTime.setTag(h * 100 + m);
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
