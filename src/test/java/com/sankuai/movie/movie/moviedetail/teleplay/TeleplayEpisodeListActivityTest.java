/*
 * Checks that the episode list screen shows the total episode count in its header. It also checks
 * that the screen hands its movie id to the episodeListFragment it keeps in a field.
 */
package com.sankuai.movie.movie.moviedetail.teleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeleplayEpisodeListActivityTest {

    @Test
    public void showsTheEpisodeCountAndListsTheGivenMovie() {
        // Only movieId and episodes feed the assertions; introduce, shareTitle and url are
        // supplied but not checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeleplayEpisodeListActivity.class)
                .putExtra("movieId", 42L)
                .putExtra("episodes", 24)
                .putExtra("introduce", "Intro")
                .putExtra("shareTitle", "Show")
                .putExtra("url", "http://m.cinema.example/movie/42/episodes");
        TeleplayEpisodeListActivity activity = Robolectric.buildActivity(TeleplayEpisodeListActivity.class, intent).setup().get();

        // With 24 episodes, the header text must equal the episode_season_total format filled with
        // 24.
        assertEquals(activity.getString(R.string.episode_season_total, 24), ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        // assertSame requires the field to point at the very fragment found in content_layout, not
        // at a second instance.
        assertSame(activity.episodeListFragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        assertEquals(42L, activity.episodeListFragment.getArguments().getLong("movieId"));
    }
}
