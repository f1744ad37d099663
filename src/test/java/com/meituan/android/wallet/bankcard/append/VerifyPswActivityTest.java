/*
 * Checks that the password page that starts card binding opens the card form once user 3001's pay
 * password is entered. The page is built as the manifest registers it, its keypad fragment is
 * found under R.id.content, and each digit is clicked through its view tag. The started Intent
 * must name CardNumInputActivity with scene 106 and the bank info the server gave, and the page
 * must finish itself. waitFor here is public and static because CardNumInputActivityTest imports
 * it, so changing its timing changes both.
 */
package com.meituan.android.wallet.bankcard.append;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.meituan.android.library.R;
import com.meituan.android.pay.model.bean.BankInfo;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The password page that opens binding a new card, as the manifest registers it. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPswActivityTest {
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
    public void rightPasswordOpensTheCardForm() throws Exception {
        VerifyPswActivity page = Robolectric.buildActivity(VerifyPswActivity.class).setup().get();
        Fragment[] fragment = new Fragment[1];
        // The fragment and its view both appear only after the looper runs, and the keys can be
        // found only in the view.
        waitFor(() -> (fragment[0] = page.getSupportFragmentManager().findFragmentById(R.id.content)) != null
                && fragment[0].getView() != null);
        StartedActivities starts = StartedActivities.record();
        // cashier.json: user 3001's pay password is 580319
        for (char digit : "580319".toCharArray()) {
            // Each key is found by a tag equal to its digit as a string, so '5' finds the view
            // tagged "5".
            fragment[0].getView().findViewWithTag(String.valueOf(digit)).performClick();
        }
        Intent[] form = new Intent[1];
        waitFor(() -> (form[0] = starts.next(page)) != null);
        assertEquals(CardNumInputActivity.class.getName(), form[0].getComponent().getClassName());
        assertEquals(106, form[0].getIntExtra("scene", 0));
        // The bank info travels as a Serializable extra; its first factor group's first factor
        // must be the card number.
        BankInfo bankInfo = (BankInfo) form[0].getSerializableExtra("bankInfo");
        assertEquals("添加银行卡", bankInfo.getPageTitle());
        assertEquals("bankcard_no", bankInfo.getFactors().get(0).get(0).getFactorKey());
        // The page finishes after opening the form, so going back skips it.
        assertTrue(page.isFinishing());
    }

    /**
     * Polls the same way as UnBindBankCardActivityTest's: up to 600 rounds of 50 ms of looper time
     * plus a 50 ms sleep, then asserts the last result.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 600 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
