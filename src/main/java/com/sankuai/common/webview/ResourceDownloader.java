/*
 * Runs a blocking HTTP GET with OkHttp and returns the response body stream, which the caller must
 * close.
 */
package com.sankuai.common.webview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on first use and reused for every later request.
     */
    public static OkHttpClient client;

    public static final InputStream openStream(String url) throws IOException {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14181088)) {
            return (InputStream) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14181088);
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        Request.Builder builder = new Request.Builder().url(url);
        builder.get();
        // execute() blocks the calling thread; ResourcePool calls this on the io scheduler.
        Response response = client.newCall(builder.build()).execute();
        // A non-2xx response closes its body before throwing, so only successful bodies reach the
        // caller.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Unexpected response code " + response.code());
        }
        return response.body().byteStream();
    }
}
