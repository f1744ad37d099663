package com.sankuai.movie.welcome;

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
import com.sankuai.movie.MovieMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// Welcome: with no jump ad loaded before the timer, the privacy stream leads on to the main screen.
// Starts pass the app's instrumentation chain, so a link of that chain records them.
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void opensTheMainScreenWhenNoAdArrives() throws Exception {
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });

        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        for (int i = 0; i < 300 && !welcome.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The hook enters the activity thread once per process; a later test's thread records
        // starts in Robolectric's own instrumentation.
        Intent next = started.isEmpty() ? shadowOf(welcome).getNextStartedActivity() : started.get(0);
        assertEquals(MovieMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
