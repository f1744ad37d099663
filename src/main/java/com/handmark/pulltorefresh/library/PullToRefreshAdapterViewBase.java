/*
 * Adapts the pull-to-refresh container to vertically scrolling AbsListView children. Each
 * constructor makes this object the list's scroll listener. Every scroll callback is used first to
 * track whether the list's end is in view and then forwarded to an optional client listener; when
 * scrolling settles with the end in view, the last-item listener is told. The two readiness checks
 * decide from the adapter and the first and last visible children whether a pull may start at
 * either end, and the base class asks them on each touch. An optional empty view is kept inside
 * the same wrapper as the list.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh over an AbsListView: ready to pull when the first item is fully shown at the
 * top, or the last item at the bottom.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements OnScrollListener {

    private boolean mLastItemVisible;
    private OnScrollListener mOnScrollListener;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private View mEmptyView;
    private boolean mShowIndicator = true;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        // The list holds a single scroll listener, so this class takes that slot; clients register
        // theirs through setOnScrollListener and receive every event after this class has used it.
        mRefreshableView.setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView.setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
        mRefreshableView.setOnScrollListener(this);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * mLastItemVisible is recomputed only while a last-item listener is set; an empty list
     * (totalItemCount 0) always yields false.
     */
    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
            final int totalItemCount) {
        if (null != mOnLastItemVisibleListener) {
            mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        }
        if (null != mOnScrollListener) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int state) {
        // The last-item callback fires when the list enters the idle state, not on every scroll
        // step, so a fling that comes to rest at the end produces one call.
        if (state == OnScrollListener.SCROLL_STATE_IDLE && null != mOnLastItemVisibleListener && mLastItemVisible) {
            mOnLastItemVisibleListener.onLastItemVisible();
        }
        if (null != mOnScrollListener) {
            mOnScrollListener.onScrollStateChanged(view, state);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) mRefreshableView).setAdapter(adapter);
    }

    /** Shows {@code newEmptyView} in place of the list while the adapter is empty. */
    public final void setEmptyView(View newEmptyView) {
        // The empty view goes into the same FrameLayout as the list and fills it, so the list's
        // own setEmptyView can switch between the two in place.
        FrameLayout refreshableViewWrapper = getRefreshableViewWrapper();
        if (null != newEmptyView) {
            newEmptyView.setClickable(true);
            // A view may have only one parent and addView throws for a view that already has one,
            // so the view is first detached from any previous ViewGroup.
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }
            refreshableViewWrapper.addView(newEmptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Passing null skips the add above, so the call just removes the old empty view and clears
        // the list's empty view.
        if (null != mEmptyView) {
            refreshableViewWrapper.removeView(mEmptyView);
        }
        mRefreshableView.setEmptyView(newEmptyView);
        mEmptyView = newEmptyView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    /**
     * Whether the pull indicators may show; this replacement draws none, so the flag is only kept.
     */
    public void setShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
    }

    public final void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public boolean isReadyForPullStart() {
        // A missing or empty adapter counts as ready at both ends, so an empty list can still be
        // pulled to refresh.
        final Adapter adapter = mRefreshableView.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }
        if (mRefreshableView.getFirstVisiblePosition() <= 1) {
            final View firstVisibleChild = mRefreshableView.getChildAt(0);
            if (firstVisibleChild != null) {
                // Ready only when the first child's top is not above the list's top, meaning the
                // first row is not partly scrolled off.
                return firstVisibleChild.getTop() >= mRefreshableView.getTop();
            }
        }
        return false;
    }

    @Override
    public boolean isReadyForPullEnd() {
        final Adapter adapter = mRefreshableView.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }
        // getCount includes every adapter row, so lastItemPosition is the adapter position of the
        // final row.
        final int lastItemPosition = mRefreshableView.getCount() - 1;
        final int lastVisiblePosition = mRefreshableView.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            // getChildAt takes an index among the attached children, not an adapter position,
            // hence the subtraction; for example positions 10 to 17 on screen with the last at 17
            // gives child index 7.
            final int childIndex = lastVisiblePosition - mRefreshableView.getFirstVisiblePosition();
            final View lastVisibleChild = mRefreshableView.getChildAt(childIndex);
            if (lastVisibleChild != null) {
                // Ready only when that child's bottom does not reach past the list's bottom.
                return lastVisibleChild.getBottom() <= mRefreshableView.getBottom();
            }
        }
        return false;
    }
}
