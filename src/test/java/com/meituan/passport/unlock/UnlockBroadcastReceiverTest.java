/*
 * Registers the unlock receiver manager and sends the unlock pages' local broadcasts. Once the hub
 * holds an UnlockIntentCallback for that receiver, set-user-info reaches onReceive, second-verify
 * reaches onIntent with its ticket, and unlock-fail reaches onFailed, in send order.
 */
package com.meituan.passport.unlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.passport.AccountHub;
import com.meituan.passport.UnlockBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnlockBroadcastReceiverTest {

    @Test
    public void theUnlockPagesBroadcastsReachTheListenerTheHubHoldsForTheReceiver() {
        Context app = RuntimeEnvironment.getApplication();
        UnlockReceiverManager.getInstance().register(app);
        // getReceiver is called statically here, while register and unregister go through
        // getInstance.
        UnlockBroadcastReceiver receiver = UnlockReceiverManager.getReceiver();
        final List<String> heard = new ArrayList<>();
        try {
            LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
            // Before a listener is added, the receiver drops what it gets.
            broadcasts.sendBroadcastSync(new Intent("KNB.Channel.Account.UnlockFail"));
            assertEquals(0, heard.size());

            AccountHub.getInstance().addListener(receiver, new UnlockIntentCallback() {
                @Override
                public void onIntent(Intent intent) {
                    heard.add("verify:" + intent.getStringExtra("ticket"));
                }

                @Override
                public void onReceive(Intent intent) {
                    heard.add("userInfo");
                }

                @Override
                public void onFailed(Intent intent) {
                    heard.add("failed");
                }
            });
            broadcasts.sendBroadcastSync(new Intent("KNB.Channel.Account.SetUserInfo"));
            broadcasts.sendBroadcastSync(new Intent("KNB.Channel.Account.SecondVerify").putExtra("ticket", "t1"));
            broadcasts.sendBroadcastSync(new Intent("KNB.Channel.Account.UnlockFail"));
            // Idling the main looper runs anything the receiver posted there, so callbacks
            // delivered after the synchronous sends are counted too.
            shadowOf(Looper.getMainLooper()).idle();
            // The order shows each action went to its own callback: SetUserInfo gave userInfo,
            // SecondVerify with ticket t1 gave verify:t1, and UnlockFail gave failed.
            assertEquals("[userInfo, verify:t1, failed]", heard.toString());
        } finally {
            // unregister in finally leaves the manager unregistered for later tests even after a
            // failed assertion.
            UnlockReceiverManager.getInstance().unregister(app);
        }
    }
}
