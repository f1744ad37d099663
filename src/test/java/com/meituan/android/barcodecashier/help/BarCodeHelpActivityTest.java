/*
 * Starts BarCodeHelpActivity with a url extra and checks that its WebView was asked to load
 * exactly that address.
 */
package com.meituan.android.barcodecashier.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BarCodeHelpActivityTest {

    @Test
    public void loadsTheHelpPageItIsGiven() {
        // As the code page's menu opens it, with the pay server's help address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarCodeHelpActivity.class)
                .putExtra("url", "meituanpayment://barcode/help");
        BarCodeHelpActivity activity = Robolectric.buildActivity(BarCodeHelpActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The cast expects the WebView itself to be the first child of the content frame; a
        // wrapping layout would throw ClassCastException.
        WebView webView = (WebView) content.getChildAt(0);
        assertEquals("meituanpayment://barcode/help", shadowOf(webView).getLastLoadedUrl());
    }
}
