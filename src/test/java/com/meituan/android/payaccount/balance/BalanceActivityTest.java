/*
 * Drives the balance pages end to end against a local API server: a top-up that hands a new trade
 * to the cashier, a withdrawal that goes through after one wrong pay password, and a withdrawal
 * whose fifth wrong password locks it. signIn signs in user 3001 and points the pay host at the
 * server, and signOut undoes both, so the amounts and messages checked come from the server's
 * wallet.json and cashier.json fixtures. Pages are built one by one with Robolectric from the
 * intents that StartedActivities records. waitFor polls the main looper until a server answer
 * shows on screen.
 */
package com.meituan.android.payaccount.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.cashier.activity.MTCRouteActivity;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meiutan.android.payaccount.R;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {
    /**
     * Started fresh in signIn and stopped in signOut, so each test gets its own server.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        // The mapping is saved before any page is built, so the requests a page sends while it is
        // created reach the local server.
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        // Saved as the signed-in user, so requests carry id 3001 and its token, which the fixtures
        // key their data on.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        // Undoes signIn in reverse order: the user is logged out, then the host mapping is
        // cleared, then the server is stopped.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void topUpGoesThroughTheCashierAndStaysUnpaid() throws Exception {
        // As the manifest registers it: nothing in the built app opens the page. wallet.json: user
        // 3001 holds 126.50 and a debit card 6001 (at most 5000 a time).
        StartedActivities starts = StartedActivities.record();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        TextView sum = balance.findViewById(R.id.balance_sum);
        // The balance arrives from the server after the page is created, so the test polls for it
        // instead of reading the text once.
        waitFor(() -> "126.50".equals(sum.getText().toString()));

        balance.findViewById(R.id.deposit).performClick();
        // A one-slot array lets the lambda given to waitFor keep the intent it found, because a
        // lambda can capture only effectively final locals; cashier and locked below use the same
        // pattern.
        Intent[] route = new Intent[1];
        // The test treats a null from next as no page started yet, so it keeps polling until the
        // deposit route appears.
        waitFor(() -> (route[0] = starts.next(balance)) != null);
        assertEquals(DepositActivity.class.getName(), route[0].getComponent().getClassName());
        // Built from the recorded intent, so the deposit page receives whatever extras the balance
        // page put on it.
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class, route[0]).setup().get();
        assertEquals("招商银行(8888)", ((TextView) deposit.findViewById(R.id.payaccount_balance_card)).getText().toString());

        // Over the card's limit the tip says so and confirming is off; within it, on.
        EditText amount = deposit.findViewById(R.id.payaccount_balance_amount_input);
        amount.setText("6000");
        assertEquals("超出单笔限额5000元", ((TextView) deposit.findViewById(R.id.payaccount_balance_tip)).getText().toString());
        assertTrue(!deposit.findViewById(R.id.payaccount_balance_confirm).isEnabled());
        amount.setText("50");
        assertTrue(deposit.findViewById(R.id.payaccount_balance_confirm).isEnabled());

        // The server makes the top-up a new trade of the cashier, which the page opens.
        deposit.findViewById(R.id.payaccount_balance_confirm).performClick();
        ShadowActivity.IntentForResult[] cashier = new ShadowActivity.IntentForResult[1];
        // The cashier is opened for a result, so it is read with nextForResult, which also keeps
        // the request code that receiveResult needs later.
        waitFor(() -> (cashier[0] = starts.nextForResult(deposit)) != null);
        assertEquals(MTCRouteActivity.class.getName(), cashier[0].intent.getComponent().getClassName());
        Uri trade = cashier[0].intent.getData();
        // Only the trade number's presence is checked, since the server makes a new one for each
        // top-up.
        assertNotNull(trade.getQueryParameter("trade_number"));
        // The cashier is built from the intent the deposit page sent, trade link included, so it
        // asks its server about that trade.
        MTCRouteActivity pay = Robolectric.buildActivity(MTCRouteActivity.class, cashier[0].intent).setup().get();
        // The cashier's server knows the new trade: user 3001 pays it by flash pay.
        waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("content") != null);

        // The cashier closes unpaid: the page stays, the balance page isn't brought back.
        starts.receiveResult(deposit, cashier[0], Activity.RESULT_CANCELED, null);
        // next is called once, without waiting: the cancelled result must start no page from the
        // deposit page.
        assertNull(starts.next(deposit));
    }

    @Test
    public void withdrawingTakesTheAmountAndItsFeeOnceThePayPasswordIsRight() throws Exception {
        // wallet.json: withdrawing costs 0.1% of the amount; cashier.json: user 3001's pay password.
        WithdrawIdentityAuthActivity auth = openPasswordPad();
        // The identity page holds the pad in its content container; the cast fails if a different
        // fragment sits there.
        WithdrawVerifyPasswordFragment pad = (WithdrawVerifyPasswordFragment) auth.getSupportFragmentManager()
                .findFragmentById(R.id.wallet__identity_authentication_content);

        // A wrong password keeps the pad, with the tries left.
        press(pad, "1", "1", "1", "1", "1", "1");
        TextView tip = pad.getView().findViewById(R.id.error_tip);
        // The first wrong try leaves 4 of the 5 tries.
        waitFor(() -> "支付密码错误，还可以输入4次".equals(tip.getText().toString()));

        // The test takes the closing of the auth page's progress dialog as the end of the
        // withdrawal request.
        press(pad, "5", "8", "0", "3", "1", "9");
        waitFor(() -> !auth.getProgressDialog().isShowing());
        // A new balance page reads the balance again: 126.50 less the 20 withdrawn and its 0.1%
        // fee of 0.02 gives 106.48.
        BalanceActivity after = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        TextView left = after.findViewById(R.id.balance_sum);
        waitFor(() -> "106.48".equals(left.getText().toString()));
    }

    @Test
    public void fifthWrongPasswordLocksItAndCancelClosesTheWithdrawal() throws Exception {
        WithdrawIdentityAuthActivity auth = openPasswordPad();
        WithdrawVerifyPasswordFragment pad = (WithdrawVerifyPasswordFragment) auth.getSupportFragmentManager()
                .findFragmentById(R.id.wallet__identity_authentication_content);
        TextView tip = pad.getView().findViewById(R.id.error_tip);
        // Four wrong tries, with the tip counting the tries left from 4 down to 1; told is a new
        // local on each pass, so the lambda can capture it.
        for (int left = 4; left > 0; left--) {
            press(pad, "1", "1", "1", "1", "1", "1");
            String told = "支付密码错误，还可以输入" + left + "次";
            waitFor(() -> told.equals(tip.getText().toString()));
        }
        // cashier.json: five tries; the fifth wrong one locks the password, and retrieval or cancel is offered.
        press(pad, "1", "1", "1", "1", "1", "1");
        // The page's request progress is an alert dialog too: the lock's dialog is the one with the server's message.
        AlertDialog[] locked = new AlertDialog[1];
        // Polls until the latest alert dialog is showing and its message starts with the lock
        // text; getMessage is checked for null before it is read.
        waitFor(() -> (locked[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && locked[0].isShowing()
                && shadowOf(locked[0]).getMessage() != null && shadowOf(locked[0]).getMessage().toString().startsWith("支付密码已锁定，请找回密码"));
        // The negative button is the cancel choice; idling the looper lets its click finish the
        // page.
        locked[0].getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(auth).getResultCode());
    }

    /** The withdrawal of 20 from the balance page, up to its pay password pad. */
    private static WithdrawIdentityAuthActivity openPasswordPad() throws Exception {
        // Recording starts before the balance page is built, so the route to the withdraw page is
        // caught.
        StartedActivities starts = StartedActivities.record();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        TextView sum = balance.findViewById(R.id.balance_sum);
        waitFor(() -> "126.50".equals(sum.getText().toString()));
        balance.findViewById(R.id.withdraw).performClick();
        Intent[] route = new Intent[1];
        waitFor(() -> (route[0] = starts.next(balance)) != null);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, route[0]).setup().get();
        ((EditText) withdraw.findViewById(R.id.payaccount_balance_amount_input)).setText("20");
        // 0.1% of 20 is 0.02; the expected tip is built from the app's own string resource, so
        // only the fee decides the match.
        assertEquals(withdraw.getString(R.string.payaccount_balance_withdraw_service_charge, "0.02"),
                ((TextView) withdraw.findViewById(R.id.payaccount_balance_tip)).getText().toString());

        withdraw.findViewById(R.id.payaccount_balance_confirm).performClick();
        // Read without waiting: the identity page must be started within the confirm click itself.
        Intent identity = starts.next(withdraw);
        assertEquals(WithdrawIdentityAuthActivity.class.getName(), identity.getComponent().getClassName());
        WithdrawIdentityAuthActivity auth = Robolectric.buildActivity(WithdrawIdentityAuthActivity.class, identity).setup().get();
        // Runs work the identity page posted to the main looper during setup before the caller
        // looks up the pad.
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }

    /**
     * For each key, clicks every keyboard child whose text matches it; a key with no matching
     * button is skipped without failing, and every child must be a Button or the cast throws.
     */
    private static void press(WithdrawVerifyPasswordFragment pad, String... keys) {
        ViewGroup keyboard = pad.getView().findViewById(R.id.safe_keyboard);
        for (String key : keys) {
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                Button button = (Button) keyboard.getChildAt(i);
                if (key.contentEquals(button.getText())) {
                    button.performClick();
                }
            }
        }
        // Idles once after all keys, so whatever the clicks posted to the main looper runs before
        // the caller checks the pad.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checked once before the loop, so a condition that already holds costs no wait.
        boolean met = condition.getAsBoolean();
        // The loopback server answers late on a loaded machine.
        for (int i = 0; i < 600 && !met; i++) {
            // At most 600 rounds with a 50 ms sleep each, about 30 seconds; idle runs only what is
            // due now and does not move the looper's clock.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        // Fails the test if the condition never held.
        assertTrue(met);
    }
}
