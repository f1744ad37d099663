/*
 * Drives the user's seat-coupon list activity in two ways. Opened from a notice link with no one
 * logged in, it must hand its fragment a true fresh argument. Opened with a saved user and the
 * coupon API mapped to a started ApiServer, it must draw the coupons from coupons.json. The second
 * test undoes the login, the host mapping and the server in its finally block so later tests do
 * not inherit them.
 */
package com.sankuai.movie.mine.seatcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeatCouponMineActivityTest {

    @Test
    public void aNoticeLinkOpensAFreshCouponListEvenLoggedOut() {
        // Unlike the second test's link, this one carries nid=305, and no user is saved
        // beforehand.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/seatcoupon/mine?nid=305"));
        SeatCouponMineActivity activity = Robolectric.buildActivity(SeatCouponMineActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.mine_seatcoupon), activity.getSupportActionBar().getTitle().toString());
        SeatCouponMineFragment fragment = (SeatCouponMineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment.getArguments().getBoolean("fresh"));
    }

    // coupons.json: user 3001 holds two seat coupons, a 10 off from 30 and a weekend one.
    @Test
    public void listsTheSignedInUsersSeatCoupons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            // Requests to the coupon API prefix are routed to the started server. The mapping is
            // saved before the activity is built so that its first request already uses it.
            new ServerHostMapping().map("https://api.movieapp.example/coupon", server.url() + "/coupon").save();
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            // Both the account service and the user center get user 3001, the holder in
            // coupons.json.
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(app).saveUser(user);
            SeatCouponMineActivity activity = Robolectric.buildActivity(SeatCouponMineActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/seatcoupon/mine"))).setup().get();
            View root = activity.getWindow().getDecorView();
            // Polls up to 600 times at 50 ms, about 30 seconds in all, idling the main looper each
            // round so the response posted to it gets drawn.
            for (int i = 0; i < 600 && !ViewTexts.showsText(root, "观影立减券"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ViewTexts.showsText(root, "观影立减券"));
            assertTrue(ViewTexts.showsText(root, "满30元可用"));
            assertTrue(ViewTexts.showsText(root, "周末兑换券"));
            // A coupon text that is not in the user's data must not be drawn at all.
            assertTrue(ViewTexts.find(root, "新人立减券") == null);
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
