/*
 * Checks that a poster tap delivered to MovieFourRideFourListWidget's onReceive starts the
 * deep-link router on that movie's page. A link added to the app's instrumentation chain records
 * each activity start. The test sends the card action, the movie and its index straight to the
 * receiver, then checks the component and data of the recorded start.
 */
package com.sankuai.movie.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.drarevel.android.common.model.Movie;
import com.sankuai.deeplink.DeeplinkRouterNewActivity;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieFourRideFourListWidgetTest {

    @Test
    public void tappingAPosterOpensThatMovie() {
        final List<Intent> started = new ArrayList<>();
        // Each intent is recorded before super passes it on, so the start still goes ahead. The
        // list is final so that the anonymous class can capture it.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Context app = RuntimeEnvironment.getApplication();
        Movie movie = new Movie();
        movie.setId(42L);
        // The list's click template filled in with the tapped card, as the grid delivers it.
        Intent tap = new Intent(app, MovieFourRideFourListWidget.class).setAction("com.sankuai.movie.action.MOVIE_CARD")
                .putExtra("movie_card", movie).putExtra("movie_card_index", 1);

        // Calling onReceive directly sends no broadcast. The receiver runs at once on the test
        // thread.
        new MovieFourRideFourListWidget().onReceive(app, tap);

        // When the hook recorded nothing, the shadow application's queue of started activities is
        // read instead. Otherwise the newest recorded intent is taken.
        Intent next = started.isEmpty() ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(DeeplinkRouterNewActivity.class.getName(), next.getComponent().getClassName());
        // The data string has to end in the movie's id, the 42 set above.
        assertEquals("https://i.movieapp.example/asgard/movie/42", next.getDataString());
    }
}
