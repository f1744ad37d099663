/*
 * Calls back into the chat list view after each full data change, insertion or removal, so the
 * empty view is rechecked whenever the row count may have changed.
 */
package com.belvevex.live.app.ui.home;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows or hides the chat list's empty view whenever its rows change.
 */
class ChatListDataObserver extends RecyclerView.AdapterDataObserver {

    private final ActivityChatListView view;

    ChatListDataObserver(ActivityChatListView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        view.updateEmptyView();
    }

    /**
     * Range changes and moves keep the row count, so they are not overridden and leave the empty
     * view as it is.
     */
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        view.updateEmptyView();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        view.updateEmptyView();
    }
}
