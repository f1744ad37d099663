/*
 * Checks the wallet home for user 3001: the head, notice, service grid and settings the server
 * sends, the report a clicked red dot sends, the bank card entry's link into binding a card, and a
 * second start shown from the wallet the first one kept. The home keeps per-process state in the
 * WalletInfoStorage singleton and the wallet type flag, so @After resets both; without that a
 * later test could start from an earlier test's home. Each test runs against a local ApiServer
 * mapped as the pay host, and waitFor polls the main looper for the server's answers.
 */
package com.meituan.android.wallet.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paybase.common.wallet.WalletTypeHelper;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListActivity;
import com.meituan.android.wallet.index.bean.WalletInfoStorage;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        // wallet.json: user 3001's wallet, 126.50 on balance, a red dot on "支付设置".
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() throws Exception {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
        // The wallet home's per-process state: the stored homes and the wallet kind.
        Field instance = WalletInfoStorage.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The wallet kind goes back to false so the next test does not inherit it.
        WalletTypeHelper.setWalletTypeFlag(false);
    }

    @Test
    public void walletHomeShowsTheSignedInUsersWalletAndAClickedRedDotGoes() throws Exception {
        // As the manifest registers the wallet home.
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity activity = controller.get();
        LinearLayout head = activity.findViewById(R.id.wallet_head_container);
        // Three head items mean the home's answer has been laid out.
        waitFor(() -> head.getChildCount() == 3);
        assertEquals("我的钱包", ((TextView) activity.findViewById(R.id.wallet_home_title)).getText().toString());
        // The first head item holds the balance.
        assertEquals("126.50元", ((TextView) head.getChildAt(0).findViewById(R.id.wallet_head_item_sub_title)).getText().toString());
        assertEquals("钱包服务将于周日凌晨升级", ((TextView) activity.findViewById(R.id.wallet_home_notice_content)).getText().toString());
        assertEquals(2, ((GridView) activity.findViewById(R.id.wallet_service_gridview)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.wallet_home_super_service).getVisibility());

        // Two settings with a divider between; the first one's red dot is reported when clicked,
        // and the home loaded again shows it no more.
        LinearLayout settings = activity.findViewById(R.id.wallet_setting_container);
        // Two settings plus a divider, so index 0 is the first setting and index 2 the second.
        assertEquals(3, settings.getChildCount());
        View paySetting = settings.getChildAt(0);
        assertEquals(View.VISIBLE, paySetting.findViewById(R.id.wallet_home_item_red_dot).getVisibility());
        // The tag holds the red dot's id as a Long; the server is then asked whether that same id
        // was reported.
        long dot = (Long) paySetting.getTag(R.id.wallet_home_item_hottag_key);
        paySetting.performClick();
        // The click's report goes out on its own, and the page shows no answer to it: the home
        // loads again once the server has taken it.
        waitFor(() -> server.hotTagClicked(dot));
        // Pausing and resuming is what makes the home load again here.
        controller.pause().resume();
        // A different first child proves the settings were rebuilt, not just the old view changed.
        waitFor(() -> settings.getChildCount() == 3
                && settings.getChildAt(0) != paySetting
                && settings.getChildAt(0).findViewById(R.id.wallet_home_item_red_dot).getVisibility() == View.GONE);
    }

    @Test
    public void bankCardEntryOpensTheBindingPageAndABoundCardReopensTheList() throws Exception {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        LinearLayout head = activity.findViewById(R.id.wallet_head_container);
        waitFor(() -> head.getChildCount() == 3);
        // The home's "银行卡" entry links meituanpayment://wallet/bankcardbinding: the card list in binding mode.
        StartedActivities starts = StartedActivities.record();
        // Head item 1 is the bank card entry.
        head.getChildAt(1).performClick();
        Intent link = starts.next(activity);
        // The link carries a URI, not a component, so it is resolved through the manifest to see
        // which activity answers it.
        assertEquals(BankCardListActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // A browser on the device opens the bank's quick pay page that binds the card.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // Without an activity that answers http ACTION_VIEW, the quick pay page's Intent would not
        // resolve.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // Built from the link, the list in binding mode starts the quick pay page on its own.
        BankCardListActivity binding = Robolectric.buildActivity(BankCardListActivity.class, link).setup().get();
        ShadowActivity.IntentForResult[] quickPay = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (quickPay[0] = starts.nextForResult(binding)) != null);
        assertEquals(13, quickPay[0].requestCode);
        // Scene 104 here, against 106 when binding starts from the password page.
        assertTrue(quickPay[0].intent.getDataString().endsWith("/bindcard?scene=104"));

        // The card bound: the list opens again with its campaign, and the binding page closes.
        starts.receiveResult(binding, quickPay[0], Activity.RESULT_OK, new Intent().putExtra("pay_result", 1));
        // The list restarted with the result, read from the binding page's own starts.
        Intent list = starts.next(binding);
        assertEquals(BankCardListActivity.class.getName(), list.getComponent().getClassName());
        // campaignInfo must be true on the list opened after a bound card.
        assertTrue(list.getBooleanExtra("campaignInfo", false));
        assertTrue(binding.isFinishing());
    }

    @Test
    public void theNextStartShowsTheWalletKeptByTheLastOne() throws Exception {
        WalletActivity first = Robolectric.buildActivity(WalletActivity.class).setup().get();
        LinearLayout firstHead = first.findViewById(R.id.wallet_head_container);
        waitFor(() -> firstHead.getChildCount() == 3);

        // A new process, and the pay server out of reach: the home starts from the wallet kept.
        Field instance = WalletInfoStorage.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The server is replaced, so the second home cannot use the first server's answer;
        // reassigning the field lets @After stop the new one.
        server.stop();
        server = ApiServer.start();
        LinearLayout head = Robolectric.buildActivity(WalletActivity.class).setup().get().findViewById(R.id.wallet_head_container);
        // Asserted straight after setup with no wait, so all three items must come without any
        // server answer.
        assertEquals(3, head.getChildCount());
        assertEquals("126.50元", ((TextView) head.getChildAt(0).findViewById(R.id.wallet_head_item_sub_title)).getText().toString());
    }

    /**
     * Reads the condition before idling, then up to 600 rounds of idle plus a 50 ms sleep, about
     * 30 seconds, and asserts the last result.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 600 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
