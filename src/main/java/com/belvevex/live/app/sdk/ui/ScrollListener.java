package com.belvevex.live.app.sdk.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.room.net.event.GuardListRequest;

/**
 * Asks the guard list page for the range after the one it asked for last when it is scrolled to its
 * last row and the anchor has more guards than the page holds, unless a request is running.
 */
final class ScrollListener extends RecyclerView.OnScrollListener {

    private final GuardRoomActivity activity;

    ScrollListener(GuardRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || activity.loading) {
            return;
        }
        int last = activity.layoutManager.findLastVisibleItemPosition();
        if (last >= activity.guardList.size() - 1 && activity.guardList.size() < activity.totalCount) {
            activity.loading = true;
            int size = activity.pageSize > 0 ? activity.pageSize : activity.requestEnd - activity.requestStart;
            activity.requestStart = activity.requestEnd;
            activity.requestEnd = activity.requestEnd + size;
            EventBusHelper.getInstance().post(new GuardListRequest(activity.requestStart, activity.requestEnd));
        }
    }
}
