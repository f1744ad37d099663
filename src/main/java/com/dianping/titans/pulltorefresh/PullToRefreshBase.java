package com.dianping.titans.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * The web container's pull-to-refresh base: a vertical layout of a header (the LoadingLayout that
 * the subclass makes) held out of sight above the refreshable view that the subclass makes. A drag
 * down while the view stands at its start pulls the header in by half the finger's distance; past
 * the header's height the header shows its pull-end picture; letting go puts it back.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    public enum Orientation {
        VERTICAL
    }

    /** Which end of the view a loading layout serves: the header serves the pull from the start. */
    public enum LoadingMode {
        PULL_FROM_START
    }

    private final LoadingLayout headerLayout;
    private final int touchSlop;
    private float initialY;
    private boolean beingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = createLoadingLayout(context, LoadingMode.PULL_FROM_START);
        View refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public abstract View createRefreshableView(Context context, AttributeSet attrs);

    public abstract LoadingLayout createLoadingLayout(Context context, LoadingMode mode);

    public abstract Orientation getPullToRefreshScrollDirection();

    public abstract boolean isReadyForPullStart();

    public abstract boolean isReadyForPullEnd();

    public final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The header sits above the top edge until a pull brings it in.
        setPadding(getPaddingLeft(), -headerLayout.getMeasuredHeight(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && event.getY() - initialY > touchSlop && isReadyForPullStart()) {
                    beingDragged = true;
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!beingDragged) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int pulled = Math.round(Math.max(0f, event.getY() - initialY) / 2f);
                scrollTo(0, -pulled);
                headerLayout.onPull(pulled >= headerLayout.getHeight());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                scrollTo(0, 0);
                headerLayout.onPull(false);
                return true;
            default:
                return true;
        }
    }
}
