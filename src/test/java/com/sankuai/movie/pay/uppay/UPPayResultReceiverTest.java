/*
 * Calls UPPayResultReceiver.onReceive directly, with no broadcast registration, passing a
 * "PayResult" extra of "cancel". It then checks that the latest toast is the cancel notice.
 */
package com.sankuai.movie.pay.uppay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UPPayResultReceiverTest {

    @Test
    public void aCancelledPaymentShowsTheCancelNotice() {
        // The call runs synchronously on the test thread, so the toast can be read straight after
        // it.
        new UPPayResultReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("PayResult", "cancel"));

        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
    }
}
