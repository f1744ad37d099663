/*
 * Checks that UserCommunityActivity, opened with another user's userId, places a
 * UserCommunityFragment holding that id in R.id.content and titles the action bar with the
 * other-user string.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserCommunityActivityTest {

    @Test
    public void showsTheCommunitiesOfAnotherUser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCommunityActivity.class)
                .putExtra("userId", 9876L);
        UserCommunityActivity activity = Robolectric.buildActivity(UserCommunityActivity.class, intent).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(fragment instanceof UserCommunityFragment);
        assertEquals(9876L, ((UserCommunityFragment) fragment).userId);
        assertEquals(activity.getString(R.string.other_topic), activity.getSupportActionBar().getTitle().toString());
    }
}
