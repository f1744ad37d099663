/*
 * Tests the on-demand player page through Robolectric. With a movie id in the data URI and the
 * play API redirected to the loopback ApiServer, a signed-out user sees the movie name and the pay
 * prompt with its price. With no intent data at all, the page still opens with an empty movie id
 * and its info fragment added.
 */
package com.sankuai.movie.movie.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The older on-demand player page: the movie's detail and offer come from the loopback API server through the debug host mapping.
@RunWith(RobolectricTestRunner.class)
public class DemandVideoActivityTest {

    @Test
    public void aSignedOutUserSeesTheMovieAndItsPrice() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Only the play API root is remapped here, and the mapping is saved before the
            // activity is built so its first requests already use it.
            new ServerHostMapping().map("https://api.movieapp.example/play", server.url() + "/play").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandVideoActivity.class)
                    .setData(Uri.parse("app://www.example/demand?movieId=1001&movieName=x"));
            DemandVideoActivity activity = Robolectric.buildActivity(DemandVideoActivity.class, intent).setup().get();

            TextView name = null;
            // Polls up to 600 rounds, breaking as soon as the movie name view has text and
            // sleeping 50 ms only when not done; if it runs out, the assert below fails on a null
            // or empty name.
            for (int i = 0; i < 600; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                name = activity.findViewById(R.id.movie_name);
                if (name != null && name.getText().length() > 0) {
                    break;
                }
                Thread.sleep(50);
            }
            // vod.json sells movie 1001 for 4.9 to users who haven't bought it; its name is in movies.json.
            assertEquals("河边的灯塔", name.getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.unpay_contrainer).getVisibility());
            assertEquals("支付4.9元，观看全片", ((TextView) activity.findViewById(R.id.pay_desc)).getText().toString());
            // A non-null playData shows the play response arrived; hasAuthority false goes with
            // the visible unpay container checked above.
            assertTrue(activity.playData != null && !activity.playData.hasAuthority);
        } finally {
            // Clearing and saving the mapping in finally restores direct hosts for later tests
            // even when an assert fails.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void opensWithoutIntentData() {
        // Built without an intent, so there is no data URI to read the movie id from.
        DemandVideoActivity activity = Robolectric.buildActivity(DemandVideoActivity.class).setup().get();

        assertEquals("", activity.movieId);
        // The info fragment is added even when no movie id was given.
        assertTrue(activity.infoFragment.isAdded());
    }
}
