/*
 * Holds process-wide prelogin settings in the static hornConfig bean, keeps that bean current from
 * the Horn key android_account_isCouldGetPhoneNum, and offers small helpers for the login UI and
 * phone-number state. registerHorn does its work once per process. It first applies the string
 * cached in CIP storage, then registers a callback that caches each delivered string and applies
 * it. Both paths end in parseHornConfig, which swaps in a whole new bean and, only for non-cached
 * strings, may start a phone-number fetch. Readers such as isNetworkChangeCouldGetPhoneNum see the
 * static defaults until a parse succeeds.
 */
package com.meituan.passport.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.passport.IdentifyFragment;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.PassportDebugConfig;
import com.meituan.passport.pojo.PreloginHornBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class PreloginSceneHornUtils {

    /**
     * Consulted by each PatchProxy check in this class; whenever PatchProxy reports support for a
     * call, the dispatched result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Current prelogin settings; parseHornConfig replaces the whole object, so a reference held
     * elsewhere goes stale after the next successful parse.
     */
    public static PreloginHornBean hornConfig = new PreloginHornBean();
    /**
     * Starts as "0", which getOperatorName maps to the first of its three labels.
     */
    public static String operatorCode = "0";
    /**
     * Set before any other work in registerHorn, so every later call returns at once.
     */
    public static boolean hornRegistered = false;

    /**
     * 3,600,000 ms is 60 × 60 × 1000, one hour.
     */
    public static long cacheIntervalMillis = 3600000L;

    static {
        // These defaults stay in force until a Horn string parses; the three frequency fields
        // start at -1 and concurrent prelogin starts enabled.
        hornConfig.networkChangeIsCouldGetPhoneNum = false;
        hornConfig.beginGetOneKeyPhoneNum = false;
        hornConfig.enableConcurrentPrelogin = true;
        hornConfig.unicom_frequency = -1L;
        hornConfig.mobile_frequency = -1L;
        hornConfig.telecom_frequency = -1L;
        hornConfig.disableChangeUserPrelogin = false;
        hornConfig.disableReportGetPhoneNum = false;
    }

    public static void updateHornConfig(String context, boolean z) {
        // Parses the string as a live, non-cached update, so a config with beginGetOneKeyPhoneNum
        // set also starts a phone-number fetch.
        parseHornConfig(context, false);
    }

    public static void showLoginDialogIfNeeded(final FragmentActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = PreloginSceneHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14395022)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14395022);
            return;
        }
        // All three must hold: display type 3, a LoginActivity host, and no IdentifyFragment
        // currently showing for that activity.
        if (YodaThemeUtils.getDisplayType() == 3 && (activity instanceof LoginActivity) && !IdentifyFragment.isShowing(activity)) {
            // Posting to the UI thread lets callers invoke this from a background thread, since
            // Android requires views to be shown on the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AccountManager.showLoginDialog((LoginActivity) activity);
                }
            });
        }
    }

    public static void showDefaultOperatorDialog(Context context, Map<String, String> map) {
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect = PreloginSceneHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7443211)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7443211);
            return;
        }

        // Reports the operator_login_dialog_default event with null parameters.
        Utils.reportEvent(context, "operator_login_dialog_default", null);
    }

    public static String getOperatorName(String operatorCode) {
        Object[] objArr = {operatorCode};
        ChangeQuickRedirect changeQuickRedirect = PreloginSceneHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1441281)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1441281);
        }


        // TextUtils.isEmpty also returns true for null, which keeps the string switch below from
        // throwing on a null code.
        if (TextUtils.isEmpty(operatorCode)) {
            return "-999";
        }

        switch (operatorCode) {
            case "0":
                return "电信";
            case "1":
                return "移动";
            case "2":
                return "联通";
        }

        // Any other code, such as "3", falls through to the same "-999" that empty input gets.
        return "-999";
    }

    public static String getPhoneStateDesc() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PreloginSceneHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11042866)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11042866);
        }

        String phoneStateDesc;
        // Maps phone-number states to log labels; for example, 16 gives "gettingPhone", while an
        // unlisted value such as 2 gives "noPhoneNum_unknown_state".
        switch (AccountManager.getPhoneNumState()) {
            case 4:
                phoneStateDesc = "sdkIsInitializing";
                break;
            case 8:
                phoneStateDesc = "beforeGetPhone";
                break;
            case 16:
                phoneStateDesc = "gettingPhone";
                break;
            case 32:
                phoneStateDesc = "getPhoneFailed";
                break;
            case 1:
                phoneStateDesc = "sdkNotInit";
                break;
            case -1000:
                phoneStateDesc = "cellularRestricted";
                break;
            default:
                phoneStateDesc = "noPhoneNum_unknown_state";
                break;
        }

        return phoneStateDesc;
    }

    public static boolean hasSimCard(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = PreloginSceneHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16400060)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16400060)).booleanValue();
        }
        boolean z = false;
        MtTelephonyManager tm = null;

        // A failure while creating the manager is logged rather than thrown, and the method then
        // returns false below.
        try {
            tm = Privacy.createTelephonyManager(context, "com.meituan.passport:library");
        } catch (Exception error) {
            PassportLogger.logWarn("hasSimCard", error.getMessage(), "");
        }
        if (tm == null) {
            return false;
        }
        // Any SIM state other than 1 counts as having a card.
        z = tm.getSimState() != 1;


        PassportLogger.logWarn("hasSimCard", "result = " + z, "");

        return z;
    }

    // Inserts a space at each boundary between masked ('*') and unmasked characters.
    public static String formatMaskedPhone(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect = PreloginSceneHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15857836)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15857836);
        }

        StringBuilder b = new StringBuilder();
        // Indices 0 and length-1 never get a space, so a boundary right after the first character
        // or right before the last is left alone; for example, "138****5678" becomes "138 ****
        // 5678", while "*1" stays "*1". text must not be null.
        for (int i = 0; i < text.length(); i++) {
            if (i > 0 && i < text.length() - 1) {
                if (('*' == text.charAt(i) && '*' != text.charAt(i - 1))
                        || ('*' != text.charAt(i) && '*' == text.charAt(i - 1))) {
                    b.append(' ').append(text.charAt(i));
                    continue;
                }
            }
            b.append(text.charAt(i));
        }

        return b.toString();
    }

    public static void registerHorn() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PreloginSceneHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12355953)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12355953);
            return;
        }

        if (hornRegistered) {
            return;
        }
        hornRegistered = true;

        PassportLogger.logWarn("PreloginSceneHornUtils.registerHorn", "", "");


        CIPStorageCenter cipStorageCenter = PassportHelper.getCipStorage();
        String cacheConfig = null;
        if (cipStorageCenter != null) {
            cacheConfig = cipStorageCenter.getString("android_account_isCouldGetPhoneNum", "");
        }

        // Applying the cached string first makes hornConfig reflect the last stored config before
        // any remote value arrives; fromCache true keeps this replay from starting a phone-number
        // fetch. If storage is null or holds nothing, hornConfig is unchanged.
        parseHornConfig(cacheConfig, true);

        Horn.register("android_account_isCouldGetPhoneNum", new HornCallback() {
            @Override
            public final void onChanged(boolean isException, String str) {
                // Only a non-empty string delivered with isException true is stored and applied;
                // it is stored first so the next process replays it from the cache.
                if (isException && !TextUtils.isEmpty(str)) {
                    if (cipStorageCenter != null) {
                        cipStorageCenter.setString(
                                "android_account_isCouldGetPhoneNum", str);
                    }

                    updateHornConfig(str, false);
                }
            }
        });

    }

    private static void parseHornConfig(String newConfigStr, boolean fromCache) {
        Object[] objArr = {newConfigStr, fromCache ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = PreloginSceneHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3422741)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3422741);
            return;
        }

        // Empty or null input leaves hornConfig untouched.
        if (!TextUtils.isEmpty(newConfigStr)) {
            try {
                JsonElement jsonElement = new JsonParser().parse(newConfigStr);
                // Gson returns null for a JSON null, and the check below skips that case; a
                // malformed string throws into the catch. Either way hornConfig stays as it was.
                PreloginHornBean newConfig = new Gson().fromJson(jsonElement, PreloginHornBean.class);

                if (newConfig != null) {
                    // The old bean is replaced outright, so fields absent from the JSON hold
                    // whatever a fresh PreloginHornBean holds, not the values set in the static
                    // block.
                    hornConfig = newConfig;
                    if (!fromCache) {
                        // Only live updates with beginGetOneKeyPhoneNum set start a fetch; cached
                        // replays never do.
                        if (newConfig.beginGetOneKeyPhoneNum) {
                            AccountManager.fetchPhoneNum("horn_account_isCouldGetPhoneNum", null);
                        }
                    }
                }


                if (PassportDebugConfig.isDebug()) {
                    System.out.println("LoginActivity-->parseConfigResult:" + hornConfig.toString());
                }
                // Logged even when the parsed value was null, showing the bean still in force.
                PassportLogger.logWarn("parseConfigResult:", hornConfig.toString(), "");

            } catch (Exception e) {
                PassportLogger.logWarn("parseConfigResult,", "Exception e=" + e, "");

            }
        }
    }


    public static boolean isNetworkChangeCouldGetPhoneNum() {
        // Reads the current bean, so this returns false until a parsed config sets the flag.
        return hornConfig.networkChangeIsCouldGetPhoneNum;
    }

    public static boolean isChangeUserPreloginDisabled() {
        // Like the getter above, this is false until a parsed config sets it.
        return hornConfig.disableChangeUserPrelogin;
    }
}
