/*
 * Signs a user in by writing the loginStore id and saving a User, then maps the queryorder
 * endpoint onto a freshly started ApiServer. It opens the page and polls the main looper until the
 * order block turns visible, then checks the order number and phone fields. The server is stopped
 * in a finally block, and signOut runs after each test so the next test starts signed out.
 */
package com.sankuai.movie.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderDetailBlock;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The older seat order page, opened as the manifest registers it with the order's link: its presenter loads the order from the loopback stand-in of the API server and fills the order block.
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
    }

    @Test
    public void aSeatOrderLinkShowsTheOrderServedForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        // The preference id and the User saved next both carry 3001.
        app.getSharedPreferences("loginStore", 0).edit().putLong("id", 3001L).commit();
        UserCenter.getInstance(app).saveUser(user);
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/queryorder", server.url() + "/queryorder").save();
            // The oid query parameter names the order the page asks the server for.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/orderdetail?oid=870001"))
                    .setClass(app, OrderDetailActivity.class);
            OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, link).setup().get();

            MovieOrderDetailBlock block = (MovieOrderDetailBlock) activity.findViewById(R.id.movie_order_info_block);
            // Polls up to 600 rounds with 50 ms sleeps, about 30 s, until the block becomes
            // visible after the server's reply.
            for (int i = 0; i < 600 && block.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // shows.json: order 870001 is paid, its phone is the first user's of users.json.
            assertEquals(View.VISIBLE, block.getVisibility());
            // The order number is shown as the bare id, with no grouping or prefix.
            assertEquals("870001", block.orderNumberValue.getText().toString());
            assertEquals("13900001111", block.phoneNumberValue.getText().toString());
        } finally {
            server.stop();
        }
    }
}
