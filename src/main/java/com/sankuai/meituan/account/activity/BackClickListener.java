package com.sankuai.meituan.account.activity;

import android.view.View;

/**
 * The password recovery screen's back button: closes the screen.
 */
final class BackClickListener implements View.OnClickListener {
    private final RetrievePassword activity;

    BackClickListener(RetrievePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
