/*
 * Routes view clicks to LoginUtils.handleClick through one shared, stateless listener instance.
 */
package com.meituan.passport.utils;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener{

    public static final ClickDelegate INSTANCE = new ClickDelegate();
    @Override
    public final void onClick(View v) {
        LoginUtils.handleClick(v);
    }
}
