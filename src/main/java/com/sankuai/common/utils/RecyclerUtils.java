package com.sankuai.common.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Frees container pages that hand over to a native page, so they do not pile up under it.
 */
public final class RecyclerUtils {
    private RecyclerUtils() {
    }

    /**
     * Finishes the page, handing data back as its result when given.
     */
    public static void recycle(Activity activity, Intent data) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (data != null) {
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }
}
