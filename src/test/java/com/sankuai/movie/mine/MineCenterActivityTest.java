/*
 * Robolectric tests of the mine centre screen, which drive the MineFragment that
 * MineCenterActivity places in content_layout. Sign-in is set up by saving a user id to
 * AccountService and a User to UserCenter, and every test that signs in logs out in finally so
 * later tests start signed out. Tests that need server data start ApiServer, point the production
 * host at it through ServerHostMapping, and in finally clear the mapping and stop the server.
 * Loads finish off the main thread, so the tests poll: sleep 50 ms, idle the main looper, and
 * repeat for up to 600 rounds (about 30 s) before asserting.
 */
package com.sankuai.movie.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.messagecenter.activity.MessageCenterListActivity;
import com.sankuai.movie.mine.view.MineOrderItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineCenterActivityTest {

    @Test
    public void showsTheMinePageWithABackButtonThatCloses() {
        // setup() runs the activity through create, start and resume, so the fragment and its
        // views exist when the next line looks them up.
        MineCenterActivity activity = Robolectric.buildActivity(MineCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineCenterActivity.class)).setup().get();
        MineFragment mine = (MineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(mine.fromMineCenter);
        View back = activity.findViewById(R.id.iv_back);
        assertEquals(View.VISIBLE, back.getVisibility());

        // performClick runs the listener at once on this thread, so isFinishing can be checked
        // straight after without idling the looper.
        back.performClick();

        assertTrue(activity.isFinishing());
    }

    // Signed out, the message bell and the profile row lead to the sign-in page; signed in, the bell
    // opens the message centre and the row the user's own profile.
    @Test
    public void theBellAndTheProfileRowAskForSignInUntilSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        MineCenterActivity activity = Robolectric.buildActivity(MineCenterActivity.class,
                new Intent(app, MineCenterActivity.class)).setup().get();
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout).getView();
        page.findViewById(R.id.layout_news).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each assertion
        // sees only the intent started by the click just before it.
        assertEquals(DrarevelLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.layout_user_profile).performClick();
        assertEquals(DrarevelLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The same page and views are clicked again after sign-in, so the listeners must read the
        // login state at click time and not when the page was built.
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        AccountService.getInstance().saveUserId(3001L);
        UserCenter.getInstance(app).saveUser(user);
        try {
            page.findViewById(R.id.layout_news).performClick();
            assertEquals(MessageCenterListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            page.findViewById(R.id.layout_user_profile).performClick();
            Intent profile = shadowOf(activity).getNextStartedActivity();
            assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
            // The profile intent carries the signed-in id under "userid", here 3001; the 0L
            // default would show up if the extra were missing.
            assertEquals(3001L, profile.getLongExtra("userid", 0L));
        } finally {
            // Logging out in finally keeps user 3001 from leaking into later tests in the same
            // process, even when an assertion above fails.
            UserCenter.getInstance(app).positiveLogout();
        }
    }

    // Signed in, the bell carries the user's unread messages that the server counts over the user's
    // message groups; more than 99 show as 99+.
    @Test
    public void theBellShowsTheUnreadCountAndMoreThan99As99Plus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            // Only the /api path prefix is redirected; requests under other prefixes keep the
            // production host.
            new ServerHostMapping().map("https://api.movieapp.example/api", server.url() + "/api").save();
            // users.json: 3001 has 3 unread messages, 3002 has 120.
            assertEquals("3", unreadOnTheBell(app, 3001L));
            // 120 is more than 99, so the bell shows the text_more_than_nine_nine string instead
            // of the number.
            assertEquals(app.getString(R.string.text_more_than_nine_nine), unreadOnTheBell(app, 3002L));
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // Signed in, the page lays its blocks out in its scroll at their size, with the user's available
    // coupons in the assets (mine.json: 3002 has one) and the user's coming seat orders on the order
    // row's movie entrance (shows.json: 3002's one show is still to come) and the movies that the user wished or
    // saw on the wish entry (mine.json: 3002 wished one).
    @Test
    public void theBlocksStandAtTheirSizeWithTheUsersCouponsAndComingOrders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            // The whole host is mapped because the coupons, orders and wishes come from several
            // paths.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            User user = new User();
            user.id = 3002L;
            user.token = "tk-3002";
            AccountService.getInstance().saveUserId(3002L);
            UserCenter.getInstance(app).saveUser(user);
            // The activity is built only after user 3002 is saved, so its first loads are made for
            // that user.
            MineCenterActivity activity = Robolectric.buildActivity(MineCenterActivity.class, new Intent(app, MineCenterActivity.class)).setup().get();
            TextView coupons = activity.findViewById(R.id.view_coupon_item).findViewById(R.id.num);
            MineOrderItemView movieOrders = activity.findViewById(R.id.view_movie_ticket_item);
            View wish = activity.findViewById(R.id.view_wish_reservation);
            // The loop keeps going while any one of three loads is unfinished: coupon number
            // empty, movie order message still 0, or no "1" shown on the wish entry. After 600
            // rounds it stops anyway, and the assertions below fail with the values they find.
            for (int i = 0; i < 600 && (TextUtils.isEmpty(coupons.getText()) || movieOrders.getMessage() == 0 || !ViewTexts.showsText(wish, "1")); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("1", coupons.getText().toString());
            // The cast takes child 1 of MineOrderItemView to be a TextView; it shows the count of
            // coming orders, one for 3002.
            assertEquals("1", ((TextView) movieOrders.getChildAt(1)).getText().toString());
            assertTrue(ViewTexts.findShown(wish, "1").getHeight() > 0);
            // A height above zero means the block was laid out at its size rather than collapsed.
            for (int id : new int[]{R.id.view_mine_assets, R.id.view_coupon_item, R.id.view_mine_order, R.id.view_movie_ticket_item}) {
                assertTrue(activity.findViewById(id).getHeight() > 0);
            }
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * Signs in userId, opens a fresh activity and polls until the bell tv_news_num has text,
     * returning that text, or "" if none came within 600 rounds. It does not log out, so a second
     * call replaces the saved user, and the caller's finally does the logout.
     */
    private static String unreadOnTheBell(Application app, long userId) throws InterruptedException {
        User user = new User();
        user.id = userId;
        user.token = "tk-" + userId;
        AccountService.getInstance().saveUserId(userId);
        UserCenter.getInstance(app).saveUser(user);
        MineCenterActivity activity = Robolectric.buildActivity(MineCenterActivity.class, new Intent(app, MineCenterActivity.class)).setup().get();
        TextView bell = activity.findViewById(R.id.tv_news_num);
        for (int i = 0; i < 600 && TextUtils.isEmpty(bell.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return bell.getText().toString();
    }
}
