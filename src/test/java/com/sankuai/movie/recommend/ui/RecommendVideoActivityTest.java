/*
 * Drives RecommendVideoActivity through its view link. The movieid and moduleid query values
 * become int arguments of the RecommendVideoFragment in root, and a movieid that is not a number
 * finishes the page. Two tests point the API host at a local ApiServer and wait on the main looper
 * in 50 ms rounds. One checks the movie name, score, stars, one tab per module, the three loaded
 * videos, and that the first row has height. The other posts wish states on the event bus and
 * checks the wish button's background color. Each server test clears the mapping and stops the
 * server in finally.
 */
package com.sankuai.movie.recommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.google.android.material.tabs.TabLayout;
import com.sankuai.common.utils.ServerHostMapping;

import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendVideoActivityTest {

    @Test
    public void showsTheVideosOfTheLinkedModule() {
        // setClass makes the view intent explicit, so Robolectric builds this activity with the
        // link as its data.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/movie/recommendvideo?movieid=42&moduleid=5"))
                .setClass(RuntimeEnvironment.getApplication(), RecommendVideoActivity.class);
        RecommendVideoActivity activity = Robolectric.buildActivity(RecommendVideoActivity.class, intent).setup().get();

        // The fragment is looked up in root. Its arguments must hold 42 and 5 as ints under
        // key_movie_id and key_module_id.
        Fragment videos = activity.getSupportFragmentManager().findFragmentById(R.id.root);
        assertEquals(RecommendVideoFragment.class, videos.getClass());
        assertEquals(42, videos.getArguments().getInt("key_movie_id"));
        assertEquals(5, videos.getArguments().getInt("key_module_id"));
    }

    @Test
    public void aLinkWithAMovieIdThatIsNoNumberClosesThePage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/movie/recommendvideo?movieid=abc&moduleid=5"))
                .setClass(RuntimeEnvironment.getApplication(), RecommendVideoActivity.class);
        // "abc" cannot be read as a movie id, so the activity must already be finishing when setup
        // returns.
        assertTrue(Robolectric.buildActivity(RecommendVideoActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void showsTheMoviesCardWithItsVideosByModule() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/movie/recommendvideo?movieid=1003&moduleid=3"))
                    .setClass(RuntimeEnvironment.getApplication(), RecommendVideoActivity.class);
            RecommendVideoActivity activity = Robolectric.buildActivity(RecommendVideoActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.rc_view);
            // The adapter is taken from rc_view itself. The cast fails if the list uses another
            // adapter type.
            RecommendVideoAdapter adapter = (RecommendVideoAdapter) list.getAdapter();
            // The loop ends once any video is loaded, or gives up after 600 rounds (about 30
            // seconds).
            for (int i = 0; i < 600 && adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle runs whatever the data's arrival queued, such as the header and tab
            // updates.
            shadowOf(Looper.getMainLooper()).idle();

            // movies.json: movie 1003 is 纸飞机; videos.json: its trailers (module 3) 5301 and
            // 5302, the older first, then its featurette (module 4) 5303.
            assertEquals("纸飞机", ((TextView) activity.findViewById(R.id.tv_movie_name)).getText().toString());
            // The action bar's score shows the movie's 8.9 and half of it in stars.
            View score = activity.findViewById(R.id.layout_actionbar_score_and_rating);
            // The score text is read from the desc view inside the action bar's score layout.
            assertEquals("8.9", ((TextView) score.findViewById(R.id.desc)).getText().toString());
            // 4.45 is half of 8.9, and the delta of 0.5 accepts any rating from 3.95 to 4.95, so a
            // value rounded to a half star, such as 4.5, passes.
            assertEquals(4.45f, ((RatingBar) score.findViewById(R.id.rating_bar)).getRating(), 0.5f);
            TabLayout tabs = activity.findViewById(R.id.tablayout);
            // Two tabs, in order, one for each module that has videos: trailers (module 3) first,
            // then featurettes (module 4).
            assertEquals(2, tabs.getTabCount());
            assertEquals("预告片", tabs.getTabAt(0).getText().toString());
            assertEquals("花絮", tabs.getTabAt(1).getText().toString());
            // Three items are the two trailers plus the one featurette, all in one adapter.
            assertEquals(3, adapter.getData().size());
            // The list fills the page (the header's placeholders took its height, so it stood 0 high).
            RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(adapter.getHeaderCount());
            assertTrue(shown != null && shown.itemView.getHeight() > 0);
            // The forced 480 × 3200 layout binds the first data row so its title can be read.
            list.measure(0, 0);
            list.layout(0, 0, 480, 3200);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(adapter.getHeaderCount());
            assertEquals("先导预告", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aWishDroppedElsewhereTurnsTheWishButtonsYellow() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/movie/recommendvideo?movieid=1003&moduleid=3"))
                    .setClass(RuntimeEnvironment.getApplication(), RecommendVideoActivity.class);
            RecommendVideoActivity activity = Robolectric.buildActivity(RecommendVideoActivity.class, intent).setup().get();
            TextView name = activity.findViewById(R.id.tv_movie_name);
            // Waiting for a non-empty movie name makes sure the movie has loaded and the wish view
            // is bound before events are posted.
            for (int i = 0; i < 600 && name.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // Another page's wish button posts the movie's new state, as WishScoreRelativeLayout does:
            // wished turns the button white, dropped turns it back to the wish yellow.
            View button = activity.findViewById(R.id.actionbar_action_movie_sell_wish_view).findViewById(R.id.cl_action);
            // States are posted true, then false, so the second post must turn the color back. A
            // button that keeps one color fails one of the two checks.
            for (boolean wished : new boolean[]{true, false}) {
                MovieWishModel state = new MovieWishModel();
                // Movie id 1003 matches the page's movie, so the page treats the event as its own.
                state.movieId = 1003;
                state.isWish = wished;
                // The state is posted on the observeMovieWish stream of a bus proxy made for
                // EventStreams.
                BusApiFactory.createProxy(EventStreams.class).observeMovieWish().post(state);
                // Idling delivers the posted event on the main looper before the color is read.
                shadowOf(Looper.getMainLooper()).idle();
                // Colors are compared as packed ARGB ints. The background must be a ColorDrawable,
                // or the cast throws.
                assertEquals(wished ? 0xFFFFFFFF : 0xFFFAAF00, ((ColorDrawable) button.getBackground()).getColor());
            }
        } finally {
            // The mapping is cleared and the server stopped even when a color check fails.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
