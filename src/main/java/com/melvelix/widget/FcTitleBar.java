/*
 * A title bar that inflates its own layout and exposes setters for the title, background, left
 * image and right button. The constructor caches the four child views once, and every method works
 * on those references. Most setters return this so calls can be chained. The right-button setters
 * make the button visible, while hideRightTextButton removes it again.
 */
package com.melvelix.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatra.tbus.R;

/**
 * 标题栏控制
 */
public class FcTitleBar extends FlexibleRelativeLayout {

    /**
     * Set only in the constructor; every method assumes the layout supplied these ids, so a
     * missing id would make them null.
     */
    private RelativeLayout mRootLayout;
    private Button mRightButton;
    /** 标题上显示文字 */
    private TextView mTvTitle;

    private ImageView mIvLeft;

    public FcTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root adds the layout's views as children, which is what lets the
        // findViewById calls below find them.
        inflate(context, R.layout.layout_titlebar, this);
        this.mRootLayout = (RelativeLayout) findViewById(R.id.rl_titlebar_root);
        this.mTvTitle = (TextView) findViewById(R.id.tv_fctitlebar_title);
        this.mRightButton = (Button)findViewById(R.id.btn_fctitlebar_right);
        this.mIvLeft = (ImageView) findViewById(R.id.iv_fctitlebar_left);

    }

    /**
     * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setLeftSideVisible(int visible) {
    	mIvLeft.setVisibility(visible);
    }
    /**
     * 隐藏左边按钮
     */
    public void hideLeftSide() {
        mIvLeft.setVisibility(View.GONE);
    }

    public FcTitleBar setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }
    /**
     * 设置标题栏的背景
     * @param color 颜色值
     */
    public void setTitleBarBgColor(int color) {
    	mRootLayout.setBackgroundColor(color);
    }
    /**
     * 设置标题栏的背景
     * @param drawable
     */
    public void setTitleBarBgRes(int drawable) {
    	mRootLayout.setBackgroundResource(drawable);
    }
    /**
     * 右按钮以图片的形式
     * @param ResId
     * @param listener
     * @return
     */
    public FcTitleBar setRightButton(int ResId, OnClickListener listener) {
        // The image is applied as the button background, not as a compound drawable.
        mRightButton.setBackgroundResource(ResId);
        mRightButton.setOnClickListener(listener);
        mRightButton.setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * 右按钮以文字的形式
     * @param text
     * @param listener
     * @return
     */
    public FcTitleBar setRightTextButton(String text, OnClickListener listener) {
    	mRightButton.setVisibility(View.VISIBLE);
    	mRightButton.setText(text);
    	mRightButton.setOnClickListener(listener);
        return this;
    }
    /**
     * 右按钮以文字的形式并设置背景
     * @param text
     * @param ResId
     * @param listener
     * @return
     */
    public FcTitleBar setRightTextButton(String text, int ResId, OnClickListener listener) {
        mRightButton.setBackgroundResource(ResId);
        mRightButton.setOnClickListener(listener);
    	mRightButton.setText(text);
    	mRightButton.setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * 隐藏右按钮
     */
    public void hideRightTextButton() {
    	// GONE also frees the button's space in the layout, unlike INVISIBLE.
    	mRightButton.setVisibility(View.GONE);
    }

    /**
     * 左边按钮点击关闭
     * @param aty
     * @return
     */
    public FcTitleBar setLeftClickFinish(final Activity aty) {
    	// This and setLeftClickListener both replace the left image's single click listener, so
    	// whichever is called last takes effect. The listener keeps a reference to the activity
    	// for as long as the view holds it.
    	mIvLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				aty.finish();
			}
		});
        return this;
    }
    /**
     * 设置右按钮文字
     * @param text
     * @return
     */
    public FcTitleBar setRightText(String text) {
        // Changes only the text; it leaves the button's visibility as it is.
        mRightButton.setText(text);
        return this;
    }
    /**
     * 左按钮点击事件
     * @param listener
     * @return
     */
    public FcTitleBar setLeftClickListener(OnClickListener listener) {
        mIvLeft.setOnClickListener(listener);
        return this;
    }
    /**
     * 设置标题文字
     * @param text 标题文字
     * @param color 文字颜色
     * @return
     */
    public FcTitleBar setTitle(String text, int color) {
        mTvTitle.setText(text);
        // The color argument is a color resource id resolved through Resources, not a raw ARGB
        // value as in setTitleBarBgColor.
        mTvTitle.setTextColor(getResources().getColor(color));
        return this;
    }
}
