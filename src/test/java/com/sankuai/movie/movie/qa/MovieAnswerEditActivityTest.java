/*
 * Checks the answer editor screen from two sides. A link's URL-encoded question must be decoded
 * and shown as the first child of the AnswerEditView. The intent that the ask-and-answer router
 * builds while a user is saved must match exactly one activity, this editor.
 */
package com.sankuai.movie.movie.qa;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.business.movie.base.IMovieAskAndAnswerRouter;
import com.drarevel.android.business.movie.page.answer.AnswerEditView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.movie.account.service.AccountService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieAnswerEditActivityTest {

    @Test
    public void showsTheQuestionAboveTheAnswerEditor() {
        // %20 and %3F decode to a space and a question mark, which gives the expected text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAnswerEditActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/answeredit?movieId=42&questionId=7&answerId=0&question=Who%20sings%3F"));
        MovieAnswerEditActivity activity = Robolectric.buildActivity(MovieAnswerEditActivity.class, intent).setup().get();

        // The editor view is expected as the first child of the content frame, with the question
        // text as its own first child.
        AnswerEditView page = (AnswerEditView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Who sings?", ((TextView) page.getChildAt(0)).getText().toString());
    }

    @Test
    public void theRoutersAnswerLinkOpensOnlyTheAnswerEditor() {
        Context app = RuntimeEnvironment.getApplication();
        // The same user id, 3001, is saved to both AccountService and UserCenter, so the router is
        // called in a logged-in state.
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        AccountService.getInstance().saveUserId(3001L);
        UserCenter.getInstance(app).saveUser(user);
        Intent link;
        try {
            link = ServiceLoaderFacade.load(app, IMovieAskAndAnswerRouter.class)
                    .createAnswerEditIntent(app, 42L, 7L, 0L, "Who sings?", "");
        } finally {
            // positiveLogout runs in finally, so the saved user does not carry into later tests
            // even if the router throws.
            UserCenter.getInstance(app).positiveLogout();
        }

        // queryIntentActivities lists every matching activity, so a count of one shows no other
        // screen also handles this link.
        List<ResolveInfo> pages = app.getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, pages.size());
        assertEquals(MovieAnswerEditActivity.class.getName(), pages.get(0).activityInfo.name);
    }
}
