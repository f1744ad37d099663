/*
 * Drives MovieEndorseDescActivity under Robolectric through an endorse deep link. The first test
 * checks only that the orderid query parameter reaches the page's first component, an
 * EndorsePresenter, and that back finishes the page. The second signs a user in, starts ApiServer,
 * maps the order endpoints onto its url, and polls the main looper until the page closes itself
 * with the server's reason shown as a toast. signOut runs after each test, so a user saved by one
 * test is gone before the next starts.
 */
package com.sankuai.movie.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meituan.android.movie.tradebase.endorse.EndorsePresenter;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MovieEndorseDescActivityTest {

    @After
    public void signOut() {
        // Runs after every test, so the signed-in state set up by the second test does not carry
        // into whichever test runs next.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
    }

    @Test
    public void readsTheOrderToEndorseAndClosesOnBack() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/endorse?orderid=880"))
                .setClass(RuntimeEnvironment.getApplication(), MovieEndorseDescActivity.class);
        MovieEndorseDescActivity activity = Robolectric.buildActivity(MovieEndorseDescActivity.class, launch).setup().get();

        // Relies on the presenter being the first registered component; the cast throws
        // ClassCastException if another component sits at index 0.
        EndorsePresenter presenter = (EndorsePresenter) activity.components.get(0);
        // The query value "880" arrives as the long 880L, which is why the expected value carries
        // the L suffix.
        assertEquals(880L, presenter.orderId);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOrderWhoseShowHasBegunIsRefusedAChangeWithTheServersReason() throws Exception {
        User user = new User();
        user.id = 42L;
        user.token = "T-42";
        // The id written to the loginStore preferences matches the id of the User saved on the
        // next line, 42.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginStore", 0).edit().putLong("id", 42L).commit();
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/queryorder", server.url() + "/queryorder")
                    .map("https://api.movieapp.example/order", server.url() + "/order").save();

            // shows.json: order 870001 is paid, for a show of 2026-12-15 that has begun.
            Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/endorse?orderid=870001"))
                    .setClass(RuntimeEnvironment.getApplication(), MovieEndorseDescActivity.class);
            MovieEndorseDescActivity activity = Robolectric.buildActivity(MovieEndorseDescActivity.class, launch).setup().get();
            // At most 600 rounds of an idle plus a 50 ms sleep, about 30 s, for the network reply
            // to arrive and the page to finish; the loop stops as soon as isFinishing turns true.
            for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertTrue(activity.isFinishing());
            // The toast text is expected to be the reason the server sent for order 870001, not a
            // message of the app's own.
            assertEquals("The show has begun", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }
}
