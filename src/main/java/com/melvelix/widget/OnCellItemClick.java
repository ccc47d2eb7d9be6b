/*
 * Callback receiving the clicked view and its TimeTableCtrl.TicketCell.
 */
package com.melvelix.widget;

import android.view.View;

import com.solmero.tbus.tui.TimeTableCtrl;

public interface OnCellItemClick {
	void onCellClick(View view, TimeTableCtrl.TicketCell cell);
}
