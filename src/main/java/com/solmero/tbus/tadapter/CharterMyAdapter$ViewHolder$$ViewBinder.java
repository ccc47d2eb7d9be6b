/*
 * Binds a CharterMyAdapter row's tv_start, tv_gotime, tv_end and tv_state views into its
 * ViewHolder by id. bind must run before the holder's fields are read, and unbind returns all four
 * to null.
 */
package com.solmero.tbus.tadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.tbus.R;

public class CharterMyAdapter$ViewHolder$$ViewBinder<T extends CharterMyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the local view variable, and the quoted string names the field in the
    // error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_gotime, "field 'tv_gotime'");
    target.tv_gotime = finder.castView(view, R.id.tv_gotime, "field 'tv_gotime'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
  }

  @Override public void unbind(T target) {
    target.tv_start = null;
    target.tv_gotime = null;
    target.tv_end = null;
    target.tv_state = null;
  }
}
