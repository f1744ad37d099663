/*
 * Opens the question list screen with a link carrying mid=42 and checks that a MovieAskListPage is
 * the first child of the content frame.
 */
package com.sankuai.movie.movie.qa;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.drarevel.android.business.movie.page.MovieAskListPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieAskListActivityTest {

    @Test
    public void showsTheQuestionListOfTheMovie() {
        // The movie id travels as the link's mid query parameter, not as an extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAskListActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/asklist?mid=42"));
        MovieAskListActivity activity = Robolectric.buildActivity(MovieAskListActivity.class, intent).setup().get();

        ViewGroup root = activity.findViewById(android.R.id.content);
        assertTrue(root.getChildAt(0) instanceof MovieAskListPage);
    }
}
