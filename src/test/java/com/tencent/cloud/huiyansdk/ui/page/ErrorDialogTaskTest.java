/*
 * Puts a FaceLightPage in a Robolectric FragmentActivity, gives it two dialogs that are already
 * showing, and calls getFlashResource. The page's dialog, presenter and retry fields are set and
 * read directly, and the main looper is idled by hand, so posted work runs only at the points the
 * test chooses. Each button is then clicked through its view to follow the page's answer.
 */
package com.tencent.cloud.huiyansdk.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.cloud.huiyansdkface.facelight.ui.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The liveness page's failed fetch of its flash resources: the error dialog takes the place of the
 * loading and tip dialogs, its confirm button fetches again and its cancel button quits the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTaskTest {
    @Test
    public void aFailedFetchShowsTheErrorDialogThatRetriesOrQuits() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceLightPage page = new FaceLightPage();
        // The page is added under its own TAG with commitNow so that it is attached before its
        // fields are set.
        host.getSupportFragmentManager().beginTransaction().add(page, FaceLightPage.TAG).commitNow();
        Dialog loading = new Dialog(host);
        loading.show();
        // Both dialogs are set straight into the page's fields so the test can see whether the
        // page dismisses them and clears the fields.
        page.loadingDialog = loading;
        Dialog tip = new Dialog(host);
        tip.show();
        page.tipDialog = tip;

        // Right after the call the error dialog does not exist yet; it appears only once the
        // looper has run the posted work.
        page.getFlashResource();
        assertNull(page.errorDialog);
        shadowOf(Looper.getMainLooper()).idle();

        ConfirmDialog dialog = page.errorDialog;
        assertTrue(dialog.isShowing());
        assertFalse(loading.isShowing());
        assertFalse(tip.isShowing());
        assertNull(page.loadingDialog);
        assertNull(page.tipDialog);
        // The English texts are compared as they are, so this relies on the default resources.
        assertEquals("Network error", text(dialog, android.R.id.title));
        assertEquals("The face server can't be reached.", text(dialog, android.R.id.message));
        assertEquals("Try again", text(dialog, android.R.id.button1));
        assertEquals("Quit", text(dialog, android.R.id.button2));

        // The confirm button is expected to close the dialog, change the presenter state and mark
        // the fetch as retried.
        dialog.findViewById(android.R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, page.presenter.state);
        assertTrue(page.flashResourceRetried);
        // After this second idle the page is expected to show the same dialog object again rather
        // than build a new one.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, page.errorDialog);
        assertTrue(dialog.isShowing());

        // isFinishing turns true once finish has been called on the host, which is what the cancel
        // button is expected to do.
        dialog.findViewById(android.R.id.button2).performClick();
        assertTrue(host.isFinishing());
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if the dialog has no such view.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
