/*
 * Listens for an account-sync broadcast. When the broadcast names a package other than this app's,
 * it passes the account and timestamp it carries to the shared AccountSyncManager instance.
 */
package cm.pass.sdk.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cm.pass.sdk.core.AccountSyncManager;

public class SsoSyncReceiver extends BroadcastReceiver {
    private static final String TAG = SsoSyncReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The literal comes first in equals, so a broadcast with a null action simply fails the
        // match and is ignored like any other action.
        if ("cn.richinfo.provider.receiver".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            String packageName = extras.getString("KEY_PACKAGE_NAME");
            String account = extras.getString("KEY_BUNDLE_ACCOUNT");
            String timestamp = extras.getString("KEY_BUNDLE_TIMESTAMP");
            // Only sync accounts broadcast by other applications
            if (!context.getPackageName().equals(packageName)) {
                AccountSyncManager.getInstance(context).syncAccount(account, timestamp);
            }
        }
    }
}
