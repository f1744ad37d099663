/*
 * Registers the recommend-login receiver manager, adds a listener to the hub for its receiver, and
 * checks two things. A bind-mobile local broadcast's data reaches that listener, while an action
 * the receiver is not registered for does not. After the listener is removed, nothing more reaches
 * it.
 */
package com.meituan.passport.recommend;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.passport.AccountHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserIdBindMobileBroadcastReceiverTest {

    @Test
    public void theBindMobilePagesResultReachesTheWaitingListenerAndOtherActionsDoNot() {
        Context app = RuntimeEnvironment.getApplication();
        RecommendLoginReceiverManager manager = RecommendLoginReceiverManager.getInstance();
        // register runs first so the receiver taken from the manager is the one hooked to local
        // broadcasts; the finally block's unregister undoes it even when an assertion fails.
        manager.register(app);
        UserIdBindMobileBroadcastReceiver receiver = manager.getReceiver();
        // heard collects, in order, each data extra or failure mark the listener sees, and its
        // toString is the compared text: one entry prints as [{"bindResult":1}].
        final List<String> heard = new ArrayList<>();
        AccountHub.AccountListener listener = new AccountHub.AccountListener() {
            @Override
            public void onReceive(Intent intent) {
                heard.add(intent.getStringExtra("data"));
            }

            @Override
            public void onFailed(Intent intent) {
                heard.add("failed");
            }
        };
        try {
            AccountHub.getInstance().addListener(receiver, listener);
            // The receiver is registered for the bind-mobile action only; another action sent to
            // it directly is dropped.
            receiver.onReceive(app, new Intent("KNB.Channel.Account.UnlockFail"));
            // sendBroadcastSync delivers on this thread before returning, so the assertion below
            // needs no looper idle.
            LocalBroadcastManager.getInstance(app).sendBroadcastSync(
                    new Intent("KNB.Channel.Account.RecommendLogin.BindMobile").putExtra("data", "{\"bindResult\":1}"));
            assertEquals("[{\"bindResult\":1}]", heard.toString());

            // Once the listener has taken itself off, the result is dropped.
            AccountHub.getInstance().removeListener(receiver, listener);
            LocalBroadcastManager.getInstance(app).sendBroadcastSync(
                    new Intent("KNB.Channel.Account.RecommendLogin.BindMobile").putExtra("data", "again"));
            // Still one entry, so the second send's "again" never reached heard.
            assertEquals(1, heard.size());
        } finally {
            manager.unregister(app);
        }
    }
}
