/*
 * Checks that a signed-in user who opens MYAdActivity through a link sees its dialog. It also
 * checks that pressing confirm hides the dialog and stores the yc_has_confirm flag in the
 * dataStore preferences. The user id is saved before the activity starts. The finally block logs
 * out even if an assertion fails, so the signed-in state does not leak into later tests.
 */
package com.sankuai.movie.yc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MYAdActivityTest {

    @Test
    public void aSignedInUserConfirmsTheAdOnceAndTheConfirmationIsKept() {
        try {
            // The id has to be saved before buildActivity, because setup() runs create with
            // whatever account state exists at that moment.
            AccountService.getInstance().saveUserId(2001L);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYAdActivity.class)
                    .setData(Uri.parse("movie://www.example.com/yc?source=banner"));
            MYAdActivity activity = Robolectric.buildActivity(MYAdActivity.class, intent).setup().get();
            // adDialog is read as a field of the activity, and it must already be showing right
            // after setup.
            assertTrue(activity.adDialog.isShowing());

            activity.adDialog.findViewById(R.id.my_yc_dialog_confirm).performClick();

            // Mode 0 is MODE_PRIVATE. The name dataStore must match the file the activity writes
            // the flag to.
            SharedPreferences preferences = activity.getSharedPreferences("dataStore", 0);
            assertTrue(preferences.getBoolean("yc_has_confirm", false));
            assertFalse(activity.adDialog.isShowing());
            // commit removes the flag synchronously, so a later test in the same process does not
            // start with it set.
            preferences.edit().remove("yc_has_confirm").commit();
        } finally {
            AccountService.getInstance().logout();
        }
    }
}
