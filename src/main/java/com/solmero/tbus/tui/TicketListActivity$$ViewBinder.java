/*
 * Connects a ticket-list activity to its layout by storing a ViewPager, a title bar and a points
 * TextView in the activity's fields. unbind nulls the same three fields.
 */
package com.solmero.tbus.tui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvelix.widget.FcTitleBar;
import com.pridatra.tbus.R;

public class TicketListActivity$$ViewBinder<T extends TicketListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Explicit casts name each field type. A view of another type makes castView fail with the
   * description. The points view's id differs from its field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = (FcTitleBar) finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.points, "field 'tv_points'");
    target.tv_points = (TextView) finder.castView(view, R.id.points, "field 'tv_points'");
  }

  /**
   * Clears the same three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.viewpager = null;
    target.mTitleBar = null;
    target.tv_points = null;
  }
}
