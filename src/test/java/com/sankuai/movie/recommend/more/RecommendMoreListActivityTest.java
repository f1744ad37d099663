/*
 * Builds RecommendMoreListActivity from the extras made by createIntent. The title view must show
 * the module name. The container fragment must be a RecommendMoreListFragment whose arguments
 * carry the movie id and module id from the intent.
 */
package com.sankuai.movie.recommend.more;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendMoreListActivityTest {

    @Test
    public void showsTheLinkedModuleOfTheMovie() {
        // The arguments are movie id 42, a movie name, module id 5, a module name and two ints.
        // setClass adds the component that Robolectric needs to build the activity.
        Intent intent = RecommendMoreListActivity.createIntent(42L, "Harbour Lights", 5L, "Behind the scenes", 20, 1)
                .setClass(RuntimeEnvironment.getApplication(), RecommendMoreListActivity.class);
        // Only create() runs, so pending fragment transactions are executed explicitly before the
        // fragment and views are looked up.
        RecommendMoreListActivity activity = Robolectric.buildActivity(RecommendMoreListActivity.class, intent).create().get();
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals("Behind the scenes", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(RecommendMoreListFragment.class, list.getClass());
        // The movie id comes back as the long 42. The module id 5L is read back as an int from
        // module_id.
        assertEquals(42L, list.getArguments().getLong("movie_id"));
        assertEquals(5, list.getArguments().getInt("module_id"));
    }
}
