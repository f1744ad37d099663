/*
 * Exercises the bank-card form that follows a checked password. The form is opened through
 * CardNumInputActivity.start from a plain Activity, the Intent it starts is read from a
 * StartedActivities record and built into the real page, and the form's rows come from a
 * CardStartBind parsed from a JSON string. The tests type or paste a card number, wait for the
 * bank name the server looks up, check when submit becomes enabled, and follow the submit or a
 * binding result to the next page. waitFor comes from VerifyPswActivityTest, so both files poll
 * the same way.
 */
package com.meituan.android.wallet.bankcard.append;

import static com.meituan.android.wallet.bankcard.append.VerifyPswActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.library.R;
import com.meituan.android.wallet.bankcard.append.bean.CardStartBind;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListActivity;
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
import org.robolectric.shadows.ShadowActivity;

/** The card form, opened through CardNumInputActivity.start as the password pages open it. */
@RunWith(RobolectricTestRunner.class)
public class CardNumInputActivityTest {
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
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
    public void cardNumberShowsItsBankAndSubmitsToTheBindingPage() throws Exception {
        // One group holding one bankcard_no factor, so the form is expected to build a single row
        // in bankinfo_container.
        CardStartBind bind = new Gson().fromJson("{\"pageTitle\":\"添加银行卡\",\"factors\":[[{\"factorKey\":\"bankcard_no\","
                + "\"factorDisplay\":{\"factorName\":\"卡号\"}}]]}", CardStartBind.class);
        // As the password page that has just checked the password opens it.
        Activity passwordPage = Robolectric.buildActivity(Activity.class).setup().get();
        StartedActivities starts = StartedActivities.record();
        // 106 is the scene; it comes back at the end of the binding URL as scene=106.
        CardNumInputActivity.start(bind, passwordPage, 106);
        // The page is built from the Intent start wrote, so it sees the same extras it would in
        // the app.
        Intent intent = starts.next(passwordPage);
        CardNumInputActivity page = Robolectric.buildActivity(CardNumInputActivity.class, intent).setup().get();
        ViewGroup rows = page.findViewById(R.id.bankinfo_container);
        waitFor(() -> rows.getChildCount() == 1);
        // Row, then its second child, then that child's first child: a change to the row layout
        // breaks this lookup.
        EditText number = (EditText) ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0);
        // With the field empty, submit starts disabled.
        assertFalse(page.findViewById(R.id.button).isEnabled());
        // wallet.json: 622588 is the first six digits of 招商银行's cards
        number.setText("622588");
        TextView bank = page.findViewById(R.id.bank_name);
        // The bank name arrives from the server, so it is awaited rather than read at once.
        waitFor(() -> "招商银行".equals(bank.getText().toString()));
        // Six digits are enough to name the bank but still too few to submit.
        assertFalse(page.findViewById(R.id.button).isEnabled());
        number.append("0012345678");
        // Appending brings the number to sixteen digits, and submit is checked with no wait, so
        // enabling happens as the text changes.
        assertTrue(page.findViewById(R.id.button).isEnabled());
        // A browser on the device opens the bank's quick-pay binding page.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // Registers an activity answering ACTION_VIEW with the DEFAULT category on http, so the
        // binding page's http Intent resolves to it.
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(browser, web);
        page.findViewById(R.id.button).performClick();
        ShadowActivity.IntentForResult[] binding = new ShadowActivity.IntentForResult[1];
        // The password page's own start of this form may still stand first in the record.
        waitFor(() -> (binding[0] = starts.nextForResult(page)) != null && binding[0].requestCode == 13);
        assertEquals(13, binding[0].requestCode);
        // The scene given to start ends the URL the form opens.
        assertTrue(binding[0].intent.getDataString().endsWith("/bindcard?scene=106"));
    }

    @Test
    public void pastedNumberAfterAnUnknownBanksCardShowsItsBankAndEnablesSubmit() throws Exception {
        CardNumInputActivity page = openNumberForm();
        ViewGroup rows = page.findViewById(R.id.bankinfo_container);
        waitFor(() -> rows.getChildCount() == 1);
        EditText number = (EditText) ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0);
        TextView bank = page.findViewById(R.id.bank_name);
        // wallet.json knows no bank for 999999.
        number.setText("999999");
        // Any text shows the page has answered for 999999; what it says is not checked.
        waitFor(() -> bank.getText().length() > 0);
        // Clearing first makes the next setText a whole new sixteen-digit value, as a paste would
        // be, not typing on top of 999999.
        number.setText("");
        // A whole number pasted at once.
        number.setText("6225880012345678");
        // The bank for the pasted number has to replace whatever 999999 left shown.
        waitFor(() -> "招商银行".equals(bank.getText().toString()));
        assertTrue(page.findViewById(R.id.button).isEnabled());
    }

    /** The form with a card number field, opened as the password page opens it. */
    private static CardNumInputActivity openNumberForm() {
        CardStartBind bind = new Gson().fromJson("{\"pageTitle\":\"添加银行卡\",\"factors\":[[{\"factorKey\":\"bankcard_no\","
                + "\"factorDisplay\":{\"factorName\":\"卡号\"}}]]}", CardStartBind.class);
        Activity passwordPage = Robolectric.buildActivity(Activity.class).setup().get();
        StartedActivities starts = StartedActivities.record();
        CardNumInputActivity.start(bind, passwordPage, 106);
        // Same path as in the first test: start writes the Intent, and the page is built from it.
        return Robolectric.buildActivity(CardNumInputActivity.class, starts.next(passwordPage)).setup().get();
    }

    @Test
    public void boundCardOnTheBindingPageGoesToTheCardListAndTheFormCloses() throws Exception {
        // No factors, so the form builds no rows; this test only delivers a result.
        CardStartBind bind = new Gson().fromJson("{\"pageTitle\":\"添加银行卡\",\"factors\":[]}", CardStartBind.class);
        Activity passwordPage = Robolectric.buildActivity(Activity.class).setup().get();
        StartedActivities starts = StartedActivities.record();
        CardNumInputActivity.start(bind, passwordPage, 106);
        CardNumInputActivity page = Robolectric.buildActivity(CardNumInputActivity.class, starts.next(passwordPage)).setup().get();

        // The bank's binding page, opened under 13, answers the card bound.
        ShadowActivity.IntentForResult binding = new ShadowActivity.IntentForResult(new Intent(Intent.ACTION_VIEW), 13, null);
        // RESULT_OK with pay_result 1 is delivered as the bound-card answer.
        starts.receiveResult(page, binding, Activity.RESULT_OK, new Intent().putExtra("pay_result", 1));
        Intent list = starts.next(page);
        assertEquals(BankCardListActivity.class.getName(), list.getComponent().getClassName());
        // The form closes after starting the list.
        assertTrue(page.isFinishing());
    }
}
