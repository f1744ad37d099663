package com.sankuai.movie.movie.search;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieSearchActivityTest {

    @Test
    public void theSearchFragmentGetsTheLaunchExtras() {
        // As the community home's search box opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieSearchActivity.class).putExtra("verticle_news", true);
        // Only created: showing the fragment's view needs the search box's colours, which the
        // sources hold as emptied strings (Color.parseColor("") throws).
        MovieSearchActivity activity = Robolectric.buildActivity(MovieSearchActivity.class, intent).create().get();
        activity.getSupportFragmentManager().executePendingTransactions();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof MovieSearchFragment);
        assertTrue(fragment.getArguments().getBoolean("verticle_news"));
    }
}
