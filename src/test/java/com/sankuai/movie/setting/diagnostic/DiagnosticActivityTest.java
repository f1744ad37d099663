/*
 * Drives the diagnostic page through its fragment swaps. It opens on the check fragment, and
 * onFinished replaces that with a result fragment carrying the outcome and message as arguments.
 * onRetry then puts the check fragment back in the same container. Each swap is asserted only
 * after the main looper is idled, because the fragment transactions and layout run there.
 */
package com.sankuai.movie.setting.diagnostic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticActivityTest {

    @Test
    public void aFinishedCheckShowsItsResultAndRetryGoesBackToTheCheck() {
        DiagnosticActivity activity = Robolectric.buildActivity(DiagnosticActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiagnosticActivity.class)).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.diagnostic_main) instanceof DiagnosticFragment);
        // The progress view wraps its bar (as a plain view it filled the page, so the start button stood 0 high).
        shadowOf(Looper.getMainLooper()).idle();
        // A height above zero shows the start button was laid out with room, which depends on the
        // progress view wrapping as the comment above says.
        assertTrue(activity.findViewById(R.id.diagnostic_start).getHeight() > 0);

        activity.onFinished(false, "network unreachable");
        shadowOf(Looper.getMainLooper()).idle();

        Fragment result = activity.getSupportFragmentManager().findFragmentById(R.id.diagnostic_main);
        assertTrue(result instanceof DiagnosticResultFragment);
        // The result fragment gets its state from arguments under isSucceed and msg, so the false
        // outcome and the given text must both arrive there unchanged.
        assertFalse(result.getArguments().getBoolean("isSucceed"));
        assertEquals("network unreachable", result.getArguments().getString("msg"));

        activity.onRetry();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.diagnostic_main) instanceof DiagnosticFragment);
    }
}
