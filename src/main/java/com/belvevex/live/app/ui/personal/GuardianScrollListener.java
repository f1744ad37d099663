package com.belvevex.live.app.ui.personal;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks a guardian list for its next page when it is scrolled to its last row and more users are
 * left on the server than it holds, unless a request is running.
 */
final class GuardianScrollListener extends RecyclerView.OnScrollListener {

    private final GuardianBaseFragment fragment;

    GuardianScrollListener(GuardianBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || fragment.requesting) {
            return;
        }
        int last = fragment.layoutManager.findLastVisibleItemPosition();
        if (last >= fragment.adapter.getItemCount() - 1 && fragment.guardList.size() < fragment.totalCount) {
            fragment.requesting = true;
            fragment.requestGuardList(fragment.curPage + 1);
        }
    }
}
