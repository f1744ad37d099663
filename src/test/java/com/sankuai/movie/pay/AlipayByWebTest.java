/*
 * Robolectric test of AlipayByWeb's web page. It starts the activity with an order id, a PayInfo,
 * a payment type and a URL. It then calls the page's WebViewClient directly with the pay-result
 * return link, with no real page load. It checks that PayResult is started with the same order id
 * and with the payment type copied into PayInfo, and that the web activity finishes. Started
 * intents are taken from an instrumentation hook when it sees them, otherwise from Robolectric's
 * shadow.
 */
package com.sankuai.movie.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.pay.bean.PayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlipayByWebTest {

    @Test
    public void theReturnLinkOfThePayPageOpensThePayResult() {
        // Starts pass the app's instrumentation chain (hooked once per process), so a recorder sees them.
        final List<Intent> started = new ArrayList<>();
        // The hook records each intent before passing it on, so the start still goes ahead as
        // normal.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // Gson builds a PayInfo holding only a deal title; the payment type is not in this JSON
        // and comes from the "payment" extra.
        PayInfo info = new Gson().fromJson("{\"dealInfo\":{\"title\":\"Deal\"}}", PayInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlipayByWeb.class)
                .putExtra("orderId", "7").putExtra("info", info).putExtra("payment", 2)
                .putExtra("url", "http://127.0.0.1:8080/pay");
        AlipayByWeb activity = Robolectric.buildActivity(AlipayByWeb.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);

        // Only the WebViewClient's URL check runs; no page is loaded, so the local URL is never
        // contacted.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "acmemovie://payresult");

        // An empty list means the hook was not in this run's start path, so the shadow's queue
        // holds the start instead.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(PayResult.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("orderId"));
        // The payment extra 2 given to the web activity must come back as PayInfo.getPayment() on
        // the next screen.
        assertEquals(2, ((PayInfo) next.getSerializableExtra("info")).getPayment());
        assertTrue(activity.isFinishing());
    }
}
