/*
 * Binds the four TextViews of a ChargeHistoryAdapter row to its ViewHolder. bind finds each id in
 * the source view and casts it into the holder field of the same name, and unbind sets each of
 * those fields to null so the holder no longer references the row.
 */
package com.solmero.tbus.tadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.tbus.R;

public class ChargeHistoryAdapter$ViewHolder$$ViewBinder<T extends ChargeHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_chargeNo, "field 'tv_chargeNo'");
    target.tv_chargeNo = finder.castView(view, R.id.tv_chargeNo, "field 'tv_chargeNo'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_chargeFee, "field 'tv_chargeFee'");
    target.tv_chargeFee = finder.castView(view, R.id.tv_chargeFee, "field 'tv_chargeFee'");
    view = finder.findRequiredView(source, R.id.tv_orderdate, "field 'tv_orderdate'");
    target.tv_orderdate = finder.castView(view, R.id.tv_orderdate, "field 'tv_orderdate'");
  }

  /**
   * Clears the same four fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.tv_chargeNo = null;
    target.tv_state = null;
    target.tv_chargeFee = null;
    target.tv_orderdate = null;
  }
}
