package com.sankuai.android.share.common.result;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

public final class ErrorInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WeakReference<Context> contextWeakReference;

    public int errCode;

}
