package com.sankuai.movie.movie.award;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
