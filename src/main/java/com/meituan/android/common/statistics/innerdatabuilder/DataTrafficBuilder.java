/*
 * Moves the "app" and "lx" entries of an event's "val_lab" object into its adc object. A single
 * shared instance, reached through getInstance, does this work and always reports that it needs to
 * run. Each public method first lets PatchProxy handle the call when it claims support, and then
 * returns that result instead.
 */
package com.meituan.android.common.statistics.innerdatabuilder;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class DataTrafficBuilder extends BaseBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys moved, in this order, by onProcessData.
     */
    public static final String[] DATA_TRAFFIC_KEYS = {"app","lx"};
    private DataTrafficBuilder() {
    }

    public static DataTrafficBuilder getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16147632)) {
            return (DataTrafficBuilder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16147632);
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class loads, and so builds the instance, only on the first call to getInstance.
     */
    static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final DataTrafficBuilder INSTANCE = new DataTrafficBuilder();

        public SingletonHolder() {
        }
    }

    @Override
    public boolean checkIfNeedReport() {
        return true;
    }

    @Override
    public void onProcessData(Context context,
                              JSONObject data,
                              JSONObject adc,
                              JSONObject berthAdc,
                              long adcCreateTime) {
        if (PatchProxy.isSupport(new Object[]{context, data, adc, berthAdc, adcCreateTime}, this,
                changeQuickRedirect, 16453454)) {
            PatchProxy.accessDispatch(new Object[]{context, data, adc, berthAdc, adcCreateTime}, this, changeQuickRedirect,
                    16453454);
            return;
        }
        // Without adc there is nowhere to put the fields, so val_lab is left unchanged.
        if (adc == null) {
            return;
        }
        JSONObject val_lab = data.optJSONObject("val_lab");
        if (val_lab == null) {
            return;
        }
        // move the app and lx fields from val_lab into adc
        for (String key : DATA_TRAFFIC_KEYS) {
            // remove returns null for an absent key, so a missing key is skipped.
            Object value = val_lab.remove(key);
            try {
                if (value != null) {
                    adc.put(key, value);
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }
}
