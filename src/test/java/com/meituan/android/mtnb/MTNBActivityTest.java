/*
 * Opens MTNBActivity from a movieapp deep link and checks that it loads the inner url with the
 * msid parameter appended, and that the WebView's user agent carries the MTNB and KNB markers. It
 * then hands a setTitle result to the title handler and expects the title view to show the title.
 * Clicking that view should answer the page through a javascript: URL calling
 * MTNB._handleMessageFromApp with the result's handler id.
 */
package com.meituan.android.mtnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.basicBusiness.webview.SetTitleCommandResponseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MTNBActivityTest {

    @Test
    public void theTitleThatThePageSetsAnswersThePageWhenClicked() throws Exception {
        // The inner url is encoded so its colon and slashes stay one query value; msid=42 is a
        // second deep-link parameter, which turns up on the loaded page as ?msid=42.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTNBActivity.class)
                .setData(Uri.parse("movieapp://www.movieapp.example/mtnb?url=" + Uri.encode("https://page.example/help") + "&msid=42"));
        MTNBActivity activity = Robolectric.buildActivity(MTNBActivity.class, intent).setup().get();
        assertEquals("https://page.example/help?msid=42", shadowOf(activity.webView).getLastLoadedUrl());
        // The leading space in the expected text shows the markers follow other user-agent text
        // rather than replacing it.
        assertTrue(activity.webView.getSettings().getUserAgentString().contains(" MTNB/1.1.0 KNB/1.1.0 Android/"));

        // the page's setTitle result, handed on by the bridge's title handler
        JsNativeCommandResult result = new JsNativeCommandResult();
        // Status 10, handler id title-1 and a JSON data string whose title is Help; the title view
        // is expected to show that Help value.
        result.setStatus(10);
        result.setHandlerId("title-1");
        result.setData("{\"title\":\"Help\"}");
        new SetTitleCommandResponseHandler(activity.jsBridge).handerResult(result);
        assertEquals("Help", activity.titleText.getText().toString());

        activity.titleText.performClick();
        // The click's answer is posted to the main looper, so the looper is run before the last
        // loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:MTNB._handleMessageFromApp("));
        // The JSON argument lies between the first '(' and the last ')', so parentheses inside the
        // JSON do not cut it short.
        JSONObject sent = new JSONObject(answer.substring(answer.indexOf('(') + 1, answer.lastIndexOf(')')));
        assertEquals("title-1", sent.getString("handlerId"));
        assertEquals("setTitle ok isHtmlText false", sent.getString("data"));
    }
}
