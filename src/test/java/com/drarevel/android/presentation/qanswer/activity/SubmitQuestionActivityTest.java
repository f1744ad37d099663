/*
 * Tests how SubmitQuestionActivity reads movieId and movieName from its link and wraps the name in
 * 《》 title marks for the subtitle. With no name, the marks are left empty. Another test checks
 * that a counter of characters left updates as text is typed.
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
public class SubmitQuestionActivityTest {

    @Test
    public void readsTheMovieFromItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitQuestionActivity.class)
                .setData(Uri.parse("movie://www.movie.example/qanswer/ask?movieId=321&movieName=Film&questionId=0"));
        SubmitQuestionActivity activity = Robolectric.buildActivity(SubmitQuestionActivity.class, intent).create().get();

        assertEquals(321L, activity.movieId);
        assertEquals("Film", activity.movieName);
        assertEquals("《Film》", activity.getSupportActionBar().getSubtitle());
    }

    // A link without a movie name leaves the title marks empty.
    @Test
    public void aLinkWithoutAMovieNameShowsNoNullInTheSubtitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitQuestionActivity.class)
                .setData(Uri.parse("movie://www.movie.example/qanswer/ask?movieId=321&questionId=0"));
        SubmitQuestionActivity activity = Robolectric.buildActivity(SubmitQuestionActivity.class, intent).create().get();

        assertEquals("《》", activity.getSupportActionBar().getSubtitle());
    }

    // Typing a question shows how many characters are left, its number coloured.
    @Test
    public void typingAQuestionShowsTheCharactersLeft() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitQuestionActivity.class)
                .setData(Uri.parse("movie://www.movie.example/qanswer/ask?movieId=321&movieName=Film&questionId=0"));
        SubmitQuestionActivity activity = Robolectric.buildActivity(SubmitQuestionActivity.class, intent).setup().get();

        // setText notifies the edit text's text watchers, so the tip updates without any key
        // event.
        activity.presenter.block.editText.setText("Which song plays at the end?");

        // The typed question is 28 characters long, so 12 left implies a 40-character limit.
        assertEquals("12 characters left", activity.presenter.block.tipView.getText().toString());
    }
}
