package com.meituan.passport.clickaction;

import android.view.View;

/** What a sign-in button does when it is clicked. */
public interface ClickAction {
    void onClick(View view);
}
