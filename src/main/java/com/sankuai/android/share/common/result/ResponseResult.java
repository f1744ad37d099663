package com.sankuai.android.share.common.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Response;

public abstract class ResponseResult<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Response<T> response;
    public Throwable t;
}
