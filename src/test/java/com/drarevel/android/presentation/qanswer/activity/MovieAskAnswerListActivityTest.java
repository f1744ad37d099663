/*
 * Checks that MovieAskAnswerListActivity passes its link's mid and name to QAAllListFragment, and
 * ends the action bar title with a dash and the movie name.
 */
package com.drarevel.android.presentation.qanswer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.fragement.QAAllListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieAskAnswerListActivityTest {

    @Test
    public void theLinkListsTheQuestionsOfItsMovieUnderItsName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAskAnswerListActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/asklist?mid=9&name=Dune"));
        MovieAskAnswerListActivity activity = Robolectric.buildActivity(MovieAskAnswerListActivity.class, intent).setup().get();

        QAAllListFragment shown = (QAAllListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.qAAllListFragment);
        assertEquals(9L, shown.getArguments().getLong("mid"));
        assertEquals("Dune", shown.getArguments().getString("name"));
        // Only the "-Dune" suffix is checked, so the text before the dash can change without
        // breaking this test.
        assertTrue(activity.getSupportActionBar().getTitle().toString().endsWith("-Dune"));
    }
}
