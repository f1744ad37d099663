/*
 * Handles a failed network identity login: it clears the login session, logs the error and reports
 * the failure to the trackers and statistics, using the owning fragment's activity as context. The
 * request code and request type given to the constructor tag these reports. setFragment has to be
 * called before an error arrives, or every report that needs an activity is skipped. After the
 * patch check, onError returns true on every path.
 */
package com.meituan.passport.cyberidentity.handler;

import androidx.fragment.app.Fragment;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.ApiExceptions;
import com.meituan.passport.exception.track.BindedLoginTracker;
import com.meituan.passport.exception.track.LoginSessionManager;
import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.utils.LoginStatistics;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CyberIdentityFailedCallback implements ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Fragment fragment;
    public String requestCode;
    public String requestType;

    /**
     * When the patch hook handles the call, requestCode and requestType are never assigned and
     * stay null.
     */
    public CyberIdentityFailedCallback(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15670742)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15670742);
            return;
        }
        this.requestCode = str;
        this.requestType = str2;
    }

    /**
     * Until this is set, onError stops right after the other-error report, because it needs the
     * fragment's activity.
     */
    public final void setFragment(Fragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final boolean onError(ApiException apiException, boolean z) {
        Object[] objArr = {apiException, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8511079)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8511079)).booleanValue();
        }
        // Clearing comes first, so the session is dropped even when the exception is null.
        LoginSessionManager.clear();
        if (apiException == null) {
            return true;
        }
        PassportLogger.logWarn("CyberIdentityFailedCallback", "failed, exception.getMessage = ", apiException.getMessage());
        // Auth failures are kept out of the other-error report, which is tagged with requestCode.
        if (!ApiExceptions.isAuthFailure(apiException)) {
            BindedLoginTracker.reportOtherError(apiException, this.requestCode);
        }
        if (this.fragment == null || this.fragment.getActivity() == null) {
            return true;
        }
        // Code 2 is the code that the Yoda cancel listener in CyberIdentityLoginService raises, so
        // a user cancel sends no result or failure report.
        if (2 != apiException.code) {
            LoginTracker.getInstance().reportLoginResult(this.fragment.getActivity(), apiException.code, "wangzheng", "login");
            LoginStatistics.getInstance().reportFailure(this.fragment.getActivity(), this.requestType, "wangzheng", apiException.code);
        }
        // End and status are reported only for codes outside 401 to 405 that are also not 101157,
        // 101155 or 2. For example, code 403 still sends the result and failure reports above but
        // stops here, while code 500 reaches all four reports.
        if ((apiException.code < 401 || apiException.code > 405) && apiException.code != 101157 && apiException.code != 101155 && 2 != apiException.code) {
            LoginTracker.getInstance().reportLoginEnd(this.fragment.getActivity(), "wangzheng", "login");
            LoginTracker.getInstance().reportLoginStatus(this.fragment.getActivity(), "网络身份认证登录", "login", apiException.code);
        }
        return true;
    }
}
