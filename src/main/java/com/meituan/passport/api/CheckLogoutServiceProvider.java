package com.meituan.passport.api;

import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.LogoutResult;

/** A host service, found through the service loader, that decides whether a sign-out may go ahead. */
public interface CheckLogoutServiceProvider {
    void canLogoutAsync(String type, LogoutInfo logoutInfo, ICallbackBase<LogoutResult> callback);
}
