/*
 * Tests TopicMessageListActivity opened with extraType 1 and notice id 7. It must host
 * messageListFragment under the expected action-bar title and show its progress dialog when a
 * ReplySubmittedEvent for its own target arrives on the default EventBus. The dialog must close on
 * the matching ReplyCompletedEvent. For a notice whose content JSON quotes no comment, the text
 * menu action must still open the post named by topicId.
 */
package com.sankuai.movie.community.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.community.TopicDetailActivity;
import com.sankuai.movie.community.task.ImageUploadBatch;
import com.sankuai.movie.community.task.ReplyCompletedEvent;
import com.sankuai.movie.community.task.ReplySubmittedEvent;
import com.sankuai.movie.community.task.TopicCommentTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TopicMessageListActivityTest {

    @Test
    public void listsTheMessagesOfTheNoticeItIsOpenedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicMessageListActivity.class);
        intent.putExtra("extraType", 1);
        intent.putExtra("extraTitle", "title");
        intent.putExtra("tag_notice", "7");
        TopicMessageListActivity activity = Robolectric.buildActivity(TopicMessageListActivity.class, intent).setup().get();

        // assertSame checks identity: the fragment in content_layout must be the very instance the
        // activity keeps in messageListFragment.
        assertSame(activity.messageListFragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        assertEquals("帖子消息", activity.getSupportActionBar().getTitle().toString());
    }

    // ReplySender posts ReplySubmittedEvent as the reply starts; the page shows its progress.
    @Test
    public void aReplyBeingSentShowsItsProgress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicMessageListActivity.class);
        intent.putExtra("extraType", 1);
        intent.putExtra("tag_notice", "7");
        ActivityController<TopicMessageListActivity> controller = Robolectric.buildActivity(TopicMessageListActivity.class, intent).setup();
        TopicMessageListActivity activity = controller.get();
        // targetId is private, so it is read by reflection and passed into the task so the event
        // names the target the activity was opened for.
        long targetId = ReflectionHelpers.getField(activity, "targetId");

        // The task arguments are, in order, an empty image batch, 0L, the activity's targetId, the
        // text hi and the current AccountService user id.
        EventBus.getDefault().post(new ReplySubmittedEvent(new TopicCommentTask(new ImageUploadBatch(new ArrayList<>()), 0L, targetId, "hi", AccountService.getInstance().getUserId())));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.progressDialog.isShowing());
        controller.pause().stop().destroy();
    }

    // When the reply has gone through, the progress shown for it closes.
    @Test
    public void aReplyThatGoesThroughClosesItsProgress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicMessageListActivity.class);
        intent.putExtra("extraType", 1);
        intent.putExtra("tag_notice", "7");
        ActivityController<TopicMessageListActivity> controller = Robolectric.buildActivity(TopicMessageListActivity.class, intent).setup();
        TopicMessageListActivity activity = controller.get();
        long targetId = ReflectionHelpers.getField(activity, "targetId");
        // One task instance serves both events, so the completion refers to the same reply the
        // submission started.
        TopicCommentTask task = new TopicCommentTask(new ImageUploadBatch(new ArrayList<>()), 0L, targetId, "hi", AccountService.getInstance().getUserId());
        EventBus.getDefault().post(new ReplySubmittedEvent(task));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is captured while it is showing, so the check below looks at that instance
        // even if the field is later replaced.
        ProgressDialog progress = activity.progressDialog;

        EventBus.getDefault().post(new ReplyCompletedEvent(task, new TopicComment()));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(progress.isShowing());
        controller.pause().stop().destroy();
    }

    // A reply notice that quotes no comment still names its post, which "view post" then opens.
    @Test
    public void aNoticeWithoutAQuoteStillLeadsToItsPost() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicMessageListActivity.class);
        intent.putExtra("extraType", 1);
        intent.putExtra("tag_notice", "7");
        ActivityController<TopicMessageListActivity> controller = Robolectric.buildActivity(TopicMessageListActivity.class, intent).setup();
        TopicMessageListActivity activity = controller.get();
        SystemNoticeNew notice = new SystemNoticeNew();
        // The content carries topicId 55, the post the view-post action is expected to open, along
        // with commentId 9 and the text hi.
        notice.setContent("{\"topicId\":55,\"commentId\":9,\"content\":\"hi\"}");
        // The list's adapter is set once its first load ends.
        for (int i = 0; i < 300 && activity.messageListFragment.getListAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ItemListAdapter<SystemNoticeNew> adapter = (ItemListAdapter<SystemNoticeNew>) activity.messageListFragment.getListAdapter();
        // The data is set only after the first load has finished, so this single notice stays as
        // the list's content.
        adapter.setData(Collections.singletonList(notice));

        // Building the row at position 1 runs the adapter's binding for the notice before the menu
        // item is clicked.
        adapter.getView(1, null, activity.messageListFragment.getListView());
        shadowOf(activity).clickMenuItem(R.id.action_text);

        // Only the data URIs are compared, so the started intent must carry the same data as the
        // post-detail intent for topic 55.
        assertEquals(TopicDetailActivity.getPostDetailIntent(55L, false).getData(), shadowOf(activity).getNextStartedActivity().getData());
        controller.pause().stop().destroy();
    }
}
