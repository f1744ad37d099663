package com.meituan.android.paycommon.lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A pay page that loads one answer and shows it: while it loads a progress view, then the
 * content, an empty view or an error view, as the subclass sets its state (0 loading, 1 content,
 * 2 empty, 3 error). The subclass makes the four views and sends the request in refresh().
 */
public abstract class PayDetailRequestFragment extends PayBaseFragment {
    private static final int STATE_LOADING = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_EMPTY = 2;

    private final View[] stateViews = new View[4];

    public abstract View createContentView();

    public abstract View createErrorView();

    public abstract View createEmptyView();

    public abstract View createProgressView(Context context);

    public abstract void refresh();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        stateViews[STATE_LOADING] = createProgressView(getActivity());
        stateViews[STATE_SUCCESS] = createContentView();
        stateViews[STATE_EMPTY] = createEmptyView();
        stateViews[3] = createErrorView();
        for (View view : stateViews) {
            view.setVisibility(View.GONE);
            frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return frame;
    }

    /**
     * Shows the view of the given state alone; nothing once the page's view is gone.
     */
    public void setState(int state) {
        if (getView() == null) {
            return;
        }
        for (int i = 0; i < stateViews.length; i++) {
            stateViews[i].setVisibility(i == state ? View.VISIBLE : View.GONE);
        }
    }
}
