package com.sankuai.android.share.common.result;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.meituan.retrofit2.Response;

import java.util.Map;

public final class ChannelResult<T> extends ResponseResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public Map<Object, Object> map;
    public ShareChannelType channelType;
    public ShareBaseBean data;
    public ShareCallback listener;

    public ChannelResult(final Response<T> response, Throwable throwable) {
        if (!(PatchProxy.isSupport(new Object[]{response, throwable}, this, changeQuickRedirect, 6769416))) {
            this.response = response;
            this.t = throwable;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{response, throwable}, this, changeQuickRedirect, 6769416);
    }
}
