// Stand-in for the operator one-key login SDK's account sync (cm.pass.sdk.core), which no registry serves: keeps the latest account that another app broadcast, by its time stamp.
package cm.pass.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccountSyncManager {
    private static final String PREFS = "umcsdk_sso_sync";
    private static volatile AccountSyncManager instance;

    private final SharedPreferences preferences;

    private AccountSyncManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AccountSyncManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountSyncManager.class) {
                if (instance == null) {
                    instance = new AccountSyncManager(context);
                }
            }
        }
        return instance;
    }

    /** Keeps the account unless the one kept is newer; a time stamp that is no number counts as 0. */
    public synchronized void syncAccount(String account, String timestamp) {
        if (account == null) {
            return;
        }
        long time = parse(timestamp);
        if (preferences.contains("account") && preferences.getLong("timestamp", 0L) > time) {
            return;
        }
        preferences.edit().putString("account", account).putLong("timestamp", time).apply();
    }

    private static long parse(String timestamp) {
        try {
            return timestamp == null ? 0L : Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
