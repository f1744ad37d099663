package com.sankuai.common.webview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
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
        return client.newCall(builder.build()).execute().body().byteStream();
    }
}
