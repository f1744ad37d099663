/*
 * Parses an OrderInfo with Gson and lets OrderConfirmActivity.startForResult build the launch
 * intent from a plain host activity. It then builds the page from that recorded intent and checks
 * that the page stays open and shows the order's subject and button text.
 */
package com.meituan.android.barcodecashier.orderconfim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.barcodecashier.R;
import com.meituan.android.barcodecashier.push.entity.OrderInfo;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The order a merchant made from the user's bar code, opened as the code page opens it.
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    @Test
    public void showsTheScannedOrderToConfirm() {
        // The subject and button_txt values under order_detail are the two texts the TextViews
        // must show.
        OrderInfo order = new Gson().fromJson("{\"trade_no\":\"t-77\",\"pay_type\":\"wxpay\","
                + "\"order_detail\":{\"page_title\":\"确认订单\",\"subject\":\"影城小食\",\"button_txt\":\"确认支付\"}}", OrderInfo.class);
        StartedActivities starts = StartedActivities.record();
        Activity code = Robolectric.buildActivity(Activity.class).setup().get();
        OrderConfirmActivity.startForResult(code, order, 1001);
        // The intent is read at once with no wait, so startForResult must make the start within
        // the call.
        Intent intent = starts.next(code);

        OrderConfirmActivity page = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();

        assertFalse(page.isFinishing());
        assertEquals("影城小食", ((TextView) page.findViewById(R.id.order_subject)).getText().toString());
        assertEquals("确认支付", ((TextView) page.findViewById(R.id.order_confirm)).getText().toString());
    }
}
