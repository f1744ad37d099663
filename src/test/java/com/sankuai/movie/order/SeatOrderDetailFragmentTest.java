/*
 * Hosts SeatOrderDetailFragment in a BaseActivity and feeds it a SeatOrder whose sections (movie,
 * show, cinema, order, exchange, seats, refund, invite) are JSON strings. The order is serialized
 * with GsonProvider's Gson and passed to newInstanceWithType together with a dialog type. Tests
 * that need the backend save a user through both AccountService and UserCenter, start ApiServer,
 * map the orderquery endpoint onto it, and undo all three in finally blocks. Activity starts are
 * captured through an ArbiterHook instrumentation, with the Robolectric shadow as fallback.
 * hasText and findButton walk view trees for the checks.
 */
package com.sankuai.movie.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.common.views.MovieAlertDialog;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.eventbus.events.PayFinishedEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeatOrderDetailFragmentTest {

    @Test
    public void aPaidOrderShowsItsCodesItsCinemaOpensAndALongPressCopiesACode() throws Exception {
        final List<Intent> started = new ArrayList<>();
        // Records each started intent, then lets the start go ahead through super.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // the fragment injects its members through RoboGuice, so its host is a RoboGuice activity
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Ten days ahead: 10 × 24 × 3600 × 1000 = 864,000,000 ms, computed as a long from the
        // first factor, so the show lies in the future.
        long start = System.currentTimeMillis() + 10L * 24 * 3600 * 1000;
        SeatOrder seatOrder = new SeatOrder();
        seatOrder.setId(9001);
        seatOrder.setMovie("{\"id\":42,\"name\":\"Night Train\"}");
        seatOrder.setShow("{\"startTime\":" + start + "}");
        seatOrder.setCinema("{\"id\":7,\"name\":\"Harbour Cinema\",\"address\":\"1 Quay Street\",\"allowRefund\":1,\"migrate\":{\"allow\":false}}");
        seatOrder.setOrder("{\"uniqueStatus\":9,\"mobilePhone\":\"13800138000\"}");
        // A ten-digit code, which the page groups as 4 + 4 + 2 in the assertion below.
        seatOrder.setExchange("{\"exchangeCode\":\"1234567890\",\"exchangeCodeName\":\"Ticket code\"}");
        seatOrder.setSeats("{\"hallName\":\"Hall 3\",\"count\":2}");
        seatOrder.setRefund("{\"canRefundMoney\":35.5}");
        // The fragment receives the whole order as a single JSON string.
        String order = GsonProvider.getInstance().get().toJson(seatOrder);

        // signed in, the page shows the order (logged out it hides it and asks for a login) and
        // asks the backend for it again, which holds no such order of the user's: the order passed
        // stays drawn
        User user = new User();
        user.id = 4321L;
        user.token = "tk-4321";
        // The user id goes to AccountService, and the id and token together go to UserCenter.
        AccountService.getInstance().saveUserId(4321L);
        UserCenter.getInstance(activity).saveUser(user);
        ApiServer server = ApiServer.start();
        View view;
        try {
            new ServerHostMapping().map("https://api.movieapp.example/orderquery", server.url() + "/orderquery").save();
            // as the pay result page opens it: the order as JSON and no pending dialog
            SeatOrderDetailFragment fragment = SeatOrderDetailFragment.newInstanceWithType(order, -1);
            // commitNow attaches the fragment synchronously, so getView() on the next line already
            // returns the view.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            view = fragment.getView();
            TextView code = (TextView) view.findViewById(R.id.order_exchange_code_value);
            // A height of 0 means layout has not run yet; polls up to about 30 s.
            for (int i = 0; i < 600 && code.getHeight() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // the page's views stand inside its scroll, at their size
            assertTrue(code.getHeight() > 0 && view.findViewById(R.id.refund_money).getHeight() > 0);
        } finally {
            // Runs even when an assertion inside fails, so the user, the host mapping and the
            // server never outlive the test.
            UserCenter.getInstance(activity).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }

        // The view was kept from inside the try, so these checks run on what was drawn after the
        // server has stopped. The ten digits are grouped in fours, leaving the last two alone.
        assertEquals("1234 5678 90", ((TextView) view.findViewById(R.id.order_exchange_code_value)).getText().toString());
        // The label is the exchangeCodeName followed by a full-width colon.
        assertEquals("Ticket code：", ((TextView) view.findViewById(R.id.order_exchange_code_label)).getText().toString());
        // The eleven-digit phone number is grouped 3, 4, 4.
        assertEquals("138 0013 8000", ((TextView) view.findViewById(R.id.order_phone_value)).getText().toString());
        // The order JSON has no origin id, and the test expects that row to be gone.
        assertEquals(View.GONE, view.findViewById(R.id.order_origin_id_row).getVisibility());
        // The cinema card is the first child of cinema_info; its title holds the cinema JSON's
        // name.
        View cinemaCard = ((ViewGroup) view.findViewById(R.id.cinema_info)).getChildAt(0);
        TextView cinemaName = (TextView) cinemaCard.findViewById(R.id.title);
        assertEquals("Harbour Cinema", cinemaName.getText().toString());
        // A height above 0 shows the card was laid out, not merely filled with text.
        assertTrue(cinemaName.getHeight() > 0);

        // the cinema card opens that cinema's page
        cinemaCard.performClick();
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        // The cinema id 7 from the JSON appears as the id query parameter of the started page's
        // URI.
        assertEquals("7", next.getData().getQueryParameter("id"));

        view.findViewById(R.id.order_exchange_code_row).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard receives the bare code, without the spaces added for display.
        assertEquals("1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anInvitableOrderOpensTheInviteDialogWhoseButtonOffersTheInviteForSharing() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SeatOrder seatOrder = new SeatOrder();
        seatOrder.setId(9002);
        seatOrder.setMovie("{\"id\":42,\"name\":\"Night Train\"}");
        seatOrder.setShow("{\"startTime\":" + (System.currentTimeMillis() + 10L * 24 * 3600 * 1000) + "}");
        seatOrder.setCinema("{\"id\":7,\"name\":\"Harbour Cinema\",\"migrate\":{\"allow\":false}}");
        seatOrder.setSeats("{\"hallName\":\"Hall 3\",\"count\":2}");
        seatOrder.setOrder("{\"uniqueStatus\":9}");
        seatOrder.setExchange("{\"exchangeCode\":\"1234567890\"}");
        seatOrder.setRefund("{\"canRefundMoney\":35.5}");
        // invitable is true and a text is given; that text is expected in the dialog below.
        seatOrder.setInvite("{\"text\":\"Bring a friend to the next show\",\"invitable\":true}");

        // type 7 is the invite dialog, as the pay result page picks it for an invitable order
        SeatOrderDetailFragment fragment = SeatOrderDetailFragment.newInstanceWithType(GsonProvider.getInstance().get().toJson(seatOrder), 7);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // logged out, the page also asks for a login after it has drawn the order and its dialog
        Dialog invite = null;
        // Keeps the last MovieAlertDialog among all shown dialogs; dialogs of other types are
        // passed over.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MovieAlertDialog) {
                invite = dialog;
            }
        }
        assertTrue(invite.isShowing());
        assertTrue(hasText(invite.getWindow().getDecorView(), "Bring a friend to the next show"));

        // the second button ("invite") closes the dialog and opens the share sheet
        findButton(invite.getWindow().getDecorView(), activity.getString(R.string.invite_text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(invite.isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        // The share sheet has to be a new dialog that is neither the invite nor another
        // MovieAlertDialog, and it has to be showing.
        assertTrue(share != invite && !(share instanceof MovieAlertDialog) && share.isShowing());
    }

    @Test
    public void aFinishedPaymentReloadsTheOrderShown() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SeatOrder seatOrder = new SeatOrder();
        // shows.json's order 870002, of user 3002, drawn with another cinema's name
        seatOrder.setId(870002);
        seatOrder.setMovie("{\"id\":42,\"name\":\"Night Train\"}");
        seatOrder.setShow("{\"startTime\":" + (System.currentTimeMillis() + 10L * 24 * 3600 * 1000) + "}");
        seatOrder.setCinema("{\"id\":7,\"name\":\"Harbour Cinema\",\"migrate\":{\"allow\":false}}");
        seatOrder.setOrder("{\"uniqueStatus\":9}");
        seatOrder.setSeats("{\"hallName\":\"Hall 3\",\"count\":2}");
        seatOrder.setExchange("{\"exchangeCode\":\"1234567890\"}");
        seatOrder.setRefund("{\"canRefundMoney\":35.5}");
        User user = new User();
        user.id = 3002L;
        user.token = "tk-3002";
        // User 3002 is saved as the owner of order 870002, so the reload asks for that user's
        // order.
        AccountService.getInstance().saveUserId(3002L);
        UserCenter.getInstance(activity).saveUser(user);
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/orderquery", server.url() + "/orderquery").save();
            SeatOrderDetailFragment fragment = SeatOrderDetailFragment.newInstanceWithType(GsonProvider.getInstance().get().toJson(seatOrder), -1);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            // Before the event the layout is not refreshing, so the check after the post shows
            // that the event started the refresh.
            assertFalse(fragment.refreshLayout.isRefreshing());

            // as the pay result page posts it once it has shown the payment's outcome
            EventBus.getDefault().post(new PayFinishedEvent());
            // The check runs right after post returns, so the subscriber is expected to run on the
            // posting thread before post returns.
            assertTrue(fragment.refreshLayout.isRefreshing());
            // the backend's order redraws the page: its cinema's name, and what its two paid seats at 39 may refund
            String refund = fragment.getString(R.string.refund_money_2, "78");
            // Waits up to about 30 s until both the server's cinema name and the refund text are
            // drawn.
            for (int i = 0; i < 600 && !(hasText(fragment.getView(), "星光影城(东城店)") && hasText(fragment.getView(), refund)); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(hasText(fragment.getView(), "星光影城(东城店)"));
            assertTrue(hasText(fragment.getView(), refund));
        } finally {
            UserCenter.getInstance(activity).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * Depth-first check for any TextView, buttons included, that shows exactly text, compared as a
     * String.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Like hasText, but returns the first Button whose text equals text, or null; plain TextViews
     * are passed over.
     */
    private static View findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
