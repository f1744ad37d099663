/*
 * Hands the transit screen a callback through its static pending slot and builds the screen.
 * Creation must move the callback into the instance field, clear the slot and show a dialog. The
 * dialog's cancel button must then finish the screen.
 */
package com.drarevel.android.net.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.drarevel.android.serviceimpl.cachednet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TokenFailTransitActivityTest {

    @Test
    public void takesThePendingCallbackAndFinishesWhenTheDialogIsCancelled() {
        // An empty anonymous callback; the test only compares its identity.
        NetErrorHandler.TokenCallback callback = new NetErrorHandler.TokenCallback() { };
        // Set before the activity is built, because the activity takes the callback during setup.
        TokenFailTransitActivity.setPendingCallback(callback);

        TokenFailTransitActivity activity = Robolectric.buildActivity(TokenFailTransitActivity.class).setup().get();

        assertSame(callback, activity.callback);
        // A cleared slot means a later screen cannot pick up this callback again.
        assertNull(TokenFailTransitActivity.pendingCallback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        // Clicks through the dialog's own window, since the cancel button is in the dialog's view
        // tree and not in the activity's.
        dialog.getWindow().getDecorView().findViewById(R.id.btn_cancel).performClick();
        // Idling runs whatever the click posted before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
