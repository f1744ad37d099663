package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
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

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @Test
    public void showsThePostItIsOpenedFor() {
        Intent link = TopicDetailActivity.getPostDetailIntent(42L, false);
        // The post link opens this page.
        assertEquals(TopicDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
    }
}
