package com.sankuai.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sankuai.movie.R;

/**
 * Shows a refusal from the server: the answer's "message", or its code when it has none. With a
 * retry action the dialog offers to try again.
 */
public final class ApiErrorUtils {
    private ApiErrorUtils() {
    }

    public static void handleError(Context context, JsonObject jsonObject, int code, Runnable retry) {
        if (!(context instanceof Activity)) {
            return;
        }
        String message = jsonObject != null && jsonObject.has("message") && !jsonObject.get("message").isJsonNull() ? jsonObject.get("message").getAsString() : null;
        if (TextUtils.isEmpty(message)) {
            message = String.valueOf(code);
        }
        Activity activity = (Activity) context;
        if (retry == null) {
            DialogUtils.showDialog(activity, null, message, 0, activity.getString(R.string.button_accept), null);
        } else {
            DialogUtils.showDialog(activity, null, message, 0, activity.getString(R.string.button_accept), activity.getString(R.string.button_cancel), (dialog, which) -> retry.run(), null);
        }
    }
}
