/*
 * Tests for TopicMessageListActivity opened with the extras extraType, extraTitle and tag_notice.
 * It must show its messageFragment in R.id.content_layout with a title chosen by the type. It must
 * show its progressDialog when a ReplySubmittedEvent for its topic is posted, and hide it on the
 * matching ReplyCompletedEvent. The event tests keep the ActivityController so they can pause,
 * stop and destroy the activity at the end instead of leaving it alive.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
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

@RunWith(RobolectricTestRunner.class)
public class TopicMessageListActivityTest {

    @Test
    public void listsTheMessagesOfTheNoticeItIsOpenedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicMessageListActivity.class);
        // With type 4 the expected action bar title is a fixed string, not the extraTitle value
        // passed below.
        intent.putExtra("extraType", 4);
        intent.putExtra("extraTitle", "title");
        intent.putExtra("tag_notice", "7");
        TopicMessageListActivity activity = Robolectric.buildActivity(TopicMessageListActivity.class, intent).setup().get();

        assertSame(activity.messageFragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        assertEquals("影评消息", activity.getSupportActionBar().getTitle().toString());
    }

    // sendReply's request posts ReplySubmittedEvent as it starts; the page shows its progress.
    @Test
    public void aReplyBeingSentShowsItsProgress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicMessageListActivity.class);
        intent.putExtra("extraType", 4);
        intent.putExtra("tag_notice", "7");
        ActivityController<TopicMessageListActivity> controller = Robolectric.buildActivity(TopicMessageListActivity.class, intent).setup();
        TopicMessageListActivity activity = controller.get();
        // topicId is private, so it is read by reflection; the reply task below is built for this
        // same id.
        long topicId = ReflectionHelpers.getField(activity, "topicId");

        // The task carries an empty image batch and the current user's id from AccountService.
        EventBus.getDefault().post(new ReplySubmittedEvent(new TopicCommentTask(new ImageUploadBatch(new ArrayList<>()), 0L, topicId, "hi", AccountService.getInstance().getUserId())));
        // Idling runs anything the subscriber posted to the main looper before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.progressDialog.isShowing());
        controller.pause().stop().destroy();
    }

    // The request posts ReplyCompletedEvent once the reply is on the server; its progress closes.
    @Test
    public void aSentReplyClosesItsProgress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicMessageListActivity.class);
        intent.putExtra("extraType", 4);
        intent.putExtra("tag_notice", "7");
        ActivityController<TopicMessageListActivity> controller = Robolectric.buildActivity(TopicMessageListActivity.class, intent).setup();
        TopicMessageListActivity activity = controller.get();
        long topicId = ReflectionHelpers.getField(activity, "topicId");
        // Both events carry this same task object, which ties the completion to the earlier
        // submission.
        TopicCommentTask task = new TopicCommentTask(new ImageUploadBatch(new ArrayList<>()), 0L, topicId, "hi", AccountService.getInstance().getUserId());

        EventBus.getDefault().post(new ReplySubmittedEvent(task));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is captured before completion, so the check below is on the instance that was
        // shown even if the field changes afterwards.
        ProgressDialog progress = activity.progressDialog;
        EventBus.getDefault().post(new ReplyCompletedEvent(task, new TopicComment()));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(progress.isShowing());
        controller.pause().stop().destroy();
    }
}
