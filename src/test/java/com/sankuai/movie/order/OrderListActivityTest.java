package com.sankuai.movie.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;
import com.sankuai.movie.orderlist.MovieOrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Test
    public void readsTheUriAndShowsTheOnlineOrderList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .setData(Uri.parse("movieapp://www.movieapp.example/orderlist?type=2&logictype=1"));
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();

        assertEquals(2, activity.orderType);
        assertEquals(1, activity.logicType);
        assertEquals(activity.getString(R.string.movie_order_online_cid), activity.getCid());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof MovieOrderListFragment);
    }
}
