/*
 * Starts LikeAndCommentListActivity with a plain intent and checks that it hosts a resumed
 * LikeAndCommentListFragment in content_layout and shows the expected title.
 */
package com.sankuai.movie.community.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.messagecenter.fragment.LikeAndCommentListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LikeAndCommentListActivityTest {

    @Test
    public void listsTheLikesAndComments() {
        LikeAndCommentListActivity activity = Robolectric.buildActivity(LikeAndCommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LikeAndCommentListActivity.class)).setup().get();

        // setup() drives the lifecycle through resume, so a fragment added during creation is
        // already attached and resumed here.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof LikeAndCommentListFragment);
        assertTrue(shown.isResumed());
        // getTitle returns a CharSequence, so it is turned into a String before comparing.
        assertEquals("赞和评论", activity.getTitle().toString());
    }
}
