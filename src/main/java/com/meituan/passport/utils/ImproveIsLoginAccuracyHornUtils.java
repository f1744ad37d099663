/*
 * Keeps a process-wide bean of three feature flags that the boolean getters read lazily. The first
 * getter call loads the JSON cached in CIP storage under passportAuthenticationConfig_Android,
 * parses it with Gson into the static config, and registers a Horn listener for the same key.
 * setConfig stores and reparses later successful updates. Until a parse succeeds every flag reads
 * false, and a bad payload leaves the previous bean in place.
 */
package com.meituan.passport.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImproveIsLoginAccuracyHornUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Swapped for a freshly parsed bean on each successful parse; the initial instance has all
     * flags false.
     */
    public static AuthenticationTokenBean config = new AuthenticationTokenBean();

    /**
     * While true, loadConfig returns at once, so storage is read and the Horn listener registered
     * only on the first call.
     */
    public static boolean initialized;

    // Loads the cached config once and registers for Horn updates.
    private static void loadConfig() {
        // When PatchProxy reports a redirect, the call is dispatched there and the body is
        // skipped; each method below follows this pattern.
        if(PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 7874368)){
            PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 7874368);
            return;
        }
        if (initialized) {
            return;
        }
        // Set before reading storage, so a null storage center or an unparsable cache is not
        // retried by later calls.
        initialized = true;
        CIPStorageCenter cipStorageCenter = PassportHelper.getCipStorage();
        // A null storage center yields null here, which parseConfig ignores like an empty string.
        String storageConfig = cipStorageCenter != null ? cipStorageCenter.getString("passportAuthenticationConfig_Android", "") : null;
        parseConfig(storageConfig);
        Horn.register("passportAuthenticationConfig_Android", new HornConfigCallback(cipStorageCenter));
    }

    private static void writeConfig(CIPStorageCenter cipStorageCenter, boolean isSuccess, String newResult) {
        if(PatchProxy.isSupport(new Object[]{cipStorageCenter, isSuccess ? (byte) 1 : (byte) 0, newResult}, null, changeQuickRedirect, 12110078)){
            PatchProxy.accessDispatch(new Object[]{cipStorageCenter, isSuccess ? (byte) 1 : (byte) 0, newResult}, null, changeQuickRedirect, 12110078);
            return;
        }
        // Failed or empty responses are dropped. The text is stored before parsing, so even a
        // payload that fails to parse is cached and read again on the next load.
        if (isSuccess && !TextUtils.isEmpty(newResult)) {
            if (cipStorageCenter != null) {
                cipStorageCenter.setString("passportAuthenticationConfig_Android", newResult);
            }
            parseConfig(newResult);
        }
    }

    private static void parseConfig(String result) {
        if(PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, 11071551)){
            PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, 11071551);
            return;
        }
        if (!TextUtils.isEmpty(result)) {
            try {
                Gson gson = new Gson();
                JsonElement element = new JsonParser().parse(result);
                AuthenticationTokenBean bean = gson.fromJson(element, AuthenticationTokenBean.class);
                // Gson returns null for a JSON literal null, and the previous config is then kept;
                // fields missing from the JSON stay false.
                if (bean != null) {
                    config = bean;
                }
                PassportLogger.logWarn("ImproveIsLoginAccuracyHornUtils.parseConfigResult", "hornBean =" + config.toString(), "");

            } catch (Exception e) {
                // Malformed JSON is only logged, and config keeps its prior value.
                PassportLogger.logWarn("ImproveIsLoginAccuracyHornUtils.parseConfigResult", "Exception e=" + e, "");
            }
        }
    }

    public static boolean isAuthenticationEnabled(){
        if(PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 7271622)){
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 7271622);
        }
        // The first query triggers the load; the other two getters do the same.
        loadConfig();
        return config.enableAuthentication;
    }

    public static boolean isLogoutUIDisabled(){
        if(PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 14846909)){
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 14846909);
        }
        loadConfig();
        return config.disableLogoutUI;
    }

    public static boolean isDeviceRefreshEnabled() {
        if(PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 3567457)){
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 3567457);
        }
        loadConfig();
        return config.enableDeviceRefresh;
    }

    /**
     * Leaves the initialized flag untouched, so a later getter still reads storage and registers
     * the Horn listener.
     */
    public static void setConfig(CIPStorageCenter cipStorageCenter, boolean isSuccess, String newResult) {
        writeConfig(cipStorageCenter, isSuccess, newResult);
    }

    public static class AuthenticationTokenBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean enableAuthentication; // enable authentication

        public boolean disableLogoutUI; // whether to disable logout ui action

        public boolean enableDeviceRefresh; // enable device refresh
    }
}
