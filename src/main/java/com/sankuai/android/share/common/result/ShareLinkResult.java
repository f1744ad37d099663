package com.sankuai.android.share.common.result;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

public final class ShareLinkResult<T> extends ResponseResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String url;

    public String title;

    public Context context;

    public ShareLinkResult(Response<T> response, Throwable throwable) {
        if (!(PatchProxy.isSupport(new Object[]{response, throwable}, this, changeQuickRedirect, 8828708))) {
            this.response = response;
            this.t = throwable;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{response, throwable}, this, changeQuickRedirect, 8828708);
    }

}
