/*
 * Checks what the comment editor shows when opened with the user's own comment, passed as JSON
 * under "comment" with a cinema id. The comment counts as not new and its text fills the input.
 * Its score sets both the star rating and the score text, and the action bar title is the
 * modify-comment string.
 */
package com.sankuai.movie.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.Gson;
import com.meituan.movie.model.dao.CinemaComment;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CinemaCommentActivityTest {

    @Test
    public void theUsersCommentOpensForEditingWithItsTextAndScore() {
        CinemaComment mine = new CinemaComment();
        mine.setContent("座椅很舒服");
        // Only the overall score s feeds the assertions; s1 to s3 are filled so the comment is
        // complete.
        mine.setS(9f);
        mine.setS1(8f);
        mine.setS2(8f);
        mine.setS3(8f);
        // As the cinema page opens the editor for the user's own comment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaCommentActivity.class)
                .putExtra("comment", new Gson().toJson(mine))
                .putExtra("cinemaId", 10202L);

        CinemaCommentActivity activity = Robolectric.buildActivity(CinemaCommentActivity.class, intent).setup().get();

        assertFalse(activity.isNewComment);
        assertEquals("座椅很舒服", activity.commentInput.getText().toString());
        // The stars are half the score here: 9 shows as 4.5 stars, checked within 0.01.
        assertEquals(4.5f, activity.ratingStar.getRating(), 0.01f);
        // The score text shows 9 as "9", with no decimal part.
        assertEquals("9", activity.ratingText.getText().toString());
        assertEquals(activity.getString(R.string.movie_modify_comment), activity.getSupportActionBar().getTitle().toString());
    }
}
