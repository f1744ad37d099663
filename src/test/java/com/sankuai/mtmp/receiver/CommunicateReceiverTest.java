/*
 * Checks CommunicateReceiver's message types through the intents it handles. Type 1 stores a
 * token. Type 2 asks for the token and gets a type 3 broadcast back, addressed to the asking
 * package. Type 5 from a newer version makes the local push service stop.
 */
package com.sankuai.mtmp.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sankuai.mtmp.token.TokenStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunicateReceiverTest {

    @Test
    public void storesAGivenTokenAndAnswersARequestWithIt() {
        Application app = RuntimeEnvironment.getApplication();
        new CommunicateReceiver().onReceive(app, new Intent("com.sankuai.mtmp.COMMUNICATE")
                .putExtra("type", 1).putExtra("token", "tok-42"));
        // TokenStore is initialised only after the receiver has run, and the token is then read
        // from it. The token must therefore have reached the store by way of the receiver.
        TokenStore.init(app);
        assertEquals("tok-42", TokenStore.getToken());

        new CommunicateReceiver().onReceive(app, new Intent("com.sankuai.mtmp.COMMUNICATE")
                .putExtra("type", 2).putExtra("source", "com.example.other"));
        // The newest broadcast is the answer. Its package must equal the source extra of the
        // request.
        Intent answer = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(3, answer.getIntExtra("type", -1));
        assertEquals("tok-42", answer.getStringExtra("token"));
        assertEquals("com.example.other", answer.getPackage());
    }

    @Test
    public void restartsThePushForANewerVersionWithALongerPart() {
        Application app = RuntimeEnvironment.getApplication();
        new CommunicateReceiver().onReceive(app, new Intent("com.sankuai.mtmp.COMMUNICATE")
                .putExtra("type", 5).putExtra("time", -1L).putExtra("version", "0.9.8.10")
                .putExtra("packageName", "com.example.other"));
        // Only the action of the next started service is checked, not the component it targets.
        assertEquals("com.sankuai.mtmp.service.stop", shadowOf(app).getNextStartedService().getAction());
    }
}
