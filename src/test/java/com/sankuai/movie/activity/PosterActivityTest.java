/*
 * Checks the timed poster flow. A poster of type 2 opens with its jump and poster views gone and
 * its show count stored as 1. After two seconds of main-looper time, the activity finishes and
 * starts the main screen. Starts are captured by a link added to the app's instrumentation chain;
 * if that link records nothing, the shadow's queue of started activities is used instead.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.meituan.movie.model.dao.Poster;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PosterActivityTest {

    @Test
    public void aTimedPosterHidesItsButtonsCountsTheShowAndOpensTheMainScreenAfterTwoSeconds() {
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Poster poster = new Poster(3L);
        // Type 2 is the timed poster case, for which both views below are expected to be gone.
        poster.type = 2;
        PosterActivity activity = Robolectric.buildActivity(PosterActivity.class,
                new Intent().putExtra("poster", poster)).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.poster_jump).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.poster_view).getVisibility());
        // A fresh PosterPreferences reads stored state, so a count of 1 shows the show was saved
        // during setup.
        assertEquals(1, new PosterPreferences(activity).getShowCount());
        assertFalse(activity.isFinishing());

        // idleFor moves the main looper's clock ahead by 2000 ms and runs the tasks due by then,
        // so the delayed start fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertTrue(activity.isFinishing());
        // The last recorded intent is the most recent start, which must name the main screen.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(com.sankuai.movie.MovieMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
