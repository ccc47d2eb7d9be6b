/*
 * A base list adapter that keeps rows in mDatas and adds one footer row when load-more is enabled
 * and the state is empty-item, load-more, no-more or network-error. getCount and getView both
 * decide this through hasFooterView, so the footer is the last position and every other position
 * goes to the subclass's getRealView. setData replaces the rows, addData appends them and clear
 * empties them, and each then calls notifyDataSetChanged. setState only changes the footer's text
 * and does not notify by itself.
 */
package com.solmero.tbus.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridatra.tbus.R;

import java.util.ArrayList;

/**
 * 列表适配器：数据行由子类的 getRealView 给出，需要加载更多时最后一行是显示加载状态的底部行
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    public static final int STATE_EMPTY_ITEM = 0;//没有数据
    public static final int STATE_LOAD_MORE = 1;//可加载更多
    public static final int STATE_NO_MORE = 2;//全部数据加载完毕
    public static final int STATE_NO_DATA = 3;//无数据，不显示底部行
    public static final int STATE_LESS_ONE_PAGE = 4;//不足一页，不显示底部行
    public static final int STATE_NETWORK_ERROR = 5;//加载出错

    protected ArrayList<T> mDatas = new ArrayList<T>();

    /**
     * The starting state shows no footer until a caller sets another one.
     */
    private int state = STATE_LESS_ONE_PAGE;
    private boolean needLoadMore = true;
    private View mFooterView;
    private LayoutInflater mInflater;

    protected LayoutInflater getLayoutInflater(Context context) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(context);
        }
        return mInflater;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setNeedLoadMore(boolean needLoadMore) {
        this.needLoadMore = needLoadMore;
    }

    /**
     * 是否显示底部行
     */
    private boolean hasFooterView() {
        return needLoadMore && (state == STATE_EMPTY_ITEM || state == STATE_LOAD_MORE
                || state == STATE_NO_MORE || state == STATE_NETWORK_ERROR);
    }

    @Override
    public int getCount() {
        // For example, 10 rows with STATE_NO_MORE count 11, and with STATE_LESS_ONE_PAGE or
        // STATE_NO_DATA count 10. No rows with STATE_EMPTY_ITEM count 1, and position 0 is the
        // footer.
        return mDatas.size() + (hasFooterView() ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        // Positions past the data, which means only the footer, yield null.
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(ArrayList<T> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(ArrayList<T> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The footer is inflated anew on each call and convertView is ignored for it. mFooterView
        // keeps the latest one so setFooterViewLoading can reach it.
        if (hasFooterView() && position == getCount() - 1) {
            mFooterView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_footer, parent, false);
            ProgressBar progress = (ProgressBar) mFooterView.findViewById(R.id.progressbar);
            TextView text = (TextView) mFooterView.findViewById(R.id.text);
            // The progress bar starts hidden; only the load-more case shows it, through
            // setFooterViewLoading.
            progress.setVisibility(View.GONE);
            switch (state) {
                case STATE_LOAD_MORE:
                    setFooterViewLoading();
                    break;
                case STATE_NO_MORE:
                    text.setText(R.string.loading_no_more);
                    break;
                case STATE_EMPTY_ITEM:
                    text.setText(R.string.error_view_no_data);
                    break;
                // Only STATE_NETWORK_ERROR reaches this branch, because hasFooterView lets just
                // four states through.
                default:
                    text.setText("加载出错了");
                    break;
            }
            return mFooterView;
        }
        return getRealView(position, convertView, parent);
    }

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * 底部行显示正在加载
     */
    public void setFooterViewLoading() {
        // mFooterView is set only after getView has drawn the footer, so calling this first
        // dereferences null.
        mFooterView.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        ((TextView) mFooterView.findViewById(R.id.text)).setText(R.string.loading);
    }
}
