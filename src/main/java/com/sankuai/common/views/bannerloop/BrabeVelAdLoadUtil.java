package com.sankuai.common.views.bannerloop;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * Loads the banner ads of one ad slot for an activity. No ad network is linked into this build,
 * so every load ends in onLoadFailed and the slot stays hidden.
 */
public final class BrabeVelAdLoadUtil {

    public interface AdLoadCallback {
        void onLoadFailed();

        void onLoadSuccess(List<View> views);
    }

    private Activity activity;
    private final String key;
    private AdLoadCallback callback;

    private BrabeVelAdLoadUtil(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public static BrabeVelAdLoadUtil create(Activity activity, String key) {
        return new BrabeVelAdLoadUtil(activity, key);
    }

    public void setAdLoadCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    public void load() {
        if (callback != null && activity != null) {
            callback.onLoadFailed();
        }
    }

    public void release() {
        callback = null;
        activity = null;
    }
}
