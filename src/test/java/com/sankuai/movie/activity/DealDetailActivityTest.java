/*
 * Checks that the deal detail screen shows a DealDetailFragment in content_layout and hands it the
 * "did" extra as a string argument.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.group.DealDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DealDetailActivityTest {

    @Test
    public void theDealIdExtraReachesTheDealPage() {
        Intent intent = new Intent(RuntimeEnvironment.application, DealDetailActivity.class).putExtra("did", "9");
        DealDetailActivity activity = Robolectric.buildActivity(DealDetailActivity.class, intent).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // Comparing classes with equals rejects subclasses, which instanceof would accept.
        assertEquals(DealDetailFragment.class, page.getClass());
        // The deal id travels as the string "9", not as a number.
        assertEquals("9", page.getArguments().getString("did"));
    }
}
