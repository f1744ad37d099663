/*
 * Fills the password form with a new password of five characters and presses the bar's text item.
 * The test expects the format-error toast and focus moved to the new-password field. The main
 * looper is idled first so that the form's setup work has run before the fields are filled.
 */
package com.sankuai.movie.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
    public void aTooShortNewPasswordIsRefused() {
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.current_password)).setText("old-secret");
        ((EditText) activity.findViewById(R.id.new_password)).setText("abcde");
        ((EditText) activity.findViewById(R.id.again_new_password)).setText("abcde");

        // True means the item was handled; the menu item is a Robolectric fake that carries only
        // the id.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_text)));

        assertEquals(activity.getString(R.string.user_password_new_format_error), ShadowToast.getTextOfLatestToast());
        // Focus lands on the field whose value was refused.
        assertTrue(activity.findViewById(R.id.new_password).hasFocus());
    }
}
