package com.sankuai.movie.movie.cartoon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.cartoon.fragment.CartoonShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartoonShopActivityTest {

    @Test
    public void showsTheShopWithItsAdBuilder() {
        CartoonShopActivity activity = Robolectric.buildActivity(CartoonShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartoonShopActivity.class)).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof CartoonShopFragment);
        CartoonShopFragment shop = (CartoonShopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The page is built whole: its list stands, and the ad banner that the injected ad builder
        // made for the injected city found no adverts here (no ad server answers), so the builder
        // took it out of the list again.
        assertNotNull(shop.getView());
        assertNotNull(shop.getListView());
        assertEquals(0, shop.getListView().getHeaderViewsCount());
    }
}
