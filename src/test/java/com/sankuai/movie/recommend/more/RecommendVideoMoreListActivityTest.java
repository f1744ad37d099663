/*
 * Opens RecommendVideoMoreListActivity from a view link whose query carries the movie, module,
 * offset and show status, then inspects the RecommendVideoMoreListFragment in its container. The
 * first test checks the parsed fields and the footer. The other two point the API host at a local
 * ApiServer: one checks the loaded videos and the first row's title, and the other taps a row's
 * cover and checks the player, its controls, and their hiding after controllerTimeout. Server
 * tests poll the main looper in 50 ms steps and clear the mapping and stop the server in finally.
 */
package com.sankuai.movie.recommend.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.video.PlayerView;
import com.sankuai.common.utils.ServerHostMapping;

import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.recommend.ui.BuyTicketView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendVideoMoreListActivityTest {

    // Opens a module's video list by its link.
    private static RecommendVideoMoreListFragment openModule(String query) {
        // The caller's query is appended unescaped after the fixed path, so its values must
        // already be URL-safe.
        Uri uri = Uri.parse("imeituan://www.example.com/movie/recommend/video/more?" + query);
        // setup() runs the whole lifecycle, so the fragment is attached by the time it is looked
        // up. The cast fails if the container holds another fragment type.
        RecommendVideoMoreListActivity activity = Robolectric.buildActivity(RecommendVideoMoreListActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        return (RecommendVideoMoreListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aModuleLinkOpensItsVideoListWithTheBuyTicketFooter() {
        RecommendVideoMoreListFragment fragment = openModule("movieid=42&moviename=Film&moduleid=3&modulename=Trailers&offset=6&showstatus=3");
        // movieid=42 and offset=6 from the link must reach the fragment's movieId and offset
        // fields as numbers.
        assertEquals(42, fragment.movieId);
        assertEquals(6, fragment.offset);
        // For this link, which has showstatus=3, the end view must be a BuyTicketView.
        assertTrue(fragment.endView instanceof BuyTicketView);
        // This compares identity: the adapter the fragment returns must be the very object in its
        // adapter field.
        assertTrue(fragment.getAdapter() == fragment.adapter);
    }

    @Test
    public void aModuleLinkListsTheMoviesVideosOfThatModule() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The whole API host is mapped onto the server, and the mapping is saved before the
            // activity is built, so its first request goes there.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            RecommendVideoMoreListFragment fragment = openModule("movieid=1003&moviename=Film&moduleid=3&modulename=Trailers&offset=0&showstatus=3");
            for (int i = 0; i < 600 && fragment.adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle after data arrives runs whatever the arrival queued, before the list
            // is inspected.
            shadowOf(Looper.getMainLooper()).idle();

            // videos.json: movie 1003's trailers (module 3) are 5301 and 5302, the older first.
            assertEquals(2, fragment.adapter.getData().size());
            // Two items means only module 3's videos of movie 1003 are listed.
            RecyclerView list = fragment.mRcView;
            // A measure with (0, 0), which is unspecified in both directions, followed by a 480 ×
            // 3200 layout gives the list room to bind rows. After that, the holder for the first
            // data row exists.
            list.measure(0, 0);
            list.layout(0, 0, 480, 3200);
            // Header rows come first, so adapter position getHeaderCount() is the first data row.
            // With one header, that is position 1.
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(fragment.adapter.getHeaderCount());
            assertEquals("先导预告", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A tap on a video row's cover plays that row: the player stands in the cover's place with its
    // control layer (community/player/FeedVideoController), whose title shows the feed's title and
    // whose pause image, time, seek bar and volume image stand at a real size; they hide after the
    // player's control timeout.
    @Test
    public void aTapOnAVideosCoverPlaysItUnderTheFeedControls() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            RecommendVideoMoreListFragment fragment = openModule("movieid=1003&moviename=Film&moduleid=3&modulename=Trailers&offset=0&showstatus=3");
            View row = null;
            // Each round looks up the first data row's holder again. The holder is null until the
            // row is bound, and the loop continues while the row is missing or still has zero
            // height.
            for (int i = 0; i < 600 && (row == null || row.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = fragment.mRcView.findViewHolderForAdapterPosition(fragment.adapter.getHeaderCount());
                row = holder == null ? null : holder.itemView;
                Thread.sleep(50);
            }
            View cover = row.findViewById(R.id.view_video_first);
            PlayerView player = row.findViewById(R.id.video);
            // Before the tap, the player is GONE, so the checks after the tap show the change the
            // tap caused.
            assertEquals(View.GONE, player.getVisibility());

            cover.performClick();
            // This waits up to 100 rounds (about 5 seconds) for the player to be laid out with a
            // height.
            for (int i = 0; i < 100 && player.getHeight() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(View.GONE, cover.getVisibility());
            assertTrue(player.getWidth() > 0 && player.getHeight() > 0);
            // videos.json: the module's first video is 5301, 先导预告.
            assertEquals("先导预告", ((TextView) player.findViewById(R.id.video_title)).getText().toString());
            // Each control must be shown and have a width and a height. Its resource entry name is
            // the assertion message, so a failure names the view.
            for (int id : new int[] {R.id.video_title, R.id.view_pause, R.id.ctrl_position, R.id.ctrl_progress, R.id.ctrl_duration, R.id.ctrl_scale, R.id.iv_volume}) {
                View view = player.findViewById(id);
                assertTrue(fragment.getResources().getResourceEntryName(id), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            }
            // The player's control timeout on, the controls fade out and the thin bar at the foot stays.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(player.controllerTimeout + 500));
            assertEquals(View.GONE, player.findViewById(R.id.rl_content).getVisibility());
            assertTrue(player.findViewById(R.id.ctrl_progress_bottom).isShown());
        } finally {
            // Clearing and saving the mapping, then stopping the server, happens even when an
            // assertion above fails.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
