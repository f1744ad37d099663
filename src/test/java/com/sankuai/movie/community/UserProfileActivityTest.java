package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Test
    public void theProfileLinkOpensThatUsersTab() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/forum/personalprofile?userid=88&position=1"))
                .setClass(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();

        assertEquals(activity.profileFragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        assertEquals(88L, activity.profileFragment.getArguments().getLong("userId"));
        assertEquals(1, activity.profileFragment.getArguments().getInt("position"));
        assertEquals("\u4e2a\u4eba\u4e3b\u9875", activity.titleView.getText().toString());
    }
}
