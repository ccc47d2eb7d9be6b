/*
 * RelativeLayout subclass used as a base, adding only the XML constructor.
 */
package com.melvelix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 标题栏等控件的基类
 */
public class FlexibleRelativeLayout extends RelativeLayout {

    public FlexibleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
