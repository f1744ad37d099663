package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.common.util.ScreenUtils;

/** Brings up the keyboard for the PK search box. */
class ShowKeyboardTask implements Runnable {

    private final MultimicPkSearchActivity activity;

    ShowKeyboardTask(MultimicPkSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ScreenUtils.showSoftKeyboard(activity.searchEdit, activity);
    }
}
