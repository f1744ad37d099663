package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertTrue;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssistHomeActivityTest {

    @Test
    public void theAssistHomeShowsItsPageUnderItsTitleBarAndGoesBackFromIt() {
        AssistHomeActivity activity = Robolectric.buildActivity(AssistHomeActivity.class).setup().get();

        AssistHomeFragment page = (AssistHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page.getAdapter() instanceof AssistInfoAdapter);
        page.getView().findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
