package com.meituan.msi.provider;

import android.content.Intent;

import com.meituan.msi.bean.ApiException;

/**
 * May rewrite (or refuse, by throwing) the intent a page of the given app opens.
 */
public interface IntentInterceptor {
    Intent intercept(String appId, Intent intent, String pageInstanceId) throws ApiException;
}
