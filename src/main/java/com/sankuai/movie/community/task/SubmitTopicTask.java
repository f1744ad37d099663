/*
 * Posts a new community topic as a RemoteTask in two chained steps: createObservable first uploads
 * the ImageUploadBatch, then flatMaps the emitted image list into one TopicSubmitService.postTopic
 * call. The post request therefore starts only after the upload emits, and an upload error ends
 * the chain as an error without posting. The city id and the longitude and latitude are read from
 * the IEnvironment service each time createObservable runs. resubmit hands this same instance to
 * RemoteTaskExecutor again.
 */
package com.sankuai.movie.community.task;

import android.content.Context;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.TopicSubmitService;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.sankuai.common.remoteservice.RemoteTask;
import com.sankuai.common.remoteservice.RemoteTaskExecutor;

import rx.Observable;

/**
 * A new topic in a community: uploads its images, then posts title and text with their ids from
 * the user's city and place.
 */
public class SubmitTopicTask extends RemoteTask<Post> {
    private final ImageUploadBatch imageUploadBatch;
    private final long communityId;
    private final String title;
    private final String text;
    private final long userId;

    public SubmitTopicTask(ImageUploadBatch imageUploadBatch, long communityId, String title, String text, long userId) {
        this.imageUploadBatch = imageUploadBatch;
        this.communityId = communityId;
        this.title = title;
        this.text = text;
        this.userId = userId;
    }

    public long getCommunityId() {
        return communityId;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Runs the same task again, with the callback it was given.
     */
    public void resubmit(Context context) {
        RemoteTaskExecutor.execute(this);
    }

    @Override
    public Observable<Post> createObservable(Context context) {
        IEnvironment environment = ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class);
        // A city id that is not a number is sent as 0 instead of failing the task; for example
        // "10" gives 10 and "abc" gives 0.
        long cityId = parseCityId(environment.getCityId());
        return imageUploadBatch.upload(context).flatMap(images -> new TopicSubmitService(context)
                .postTopic(cityId, communityId, title, text, images, environment.getLng(), environment.getLat()));
    }

    private static long parseCityId(String cityId) {
        try {
            return Long.parseLong(cityId);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
