package com.sankuai.movie.movie.idols;

import static org.junit.Assert.assertTrue;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.assistsearch.AssistSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssistSearchActivityTest {

    @Test
    public void backOnTheAssistSearchClosesThePage() {
        AssistSearchActivity activity = Robolectric.buildActivity(AssistSearchActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof AssistSearchFragment);

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}
