/*
 * Finds the required titlebar view in the source, casts it to the type of SetActivity's mTitleBar
 * field and assigns it; unbind sets that field back to null.
 */
package com.solmero.tbus.tui;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.tbus.R;

public class SetActivity$$ViewBinder<T extends com.solmero.tbus.tui.SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
