/*
 * Connects a BillMyAdapter.ViewHolder to the three TextViews of one row: bind looks each id up in
 * the source view and stores it in the holder field of the same name, and unbind clears those
 * fields again.
 */
package com.solmero.tbus.tadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.tbus.R;

public class BillMyAdapter$ViewHolder$$ViewBinder<T extends BillMyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, when the id is absent, so a row layout
    // missing any of these ids stops bind here.
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tv_fee'");
    target.tv_fee = finder.castView(view, R.id.tv_fee, "field 'tv_fee'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_typeValue, "field 'tv_typeValue'");
    target.tv_typeValue = finder.castView(view, R.id.tv_typeValue, "field 'tv_typeValue'");
  }

  @Override public void unbind(T target) {
    target.tv_fee = null;
    target.tv_time = null;
    target.tv_typeValue = null;
  }
}
