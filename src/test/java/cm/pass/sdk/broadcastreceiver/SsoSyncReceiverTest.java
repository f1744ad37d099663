/*
 * Sends real broadcasts on the receiver's action. One that names this app's package leaves the
 * sync preferences untouched, while one that names another package stores its account there.
 */
package cm.pass.sdk.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SsoSyncReceiverTest {

    private SharedPreferences synced() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("umcsdk_sso_sync", Context.MODE_PRIVATE);
    }

    @After
    public void clearSyncedAccount() {
        // commit rather than apply, so the clear is written before the next test starts and one
        // run's account cannot satisfy the next.
        synced().edit().clear().commit();
    }

    /**
     * Builds the broadcast the receiver is expected to handle, carrying the sender package,
     * account and timestamp as string extras.
     */
    private static Intent accountBroadcast(String packageName, String account, String timestamp) {
        return new Intent("cn.richinfo.provider.receiver")
                .putExtra("KEY_PACKAGE_NAME", packageName)
                .putExtra("KEY_BUNDLE_ACCOUNT", account)
                .putExtra("KEY_BUNDLE_TIMESTAMP", timestamp);
    }

    @Test
    public void anAccountThatAnotherAppBroadcastsIsSyncedAndThisAppsOwnIsNot() {
        Context app = RuntimeEnvironment.getApplication();
        // This app's own broadcast is ignored.
        app.sendBroadcast(accountBroadcast(app.getPackageName(), "13800000001", "100"));
        // Delivery runs on the main looper, so the looper must be idled before the preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(synced().contains("account"));

        // Another app's account is kept, as the manifest's receiver gets it.
        app.sendBroadcast(accountBroadcast("com.example.other", "13800000002", "200"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800000002", synced().getString("account", null));
    }
}
