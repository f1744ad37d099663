package com.sankuai.movie.movie.qa;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.business.movie.page.answer.AnswerEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieAnswerEditActivityTest {

    @Test
    public void showsTheQuestionAboveTheAnswerEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAnswerEditActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/answeredit?movieId=42&questionId=7&answerId=0&question=Who%20sings%3F"));
        MovieAnswerEditActivity activity = Robolectric.buildActivity(MovieAnswerEditActivity.class, intent).setup().get();

        AnswerEditView page = (AnswerEditView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Who sings?", ((TextView) page.getChildAt(0)).getText().toString());
    }
}
