/*
 * Drives the short-video player screen from two entry points. The first is an intent that lists
 * video ids together with a selected index. The second is the intent started when a trailer in the
 * upcoming list is tapped. The first test checks the player fragment's arguments and that the feed
 * and its end footer lay out with real heights. The second follows the recorded intent through the
 * package manager to this screen and checks that the player holds just that trailer, with its id
 * and url unchanged.
 */
package com.sankuai.movie.movie.moviedetail.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;
import com.meituan.movie.model.datarequest.movie.bean.ComingTrailer;
import com.sankuai.movie.R;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.upcomming.TrailerClickListener;
import com.sankuai.movie.upcomming.UpcomingMovieAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MovieLittleVideoActivityTest {

    @Test
    public void handsTheChosenVideoToThePlayer() throws InterruptedException {
        // Two ids with selected_index 1 select the second video; the ids are wrapped in an
        // ArrayList so putExtra takes them as a Serializable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieLittleVideoActivity.class)
                .putExtra("video_ids", new ArrayList<>(Arrays.asList(new HotLittleVideoPageVO.HotIdsItem(1L), new HotLittleVideoPageVO.HotIdsItem(2L))))
                .putExtra("selected_index", 1)
                .putExtra("movieId", 42L);
        MovieLittleVideoActivity activity = Robolectric.buildActivity(MovieLittleVideoActivity.class, intent).setup().get();

        // The player is found by tag, using its class name, so the screen must add the fragment
        // under exactly that tag.
        LittleVideoPlayerFragment player = (LittleVideoPlayerFragment) activity.getSupportFragmentManager().findFragmentByTag(LittleVideoPlayerFragment.class.getName());
        assertEquals(1, player.getArguments().getInt("selected_index"));
        assertEquals(42L, player.getArguments().getLong("movieId"));
        // The feed fills the page (it wrapped its content under the player and stood 0 high). Its
        // page is built on the io scheduler, so the main looper is idled until the rows are in.
        ViewGroup feed = activity.findViewById(R.id.rc);
        // Up to 600 rounds of idling plus a 10 ms sleep give the background work at least six
        // seconds to deliver rows before the assertion fails.
        for (int i = 0; i < 600 && feed.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Both conditions are needed, because rows being present would pass on their own even if
        // every row were laid out with zero height.
        assertTrue(feed.getChildCount() > 0 && feed.getChildAt(0).getHeight() > 0);
        // The list's end text wraps (its footer took the list's height, its placeholder all of it).
        ((RecyclerView) feed).scrollToPosition(((RecyclerView) feed).getAdapter().getItemCount() - 1);
        // Idling after the scroll lets the list lay out its last position, so the footer view
        // exists before findViewById looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        View end = feed.findViewById(R.id.tv_footer);
        // The footer text must have a positive height while its parent stays shorter than the
        // whole feed.
        assertTrue(end.getHeight() > 0 && ((View) end.getParent()).getHeight() < feed.getHeight());
    }

    @Test
    public void aTrailerTappedInTheUpcomingListPlaysThatTrailer() {
        Application app = RuntimeEnvironment.getApplication();
        // Recording starts before the click, so the intent the listener starts is captured.
        StartedActivities starts = StartedActivities.record();
        ComingTrailer trailer = new ComingTrailer();
        trailer.movieId = 9L;
        trailer.videoId = 77L;
        // The url contains a space and a query string, so the final assertion checks that it
        // arrives exactly as given and is neither re-encoded nor cut.
        trailer.url = "https://vod.example/t/77 a.mp4?q=1";
        View item = new View(app);
        item.setTag(trailer);
        // Position 0 is the only trailer in the single-element list handed to the adapter.
        new TrailerClickListener(new UpcomingMovieAdapter.TrailerAdapter(app, Collections.singletonList(trailer), 1L), 0).onClick(item);

        Intent link = starts.next(app);
        // The recorded intent must resolve to MovieLittleVideoActivity; that is, the click's
        // intent reaches this screen.
        assertEquals(MovieLittleVideoActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The screen is built from the same recorded intent, so the player sees exactly what the
        // click produced.
        MovieLittleVideoActivity activity = Robolectric.buildActivity(MovieLittleVideoActivity.class, link).setup().get();
        LittleVideoPlayerFragment player = (LittleVideoPlayerFragment) activity.getSupportFragmentManager().findFragmentByTag(LittleVideoPlayerFragment.class.getName());
        // One trailer yields exactly one entry, which carries the trailer's videoId of 77 and its
        // url.
        assertEquals(1, player.videoIds.size());
        assertEquals(77L, player.videoIds.get(0).id);
        assertEquals("https://vod.example/t/77 a.mp4?q=1", player.videoIds.get(0).url);
    }
}
