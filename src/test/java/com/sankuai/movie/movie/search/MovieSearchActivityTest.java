/*
 * Checks two things about the search screen when Robolectric only creates it, with no start,
 * resume or layout: the launch intent's extras reach the fragment placed in the content layout,
 * and creation asks the app's own location scene question in a dialog. The dialog's positive
 * button records the grant in the process-wide PrivacySceneManager singleton, which the second
 * test reads before and after the click.
 */
package com.sankuai.movie.movie.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MovieSearchActivityTest {

    @Test
    public void theSearchFragmentGetsTheLaunchExtras() {
        // As the community home's search box opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieSearchActivity.class).putExtra("verticle_news", true);
        // Only created: showing the fragment's view needs the search box's colours, which the
        // sources hold as emptied strings (Color.parseColor("") throws).
        MovieSearchActivity activity = Robolectric.buildActivity(MovieSearchActivity.class, intent).create().get();
        // If the fragment was added by a transaction committed asynchronously, it is still pending
        // after create; executing pending transactions lets findFragmentById see it instead of
        // returning null.
        activity.getSupportFragmentManager().executePendingTransactions();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof MovieSearchFragment);
        // The extra was put on the activity's intent, so true here shows the activity copied it
        // into the fragment's arguments; getBoolean returns false when the key is absent.
        assertTrue(fragment.getArguments().getBoolean("verticle_news"));
    }

    @Test
    public void theSearchAsksForItsLocationSceneAndKeepsTheAnswer() {
        // The system grants location already, so only the app's own scene question is left.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // Precondition: the scene grant starts unset, so the true checked at the end can only come
        // from the dialog's button rather than a grant held earlier in the singleton.
        assertFalse(PrivacySceneManager.INSTANCE.isPermissionGranted("scene_search_integrated", "permission_location"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieSearchActivity.class);
        Robolectric.buildActivity(MovieSearchActivity.class, intent).create().get();

        // getLatestDialog returns the last dialog shown in this test's environment; the cast
        // expects the scene question to be an androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("搜索附近的影院", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog's button handling dismisses the dialog through a message on the main looper,
        // so the looper is idled before checking that it closed and that the grant was stored.
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertTrue(PrivacySceneManager.INSTANCE.isPermissionGranted("scene_search_integrated", "permission_location"));
    }
}
