/*
 * A fragment that shows the app version. initView finds the version text view, and initData fills
 * it with "版本：" followed by the current version. initData uses tv_version, so it must run after
 * initView has set it.
 */
package com.solmero.tbus.about;

import android.view.View;
import android.widget.TextView;

import com.melvelix.common.utils.FunctionUtil;
import com.pridatra.tbus.R;
import com.solmero.tbus.base.BaseFragment;

/**
 * 关于：应用名与版本号
 */
public class AboutFragment extends BaseFragment {

    TextView tv_version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(View view) {
        tv_version = (TextView) view.findViewById(R.id.tv_version);
    }

    @Override
    protected void initData() {
        tv_version.setText("版本：" + FunctionUtil.getCurrentVersion(getActivity()));
    }
}
