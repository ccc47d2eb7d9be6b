/*
 * A screen that hosts one fragment chosen by the intent. BUNDLE_KEY_PAGE selects a SimpleBackPage
 * entry, whose title goes to the title bar and whose class is instantiated reflectively. The
 * fragment gets BUNDLE_KEY_ARGS and replaces the container's content. The right title button
 * appears only when the fragment asks for it, and its clicks and the back key go to the fragment
 * first.
 */
package com.solmero.tbus.tui;

import android.view.View;

import com.melvelix.widget.FcTitleBar;
import com.pridatra.tbus.R;
import com.solmero.tbus.base.BaseActivity;
import com.solmero.tbus.base.BaseFragment;

/**
 * 标题栏加一个 Fragment 的通用界面：BUNDLE_KEY_PAGE 为 SimpleBackPage 的值，BUNDLE_KEY_ARGS 为 Fragment 的参数
 */
public class SimpleBackActivity extends BaseActivity {

    FcTitleBar mTitleBar;

    BaseFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_fragment;
    }

    @Override
    protected void initData() {
        mTitleBar = (FcTitleBar) findViewById(R.id.titlebar);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A missing extra reads as 0. A value with no matching page closes the screen before any
        // fragment is made.
        SimpleBackPage page = SimpleBackPage.getPageByValue(getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0));
        if (page == null) {
            finish();
            return;
        }
        mTitleBar.setTitle(page.getTitle());
        try {
            // Needs a public no-argument constructor. A failure is rethrown, so a bad page entry
            // crashes on opening instead of showing an empty screen.
            mFragment = (BaseFragment) page.getClz().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("can not create " + page.getClz(), e);
        }
        // Arguments are set before the transaction adds the fragment, as Android requires.
        mFragment.setArguments(getIntent().getBundleExtra("BUNDLE_KEY_ARGS"));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragment).commit();

        if (mFragment.hasRightAction()) {
            mTitleBar.setRightTextButton(mFragment.initTitleRight(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragment.doTitleRightClick();
                }
            });
        } else {
            mTitleBar.hideRightTextButton();
        }
    }

    public void setActionBarTitle(String title) {
        mTitleBar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        // A fragment returning true has consumed back, so the activity stays. The null check
        // covers the early finish() path.
        if (mFragment != null && mFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
