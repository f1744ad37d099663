/*
 * Holds the switches and sample rate for login-token monitoring and reports metrics under them.
 * The settings live in the static config, which starts as a default IsLoginMonitorBean and is
 * replaced whenever a JSON string parses. The first call to isTokenMonitorEnabled,
 * isLoginTokenCheckEnabled or getSampleRate triggers registerHorn. That method loads the cached
 * string from CIP storage and then listens for Horn updates under the same key. Reports pass the
 * sample rate, scaled from per 100000 to a fraction, to MetricsReporter. consumeFirstCall returns
 * true on its first call and false afterwards, as long as nothing else sets pendingReport.
 */
package com.meituan.passport.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.passport.pojo.IsLoginMonitorBean;
import com.meituan.passport.standard.monitor.MetricsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoginMonitorUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Random random = new Random();
    public static IsLoginMonitorBean config = new IsLoginMonitorBean();
    /**
     * Set on the first registerHorn call so the cached read and the Horn registration happen once.
     */
    public static boolean registered = false;
    /**
     * Starts true so the first getAndSet in consumeFirstCall returns true and every later one
     * returns false.
     */
    public static final AtomicBoolean pendingReport = new AtomicBoolean(true);

    /**
     * Public entry used by the Horn callback; config is replaced only when the string is non-empty
     * and parses to a non-null bean.
     */
    public static void updateConfig(String str) {
        parseConfig(str);
    }

    private static void registerHorn() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14315235)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14315235);
            return;
        }
        if (registered) {
            return;
        }
        // The flag is set before the work, so each later call returns at once even if the storage
        // read or registration below throws.
        registered = true;
        CIPStorageCenter cipStorage = PassportHelper.getCipStorage();
        PassportLogger.logWarn(
                "IsLoginMonitorUtils.registerHorn", "", "");
        // Loading the cached copy first gives config stored values before Horn delivers anything.
        // A missing storage yields null, which parseConfig ignores.
        parseConfig(cipStorage != null ? cipStorage.getString("passport_islogin_monitor_Android", "") : null);
        Horn.register("passport_islogin_monitor_Android", new HornCallback() {
            @Override
            public void onChanged(boolean z, String str) {
                // Only an update flagged true with a non-empty payload is persisted and applied,
                // so a failed or empty fetch keeps the current settings.
                if (z && !TextUtils.isEmpty(str)) {
                    if (cipStorage != null) {
                        // Saving under the same key lets the next process start from this value.
                        cipStorage.setString("passport_islogin_monitor_Android", str);
                    }
                    updateConfig(str);
                }
            }
        });
    }

    public static boolean isTokenMonitorEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 161502)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 161502)).booleanValue();
        }
        registerHorn();
        return config.enableIsLoginTokenMonitor;
    }

    private static int getSampleRate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14011792)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14011792)).intValue();
        }
        registerHorn();
        return config.sampleRate;
    }

    public static boolean shouldSample() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7109964)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7109964)).booleanValue();
        }
        int sampleRate = getSampleRate();
        // sampleRate is per 100000. With 500, draws 0 to 499 pass, about 0.5% of calls; 100000 or
        // more always passes, and 0 or less never does.
        return random.nextInt(100000) < sampleRate;
    }

    public static boolean consumeFirstCall() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2350398)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2350398)).booleanValue();
        }
        return pendingReport.getAndSet(false);
    }

    public static boolean isLoginTokenCheckEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14823152)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14823152)).booleanValue();
        }
        registerHorn();
        return config.enableLoginTokenCheck;
    }

    public static void reportTokenCheckQps() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6803115)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6803115);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // Counts one event with no tags; a sample rate of 500 is sent as ratio 0.005.
        MetricsReporter.reportWithSampleRate("biz_passport_is_Login_token_check_qps_report", hashMap, 1.0d, hashMap, sampleRatio(getSampleRate()));
    }

    public static void reportTokenCheck(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3970999)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3970999);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        Activity activity = PassportLifeCycleCallbacks.getInstance().getTopActivity();
        // The int is stored as its decimal string, so 1 becomes "1".
        hashMap.put("isTokenValid", String.valueOf(i));
        // Tags the report with the top activity's class name, or an empty string when none is
        // known.
        hashMap.put("fromModule", activity != null ? activity.getClass().getName() : "");
        MetricsReporter.reportWithSampleRate("biz_passport_is_Login_token_check", hashMap, 1.0d, hashMap, sampleRatio(getSampleRate()));
    }

    private static void parseConfig(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15467351)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15467351);
        } else if (!TextUtils.isEmpty(str)) {
            try {
                // Parsing with JsonParser first means malformed JSON throws into the catch below,
                // which leaves the previous config in place.
                IsLoginMonitorBean isLoginMonitorBean = new Gson().fromJson(new JsonParser().parse(str), IsLoginMonitorBean.class);
                // A null result, such as from the JSON literal null, keeps the previous config.
                if (isLoginMonitorBean != null) {
                    config = isLoginMonitorBean;
                }
                PassportLogger.logWarn(
                        "IsLoginMonitorUtils.parseConfigResult", "hornBean =" + config.toString(), "");
            } catch (Exception e) {
                PassportLogger.logWarn(
                        "IsLoginMonitorUtils.parseConfigResult", "Exception e=" + e, "");
            }
        }
    }

    // The sample rate is expressed per 100000.
    private static double sampleRatio(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3582544)) {
            return ((Double) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3582544)).doubleValue();
        }
        // Example: 500 gives 0.005, and 100000 gives 1.0.
        return ((double) i) / 100000.0d;
    }
}
