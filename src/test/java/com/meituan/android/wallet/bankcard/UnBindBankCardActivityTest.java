/*
 * Checks that entering the pay password on the unbinding page removes a card and opens the card
 * list, which then shows the card left. Before each test a local ApiServer starts, the pay host is
 * mapped onto it and user 3001 is saved as signed in; afterwards the user is signed out, the
 * mapping cleared and the server stopped, so no test sees another's state. Activity starts are
 * read from a StartedActivities record, and the recorded Intent is built into a real
 * BankCardListActivity to follow the flow on. waitFor polls the main looper because the server's
 * answers arrive later.
 */
package com.meituan.android.wallet.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.payaccount.bankcardmanager.detail.BankCardDetailActivity;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListActivity;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListFragment;
import com.meituan.android.wallet.bankcard.unbind.UnBindBankCardActivity;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UnBindBankCardActivityTest {
    /**
     * Indexed by digit value, so DIGITS[5] is R.id.button5.
     */
    private static final int[] DIGITS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // The mapping needs server.url(), so it can only be saved once the server is up.
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        // Saved before each test, so every page loads as user 3001, whose cards and password the
        // data files describe.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void thePayPasswordUnbindsTheCardAndTheListShowsTheCardsLeft() throws Exception {
        // wallet.json: user 3001 has cards 6001 (debit) and 6002 (credit); cashier.json: the pay
        // password is 580319. As the manifest registers it: nothing in the built app opens it.
        UnBindBankCardActivity activity = Robolectric.buildActivity(UnBindBankCardActivity.class,
                new Intent().putExtra("bankcard", 6001)).setup().get();
        // The content fragment is found only after the looper runs, so it is awaited before its
        // view is read.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("content") != null);
        View page = activity.getSupportFragmentManager().findFragmentByTag("content").getView();
        assertEquals("请输入支付密码，以验证身份", ((TextView) page.findViewById(R.id.top_message)).getText().toString());

        StartedActivities starts = StartedActivities.record();
        for (char digit : "580319".toCharArray()) {
            // A char minus '0' gives its digit, so '8' clicks DIGITS[8]; no confirm button is
            // pressed after the sixth digit.
            page.findViewById(DIGITS[digit - '0']).performClick();
        }
        // A one-element array lets the lambda keep the Intent it read, as a captured local must be
        // effectively final.
        Intent[] list = new Intent[1];
        waitFor(() -> (list[0] = starts.next(activity)) != null);
        // The toast is read once the list has been started, so it has been shown by then.
        assertEquals(activity.getString(R.string.wallet__unbind_succ_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(BankCardListActivity.class.getName(), list[0].getComponent().getClassName());

        // the list that the unbinding opens: card 6002 and the row that binds a new card
        BankCardListActivity cards = Robolectric.buildActivity(BankCardListActivity.class, list[0]).setup().get();
        waitFor(() -> cards.getSupportFragmentManager().findFragmentById(R.id.content) != null);
        BankCardListFragment fragment = (BankCardListFragment) cards.getSupportFragmentManager().findFragmentById(R.id.content);
        // The adapter can still be null before the list's answer is in, hence the null check; two
        // rows are card 6002 and the binding row.
        waitFor(() -> fragment.getAdapter() != null && fragment.getAdapter().getCount() == 2);
        ListView rows = fragment.getListView();
        // Position 1 is expected to be card 6002's row, as the detail Intent below shows.
        rows.performItemClick(rows, 1, 1);
        Intent detail = starts.next(cards);
        assertEquals(BankCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The card travels as a JSON string extra, so only its id field is checked.
        assertTrue(detail.getStringExtra("bankcard").contains("\"bankcardId\":6002"));
    }

    /**
     * The condition is read before any idling, so one already true costs nothing; each round moves
     * the main looper's clock 50 ms, running posts due in that span, and sleeps 50 ms for
     * background work. After 600 rounds, about 30 seconds, the last result is asserted.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 600 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
