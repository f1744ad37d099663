package com.sankuai.movie.community.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    @Test
    public void showsTheRepliesOfTheTypeItIsOpenedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class);
        intent.setData(Uri.parse("example://app/review?type=4"));
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof ReviewFragment);
        assertEquals(1, ((ReviewFragment) shown).typeIndex);
    }
}
