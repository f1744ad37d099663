/*
 * Robolectric test that a view link's path selects the main screen's starting tab, and that the
 * fragment stored under that tab's tag is a MovieListFragment.
 */
package com.sankuai.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.movie.MovieListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The main screen: its tabs are tagged from R.array.movie_tab_tags; a link's path picks the tab it opens on.
@RunWith(RobolectricTestRunner.class)
public class MovieMainActivityTest {

    @Test
    public void opensOnTheTabThatTheLinkNames() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.example/filmlist"));
        MovieMainActivity main = Robolectric.buildActivity(MovieMainActivity.class, link).setup().get();
        // Idling the main looper lets work posted during setup run before the current tab is read.
        shadowOf(Looper.getMainLooper()).idle();

        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // The path filmlist must land on index 1, tagged movie; the fragment manager holds that
        // tab's fragment under the same tag.
        assertEquals(1, tabHost.getCurrentTab());
        assertEquals("movie", tabHost.getCurrentTabTag());
        Fragment movies = main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        assertNotNull(movies);
        assertEquals(MovieListFragment.class, movies.getClass());
    }
}
