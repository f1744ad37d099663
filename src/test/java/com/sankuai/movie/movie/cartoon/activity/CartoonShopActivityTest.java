package com.sankuai.movie.movie.cartoon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sankuai.common.actionbar.CustomActionBar;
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

        // The bar is the page's toolbar laid over the list at its top (the list's top margin leaves
        // room for it once the cover goes): it stands at a size, and its title in it.
        shadowOf(Looper.getMainLooper()).idle();
        View bar = activity.findViewById(R.id.toolbar);
        View content = activity.findViewById(R.id.content_layout);
        assertSame(bar, activity.getSupportActionBar().getCustomView().getParent());
        assertTrue(bar.getHeight() > 0 && content.getTop() == bar.getTop() && content.getHeight() > bar.getHeight());
        assertTrue(((CustomActionBar) activity.getSupportActionBar().getCustomView()).titleView.getHeight() > 0);
    }
}
