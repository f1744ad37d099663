/*
 * Handles two push broadcasts: a token arrival and a message arrival. The first non-empty token is
 * reported through PushTokenReporter, and a flag in the injected status preferences records that
 * this happened. After that, new tokens are only stored in PushTokenReporter.token. Message
 * intents go with their context to the NotificationHandler singleton. Any other action is ignored.
 */
package com.sankuai.movie.notify;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.sankuai.common.push.PushTokenReporter;
import com.sankuai.movie.notify.notification.NotificationHandler;

import roboguice.receiver.RoboBroadcastReceiver;

public class PushMessageReceiver extends RoboBroadcastReceiver {
    /**
     * Filled by RoboGuice with the preferences bound under the name status; it holds the reported
     * flag.
     */
    @Inject
    @Named("status")
    private SharedPreferences statusPreferences;

    @Override
    protected void handleReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.sankuai.mtmp.token.receive".equals(action)) {
            String stringExtra = intent.getStringExtra("token");
            if (!TextUtils.isEmpty(stringExtra)) {
                // The token is reported only once; later tokens are just kept
                if (!this.statusPreferences.getBoolean("status_pushtoken_reported", false)) {
                    PushTokenReporter.report(stringExtra);
                    // The flag persists in the preferences, so on later runs this branch is
                    // skipped and tokens go to the static field instead.
                    this.statusPreferences.edit().putBoolean("status_pushtoken_reported", true).apply();
                    // Returning here means the first reported token is not also written to
                    // PushTokenReporter.token.
                    return;
                }
                PushTokenReporter.token = stringExtra;
            }
        } else if ("com.sankuai.mtmp.message.receive".equals(action)) {
            NotificationHandler.getInstance().handle(intent, context);
        }
    }
}
