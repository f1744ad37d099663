// Stand-in for the operator one-key login SDK's account store (cm.pass.sdk.data), which no registry serves: the accounts this device signed in with, kept by id in the app's preferences.
package cm.pass.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccountStore {
    private static volatile AccountStore instance;
    private final SharedPreferences preferences;

    private AccountStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("umcsdk_accounts", Context.MODE_PRIVATE);
    }

    public static AccountStore getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountStore.class) {
                if (instance == null) {
                    instance = new AccountStore(context);
                }
            }
        }
        return instance;
    }

    public void deleteAccount(String id) {
        if (id != null) {
            preferences.edit().remove(id).apply();
        }
    }
}
