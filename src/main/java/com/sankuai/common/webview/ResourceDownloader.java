package com.sankuai.common.webview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.u;
import com.squareup.okhttp.w;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static u client;

    public static final InputStream openStream(String url) throws IOException {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14181088)) {
            return (InputStream) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14181088);
        }
        if (client == null) {
            client = new u();
        }
        w.a_2 builder = new w.a_2().a(url);
        builder.a();
        return client.a(builder.b()).a().g().d();
    }
}
