/*
 * Wires an OauthMsgBroadcastReceiver and an empty OauthBaseHandler subclass to each other by hand,
 * registers the receiver on the application for the callback action, and sends result broadcasts
 * to it. A grant with request code 10000 and a result with an unrelated code both leave the
 * handler's receiver and flag in place. A cancel with 10000 then clears both and removes the
 * registration. The finally block unregisters only when the flag is still set.
 */
package com.meituan.passport.oauthlogin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.oauthlogin.handler.api.OauthBaseHandler;
import com.meituan.passport.oauthlogin.handler.broadcast.OauthMsgBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

// The third-party sign-in's result broadcast, as a third-party authorization's handler registers
// its receiver for it: a result of the authorization is passed to the handler, which leaves the
// receiver registered after a grant and unregisters it after a cancel; other request codes are not
// passed on.
@RunWith(RobolectricTestRunner.class)
public class OauthMsgBroadcastReceiverTest {
    /**
     * The same action is used for the registered filter and for every broadcast sent, so they
     * reach the receiver.
     */
    private static final String ACTION = "com.meituan.passport.action.oauth.msg.callback";

    /**
     * Builds a result broadcast that carries the request code and result code as int extras.
     */
    private static Intent result(int requestCode, int resultCode) {
        return new Intent(ACTION).putExtra("key_result_request_code", requestCode).putExtra("key_result_code", resultCode);
    }

    @Test
    public void anAuthorizationResultReachesTheHandlerAndACancelUnregistersTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An anonymous subclass that adds nothing, so only the base class's handling runs.
        OauthBaseHandler handler = new OauthBaseHandler() {
        };
        OauthMsgBroadcastReceiver receiver = new OauthMsgBroadcastReceiver();
        receiver.handler = handler;
        handler.activityRef = new WeakReference<Activity>(activity);
        handler.provider = "weixin";
        handler.receiver = receiver;
        app.registerReceiver(receiver, new IntentFilter(ACTION));
        // Set by hand because the registration above was made here, not by the handler.
        handler.receiverRegistered = true;
        try {
            app.sendBroadcast(result(10000, Activity.RESULT_OK));
            app.sendBroadcast(result(12345, Activity.RESULT_CANCELED));
            // Both broadcasts wait in the main looper until this idle delivers them, in the order
            // they were sent.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(handler.receiverRegistered);
            assertSame(receiver, handler.receiver);

            app.sendBroadcast(result(10000, Activity.RESULT_CANCELED));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(handler.receiverRegistered);
            assertNull(handler.receiver);
            // Robolectric finds no receiver for the action, so the cancel removed the registration
            // as well as clearing the fields.
            assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ACTION)).isEmpty());
        } finally {
            // Unregistering a receiver that is already gone throws IllegalArgumentException, so
            // this runs only when the cancel did not unregister it.
            if (handler.receiverRegistered) {
                app.unregisterReceiver(receiver);
            }
        }
    }
}
