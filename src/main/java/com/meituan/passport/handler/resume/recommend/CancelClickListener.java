/*
 * Forwards negative-button clicks to the handler's cancel, which completes its result subject and
 * ends the resumed observable.
 */
package com.meituan.passport.handler.resume.recommend;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final BindNewPhoneErrorResumeHandler handler;

    public CancelClickListener(BindNewPhoneErrorResumeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.cancel(v);
    }
}
