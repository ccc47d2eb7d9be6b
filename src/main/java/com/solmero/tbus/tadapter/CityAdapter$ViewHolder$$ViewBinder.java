/*
 * Binds the single tv_name view of a CityAdapter row into its ViewHolder, and unbind clears that
 * field; a row layout without tv_name makes findRequiredView fail during bind.
 */
package com.solmero.tbus.tadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.tbus.R;

public class CityAdapter$ViewHolder$$ViewBinder<T extends CityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
  }
}
