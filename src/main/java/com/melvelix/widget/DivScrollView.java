/*
 * A ScrollView that lets its parent or children keep horizontal swipes and only takes over a touch
 * stream once the gesture proves mostly vertical. Each ACTION_DOWN resets per-gesture state, each
 * ACTION_MOVE adds the absolute x and y travel, and shouldIntercept locks a direction once either
 * total passes the touch slop. Interception then needs both the ScrollView's own decision and a
 * vertical lock.
 */
package com.melvelix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class DivScrollView extends ScrollView {
    //y方向移动大于x
    private final int DIRECTION_VERTICAL = 0;
    //x方向移动大于y
    private final int DIRECTION_HORIZONTAL = 1;
    //暂未判断
    private final int DIRECTION_NO_VALUE = -1;

    /**
     * Total absolute travel since the last ACTION_DOWN, summed per event, so moving back and forth
     * adds up instead of cancelling out.
     */
    private float mDistanceX;
    private float mDistanceY;
    private float mLastX;
    private float mLastY;
    /** touch时候的手势方向，x y 方向*/
    private int mGestureDirection;

    /**
     * System touch slop in pixels, scaled for screen density; no direction is chosen until either
     * travel total passes it.
     */
    private final int mTouchSlop;

    public DivScrollView(Context context) {
        super(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public DivScrollView(Context context,AttributeSet attrs){
        super(context,attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public DivScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }
    
    /**
     * 仅在纵向滑动时拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下去时，累计变量清零
                mDistanceX = mDistanceY = 0f;
                mLastX = ev.getX();
                mLastY = ev.getY();
                // Each new gesture starts undecided, so the previous gesture's lock cannot carry
                // over.
                mGestureDirection = DIRECTION_NO_VALUE;
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                //两个方向的累计变量
                mDistanceX += Math.abs(curX - mLastX);
                mDistanceY += Math.abs(curY - mLastY);
                // Moving the reference point means the next ACTION_MOVE adds only its own new
                // delta.
                mLastX = curX;
                mLastY = curY;
                break;
        }
        // Because && short-circuits, shouldIntercept runs only when ScrollView itself would
        // intercept, so the direction is decided only on those events.
        return super.onInterceptTouchEvent(ev) && shouldIntercept();
    }

    private boolean shouldIntercept() {
        // The direction is set once per gesture. With a slop of 16, totals x=10 and y=20 pass the
        // slop and y wins, so the lock is vertical; x=20 and y=5 lock horizontal and nothing is
        // intercepted until the next ACTION_DOWN.
        if ((mDistanceY > mTouchSlop || mDistanceX > mTouchSlop) && mGestureDirection == DIRECTION_NO_VALUE) {
                    if (Math.abs(mDistanceY) > Math.abs(mDistanceX) && Math.abs(mDistanceY) > 6) {
                        mGestureDirection = DIRECTION_VERTICAL;
                    } else {
                        mGestureDirection = DIRECTION_HORIZONTAL;
                    }
        }
        return mGestureDirection == DIRECTION_VERTICAL;
    }
}
