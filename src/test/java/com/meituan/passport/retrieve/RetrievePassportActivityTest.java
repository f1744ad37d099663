/*
 * Launches the retrieve-password activity with an open-page command, a phone number and a country
 * code. It checks that the activity starts a page whose URI path is the retrieve-password route,
 * with both values as query parameters, and then finishes itself.
 */
package com.meituan.passport.retrieve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RetrievePassportActivityTest {

    @Test
    public void opensTheRetrievePageWithTheGivenPhoneAndCloses() {
        final List<Intent> started = new ArrayList<>();
        // The hook records each intent passed through execStartActivity and still delegates to
        // super, so the start goes ahead while the test keeps the intent.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // The launch intent as RetrievePassportActivity.start builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetrievePassportActivity.class)
                .putExtra("extra_command_key", "OPEN_PWD_PAGE")
                .putExtra("phoneNumber", "13800000000")
                .putExtra("countryCode", "86");
        // setup runs create, start and resume, so whatever the activity does on launch has
        // happened by the next line.
        RetrievePassportActivity activity = Robolectric.buildActivity(RetrievePassportActivity.class, intent).setup().get();

        // If the hook saw no start, the shadow's record of started activities is used instead, so
        // the check holds through either path.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals("/user/retrieve-password", next.getData().getPath());
        assertEquals("13800000000", next.getData().getQueryParameter("phoneNumber"));
        assertEquals("86", next.getData().getQueryParameter("countryCode"));
        assertTrue(activity.isFinishing());
    }
}
