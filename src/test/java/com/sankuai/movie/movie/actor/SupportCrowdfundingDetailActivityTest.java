package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;


import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportCrowdfundingDetailActivityTest {

    @Test
    public void theSubmitButtonDoesNothingBeforeTheCampaignLoads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportCrowdfundingDetailActivity.class);
        intent.setData(Uri.parse("meituanmovie://www.meituan.com/assist/crowdfunding?id=3&shareUserId=8"));
        StartedActivities starts = StartedActivities.record();
        SupportCrowdfundingDetailActivity activity = Robolectric.buildActivity(SupportCrowdfundingDetailActivity.class, intent).setup().get();

        assertEquals(3, activity.crowdfundingId);
        assertEquals(8L, activity.shareUserId);
        activity.submitButton.performClick();

        assertEquals(12, activity.buttonState);
        assertNull(starts.next(activity));
    }
}
