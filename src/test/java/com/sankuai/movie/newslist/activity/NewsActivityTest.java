/*
 * Starts the news page through its own intent factory and checks that the target id, type and
 * title reach the list fragment and the action bar.
 */
package com.sankuai.movie.newslist.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.newslist.fragment.NewsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void listsTheNewsOfTheGivenTargetUnderItsTitle() {
        // The factory is given target id 42, type 1 and the page title.
        Intent intent = NewsActivity.createIntent(RuntimeEnvironment.getApplication(), 42L, 1, "Harbour Lights news");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();

        // The list sits in content_layout and must be a NewsListFragment whose arguments carry
        // targetId and type.
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(NewsListFragment.class, list.getClass());
        assertEquals(42L, list.getArguments().getLong("targetId"));
        assertEquals(1, list.getArguments().getInt("type"));
        assertEquals("Harbour Lights news", activity.getSupportActionBar().getTitle().toString());
    }
}
