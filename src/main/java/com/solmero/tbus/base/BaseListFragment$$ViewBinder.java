package com.solmero.tbus.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melvelix.widget.EmptyLayout;
import com.pridatra.tbus.R;

// Generated code from Butter Knife. Do not modify!
public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.lay_bottom, "field 'mRltBottomView'");
    target.mRltBottomView = (RelativeLayout) finder.castView(view, R.id.lay_bottom, "field 'mRltBottomView'");
    view = (View) finder.findRequiredView(source, R.id.lay_head, "field 'mRltHeadView'");
    target.mRltHeadView = (RelativeLayout) finder.castView(view, R.id.lay_head, "field 'mRltHeadView'");
    view = (View) finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = (EmptyLayout) finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRltBottomView = null;
    target.mRltHeadView = null;
    target.mErrorLayout = null;
    target.mListView = null;
  }
}
