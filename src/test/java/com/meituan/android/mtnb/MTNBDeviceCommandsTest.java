/*
 * Sends getUA, getNetworkType, isInstalledApp, alert, confirm and checkVersion from a page on the
 * app's domain and checks the answers the bridge posts back. Each test opens MTNBActivity, loads
 * PAGE again and sends core.init. call idles the main looper after each message so dialogs and
 * answers appear, and lastAnswer parses the JSON argument of the last javascript: URL. Answers
 * nest their result: handlerId at the top, a message under data and the payload under data.data.
 * Teardown clears the static module manager's authentication and destroys the activity.
 */
package com.meituan.android.mtnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

// A page of the app's domain, past its core.init, asks the bridge about the device and shows an alert.
@RunWith(RobolectricTestRunner.class)
public class MTNBDeviceCommandsTest {
    private static final String PAGE = "https://m.drarevel.com/show/12";
    private ActivityController<MTNBActivity> controller;
    private MTNBActivity activity;

    @Before
    public void openPageAndInit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTNBActivity.class)
                .setData(Uri.parse("movieapp://www.movieapp.example/mtnb?url=" + Uri.encode(PAGE)));
        controller = Robolectric.buildActivity(MTNBActivity.class, intent).setup();
        activity = controller.get();
        // Robolectric's WebView reports the last load as its URL, so PAGE is loaded again to be
        // the page core.init is made from.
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
     * data is spliced in as raw JSON, so it must be a JSON value; idling delivers whatever the
     * command posted to the main looper.
     */
    private void call(String module, String method, String callbackId, String data) {
        activity.jsBridge.handleMessageFromJs("{\"businessName\":\"basic\",\"moduleName\":\"" + module
                + "\",\"methodName\":\"" + method + "\",\"callbackId\":\"" + callbackId + "\",\"data\":" + data + "}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails through assertTrue when the last URL is not a javascript: bridge answer.
     */
    private JSONObject lastAnswer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:MTNB._handleMessageFromApp("));
        return new JSONObject(url.substring(url.indexOf('(') + 1, url.lastIndexOf(')')));
    }

    @Test
    public void getUAAnswersTheAppsPackageAndPlatform() throws Exception {
        // The data names no handlerId here, and the answer's handlerId is the callbackId 2.
        call("core", "getUA", "2", "{}");
        JSONObject answer = lastAnswer();
        assertEquals("2", answer.getString("handlerId"));
        // The info block names the activity's own package and the platform android.
        JSONObject info = answer.getJSONObject("data").getJSONObject("data").getJSONObject("info");
        assertEquals(activity.getPackageName(), info.getString("packageId"));
        assertEquals("android", info.getString("platform"));
    }

    @Test
    public void getNetworkTypeAnswersWifiOnAWifiLink() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected wifi NetworkInfo built by Robolectric; its type name is also set to WIFI by
        // reflection, and the page is expected to get wifi in lower case.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Made the active network so getNetworkType reads this link.
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        call("network", "getNetworkType", "3", "{}");
        JSONObject answer = lastAnswer();
        assertEquals("3", answer.getString("handlerId"));
        assertEquals("wifi", answer.getJSONObject("data").getJSONObject("data").getString("networkType"));
    }

    @Test
    public void isInstalledAppAnswersWhetherThePackageIsInstalled() throws Exception {
        // The activity's own package is known to Robolectric's package manager, so installed must
        // come back true.
        call("system", "isInstalledApp", "4", "{\"package\":\"" + activity.getPackageName() + "\"}");
        JSONObject answer = lastAnswer();
        assertEquals("4", answer.getString("handlerId"));
        assertTrue(answer.getJSONObject("data").getJSONObject("data").getBoolean("installed"));
    }

    @Test
    public void alertShowsTheMessageAndItsButtonAnswersThePage() throws Exception {
        call("system", "alert", "5", "{\"title\":\"Seats\",\"message\":\"Two seats held\",\"button\":\"OK\"}");
        // The alert's message text is shown in the dialog's message view; its positive button
        // answers ok with the callbackId 5 as handlerId.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Two seats held", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject answer = lastAnswer();
        assertEquals("5", answer.getString("handlerId"));
        assertEquals("ok", answer.getJSONObject("data").getString("message"));
    }

    @Test
    public void confirmsCancelAnswersThePageFalse() throws Exception {
        call("system", "confirm", "6", "{\"message\":\"Leave the seats?\",\"okButton\":\"Yes\",\"cancelButton\":\"No\"}");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button answers message cancel and ret false under data.data.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        JSONObject answer = lastAnswer();
        assertEquals("6", answer.getString("handlerId"));
        assertEquals("cancel", answer.getJSONObject("data").getString("message"));
        assertEquals(false, answer.getJSONObject("data").getJSONObject("data").getBoolean("ret"));
    }

    @Test
    public void checkVersionAnswersTheVersionOfEachCommandAskedAndZeroForAnUnknownOne() throws Exception {
        // Each asked name is a full business.module.method key; a known command answers its
        // version 1.0 and an unknown one answers 0, both as strings.
        call("core", "checkVersion", "7", "{\"apis\":[\"basic.network.getNetworkType\",\"basic.network.nothing\"]}");
        JSONObject info = lastAnswer().getJSONObject("data").getJSONObject("data").getJSONObject("info");
        assertEquals("1.0", info.getString("basic.network.getNetworkType"));
        assertEquals("0", info.getString("basic.network.nothing"));
    }
}
