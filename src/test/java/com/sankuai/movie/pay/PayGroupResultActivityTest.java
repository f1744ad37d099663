/*
 * Opens the group-buy result screen for an already paid order, with user 2001 signed in and a
 * local ApiServer behind the "group" host. It waits for the order query to finish, then checks the
 * success fragment's deal title and its coupon rows. Sign-in state is process-wide: the test
 * writes it into the AccountService singleton, the login session, the "loginStore" preferences and
 * UserCenter. signOut logs the user out after each test, and the finally block puts back the
 * earlier AccountService instance.
 */
package com.sankuai.movie.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PayGroupResultActivityTest {

    /**
     * Runs after every test so the signed-in user does not carry over into later tests in the same
     * process.
     */
    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
    }

    @Test
    public void aPaidOrderShowsItsDealAndOneCouponCodePerUnit() throws Exception {
        ApiServer server = ApiServer.start();
        // Kept so the finally block can restore it once this test has replaced the singleton with
        // null.
        AccountService earlier = AccountService.instance;
        try {
            new ServerHostMapping().map("http://api.mobile.groupapp.example/group", server.url() + "/group").save();
            // User 2001 is signed in; the account singleton and its session are rebuilt on this
            // test's application.
            AccountService.instance = null;
            ((ILoginSession) ServiceLoaderFacade.load(RuntimeEnvironment.getApplication(), ILoginSession.class)).init(RuntimeEnvironment.getApplication());
            User user = new User();
            user.id = 2001L;
            user.token = "token-2001";
            // Mode 0 is a private preferences file. commit writes synchronously, so the id is
            // stored before the activity reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("loginStore", 0).edit().putLong("id", 2001L).commit();
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);

            // As the group-buy order screen opens it for an order that is already paid.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayGroupResultActivity.class).putExtra("orderId", String.valueOf(70003L));
            PayGroupResultActivity activity = Robolectric.buildActivity(PayGroupResultActivity.class, intent).setup().get();
            // The query runs on the task's worker; its result comes back on the main looper.
            for (int i = 0; i < 1200 && activity.progressDialog.isShowing(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }

            assertFalse(activity.progressDialog.isShowing());
            // The cast throws if a different fragment type sits in content_layout, so this line
            // also checks that the success branch was taken.
            PayGroupResultActivity.PaySuccessFragment success = (PayGroupResultActivity.PaySuccessFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            assertEquals("星光影城双人观影套餐", success.titleView.getText().toString());
            // The container holds two rows, one per coupon code the server returns for this order.
            // Only the second row's title and value are checked.
            assertEquals(2, success.codeContainer.getChildCount());
            View second = success.codeContainer.getChildAt(1);
            assertEquals("示例券02", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("700030002", ((TextView) second.findViewById(R.id.tv_value)).getText().toString());
        } finally {
            // Put back for later tests: the Kotlin screens keep the account instance they were first handed.
            AccountService.instance = earlier;
            server.stop();
        }
    }
}
