package com.sankuai.movie.messagecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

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
        View root = openSignedIn(MessageCenterListActivity.class, "nightshow赞了你的短评");
        assertTrue(ViewTexts.showsText(root, "评论和赞"));
        assertTrue(ViewTexts.showsText(root, "3"));
        assertTrue(ViewTexts.showsText(root, "问答"));
        assertTrue(ViewTexts.showsText(root, "还没有人回答你的问题"));
    }

    /** Opens the page signed in as user 3001 against the backend, and waits until it shows this text. */
    private static View openSignedIn(Class<? extends android.app.Activity> page, String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/api", server.url() + "/api").save();
            ((ILoginSession) ServiceLoaderFacade.load(app, ILoginSession.class)).init(app);
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(app).saveUser(user);
            View root = Robolectric.buildActivity(page, new Intent(app, page)).setup().get().getWindow().getDecorView();
            for (int i = 0; i < 600 && !ViewTexts.showsText(root, text); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ViewTexts.showsText(root, text));
            return root;
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
