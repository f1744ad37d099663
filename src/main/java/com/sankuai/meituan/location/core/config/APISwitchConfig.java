/*
 * Holds API switch settings read from the location_horn_config preferences. Its apiSwitch entry is
 * a JSON object: the new field sets api and the PT field sets privacyToken. A lazily created
 * shared instance serves isNewApi, which decides per token whether the new API applies, and
 * canLoadSo, which reads a loadSo flag from privacy_horn_config. The constructor is the only place
 * here that reads apiSwitch; a missing store or bad JSON leaves api at 0 and an empty token.
 */
package com.sankuai.meituan.location.core.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.storage.LocationStorage;

import org.json.JSONObject;

public class APISwitchConfig {
    public static final String NEW_API = "new";
    public static final int NEW_API_DEFAULT = 0;
    public static final String API_SWITCH_CONFIG = "apiSwitch";
    public static final String PRIVACY_TOKEN = "PT";
    public static final String TAG = (APISwitchConfig.class.getSimpleName() + " ");
    public static ChangeQuickRedirect changeQuickRedirect;
    public String PRIVACY_TOKEN_DEFAULT;
    public int api;
    public SharedPreferences locatePrivacyConfig;
    public String mStrJson;
    public String privacyToken;
    public static volatile APISwitchConfig instance = null;

    private void parseConfig(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12651336)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12651336);
        } else if (jSONObject != null) {
            // Missing keys fall back to api 0 and an empty token, the same values the constructor
            // sets.
            this.api = jSONObject.optInt(NEW_API, 0);
            this.privacyToken = jSONObject.optString(PRIVACY_TOKEN, "");
        }
    }

    private void initConfig(SharedPreferences sharedPreferences) {
        Object[] objArr = {sharedPreferences};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9072780)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9072780);
            return;
        }
        String string = sharedPreferences.getString(API_SWITCH_CONFIG, "");
        // The raw string is kept even when it fails to parse below.
        this.mStrJson = string;
        if (!"".equals(string)) {
            JSONObject jSONObject;
            try {
                jSONObject = new JSONObject(this.mStrJson);
            } catch (Throwable th) {
                LocateLog.d(TAG + "api switch config new json exception");
                LocateLog.reportException(getClass().getName(), th);
                return;
            }
            parseConfig(jSONObject);
        }
    }

    public APISwitchConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12628000)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12628000);
            return;
        }
        this.mStrJson = "";
        this.api = 0;
        this.PRIVACY_TOKEN_DEFAULT = "";
        this.privacyToken = "";
        SharedPreferences sharedPreferences = LocationStorage.getSharedPreferences("location_horn_config");
        if (sharedPreferences != null) {
            initConfig(sharedPreferences);
        }
    }

    public static APISwitchConfig getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8452271)) {
            return (APISwitchConfig) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8452271);
        }
        // Double-checked locking: the volatile field lets readers skip the lock once it is set,
        // and the second check inside the lock stops two threads from each constructing an
        // instance.
        if (instance == null) {
            synchronized (APISwitchConfig.class) {
                if (instance == null) {
                    instance = new APISwitchConfig();
                }
            }
        }
        return instance;
    }

    public boolean isNewApi(String str) {
        String str2;
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13355121)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13355121)).booleanValue();
        }
        int i = this.api;
        // api 2 enables the new API for every caller, api 1 only for listed tokens, and any other
        // value disables it.
        if (i != 1 && i != 2) {
            return false;
        }
        if (i != 1) {
            return true;
        }
        if (TextUtils.isEmpty(this.privacyToken)) {
            return false;
        }
        // Both sides are wrapped in commas so that only a whole list entry matches. With
        // privacyToken a,b, the probe ,b, is found in ,a,b, and the result is true; with ab, the
        // probe ,ab, is not found and the result is false.
        StringBuilder sb = new StringBuilder();
        sb.append(",");
        sb.append(this.privacyToken);
        sb.append(",");
        StringBuilder sb2 = new StringBuilder();
        sb2.append(",");
        // A null argument becomes the probe ,, which matches only when privacyToken holds an empty
        // entry, such as a,,b.
        if (str == null) {
            str2 = "";
        } else {
            str2 = str;
        }
        sb2.append(str2);
        sb2.append(",");
        return sb.toString().contains(sb2.toString());
    }

    public boolean canLoadSo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12088287)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12088287)).booleanValue();
        }
        // The privacy preferences are fetched on first use. If that returns null, the field stays
        // null and the fetch is retried on the next call.
        if (this.locatePrivacyConfig == null) {
            this.locatePrivacyConfig = LocationStorage.getSharedPreferences("privacy_horn_config");
        }
        SharedPreferences sharedPreferences = this.locatePrivacyConfig;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("loadSo", true);
        }
        // With no preferences store, or no loadSo entry, loading is allowed by default.
        return true;
    }
}
