/*
 * Walks from the buy screen to the voucher screen and back. BuyByLocal for deal 30101 starts
 * PayByLocal, and the token_lay row of PayByLocal starts VoucherVerifier. The test then waits for
 * the voucher list to load from the local ApiServer, types a padded code, and checks that the
 * verified code and its value come back as the result. A recording MTInstrumentation fills
 * started; nextStarted accepts a start from either that list or Robolectric's shadow record. User
 * 2001 is saved in both AccountService and UserCenter, and signOut clears UserCenter afterwards.
 */
package com.sankuai.movie.pay.verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.pay.BuyByLocal;
import com.sankuai.movie.pay.PayByLocal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VoucherVerifierTest {

    /**
     * Intents the recorder saw, in start order, kept for the whole test. A count of 1 names the
     * first start and 2 the second.
     */
    private final List<Intent> started = new ArrayList<>();

    /**
     * Waits until the count-th start is recorded or the shadow holds a pending one. It always pops
     * the shadow's next intent, then returns the recorded entry when there is one. Example: after
     * the token_lay click, count 2 returns started.get(1), and the popped shadow entry is dropped
     * so a later call does not see it.
     */
    private Intent nextStarted(Activity activity, int count) throws InterruptedException {
        waitUntil(() -> started.size() >= count || shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return started.size() >= count ? started.get(count - 1) : next;
    }

    /**
     * Same polling as the other tests: at most 600 rounds of idle plus 50 ms sleep, with no
     * failure on timeout.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
    }

    @Test
    public void listsTheUsersVouchersAndReturnsACheckedCodeWithItsValue() throws Exception {
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        ApiServer server = ApiServer.start();
        try {
            // Both hosts go into one saved mapping because the screens in this flow call both.
            new ServerHostMapping().map("http://api.mobile.groupapp.example/group/v1", server.url() + "/group/v1")
                    .map("http://api.example/api", server.url() + "/api").save();
            User user = new User();
            user.id = 2001L;
            user.token = "token-2001";
            // The id is stored in AccountService as well as in UserCenter; the two are written
            // separately.
            AccountService.getInstance().saveUserId(2001L);
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            // The voucher screen opens from the voucher row of the pay screen, which BuyByLocal opens.
            Intent buy = new Intent(RuntimeEnvironment.getApplication(), BuyByLocal.class).putExtra("dealId", "30101");
            BuyByLocal buyer = Robolectric.buildActivity(BuyByLocal.class, buy).setup().get();
            // The intent BuyByLocal started is used as is, so PayByLocal sees exactly the extras
            // the buy screen passed.
            PayByLocal pay = Robolectric.buildActivity(PayByLocal.class, nextStarted(buyer, 1)).setup().get();
            pay.findViewById(R.id.token_lay).performClick();
            Intent intent = nextStarted(pay, 2);
            assertEquals(VoucherVerifier.class.getName(), intent.getComponent().getClassName());

            VoucherVerifier verifier = Robolectric.buildActivity(VoucherVerifier.class, intent).setup().get();
            // Requires a non-null adapter with at least one row. A list that loads empty would
            // make this wait run until the timeout.
            waitUntil(() -> verifier.couponFragment.getListAdapter() != null && verifier.couponFragment.getListAdapter().getCount() > 0);

            // dealorders.json: of user 2001's vouchers only VC1001 (10.0, from 50.0) is unused and fits 69.9.
            assertEquals(1, verifier.couponFragment.getListAdapter().getCount());
            assertEquals(View.VISIBLE, verifier.listNotNullView.getVisibility());

            ((EditText) verifier.findViewById(R.id.token_num)).setText(" VC1001 ");
            verifier.findViewById(R.id.verify).performClick();
            // Verification replies asynchronously, so the test waits for the screen to close
            // itself.
            waitUntil(verifier::isFinishing);

            assertTrue(verifier.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(verifier).getResultCode());
            assertEquals("VC1001", shadowOf(verifier).getResultIntent().getStringExtra("key"));
            // A missing "value" extra reads as the default 0 and fails against 10.0. The 0.001
            // delta allows for floating-point rounding.
            assertEquals(10.0, shadowOf(verifier).getResultIntent().getDoubleExtra("value", 0), 0.001);
        } finally {
            server.stop();
        }
    }
}
