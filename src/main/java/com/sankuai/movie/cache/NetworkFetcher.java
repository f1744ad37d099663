/*
 * Downloads a request's url with OkHttp and forwards the response body stream, or an error, to its
 * Callback2, which in LoadJob's chain is the LocalFetcher. check only enqueues the call, and the
 * result arrives later on OkHttp's callback thread through onResponse or onFailure.
 */
package com.sankuai.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;

public final class NetworkFetcher implements Checker, Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Checker.Callback2<InputStream> callback;
    public OkHttpClient client;

    @Override
    public final boolean check(Object o) {
        return fetchFromRemote((LoadRequest) o);
    }

    public NetworkFetcher(Checker.Callback2<InputStream> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 12419508)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 12419508);
            return;
        }
        this.callback = callback;
        // Each instance builds its own OkHttpClient, so each job that reaches the network gets
        // one.
        this.client = new OkHttpClient();
    }

    private boolean fetchFromRemote(LoadRequest loadRequest) {
        if (PatchProxy.isSupport(new Object[]{loadRequest}, this, changeQuickRedirect, 8878829)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{loadRequest}, this, changeQuickRedirect, 8878829)).booleanValue();
        }
        StringBuilder sb = new StringBuilder("fetchFromRemote:");
        sb.append(loadRequest.url);
        this.client.newCall(new Request.Builder().url(loadRequest.url).build()).enqueue(this);
        // Returns true once the call is enqueued, so LoadJob stops looking for fetchers; success
        // or failure is reported only through the callbacks below.
        return true;
    }

    @Override
    public final void onFailure(Request request, IOException e) {
        if (PatchProxy.isSupport(new Object[]{request, e}, this, changeQuickRedirect, 11975571)) {
            PatchProxy.accessDispatch(new Object[]{request, e}, this, changeQuickRedirect, 11975571);
        } else {
            this.callback.onError(e);
        }
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 6780014)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 6780014);
        } else if (response.isSuccessful()) {
            // The open body stream goes to the callback, which in this chain writes it into the
            // disk cache.
            this.callback.onSuccess(response.body().byteStream());
        } else {
            try {
                this.callback.onError(new IllegalStateException("请求返回错误状态码！"));
            } finally {
                // Responses outside 200 to 299 count as failures, and the body is closed even if
                // onError throws.
                response.body().close();
            }
        }
    }
}
