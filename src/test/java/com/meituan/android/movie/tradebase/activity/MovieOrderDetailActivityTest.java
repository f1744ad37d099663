/*
 * Exercises the order detail page against a local ApiServer whose json files hold the orders,
 * cinemas and deals. Each server-backed test signs a user in, maps the production host onto the
 * server with ServerHostMapping, and opens the page with an oid link. It then alternates
 * main-looper idling with short sleeps until the presenter field or block under test is filled.
 * signOut after each test, and finally blocks that stop the server (three of the four also clear
 * the mapping), keep one test's login and routing out of the next. The last test binds
 * MovieOrderRelationBlock directly, with no activity.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.net.Uri;
import android.os.Looper;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.view.MovieDealItemView;
import com.meituan.android.movie.tradebase.orderdetail.SellGoodsBlockView;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderDetailBlock;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderRelation;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderRelationBlock;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderServiceQuestionView;
import com.meituan.android.movie.tradebase.orderdetail.view.RecommendDerivativeView;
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
public class MovieOrderDetailActivityTest {

    @After
    public void signOut() {
        // positiveLogout runs after every test, passing or failing, so the user saved by signIn
        // does not carry into a later test.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
    }

    @Test
    public void readsTheOrderAndCinemaItWasOpenedFor() {
        // The page reads its order only once a user is logged in.
        signIn();

        // The cinemaId extra travels beside the oid query parameter, and both must end up on the
        // presenter.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/orderdetail?oid=5566"))
                .setClass(RuntimeEnvironment.getApplication(), MovieOrderDetailActivity.class)
                .putExtra("cinemaId", 77L);

        MovieOrderDetailActivity activity = Robolectric.buildActivity(MovieOrderDetailActivity.class, launch).setup().get();

        assertEquals(5566L, activity.presenter.orderId);
        assertEquals(77L, activity.presenter.cinemaId);
        // The presenter must also be registered among the activity's components, not only held in
        // its field.
        assertTrue(activity.components.contains(activity.presenter));
    }

    @Test
    public void aPaidOrderIsShownOnceWithoutPollingAndOnceItsShowHasBegunIsRefusedARefundAndAChange() throws Exception {
        signIn();
        ApiServer server = ApiServer.start();
        try {
            // Only the queryorder host is redirected here; save persists the mapping so the page's
            // requests to that host reach the local server.
            new ServerHostMapping().map("https://api.movieapp.example/queryorder", server.url() + "/queryorder").save();

            // shows.json: order 870001 is paid, for a show of 2026-12-15 that has begun; its cinema
            // offers refunds and changes of show. Only an order still being seated or unpaid is polled.
            MovieOrderDetailActivity paid = open("870001");
            // Each pass runs pending main-looper tasks and sleeps 50 ms so network threads can
            // answer. Up to 600 passes, about 30 seconds, run before the assertions below read the
            // order.
            for (int i = 0; i < 600 && paid.presenter.seatOrder == null; i++) {
                idle();
            }
            assertEquals(870001L, paid.presenter.seatOrder.id);
            // A null poll subscription shows that the paid order was loaded once and no seat
            // polling was started for it.
            assertNull(paid.presenter.orderPresenter.seatPollSubscription);
            // One more idle lets the page finish binding the order's blocks before they are read.
            idle();
            // The order's block as the page bound it (after the ticket code block).
            MovieOrderDetailBlock block = paid.findViewById(R.id.movie_order_info_block);
            // Its unique status is 3 (paid, show begun): the sum reads as paid, not as payable.
            assertEquals("实付金额：", block.realMoney.getText().toString());

            // Both buttons stand, greyed: a tap shows why instead of starting a refund or a change.
            assertEquals(View.VISIBLE, block.orderRefund.getVisibility());
            // The refund button keeps its normal label even though a tap on it only explains the
            // refusal.
            assertEquals(paid.getString(R.string.movie_order_refund), block.orderRefund.getText().toString());
            block.orderRefund.performClick();
            // getTextOfLatestToast reads only the newest toast, so each check has to follow its
            // own click.
            assertEquals("The show has begun: no refund", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, block.orderChanging.getVisibility());
            block.orderChanging.performClick();
            assertEquals("The order can't change to another show", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theOrderPageShowsTheCustomerServiceQuestionsOfItsOrder() throws Exception {
        signIn();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/queryorder", server.url() + "/queryorder")
                    .map("https://api.movieapp.example/createorder", server.url() + "/createorder").save();
            // shows.json: order 870001 is paid and its show has begun, so its questions are a begun show's.
            MovieOrderDetailActivity paid = open("870001");
            View block = null;
            // The assignment inside the condition keeps the last lookup. instanceof is false both
            // while the id finds no view and while it finds a view of another type, so the loop
            // waits for the question view itself.
            for (int i = 0; i < 600 && !((block = paid.findViewById(R.id.movie_order_question_block)) instanceof MovieOrderServiceQuestionView); i++) {
                idle();
            }
            MovieOrderServiceQuestionView questions = (MovieOrderServiceQuestionView) block;
            assertEquals(View.VISIBLE, questions.getVisibility());
            assertEquals("怎样开发票", questions.questionOneView.getText().toString());
            assertEquals("迟到了能退票...", questions.questionTwoView.getText().toString());
            assertEquals("怎样评价影片", questions.questionThreeView.getText().toString());
        } finally {
            // Clearing and saving the mapping drops both redirects before the server stops.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void anOrderWhoseShowHasBegunShowsTheFoodAndPlayPlacesNearItsCinema() throws Exception {
        signIn();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/queryorder", server.url() + "/queryorder").save();
            // shows.json: order 870001 (unique status 3) is at cinema 10202; cinemas.json holds two
            // food places and one play place near it. Food comes first, play on the second tab.
            MovieOrderDetailActivity paid = open("870001");
            // The block is read only once it exists and is visible, since it can exist before the
            // recommendations are shown.
            for (int i = 0; i < 600 && (paid.presenter.derivativeBlock == null || paid.presenter.derivativeBlock.getVisibility() != View.VISIBLE); i++) {
                idle();
            }
            RecommendDerivativeView recommend = paid.presenter.derivativeBlock;
            assertEquals("周边美食", recommend.titleView.getText().toString());
            assertEquals("周边玩乐", recommend.secondTitleView.getText().toString());
            // A RecyclerView makes no view holders until it is laid out. This 480 by 1600 layout
            // makes position 0 available, where findViewHolderForAdapterPosition would otherwise
            // return null.
            recommend.firstList.layout(0, 0, 480, 1600);
            View row = recommend.firstList.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("梧桐小馆", ((TextView) row.findViewById(R.id.poi_title)).getText().toString());
            assertEquals("¥68/人", ((TextView) row.findViewById(R.id.item_avg_price_tv)).getText().toString());
            assertEquals("122m", ((TextView) row.findViewById(R.id.item_distance_tv)).getText().toString());
            // The first list holds only the food places, two of them; the play place belongs to
            // the second tab.
            assertEquals(2, recommend.firstList.getAdapter().getItemCount());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aPaidOrderWhoseShowIsToComeOffersTheSnacksOfItsCinema() throws Exception {
        signIn();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/queryorder", server.url() + "/queryorder")
                    .map("https://api.movieapp.example/goods", server.url() + "/goods").save();
            // shows.json: order 870002 is paid, for a show of 2030-12-15 (unique status 9) at cinema
            // 10101, which sells one deal (dealorders.json).
            MovieOrderDetailActivity paid = open("870002");
            // Waits both for the sell block to exist and for its deal rows to be added, since the
            // goods answer arrives after the order.
            for (int i = 0; i < 600 && (paid.presenter.sellBlock == null || paid.presenter.sellBlock.dealListLayout.getChildCount() == 0); i++) {
                idle();
            }
            SellGoodsBlockView sell = paid.presenter.sellBlock;
            assertEquals(View.VISIBLE, sell.getVisibility());
            assertEquals(1, sell.dealListLayout.getChildCount());
            MovieDealItemView deal = (MovieDealItemView) sell.dealListLayout.getChildAt(0);
            assertEquals("双人 星光影城双人观影套餐", deal.titleView.getText().toString());
            // With a single deal the more button stays hidden.
            assertEquals(View.GONE, sell.moreButton.getVisibility());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void anOrderBoundAgainShowsItsRelatedRowsOnce() {
        // Two related rows are set, which is the child count the block must still have after
        // binding the same data twice.
        MovieOrderRelation relation = new MovieOrderRelation();
        relation.relatedDiscountCard = relationRow("开通会员卡");
        relation.relatedDeal = relationRow("加购小食");
        MovieOrderRelationBlock block = new MovieOrderRelationBlock(RuntimeEnvironment.getApplication());
        // As when the order detail refreshes: the second bind replaces the first one's rows.
        block.setData(relation);
        block.setData(relation);
        assertEquals(2, block.getChildCount());
    }

    /**
     * Builds a related row carrying only its tips text; its other fields keep their defaults.
     */
    private static MovieOrderRelation.MovieOrderRelationData relationRow(String tips) {
        MovieOrderRelation.MovieOrderRelationData row = new MovieOrderRelation.MovieOrderRelationData();
        row.tips = tips;
        return row;
    }

    /**
     * Stores user 42 both as the id in the loginStore preferences and as the UserCenter user with
     * token T-42, so the page finds a logged-in user when it loads.
     */
    private static void signIn() {
        User user = new User();
        user.id = 42L;
        user.token = "T-42";
        RuntimeEnvironment.getApplication().getSharedPreferences("loginStore", 0).edit().putLong("id", 42L).commit();
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    /**
     * Opens the page on the given oid with no cinemaId extra, running create, start and resume
     * through setup.
     */
    private static MovieOrderDetailActivity open(String orderId) {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/orderdetail?oid=" + orderId))
                .setClass(RuntimeEnvironment.getApplication(), MovieOrderDetailActivity.class);
        return Robolectric.buildActivity(MovieOrderDetailActivity.class, launch).setup().get();
    }

    /**
     * Runs every task queued on the main looper, then sleeps 50 ms so work on other threads can
     * post its results for the next pass. The polling loops call this up to 600 times.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
