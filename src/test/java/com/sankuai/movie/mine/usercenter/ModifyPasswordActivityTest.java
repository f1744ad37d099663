/*
 * Fills the change-password form with two differing new passwords and presses the menu's text
 * action. It then checks that the activity refuses: a toast with the mismatch string, focus on the
 * new-password field, and submitting left false.
 */
package com.sankuai.movie.mine.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    @Test
    public void mismatchedNewPasswordsAreRefusedBeforeSending() {
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)).setup().get();
        activity.currentPassword.setText("old-secret");
        activity.newPassword.setText("new-secret-1");
        activity.againNewPassword.setText("new-secret-2");

        // onOptionsItemSelected returns true for the action_text item even though nothing is sent.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_text)));

        assertEquals(activity.getString(R.string.user_password_new_not_equal), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.newPassword.hasFocus());
        // submitting staying false shows the request never started.
        assertFalse(activity.submitting);
    }
}
