/*
 * Receives the result string of a RequestCodeHandler verification and feeds the owning
 * YodaResumeHandler's result subject, so the observable returned from YodaResumeHandler.resume
 * emits or completes. A non-empty result becomes the page key for a page-data request that
 * ReactiveUtils.combinePrelogin combines through PageDataFunc.
 */
package com.meituan.passport.handler.resume;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.R;
import com.meituan.passport.handler.errorhandling.RequestCodeHandler;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.ReactiveUtils;
import com.sankuai.meituan.android.ui.widget.TipSnackbar;

import rx.Observable;

public final class VerifyResultCallback implements RequestCodeHandler.Callback2 {
    public final YodaResumeHandler handler;
    public final FragmentActivity activity;

    public VerifyResultCallback(YodaResumeHandler yodaResumeHandler, FragmentActivity fragmentActivity) {
        this.handler = yodaResumeHandler;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onResult(String str) {
        // An empty result shows an I/O error snackbar when the activity and its resources exist.
        // It then completes the subject with no value, so subscribers stop waiting.
        if (TextUtils.isEmpty(str)) {
            FragmentActivity fragmentActivity = this.activity;
            if (fragmentActivity != null && fragmentActivity.getResources() != null) {
                new TipSnackbar(fragmentActivity, fragmentActivity.getResources().getString(R.string.passport_tips_io_error), 0).show();
            }
            YodaResumeHandler.getResultSubject(this.handler).onCompleted();
            return;
        }
        // The subject subscribes to the combined request, so the page data, an error or the
        // completion from that request pass straight through to it.
        ReactiveUtils.combinePrelogin(new PageDataFunc(str)).subscribe(YodaResumeHandler.getResultSubject(this.handler));
    }

    private static Observable loadPageData(String str, String str2, String str3) {
        return ApiServiceFactory.getVerifyApi().getPageData(str, str2, str3);
    }

    /**
     * Called by PageDataFunc; it passes the page key and the two strings from the prelogin
     * combination to the verify API's getPageData.
     */
    public static Observable requestPageData(String str, String str2, String str3) {
        return loadPageData(str, str2, str3);
    }
}
