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
import com.sankuai.movie.messagecenter.fragment.MessageInvitationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AskAndAnswerListActivityTest {

    @Test
    public void showsTheInvitationsInItsBoundLayout() {
        AskAndAnswerListActivity activity = Robolectric.buildActivity(AskAndAnswerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AskAndAnswerListActivity.class)).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof MessageInvitationFragment);
        assertTrue(shown.isResumed());
        assertEquals("问答邀请", activity.getTitle().toString());
    }

    // messages.json: user 3001 was asked by nightshow to answer two questions, the latest first.
    @Test
    public void listsTheQuestionsTheSignedInUserIsAskedToAnswer() throws Exception {
        View root = openSignedIn(AskAndAnswerListActivity.class, "片尾有彩蛋吗？");
        assertTrue(ViewTexts.showsText(root, "nightshow"));
        assertTrue(ViewTexts.showsText(root, "邀请你回答"));
        assertTrue(ViewTexts.showsText(root, "配乐是谁做的？"));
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
