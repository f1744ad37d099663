package com.sankuai.meituan.account.activity;

import android.view.View;

/**
 * The terms screen's back button: closes the screen.
 */
final class TermsBackClickListener implements View.OnClickListener {
    private final MeituanTerms activity;

    TermsBackClickListener(MeituanTerms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
