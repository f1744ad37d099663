/*
 * Attaches upload progress reporting to outgoing requests. The request is rebuilt with its body
 * wrapped in an UploadRequestBody, which counts bytes as the chain writes them and passes the
 * totals to the reporter. The rebuilt request then continues through the chain, and its response
 * is returned untouched.
 */
package com.sankuai.meituan.kernel.net.msi.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public final class UploadProgressInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;
    public UploadProgressReporter progressReporter;

    public UploadProgressInterceptor(UploadProgressReporter uploadProgressReporter) {
        Object[] objArr = {uploadProgressReporter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect, accessDispatch runs instead of the assignment.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8278515)) {
            this.progressReporter = uploadProgressReporter;
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8278515);
        }
    }

    @Override // com.sankuai.meituan.retrofit2.Interceptor
    public final RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5749101)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5749101);
        }
        Request request = chain.request();
        // The method is set to POST regardless of the incoming request's method, and the reporter
        // given at construction is shared by every request wrapped here.
        return chain.proceed(request.newBuilder().method("POST").body(new UploadRequestBody(request.body(), this.progressReporter)).build());
    }
}
