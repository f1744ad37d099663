/*
 * Robolectric test of BuyByLocal against a local ApiServer. It maps the group API host to that
 * server and saves user 2001 as the account. It then starts BuyByLocal for deal 30101 and polls
 * until PayByLocal is started. Last, it reads the PayInfo held by the activity's injected
 * PayController, to check the title, total, credit and bound mobile from the server's fixture.
 */
package com.sankuai.movie.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.pay.bean.PayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class BuyByLocalTest {

    @Test
    public void theOrderTheServerMakesForTheDealOpensThePayScreen() throws Exception {
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // The server is stopped in the finally block, so it is shut down even when an assert
        // fails.
        ApiServer server = ApiServer.start();
        try {
            // Requests to the group API host are sent to the local server; save() stores the
            // mapping, so code that reads it afterwards sees it.
            new ServerHostMapping().map("http://api.mobile.groupapp.example/group/v1", server.url() + "/group/v1").save();
            // The user id must match the user the fixture knows (2001); the credit and mobile
            // checked below belong to it.
            AccountService.getInstance().saveUserId(2001L);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyByLocal.class).putExtra("dealId", "30101");
            BuyByLocal activity = Robolectric.buildActivity(BuyByLocal.class, intent).setup().get();

            Intent pay = null;
            // Polls for at most 600 × 50 ms = 30 s, draining the main looper each time so that
            // callbacks from the background request can run and start the pay screen.
            for (int i = 0; i < 600 && pay == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                pay = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
            }

            assertEquals(PayByLocal.class.getName(), pay.getComponent().getClassName());
            // dealorders.json: deal 30101 costs 69.9; user 2001 has bound 13812345678 and holds 20.0.
            PayInfo payInfo = RoboGuice.getInjector(activity).getInstance(PayController.class).getPayInfo();
            assertEquals("星光影城双人观影套餐", payInfo.getDealInfo().getTitle());
            assertEquals(69.9, payInfo.getOrderInfo().getTotalfee(), 0.001);
            assertEquals(20.0, payInfo.getOrderInfo().getCredit(), 0.001);
            assertEquals("13812345678", payInfo.getMobile());
        } finally {
            server.stop();
        }
    }
}
