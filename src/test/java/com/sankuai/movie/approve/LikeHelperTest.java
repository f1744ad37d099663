/*
 * Checks that the answer to a like updates only the comment it was sent for. The test signs a user
 * in, routes the API host to a local ApiServer and makes the IO scheduler run work at once. It
 * binds one row's like layout to a comment with 41 likes and clicks it, then rebinds the same
 * layout to another comment with 7 likes. Only after the rebind does it drain the main looper and
 * read the count.
 */
package com.sankuai.movie.approve;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class LikeHelperTest {

    @After
    public void resetHooks() {
        // Runs after each test so the immediate IO scheduler installed below does not carry into
        // later tests.
        RxJavaHooks.reset();
    }

    // A comment row is liked and, before the answer comes, bound to another comment (as a list
    // reuses its rows): the answer to the first like leaves the other comment's count alone.
    @Test
    public void aRowBoundToAnotherCommentKeepsItsCountWhenTheEarlierLikeIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((ILoginSession) ServiceLoaderFacade.load(app, ILoginSession.class)).init(app);
        User user = new User();
        user.id = 4321L;
        user.token = "tk-4321";
        AccountService.getInstance().saveUserId(4321L);
        UserCenter.getInstance(app).saveUser(user);
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            // The request runs at once; its answer waits on the main looper.
            RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
            View row = LayoutInflater.from(app).inflate(R.layout.actor_comment_list_item, null);
            ViewGroup likeLayout = (ViewGroup) row.findViewById(R.id.layout_post_like);

            // The same likeLayout is bound twice, each time wrapped in a new LikeView, as a
            // recycled list row would be. With counts 41 and then 7, any count other than 7 at the
            // end means the first like's answer reached the rebound row.
            LikeHelper.bindLikeButton(app, 5L, false, 41, LikeView.create(likeLayout), new MovieFetcher(), null);
            likeLayout.performClick();
            LikeHelper.bindLikeButton(app, 6L, false, 7, LikeView.create(likeLayout), new MovieFetcher(), null);
            // Draining here delivers the click's answer after the rebind, which is the order the
            // test is about.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("7", ((TextView) likeLayout.findViewById(R.id.tv_post_like_num)).getText().toString());
        } finally {
            // Clearing the mapping, stopping the server and logging out in finally keep this
            // test's host, server and user away from other tests.
            new ServerHostMapping().clear().save();
            server.stop();
            UserCenter.getInstance(app).positiveLogout();
        }
    }
}
