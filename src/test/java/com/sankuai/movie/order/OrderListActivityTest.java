/*
 * Tests OrderListActivity and its MovieOrderListFragment, mostly against ApiServer. The tests
 * cover the URI's query parameters, the list served, the pay countdown of an unpaid order,
 * deleting in edit mode, dropping on resume the orders removed elsewhere, and
 * MovieOrderListItemView rows bound to hand-made items. Server tests map the ordercenter endpoint
 * onto server.url(), and they create or remove orders over plain HTTP with call and order.
 * openMovieOrders builds the movie list page and polls until the adapter has rows, so tests can
 * read list.adapter once it returns. Finally blocks clear the saved user, the host mapping and the
 * server.
 */
package com.sankuai.movie.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.orderlist.MovieOrderListFragment;
import com.sankuai.movie.orderlist.MovieOrderListItem;
import com.sankuai.movie.orderlist.MovieOrderListItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Test
    public void readsTheUriAndShowsTheOnlineOrderList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .setData(Uri.parse("movieapp://www.movieapp.example/orderlist?type=2&logictype=1"));
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();

        // type=2 and logictype=1 in the URI become orderType 2 and logicType 1; with these
        // parameters the page reports the online cid string.
        assertEquals(2, activity.orderType);
        assertEquals(1, activity.logicType);
        assertEquals(activity.getString(R.string.movie_order_online_cid), activity.getCid());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof MovieOrderListFragment);
    }

    @Test
    public void theMovieOrderListHoldsTheUsersSeatOrders() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/ordercenter", server.url() + "/ordercenter").save();

            // shows.json: the seat orders 870001 and, ordered before it, 870002, both paid.
            MovieOrderListFragment list = openMovieOrders();

            assertEquals(2, list.adapter.getCount());
            // Index 0 is the top row, so 870001 is listed above 870002.
            assertEquals(870001L, ((MovieOrderListItem) list.adapter.getItem(0)).orderId);
        } finally {
            server.stop();
        }
    }

    @Test
    public void anUnpaidOrderCountsDownItsMinutesToPayAndAPaidOneShowsItsState() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/ordercenter", server.url() + "/ordercenter").save();
            // The order is created before the page opens, so the page's first load already
            // includes it.
            long unpaid = order(server);

            MovieOrderListFragment list = openMovieOrders();
            MovieOrderListItem first = (MovieOrderListItem) list.adapter.getItem(0);
            // A null convertView makes the adapter build fresh rows: index 0 for the new unpaid
            // order, index 1 for a paid one.
            MovieOrderListItemView firstRow = (MovieOrderListItemView) list.adapter.getView(0, null, list.listView);
            MovieOrderListItemView paidRow = (MovieOrderListItemView) list.adapter.getView(1, null, list.listView);
            // the unpaid row draws its countdown as it is bound
            for (int i = 0; i < 100 && firstRow.topRightText.getText().length() == 0; i++) {
                // Up to 100 rounds of 20 ms, about 2 s, for the countdown text to be filled in.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The newest first: the order just made, with (nearly all of) its 15 minutes left.
            assertEquals(unpaid, first.orderId);
            // 15 minutes are 900 s; the lower bound of 880 allows 20 s between creating the order
            // and reading the item. The message argument prints the actual value if the check
            // fails.
            assertTrue(String.valueOf(first.remainingPayTime), first.remainingPayTime > 880 && first.remainingPayTime <= 900);
            // The countdown is formatted as whole minutes plus the leftover seconds, so 895 s
            // gives 14 and 55.
            assertEquals(list.getString(R.string.movie_seat_order_count_down, first.remainingPayTime / 60, first.remainingPayTime % 60), firstRow.topRightText.getText().toString());
            assertEquals("Shown", paidRow.topRightText.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theUserDeletesAShownOrderInEditModeAndTheListReadAgainLacksIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        app.getSharedPreferences("loginStore", 0).edit().putLong("id", 3001L).commit();
        // The user is saved before the page is built, so the page opens signed in.
        UserCenter.getInstance(app).saveUser(user);
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/ordercenter", server.url() + "/ordercenter").save();
            MovieOrderListFragment list = openMovieOrders();

            // "Edit" turns the row's button into "delete"; it asks first, then the order goes.
            shadowOf(list.getActivity()).clickMenuItem(R.id.action_text);
            // Idling lets the edit-mode change reach the adapter before the row is rebuilt below.
            shadowOf(Looper.getMainLooper()).idle();
            // 870001, newest first.
            MovieOrderListItemView row = (MovieOrderListItemView) list.adapter.getView(0, null, list.listView);
            // In edit mode the row's action button reads as the delete string.
            assertEquals(list.getString(R.string.movie_delete), row.actionButton.getText().toString());
            row.actionButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The confirm dialog is the latest dialog shown; its texts are searched with
            // ViewTexts.find.
            View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNotNull(ViewTexts.find(confirm, "要删除订单吗？"));
            // Clicking the dialog's delete button sends the deletion; the loop below waits up to
            // about 30 s for the row count to fall from 2 to 1.
            ViewTexts.find(confirm, list.getString(R.string.delete)).performClick();
            for (int i = 0; i < 600 && list.adapter.getCount() > 1; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // 870002, whose show is to come, stays.
            assertEquals(1, list.adapter.getCount());

            // A new page reads the list from the server again, so this check passes only if the
            // deletion reached the server and not just the adapter.
            Intent intent = new Intent(app, OrderListActivity.class).setData(Uri.parse("movieapp://www.movieapp.example/orderlist?logictype=0"));
            MovieOrderListFragment again = (MovieOrderListFragment) Robolectric.buildActivity(OrderListActivity.class, intent).setup().get()
                    .getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Waits up to about 30 s on the fragment's hasLoaded flag rather than on its row
            // count.
            for (int i = 0; i < 600 && !again.hasLoaded; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(again.hasLoaded);
            assertEquals(870002L, ((MovieOrderListItem) again.adapter.getItem(0)).orderId);
        } finally {
            // Logs out, clears the saved host mapping and stops the server even when an assertion
            // failed, so neither the user nor the mapping outlives this test.
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void ordersGoneWhileTheListWasAwayLeaveItWhenItIsShownAgain() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/ordercenter", server.url() + "/ordercenter").save();
            // Creates a one-seat unpaid order through call(); the form's seats value is
            // URL-encoded JSON, and data.id of the reply is the new order's id.
            long unpaid = call(server, "POST", "/nexus/createorder/create.json", "seqNo=202612151020201&seats="
                    + URLEncoder.encode("{\"count\":1,\"list\":[{\"rowId\":\"4\",\"columnId\":\"5\"}]}", "UTF-8")).getAsJsonObject().get("id").getAsLong();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                    .setData(Uri.parse("movieapp://www.movieapp.example/orderlist?logictype=0"));
            ActivityController<OrderListActivity> page = Robolectric.buildActivity(OrderListActivity.class, intent).setup();
            MovieOrderListFragment list = (MovieOrderListFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Three rows are expected: the two served orders plus the one just created.
            for (int i = 0; i < 600 && list.adapter.getCount() < 3; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(3, list.adapter.getCount());

            // Meanwhile the unpaid order is cancelled and the shown one, 870001, deleted elsewhere.
            call(server, "DELETE", "/order/v5/order/" + unpaid + ".json", null);
            call(server, "GET", "/ordercenter/deleteOrderV2.json?orderId=870001&orderType=1", null);
            // The test relies on this pause and resume to make the fragment read the list again.
            page.pause().resume();
            // Up to 200 rounds of 50 ms, about 10 s, until a single row is left.
            for (int i = 0; i < 200 && list.adapter.getCount() != 1; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(870002L, ((MovieOrderListItem) list.adapter.getItem(0)).orderId);
            assertEquals(1, list.adapter.getCount());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aRowWhoseButtonHasNoLinkCanStillBeDeletedInEditMode() {
        MovieOrderListItem item = new MovieOrderListItem();
        item.payStatus = MovieOrderListItem.PAY_STATUS_PAID;
        item.canDelete = true;
        item.contentButton = button("评分");
        // The item is paid and deletable, and its content button has text but no link.
        MovieOrderListItemView row = row(item);

        // setEditMode(true) has to show and enable the action button even though the content
        // button has no link.
        row.setEditMode(true);
        assertEquals(View.VISIBLE, row.actionButton.getVisibility());
        assertTrue(row.actionButton.isEnabled());
    }

    @Test
    public void tappingABottomButtonThatHasNoLinkKeepsTheRow() {
        MovieOrderListItem item = new MovieOrderListItem();
        item.payStatus = MovieOrderListItem.PAY_STATUS_PAID;
        // A single bottom button without a link, which the row shows in bottomRight1Text.
        item.bottomButtons = Collections.singletonList(button("退款进度"));
        MovieOrderListItemView row = row(item);

        // The click must not throw or clear the button's text.
        row.bottomRight1Text.performClick();
        assertEquals("退款进度", row.bottomRight1Text.getText().toString());
    }

    /**
     * Builds a button that has only text; every other field keeps its default.
     */
    private static MovieOrderListItem.ButtonInfo button(String text) {
        MovieOrderListItem.ButtonInfo button = new MovieOrderListItem.ButtonInfo();
        button.text = text;
        return button;
    }

    /** A movie order row bound to the item, as the movie order list binds its first row. */
    private static MovieOrderListItemView row(MovieOrderListItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .setData(Uri.parse("movieapp://www.movieapp.example/orderlist?logictype=0"));
        // The view needs a real activity as its context, so a movie order list page is built just
        // to host it.
        MovieOrderListItemView row = new MovieOrderListItemView(Robolectric.buildActivity(OrderListActivity.class, intent).setup().get());
        row.setData(item, 0, 0);
        return row;
    }

    /**
     * Builds the movie order page (logictype=0) and waits up to about 30 s for its first rows. It
     * returns even if none arrived, leaving the caller's assertions to fail.
     */
    private static MovieOrderListFragment openMovieOrders() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .setData(Uri.parse("movieapp://www.movieapp.example/orderlist?logictype=0"));
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        MovieOrderListFragment list = (MovieOrderListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        for (int i = 0; i < 600 && list.adapter.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return list;
    }

    /** The answer's data to a request made on the server as the user whose token is tk-3001. */
    private static JsonElement call(ApiServer server, String method, String path, String form) throws Exception {
        HttpURLConnection request = (HttpURLConnection) new URL(server.url() + path).openConnection();
        request.setRequestMethod(method);
        request.setRequestProperty("token", "tk-3001");
        // A body is written only when a form is given; setDoOutput has to precede getOutputStream.
        if (form != null) {
            request.setDoOutput(true);
            try (OutputStream out = request.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Parses the reply as JSON and returns its data member; getInputStream throws on an HTTP
        // error status, which fails the calling test.
        return JsonParser.parseReader(new InputStreamReader(request.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
    }

    /** Two seats of show 202612151020201 ordered on the server as the seat page orders them. */
    private static long order(ApiServer server) throws Exception {
        HttpURLConnection create = (HttpURLConnection) new URL(server.url() + "/nexus/createorder/create.json").openConnection();
        // With setDoOutput(true) and no method set, HttpURLConnection sends a POST.
        create.setDoOutput(true);
        try (OutputStream out = create.getOutputStream()) {
            // Two seats in row 4, columns 5 and 6; the count field matches the length of the list.
            out.write(("seqNo=202612151020201&seats=" + URLEncoder.encode("{\"count\":2,\"list\":[{\"rowId\":\"4\",\"columnId\":\"5\"},{\"rowId\":\"4\",\"columnId\":\"6\"}]}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // Unlike call(), no token header is set here; the new order's id is read from data.id.
        return JsonParser.parseReader(new InputStreamReader(create.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
    }
}
