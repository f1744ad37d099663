/*
 * Exercises the bank card pages against a local API server: the card list and how it opens a
 * card's detail, unbinding a card behind the pay password check, and a binding link that goes
 * straight to the binding page. startServer signs in user 3001 and points the pay host at the
 * server, and signOut undoes both, so the cards and the password come from the fixtures. Pages are
 * built from the intents StartedActivities records. waitFor moves the main looper's clock forward
 * while it polls for server answers.
 */
package com.meituan.android.payaccount.bankcardmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCardListActivity;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCardListFragment;
import com.meituan.android.payaccount.bankcardmanager.detail.BankCardDetailActivity;
import com.meituan.android.payaccount.password.WalletConfirmPswActivity;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordConfirmPageFragment;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest {
    /**
     * Started in startServer and stopped in signOut, so each test gets its own server.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // Saved before any page is built, so the pages' first requests reach the local server.
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        // Undoes startServer in reverse order: user, then host mapping, then server.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void listShowsTheUsersCardsAndACardOpensItsDetail() throws Exception {
        // wallet.json: user 3001 has a credit card 6002 and a debit card 6001. As the manifest
        // registers it: nothing in the built app opens the list.
        BankCardListActivity activity = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        // The list fragment appears only after creation, so the test waits for it before the cast
        // below.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) != null);
        BankCardListFragment fragment = (BankCardListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // the two cards, credit first, and the row that binds a new card
        waitFor(() -> fragment.getAdapter() != null && fragment.getAdapter().getCount() == 3);

        StartedActivities starts = StartedActivities.record();
        ListView list = fragment.getListView();
        // Passes position 1 and id 1; the detail it opens must show the credit card's bank name
        // and type.
        list.performItemClick(list, 1, 1);
        // Read without waiting: the detail page must start within the click.
        Intent intent = starts.next(activity);
        assertEquals(BankCardDetailActivity.class.getName(), intent.getComponent().getClassName());
        BankCardDetailActivity detail = Robolectric.buildActivity(BankCardDetailActivity.class, intent).setup().get();
        assertEquals("建设银行", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("信用卡", ((TextView) detail.findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void unbindAsksForThePayPasswordAndAWrongOneIsRefused() throws Exception {
        // The detail page takes its card as a JSON string under bankcard; here it is card 6001,
        // which the confirm intent must carry on as bankcard_id.
        BankCardDetailActivity detail = Robolectric.buildActivity(BankCardDetailActivity.class,
                new Intent().putExtra("bankcard", "{\"bankcardId\":6001,\"bankName\":\"招商银行\",\"tailNo\":\"8888\"}")).setup().get();
        StartedActivities starts = StartedActivities.record();
        detail.findViewById(R.id.unbind).performClick();
        Intent[] confirm = new Intent[1];
        // The confirm page may open only after a server round trip, so the test polls for it.
        waitFor(() -> (confirm[0] = starts.next(detail)) != null);
        assertEquals(WalletConfirmPswActivity.class.getName(), confirm[0].getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing id fails too.
        assertEquals(6001, confirm[0].getIntExtra("bankcard_id", 0));
        assertEquals("请输入支付密码，以验证身份", ((PasswordPageText) confirm[0].getSerializableExtra("page_tip")).getPageTip());

        WalletConfirmPswActivity page = Robolectric.buildActivity(WalletConfirmPswActivity.class, confirm[0]).setup().get();
        // The password page sits in the confirm page's content container.
        PasswordConfirmPageFragment passwordPage = (PasswordConfirmPageFragment) page.getSupportFragmentManager().findFragmentById(R.id.content);
        // cashier.json: user 3001's pay password is 580319
        passwordPage.onPasswordEntered("111111");
        // A wrong password leaves 4 tries, shown in the sub message; the view is checked for null
        // first, since it may not exist until the answer comes.
        waitFor(() -> passwordPage.getView().findViewById(R.id.sub_message) != null
                && ((TextView) passwordPage.getView().findViewById(R.id.sub_message)).getText().toString().contains("4"));
        // A wrong password must leave the confirm page open for another try.
        assertTrue(!page.isFinishing());
        passwordPage.onPasswordEntered("580319");
        // The right password must close the page, and the latest toast must report the unbind.
        waitFor(page::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingLinkOpensTheQuickPayPageAndACancelledBindingClosesThePage() throws Exception {
        // As the manifest registers it, opened with a binding link: no list, the binding page's address asked for.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanpayment://payaccount/bankcardbinding?scene=106"));
        // A made-up browser activity registered with the test package manager for http view
        // intents, so an http address has an activity to resolve to.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        StartedActivities starts = StartedActivities.record();
        // Built with the binding link as its intent instead of a plain start.
        BankCardListActivity activity = Robolectric.buildActivity(BankCardListActivity.class, link).setup().get();
        ShadowActivity.IntentForResult[] binding = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (binding[0] = starts.nextForResult(activity)) != null);
        // The binding page is asked for with request code 333, and its address keeps the link's
        // scene=106.
        assertEquals(333, binding[0].requestCode);
        assertTrue(binding[0].intent.getDataString().endsWith("/bindcard?scene=106"));
        // With no fragment added, the card list was never shown.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        // Nothing was bound and no list stands behind: the page closes.
        starts.receiveResult(activity, binding[0], Activity.RESULT_CANCELED, null);
        // Checked right after the result, with no wait: the cancel alone must close the page.
        assertTrue(activity.isFinishing());
    }

    /**
     * Polls up to 600 rounds; idleFor moves the main looper's clock 50 ms each round, so delayed
     * posts run too, and the real sleep gives the server time to answer.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 600 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        // Fails the test if the condition never held within about 30 seconds.
        assertTrue(met);
    }
}
