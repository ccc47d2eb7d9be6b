/*
 * Shows a paged list of line applications, fetched through ApiHelper, with results delivered as
 * EventBus events rather than return values. requestData starts a request for the current page.
 * The LineApplyResponse handler then feeds the result into the base list's success or error path.
 * Events are received between registration in onCreate and unregistration in onDestroy. Tapping an
 * item opens LineMapActivity with that item, and the title-bar right action opens
 * LineApplyActivity.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import de.greenrobot.event.EventBus;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseListFragment;
import com.solmero.tbus.tadapter.LineApplyAdapter;
import com.solmero.tbus.tbean.LineApplyItem;
import com.solmero.tbus.tbean.LineApplyResponse;

/**
 * 线路申请列表
 */

public class LineApplyListFragment extends BaseListFragment<LineApplyItem> {

    protected final static String TAG = LineApplyListFragment.class.getSimpleName();

    @Override
    protected LineApplyAdapter getListAdapter() {
        return new LineApplyAdapter();
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, paired with unregistering in onDestroy, means the event handlers run
        // only while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void requestData(boolean initialize) {
        // The initialize flag is not read. mCurrentPage alone chooses the slice fetched, and the
        // reply arrives later through the response event.
        ApiHelper.getLineApplySearch(mCurrentPage, PAGE_SIZE);
    }

    public void onEventMainThread(LineApplyResponse response) {
        if (response != null && response.isSuccess()) {
            executeOnLoadDataSuccess(response.getItems());
        } else {
            // A null response and an unsuccessful one both reach this branch. The null case uses a
            // fixed message because there is no response to ask for one.
            executeOnLoadDataError(response != null ? response.getMsg() : "未加载到数据");
        }
    }

    /**
     * Any LineApplyItem event resets to page 1 and fetches again, reloading the list from the
     * start. The item's contents are never read.
     */
    public void onEventMainThread(LineApplyItem item) {
        mCurrentPage = 1;
        ApiHelper.getLineApplySearch(mCurrentPage, PAGE_SIZE);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LineApplyItem item = mAdapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent(getActivity(), LineMapActivity.class);
            // The item is passed whole as an extra, so LineApplyItem has to be a type putExtra
            // accepts, such as Serializable or Parcelable.
            intent.putExtra("LINEAPPLY",item);
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected boolean isNeedLoadMore() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean hasRightAction() {
        return true;
    }

    @Override
    public String initTitleRight() {
        return "我要定制";
    }

    @Override
    public void doTitleRightClick() {
        Intent intent = new Intent(getActivity(), LineApplyActivity.class);
        startActivity(intent);
    }
}
