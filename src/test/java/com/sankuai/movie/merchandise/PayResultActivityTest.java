package com.sankuai.movie.merchandise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.pay.bean.BuyInfo;
import com.sankuai.movie.provider.GsonProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @Test
    public void anUnconfirmedOrderShowsTheGoodsBought() throws Exception {
        // What the buy page held for the order: the deal, two pieces and the delivery terms.
        BuyInfo buyInfo = GsonProvider.getGson().fromJson("{\"deal\":{\"dealId\":1001,\"title\":\"Robot figure\","
                + "\"price\":25.0},\"order\":{\"orderId\":5001,\"count\":2},\"delivery\":{\"freight\":6.0}}", BuyInfo.class);
        // As the buy page opens it when the payment returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class)
                .putExtra("deal", GsonProvider.getGson().toJson(buyInfo)).putExtra("orderId", "5001");
        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();

        // The order's state can't be had here, so the page falls back to the unknown result.
        Fragment result = null;
        for (int i = 0; i < 600 && !(result instanceof PayResultActivity.PayUnKnownFragment); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            result = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        }
        assertTrue(result instanceof PayResultActivity.PayUnKnownFragment);
        assertEquals("Robot figure", ((TextView) result.getView().findViewById(R.id.goods_name)).getText().toString());
        assertEquals("56\u5143", ((TextView) result.getView().findViewById(R.id.totalMoney)).getText().toString());
    }
}
