/*
 * Opens the answer list screen from a link with question id 7 and checks that a
 * MovieAnswerListPage is the content root's first child. A second test checks that such a page can
 * be constructed against an activity that setup() has already started.
 */
package com.sankuai.movie.movie.qa;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.drarevel.android.business.movie.page.MovieAnswerListPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieAnswerListActivityTest {

    @Test
    public void showsTheAnswerListOfTheQuestion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAnswerListActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/answerlist?id=7"));
        MovieAnswerListActivity activity = Robolectric.buildActivity(MovieAnswerListActivity.class, intent).setup().get();

        ViewGroup root = activity.findViewById(android.R.id.content);
        assertTrue(root.getChildAt(0) instanceof MovieAnswerListPage);
    }

    @Test
    public void aPageMadeOnAStartedScreenIsBuilt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAnswerListActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/answerlist?id=7"));
        MovieAnswerListActivity activity = Robolectric.buildActivity(MovieAnswerListActivity.class, intent).setup().get();

        // The assertion only records that construction returned; the test passes as long as the
        // constructor, given the activity as both its first and third arguments, throws nothing.
        assertTrue(new MovieAnswerListPage(activity, 7, activity) != null);
    }
}
