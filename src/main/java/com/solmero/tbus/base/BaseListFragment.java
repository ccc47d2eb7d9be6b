/*
 * Base for paged list screens: it binds a swipe-refresh list with head and foot containers and an
 * EmptyLayout for loading, error and empty states. Paging is driven by mCurrentPage and mState. A
 * pull-down or a tap on the error layout resets to page 1 and calls requestData(true), while
 * scrolling the adapter footer into last position calls requestData(false) for the next page.
 * Subclasses supply the adapter, the load-more flag and requestData, then report back through
 * executeOnLoadDataSuccess or executeOnLoadDataError. Those methods set the adapter state and the
 * empty layout, and the success path also returns mState to STATE_NONE.
 */
package com.solmero.tbus.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.UMengTools;
import com.melvelix.widget.EmptyLayout;
import com.pridatra.tbus.R;

import java.util.ArrayList;

public abstract class BaseListFragment<T> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener
{
    /**
     * Saved from the error layout in onDestroyView and reapplied at the end of initView; -1 means
     * nothing was saved.
     */
    protected int mStoreEmptyState = -1;
    /**
     * Pages are 1-based, and page 1 is treated as a full reload that clears the adapter.
     */
    protected int mCurrentPage = 1;
    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;
    public static final int STATE_NOMORE = 3;
    public static final int STATE_PRESSNONE = 4;
    /**
     * Holds STATE_REFRESH or STATE_LOADMORE while a request is in flight; onRefresh and
     * onScrollStateChanged refuse to start another request in those states.
     */
    public int mState = STATE_NONE;

    /**
     * Static and non-final, read through getPageSize; a first page shorter than this marks the end
     * of the data.
     */
    public static int PAGE_SIZE = 20;//默认分页大小

    @Bind(R.id.lay_head)
    protected RelativeLayout mRltHeadView;
    @Bind(R.id.lay_bottom)
    protected RelativeLayout mRltBottomView;

    @Bind(R.id.swiperefreshlayout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.listview)
    protected ListView mListView;

    @Bind(R.id.error_layout)
    protected EmptyLayout mErrorLayout;

    /**
     * Kept on the fragment, so when initView runs again with it already set, the existing adapter
     * is reattached instead of reloading.
     */
    protected ListBaseAdapter<T> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_listview;
    }

    @Override
    public void initView(View view) {
        //添加头部和底部视图
        addHeadView(mRltHeadView);
        addFootView(mRltBottomView);

        // 为SwipeRefreshLayout设置监听器
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Retry from the error page always restarts at page 1 as a refresh.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPage = 1;
                mState = STATE_REFRESH;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestData(true);
            }
        });
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);

        // Reusing an existing adapter shows its data at once and sends no request.
        if (mAdapter != null) {
            //有数据，直接绑定数据
            mListView.setAdapter(mAdapter);
            mAdapter.setNeedLoadMore(isNeedLoadMore());
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            //没数据，先显示正在加载中，然后加载数据
            mAdapter = getListAdapter();
            mAdapter.setNeedLoadMore(isNeedLoadMore());
            mListView.setAdapter(mAdapter);
            if (requestDataIfViewCreated()) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mState = STATE_NONE;
                requestData(false);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
        // The restored state overrides whatever was set above, so a view recreated while showing
        // NODATA shows NODATA again.
        if (mStoreEmptyState != -1) {
            mErrorLayout.setErrorType(mStoreEmptyState);
        }
    }

    /**
     * 是否自动触发刷新事件，默认为true
     *
     * @return
     */
    protected boolean needAutoRefresh() {
        return true;
    }


    @Override
    public void onResume() {
        UMengTools.onPageStart(this.getClass().getSimpleName());
        super.onResume();
    }

    @Override
    public void onPause() {
        UMengTools.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Runs before the view is torn down, while mErrorLayout is still bound.
        mStoreEmptyState = mErrorLayout.getErrorState();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The Butter Knife binding is undone only here.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pulls during a running refresh are ignored, so no two refreshes overlap.
        if (mState == STATE_REFRESH) {
            return;
        }
        // 设置顶部正在加载的状态
        mListView.setSelection(0);
        // The spinner is shown and swiping is disabled until executeOnLoadFinish re-enables it.
        setSwipeRefreshLoadingState();
        mCurrentPage = 1;
        mState = STATE_REFRESH;
        requestData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    /**
     * 当界面初始化的时候是否自动进行请求数据，默认为true
     *
     * @return
     */
    protected boolean requestDataIfViewCreated() {
        return true;
    }

    /**
     * 获取适配器
     *
     * @return
     */
    protected abstract ListBaseAdapter<T> getListAdapter();


    /**
     * 是否需要加载更多数据
     */
    protected abstract boolean isNeedLoadMore();

    /**
     * 请求数据
     *
     * @param isRefresh 是否刷新，相对于加载更多而言
     */
    protected void requestData(boolean isRefresh) {
    }

    /**
     * 请求数据成功，这里会将数据根据刷新或者加载更多进行不同的处理
     *
     * @param data
     */
    protected void executeOnLoadDataSuccess(ArrayList<T> data) {

        // Called first so the spinner stops and mState returns to STATE_NONE even when the method
        // returns early below.
        executeOnLoadFinish();
        //返回结果为空、需要显示空页面且不需要加载更多时，显示暂无数据
        if (data == null || data.size() == 0) {
            if (needShowEmptyNoData() && !isNeedLoadMore()) {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
                return;
            }
        }

        if (data == null) {
            data = new ArrayList<>();
        }

        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        // Page 1 replaces the old contents; later pages append.
        if (mCurrentPage == 1) {
            mAdapter.clear();
        }


        // With a page size of 20: page 1 returning 12 gives STATE_NO_MORE, and page 1 returning 20
        // gives STATE_LOAD_MORE. Page 3 returning 0 gives STATE_NO_MORE plus a toast, while page 3
        // returning 5 still gives STATE_LOAD_MORE, because only an empty later page ends paging.
        // No items at all gives STATE_EMPTY_ITEM.
        int adapterState = ListBaseAdapter.STATE_EMPTY_ITEM;
        if ((mAdapter.getCount() + data.size()) == 0) {
            adapterState = ListBaseAdapter.STATE_EMPTY_ITEM;
        } else if (data.size() == 0
                || (data.size() < getPageSize() && mCurrentPage == 1)) {
            adapterState = ListBaseAdapter.STATE_NO_MORE;//全部数据加载完毕
            if (mCurrentPage > 1) {
                //说明不是第一页，进行toast提示
                UIUtil.showToast(getActivity(), "没有更多数据了");
            }
            mAdapter.notifyDataSetChanged();
        } else {
            adapterState = ListBaseAdapter.STATE_LOAD_MORE;
        }


        mAdapter.setState(adapterState);
        //adapter添加数据，这是分页返回的数据
        mAdapter.addData(data);
        // When load-more is on and the adapter reports a count of exactly 1 after adding, the
        // NODATA page is shown, or else the adapter is switched to its empty-item state.
        if (isNeedLoadMore()) {
            if (mAdapter.getCount() == 1) {
                if (needShowEmptyNoData()) {
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    mAdapter.setState(ListBaseAdapter.STATE_EMPTY_ITEM);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 是否需要请求为空的时候显示空页面，默认true
     *
     * @return
     */
    protected boolean needShowEmptyNoData() {
        return true;
    }

    /**
     * Overriding this changes the threshold used above for deciding that page 1 was the last page.
     */
    protected int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * 请求数据失败
     *
     * @param error
     */
    protected void executeOnLoadDataError(String error) {
        //错误处理
        if (mCurrentPage == 1) {
            //如果是第一页，那么就显示网络加载失败页面
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            //说明不是第一页,点击再次执行加载数据
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // On later pages the list stays visible and the footer shows the error;
            // onScrollStateChanged accepts STATE_NETWORK_ERROR like STATE_LOAD_MORE, so scrolling
            // to the footer again sends a new request.
            mAdapter.setState(ListBaseAdapter.STATE_NETWORK_ERROR);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求结束，结束刷新
     */
    protected void executeOnLoadFinish() {

        setSwipeRefreshLoadedState();
        // Only the busy states are cleared, so any other value of mState is left as it was.
        if (mState == STATE_REFRESH || mState == STATE_LOADMORE) {
            mState = STATE_NONE;
        }
    }

    /**
     * 设置下拉刷新为正在加载状态
     */
    private void setSwipeRefreshLoadingState() {
        // The layout can be null once unbound, so both swipe helpers check it first.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            // 防止多次重复刷新
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 恢复下拉刷新状态
     */
    private void setSwipeRefreshLoadedState() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more is considered only when the subclass enables it and an adapter exists.
        if (isNeedLoadMore() && mAdapter != null) {

            // With nothing loaded, there is no next page to fetch.
            if (mAdapter.getCount() == 0) {
                return;
            }
            if (mState == STATE_LOADMORE || mState == STATE_REFRESH) {
                return;
            }
            boolean scrollEnd = false;
            // scrollEnd becomes true only when the adapter's footer sits at the last visible
            // position; any exception while looking it up leaves it false.
            try {
                if (view.getPositionForView(mAdapter.getFooterView()) == view.getLastVisiblePosition())
                    scrollEnd = true;

            } catch (Exception e) {

            }

            if (mState == STATE_NONE && (scrollEnd)) {
                if (mAdapter.getState() == ListBaseAdapter.STATE_LOAD_MORE || mAdapter.getState() == ListBaseAdapter.STATE_NETWORK_ERROR) {
                    // The page is advanced and mState set before requestData, so the subclass
                    // reads the next page number and repeated scroll events start no second
                    // request.
                    mCurrentPage++;
                    mState = STATE_LOADMORE;
                    requestData(false);
                    mAdapter.setFooterViewLoading();
                }
            }

        }

    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Swiping is enabled only when the first row is at the very top and no refresh is running;
        // an empty list keeps it disabled.
        boolean enable = false;
        if(mListView != null && mListView.getChildCount() > 0){
            // check if the first item of the list is visible
            boolean firstItemVisible = mListView.getFirstVisiblePosition() == 0;
            // check if the top of the first item is visible
            boolean topOfFirstItemVisible = mListView.getChildAt(0).getTop() == 0;
            // enabling or disabling the refresh layout
            enable = firstItemVisible && topOfFirstItemVisible && mState != STATE_REFRESH;
        }
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /**
     * 添加到头部的View
     * @param parent
     */
    public void addHeadView(RelativeLayout parent)
    {

    }

    /**
     * 添加到底部的View
     * @param parent
     */
    public void addFootView(RelativeLayout parent)
    {

    }
}
