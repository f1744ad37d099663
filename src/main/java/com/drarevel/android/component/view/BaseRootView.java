/*
 * Stacks a content view made by the subclass under a status view made by the subclass, and
 * switches between them. For each state other than NORMAL, setStatus rebuilds the status view's
 * child and hides the content. Both views are made during construction, and the root starts in
 * LOADING.
 */
package com.drarevel.android.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drarevel.android.component.refresh.RefreshContainer;
import com.drarevel.android.component.status.BaseStatusView;
import com.drarevel.android.presentation.base.state.LoadState;

/**
 * Holds a content view and a status view made by the subclass; setStatus shows the content for
 * NORMAL and the status view's loading, error or empty view otherwise.
 */
public abstract class BaseRootView extends FrameLayout implements RefreshContainer {
    private View contentView;
    private BaseStatusView statusView;

    public BaseRootView(Context context) {
        super(context);
        init();
    }

    public BaseRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public abstract View createContentView(LayoutInflater inflater);

    public abstract BaseStatusView createStatusView(LayoutInflater inflater);

    /**
     * Runs from the FrameLayout constructors, so createContentView and createStatusView are called
     * before the subclass's own field initializers have run.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        contentView = createContentView(inflater);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusView = createStatusView(inflater);
        // The status view is added after the content so it draws above it.
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStatus(LoadState.LOADING);
    }

    @Override
    public void setStatus(LoadState status) {
        // Clears the previous state's view each time, so every call for a state other than NORMAL
        // inflates a fresh view.
        statusView.removeAllViews();
        if (status == LoadState.NORMAL) {
            statusView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view;
        if (status == LoadState.ERROR) {
            view = statusView.createErrorView(inflater);
        } else if (status == LoadState.EMPTY) {
            view = statusView.createEmptyView(inflater);
        } else {
            // Any state other than ERROR and EMPTY, LOADING included, gets the loading view.
            view = statusView.createLoadingView(inflater);
        }
        statusView.addView(view);
        contentView.setVisibility(GONE);
        statusView.setVisibility(VISIBLE);
    }
}
