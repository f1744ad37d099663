/*
 * Checks that the question-editor link, movieqedit with movie id 42 and question id 0, matches
 * exactly one activity, MovieAskEditActivity. It also checks that this screen shows an
 * AskEditorPage.
 */
package com.sankuai.movie.movie.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import com.drarevel.android.business.movie.page.editor.AskEditorPage;
import com.drarevel.utils.MovieIntents;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieAskEditActivityTest {

    @Test
    public void theRoutersAskLinkOpensOnlyTheQuestionEditorForTheMovie() {
        // The link that MovieAskAndAnswerRouterImpl.createMovieAskEditIntent makes.
        Intent link = new Intent(Intent.ACTION_VIEW,
                MovieIntents.buildUri("movieqedit", "movieId", "42", "questionId", "0"));
        // queryIntentActivities returns every manifest match, so a size of one rules out a second
        // screen claiming the same link.
        List<ResolveInfo> pages = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, pages.size());
        assertEquals(MovieAskEditActivity.class.getName(), pages.get(0).activityInfo.name);

        // The link is copied and pinned to the activity class, so the screen is built from the
        // same data the link carries.
        Intent intent = new Intent(link).setClass(RuntimeEnvironment.getApplication(), MovieAskEditActivity.class);
        MovieAskEditActivity activity = Robolectric.buildActivity(MovieAskEditActivity.class, intent).setup().get();

        ViewGroup root = activity.findViewById(android.R.id.content);
        // The editor page is expected as the first child of the content frame.
        assertTrue(root.getChildAt(0) instanceof AskEditorPage);
    }
}
