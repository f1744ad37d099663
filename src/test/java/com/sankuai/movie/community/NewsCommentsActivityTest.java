package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsCommentsActivityTest {

    @Test
    public void listsTheCommentsOfTheGivenNews() {
        NewsCommentsActivity activity = Robolectric.buildActivity(NewsCommentsActivity.class,
                NewsCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), 55L)).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof NewsCommentFragment);
        assertTrue(shown.isResumed());
        assertEquals(55L, ((NewsCommentFragment) shown).newsId);
        assertEquals(activity.getString(R.string.comment), activity.getTitle().toString());
    }
}
