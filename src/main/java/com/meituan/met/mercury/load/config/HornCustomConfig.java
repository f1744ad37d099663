/*
 * Listens for the "android_ddd_custom_config" Horn config and reports a sampled share of its
 * payloads as a metric. registerListener installs a callback that passes each non-empty successful
 * result to reportConfig. reportConfig reads a percentage from the payload's "sample" field and
 * uses the shared static Random to decide whether to report the raw text.
 */
package com.meituan.met.mercury.load.config;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.met.mercury.load.monitor.ErrorLogger;
import com.meituan.met.mercury.load.monitor.MetricsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public final class HornCustomConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every reportConfig call to make the sampling decision.
     */
    public static final Random random = new Random();

    public static void registerListener() {
        // When PatchProxy reports support for this method, the call goes to accessDispatch and the
        // normal body is skipped.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3790115)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3790115);
            return;
        }
        Horn.register("android_ddd_custom_config", new HornCallback() {
            @Override
            public void onChanged(boolean success, String result) {
                // Failed fetches and empty payloads are dropped, so reportConfig only receives
                // text to parse.
                if (success && !TextUtils.isEmpty(result)) {
                    HornCustomConfig.reportConfig(result);
                }
            }
        });
    }

    public static void reportConfig(String result) {
        if (PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, 12659277)) {
            PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, 12659277);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing or non-numeric "sample" field yields 0, which disables reporting.
            int sampleRate = jsonObject.optInt("sample", 0);
            if (sampleRate <= 0) {
                return;
            }
            // sample rate is a percentage
            boolean success = random.nextDouble() * 100.0 < sampleRate;
            if (success) {
                Map<String, Object> tags = new HashMap<>();
                tags.put("result", result);
                tags.put("$sr", sampleRate);
                MetricsReporter.getInstance().report("DDDCustomConfig", 1.0, tags);
            }
        } catch (Throwable e) {
            // Invalid JSON or reporter failures are caught and logged here instead of escaping
            // into the Horn callback.
            ErrorLogger.logError("DDDHornCustomConfig", "reportConfig", e);
        }
    }
}
