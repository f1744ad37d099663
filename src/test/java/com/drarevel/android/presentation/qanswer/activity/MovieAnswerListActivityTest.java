/*
 * Checks that MovieAnswerListActivity passes the id parameter of its link to QAAnswerListFragment
 * as askId, and hides the view tv_movie_ask_and_answer_list_pager.
 */
package com.drarevel.android.presentation.qanswer.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.fragement.QAAnswerListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieAnswerListActivityTest {

    @Test
    public void theLinkListsTheAnswersOfItsQuestionWithTheReplyButtonHidden() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAnswerListActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/answerlist?id=7&question=why"));
        MovieAnswerListActivity activity = Robolectric.buildActivity(MovieAnswerListActivity.class, intent).setup().get();

        QAAnswerListFragment shown = (QAAnswerListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.qAAllListFragment);
        // Link key id=7 must reach the fragment under a different key, askId, as a long.
        assertEquals(7L, shown.getArguments().getLong("askId"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_movie_ask_and_answer_list_pager).getVisibility());
    }
}
