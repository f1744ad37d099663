/*
 * Turns request mocking on and off and remembers the choice across app restarts. The URL to
 * restore lives in a private SharedPreferences file, and the enabled flag and active URL are
 * written to CIPStorage. The volatile mockEnabled flag records a successful registration in this
 * process. registerMock saves the URL and then registers it, while restoreMock re-registers the
 * saved URL whenever that flag is still false. disableMock switches mocking off in MockManager and
 * Analyse and clears both stores.
 */
package com.sankuai.movie.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;

public final class NetworkMockHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true by markMockEnabled after a successful registration; restoreMock and
     * isMockEnabled read it.
     */
    public static volatile boolean mockEnabled;

    public static void registerMock(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4872382)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4872382);
            return;
        }
        // The URL is saved before registration, so restoreMock still has it even if this
        // registration fails.
        saveMockUrlToPrefs(str);
        registerMockUrl(str);
    }

    public static void registerMockUrl(final String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1446623)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1446623);
        } else {
            // Every side effect of enabling mocking happens in onSuccess. onFailure only shows
            // MockManager's error text in a snackbar.
            com.dianping.nvnetwork.MockManager.getInstance().register(str, new com.dianping.nvnetwork.MockManager.RegisterCallback() {
                @Override
                public final void onSuccess() {
                    NetworkMockHelper.markMockEnabled(true);
                    com.dianping.nvnetwork.MockManager.getInstance().setMockEnabled(true, false);
                    com.drarevel.android.analyse.Analyse.enableMockUri(Uri.parse(str));
                    NetworkMockHelper.enableMockWithUrl(true, str);
                    SnackbarUtils.showLong(MovieApplication.getInstance(), "注册mock成功");
                }

                @Override
                public final void onFailure(String str2) {
                    SnackbarUtils.showLong(MovieApplication.getInstance(), "注册mock失败" + str2);
                }
            });
        }
    }

    public static void disableMock() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12289426)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12289426);
            return;
        }
        com.dianping.nvnetwork.MockManager.getInstance().setMockEnabled(false, false);
        com.drarevel.android.analyse.Analyse.disableMock();
        // Passing null makes saveMockUrlToPrefs clear the whole preferences file, and
        // saveMockState with false stores a null URL.
        saveMockUrlToPrefs(null);
        saveMockState(false, null);
    }

    public static void restoreMock() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11631005)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11631005);
        } else if (!mockEnabled) {
            String string = getPrefs().getString("sp_app_mock_url", null);
            if (!TextUtils.isEmpty(string)) {
                saveMockState(true, string);
                registerMockUrl(string);
            }
        }
    }

    private static void saveMockUrlToPrefs(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13198977)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13198977);
            return;
        }
        SharedPreferences.Editor edit = getPrefs().edit();
        // A null or empty URL clears every key in this preferences file rather than removing only
        // the URL key. apply() writes asynchronously.
        if (!TextUtils.isEmpty(str)) {
            edit.putString("sp_app_mock_url", str);
        } else {
            edit.clear();
        }
        edit.apply();
    }

    private static void saveMockState(boolean z, String str) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 121258)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 121258);
            return;
        }
        CIPStorageCenter storageCenter = com.sankuai.meituan.kernel.net.utils.NetStorageUtils.getStorageCenter(MovieApplication.getAppContext());
        storageCenter.setBoolean("dianping_mock_enable", z);
        // The URL is stored only when enabling with a non-empty value; any other call writes null.
        // For example, saveMockState(false, url) stores false and a null URL.
        if (z && !TextUtils.isEmpty(str)) {
            storageCenter.setString("dianping_mock_url", str);
        } else {
            storageCenter.setString("dianping_mock_url", null);
        }
    }

    private static SharedPreferences getPrefs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12557880)) {
            return (SharedPreferences) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12557880);
        }
        return MovieApplication.getAppContext().getSharedPreferences("test_option_network_mock", Context.MODE_PRIVATE);
    }

    public static boolean markMockEnabled(boolean z) {
        mockEnabled = true;
        return true;
    }

    public static boolean isMockEnabled() {
        return mockEnabled;
    }

    public static void enableMockWithUrl(boolean z, String str) {
        saveMockState(true, str);
    }
}
