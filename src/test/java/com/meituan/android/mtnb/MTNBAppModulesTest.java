/*
 * Drives the app's geo, account, share and pay modules from a page on the app's domain. Each test
 * opens MTNBActivity, loads PAGE again and sends core.init, then sends one module call as the JSON
 * message MTNB.js would pass to handleMessageFromJs. The bridge's answer is read back as the JSON
 * argument of the last javascript: URL loaded into the WebView. Teardown clears the authentication
 * flag of the module manager reached through static MTNB, so the next test starts unauthenticated,
 * and destroys the activity.
 */
package com.meituan.android.mtnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;

import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.locate.MYLocationHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

// A page of the app's domain, past its core.init, calls the app's geo, account, share and pay modules.
@RunWith(RobolectricTestRunner.class)
public class MTNBAppModulesTest {
    /**
     * An address on the app's domain; it is the page in place when core.init is sent.
     */
    private static final String PAGE = "https://m.drarevel.com/show/12";
    private ActivityController<MTNBActivity> controller;
    private MTNBActivity activity;

    @Before
    public void openPageAndInit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTNBActivity.class)
                .setData(Uri.parse("movieapp://www.movieapp.example/mtnb?url=" + Uri.encode(PAGE)));
        controller = Robolectric.buildActivity(MTNBActivity.class, intent).setup();
        activity = controller.get();
        // Robolectric's WebView reports whatever was loaded last as its URL, so PAGE is loaded
        // again to be that URL when core.init arrives.
        activity.webView.loadUrl(PAGE);
        call("core", "init", "1", "{}");
    }

    /**
     * The module manager is reached through static MTNB and outlives the activity, so its
     * authentication is reset before the activity is torn down.
     */
    @After
    public void closePage() {
        ((JsAbstractNativeModuleManager) MTNB.getJsNativeModuleManager()).setAuthentication(false);
        controller.pause().stop().destroy();
        // Runs whatever the teardown posted to the main looper before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The data argument is spliced in as raw JSON, so it must itself be a JSON value such as {} or
     * an object literal; the looper is idled so posted answers and started activities appear.
     */
    private void call(String module, String method, String callbackId, String data) {
        activity.jsBridge.handleMessageFromJs("{\"businessName\":\"basic\",\"moduleName\":\"" + module
                + "\",\"methodName\":\"" + method + "\",\"callbackId\":\"" + callbackId + "\",\"data\":" + data + "}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails through assertTrue when the last URL is not a bridge answer, for instance when a
     * command answered nothing and PAGE is still the last URL.
     */
    private JSONObject lastAnswer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:MTNB._handleMessageFromApp("));
        return new JSONObject(url.substring(url.indexOf('(') + 1, url.lastIndexOf(')')));
    }

    @Test
    public void getLocationAnswersTheAppsLastFixAndGetCityAnswersOk() throws Exception {
        MYLocationHelper helper = MYLocationHelper.getInstance();
        // The helper is a singleton, so its cached location is saved here and restored in finally
        // to keep the fake fix out of other tests.
        Object before = ReflectionHelpers.getField(helper, "location");
        Location fix = new Location("gps");
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The fix at 39.9, 116.4 is the one getLocation should report; the answer nests the
        // position under data.data with status 0.
        ReflectionHelpers.setField(helper, "location", new MYLocationHelper.MYLocation(fix));
        try {
            call("geo", "getLocation", "2", "{}");
            JSONObject position = lastAnswer().getJSONObject("data");
            assertEquals(0, position.getInt("status"));
            assertEquals(39.9, position.getJSONObject("data").getDouble("latitude"), 1e-9);
        } finally {
            ReflectionHelpers.setField(helper, "location", before);
        }
        // getCity is checked only for its ok message.
        call("geo", "getCity", "3", "{}");
        assertEquals("ok", lastAnswer().getJSONObject("data").getString("message"));
    }

    @Test
    public void loginOpensTheSignInPageForASignedOutUser() throws Exception {
        // Signing out first makes login start the sign-in activity, and the page is answered with
        // status 1.
        AccountService.getInstance().logout();
        call("account", "login", "4", "{}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrarevelLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, lastAnswer().getJSONObject("data").getInt("status"));
    }

    @Test
    public void shareShowsThePanelAndAPickedChannelAnswersThePage() throws Exception {
        // handlerId share-1 is what the later channel-pick answer carries back to the page.
        call("share", "invoke", "5", "{\"channel\":1024,\"title\":\"Show\",\"url\":\"" + PAGE + "\",\"handlerId\":\"share-1\"}");
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        // Clicking the panel's first view with id layout_item stands for picking a channel.
        panel.findViewById(R.id.layout_item).performClick();
        JSONObject answer = lastAnswer();
        assertEquals("share-1", answer.getString("handlerId"));
        assertEquals(0, answer.getJSONObject("data").getInt("status"));
    }

    @Test
    public void payOpensTheCashierForTheTradeAndAnswersUnpaid() throws Exception {
        // The trade number T100 should reach the cashier as trade_number on a maoyanpayment URI;
        // with no result back from the cashier, the page is answered unpaid.
        call("pay", "go", "6", "{\"tradeNo\":\"T100\",\"payToken\":\"P7\"}");
        Uri cashier = shadowOf(activity).getNextStartedActivityForResult().intent.getData();
        assertEquals("maoyanpayment", cashier.getScheme());
        assertEquals("T100", cashier.getQueryParameter("trade_number"));
        assertEquals("unpaid", lastAnswer().getJSONObject("data").getString("message"));
    }
}
