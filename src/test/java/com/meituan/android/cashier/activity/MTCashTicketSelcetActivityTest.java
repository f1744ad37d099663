/*
 * Exercises the cash-ticket picker page against a local ApiServer whose host mapping is saved
 * before each test and cleared after it. open builds the page from an Intent with a trade number,
 * a pay token and an optional chosen ticket, and fragment finds the MTCashTicketSelectFragment in
 * R.id.content. The tests then pump the main looper until the fetched tickets fill the fragment's
 * list adapter. Row taps go through ListView.performItemClick, and the select button finishes the
 * page with RESULT_OK. The result Intent carries the picked ticket under
 * cash_ticket_selected_item, or lacks that extra when no ticket is picked.
 */
package com.meituan.android.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.adapter.CashTicketAdapter;
import com.meituan.android.cashier.fragment.MTCashTicketSelectFragment;
import com.meituan.android.cashier.model.bean.CashTicket;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MTCashTicketSelcetActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
    }

    @After
    public void stopServer() {
        new ServerHostMapping().clear().save();
        server.stop();
    }

    /** As the manifest registers it (the cashier that opens it is a stand-in): trade T202612160001 of cashier.json. */
    private static MTCashTicketSelcetActivity open(CashTicket selected) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCashTicketSelcetActivity.class);
        intent.putExtra("trade_number", "T202612160001");
        intent.putExtra("pay_token", "pt-0001");
        // The extra is added only when a ticket is given; null opens the page with nothing
        // preselected.
        if (selected != null) {
            intent.putExtra("cash_ticket_selected_item", selected);
        }
        // setup() takes the page through create, start, resume and visible, so the fragment exists
        // by the time open returns.
        return Robolectric.buildActivity(MTCashTicketSelcetActivity.class, intent).setup().get();
    }

    private static MTCashTicketSelectFragment fragment(MTCashTicketSelcetActivity activity) {
        // The cast assumes the fragment in R.id.content is the ticket-select fragment; anything
        // else there throws ClassCastException.
        return (MTCashTicketSelectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void pageListsTheTradesTicketsAndHandsTheTappedOneBack() throws Exception {
        // cashier.json: the trade's owner (3001) has three tickets; the second is worth 10.5.
        MTCashTicketSelcetActivity activity = open(null);
        MTCashTicketSelectFragment fragment = fragment(activity);
        // The list fills only after the ticket request is answered, so the count is polled; the
        // server returns three tickets for this trade.
        waitFor(() -> fragment.getListAdapter().getCount() == 3);
        assertEquals("选择现金券", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cashier_cash_ticket_buttom).getVisibility());
        assertEquals("现金券使用说明", fragment.helpView.getText().toString());
        TextView price = fragment.priceView;
        // Before any tap, the price line shows the not-selected text.
        assertEquals(activity.getString(R.string.cashier__cash_ticket_not_select_price), price.getText().toString());

        ListView list = fragment.getListView();
        // Position 1 is the second ticket, so its value 10.5 fills the used-price format string.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(activity.getString(R.string.cashier__cash_ticket_used, "10.5"), price.getText().toString());
        fragment.selectButton.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The page returns the whole CashTicket as a Serializable extra; code 7002 identifies the
        // second ticket.
        assertEquals(7002L, ((CashTicket) shadow.getResultIntent().getSerializableExtra("cash_ticket_selected_item")).getCode());
    }

    @Test
    public void thePreselectedTicketIsPickedAndATapOnItLeavesNoTicket() throws Exception {
        // The ticket that the cashier had chosen (code 7003) comes back selected; a tap on its row
        // unselects it, so the page answers with no ticket.
        CashTicket chosen = new com.google.gson.Gson().fromJson("{\"code\":7003,\"name\":\"新用户券\",\"value\":3}", CashTicket.class);
        MTCashTicketSelcetActivity activity = open(chosen);
        MTCashTicketSelectFragment fragment = fragment(activity);
        CashTicketAdapter adapter = (CashTicketAdapter) fragment.getListAdapter();
        // The preselection appears only after the list has arrived, hence the wait for selected
        // position 2 rather than an immediate check.
        waitFor(() -> adapter.getSelectedPosition() == 2);
        assertEquals(activity.getString(R.string.cashier__cash_ticket_used, "3"), fragment.priceView.getText().toString());

        ListView list = fragment.getListView();
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // Tapping the row that is already selected sets the adapter's position to -1, meaning no
        // selection.
        assertEquals(-1, adapter.getSelectedPosition());
        fragment.selectButton.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // With nothing selected, the page still answers RESULT_OK, only without the ticket extra.
        assertFalse(shadow.getResultIntent().hasExtra("cash_ticket_selected_item"));
    }

    @Test
    public void leavingBeforeTheTicketsArriveClosesThePageCleanly() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCashTicketSelcetActivity.class);
        intent.putExtra("trade_number", "T202612160001");
        intent.putExtra("pay_token", "pt-0001");
        // The page is built step by step and the controller is kept, so the test can later pause,
        // stop and destroy it.
        ActivityController<MTCashTicketSelcetActivity> page = Robolectric.buildActivity(MTCashTicketSelcetActivity.class, intent).create().start().postCreate(null).resume();
        ListView list = fragment(page.get()).getListView();
        // The adapter's last view is the footer holding the more spinner; the test keeps a
        // reference so it can check the spinner after the page is destroyed.
        View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.more);
        // The user leaves while the first page is on its way; its answer still comes and stops the spinner.
        page.pause().stop().destroy();
        // Passing means the answer that arrives after destroy still hides the spinner.
        waitFor(() -> more.getVisibility() == View.GONE);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Uses the same bound as the SMS test: 600 rounds of looper idle and 50 ms sleep, then a
        // final assert.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
