/*
 * Tests the discount-card pay result page reached by its deep link. The first case checks that the
 * link resolves to the activity and that the presenter, the first component, parses the order and
 * card ids as longs. The second case serves canned data from a local ApiServer, signs in user 3001
 * and waits for the presenter's title to fill before checking the unpaid status text. Its finally
 * block logs out, clears the host mapping and stops the server.
 */
package com.sankuai.movie.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.indep.emember.payresult.EmemberPayResultPresenter;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.ktx.utils.AppServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieEmemberCardPayResultActivityTest {

    @Test
    public void theResultPageWatchesTheCardOfItsLink() {
        // The link that the discount-card purchase opens once it is paid.
        Intent link = new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("movie/emember_card_status_result",
                "applyOrderId", "31", "ememberCardId", "8", "seatOrderId", "0"));
        // MovieIntents.buildUri builds the link from the path and the key/value strings; the ids
        // go in as strings, and seatOrderId 0 is passed as well.
        assertEquals(MovieEmemberCardPayResultActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        MovieEmemberCardPayResultActivity activity = Robolectric.buildActivity(MovieEmemberCardPayResultActivity.class,
                link.setClass(RuntimeEnvironment.getApplication(), MovieEmemberCardPayResultActivity.class)).setup().get();

        // The presenter reads the ids from the link's query: "31" and "8" become the longs 31 and
        // 8.
        EmemberPayResultPresenter presenter = (EmemberPayResultPresenter) activity.components.get(0);
        assertEquals(31L, presenter.applyOrderId);
        assertEquals(8L, presenter.ememberCardId);
    }

    // emember.json: 3001's card order 31 (card 8, 星光影城折扣卡) was never paid, so the page shows its unpaid status.
    @Test
    public void theResultPageShowsTheStatusOfTheUsersCardOrder() throws Exception {
        ApiServer server = ApiServer.start();
        MovieApplication app = MovieApplication.getInstance();
        try {
            // clear() first drops any mapping left by another test, and then the whole API host is
            // pointed at the local server.
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            // The login session is initialised against the application before the user is saved,
            // so the stored user is in place when the page starts loading.
            AppServices.getLoginSession().init(app);
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(app).saveUser(user);
            Intent link = new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("movie/emember_card_status_result",
                    "applyOrderId", "31", "ememberCardId", "8", "seatOrderId", "0")).setClass(app, MovieEmemberCardPayResultActivity.class);
            MovieEmemberCardPayResultActivity activity = Robolectric.buildActivity(MovieEmemberCardPayResultActivity.class, link).setup().get();
            EmemberPayResultPresenter presenter = (EmemberPayResultPresenter) activity.components.get(0);
            // Waits at most 600 rounds, each draining the main looper and then sleeping 50 ms,
            // until the title view has text; an empty title means the status has not arrived yet.
            for (int i = 0; i < 600 && presenter.title.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The expected title and description are the strings the page shows for the served
            // order's status and card name.
            assertEquals("待支付", presenter.title.getText().toString());
            assertEquals("星光影城折扣卡的开卡订单尚未支付", presenter.desc.getText().toString());
        } finally {
            // Logs the user out before the mapping is cleared and the server stopped, whether or
            // not the assertions passed.
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
