/*
 * Abstract list widget that switches between loading, empty and list states and leaves data
 * fetching to subclasses through loadData. Attaching to a window registers the widget on the event
 * bus and starts a load with type 0. Detaching unregisters it. A click on the error view shows the
 * list state and reloads.
 */
package com.belvevex.live.app.ui;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.sankuai.android.spawn.recyclerview.PullToRefreshRecyclerView;

public abstract class LiveBaseListView<T> extends FrameLayout implements View.OnClickListener {

    private View emptyView;
    protected View loadingView;
    protected PullToRefreshRecyclerView recyclerView;
    TextView emptyTextView;

    protected LiveBaseListView(Context context) {
        super(context);
    }

    protected  abstract int getRecyclerViewId();

    /**
     * State 0 shows only the empty view, filled with getEmptyText. State 1 shows only the loading
     * view, and state 2 shows only the list. Any other value changes nothing. All three views must
     * be assigned before this is called.
     */
    public void showState(int state) {
        switch (state) {
            case 0:
                loadingView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
                emptyTextView.setText(getEmptyText());
                recyclerView.setVisibility(GONE);
                break;
            case 1:
                loadingView.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
                recyclerView.setVisibility(GONE);
                break;
            case 2:
                loadingView.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
                break;
        }
    }

    protected CharSequence getEmptyText() {
        return getResources().getString(R.string.qiju_li_room_topic_details_empty_tip);
    }

    protected LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
        loadData(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_error) {
            showState(2);
            loadData(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here mirrors the registration in onAttachedToWindow, so events stop
        // reaching the view once it is detached.
        EventBusHelper.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    protected abstract void loadData(int type);
}
