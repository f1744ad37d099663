package com.sankuai.movie.messagecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sankuai.movie.ViewTexts;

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

    // users.json: user 3001's groups are the likes and comments (3 unread, the latest a like by
    // nightshow) and the questions (none yet).
    @Test
    public void listsTheSignedInUsersMessageGroupsWithTheirLatestMessage() throws Exception {
        View root = SignedInPages.open(MessageCenterListActivity.class, "nightshow赞了你的短评");
        assertTrue(ViewTexts.showsText(root, "评论和赞"));
        assertTrue(ViewTexts.showsText(root, "3"));
        assertTrue(ViewTexts.showsText(root, "问答"));
        assertTrue(ViewTexts.showsText(root, "还没有人回答你的问题"));
    }
}
