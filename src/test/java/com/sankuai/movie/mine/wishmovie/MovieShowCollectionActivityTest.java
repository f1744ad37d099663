/*
 * Builds the collected-shows activity and checks the fragment in fragment_container: it must be a
 * resumed CollectListFragment, added with its class name as tag so it can be found both by
 * container id and by tag.
 */
package com.sankuai.movie.mine.wishmovie;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.wishmovie.tabs.CollectListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieShowCollectionActivityTest {

    @Test
    public void listsTheCollectedShows() {
        MovieShowCollectionActivity activity = Robolectric.buildActivity(MovieShowCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieShowCollectionActivity.class)).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof CollectListFragment);
        assertTrue(shown.isResumed());
        // assertSame proves both lookups return one instance, not two separately added fragments.
        assertSame(shown, activity.getSupportFragmentManager().findFragmentByTag(CollectListFragment.class.getName()));
    }
}
