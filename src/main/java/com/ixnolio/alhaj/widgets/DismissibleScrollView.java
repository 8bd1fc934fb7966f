/*
 * ScrollView that reports vertical drags made while it sits at its top to an OnPullStateChanged
 * listener instead of scrolling. dispatchTouchEvent records the baseline y and the active pointer
 * on down. It forwards move deltas to onUpPulled while scrollY is zero and calls onCanceled on up,
 * cancel or a secondary pointer lifting. A listener must be set before touches arrive, because
 * those paths call it without a null check.
 */
package com.ixnolio.alhaj.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class DismissibleScrollView extends ScrollView {

    /**
     * Callbacks for the pull gesture; this view does not read the boolean results of the two pull
     * methods.
     */
    public interface OnPullStateChanged {
        boolean onDownPulled(float position);

        boolean onUpPulled(float lastY, float position, float differ);

        void onCanceled();
    }

    private OnPullStateChanged onPullStateChanged;

    void setState(int state) {
        this.mState = state;
    }

    public void setOnPullStateChanged(OnPullStateChanged onPullStateChanged) {
        this.onPullStateChanged = onPullStateChanged;
    }

    private static final int INVALID_POINTER_ID = -1;

    /**
     * Touch slop for this display in pixels, read once in initialize.
     */
    private int mTouchSlop;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_PULL = 2;
    private static final int STATE_UPDATING = 3;

    private static final int UP_STATE_READY = 4;
    private static final int UP_STATE_PULL = 5;
    private static final int MIN_UPDATE_TIME = 500;

    private int mState;
    private float mLastY;
    private boolean mPullUpRefreshEnabled = false;
    private int mActivePointerId;

    public DismissibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DismissibleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        Context context = getContext();
        mState = STATE_READY;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking strips the pointer index bits, so multi-touch actions match the plain action
        // constants.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        float y = 0;
        float deltaY = 0;
        if (action != MotionEvent.ACTION_DOWN) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    y = ev.getY();
                    deltaY = y - mLastY;
                    // Once the content is scrolled below its top, the move goes to ScrollView so
                    // normal scrolling continues and no pull is reported.
                    if (getScrollY() > 0) {
                        return super.dispatchTouchEvent(ev);
                    }

                    // Reports the previous y, the current y and their difference: with mLastY at
                    // 100 and y at 130 the listener gets 30, positive for a downward drag.
                    // Returning true consumes the move, so ScrollView does not scroll during the
                    // pull.
                    onPullStateChanged.onUpPulled(mLastY, y, deltaY);
                    mLastY = y;
                    return true;
                case MotionEvent.ACTION_POINTER_UP:
                    onSecondaryPointerUp(ev);
                    onPullStateChanged.onCanceled();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A newly placed finger becomes the active pointer and resets the baseline, so
                    // the next delta is measured from where it touched.
                    int pointerIndex = ev.getActionIndex();
                    mLastY = ev.getY(pointerIndex);
                    mActivePointerId = ev.getPointerId(pointerIndex);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mActivePointerId = INVALID_POINTER_ID;
                    onPullStateChanged.onCanceled();
                    break;

                case MotionEvent.ACTION_UP:
                    mActivePointerId = INVALID_POINTER_ID;
                    onPullStateChanged.onCanceled();
                    break;
            }
        } else {
            // A fresh gesture starts with pointer 0, and its y becomes the baseline for the first
            // move delta.
            mActivePointerId = ev.getPointerId(0);
            mLastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * When the active finger lifts while another remains, the other of the first two pointers
     * takes over and mLastY jumps to its y. This keeps the gap between the fingers out of the next
     * delta.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastY = ev.getY(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }
}
