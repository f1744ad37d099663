/*
 * Loads a properties file of ad ids from the app's assets once and serves its values as longs.
 * getInstance creates the single instance lazily, using double-checked locking on the volatile
 * field. The constructor reads the asset at advert/drarevel_advert_id_config, joined with
 * File.separator. Lookups go from getLong to readLong, which turns an empty key, a missing entry
 * or an unparseable value into 0.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AdvertIdConfig {
    public static final String configPath = "advert" + File.separator + "drarevel_advert_id_config";
    public static volatile AdvertIdConfig instance = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Properties properties;

    public static AdvertIdConfig getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7654353)) {
            return (AdvertIdConfig) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7654353);
        }
        // Fast path without locking; the volatile field makes a fully built instance visible to
        // other threads.
        if (instance != null) {
            return instance;
        }
        synchronized (AdvertIdConfig.class) {
            if (instance == null) {
                instance = new AdvertIdConfig(context);
            }
            return instance;
        }
    }

    /**
     * The context is used only to open the asset and is not stored in the instance.
     */
    private AdvertIdConfig(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7023974)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7023974);
            return;
        }
        this.properties = new Properties();
        try (InputStream in = context.getAssets().open(configPath)) {
            this.properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private long readLong(String key, long defaultValue) {
        Object[] objArr = {key, 0L};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9340331)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9340331)).longValue();
        }
        long ret = 0L;
        if (TextUtils.isEmpty(key)) {
            return ret;
        }
        long defaultValue2 = ret;
        try {
            // getProperty returns null for an absent key, and parseLong then throws, which is
            // caught below. For example, a value of 12345 gives 12345, while 12a gives 0.
            defaultValue2 = Long.parseLong(this.properties.getProperty(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue2;
    }

    public final long getLong(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2740920) ? ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2740920)).longValue() : readLong(key, 0);
    }
}
