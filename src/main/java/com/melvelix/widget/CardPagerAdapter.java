/*
 * Serves a fixed list of prebuilt views as pager pages, and each page's key object is the view
 * itself.
 */
package com.melvelix.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 日历卡片的适配器，每页一个已建好的View
 */
public class CardPagerAdapter extends PagerAdapter {

    private List<View> mViews;

    public CardPagerAdapter(Context context, List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view it adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = mViews.get(position);
        // destroyItem removes the view again, so it never has two parents when the pager
        // re-creates the page.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
