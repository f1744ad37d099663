/*
 * Builds a coupon-type GroupOrder and passes it as JSON in the intent, the way the pay result
 * screen does. It then checks that the order detail fragment shows the coupon code split into
 * groups of four.
 */
package com.sankuai.movie.trade;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.sankuai.movie.order.OrderDetailFragment;
import com.sankuai.movie.provider.GsonProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupOrderDetailActivityTest {

    @Test
    public void showsTheOrdersCouponCodeInGroupsOfFour() {
        GroupOrder order = new GroupOrder();
        order.setType(GroupOrder.TYPE_COUPON);
        // Coupons are stored as a JSON array string; here it holds one coupon with a ten-digit
        // code.
        order.setCoupons("[{\"code\":\"1234567890\"}]");
        // Opened as the pay result screen opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupOrderDetailActivity.class).putExtra("type", 1)
                .putExtra("order", GsonProvider.getInstance().get().toJson(order));
        GroupOrderDetailActivity activity = Robolectric.buildActivity(GroupOrderDetailActivity.class, intent).setup().get();

        OrderDetailFragment fragment = (OrderDetailFragment) activity.getSupportFragmentManager().findFragmentById(com.sankuai.movie.R.id.content_layout);
        View codes = fragment.orderDetailAdapter.getView();
        // The adapter's view must already be attached to the scroll view's inner view, so the code
        // row is actually on screen and not merely built.
        assertEquals(fragment.pullToRefreshScrollView.getRefreshableView(), codes.getParent());
        // Splitting ten digits every four characters gives "1234 5678 90": the last group keeps
        // the two digits left over.
        assertEquals("1234 5678 90", ((TextView) ((ViewGroup) codes).getChildAt(0)).getText().toString());
    }
}
