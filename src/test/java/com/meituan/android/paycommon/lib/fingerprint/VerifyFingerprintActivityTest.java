/*
 * Launches the fingerprint verification activity with a pay response whose finger type is 1, under
 * the single-top flag. It checks that by the end of setup the activity is already finishing with
 * result code 2, without any sensor interaction.
 */
package com.meituan.android.paycommon.lib.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meituan.android.paycommon.lib.fingerprint.bean.FingerprintPayResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerifyFingerprintActivityTest {

    @Test
    public void fingerprintCheckAnswersFailedAndThePaymentStaysUnpaid() {
        // As the flash pay page opens it, for request 52.
        FingerprintPayResponse fingerprintPay = new FingerprintPayResponse();
        fingerprintPay.setFingerType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyFingerprintActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fingerprintPay", fingerprintPay);
        VerifyFingerprintActivity activity = Robolectric.buildActivity(VerifyFingerprintActivity.class, intent).setup().get();
        // Finishing is asserted straight after setup, so the outcome is decided during the create,
        // start and resume sequence rather than by a later callback.
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
    }
}
