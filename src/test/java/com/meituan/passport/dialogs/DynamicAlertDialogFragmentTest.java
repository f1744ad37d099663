/*
 * Loops over the three option labels, building a new dialog for each one with the same username
 * argument and a callback that collects whatever it receives. The list size is checked as one
 * after every round. So the first round must add its entry and the later two must add none.
 */
package com.meituan.passport.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;

import com.sankuai.movie.ViewTexts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// The forget-password dialog of the password sign-in: each of its three options closes it; only the
// recommended dynamic login option tells the caller's callback, and retrieval opens nothing from a
// screen that is no sign-in base screen.
@RunWith(RobolectricTestRunner.class)
public class DynamicAlertDialogFragmentTest {

    @Test
    public void everyOptionClosesTheDialogAndOnlyDynamicLoginTellsTheCallback() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        List<Object> results = new ArrayList<>();
        // Order matters: dynamic login comes first, so the size-one check after each round shows
        // that only it reaches the callback.
        int[] options = {R.string.passport_dynamic_login_recommend, R.string.passport_retrieve_password,
                R.string.passport_cancel};
        for (int option : options) {
            DynamicAlertDialogFragment.LoginPasswordRetrieve2 dialog = new DynamicAlertDialogFragment.LoginPasswordRetrieve2()
                    .setCallback(results::add);
            Bundle arguments = new Bundle();
            arguments.putString("username", "moviefan");
            dialog.setArguments(arguments);
            // Each round uses the same tag; the null lookup after the click proves the earlier
            // dialog is gone before the next one is shown.
            dialog.show(activity.getSupportFragmentManager(), "retrieve");
            shadowOf(Looper.getMainLooper()).idle();
            Dialog shown = dialog.getDialog();
            assertTrue(shown.isShowing());
            // Finds the option by its visible label in the dialog's view tree, so the click
            // depends on the string resource's text.
            ViewTexts.find(shown.getWindow().getDecorView(), activity.getString(option)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shown.isShowing());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("retrieve"));
            assertEquals(1, results.size());
        }
        // The dynamic-login option hands the callback null rather than a value.
        assertNull(results.get(0));
        // None of the three taps started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
