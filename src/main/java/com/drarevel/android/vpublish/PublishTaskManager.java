package com.drarevel.android.vpublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarevel.rest.model.sns.PublishRequestBody;

import rx.Observable;

/**
 * The one manager of the publishing flow's tasks, created on first use and dropped by release
 * when the flow's activity goes away. It uploads the chosen video and cover and reports to the
 * attached page. This build holds no upload service, so every upload ends as failed and a
 * publish answers false.
 */
public final class PublishTaskManager {
    private static PublishTaskManager instance;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_UPLOADED = 2;
    public static final int STATE_UPLOAD_FAILED = 3;
    public static final int STATE_COVER_FAILED = 4;
    public static final int REQUEST_PICK_COVER = 1001;

    public final Context context;
    public UploadListener listener;
    public VideoCursorLoader.VideoItem video;
    public boolean uploaded;

    /**
     * The page that shows the upload: its state (one of the STATE_ values), progress from 0 to
     * 1, the uploaded cover, and the album it asks to open.
     */
    public interface UploadListener {
        void uploadState(int state);

        void updateProgress(double progress);

        void uploadCover(String remoteCoverUrl);

        void openAlbum(Intent intent, int requestCode);
    }

    private PublishTaskManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PublishTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new PublishTaskManager(context);
        }
        return instance;
    }

    public void release() {
        synchronized (PublishTaskManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public void attach(UploadListener listener, VideoCursorLoader.VideoItem video) {
        this.listener = listener;
        this.video = video;
        this.uploaded = false;
        upload();
    }

    public void detach(UploadListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * Retries a failed upload; once the video is up, opens the album to pick another cover.
     */
    public void onCoverClick() {
        if (listener == null) {
            return;
        }
        if (!uploaded) {
            upload();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        listener.openAlbum(intent, REQUEST_PICK_COVER);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_COVER) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && listener != null) {
            listener.uploadState(STATE_COVER_FAILED);
        }
        return true;
    }

    public Observable<Boolean> publish(PublishRequestBody body) {
        return Observable.just(Boolean.FALSE);
    }

    private void upload() {
        if (listener == null || video == null) {
            return;
        }
        listener.uploadState(STATE_UPLOADING);
        listener.updateProgress(0);
        listener.uploadState(STATE_UPLOAD_FAILED);
    }
}
