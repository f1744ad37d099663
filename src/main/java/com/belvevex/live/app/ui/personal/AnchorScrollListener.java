package com.belvevex.live.app.ui.personal;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the follow or follower list for its next page when it is scrolled to its last row and more
 * users are left on the server than it holds, unless a request is running.
 */
final class AnchorScrollListener extends RecyclerView.OnScrollListener {

    private final AttentionFansActivity activity;

    AnchorScrollListener(AttentionFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || activity.loading) {
            return;
        }
        int last = activity.layoutManager.findLastVisibleItemPosition();
        if (last >= activity.anchorList.size() - 1 && activity.anchorList.size() < activity.totalCount) {
            activity.loading = true;
            activity.loadData(activity.pageIndex + 1);
        }
    }
}
