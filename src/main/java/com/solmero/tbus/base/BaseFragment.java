/*
 * Base for the app's fragments: onCreateView inflates getLayoutId into mMainView and binds it,
 * then onViewCreated runs initView followed by initData. Resume and pause report page start and
 * end under the class's simple name. onDestroyView unbinds, and the title-bar and back-key hooks
 * default to doing nothing.
 */
package com.solmero.tbus.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melvelix.common.utils.UMengTools;

public abstract class BaseFragment extends Fragment{
    protected LayoutInflater mInflater;

    protected View mMainView;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;

        // Unlike BaseActivity, no zero check, so getLayoutId must return a real layout;
        // attachToRoot is false because the framework attaches the returned view.
        mMainView = mInflater.inflate(getLayoutId(),container,false);
        ButterKnife.bind(this, mMainView);

        return mMainView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mMainView is the same view returned from onCreateView, so initView sees the bound
        // layout.
        initView(mMainView);
        initData();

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

    /**
     * 是否拦截返回键,返回true表示拦截返回事件，fragment不再处理，默认返回false，fragment自行处理
     * @return
     */
    public boolean onBackPressed(){
        return false;
    }

    /**
     * 是否要显示右边的按钮
     * @return
     */
    public boolean hasRightAction(){
        return false;
    }

    /**
     * 右侧按钮显示字符
     * @return
     */
    public String initTitleRight(){
        return "";
    }

    /**
     * 点击了右边时点击事件
     */
    public void doTitleRightClick(){}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here, not in onDestroy, matters because a fragment revisited from the back
        // stack gets a new view and a fresh bind in onCreateView.
        ButterKnife.unbind(this);
    }

    abstract protected int getLayoutId();//获取布局ID
    abstract protected void initData();//初始化数据
    abstract protected void initView(final View view);//初始化视图

}
