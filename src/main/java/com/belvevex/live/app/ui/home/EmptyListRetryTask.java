package com.belvevex.live.app.ui.home;

/** Asks for the recommendations again after an empty list (message 103). */
class EmptyListRetryTask implements Runnable {
    private final RecommendActivity activity;

    EmptyListRetryTask(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.sendEmptyMessage(103);
    }
}
