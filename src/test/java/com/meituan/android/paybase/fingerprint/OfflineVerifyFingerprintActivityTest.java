/*
 * Drives the offline fingerprint check activity under Robolectric with a shadowed fingerprint
 * sensor that reports hardware and one enrolled print. openTheCheck prepares the sensor and
 * launches the activity through setup. Each test then makes the shadow report a successful match
 * and expects the activity to finish with result code 10. The second test pauses and resumes
 * before the match, so it passes only if a listener is active again after the resume.
 */
package com.meituan.android.paybase.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OfflineVerifyFingerprintActivityTest {

    /**
     * Shadow of the application's fingerprint service; it is assigned in openTheCheck, so that
     * method must run before a test touches the sensor.
     */
    private ShadowFingerprintManager sensor;

    // Opened as the manifest registers it, with the check's parameters under "param".
    private ActivityController<OfflineVerifyFingerprintActivity> openTheCheck() {
        Application app = RuntimeEnvironment.getApplication();
        // Hardware and one enrolled print are set before setup so the sensor state is in place
        // when the activity's lifecycle runs.
        sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        Intent intent = new Intent(app, OfflineVerifyFingerprintActivity.class)
                .putExtra("param", new VerifyFingerprintParam("offline", 1, "Pay by fingerprint", null, null));
        return Robolectric.buildActivity(OfflineVerifyFingerprintActivity.class, intent).setup();
    }

    @Test
    public void aMatchingFingerprintReturnsTheVerifiedResult() {
        OfflineVerifyFingerprintActivity activity = openTheCheck().get();

        // Delivers a match to the authentication callback the activity registered with the
        // shadowed manager.
        sensor.authenticationSucceeds();

        assertTrue(activity.isFinishing());
        assertEquals(10, shadowOf(activity).getResultCode());
        // The result extra is read as a serializable map, and the flag in it is compared as the
        // string "1", not as a number.
        Map<?, ?> result = (Map<?, ?>) shadowOf(activity).getResultIntent().getSerializableExtra("verifyResult");
        assertEquals("1", result.get("is_fingerprint_verify_ok"));
    }

    @Test
    public void theSensorListensAgainWhenTheScreenComesBack() {
        ActivityController<OfflineVerifyFingerprintActivity> controller = openTheCheck();

        // The screen turned off and on again.
        controller.pause().resume();
        sensor.authenticationSucceeds();

        assertTrue(controller.get().isFinishing());
        assertEquals(10, shadowOf(controller.get()).getResultCode());
    }
}
