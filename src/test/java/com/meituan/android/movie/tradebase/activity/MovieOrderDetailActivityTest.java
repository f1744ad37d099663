package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieOrderDetailActivityTest {

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
    }

    @Test
    public void readsTheOrderAndCinemaItWasOpenedFor() {
        // The page reads its order only once a user is logged in.
        User user = new User();
        user.id = 42L;
        user.token = "T-42";
        RuntimeEnvironment.getApplication().getSharedPreferences("loginStore", 0).edit().putLong("id", 42L).commit();
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);

        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/orderdetail?oid=5566"))
                .setClass(RuntimeEnvironment.getApplication(), MovieOrderDetailActivity.class)
                .putExtra("cinemaId", 77L);

        MovieOrderDetailActivity activity = Robolectric.buildActivity(MovieOrderDetailActivity.class, launch).setup().get();

        assertEquals(5566L, activity.presenter.orderId);
        assertEquals(77L, activity.presenter.cinemaId);
        assertTrue(activity.components.contains(activity.presenter));
    }
}
