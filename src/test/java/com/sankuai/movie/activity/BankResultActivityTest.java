/*
 * Checks that the bank results screen passes its "type" and "search" extras unchanged to the
 * BankResultFragment in content_layout. It also checks that the search word becomes the window
 * title.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankResultActivityTest {

    @Test
    public void showsTheResultsForTheSearchWordUnderItsTitle() {
        // The intent has no component because buildActivity fills it in, so only the extras matter
        // here.
        Intent intent = new Intent().putExtra("type", 1).putExtra("search", "Avatar");

        BankResultActivity activity = Robolectric.buildActivity(BankResultActivity.class, intent).setup().get();

        BankResultFragment results = (BankResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals("Avatar", results.getArguments().getString("search"));
        assertEquals(1, results.getArguments().getInt("type"));
        assertEquals("Avatar", activity.getTitle().toString());
    }
}
