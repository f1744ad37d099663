/*
 * Checks that UserCareerActivity, opened by a guest, starts DrarevelLoginActivity and then
 * finishes when that login returns RESULT_CANCELED. Started intents are captured by an
 * MTInstrumentation added through ArbiterHook. Robolectric's record of started activities serves
 * as the fallback when the hook saw none.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.account.DrarevelLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCareerActivityTest {

    @Test
    public void aGuestIsSentToLoginAndAGivenUpLoginClosesThePage() {
        final List<Intent> started = new ArrayList<>();
        // The override records each intent and then delegates to the superclass, so the start
        // itself still proceeds.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        UserCareerActivity activity = Robolectric.buildActivity(UserCareerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCareerActivity.class)).setup().get();

        // This takes the first intent the hook saw, or else the next one the shadow activity
        // recorded.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(DrarevelLoginActivity.class.getName(), next.getComponent().getClassName());

        // A cancelled result with request code 100 and no data is delivered by hand. The looper is
        // then idled so any posted finish runs before isFinishing is checked.
        activity.onActivityResult(100, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
