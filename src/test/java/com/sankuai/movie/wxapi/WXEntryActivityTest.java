/*
 * Checks that a successful WeChat login answer handed to WXEntryActivity is broadcast back with
 * its code and result to this app's package only, and that the activity then finishes. Each test
 * first clears the share stream on the event bus and builds the activity through create only. It
 * then calls onResp as the SDK would and inspects the newest broadcast the shadow application
 * recorded.
 */
package com.sankuai.movie.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.bus.BusApiFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aGrantedLoginPassesItsCodeOnAndCloses() {
        // A share that an earlier test started stays on the bus and would take the answer.
        BusApiFactory.createProxy(EventStreams.class).observeShareWXTransmission().post(null);
        // Only create() runs, so the activity is not resumed when onResp arrives.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code. The broadcast's result extra must carry the same 0;
        // -1 is the fallback read when the extra is missing.
        resp.errCode = 0;
        resp.state = "login_state";
        resp.code = "auth-code-7";

        // As the WeChat SDK calls back with the login answer.
        activity.onResp(resp);

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The shadow keeps every broadcast sent in the process, so the newest one, at size minus
        // 1, is the answer to this call.
        Intent result = sent.get(sent.size() - 1);
        assertEquals("weixinshare", result.getAction());
        assertEquals("auth-code-7", result.getStringExtra("code"));
        assertEquals(0, result.getIntExtra("result", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLoginCodeGoesToThisAppOnly() {
        // The same bus reset as in the first test, so that a pending share cannot take this
        // answer.
        BusApiFactory.createProxy(EventStreams.class).observeShareWXTransmission().post(null);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.state = "login_state";
        resp.code = "auth-code-8";

        activity.onResp(resp);

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // A broadcast with a package set is delivered only to that package. The test checks that
        // the package equals this app's name.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.get(sent.size() - 1).getPackage());
    }
}
