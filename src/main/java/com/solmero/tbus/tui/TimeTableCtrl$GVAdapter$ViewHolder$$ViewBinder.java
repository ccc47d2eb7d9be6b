/*
 * Generated binder that finds the day and fee text views in a source view and stores them on a
 * TimeTableCtrl.GVAdapter.ViewHolder; unbind clears both fields again.
 */
package com.solmero.tbus.tui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.tbus.R;

public class TimeTableCtrl$GVAdapter$ViewHolder$$ViewBinder<T extends TimeTableCtrl.GVAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups throw if the id is missing, so both fields are non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tv_fee'");
    target.tv_fee = finder.castView(view, R.id.tv_fee, "field 'tv_fee'");
  }

  @Override public void unbind(T target) {
    target.tv_day = null;
    target.tv_fee = null;
  }
}
