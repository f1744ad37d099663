package com.meituan.android.common.metricx.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.metricx.utils.XLog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the metrics SDK's configuration to the parts that registered for it: each configuration
 * received (a JSON object of {@link MetricXConfigBean}'s fields) reaches every listener.
 */
public class MetricXConfigManager {
    private static final String TAG = "MetricXConfigManager";
    private static final MetricXConfigManager INSTANCE = new MetricXConfigManager();

    private final CopyOnWriteArrayList<ConfigChangedListener> listeners = new CopyOnWriteArrayList<>();

    public interface ConfigChangedListener {
        void onConfigChanged(MetricXConfigBean bean);
    }

    public static MetricXConfigManager getInstance() {
        return INSTANCE;
    }

    public void register(ConfigChangedListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    /** Takes a configuration as JSON; one that can't be read is ignored. */
    public void onConfigReceived(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        MetricXConfigBean bean;
        try {
            bean = new Gson().fromJson(json, MetricXConfigBean.class);
        } catch (Exception e) {
            XLog.e(TAG, "config not readable", e);
            return;
        }
        if (bean == null) {
            return;
        }
        for (ConfigChangedListener listener : listeners) {
            listener.onConfigChanged(bean);
        }
    }
}
