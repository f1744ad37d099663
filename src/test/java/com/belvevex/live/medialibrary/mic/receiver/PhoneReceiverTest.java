/*
 * Drives the receiver's onReceive directly with two broadcasts and watches the shadowed telephony
 * manager's call state through a listener that records each state into a list. The listener is
 * added on the class before the broadcasts and removed in a finally block, so a failing assertion
 * doesn't leave it attached for later tests.
 */
package com.belvevex.live.medialibrary.mic.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.belvevex.live.media.phone.listener.CallStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The call state receiver, as the manifest registers it: an outgoing call's broadcast starts no
// watch; any other broadcast has the phone's call states passed on to the added listeners.
@RunWith(RobolectricTestRunner.class)
public class PhoneReceiverTest {

    @Test
    public void passesCallStatesOnAfterAPhoneBroadcastOnly() {
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        final List<Integer> states = new ArrayList<>();
        CallStateListener listener = new CallStateListener() {
            @Override
            public void onCallStateChanged(int state) {
                states.add(state);
            }
        };
        PhoneReceiver.addListener(listener);
        try {
            new PhoneReceiver().onReceive(app, new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
            // Set after the outgoing-call broadcast; the empty list shows that this broadcast left
            // nothing that passes this OFFHOOK change on.
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            assertEquals(0, states.size());

            new PhoneReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            // Cleared after the phone-state broadcast, so only changes made from here on count;
            // the assertion reads the last entry rather than a count.
            states.clear();
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
            assertEquals(TelephonyManager.CALL_STATE_RINGING, (int) states.get(states.size() - 1));
        } finally {
            PhoneReceiver.removeListener(listener);
        }
    }
}
