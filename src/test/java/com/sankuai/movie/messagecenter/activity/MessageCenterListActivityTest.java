package com.sankuai.movie.messagecenter.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sankuai.movie.ViewTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterListActivityTest {

    // The app opens the page signed in only (the mine page sends the signed-out to sign in first).
    // users.json: user 3001's groups are the likes and comments (3 unread, the latest a like by
    // nightshow) and the questions (none yet).
    @Test
    public void listsTheSignedInUsersMessageGroupsWithTheirLatestMessage() throws Exception {
        View root = SignedInPages.open(MessageCenterListActivity.class, "nightshow赞了你的短评");
        assertTrue(ViewTexts.showsText(root, "消息中心"));
        assertTrue(ViewTexts.showsText(root, "评论和赞"));
        assertTrue(ViewTexts.showsText(root, "3"));
        assertTrue(ViewTexts.showsText(root, "问答"));
        assertTrue(ViewTexts.showsText(root, "还没有人回答你的问题"));
    }
}
