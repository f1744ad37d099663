/*
 * Sends the bridge's webview, core and media commands from a page on the app's domain and checks
 * their effect on the activity and the answers posted back. Each test opens MTNBActivity, loads
 * PAGE again and sends core.init, and teardown clears the static module manager's authentication
 * and destroys the activity. Here call does not idle the main looper; lastAnswer does so before
 * reading the last javascript: URL, so effects checked right after call happen synchronously.
 */
package com.meituan.android.mtnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// A page of the app's domain, past its core.init, calls the bridge's commands as MTNB.js sends them.
@RunWith(RobolectricTestRunner.class)
public class MTNBCommandsTest {
    private static final String PAGE = "https://m.drarevel.com/show/12";
    private ActivityController<MTNBActivity> controller;
    private MTNBActivity activity;

    @Before
    public void openPageAndInit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTNBActivity.class)
                .setData(Uri.parse("movieapp://www.movieapp.example/mtnb?url=" + Uri.encode(PAGE)));
        controller = Robolectric.buildActivity(MTNBActivity.class, intent).setup();
        activity = controller.get();
        // Robolectric's WebView reports the bridge's last javascript: answer as its URL: the page is loaded again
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
     * Returns the string handleMessageFromJs gives back at once, which these tests ignore; later
     * answers reach the page through the WebView.
     */
    private String call(String module, String method, String callbackId, String data) {
        return activity.jsBridge.handleMessageFromJs("{\"businessName\":\"basic\",\"moduleName\":\"" + module
                + "\",\"methodName\":\"" + method + "\",\"callbackId\":\"" + callbackId + "\",\"data\":" + data + "}");
    }

    private JSONObject lastAnswer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:MTNB._handleMessageFromApp("));
        return new JSONObject(url.substring(url.indexOf('(') + 1, url.lastIndexOf(')')));
    }

    @Test
    public void closeFinishesThePage() {
        // The activity is finishing straight after the call, with no looper idle in between.
        call("webview", "close", "3", "{\"anime\":\"slideDown\"}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setIconPutsTheIconsInTheMenuAndAClickAnswersThePage() throws Exception {
        // setIcon takes a JSON array, and each entry becomes a menu item titled with its text, the
        // first at index 0.
        call("webview", "setIcon", "4", "[{\"text\":\"Share\",\"type\":\"share\",\"handlerId\":\"icon-1\"}]");
        assertEquals("Share", activity.mymenu.getItem(0).getTitle().toString());

        // Item id 0 belongs to the first icon; clicking it answers the page with that icon's
        // handlerId and "click " followed by its text.
        assertTrue(activity.mymenu.performIdentifierAction(0, 0));
        JSONObject answer = lastAnswer();
        assertEquals("icon-1", answer.getString("handlerId"));
        assertEquals("click Share", answer.getString("data"));
    }

    @Test
    public void delayAnswersThePageAfterTheTimeItAsked() throws Exception {
        call("core", "delay", "5", "{\"time\":30,\"handlerId\":\"later-1\"}");
        String url = null;
        // The delayed answer arrives later, so the loop sleeps 20 ms and idles the looper until a
        // URL naming later-1 appears or 30 seconds pass.
        for (long end = System.currentTimeMillis() + 30000; (url == null || !url.contains("later-1")) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            url = shadowOf(activity.webView).getLastLoadedUrl();
        }
        JSONObject answer = lastAnswer();
        assertEquals("later-1", answer.getString("handlerId"));
        assertEquals(10, answer.getInt("status"));
    }

    @Test
    public void theImageCommandsAnswerThatThePageCannotTakeImagesHere() throws Exception {
        // Each image command gets its own callback id, img-0 to img-3, so every answer is matched
        // to its call; all four are expected to answer status 11.
        String[] methods = {"chooseImage", "previewImage", "uploadImage", "downloadImage"};
        String[] data = {"{\"type\":\"camera\"}", "{\"current\":\"https://m.drarevel.com/a.jpg\",\"urls\":[]}",
                "{\"localIds\":[\"1\"]}", "{}"};
        for (int i = 0; i < methods.length; i++) {
            call("media", methods[i], "img-" + i, data[i]);
            JSONObject answer = lastAnswer();
            assertEquals(methods[i], "img-" + i, answer.getString("handlerId"));
            assertEquals(methods[i], 11, answer.getInt("status"));
        }
    }
}
