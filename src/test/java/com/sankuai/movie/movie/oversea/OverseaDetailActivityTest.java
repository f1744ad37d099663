/*
 * Tests the overseas area detail screen in two ways. The first checks that it passes its key, area
 * and name extras unchanged to an OverseaMovieFragment. The second points the mmdb base at a local
 * ApiServer through the host mapping. It then polls the main looper until a known coming title is
 * laid out and checks the release line shown for the area. The mapping is cleared and the server
 * stopped in finally, whatever the outcome.
 */
package com.sankuai.movie.movie.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverseaDetailActivityTest {

    @Test
    public void listsTheUpcomingMoviesOfTheChosenArea() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverseaDetailActivity.class)
                .putExtra("key", "COME")
                .putExtra("area", "JP")
                .putExtra("name", "Japan");
        OverseaDetailActivity activity = Robolectric.buildActivity(OverseaDetailActivity.class, intent).setup().get();

        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(list instanceof OverseaMovieFragment);
        assertEquals("COME", list.getArguments().getString("key"));
        assertEquals("JP", list.getArguments().getString("area"));
        assertEquals("Japan", list.getArguments().getString("name"));
    }

    @Test
    public void listsTheComingMoviesOfTheAreaWithTheirReleaseThere() throws Exception {
        // The server is started first, so its url is known when the mmdb base is redirected to it.
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverseaDetailActivity.class)
                    .putExtra("key", "COME").putExtra("area", "JP").putExtra("name", "Japan");
            OverseaDetailActivity activity = Robolectric.buildActivity(OverseaDetailActivity.class, intent).setup().get();

            // movies.json: 远山来信 comes to JP on 2027-01-15.
            TextView title = null;
            // The loop polls up to 600 times with 50 ms sleeps, about 30 seconds, until the title
            // is found with a non-zero height, meaning it has been laid out and not just created.
            for (int i = 0; i < 600 && (title == null || title.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                title = ViewTexts.findShown(activity.getWindow().getDecorView(), "远山来信");
                Thread.sleep(50);
            }
            assertTrue(title.getHeight() > 0);
            // The release line joins the date, the area name passed as the name extra and a fixed
            // suffix with no separators, so it shows the name extra reaches the row.
            assertTrue(ViewTexts.showsText(activity.getWindow().getDecorView(), "2027-01-15Japan上映"));
        } finally {
            // Clearing and saving the mapping in finally keeps later tests from sending requests
            // to this server's address after it stops.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
