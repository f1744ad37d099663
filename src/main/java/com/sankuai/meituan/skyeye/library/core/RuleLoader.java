/*
 * Registers a remote-config listener on the report-rules key when load() runs. Each enabled change
 * passes the raw config string to the callback, while disabled changes, and any change when the
 * callback is null, are ignored.
 */
package com.sankuai.meituan.skyeye.library.core;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

/**
 * Loads the report rules from the remote config and hands them to the callback.
 */
public class RuleLoader {
    private static final String HORN_KEY = "skyeye_report_rules";

    private final RuleLoaderCallback callback;

    public RuleLoader(RuleLoaderCallback callback) {
        this.callback = callback;
    }

    public final void load() {
        Horn.register(HORN_KEY, new HornCallback() {
            @Override
            public void onChanged(boolean enable, String result) {
                // The callback gets the config text unparsed; reading it is left to the receiver.
                if (enable && callback != null) {
                    callback.onLoaded(result);
                }
            }
        });
    }

    public interface RuleLoaderCallback {
        void onLoaded(String config);
    }
}
