/*
 * Opens the comment share activity from a link whose comment parameter carries the comment as
 * JSON. It checks that the fragment in content_layout is a CommentShareFragment holding that
 * comment's content and id.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class CommentShareActivityTest {

    @Test
    public void aCommentOfTheLinkOpensInTheShareCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentShareActivity.class);
        // Uri.Builder encodes the JSON query value, and the activity must decode and parse it:
        // content becomes commentContent, and id 7 becomes comment.id.
        intent.setData(new Uri.Builder().scheme("acmemovie").authority("www.acme.example").path("/movie/comment/share")
                .appendQueryParameter("movieId", "42")
                .appendQueryParameter("comment", "{\"id\":7,\"content\":\"Great film\",\"userId\":3}")
                .build());
        CommentShareActivity activity = Robolectric.buildActivity(CommentShareActivity.class, intent).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof CommentShareFragment);
        assertEquals("Great film", ((CommentShareFragment) page).commentContent);
        assertEquals(7L, ((CommentShareFragment) page).comment.id);
    }
}
