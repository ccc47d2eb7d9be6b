/*
 * Placeholder view that setErrorType switches among four states: a loading spinner, error image
 * and text, empty-data image and text, or gone. The layout takes clicks itself and passes them to
 * the listener set by setOnLayoutClickListener only in the error and empty states, so a retry can
 * be tied to a tap.
 */
package com.melvelix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;

/**
 * 列表的空页面：加载中、网络错误、暂无数据、隐藏
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Values for setErrorType. Any other value only records the state and shows the layout,
     * without changing its content.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private ImageView img;
    private TextView tv;
    private ProgressBar animProgress;
    private OnClickListener listener;
    /**
     * Starts as loading before any setErrorType call.
     */
    private int mErrorState = NETWORK_LOADING;
    /** 仅错误和无数据时点击才重新加载 */
    private boolean clickEnable = false;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_error_layout, null);
        img = (ImageView) view.findViewById(R.id.img_error_layout);
        tv = (TextView) view.findViewById(R.id.tv_error_layout);
        animProgress = (ProgressBar) view.findViewById(R.id.animProgress);
        // Registered on the layout itself, so a click anywhere on it reaches onClick.
        setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        if (clickEnable && listener != null) {
            listener.onClick(v);
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public int getErrorState() {
        return mErrorState;
    }

    public void setErrorType(int type) {
        // The state is recorded and the layout made visible before the switch, so HIDE_LAYOUT
        // below overrides the visibility.
        mErrorState = type;
        setVisibility(View.VISIBLE);
        switch (type) {
            case NETWORK_ERROR:
                // The text and image depend on connectivity: when connected, they show a load
                // failure; otherwise, a network problem.
                if (Utils.isNetworkConnected(getContext())) {
                    tv.setText(R.string.error_view_load_error_click_to_refresh);
                    img.setImageResource(R.drawable.pagefailed_bg);
                } else {
                    tv.setText(R.string.error_view_network_error_click_to_refresh);
                    img.setImageResource(R.drawable.page_icon_network);
                }
                img.setVisibility(View.VISIBLE);
                animProgress.setVisibility(View.GONE);
                // Enables the retry click.
                clickEnable = true;
                break;
            case NETWORK_LOADING:
                tv.setText(R.string.error_view_loading);
                img.setVisibility(View.GONE);
                animProgress.setVisibility(View.VISIBLE);
                // Taps during loading are ignored.
                clickEnable = false;
                break;
            case NODATA:
                tv.setText(R.string.error_view_no_data);
                img.setImageResource(R.drawable.page_icon_empty);
                img.setVisibility(View.VISIBLE);
                animProgress.setVisibility(View.GONE);
                clickEnable = true;
                break;
            case HIDE_LAYOUT:
                setVisibility(View.GONE);
                clickEnable = false;
                break;
        }
    }
}
