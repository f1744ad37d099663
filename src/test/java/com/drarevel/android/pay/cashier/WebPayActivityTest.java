/*
 * Starts the web payment screen from a cashier link. A link with a url parameter must set the pay
 * channel, trade number and title, and load that exact address in the screen's web view. A link
 * without url must end the screen at once with a failed-payment result.
 */
package com.drarevel.android.pay.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.drarevel.android.pay.cashier.model.CashierPayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPayActivityTest {

    @Test
    public void opensTheBankPageNamedInTheCashierLink() {
        // The link as PayHelper builds it for a web payment (channel 13, trade number TN-5).
        Uri link = new Uri.Builder().scheme("http").authority("127.0.0.1").path("/cashier/webpay")
                .appendQueryParameter("url", "http://127.0.0.1/bank/pay?token=TN-5")
                .appendQueryParameter("payChannel", "13")
                .appendQueryParameter("tradeNum", "TN-5")
                .appendQueryParameter("title", "Bank")
                .build();
        // The whole payment description travels in the data link's query, with no extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPayActivity.class).setData(link);
        WebPayActivity activity = Robolectric.buildActivity(WebPayActivity.class, intent).setup().get();
        // Idling lets any posted load reach the web view before its last URL is read.
        shadowOf(Looper.getMainLooper()).idle();

        // payChannel is parsed from the text "13" into the int 13.
        assertEquals(13, activity.payChannel);
        assertEquals("TN-5", activity.tradeNum);
        // The title parameter becomes the activity title.
        assertEquals("Bank", activity.getTitle().toString());
        // The shadow web view records the URL passed to load, so this compares the exact address
        // from the url parameter, query included.
        assertEquals("http://127.0.0.1/bank/pay?token=TN-5", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void failsThePaymentWhenTheLinkNamesNoPage() {
        // The same link with the url parameter left out.
        Uri link = new Uri.Builder().scheme("http").authority("127.0.0.1").path("/cashier/webpay")
                .appendQueryParameter("payChannel", "13")
                .appendQueryParameter("tradeNum", "TN-5")
                .build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPayActivity.class).setData(link);
        WebPayActivity activity = Robolectric.buildActivity(WebPayActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        // readFrom decodes the result intent that the activity set before finishing, and its code
        // must be PAY_FAILED.
        assertEquals(CashierPayResult.PAY_FAILED, CashierPayResult.readFrom(shadowOf(activity).getResultIntent()).getResultCode());
    }
}
