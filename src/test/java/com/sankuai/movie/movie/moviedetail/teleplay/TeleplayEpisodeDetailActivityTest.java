/*
 * Starts the episode detail screen with extras and checks what reaches the
 * TeleplayEpisodeDetailFragment in content_layout. The movie id, episode id and episode number
 * must arrive there, and the title must combine the series name with the episode number.
 */
package com.sankuai.movie.movie.moviedetail.teleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeleplayEpisodeDetailActivityTest {

    @Test
    public void theEpisodeOfTheExtrasIsShownUnderTheSeriesTitle() {
        // The episodes (24) and topicId (55) extras are supplied but not asserted; only movieId,
        // episode_id, episode and movie_name feed the checks below.
        Intent intent = new Intent(RuntimeEnvironment.application, TeleplayEpisodeDetailActivity.class);
        intent.putExtra("movieId", 1206L);
        intent.putExtra("episode_id", 88001L);
        intent.putExtra("episodes", 24);
        intent.putExtra("episode", 7);
        intent.putExtra("topicId", 55L);
        intent.putExtra("movie_name", "Harbour Lights");
        TeleplayEpisodeDetailActivity activity = Robolectric.buildActivity(TeleplayEpisodeDetailActivity.class, intent).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof TeleplayEpisodeDetailFragment);
        TeleplayEpisodeDetailFragment episode = (TeleplayEpisodeDetailFragment) page;
        assertEquals(1206L, episode.movieId);
        assertEquals(88001L, episode.episodeId);
        assertEquals(7, episode.episodeNumber);
        // The expected title is built from the same format resource with the series name and 7, so
        // the check follows whatever that format string says.
        assertEquals(activity.getString(R.string.episode_detail_title, "Harbour Lights", 7), activity.getTitle().toString());
    }
}
