/*
 * Places the sign-up fragment in the sign-in activity with a back stack entry and checks its first
 * step, which lives in the fragment's own child container. The mobile number's length turns the
 * step's button on. A click before the terms are accepted raises a bar asking for them. After the
 * terms are selected, the same click reaches the sign-up service, whose refusal shows as a bar
 * too. Bars are found by walking the decor view tree for a TextView holding the text, while the
 * looper is idled.
 */
package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The sign-up page, put over the sign-in screen's container as the sign-in container puts it: it
// starts on its first step; the button waits for a whole mobile number; without the terms accepted
// nothing is sent, and the sign-up service (a plain stand-in that refuses) keeps the user there.
@RunWith(RobolectricTestRunner.class)
public class SignupFragmentTest {

    @Test
    public void firstStepWantsTheTermsAndTheRefusedApplyKeepsTheUserThere() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_container, new SignupFragment()).addToBackStack("signup").commit();
        shadowOf(Looper.getMainLooper()).idle();

        // The container is read back so that the test works on the fragment as attached.
        SignupFragment signup = (SignupFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        Fragment step = signup.getChildFragmentManager().findFragmentById(R.id.container);
        assertTrue(step instanceof SignupFragment.Step1);
        assertEquals(R.id.step1, ((RadioGroup) signup.getView().findViewById(R.id.step_tip)).getCheckedRadioButtonId());
        assertEquals(View.GONE, signup.getView().findViewById(R.id.signup_tips).getVisibility());
        // On its first step the page sets the activity title to the sign-up string.
        assertEquals(activity.getString(R.string.passport_signup), activity.getTitle().toString());

        PassportEditText mobile = step.getView().findViewById(R.id.mobile);
        PassportButton submit = step.getView().findViewById(R.id.get_verify_code);
        // Seven digits keep the button off; the eleven digits below turn it on.
        mobile.setText("1380013");
        assertFalse(submit.isEnabled());
        mobile.setText("13800138000");
        assertTrue(submit.isEnabled());

        submit.performClick();
        View root = activity.getWindow().getDecorView();
        // A bar comes up once the bar that stands before it (here or left by an earlier page) is down.
        assertTrue(waitForText(root, activity.getString(R.string.passport_signup_select_term_before)));
        // The service's refusal text must not appear yet, which shows nothing was sent without the
        // terms.
        assertFalse(hasText(root, "not available"));

        View term = step.getView().findViewById(R.id.term);
        // Tapping the text beside the box accepts the terms, as the selected term view confirms.
        step.getView().findViewById(R.id.text).performClick();
        assertTrue(term.isSelected());
        submit.performClick();
        assertTrue(waitForText(root, "not available"));
        // After the refusal the child container still holds the same first step, so the user was
        // not moved on.
        assertSame(step, signup.getChildFragmentManager().findFragmentById(R.id.container));
    }

    private static boolean waitForText(View root, String text) throws InterruptedException {
        // The loop idles before it sleeps, so a bar already posted is found at once; it gives up
        // after 600 rounds, about thirty seconds.
        for (int i = 0; i < 600 && !hasText(root, text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The result is returned rather than asserted, so the caller's assertTrue reports the
        // timeout.
        return hasText(root, text);
    }

    private static boolean hasText(View view, String text) {
        // The check uses contains, not equals, so a bar with more text around the phrase still
        // matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
