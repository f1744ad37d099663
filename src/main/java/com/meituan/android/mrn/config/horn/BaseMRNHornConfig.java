/*
 * Keeps a value of type T for one Horn key, parsed from JSON with Gson. The constructor records
 * channel usage, parses the JSON last stored under the key through StorageHelper, and then
 * registers itself with Horn. Later deliveries arrive in onChanged, which parses again, calls
 * getCipCenter and stores the raw string under the same key, so the next construction starts from
 * that string. getValue returns whatever the most recent successful parse produced, or null if no
 * parse has succeeded.
 */
package com.meituan.android.mrn.config.horn;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.storage.StorageHelper;
import com.meituan.metrics.HornCacheManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseMRNHornConfig<T> implements HornCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String hornKey;
    public Class<T> valueClass;
    public T value;

    public final T getValue() {
        return value;
    }

    public BaseMRNHornConfig(String hornKey, Class<T> valueClass) {
        Object[] objArr = {hornKey, valueClass};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 866334)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 866334);
            return;
        }

        this.hornKey = hornKey;
        this.valueClass = valueClass;
        HornCacheManager.getInstance().recordChannelUsage(
                StorageHelper.getStorage(AppContextHolder.getAppContext()), this.hornKey);
        // If nothing is stored, the default is empty and parseConfigData skips parsing, so value
        // stays null until Horn delivers a result.
        String localConfigCache = StorageHelper.getString(AppContextHolder.getAppContext(), hornKey, "");
        parseConfigData(localConfigCache);
        // Registering last means the stored value is already loaded before Horn can hand over a
        // newer one.
        Horn.register(hornKey, this);
    }

    @Override
    public void onChanged(boolean isSuccess, String result) {
        Object[] objArr = {isSuccess ? (byte) 1 : (byte) 0, result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9919126)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9919126);
            return;
        }
        // A failed or empty delivery is ignored, so both the current value and the stored string
        // stay as they were.
        if (isSuccess && !TextUtils.isEmpty(result)) {
            parseConfigData(result);
            HornCacheManager.getInstance().getCipCenter(AppContextHolder.getAppContext(), "mrn_default", 2, hornKey);
            // The string is stored even when Gson rejected it, because parseConfigData catches the
            // exception instead of passing it on.
            StorageHelper.putString(AppContextHolder.getAppContext(), hornKey, result);
        }
    }

    private void parseConfigData(String result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13982698)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13982698);
            return;
        }
        FLog.i("[BaseMRNHornConfig@parseHornConfigData]", " result: " + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            // A successful parse replaces value as a whole. On a parse error the stack trace is
            // printed and the previous object is kept.
            value = new Gson().fromJson(result, valueClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
