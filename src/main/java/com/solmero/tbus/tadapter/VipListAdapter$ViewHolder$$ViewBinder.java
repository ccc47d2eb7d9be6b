/*
 * Binds the tv_desc, tv_name and tv_buy TextViews of a VipListAdapter.ViewHolder from a row view,
 * with findRequiredView insisting that each id is present, and clears all three fields in unbind
 * so the holder drops its view references.
 */
package com.solmero.tbus.tadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridatra.tbus.R;

public class VipListAdapter$ViewHolder$$ViewBinder<T extends VipListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
  }

  @Override public void unbind(T target) {
    target.tv_desc = null;
    target.tv_name = null;
    target.tv_buy = null;
  }
}
