/*
 * Presents the tickets of one order as swipeable detail pages, with a "current/total" counter.
 * initData reads a TicketOrderTmpResponse from the intent bundle and builds one
 * TicketDetialFragment per ticket id. Each fragment gets only its id and requests its own details.
 * onPageSelected keeps the counter in step with the pager. Without the bundle the activity
 * finishes at once.
 */
package com.solmero.tbus.tui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;

import com.melvelix.widget.FcTitleBar;
import com.pridatra.tbus.R;
import com.solmero.tbus.base.BaseActivity;
import com.solmero.tbus.tbean.TicketOrderTmpResponse;

import java.util.ArrayList;

public class TicketListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.titlebar)
    FcTitleBar mTitleBar;

    @Bind(R.id.points)
    TextView tv_points;

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<TicketDetialFragment> fragmentList = new ArrayList<TicketDetialFragment>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tickets;
    }

    TicketOrderTmpResponse mRsp;

    @Override
    protected void initData() {
        mTitleBar.setTitle("车票详情");
        mTitleBar.setLeftClickFinish(this);
        viewpager.setOnPageChangeListener(this);

        Bundle args = getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        if (args != null) {
            mRsp = (TicketOrderTmpResponse) args.getSerializable("TICKETIDS");
            ArrayList<Long> ticketIds = mRsp.getTicketIds();
            for (int i = 0; i < ticketIds.size(); i++) {
                Bundle bd = new Bundle();
                // Stored as a String because TicketDetialFragment casts the "TICKETID" value to
                // String.
                bd.putSerializable("TICKETID", "" + String.valueOf(ticketIds.get(i)));
                TicketDetialFragment fragment = newInstance(bd);
                fragmentList.add(fragment);
            }
            // Keeps up to nine pages on each side of the current one attached, so their views and
            // loaded details survive swiping.
            viewpager.setOffscreenPageLimit(9);
            viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
            setPoints(0);
        } else {
            finish();
        }

    }


    /**
     * cur is zero-based and is shown one-based with the current number in orange; for example, cur
     * 0 with 3 tickets gives "1/3". An empty list blanks the counter.
     */
    private void setPoints(int cur) {
        int count = fragmentList.size();
        if (count > 0) {
            String styledText = "<font color=\"#ff6600\">" + (cur + 1) + "</font>/" + count;
            tv_points.setText(Html.fromHtml(styledText), TextView.BufferType.SPANNABLE);
        } else {
            tv_points.setText("");
        }

    }


    /**
     * Holds the same list that initData filled, and getItem returns those prebuilt fragments
     * instead of creating new ones.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<TicketDetialFragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<TicketDetialFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // fragment 相关

    static TicketDetialFragment newInstance(Bundle bundle) {
        // Arguments are set before the fragment is attached, so its initData can read the ticket
        // id.
        TicketDetialFragment newFragment = new TicketDetialFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setPoints(position);
    }


}
