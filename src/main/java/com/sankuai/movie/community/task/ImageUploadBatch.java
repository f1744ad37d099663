package com.sankuai.movie.community.task;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.common.model.CommunityImage;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The images of one reply, uploaded one after another in their order; the result is the ids of the
 * uploaded images joined by commas ("" for none).
 */
public class ImageUploadBatch {
    private final List<ImageUploadTask> tasks;

    public ImageUploadBatch(List<ImageUploadTask> tasks) {
        this.tasks = tasks != null ? tasks : new ArrayList<>();
    }

    public Observable<String> upload(Context context) {
        return Observable.from(tasks)
                .concatMap(task -> task.upload(context))
                .concatMap(Observable::from)
                .map(image -> String.valueOf(image.id))
                .toList()
                .map(ids -> TextUtils.join(",", ids));
    }
}
