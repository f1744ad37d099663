/*
 * Checks that UserBigPictureActivity, given headerUrl, isMine true and userId in its extras, shows
 * the change-header button for the user's own avatar. It also checks that the loading view shows
 * right after setup and that the URL is kept in headerUrl.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserBigPictureActivityTest {

    @Test
    public void myOwnAvatarOffersTheChangeButtonWhileItLoads() {
        Bundle bundle = new Bundle();
        bundle.putString("headerUrl", "http://img.example/avatar.jpg");
        bundle.putBoolean("isMine", true);
        bundle.putLong("userId", 5L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBigPictureActivity.class).putExtras(bundle);
        UserBigPictureActivity activity = Robolectric.buildActivity(UserBigPictureActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.change_header_backgroud).getVisibility());
        // The loading view is checked straight after setup, before any image load is let finish.
        assertEquals(View.VISIBLE, activity.loadingImageView.getVisibility());
        assertEquals("http://img.example/avatar.jpg", activity.headerUrl);
    }
}
