package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.track.BindedLoginTracker;

import java.util.Map;

/**
 * The "oauth_login_binded" monitor: how a third-party sign-in of an account bound to it ended,
 * reported as BindedLoginTracker reports it (no third party named: the event's plain tag).
 */
public final class BindedErrorHandler {
    public static final String MODULE = "oauth_login_binded";

    public void onSuccess(Map<String, Object> data) {
        BindedLoginTracker.reportSuccess(null, data);
    }

    public void onError(ApiException e) {
        BindedLoginTracker.reportOtherError(e, null);
    }
}
