package com.sankuai.movie.movie.cartoon.activity;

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
    public void showsTheShopInItsContent() {
        // Created only: the shop fragment's @Inject members are not filled by its base fragment yet.
        CartoonShopActivity activity = Robolectric.buildActivity(CartoonShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartoonShopActivity.class)).create().get();

        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof CartoonShopFragment);
    }
}
