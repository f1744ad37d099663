/*
 * Stacks the header and the refreshable view vertically, then in onMeasure sets the top padding to
 * minus the header's height so the header sits above the visible area. Touches are intercepted
 * only when a downward move passes the touch slop while the child cannot scroll up. From then on,
 * onTouchEvent scrolls the whole layout to a negative scrollY to reveal the header and feeds it
 * the pull progress. The refreshing flag is set on a qualifying release and cleared only by
 * finishRefresh; while it is set, new pulls are blocked.
 */
package com.meituan.android.mrn.component.listview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.facebook.react.bridge.ReadableMap;

/**
 * MRN's list pull-to-refresh container: a header (MRNListLoadingLayout) above the refreshable
 * view, hidden by a negative top padding. A downward drag while the view is at its top pulls the
 * header in at half the finger's distance; a release past the header's height starts a refresh
 * (the header animates, the listener hears it) until finishRefresh(); a shorter one springs back.
 */
public abstract class MRNListPullToRefreshBaseLayout<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED,
        PULL_DOWN_TO_REFRESH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(MRNListPullToRefreshBaseLayout<V> layout);
    }

    public T refreshableView;
    public MRNListLoadingLayout headerLayout;
    public Mode mode;
    public OnRefreshListener<T> onRefreshListener;
    public boolean refreshing;
    public boolean pulling;
    public float initialMotionY;
    public int touchSlop;
    public ValueAnimator scrollAnimator;

    @SuppressWarnings("unchecked")
    public MRNListPullToRefreshBaseLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mode = Mode.DISABLED;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is created with the mode current at that moment, DISABLED; setMode later
        // assigns only this layout's field.
        headerLayout = new MRNListLoadingLayout(this, mode, null);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // createView calls createRefreshableView during this constructor, before the subclass's
        // own fields are initialised, so it must not rely on them.
        refreshableView = (T) createView(context, null);
        // A height of 0 with weight 1 gives the child all the space left after the header.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public abstract T createRefreshableView(Context context, AttributeSet attrs);

    public View createView(Context context, AttributeSet attrs) {
        return createRefreshableView(context, attrs);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public final void setLoadingData(ReadableMap data) {
        // Null data resets the header to the default helper: no images in a 21 dp box.
        headerLayout.setLoadingData(data != null ? new ListLoadingHelper(getContext(), data) : new ListLoadingHelper());
    }

    public final void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            headerLayout.stopRefreshing();
        }
    }

    public final void smoothScrollTo(int scrollY) {
        // Cancelling first stops an earlier animation from fighting the new one over scrollY.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), scrollY).setDuration(200);
        scrollAnimator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        scrollAnimator.start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A negative top padding equal to the header's measured height hides the header. Measuring
        // again applies the new padding, and the check skips that second pass when the padding is
        // already right.
        int top = -headerLayout.getMeasuredHeight();
        if (getPaddingTop() != top) {
            setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the layout is disabled or refreshing, touches go straight to the child.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialMotionY = event.getY();
            // Each new gesture starts unpulled and is measured from its down point.
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling) {
            // Only a downward move beyond the slop, with the child already at its top, starts a
            // pull; an upward move, or a child that can still scroll up, leaves the gesture to the
            // child.
            pulling = event.getY() - initialMotionY > touchSlop && !refreshableView.canScrollVertically(-1);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        // Clamped to at least 1 so the progress never divides by zero before the header is laid
        // out.
        int headerHeight = Math.max(1, headerLayout.getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, never below 0: a 120 px drag gives scrollY -60, and
                // with a 60 px header a progress of 1.0.
                int distance = Math.max(0, (int) ((event.getY() - initialMotionY) / 2));
                scrollTo(0, -distance);
                headerLayout.setPullProgress(distance / (float) headerHeight);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // Only a lift with the header fully shown starts a refresh; a cancel always goes
                // to reset.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && -getScrollY() >= headerHeight) {
                    refreshing = true;
                    // The scroll settles at exactly the header's height so the header stays in
                    // view while refreshing.
                    smoothScrollTo(-headerHeight);
                    headerLayout.startRefreshing();
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    // A short pull or a cancel puts the header back in its idle state.
                    headerLayout.reset();
                }
                break;
            default:
                break;
        }
        // Once a pull has started, the layout consumes every remaining event of the gesture.
        return true;
    }
}
