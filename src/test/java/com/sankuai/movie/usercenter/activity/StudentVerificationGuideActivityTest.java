/*
 * Checks that the student verification guide's call-to-action button opens the verification screen
 * for the scene the guide was given. The guide is launched with scene 2 in its intent extra and
 * the button is clicked. The started intent is then read from an instrumentation hook, registered
 * before the guide is built, or else from the activity shadow's record of starts.
 */
package com.sankuai.movie.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudentVerificationGuideActivityTest {

    @Test
    public void theCtaOpensTheVerificationForTheSameScene() {
        // Every intent the hook sees is added in order, and the test reads the last entry, so only
        // the most recent start counts.
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                // Passing the call on to the default implementation lets the start go ahead as it
                // would without the hook, so recording does not change what the app does.
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // setup() drives create, start and resume and makes the activity visible, so findViewById
        // and performClick work on a live view hierarchy.
        StudentVerificationGuideActivity guide = Robolectric.buildActivity(StudentVerificationGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudentVerificationGuideActivity.class).putExtra("student_verification_scene", 2)).setup().get();

        guide.findViewById(R.id.btn_open_xuexin).performClick();

        // Starts pass the app's instrumentation chain when it is hooked in this process; otherwise
        // Robolectric's shadow records them.
        Intent opened = started.isEmpty() ? shadowOf(guide).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(StudentVerificationActivity.class.getName(), opened.getComponent().getClassName());
        // The fallback of 0 differs from the expected 2, so an intent without the extra fails
        // rather than passing by chance.
        assertEquals(2, opened.getIntExtra("student_verification_scene", 0));
    }
}
