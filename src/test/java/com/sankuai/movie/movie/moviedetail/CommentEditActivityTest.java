package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.sankuai.common.businessutils.CommentIntentUtils;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
