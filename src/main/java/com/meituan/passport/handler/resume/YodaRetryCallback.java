/*
 * Connects RequestCodeHandler to YodaResumeHandler2. It holds the handler, activity and error from
 * resume(), and when a request code arrives it starts the Yoda verification.
 */
package com.meituan.passport.handler.resume;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.errorhandling.RequestCodeHandler;

public final class YodaRetryCallback implements RequestCodeHandler.Callback2 {
    public final YodaResumeHandler2 handler;
    public final FragmentActivity activity;
    public final ApiException error;

    public YodaRetryCallback(YodaResumeHandler2 handler, FragmentActivity activity, ApiException error) {
        this.handler = handler;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void onResult(String requestCode) {
        // An empty or null request code makes the handler complete its result subject.
        YodaResumeHandler2.resumeWithYoda(this.handler, this.activity, this.error, requestCode);
    }
}
