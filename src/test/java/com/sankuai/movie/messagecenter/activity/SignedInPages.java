package com.sankuai.movie.messagecenter.activity;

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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The message centre's pages, opened signed in against the backend. */
final class SignedInPages {

    /** Opens the page signed in as user 3001 against the backend, and waits until it shows this text. */
    static View open(Class<? extends android.app.Activity> page, String text) throws Exception {
        return open(page, text, root -> { });
    }

    /** Opens the page as {@link #open(Class, String)} does, then does this on it while the backend still runs. */
    static View open(Class<? extends android.app.Activity> page, String text, Then then) throws Exception {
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
            then.on(root);
            return root;
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /** Waits, running the main looper, until the page no longer shows this text. */
    static void waitUntilGone(View root, String text) throws InterruptedException {
        for (int i = 0; i < 600 && ViewTexts.showsText(root, text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    interface Then {
        void on(View root) throws Exception;
    }
}
