/*
 * Rx callback that, on emission, passes the captured activity and emitted value to
 * WeixinPayRedirectHandler.closeActivity, which finishes the activity.
 */
package com.sankuai.movie.knb2.intercept;

import android.app.Activity;

import rx.functions.Action1;

public final class WeixinCloseAction implements Action1<Object> {
    public final Activity activity;

    public WeixinCloseAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object param) {
        WeixinPayRedirectHandler.closeActivity(this.activity, param);
    }
}
