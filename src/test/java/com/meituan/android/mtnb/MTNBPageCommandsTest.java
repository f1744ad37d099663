/*
 * Sends prompt, sendSMS, setBackgroundColor and getFingerprint from a page on the app's domain and
 * checks the dialog, started intent, WebView background or answer each produces. Each test opens
 * MTNBActivity, loads PAGE again and sends core.init, and teardown clears the static module
 * manager's authentication and destroys the activity. call only hands the message to the bridge
 * without idling the looper; lastAnswer idles it before reading the last javascript: URL.
 */
package com.meituan.android.mtnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

// A page of the app's domain, past its core.init, calls the bridge's prompt, SMS, background and
// fingerprint commands as MTNB.js sends them.
@RunWith(RobolectricTestRunner.class)
public class MTNBPageCommandsTest {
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
     * No looper idle here, so anything read right after a call, such as the prompt dialog or the
     * SMS intent, was produced synchronously.
     */
    private void call(String module, String method, String callbackId, String data) {
        activity.jsBridge.handleMessageFromJs("{\"businessName\":\"basic\",\"moduleName\":\"" + module
                + "\",\"methodName\":\"" + method + "\",\"callbackId\":\"" + callbackId + "\",\"data\":" + data + "}");
    }

    private JSONObject lastAnswer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:MTNB._handleMessageFromApp("));
        return new JSONObject(url.substring(url.indexOf('(') + 1, url.lastIndexOf(')')));
    }

    @Test
    public void promptAnswersThePageTheTextTypedBeforeOk() throws Exception {
        // placeHolder becomes the hint of the dialog's webview_editor field, and the text in that
        // field when OK is pressed comes back to the page.
        call("system", "prompt", "2", "{\"title\":\"Name\",\"message\":\"Who collects the tickets?\",\"okButton\":\"OK\","
                + "\"cancelButton\":\"Cancel\",\"placeHolder\":\"your name\"}");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText editor = dialog.findViewById(R.id.webview_editor);
        assertEquals("your name", editor.getHint().toString());
        editor.setText("Ann");
        // Pressing OK with Ann typed answers ret true and text Ann under data.data.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        JSONObject answer = lastAnswer();
        assertEquals("2", answer.getString("handlerId"));
        JSONObject data = answer.getJSONObject("data").getJSONObject("data");
        assertEquals(true, data.getBoolean("ret"));
        assertEquals("Ann", data.getString("text"));
    }

    @Test
    public void sendSmsOpensTheMessageScreenWithTheText() {
        // recipients 10086 become the smsto:10086 data of an ACTION_SENDTO intent and content
        // becomes its sms_body extra.
        call("system", "sendSMS", "3", "{\"recipients\":\"10086\",\"content\":\"Two seats left\"}");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:10086"), sms.getData());
        assertEquals("Two seats left", sms.getStringExtra("sms_body"));
    }

    @Test
    public void setBackgroundColorPaintsThePageAndRefusesANameThatIsNoHexColor() throws Exception {
        // The color is given as six hex digits without '#': ff8800 paints the WebView as #ff8800.
        call("webview", "setBackgroundColor", "4", "{\"color\":\"ff8800\"}");
        assertEquals(Color.parseColor("#ff8800"), shadowOf(activity.webView).getBackgroundColor());

        // orange is refused with the message "invalid color value.", and the background keeps the
        // earlier #ff8800.
        call("webview", "setBackgroundColor", "5", "{\"color\":\"orange\"}");
        JSONObject answer = lastAnswer();
        assertEquals("5", answer.getString("handlerId"));
        assertEquals("invalid color value.", answer.getJSONObject("data").getString("message"));
        assertEquals(Color.parseColor("#ff8800"), shadowOf(activity.webView).getBackgroundColor());
    }

    @Test
    public void getFingerprintAnswersThePage() throws Exception {
        // Only status 0 and the ok message are checked, not any fingerprint value.
        call("fingerprint", "getFingerprint", "6", "{}");
        JSONObject answer = lastAnswer();
        assertEquals("6", answer.getString("handlerId"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals(0, data.getInt("status"));
        assertEquals("ok", data.getString("message"));
    }
}
