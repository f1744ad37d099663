package com.sankuai.movie.movie.cartoon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartoonQueryListActivityTest {

    @Test
    public void listsTheCategoryThatTheShopNames() {
        // The extra that a category click in the shop puts on its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonQueryListActivity.class)
                .putExtra("category", "Comedy");
        // Created only: once started, the list loads and reads the category answer, which no backend gives yet.
        CartoonQueryListActivity activity = Robolectric.buildActivity(CartoonQueryListActivity.class, intent).create().get();
        activity.getSupportFragmentManager().executePendingTransactions();

        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals("Comedy", list.getArguments().getString("category"));
        assertNull(list.getArguments().getString("theme"));
        assertEquals(0L, list.getArguments().getLong("movieId"));
    }
}
