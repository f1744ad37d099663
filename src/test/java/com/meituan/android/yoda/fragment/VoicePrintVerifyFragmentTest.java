/*
 * Checks that the voice-print verify page moves from its tips step to its recording step when
 * start is tapped with the microphone permission granted. No backend runs: only the change of
 * child fragment in the page's container is checked, idling the main looper after each
 * transaction.
 */
package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.fragment.voiceprint.VoicePrintSubFragment1;
import com.meituan.android.yoda.fragment.voiceprint.VoicePrintSubFragment2;
import com.meituan.android.yoda.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The voice-print verify page in a verify host (nothing in the tree opens it): it shows its tips
 * step, and with the microphone allowed the start button moves on to the recording step.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePrintVerifyFragmentTest {
    @Test
    public void withTheMicrophoneAllowedStartMovesFromTheTipsToTheRecordingStep() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Granted before the page exists, the condition the test is about.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A plain FragmentActivity is enough as host, since no verify result is awaited.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoicePrintVerifyFragment page = new VoicePrintVerifyFragment();
        Bundle arguments = new Bundle();
        arguments.putString("request_code", "RC00000000000001");
        arguments.putString("action", "verify_login");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Lets any child transactions the page posted while starting finish before the container
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.yoda_voiceprint_container) instanceof VoicePrintSubFragment1);
        page.getView().findViewById(R.id.btn_start_verify).performClick();
        // The switch to the recording step must finish before the container is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.yoda_voiceprint_container) instanceof VoicePrintSubFragment2);
    }
}
