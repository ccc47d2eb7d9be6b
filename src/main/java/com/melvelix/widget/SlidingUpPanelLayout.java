/*
 * Lays out a main view and a panel, placing the panel so only its top mPanelHeight pixels show at
 * the bottom when collapsed. Expanding and collapsing never trigger a relayout. A live offset from
 * 0 to 1 moves the panel up by translationY until its bottom meets the layout's bottom, shifts the
 * main view by the parallax distance, and fades the uncovered main area. Vertical drags that start
 * on the drag view set the offset directly. Releases, taps, expandPanel and collapsePanel animate
 * it with a single ValueAnimator. Children 0 and 1 are used directly, so both must exist.
 */
package com.melvelix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.pridatra.tbus.R;

/**
 * 底部可上拉的面板：第一个子控件为主内容，第二个为面板，收起时露出 panelHeight 高度
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * Converted to pixels with the screen density in the constructor: 68dp at density 2 gives 136.
     */
    private static final int DEFAULT_PANEL_HEIGHT = 68; // dp
    /**
     * Alpha 0x99 (153 of 255) over black.
     */
    private static final int DEFAULT_FADE_COLOR = 0x99000000;
    /** initialState 为 expanded 时的取值 */
    private static final int STATE_EXPANDED = 0;

    /**
     * Visible panel height when collapsed. The panel's travel is its measured height minus this.
     */
    private int mPanelHeight;
    /** 展开时主内容上移的距离 */
    private int mParalaxOffset;
    /** 展开时盖在主内容上的颜色 */
    private int mFadeColor;
    private int mDragViewResId;
    /** 面板是否盖在主内容上，否则主内容只到收起的面板上沿 */
    private boolean mOverlayContent;
    private boolean mSlidingEnabled = true;
    /** 拖动条上的点击是否交给其子控件 */
    private boolean mDragViewTouchEvents;
    /**
     * The target state, set at once by expandPanel and collapsePanel, while mSlideOffset catches
     * up during the animation.
     */
    private boolean mExpanded;
    /** 0 为收起，1 为展开 */
    private float mSlideOffset;

    private final Paint mFadePaint = new Paint();
    /**
     * At most one runs at a time. It is cancelled before a new one starts and when a drag begins.
     */
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * The offset at drag start, to which finger movement is added.
     */
    private float mDownOffset;
    private boolean mDownOnDragView;
    /**
     * True from the move that passes the slop until the next down.
     */
    private boolean mDragging;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
        mPanelHeight = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_panelHeight,
                (int) (DEFAULT_PANEL_HEIGHT * getResources().getDisplayMetrics().density + 0.5f));
        mParalaxOffset = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_paralaxOffset, 0);
        mFadeColor = a.getColor(R.styleable.SlidingUpPanelLayout_fadeColor, DEFAULT_FADE_COLOR);
        mDragViewResId = a.getResourceId(R.styleable.SlidingUpPanelLayout_dragView, 0);
        mOverlayContent = a.getBoolean(R.styleable.SlidingUpPanelLayout_overlay, false);
        // initialState defaults to 1, so the panel starts collapsed unless the attribute is 0.
        mExpanded = a.getInt(R.styleable.SlidingUpPanelLayout_initialState, 1) == STATE_EXPANDED;
        a.recycle();
        mSlideOffset = mExpanded ? 1 : 0;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public void setOverlayed(boolean overlayed) {
        mOverlayContent = overlayed;
        requestLayout();
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        mDragViewTouchEvents = enabled;
    }

    public boolean isPanelExpanded() {
        return mExpanded;
    }

    public void expandPanel() {
        mExpanded = true;
        smoothSlideTo(1);
    }

    public void collapsePanel() {
        mExpanded = false;
        smoothSlideTo(0);
    }

    private void smoothSlideTo(float offset) {
        if (mAnimator != null) {
            // Cancelling first stops an older animation from writing offsets alongside the new
            // one.
            mAnimator.cancel();
        }
        // Starts from the live offset, so reversing halfway spends the same 300 ms on a shorter
        // distance.
        mAnimator = ValueAnimator.ofFloat(mSlideOffset, offset);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSlideOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setSlideOffset(float offset) {
        mSlideOffset = offset;
        View panel = getChildAt(1);
        // For example, with height 1000, mPanelHeight 68 and a 600-pixel panel, the panel is laid
        // out at top 932 with travel 532. Offset 1 moves its top to 400 and its bottom to 1000,
        // and offset 0.5 moves its top to 666.
        panel.setTranslationY(-offset * (panel.getMeasuredHeight() - mPanelHeight));
        getChildAt(0).setTranslationY(-offset * mParalaxOffset);
        // Redraws so that drawChild repaints the fade for the new offset.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the given size whatever the mode, so the layout needs a bounded size from its
        // parent.
        setMeasuredDimension(width, height);
        // Without overlay, the main view ends at the collapsed panel's top edge.
        int mainHeight = mOverlayContent ? height : height - mPanelHeight;
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mainHeight, MeasureSpec.EXACTLY));
        View panel = getChildAt(1);
        int lpHeight = panel.getLayoutParams().height;
        int panelSpec;
        if (lpHeight == LayoutParams.MATCH_PARENT) {
            panelSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (lpHeight == LayoutParams.WRAP_CONTENT) {
            // Wrap content lets the panel be at most the full height.
            panelSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            panelSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        }
        panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), panelSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View main = getChildAt(0);
        main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        View panel = getChildAt(1);
        int top = getMeasuredHeight() - mPanelHeight;
        panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        // Reapplies the translation, since the panel's measured height, and so its travel, may
        // have changed.
        setSlideOffset(mSlideOffset);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == getChildAt(0) && mFadeColor != 0 && mSlideOffset > 0) {
            // The fade grows with the offset: alpha 153 at offset 0.5 gives 76.
            int alpha = (int) ((mFadeColor >>> 24) * mSlideOffset);
            mFadePaint.setColor(alpha << 24 | (mFadeColor & 0xffffff));
            View panel = getChildAt(1);
            // Covers only down to the panel's drawn top. The panel is drawn after the main view,
            // so it stays uncovered.
            canvas.drawRect(0, 0, getWidth(), panel.getTop() + panel.getTranslationY(), mFadePaint);
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSlidingEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                // A down on the drag view is taken over at once, unless its children should get
                // the touches. Elsewhere, the children keep the event.
                return mDownOnDragView && !mDragViewTouchEvents;
            case MotionEvent.ACTION_MOVE:
                // Takes over once a vertical drag is recognized, so children see the down and
                // small moves first.
                return checkDragging(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSlidingEnabled) {
            // With sliding off, the layout acts as a plain ViewGroup.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                // Returning false for a down outside the drag view stops the rest of that gesture
                // from arriving here.
                return mDownOnDragView;
            case MotionEvent.ACTION_MOVE:
                if (checkDragging(ev)) {
                    View panel = getChildAt(1);
                    // Upward finger movement raises the offset: with travel 532, moving 266 pixels
                    // up from collapsed gives 0.5.
                    float offset = mDownOffset + (mDownY - ev.getY()) / (panel.getMeasuredHeight() - mPanelHeight);
                    // Clamped so the panel never goes below collapsed or above expanded.
                    setSlideOffset(Math.max(0, Math.min(1, offset)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // 按拖动的方向展开或收起
                    if (ev.getY() < mDownY) {
                        // mDownY was reset where the drag began, so any net upward movement from
                        // there expands.
                        expandPanel();
                    } else {
                        collapsePanel();
                    }
                } else if (mDownOnDragView) {
                    // 点击拖动条切换展开/收起
                    if (mExpanded) {
                        collapsePanel();
                    } else {
                        expandPanel();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // An interrupted drag returns to the last target state.
                    smoothSlideTo(mExpanded ? 1 : 0);
                }
                break;
        }
        // Every event that gets past the sliding check is consumed.
        return true;
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        // Whether the touch is on the drag view is decided once per gesture, at the down.
        mDownOnDragView = isDragViewUnder(ev);
    }

    /** 在拖动条上纵向移动超过 touchSlop 时开始拖动面板 */
    private boolean checkDragging(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // The move must exceed the slop and be more vertical than horizontal: dy 20 and dx 5 with
        // slop 16 starts a drag.
        if (!mDragging && mDownOnDragView && Math.abs(dy) > mTouchSlop
                && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
            mDragging = true;
            // Measuring from here keeps the panel from jumping by the slop distance.
            mDownY = ev.getY();
            mDownOffset = mSlideOffset;
            if (mAnimator != null) {
                // Stops a running animation so it does not fight the finger.
                mAnimator.cancel();
            }
        }
        return mDragging;
    }

    private boolean isDragViewUnder(MotionEvent ev) {
        // Falls back to the whole panel when no drag view id is set or the view is not found.
        View dragView = mDragViewResId != 0 ? findViewById(mDragViewResId) : null;
        if (dragView == null) {
            dragView = getChildAt(1);
        }
        int[] self = new int[2];
        int[] drag = new int[2];
        getLocationOnScreen(self);
        dragView.getLocationOnScreen(drag);
        // Event coordinates are relative to this layout, so they are converted to screen
        // coordinates to compare with the drag view's position.
        int x = self[0] + (int) ev.getX();
        int y = self[1] + (int) ev.getY();
        return x >= drag[0] && x < drag[0] + dragView.getWidth()
                && y >= drag[1] && y < drag[1] + dragView.getHeight();
    }
}
