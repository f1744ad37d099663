/*
 * Checks that SubmitAnswerActivity reads movieId and questionId from its link, leaves answerId at
 * 0 and answer empty when the link has neither, and shows the question text as the action bar
 * subtitle.
 */
package com.drarevel.android.presentation.qanswer.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubmitAnswerActivityTest {

    @Test
    public void readsTheQuestionFromItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitAnswerActivity.class)
                .setData(Uri.parse("movie://www.movie.example/qanswer/answer?movieId=321&questionId=44&question=Why"));
        SubmitAnswerActivity activity = Robolectric.buildActivity(SubmitAnswerActivity.class, intent).create().get();

        assertEquals(321L, activity.movieId);
        assertEquals(44L, activity.questionId);
        // The link has no answerId parameter, so 0 is the value expected when it is absent.
        assertEquals(0L, activity.answerId);
        assertEquals("Why", activity.getSupportActionBar().getSubtitle());
        assertEquals("", activity.answer);
    }
}
