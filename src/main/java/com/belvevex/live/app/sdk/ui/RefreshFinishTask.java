package com.belvevex.live.app.sdk.ui;

/** Ends the user page's pull refresh, answered or not. */
class RefreshFinishTask implements Runnable {

    private final PersonalMainActivity activity;

    RefreshFinishTask(PersonalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.presenter.setRefreshing(false);
        activity.refreshView.onRefreshComplete();
    }
}
