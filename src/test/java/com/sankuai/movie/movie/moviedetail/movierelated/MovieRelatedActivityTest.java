/*
 * Opens the related content screen from a link whose name parameter picks the section page, then
 * checks the page class, its arguments and the action bar title. The three parameters go three
 * ways: name chooses MovieTechnicalsFragment and is also passed on as "param_name", movie_name
 * goes to the fragment, and movie_title goes to the action bar.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieRelatedActivityTest {

    @Test
    public void theLinksSectionNameOpensItsPageUnderTheMovieTitle() {
        // The intent uses ACTION_VIEW with a link, like a real deep link, but setClass makes it
        // explicit so this activity handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/related?name=technicals&movie_title=Crew&movie_name=Alpha"))
                .setClass(RuntimeEnvironment.getApplication(), MovieRelatedActivity.class);
        MovieRelatedActivity activity = Robolectric.buildActivity(MovieRelatedActivity.class, intent).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // Class equality is exact, so a subclass of MovieTechnicalsFragment would fail this check.
        assertEquals(MovieTechnicalsFragment.class, page.getClass());
        assertEquals("technicals", page.getArguments().getString("param_name"));
        assertEquals("Alpha", page.getArguments().getString("movie_name"));
        assertEquals("Crew", activity.getSupportActionBar().getTitle().toString());
    }
}
