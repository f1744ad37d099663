package com.meituan.passport.bindphone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meituan.passport.R;
import com.meituan.passport.utils.CountdownLimiter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

// Passport's bind-phone screen, opened as the manifest registers it with the sign-in's ticket: it
// starts on the SMS step, which asks the account service (a plain stand-in that refuses) for a code
// and shows its refusal; without a ticket the screen ends at once.
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private Map<String, ?> countdowns;

    @Before
    public void keepCountdowns() {
        countdowns = CountdownLimiter.stateMap == null ? null : new HashMap<>(CountdownLimiter.stateMap);
    }

    @After
    public void restore() {
        DynamicBindPhoneFragment.resetPendingState();
        CountdownLimiter.stateMap = countdowns == null ? null : new HashMap(countdowns);
    }

    private static Intent bindIntent(String ticket) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        intent.putExtra("ticket", ticket);
        intent.putExtra("loginType", "dynamic");
        return intent;
    }

    @Test
    public void aTicketOpensTheSmsStepWhichShowsTheServiceRefusalAndBackAsksToStay() {
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent("t-1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DynamicBindPhoneFragment step = (DynamicBindPhoneFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BindStep.BindDynamic.getNodeName());
        assertNotNull(step);
        TextView error = step.getView().findViewById(R.id.passport_error_tips);
        assertTrue(error.getText().toString().contains("not available"));

        // The first tap on the toolbar's back button on the SMS step keeps the user on the page
        // with the retain dialog.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("quitAlertDialog"));
    }

    @Test
    public void withoutATicketTheScreenEnds() {
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent(null)).create().get();
        assertTrue(activity.isFinishing());
    }
}
