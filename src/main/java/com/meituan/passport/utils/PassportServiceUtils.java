/*
 * Looks up optional passport service implementations by type and service name and forwards calls
 * to them, quietly doing nothing or returning a fallback when none is registered. Every public
 * helper resolves its provider through loadProvider on each call, so a provider registered later
 * is picked up by the next call. Before its own body, each method checks PatchProxy and, if it
 * reports support, hands the arguments to accessDispatch and returns that result instead.
 */
package com.meituan.passport.utils;

import com.meituan.passport.api.CheckLogoutServiceProvider;
import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.api.OperatorLoginDialogProvider;
import com.meituan.passport.api.ReportExChangeLoginProvider;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.LogoutResult;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;

public final class PassportServiceUtils {

    /**
     * The only shared state: each method passes this hook to PatchProxy.isSupport and
     * accessDispatch along with its own arguments and a fixed id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returns the first entry of the list ServiceMetaLoader gives for this class and name, so with
     * two registered implementations only the one at index 0 is used. Returns null both for an
     * empty list and for any exception during loading, which is logged as a warning rather than
     * rethrown.
     */
    public static <T> T loadProvider(Class<T> providerClass, String serviceName) {
        List<T> providerList;
        Object[] objArr = {providerClass, serviceName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7850901)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7850901);
        }
        try {
            // Nothing is cached here; each helper below triggers a fresh lookup per call.
            providerList = ServiceMetaLoader.loadServices(providerClass, serviceName);
            if (!CollectionUtils2.isListEmpty(providerList)) {
                return providerList.get(0);
            }
        } catch (Exception exception) {
            PassportLogger.logWarn("ServiceLoaderUtils", "Failed to load provider: " + serviceName + exception.getMessage(), "");
        }
        return null;
    }

    /**
     * The callback receives whatever the provider reports asynchronously; without a provider,
     * onFailed(null) is called right away on the caller's thread, so callers must accept a null
     * error argument.
     */
    public static void checkLogoutAsync(String type, LogoutInfo logoutInfo, ICallbackBase<LogoutResult> callback) {
        Object[] objArr = {type, logoutInfo, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4631413)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4631413);
            return;
        }
        CheckLogoutServiceProvider checkLogoutServiceProvider = loadProvider(CheckLogoutServiceProvider.class, "passport.check.logout.service");
        if (checkLogoutServiceProvider != null) {
            checkLogoutServiceProvider.canLogoutAsync(type, logoutInfo, callback);
        } else {
            callback.onFailed(null);
        }
    }

    public static String getOperatorSecurityPhone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 285453)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 285453);
        }
        OperatorLoginDialogProvider operatorLoginDialogProvider = loadProvider(OperatorLoginDialogProvider.class, "passport.operatorlogin.dialog");
        // Falls back to an empty string rather than null, so callers can test the result with
        // isEmpty without a null check.
        return operatorLoginDialogProvider != null ? operatorLoginDialogProvider.getChinaMobileSecurityPhone() : "";
    }

    /**
     * Reports a switch between two user accounts to the exchange-report provider; with no provider
     * registered the call is simply dropped.
     */
    public static void reportExChangeableUserLogin(User currentUser, User user) {
        Object[] objArr = {currentUser, user};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3610282)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3610282);
            return;
        }
        ReportExChangeLoginProvider reportExChangeLoginProvider = loadProvider(ReportExChangeLoginProvider.class, "passport.exchange.report");
        if (reportExChangeLoginProvider != null) {
            reportExChangeLoginProvider.reportExChangeableUserLogin(currentUser, user);
        }
    }

    /**
     * Uses the same "passport.exchange.report" provider as the report above and is likewise a
     * no-op when that provider is absent.
     */
    public static void monitorLogin(String interfaceName) {
        Object[] objArr = {interfaceName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5468547)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5468547);
            return;
        }
        ReportExChangeLoginProvider reportExChangeLoginProvider = loadProvider(ReportExChangeLoginProvider.class, "passport.exchange.report");
        if (reportExChangeLoginProvider != null) {
            reportExChangeLoginProvider.isLoginMonitor(interfaceName);
        }
    }

    /**
     * Leaves fetching the user and logging in entirely to the provider; nothing happens here
     * without one, and the caller gets no result or signal either way.
     */
    public static void fetchAndLogin(String userId) {
        Object[] objArr = {userId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 326547)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 326547);
            return;
        }
        ReportExChangeLoginProvider reportExChangeLoginProvider = loadProvider(ReportExChangeLoginProvider.class, "passport.exchange.report");
        if (reportExChangeLoginProvider != null) {
            reportExChangeLoginProvider.fetchUserAndLogin(userId);
        }
    }
}
