package com.meituan.android.paycommon.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A view of the pay pages that refreshes its content when pulled down: it holds the refreshable
 * view (a list), tells its listener when the user pulled, and shows the refresh until
 * onRefreshComplete. Its mode says which pulls refresh; only a pull down is a gesture here.
 */
public class PullToRefreshView<T extends View> extends SwipeRefreshLayout {

    public enum Mode {
        DISABLED,
        PULL_DOWN_TO_REFRESH,
        PULL_UP_TO_REFRESH,
        BOTH
    }

    /**
     * Told that the user pulled the view to refresh it.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshView<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;

    public PullToRefreshView(Context context, T refreshableView) {
        this(context, null, refreshableView);
    }

    /**
     * As a layout names it: its attributes (id, size) are the layout's.
     */
    public PullToRefreshView(Context context, AttributeSet attrs, T refreshableView) {
        super(context, attrs);
        this.refreshableView = refreshableView;
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        setEnabled(mode == Mode.PULL_DOWN_TO_REFRESH || mode == Mode.BOTH);
    }

    public void setOnRefreshListener(final OnRefreshListener<T> listener) {
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(PullToRefreshView.this);
            }
        });
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }
}
