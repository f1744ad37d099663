/*
 * Implements the intent interception hook as a pass-through: the intent comes back unchanged, and
 * appId and pageInstanceId are ignored.
 */
package com.meituan.msi.routing;

import android.content.Intent;

import com.meituan.msi.provider.IntentInterceptor;
import com.meituan.msi.bean.ApiException;

public final class PassThroughIntentInterceptor implements IntentInterceptor {
    
    @Override
    public Intent intercept(String appId, Intent intent, String pageInstanceId) throws ApiException {
        return intent;
    }
}
