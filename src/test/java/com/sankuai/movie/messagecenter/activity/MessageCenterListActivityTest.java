package com.sankuai.movie.messagecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.messagecenter.fragment.MessageCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterListActivityTest {

    @Test
    public void showsTheMessageGroupsInItsBoundLayout() {
        MessageCenterListActivity activity = Robolectric.buildActivity(MessageCenterListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageCenterListActivity.class)).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof MessageCenterFragment);
        assertTrue(shown.isResumed());
        assertEquals("消息中心", activity.getTitle().toString());
    }
}
