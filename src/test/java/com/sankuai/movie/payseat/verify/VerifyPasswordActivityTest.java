/*
 * Tests the six-digit password screen. It finds the keypad fragment in content_layout, checks that
 * the confirm button starts disabled, clicks six digit keys and confirms. It then checks that the
 * activity finishes with RESULT_OK and the typed digits in its "password" extra.
 */
package com.sankuai.movie.payseat.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifyPasswordActivityTest {

    @Test
    public void confirmingSixDigitsReturnsThePassword() {
        VerifyPasswordActivity activity = Robolectric.buildActivity(VerifyPasswordActivity.class).setup().get();
        ViewGroup keyboard = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout).getView();
        // The stub is replaced in place by the confirm button.
        Button confirm = (Button) keyboard.getChildAt(keyboard.getChildCount() - 1);
        assertEquals(activity.getString(R.string.pay_check_confirm), confirm.getText().toString());
        assertFalse(confirm.isEnabled());

        // The click order sets the digit order, so 1, 2, 3, 4, 5, 0 gives "123450".
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button0}) {
            activity.findViewById(id).performClick();
        }
        // The button becomes enabled once the sixth digit is entered.
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("123450", shadowOf(activity).getResultIntent().getStringExtra("password"));
    }
}
