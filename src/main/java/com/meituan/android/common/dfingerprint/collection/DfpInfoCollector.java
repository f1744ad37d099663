package com.meituan.android.common.dfingerprint.collection;

import android.content.Context;
import android.os.Build;

import com.meituan.android.common.dfingerprint.DFPInfoProvider;
import com.meituan.android.common.dfingerprint.collection.workers.ProviderWorker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the device information that the fingerprint report carries: the host app's ids from its
 * provider (through ProviderWorker, "ret_null" where no provider is set) and the device's make, as
 * one JSON text.
 */
public class DfpInfoCollector {
    private static volatile DfpInfoCollector instance;

    private final Context context;
    private ProviderWorker provider = new ProviderWorker(null);

    private DfpInfoCollector(Context context) {
        this.context = context;
    }

    public static DfpInfoCollector getInstance(Context context) {
        if (instance == null) {
            synchronized (DfpInfoCollector.class) {
                if (instance == null) {
                    instance = new DfpInfoCollector(context);
                }
            }
        }
        return instance;
    }

    public void setProvider(DFPInfoProvider provider) {
        this.provider = new ProviderWorker(provider);
    }

    /**
     * The device information as JSON; null when it can't be written. Each call reads afresh, so
     * force changes nothing here.
     */
    public String collect(boolean force) {
        JSONObject json = new JSONObject();
        try {
            json.put("magicNumber", provider.getMagicNumber());
            json.put("pushToken", provider.getPushToken());
            json.put("channel", provider.getChannel());
            json.put("uuid", provider.getUUID());
            json.put("source", provider.source());
            json.put("business", provider.business());
            json.put("dpid", provider.dpid());
            json.put("optional", provider.optional());
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("sdk", Build.VERSION.SDK_INT);
            if (context != null) {
                json.put("package", context.getPackageName());
            }
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }
}
