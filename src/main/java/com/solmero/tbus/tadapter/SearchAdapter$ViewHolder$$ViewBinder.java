/*
 * Binds three TextView fields of a SearchAdapter.ViewHolder from a row view and nulls them again
 * in unbind. Field names differ from ids: tv_name comes from tv_typeValue and tv_else from
 * tv_time, and the quoted text passed to the Finder names the field, not the id.
 */
package com.solmero.tbus.tadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridatra.tbus.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tv_fee'");
    target.tv_fee = finder.castView(view, R.id.tv_fee, "field 'tv_fee'");
    view = finder.findRequiredView(source, R.id.tv_typeValue, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_typeValue, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_else'");
    target.tv_else = finder.castView(view, R.id.tv_time, "field 'tv_else'");
  }

  @Override public void unbind(T target) {
    target.tv_fee = null;
    target.tv_name = null;
    target.tv_else = null;
  }
}
