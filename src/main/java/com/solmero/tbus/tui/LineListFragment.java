/*
 * Lists bus lines found between a start point and an end point that arrive as fragment arguments.
 * onCreate reads both points and subscribes to the default EventBus. requestData starts a line
 * search with their coordinates, and the answer comes back later as a LineResponse event on the
 * main thread. That answer is handed to the base list as either data or an error message. Tapping
 * a line with a positive id opens LineDetialActivity, and the title's right action opens
 * LineApplyActivity. The EventBus subscription is removed in onDestroy.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.UIUtil;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseListFragment;
import com.solmero.tbus.tadapter.LineAdapter;
import com.solmero.tbus.tbean.LineItem;
import com.solmero.tbus.tbean.LineResponse;
import com.solmero.tbus.tbean.SuggestionItem;

public class LineListFragment extends BaseListFragment<LineItem> {
    protected static final String TAG     = LineListFragment.class.getSimpleName();

    SuggestionItem startItem;
    SuggestionItem endItem;

    @Override
    protected LineAdapter getListAdapter() {
        return new LineAdapter();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key yields null, so either point may stay null and later code checks for
            // that.
            startItem = (SuggestionItem)args.getSerializable("startItem");
            endItem = (SuggestionItem)args.getSerializable("endItem");
        }
        // Without this registration onEventMainThread never runs and the list never receives
        // results; it pairs with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void requestData(boolean refresh) {
        // A search needs at least one known point; the missing side is sent as empty longitude and
        // latitude. With both points null, no request starts and no result event follows.
        if (startItem != null || endItem != null) {
            ApiHelper.getLineSearch(startItem == null ? "" : startItem.getLng(), startItem == null ? "" : startItem.getLat(),
                    endItem == null ? "" : endItem.getLng(), endItem == null ? "" : endItem.getLat());
        }
    }

    /**
     * EventBus calls this on the main thread for every posted LineResponse, whichever code sent
     * the request.
     */
    public void onEventMainThread(LineResponse lines) {
        if (lines != null && lines.isSuccess()) {
            executeOnLoadDataSuccess(lines.getLineItems());
        } else {
            // A null event has no message of its own, so a fixed text is shown instead.
            executeOnLoadDataError((lines != null ? lines.getMsg() : "未加载到数据"));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LineItem item = mAdapter.getItem(position);
        // Lines with an id of zero or less cannot be opened, so taps on them do nothing.
        if (item != null && item.getId() > 0) {
            Intent intent = new Intent(getActivity(), LineDetialActivity.class);
            intent.putExtra("LINEDATA", item);
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected boolean isNeedLoadMore() {
        // Returning false means one response is treated as the whole list and no further pages are
        // requested.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addFootView(RelativeLayout parent) {
        // The footer container starts hidden; inside it, text1 only shows a placeholder toast.
        parent.setVisibility(View.GONE);
        mInflater.inflate(R.layout.layout_line_bottom, parent, true).findViewById(R.id.text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.showToast(getActivity(), "敬请期待");
            }
        });
    }
    
    @Override
    public boolean hasRightAction() {
        // Turns on the right-hand title action, which uses the label below and calls
        // doTitleRightClick.
        return true;
    }
    
    @Override
    public String initTitleRight() {
        return "发起线路";
    }

    @Override
    public void doTitleRightClick() {
        Intent intent = new Intent(getActivity(), LineApplyActivity.class);
        startActivity(intent);
    }
}
