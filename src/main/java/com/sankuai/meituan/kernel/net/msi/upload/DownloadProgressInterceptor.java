/*
 * Attaches download progress reporting to responses: after the rest of the chain returns, the
 * response is rebuilt with its body wrapped in a DownloadResponseBody that feeds byte counts to
 * the reporter given at construction. Progress is reported only as the caller reads that body, so
 * nothing is dispatched for a body that is never consumed.
 */
package com.sankuai.meituan.kernel.net.msi.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public final class DownloadProgressInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same reporter is handed to every response this interceptor wraps, so they share one
     * throttle timestamp.
     */
    public DownloadProgressReporter progressReporter;

    public DownloadProgressInterceptor(DownloadProgressReporter downloadProgressReporter) {
        Object[] objArr = {downloadProgressReporter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this call, accessDispatch runs in place of the
        // body and the field is not assigned here.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7650146)) {
            this.progressReporter = downloadProgressReporter;
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7650146);
        }
    }

    @Override // com.sankuai.meituan.retrofit2.Interceptor
    public final RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8588290)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8588290);
        }
        // The request passes through unchanged; only the response is replaced.
        RawResponse response = chain.proceed(chain.request());
        // Wrap the response body so that reading it reports download progress
        return new RawResponse.Builder(response).body(new DownloadResponseBody(response.body(), this.progressReporter)).build();
    }
}
