/*
 * Posts a reply to a topic as a RemoteTask, in two steps chained by flatMap. The ImageUploadBatch
 * uploads first, and only its emitted image list goes into a TopicCommentSubmitService built with
 * the city, topic, text, commentId and coordinates. That service's postTopicComment result is the
 * task's result. The environment is looked up each time createObservable runs, and userId is only
 * kept for callers to read back through its getter.
 */
package com.sankuai.movie.community.task;

import android.content.Context;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.TopicCommentSubmitService;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.sankuai.common.remoteservice.RemoteTask;

import rx.Observable;

/**
 * A reply to a topic (or to one of its comments, commentId; 0 for the topic itself): uploads the
 * reply's images, then posts the text with their ids from the user's city and place.
 */
public class TopicCommentTask extends RemoteTask<TopicComment> {
    private final ImageUploadBatch imageUploadBatch;
    private final long commentId;
    private final long topicId;
    private final String text;
    private final long userId;

    public TopicCommentTask(ImageUploadBatch imageUploadBatch, long commentId, long topicId, String text, long userId) {
        this.imageUploadBatch = imageUploadBatch;
        this.commentId = commentId;
        this.topicId = topicId;
        this.text = text;
        this.userId = userId;
    }

    public long getCommentId() {
        return commentId;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public Observable<TopicComment> createObservable(Context context) {
        IEnvironment environment = ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class);
        // A non-numeric city id such as "abc" is sent as 0 instead of throwing; "42" is sent as
        // 42.
        long cityId = parseCityId(environment.getCityId());
        return imageUploadBatch.upload(context).flatMap(images -> new TopicCommentSubmitService(context, cityId,
                topicId, text, images, commentId, environment.getLng(), environment.getLat()).postTopicComment());
    }

    private static long parseCityId(String cityId) {
        try {
            return Long.parseLong(cityId);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
