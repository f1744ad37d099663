/*
 * Opens the balance detail page against the local ApiServer with user 3001 signed in and waits for
 * the server's balance to appear, formatted through the wallet__text_money resource. It then
 * checks that withdraw is visible and that tapping the voucher entry starts VoucherActivity, as
 * recorded by StartedActivities.
 */
package com.meituan.android.wallet.balancelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.wallet.voucher.VoucherActivity;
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

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BalanceDetailActivityTest {
    /**
     * Started in signIn and stopped in signOut, so each test gets its own server.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        // The pay host is mapped to the local server and saved; signOut clears and saves the
        // mapping again.
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void showsTheUsersBalanceAndTopUpOpensTheVoucherPage() throws Exception {
        // As the manifest registers it: nothing in the built app opens the page. wallet.json: user
        // 3001 holds 126.50, has a mobile (users.json) and a pay password (cashier.json).
        BalanceDetailActivity activity = Robolectric.buildActivity(BalanceDetailActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.wallet_banlance_detail);
        // The amount is expected as "126.5": the trailing zero of 126.50 is dropped, so the page
        // formats the number without fixed decimals.
        String shown = activity.getString(R.string.wallet__text_money, "126.5");
        waitFor(() -> shown.equals(balance.getText().toString()));
        // Checked only after the balance wait, once the loaded account data has been applied.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wallet_withdraw).getVisibility());

        // Recording starts before the click so that the start it triggers is captured; next then
        // returns that intent.
        StartedActivities starts = StartedActivities.record();
        activity.findViewById(R.id.wallet_voucher).performClick();
        assertEquals(VoucherActivity.class.getName(), starts.next(activity).getComponent().getClassName());
    }

    /**
     * Polls up to 600 times, idling the main looper so posted server callbacks run and then
     * sleeping 50 ms, about 30 seconds in all. The closing assert fails the test if the balance
     * never showed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
