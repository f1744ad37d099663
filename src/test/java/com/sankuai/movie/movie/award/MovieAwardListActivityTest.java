/*
 * Checks how MovieAwardListActivity takes the festival and session it is opened with, and how it
 * picks the current session when session lists arrive. The first test passes festivalId 7 and
 * sessionId 3. It expects both handed to the MovieAwardListFragment in content_layout, the
 * festival kept on the activity, and the scroll menu hidden while no sessions have been delivered.
 * The second calls showSessions twice: a four-session list with index 3, then a two-session list
 * with index 0.
 */
package com.sankuai.movie.movie.award;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.meituan.movie.model.dao.FestivalSession;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MovieAwardListActivityTest {

    @Test
    public void loadsTheChosenFestivalSessionAndHidesTheMenuUntilSessionsArrive() {
        // As the library's winning-film block opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAwardListActivity.class)
                .putExtra("festivalId", 7L)
                .putExtra("sessionId", 3L);
        MovieAwardListActivity activity = Robolectric.buildActivity(MovieAwardListActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof MovieAwardListFragment);
        assertEquals(7L, ((MovieAwardListFragment) shown).festivalId);
        assertEquals(3L, ((MovieAwardListFragment) shown).sessionId);
        assertEquals(7L, activity.festivalId);
        assertEquals(View.GONE, activity.scrollMenu.getVisibility());
    }

    // The user had the fourth session of one festival and then picks a festival with two sessions.
    @Test
    public void aFestivalWithFewerSessionsShowsItsFirstSession() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAwardListActivity.class)
                .putExtra("festivalId", 7L);
        MovieAwardListActivity activity = Robolectric.buildActivity(MovieAwardListActivity.class, intent).setup().get();

        // Choosing index 3 here makes session 34 current before the festival changes.
        activity.showSessions(Arrays.asList(new FestivalSession(31L, "", 1, "", ""), new FestivalSession(32L, "", 2, "", ""),
                new FestivalSession(33L, "", 3, "", ""), new FestivalSession(34L, "", 4, "", "")), 3);
        // Index 3 from the earlier list has no place in this two-item list; with index 0 passed,
        // the current session must be 51, the first of the new list, and not any session of the
        // old one.
        activity.showSessions(Arrays.asList(new FestivalSession(51L, "", 1, "", ""), new FestivalSession(52L, "", 2, "", "")), 0);

        assertEquals(51L, activity.getCurrentSession().getFestSessionId());
    }
}
