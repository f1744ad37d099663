/*
 * Robolectric test that opens the cartoon search page with a bare intent, expects its default
 * action bar to be hidden, submits a search through the page's fragment and then presses back.
 * Back is expected to empty the search input while leaving the activity open. The controller is
 * kept so the test can pause, stop and destroy the activity at the end.
 */
package com.sankuai.movie.movie.cartoon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.cartoon.fragment.CartoonSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CartoonSearchActivityTest {

    @Test
    public void backClearsAShownSearchInsteadOfClosing() {
        // The shop's search button opens the page with a bare intent.
        ActivityController<CartoonSearchActivity> controller = Robolectric.buildActivity(CartoonSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartoonSearchActivity.class)).setup();
        CartoonSearchActivity activity = controller.get();
        // Checked straight after setup, before any search has been made.
        assertFalse(activity.getSupportActionBar().isShowing());

        // The cast assumes content_layout holds the search fragment; submitSearch and searchInput
        // are used directly instead of typing.
        CartoonSearchFragment search = (CartoonSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        search.submitSearch("Naruto");
        activity.onBackPressed();

        assertFalse(activity.isFinishing());
        assertEquals("", search.searchInput.getText().toString());
        // Leaving the page drops the search's load, whose answer would otherwise come after the test.
        controller.pause().stop().destroy();
    }
}
