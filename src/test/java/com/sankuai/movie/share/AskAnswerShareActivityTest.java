/*
 * Checks that the ask-and-answer share page passes on the JSON extra it receives to the share
 * fragment in its content layout. The question and answer are serialized with the app's own Gson
 * provider, so the extra has the form a caller would produce. The fragment's argument is compared
 * with that exact string.
 */
package com.sankuai.movie.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.drarevel.android.business.movie.model.MovieAnswer;
import com.drarevel.android.business.movie.model.MovieAsk;
import com.drarevel.android.business.movie.model.MovieAskAndAnswer;
import com.sankuai.movie.R;
import com.sankuai.movie.json.GsonProvider2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AskAnswerShareActivityTest {

    @Test
    public void sharesTheAnswerItIsGiven() {
        MovieAsk question = new MovieAsk();
        question.movieId = 7L;
        question.content = "Who plays the lead?";
        MovieAnswer answer = new MovieAnswer();
        answer.id = 9L;
        answer.content = "The director's daughter.";
        // The question page hands the pair over as JSON, as it does when its share item is tapped.
        String json = GsonProvider2.getGson().toJson(new MovieAskAndAnswer(question, answer));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskAnswerShareActivity.class)
                .putExtra("ask_answer", json);

        AskAnswerShareActivity activity = Robolectric.buildActivity(AskAnswerShareActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The fragment's string form is the failure message, so a wrong or missing fragment is
        // named in the report.
        assertTrue(String.valueOf(shown), shown instanceof AskAnswerShareFragment);
        // The argument must equal the serialized text exactly, under the same ask_answer key the
        // extra used.
        assertEquals(json, shown.getArguments().getString("ask_answer"));
    }
}
