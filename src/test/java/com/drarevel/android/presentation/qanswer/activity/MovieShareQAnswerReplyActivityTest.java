package com.drarevel.android.presentation.qanswer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.fragement.MovieShareQAnswerReplyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieShareQAnswerReplyActivityTest {

    @Test
    public void sharesTheAnswerCarriedByItsLink() {
        Uri link = Uri.parse("movie://www.movie.example/qanswer/share").buildUpon()
                .appendQueryParameter("movieModel", "{\"id\":321,\"nm\":\"Film\"}")
                .appendQueryParameter("questionModel", "{\"id\":8,\"content\":\"Who directed it?\"}")
                .appendQueryParameter("answerModel", "{\"id\":55,\"content\":\"A newcomer.\",\"user\":{\"avatarurl\":\"https://img.example/a.png\",\"nickName\":\"Ann\"}}")
                .build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieShareQAnswerReplyActivity.class).setData(link);
        MovieShareQAnswerReplyActivity activity = Robolectric.buildActivity(MovieShareQAnswerReplyActivity.class, intent).create().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.medium_container);
        assertTrue(shown instanceof MovieShareQAnswerReplyFragment);
        Bundle args = shown.getArguments();
        assertEquals(321L, args.getLong("movieId"));
        assertEquals(55L, args.getLong("answerId"));
        assertEquals("Ann", args.getString("nickName"));
        assertEquals("Who directed it?", args.getString("questionContent"));
        assertEquals("A newcomer.", args.getString("answerContent"));
    }
}
