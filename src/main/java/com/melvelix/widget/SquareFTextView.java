/*
 * A TextView that measures itself normally, then sets both sides to the larger of the measured
 * width and height.
 */
package com.melvelix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 宽高相等的TextView，取宽高中较大的值
 */
public class SquareFTextView extends TextView {

    public SquareFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, text measured at 120 by 40 becomes 120 by 120, even when the parent's
        // height spec was smaller.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }
}
