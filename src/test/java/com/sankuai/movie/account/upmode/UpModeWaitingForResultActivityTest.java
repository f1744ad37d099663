/*
 * Drives the screen that waits for an SMS. The activity first places an UpModeWaitFragment in
 * content_layout. After one minute it replaces that with an UpModeRetryFragment, whose arguments
 * carry the same extras. Both tests advance the paused main looper's virtual clock instead of
 * sleeping, so the one-minute timeout fires at a fixed point in the test.
 */
package com.sankuai.movie.account.upmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UpModeWaitingForResultActivityTest {

    @Test
    public void waitsForTheSmsAndOffersARetryWhenTheMinuteRunsOut() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpModeWaitingForResultActivity.class)
                .putExtra("damobile", "10690000").putExtra("dacode", "A1B2")
                .putExtra("usermobile", "13800000000").putExtra("scene", 3);
        UpModeWaitingForResultActivity activity = Robolectric.buildActivity(UpModeWaitingForResultActivity.class, intent).setup().get();
        Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(first instanceof UpModeWaitFragment);
        assertEquals("A1B2", first.getArguments().getString("dacode"));

        // Idling 61 seconds of looper time passes the one-minute wait by one second, so the
        // delayed swap has run. A shorter idle would leave the wait fragment in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        Fragment next = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(next instanceof UpModeRetryFragment);
        assertEquals("10690000", next.getArguments().getString("damobile"));
        assertEquals("13800000000", next.getArguments().getString("usermobile"));
    }

    @Test
    public void aResendWithNoSmsAppSaysThereIsNone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpModeWaitingForResultActivity.class)
                .putExtra("damobile", "10690000").putExtra("dacode", "A1B2")
                .putExtra("usermobile", "13800000000").putExtra("scene", 3);
        UpModeWaitingForResultActivity activity = Robolectric.buildActivity(UpModeWaitingForResultActivity.class, intent).setup().get();
        // The send_sms button belongs to the retry fragment, so the same 61-second advance must
        // run before the click can find it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // No app on the device can send a text message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // With activity checking on, a start that no installed activity resolves throws instead of
        // being recorded. The toast asserted below is what the screen shows in that case.
        activity.findViewById(R.id.send_sms).performClick();

        assertTrue(ShadowToast.showedToast("没有可以发送短信的应用"));
    }
}
