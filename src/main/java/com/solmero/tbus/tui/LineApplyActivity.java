/*
 * Collects a start place, an end place and a departure time, then submits a line application
 * through ApiHelper. The two place buttons carry their chosen SuggestionItem in their view tags,
 * and the time view carries an integer tag; handleOk reads and checks all three before sending.
 * The result comes back asynchronously as a LineApplyRequestResponse event, so the activity
 * registers with EventBus in initData and unregisters in onDestroy.
 */
package com.solmero.tbus.tui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.DateTimePickDialogUtil;
import com.melvelix.widget.FcTitleBar;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseActivity;
import com.solmero.tbus.tbean.LineApplyItem;
import com.solmero.tbus.tbean.LineApplyRequestResponse;
import com.solmero.tbus.tbean.SuggestionItem;

public class LineApplyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_apply;
    }

    @Bind(R.id.btn_inputEnd)
    Button btn_inputEnd;
    @Bind(R.id.btn_ok)
    Button btn_ok;


    @Bind(R.id.iv_clear_start)
    ImageView iv_clear_start;

    @Bind(R.id.titlebar)
    FcTitleBar mTitleBar;
    @Bind(R.id.btn_gotime)
    TextView btn_gotime;

    @Bind(R.id.btn_inputStart)
    Button btn_inputStart;


    @Bind(R.id.iv_clear_end)
    ImageView iv_clear_end;


    @OnClick(R.id.btn_inputStart)
    public void handleInputStart() {
        // The fragment gets the button, its clear icon and a hint text; handleOk later reads a
        // SuggestionItem from this button's tag.
        startFragment(new SearchFragment(btn_inputStart, iv_clear_start, "请输入起始位置"));
    }

    @OnClick(R.id.btn_inputEnd)
    public void handleInputEnd() {
        startFragment(new SearchFragment(btn_inputEnd, iv_clear_end, "请输入目的位置"));
    }

    @OnClick(R.id.iv_clear_start)
    public void handleClearInputStart() {
        // Resetting the tag matters because handleOk treats a null tag as no place chosen and
        // stops with a toast.
        btn_inputStart.setTag(null);
        btn_inputStart.setText("");
        iv_clear_start.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_clear_end)
    public void handleClearInputEnd() {
        btn_inputEnd.setTag(null);
        btn_inputEnd.setText("");
        iv_clear_end.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_gotime)
    public void handleTimeEnd() {
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(LineApplyActivity.this, "");
        dateTimePicKDialog.timePicKDialog(btn_gotime);
    }

    SuggestionItem startItem;
    SuggestionItem endItem;

    @OnClick(R.id.btn_ok)
    public void handleOk() {
        // Inputs are checked in the order start, end, time; the first missing one shows its toast
        // and returns, so no request is sent.
        Object tag = btn_inputStart.getTag();
        if(tag==null) {
            showToast("请输入出发位置");
            return;
        }
        SuggestionItem startItem = (SuggestionItem)tag;
        tag = btn_inputEnd.getTag();
        if(tag==null) {
            showToast("请输入目的位置");
            return;
        }
        SuggestionItem endItem = (SuggestionItem)tag;
        tag = btn_gotime.getTag();
        if(tag==null) {
            showToast("请输入出发时间");
            return;
        }

        // 时间以 hhmm 形式的整数保存在标签中
        int time = (Integer)tag;
        // For example, 830 gives hour 8 and mins 30, and 1745 gives 17 and 45; both are sent as
        // strings without zero padding.
        int hour = time / 100;
        int mins = time % 100;
        // Nothing is sent unless checkLogin returns true.
        if (checkLogin()) {
            ApiHelper.getLineApply(
                    startItem == null ? "" : startItem.getName(), startItem == null ? ""
                            : startItem.getLng(), startItem == null ? "" : startItem.getLat(),
                    endItem == null ? "" : endItem.getName(), endItem == null ? "" : endItem.getLng(),
                    endItem == null ? "" : endItem.getLat(), "" + hour, "" + mins);
        }
    }


    @Override
    protected void initData() {
        mTitleBar.setTitle("发起线路");
        mTitleBar.setLeftClickFinish(this);
        // Without this registration onEventMainThread would never receive responses.
        EventBus.getDefault().register(this);
    }

    /**
     * A null or unsuccessful response leaves the screen open for another try; on success an empty
     * LineApplyItem is posted to other subscribers before the activity closes.
     */
    public void onEventMainThread(LineApplyRequestResponse response) {
        if (response != null && response.isSuccess()) {
            showToast("发布成功");
            EventBus.getDefault().post(new LineApplyItem());
            finish();
        } else {
            showToast("发布失败，请重新尝试");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
