/*
 * Checks that after two showProgress calls the latest dialog is showing with the second message,
 * and that dismissProgress closes it.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

    @Test
    public void theProgressDialogShowsTheMessageUntilDismissed() {
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();

        activity.showProgress("Loading");
        // A second call made while a dialog is already up must leave the newer text, "Saving",
        // visible.
        activity.showProgress("Saving");

        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Saving", shadowOf(dialog).getMessage().toString());

        activity.dismissProgress();
        // The dialog object fetched before the dismiss is the one checked, so it is this dialog
        // that was closed.
        assertFalse(dialog.isShowing());
    }
}
