/*
 * Binds a ChargeTmpTicketAdapter row's tv_name, tv_fee and iv_left views into its ViewHolder by
 * id, and unbind nulls those three fields.
 */
package com.solmero.tbus.tadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.tbus.R;

public class ChargeTmpTicketAdapter$ViewHolder$$ViewBinder<T extends ChargeTmpTicketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tv_fee'");
    target.tv_fee = finder.castView(view, R.id.tv_fee, "field 'tv_fee'");
    // castView takes its target type from the holder field, so iv_left receives whatever view type
    // that field declares.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_fee = null;
    target.iv_left = null;
  }
}
