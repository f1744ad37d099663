package com.belvevex.live.app.ui.personal;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The withdrawal record page's pulls: pulled down, the first page again; pulled up, the next page
 * while there are more, else the pull ends.
 */
class WithdrawRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    private final PersonalWithdrawRecordActivity activity;

    WithdrawRefreshListener(PersonalWithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.presenter.requestWithdrawDetail(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (activity.hasMore) {
            activity.presenter.requestWithdrawDetail(activity.pageIndex + 1);
        } else {
            refreshView.onRefreshComplete();
        }
    }
}
