package com.sankuai.movie.movie.qa;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.drarevel.android.business.movie.page.editor.AskEditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieAskEditActivityTest {

    @Test
    public void showsTheQuestionEditorForTheMovieInTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAskEditActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/askedit?movieId=42&questionId=0"));
        MovieAskEditActivity activity = Robolectric.buildActivity(MovieAskEditActivity.class, intent).setup().get();

        ViewGroup root = activity.findViewById(android.R.id.content);
        assertTrue(root.getChildAt(0) instanceof AskEditorPage);
    }
}
