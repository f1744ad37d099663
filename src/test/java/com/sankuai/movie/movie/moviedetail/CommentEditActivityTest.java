package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.sankuai.common.businessutils.CommentIntentUtils;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentEditActivityTest {

    @Test
    public void editingACommentStartsFromItsText() {
        MYMovieComment comment = new MYMovieComment(9L);
        comment.content = "Loved every minute & more";
        comment.tmpscore = 4f;
        CommentEditActivity activity = Robolectric.buildActivity(CommentEditActivity.class,
                CommentIntentUtils.createEditCommentIntent(RuntimeEnvironment.getApplication(), 5L, "", comment, false, false)).setup().get();

        assertEquals("Loved every minute & more", ((EditText) activity.findViewById(R.id.comment)).getText().toString());
    }

    // Submitting text under six characters, spaces not counted, is refused with a toast and the
    // page stays open; so is the rating alone once the edited comment had text.
    @Test
    public void aCommentUnderSixCharactersOrEmptiedIsRefused() {
        MYMovieComment comment = new MYMovieComment(9L);
        comment.content = "Loved every minute & more";
        comment.tmpscore = 4f;
        CommentEditActivity activity = Robolectric.buildActivity(CommentEditActivity.class,
                CommentIntentUtils.createEditCommentIntent(RuntimeEnvironment.getApplication(), 5L, "", comment, false, false)).setup().get();

        ((EditText) activity.findViewById(R.id.comment)).setText("  good  ");
        shadowOf(activity).clickMenuItem(R.id.action_text);

        assertEquals(activity.getString(R.string.comment_content_is_short), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.comment)).setText("");
        shadowOf(activity).clickMenuItem(R.id.action_text);

        assertEquals(activity.getString(R.string.comment_content_is_changed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
