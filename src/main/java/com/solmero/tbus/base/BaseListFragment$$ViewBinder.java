/*
 * Butter Knife generated binder for BaseListFragment. bind looks up five required views by id in
 * source, casts each, and assigns it to the matching field on the target: the swipe layout, the
 * bottom and head containers, the error layout and the list. unbind sets those same five fields
 * back to null. The fragment must declare these fields as non-private for the assignments to
 * compile.
 */
package com.solmero.tbus.base;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.tbus.R;

// Generated code from Butter Knife. Do not modify!
public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lay_bottom, "field 'mRltBottomView'");
    target.mRltBottomView = finder.castView(view, R.id.lay_bottom, "field 'mRltBottomView'");
    view = finder.findRequiredView(source, R.id.lay_head, "field 'mRltHeadView'");
    target.mRltHeadView = finder.castView(view, R.id.lay_head, "field 'mRltHeadView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRltBottomView = null;
    target.mRltHeadView = null;
    target.mErrorLayout = null;
    target.mListView = null;
  }
}
