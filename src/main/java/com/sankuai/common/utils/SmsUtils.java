/*
 * Builds an ACTION_SENDTO intent with the body as the "sms_body" extra and starts it from the
 * activity.
 */
package com.sankuai.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the system SMS editor with a prepared message body.
 */
public final class SmsUtils {

    private SmsUtils() {
    }

    public static void sendSms(Activity activity, String body) {
        // With no number after "smsto:", the recipient is left for the user to choose in the
        // editor.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body);
        // Without an app that handles the intent, the exception is only printed and the user sees
        // nothing.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
