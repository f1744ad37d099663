/*
 * Shared base for the follow and follower dialog lists. It holds the RecyclerView, adapter, empty
 * view, loading flag, item list and paging values that subclasses fill from event-bus results.
 * refresh switches between the list and the empty view, and follow-state changes are passed on to
 * an optional outer listener.
 */
package com.belvevex.live.app.sdk.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvevex.live.app.sdk.adapter.DialogListAdapter;
import com.belvevex.live.app.sdk.adapter.FollowCallback;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.module.room.model.UserItem;

import java.util.ArrayList;

/**
 * RoomDialog Abstract Base Class for GuanzhuList and FansList
 */
public abstract class RoomDialogListView extends FrameLayout implements FollowCallback {

    protected RecyclerView recyclerView;
    protected DialogListAdapter listAdapter;
    protected TextView emptyView;
    protected boolean loading;

    protected ArrayList<UserItem> items;

    protected int pageCount;
    protected int nextPage;

    public void refresh() {
        // A null or empty list shows the empty view and leaves the adapter alone; otherwise the
        // adapter redraws every row.
        if (items == null || items.size() == 0) {
            recyclerView.setVisibility(INVISIBLE);
            emptyView.setVisibility(VISIBLE);
        } else {
            recyclerView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 取消注册
        EventBusHelper.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    public void setAttentionAnchorListener(FollowCallback listener) {
        attentionListener = listener;
    }

    protected FollowCallback attentionListener;

    @Override
    public void onFollowStateChanged(boolean isAttentioned, long anchorId) {
        if (attentionListener != null) {
            attentionListener.onFollowStateChanged(isAttentioned, anchorId);
        }
    }

    protected RoomDialogListView() {
        super(null);
    }
}
