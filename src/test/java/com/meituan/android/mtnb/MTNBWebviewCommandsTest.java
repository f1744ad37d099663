/*
 * Sends page-setup commands (navigation bar, scroll, bounce, status bar, LL button) and message,
 * storage, contact, cookie and proxy commands from a page on the app's domain. Its call helper
 * idles the main looper and also parses the string handleMessageFromJs returns, so commands that
 * answer in place are checked directly; later answers are read by lastAnswer from the last
 * javascript: URL. Each test runs after core.init, and teardown clears the static module manager's
 * authentication and destroys the activity. The proxy test starts a local ApiServer and stops it
 * in finally.
 */
package com.meituan.android.mtnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;

import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.citylist.CityController;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// A page of the app's domain, past its core.init, calls the bridge's page-setup, message, contact and
// proxy commands as MTNB.js sends them.
@RunWith(RobolectricTestRunner.class)
public class MTNBWebviewCommandsTest {
    private static final String PAGE = "https://m.drarevel.com/show/12";
    private ActivityController<MTNBActivity> controller;
    private MTNBActivity activity;

    @Before
    public void openPageAndInit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTNBActivity.class)
                .setData(Uri.parse("movieapp://www.movieapp.example/mtnb?url=" + Uri.encode(PAGE)));
        controller = Robolectric.buildActivity(MTNBActivity.class, intent).setup();
        activity = controller.get();
        // Robolectric's WebView reports the last load as its URL, so PAGE is loaded again before
        // core.init.
        activity.webView.loadUrl(PAGE);
        call("core", "init", "1", "{}");
    }

    @After
    public void closePage() {
        ((JsAbstractNativeModuleManager) MTNB.getJsNativeModuleManager()).setAuthentication(false);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the bridge returns null and turns a return that is not JSON into an
     * AssertionError carrying the raw string.
     */
    private JSONObject call(String module, String method, String callbackId, String data) {
        String result = activity.jsBridge.handleMessageFromJs("{\"businessName\":\"basic\",\"moduleName\":\"" + module
                + "\",\"methodName\":\"" + method + "\",\"callbackId\":\"" + callbackId + "\",\"data\":" + data + "}");
        shadowOf(Looper.getMainLooper()).idle();
        try {
            return result == null ? null : new JSONObject(result);
        } catch (Exception e) {
            throw new AssertionError(result, e);
        }
    }

    private JSONObject lastAnswer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:MTNB._handleMessageFromApp("));
        return new JSONObject(url.substring(url.indexOf('(') + 1, url.lastIndexOf(')')));
    }

    /**
     * One ACTION_MOVE at (10, 10), the drag whose handling setScrollEnabled changes.
     */
    private static MotionEvent move() {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0);
    }

    @Test
    public void setNavigationBarHiddenHidesAndShowsTheActionBar() {
        // flag 1 hides the action bar and flag 0 shows it again.
        call("webview", "setNavigationBarHidden", "2", "{\"flag\":1}");
        assertFalse(activity.getSupportActionBar().isShowing());
        call("webview", "setNavigationBarHidden", "3", "{\"flag\":0}");
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void setScrollEnabledStopsAndAllowsThePagesDrag() {
        call("webview", "setScrollEnabled", "4", "{\"enable\":0}");
        View.OnTouchListener touch = shadowOf(activity.webView).getOnTouchListener();
        // With enable 0 the listener returns true, consuming the move so the page is not dragged.
        assertTrue(touch.onTouch(activity.webView, move()));
        call("webview", "setScrollEnabled", "5", "{\"enable\":3}");
        // The listener fetched before is reused and now returns false, so it reads the current
        // setting; enable 3 lets the drag through.
        assertFalse(touch.onTouch(activity.webView, move()));
    }

    @Test
    public void setBouncesEnabledStatusBarStyleAndLLButtonAnswerSuccessOnAScreenThatKeepsItsOwnBars() throws Exception {
        // All three commands answer success in their immediate return, and setLLButton must leave
        // the activity running.
        assertEquals("success", call("webview", "setBouncesEnabled", "6", "{\"enable\":1}")
                .getJSONObject("data").getString("message"));
        assertEquals("success", call("webview", "setStatusBarStyle", "6b", "{\"style\":1}")
                .getJSONObject("data").getString("message"));
        JSONObject ll = call("webview", "setLLButton", "7", "{\"text\":\"Back\",\"icon\":\"H5_Back\",\"handlerId\":\"ll-1\"}");
        assertEquals("success", ll.getJSONObject("data").getString("message"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSubscribedActionIsUnsubscribedOnceAndPublishAnswersSuccess() throws Exception {
        call("message", "subscribe", "8", "{\"action\":\"seatsChanged\",\"handlerId\":\"sub-1\"}");
        // subscribe answers with its handlerId as the subId, here sub-1.
        assertEquals("sub-1", lastAnswer().getJSONObject("data").getJSONObject("data").getString("subId"));
        call("message", "unsubscribe", "9", "{\"action\":\"seatsChanged\",\"subId\":\"sub-1\"}");
        assertEquals("ok", lastAnswer().getJSONObject("data").getString("message"));
        call("message", "unsubscribe", "10", "{\"action\":\"seatsChanged\",\"subId\":\"sub-1\"}");
        // A second unsubscribe of the same subId fails, so a subscription is removed only once.
        assertEquals("failed", lastAnswer().getJSONObject("data").getString("message"));

        // publish answers success even with no subscriber left for seatsChanged.
        call("message", "publish", "11", "{\"action\":\"seatsChanged\",\"info\":{\"seats\":2}}");
        JSONObject answer = lastAnswer();
        assertEquals("11", answer.getString("handlerId"));
        assertEquals("success", answer.getJSONObject("data").getString("message"));
    }

    @Test
    public void aValueStoredByThePageIsRetrievedByItsKey() throws Exception {
        call("storage", "store", "15", "{\"key\":\"seatTip\",\"value\":\"shown\"}");
        // retrieve with the key used by store returns the stored value under data.data.value.
        call("storage", "retrieve", "16", "{\"key\":\"seatTip\"}");
        JSONObject answer = lastAnswer();
        assertEquals("16", answer.getString("handlerId"));
        assertEquals("shown", answer.getJSONObject("data").getJSONObject("data").getString("value"));
    }

    @Test
    public void getContactListAnswersTheDevicesContactsOnceReadingIsAllowed() throws Exception {
        // With READ_CONTACTS granted, the answer reports true under the key authoried and an empty
        // contactList, as Robolectric's contacts are empty.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        call("system", "getContactList", "12", "{}");
        JSONObject data = lastAnswer().getJSONObject("data").getJSONObject("data");
        assertTrue(data.getBoolean("authoried"));
        assertEquals(0, data.getJSONArray("contactList").length());
    }

    @Test
    public void webviewInitGivesThePageTheSelectedCityAsACookie() {
        CookieManager cookies = CookieManager.getInstance();
        // Cookies are cleared before and after, so the cityid found comes from webviewInit and
        // none is left for other tests.
        cookies.removeAllCookies(null);
        call("core", "webviewInit", "13", "{}");
        String cookie = cookies.getCookie("site-a.example");
        // The cookie must carry cityid equal to the id of the city CityController currently holds.
        assertTrue(cookie, cookie.contains("cityid=" + CityController.getInstance(activity).getCity().getId()));
        cookies.removeAllCookies(null);
    }

    @Test
    public void sendPostsThePagesBodyToTheAddressItNamesAndAnswersWhatCameBack() throws Exception {
        // A local ApiServer gives send a real address; finally stops it even when an assertion
        // fails.
        ApiServer server = ApiServer.start();
        try {
            call("proxy", "send", "14", "{\"handlerId\":\"send-1\",\"type\":\"post\",\"body\":\"{}\",\"url\":\""
                    + server.url() + "/mmdb/movie/v5/list/hot.json/\"}");
            String url = null;
            // The proxy answer arrives later, so the loop sleeps 20 ms and idles the looper until
            // a URL with send-1 appears or 30 seconds pass.
            for (long end = System.currentTimeMillis() + 30000; (url == null || !url.contains("send-1")) && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                url = shadowOf(activity.webView).getLastLoadedUrl();
            }
            JSONObject answer = lastAnswer();
            assertEquals("send-1", answer.getString("handlerId"));
            JSONObject data = answer.getJSONObject("data");
            assertEquals(data.toString(), "ok", data.getString("message"));
            // The response comes back as a JSON string in data.data, which must parse and contain
            // a data field.
            assertTrue(new JSONObject(data.getString("data")).has("data"));
        } finally {
            server.stop();
        }
    }
}
