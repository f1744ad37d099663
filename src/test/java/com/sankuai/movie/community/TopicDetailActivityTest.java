/*
 * Robolectric tests for the post detail page. Each test builds TopicDetailActivity from the intent
 * that getPostDetailIntent returns and inspects the TopicDetailFragment placed in
 * R.id.content_layout. One test checks that the intent resolves to this activity and hands the
 * post id on. Another posts a ReplySubmittedEvent on the default EventBus and expects a showing
 * ProgressDialog. The last runs the page against a local ApiServer and checks the loaded post, its
 * reply rows, and the layout of the header and related articles; it redirects hosts through
 * ServerHostMapping and clears that mapping in finally.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.task.ImageUploadBatch;
import com.sankuai.movie.community.task.ReplySubmittedEvent;
import com.sankuai.movie.community.task.TopicCommentTask;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @Test
    public void showsThePostItIsOpenedFor() {
        // The second argument is false in every test of this class; 42 is the post id the fragment
        // is later expected to hold.
        Intent link = TopicDetailActivity.getPostDetailIntent(42L, false);
        // The post link opens this page.
        assertEquals(TopicDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        // setup() takes the activity through create, start, resume and visible, so the fragment
        // transaction has been committed by the time findFragmentById runs.
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, link).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof TopicDetailFragment);
        assertEquals(42L, ((TopicDetailFragment) fragment).postId);
    }

    @Test
    public void aReplyToThePostShowsItsProgressOnceSubmitted() {
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, TopicDetailActivity.getPostDetailIntent(42L, false)).setup().get();

        // as ReplySender posts it when the reply task of this user to post 42 starts
        EventBus.getDefault().post(new ReplySubmittedEvent(new TopicCommentTask(new ImageUploadBatch(new ArrayList<>()), 0L, 42L, "Agreed", AccountService.getInstance().getUserId())));
        // This takes the dialog Robolectric last saw created, with no looper idle after the post,
        // so the assertion needs the page to have shown it while the event was delivered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
    }

    @Test
    public void showsThePostAndItsRepliesFromTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Both hosts are pointed at the local server, the second keeping its /json path.
            // save() runs before the activity is built, so the mapping is in place when the page's
            // requests start.
            new ServerHostMapping().map("https://api.movieapp.example", server.url())
                    .map("https://m.ticketing.example/json", server.url() + "/json").save();
            TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class,
                    TopicDetailActivity.getPostDetailIntent(5101L, false)).setup().get();
            TopicDetailFragment fragment = (TopicDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // This polls up to 600 times with 50 ms sleeps, about 30 seconds, until the post is
            // set, the adapter has rows and the related container holds at least two children.
            // Idling runs the main-thread callbacks that deliver responses, and the sleep gives
            // background work time. When the limit runs out the loop just ends and the assertions
            // below fail.
            for (int i = 0; i < 600 && (fragment.post == null || fragment.getAdapter().getData().isEmpty() || relatedRows(activity) < 2); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle flushes work posted by the last response, such as layout, before views
            // are measured.
            shadowOf(Looper.getMainLooper()).idle();

            // topics.json: 5101 in group 77 (爵士乐迷); its reply 61001 is liked enough to be hot; the
            // latest section holds 61002 then 61001, the newest first.
            assertEquals("周末去看爆裂鼓手", fragment.post.getTitle());
            assertEquals("爵士乐迷", fragment.post.getGroupTitle());
            List<TopicComment> rows = fragment.getAdapter().getData();
            // There are five rows: the hot section title at 0, the hot reply at 1, and then the
            // latest section with its replies at 3 and 4. Row 2 is left unchecked, and reply 61001
            // appears twice, once per section.
            assertEquals(5, rows.size());
            assertEquals(activity.getString(R.string.topic_trend_hot), rows.get(0).title);
            assertEquals("算我一个", rows.get(1).text);
            assertEquals("周六晚上?", rows.get(3).text);
            assertEquals("算我一个", rows.get(4).text);
            // The header's placeholders wrap, so its texts and the post's web view stand at a real size.
            TextView group = activity.findViewById(R.id.community_name);
            assertEquals("爵士乐迷", group.getText().toString());
            assertTrue(group.getHeight() > 0);
            assertTrue(activity.findViewById(R.id.webview_container).getHeight() > 0);
            assertTrue(activity.findViewById(R.id.tv_upcount).getHeight() > 0);
            // Its related articles, the other posts of group 77 newest first, stand one below the other.
            ViewGroup related = activity.findViewById(R.id.related_article_container);
            assertEquals(2, related.getChildCount());
            assertEquals("爱乐之城的开场", ((TextView) related.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            assertEquals("本组发帖须知", ((TextView) related.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
            assertTrue(related.getChildAt(0).getHeight() > 0);
            // The second row's top is not above the first row's bottom, which shows the rows are
            // stacked vertically without overlapping.
            assertTrue(related.getChildAt(1).getTop() >= related.getChildAt(0).getBottom());
        } finally {
            // This runs even when an assertion fails, so neither the host mapping nor the running
            // server carries over into later tests.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * Counts related-article rows for the polling loop. The container can be absent before the
     * header is inflated, so null counts as zero.
     */
    private static int relatedRows(Activity activity) {
        ViewGroup related = activity.findViewById(R.id.related_article_container);
        return related == null ? 0 : related.getChildCount();
    }
}
