/*
 * Robolectric tests for MYTrailerActivity, which reads movieId and videoId from a trailer link.
 * The short tests run only onCreate and check the parsed ids, or that the activity finishes when
 * there is no link. The rest start a local ApiServer, point the API host at it, open a trailer
 * with setup(), and poll the main looper for the title, the comment list and the approve counts.
 * The finally blocks undo the mapping and stop the server, and one also logs the user out.
 */
package com.drarevel.android.trailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.trailer.model.TrailerApproveSyncData;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.ktx.utils.AppServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MYTrailerActivityTest {

    @Test
    public void readsTheMovieAndVideoFromTheLink() {
        // The ids arrive as query text and are checked as the longs 5 and 9, so the activity
        // parses them into numbers.
        Uri link = Uri.parse("http://127.0.0.1/trailer?movieId=5&videoId=9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYTrailerActivity.class).setData(link);
        MYTrailerActivity activity = Robolectric.buildActivity(MYTrailerActivity.class, intent).create().get();

        assertEquals(5L, activity.movieId);
        assertEquals(9L, activity.videoId);
    }

    // The linked trailer plays and its title heads the page; its comments (TrailerService.getTrailerComments,
    // mmdb/comments/feature/v2/{id}.json) list under the header with their text, the oldest last: videos.json
    // gives trailer 5302, the second of movie 1003, two comments and the first, 5301, one.
    @Test
    public void thePlayedTrailersCommentsShowTheirText() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/trailer?movieId=1003&videoId=5302"))
                    .setClass(RuntimeEnvironment.getApplication(), MYTrailerActivity.class);
            MYTrailerActivity activity = Robolectric.buildActivity(MYTrailerActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.movie_trailer_comment_rc);
            TextView title = null;
            // Waits, about 30 s at most, for the title to have text, which shows that the data for
            // trailer 5302 has been bound.
            for (int i = 0; i < 600 && (title == null || title.getText().length() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                title = activity.findViewById(R.id.trailer_title);
            }
            // Each round scrolls to the last item, because a RecyclerView binds only rows near its
            // visible window and the oldest comment sits last.
            for (int i = 0; i < 600 && ViewTexts.findShown(list, "终于等到终极预告") == null; i++) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertTrue(ViewTexts.findShown(list, "终于等到终极预告").getHeight() > 0);
            // The other trailer's comment must not appear, so the list holds only comments of the
            // played trailer.
            assertNull(ViewTexts.findShown(list, "先导就很有味道"));
            assertEquals("终极预告", title.getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // An approval of another trailer (5301) leaves the played trailer's count in the header as it was.
    @Test
    public void anotherTrailersApprovalLeavesThePlayedOnesCount() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/trailer?movieId=1003&videoId=5302"))
                    .setClass(RuntimeEnvironment.getApplication(), MYTrailerActivity.class);
            MYTrailerActivity activity = Robolectric.buildActivity(MYTrailerActivity.class, intent).setup().get();
            TextView title = null;
            for (int i = 0; i < 600 && (title == null || title.getText().length() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                title = activity.findViewById(R.id.trailer_title);
            }
            // The approve count is looked up beside the title, in the same parent. Its text is
            // saved before the sync event so it can be compared afterwards.
            TextView approve = ((View) title.getParent()).findViewById(R.id.approve);
            String count = approve.getText().toString();
            // Posts an approval of trailer 5301 with count 777 through SyncManager, while the page
            // plays 5302.
            SyncManager.getInstance(activity).post(new TrailerApproveSyncData(5301L, true, 777));
            // The expected outcome is no change, so there is no condition to wait for. A fixed ten
            // rounds of idling gives the event time to be delivered.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertEquals(count, approve.getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A signed-in user online with the app's notifications turned off approves a comment of the played trailer:
    // its count goes up by one at once.
    @Test
    public void approvingACommentWorksWithNotificationsOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            // The login session is initialised first. The user is then stored in both
            // AccountService and UserCenter, so the page sees a signed-in user with a token.
            AppServices.getLoginSession().init(app);
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(app).saveUser(user);
            // Robolectric's NotificationManager shadow is set to report notifications as disabled
            // for the app.
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/trailer?movieId=1003&videoId=5302"))
                    .setClass(app, MYTrailerActivity.class);
            MYTrailerActivity activity = Robolectric.buildActivity(MYTrailerActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.movie_trailer_comment_rc);
            View comment = null;
            for (int i = 0; i < 600 && comment == null; i++) {
                // Polls like the earlier comment test, scrolling to the end each round until the
                // newest-first list has bound the target comment.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                comment = ViewTexts.findShown(list, "终于等到终极预告");
            }
            // Climbs from the matched text view up to the row that is a direct child of the list,
            // where the approve view lives.
            while (list.indexOfChild(comment) < 0) {
                comment = (View) comment.getParent();
            }
            CommentApproveView approve = comment.findViewById(R.id.layout_approve);
            int count = approve.getApproveCount();
            // The count is read right after the click with no looper idling, so it must rise
            // synchronously on the click.
            approve.performClick();

            assertEquals(count + 1, approve.getApproveCount());
        } finally {
            // The user is logged out in the finally block, so later tests do not start signed in
            // as 3001.
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void finishesWithoutALink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYTrailerActivity.class);
        // Only onCreate runs. isFinishing() being true shows the activity calls finish during
        // creation when it gets no data.
        MYTrailerActivity activity = Robolectric.buildActivity(MYTrailerActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    // The related movie's "查看全部" (more than five trailers) opens the trailer list (TrailerCategoryFragment) with
    // every trailer of the movie as a row: videos.json gives movie 1005 six, the last 海边片段.
    @Test
    @Config(qualifiers = "h2000dp")
    public void showingAllTrailersListsTheMoviesTrailers() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/trailer?movieId=1005&videoId=5501"))
                    .setClass(RuntimeEnvironment.getApplication(), MYTrailerActivity.class);
            MYTrailerActivity activity = Robolectric.buildActivity(MYTrailerActivity.class, intent).setup().get();
            View all = null;
            for (int i = 0; i < 600 && all == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // The button text carries the count, 6, of the movie's trailers.
                all = ViewTexts.findShown(activity.getWindow().getDecorView(), "查看全部 6 个视频");
                Thread.sleep(50);
            }
            all.performClick();
            View row = null;
            for (int i = 0; i < 600 && (row == null || row.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // categoryFragment is read from the activity's field. Its view is null until the
                // fragment has been created, so the loop checks for that before searching.
                View list = activity.categoryFragment.getView();
                row = list == null ? null : ViewTexts.findShown(list, "海边片段");
                Thread.sleep(50);
            }

            assertTrue(row.getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
