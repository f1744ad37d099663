/*
 * Rx callback that, on emission, hands the captured activity and the emitted value to
 * JdPayRedirectHandler.closeActivity, which finishes the activity.
 */
package com.sankuai.movie.knb2.intercept;

import android.app.Activity;

import rx.functions.Action1;

public final class CloseActivityAction implements Action1<Object> {
    public final Activity activity;

    public CloseActivityAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object param) {
        JdPayRedirectHandler.closeActivity(this.activity, param);
    }
}
