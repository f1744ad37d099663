/*
 * Builds one reply submission from the given text and the fragment's picked images, then runs it
 * in the background. Each picked URI becomes an upload task; the uploads are batched into a
 * TopicCommentTask for the topic and the referenced comment, under the current user id. The
 * callback turns the task's progress into events on the default EventBus. Each event carries the
 * task, so subscribers can tell one submission from another.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.net.Uri;

import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.sankuai.common.remoteservice.RemoteTaskExecutor;
import com.sankuai.common.remoteservice.callback.RequestCallback;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.images.ImageAddFragment;
import com.sankuai.movie.community.task.ImageUploadBatch;
import com.sankuai.movie.community.task.ImageUploadTask;
import com.sankuai.movie.community.task.ReplyCompletedEvent;
import com.sankuai.movie.community.task.ReplyFailedEvent;
import com.sankuai.movie.community.task.ReplySubmittedEvent;
import com.sankuai.movie.community.task.TopicCommentTask;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Sends a reply to a topic, or to one of its comments, with the images picked in an
 * ImageAddFragment. Its progress is posted as ReplySubmittedEvent, ReplyCompletedEvent and
 * ReplyFailedEvent.
 */
public final class ReplySender {

    private ReplySender() {
    }

    public static void send(Context context, String text, ImageAddFragment imageAddFragment, long topicId, long refId) {
        final EventBus eventBus = EventBus.getDefault();
        // The fragment's list is copied so that taking out the placeholder below leaves the
        // fragment's own selection unchanged. List.remove(Object) drops only one equal entry, and
        // does nothing when no placeholder is present.
        List<Uri> uris = new ArrayList<>(imageAddFragment.getSelectedUris());
        uris.remove(ImageAddFragment.addPlaceholder);
        ArrayList<ImageUploadTask> uploads = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            // The loop index goes to each task, so three picked images give tasks numbered 0, 1
            // and 2, in the fragment's order.
            uploads.add(new ImageUploadTask(context.getContentResolver(), uris.get(i), i, 3));
        }
        final TopicCommentTask task = new TopicCommentTask(new ImageUploadBatch(uploads), refId, topicId, text,
                AccountService.getInstance().getUserId());
        task.setCallback(new RequestCallback<TopicComment>() {
            @Override
            public void onResult(Context c, boolean success, TopicComment comment, Throwable error) {
                // A result without success is reported as a failure, the same as onFailure, so
                // listeners only have to handle ReplyFailedEvent.
                if (success) {
                    eventBus.post(new ReplyCompletedEvent(task, comment));
                } else {
                    eventBus.post(new ReplyFailedEvent(task, error));
                }
            }

            @Override
            public void onFailure(Context c, Throwable error) {
                eventBus.post(new ReplyFailedEvent(task, error));
            }

            @Override
            public void onStart(Context c) {
                eventBus.post(new ReplySubmittedEvent(task));
            }
        });
        RemoteTaskExecutor.execute(task);
    }
}
