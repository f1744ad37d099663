/*
 * Queries the device's external MediaStore for videos, drops rows that fail file, size or duration
 * checks, and publishes the list through an Rx subject. A separate state stream goes LOADING when
 * a query starts and NORMAL when a list reaches main-thread observers. A ContentObserver only
 * marks the list stale, and the next loadIfNeeded call re-queries. Videos with no MediaStore
 * thumbnail get a cover frame extracted on a HandlerThread by ThumbnailTask and saved as a JPEG,
 * and ThumbnailHandler shows it only if the ImageView still belongs to that task. loadCover does
 * nothing until the owner's ON_CREATE, and ON_DESTROY stops the thread, observer and query.
 */
package com.drarevel.android.vpublish;

import android.content.ContentUris;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.serviceloader.ServiceRegistry;
import com.sankuai.common.utils.FileUtils;
import com.sankuai.movie.permission.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

public class VideoCursorLoader implements LifecycleObserver {
    private Context context;
    private HandlerThread loadThread;
    private Handler loadHandler;
    private ThumbnailHandler thumbnailHandler;
    private File coverDir;

    /**
     * BehaviorSubject, so a late subscriber to observeState first receives the most recent state.
     */
    private BehaviorSubject<LoadState> stateSubject;

    private Subscription subscription;
    /**
     * Set by the content observer and cleared when a query starts; loadIfNeeded reads it to decide
     * whether to query again.
     */
    private boolean needsReload;

    /**
     * Serialized because buildItemList calls onNext on an io-scheduler thread while observers
     * subscribe from other threads.
     */
    private SerializedSubject<List<VideoItem>, List<VideoItem>> itemsSubject;

    private String[] videoProjection;
    private String[] thumbnailProjection;
    private ImageLoader imageLoader;

    private ContentObserver contentObserver;

    public VideoCursorLoader(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context.getApplicationContext();
        coverDir = FileUtils.getDirectory(this.context, "/vpublish/cover/");
        itemsSubject = BehaviorSubject.<List<VideoItem>>create().toSerialized();
        videoProjection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DATE_MODIFIED};
        thumbnailProjection = new String[]{MediaStore.Video.Thumbnails.VIDEO_ID, MediaStore.Video.Thumbnails.DATA};
        stateSubject = BehaviorSubject.create();
        // The Handler is bound to the looper of the thread running this constructor, so onChange
        // runs there and only marks the list stale instead of querying at once.
        contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                needsReload = true;
            }
        };
        imageLoader = ServiceRegistry.getService(context, ImageLoader.class);
        thumbnailHandler = new ThumbnailHandler(imageLoader);
        // Registering here makes the lifecycle deliver ON_CREATE and ON_DESTROY to this object
        // through its adapter.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * Queries on the first call and after a MediaStore change. If the permission was missing,
     * subscription stays null, so every later call tries again.
     */
    public final void loadIfNeeded() {
        if (subscription == null || needsReload) {
            queryVideos();
        }
    }

    /**
     * Runs on the io scheduler. Each row has its own try block, so an exception drops only that
     * row. A null or empty cursor still emits an empty list, which lets observers leave the
     * LOADING state.
     */
    private void buildItemList(Cursor cursor) {
        List<VideoItem> videoItems = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Cursor thumbnailCursor = null;
                try {
                    VideoItem videoItem = new VideoItem();
                    videoItem.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    videoItem.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    // MediaStore rows can point at files that no longer exist; such rows are
                    // skipped.
                    if (TextUtils.isEmpty(videoItem.path) || !new File(videoItem.path).exists()) {
                        continue;
                    }
                    videoItem.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    if (videoItem.size <= 0) {
                        continue;
                    }
                    // At the boundaries, 3000 ms is dropped and 3001 ms kept; 600999 ms is kept
                    // and 601000 ms dropped.
                    videoItem.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    // Keep only videos longer than 3 s and shorter than 10 min 1 s
                    if (videoItem.duration <= 3000 || videoItem.duration >= 10 * 60 * 1000 + 1000) {
                        continue;
                    }

                    videoItem.width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
                    videoItem.height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
                    videoItem.resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                    videoItem.dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                    videoItem.uri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoItem.id);

                    // One thumbnail query per video row. The row's own thumbnail is used only if
                    // its file exists on disk.
                    thumbnailCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                            thumbnailProjection, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + videoItem.id, null, null);
                    if (thumbnailCursor != null && thumbnailCursor.moveToFirst()) {
                        String tPath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        if (tPath != null && new File(tPath).exists()) {
                            videoItem.thumbnailPath = tPath;
                        }
                    }
                    if (TextUtils.isEmpty(videoItem.thumbnailPath)) {
                        // The name joins the MD5 hex of the path with dateModified. A video
                        // modified after its cover was made therefore maps to a new file name, and
                        // the old cover is not reused. coverPath is set only on this branch, which
                        // is the only case where loadCover starts a ThumbnailTask.
                        File file = new File(coverDir, com.squareup.okhttp.internal.Util.md5Hex(videoItem.path) + videoItem.dateModified + ".jpg");
                        videoItem.coverPath = file.getAbsolutePath();
                    }
                    videoItems.add(videoItem);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (thumbnailCursor != null) {
                        thumbnailCursor.close();
                    }
                }

            } while (cursor.moveToNext());
        }
        // The cursor is closed only after the list has been emitted.
        itemsSubject.onNext(videoItems);
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Without the storage permission it returns silently: no state is emitted and subscription is
     * left unchanged.
     */
    private void queryVideos() {
        if (!PermissionHelper.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")) {
            return;
        }

        // Unsubscribing the previous query keeps its result from reaching buildItemList after the
        // newer one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        stateSubject.onNext(LoadState.LOADING);
        // Cleared before the query runs, so a change that arrives during the query sets it again
        // and causes another reload.
        needsReload = false;
        subscription = Observable.just(context.getApplicationContext())
                .map(new Func1<Context, Cursor>() {
                    @Override
                    public Cursor call(Context context) {
                        return context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                VideoCursorLoader.this.videoProjection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(SubscriberUtils.create(this::buildItemList));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Passing true also reports changes to descendant URIs, such as single video items.
        context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
        loadThread = new HandlerThread("publish_cover_load");
        loadThread.start();
        // From here loadHandler is non-null, which loadCover checks before doing anything.
        loadHandler = new Handler(loadThread.getLooper());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Queued cover tasks are dropped before the thread quits, and pending ThumbnailHandler
        // messages are removed, so finished tasks no longer update views.
        loadHandler.removeCallbacksAndMessages(null);
        loadThread.quit();

        thumbnailHandler.removeCallbacksAndMessages(null);

        context.getContentResolver().unregisterContentObserver(contentObserver);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            // Reset to null so a later loadIfNeeded would query again.
            subscription = null;
        }
    }

    public final Observable<LoadState> observeState() {
        return stateSubject.share();
    }

    public final Observable<List<VideoItem>> observeItems() {
        // Each emitted list is moved to the main thread and switches the state to NORMAL there.
        // Because the subject is a BehaviorSubject, a new subscriber receives the latest list at
        // once.
        return itemsSubject.share()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<VideoItem>>() {
                    @Override
                    public void call(List<VideoItem> videoItems) {
                        stateSubject.onNext(LoadState.NORMAL);
                    }
                });
    }

    /**
     * The view stays disabled while its cover is being produced. viewTasks maps each ImageView to
     * the task currently bound to it, so a recycled view stops waiting for an old item. Cancelled
     * tasks are parked in idTasks by item id and reused when that item is shown again.
     */
    public final void loadCover(View view, ImageView coverView, VideoItem item) {
        if (loadHandler == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.thumbnailPath)) {
            view.setEnabled(true);
            ThumbnailTask oldTask = thumbnailHandler.viewTasks.get(coverView);
            if (oldTask != null) {
                cancelPending(oldTask);
            }
            imageLoader.load(coverView, item.thumbnailPath);
            return;
        }
        ThumbnailTask oldTask = thumbnailHandler.viewTasks.get(coverView);
        // The same item is already pending for this view, so posting again would duplicate the
        // work.
        if (oldTask != null && oldTask.item.id == item.id) {
            return;
        }
        view.setEnabled(false);
        imageLoader.load(coverView, com.sankuai.movie.R.drawable.drarevel_glide_image_loader_loading);
        if (oldTask != null) {
            cancelPending(oldTask);
        }
        // Taking a parked task out of idTasks means each item id has at most one task outside the
        // queue.
        ThumbnailTask task = thumbnailHandler.idTasks.remove(item.id);
        if (task == null) {
            task = new ThumbnailTask(item);
        }
        task.view = view;
        task.target = coverView;
        thumbnailHandler.viewTasks.put(coverView, task);
        loadHandler.post(task);
    }

    /**
     * Unbinds the task from its view and removes it from the queue if it has not started. A task
     * that is already running still finishes, but its cleared target makes ThumbnailHandler skip
     * it.
     */
    private void cancelPending(ThumbnailTask task) {
        thumbnailHandler.viewTasks.remove(task.target);
        task.clear();
        thumbnailHandler.idTasks.put(task.item.id, task);
        loadHandler.removeCallbacks(task);
    }

    private class ThumbnailTask implements Runnable {
        VideoItem item;
        View view;
        ImageView target;

        /**
         * Synchronized because the UI thread clears these while the task may be running on the
         * load thread.
         */
        synchronized void clear() {
            view = null;
            target = null;
        }

        ThumbnailTask(VideoItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            // If the cover file already exists from an earlier run, extraction is skipped and the
            // file is delivered directly.
            File thumbnailFile = new File(item.coverPath);
            if (!thumbnailFile.exists()) {
                Size size = null;
                Bitmap bitmap = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(item.path);
                    // Tries the frame at time 0 first, then falls back to the retriever's default
                    // frame.
                    bitmap = retriever.getFrameAtTime(0);
                    if (bitmap == null) {
                        bitmap = retriever.getFrameAtTime();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (bitmap == null) {
                    // Scales down by an integer factor. For example, 1920x1080 gives a divisor of
                    // 2, so the size is 960x540; 1300x700 gives a divisor of 1, so there is no
                    // reduction. A largest side from 1 to 720 keeps the original size, and 0x0
                    // asks for 720x720.
                    int maxSize = Math.max(item.width, item.height);
                    if (maxSize > 720) {
                        int divide = maxSize / 720;
                        size = new Size(item.width / divide, item.height / divide);
                    } else if (maxSize == 0) {
                        size = new Size(720, 720);
                    } else {
                        size = new Size(item.width, item.height);
                    }
                }
                // These two fallbacks exist only on API 29 and later. Below that, a failed
                // retriever means no cover is produced.
                if (bitmap == null && Build.VERSION.SDK_INT >= 29) {
                    try {
                        bitmap = ThumbnailUtils.createVideoThumbnail(new File(item.path), size, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (bitmap == null && Build.VERSION.SDK_INT >= 29) {
                    try {
                        bitmap = context.getContentResolver().loadThumbnail(item.uri, size, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The bitmap is saved as JPEG at quality 90 and recycled afterwards whether or not
                // the write succeeded.
                if (bitmap != null) {
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(thumbnailFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Nulling the file means no message is sent, and the view stays disabled with
                    // the placeholder.
                    thumbnailFile = null;
                }
            }
            if (thumbnailFile != null && thumbnailFile.exists()) {
                Message msg = Message.obtain();
                msg.obj = this;
                thumbnailHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Created with the no-argument Handler constructor, so handleMessage runs on the looper of the
     * thread that built VideoCursorLoader.
     */
    private static final class ThumbnailHandler extends Handler {
        private Map<ImageView, ThumbnailTask> viewTasks;
        private Map<Long, ThumbnailTask> idTasks;
        private ImageLoader imageLoader;

        ThumbnailHandler(ImageLoader imageLoader) {
            viewTasks = new HashMap();
            idTasks = new HashMap();
            this.imageLoader = imageLoader;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof ThumbnailTask) {
                ThumbnailTask current = (ThumbnailTask) msg.obj;
                // Set before the ownership check, so even a cancelled task records the cover on
                // the item, and a later loadCover takes the direct path.
                current.item.thumbnailPath = current.item.coverPath;
                ThumbnailTask task = viewTasks.get(current.target);
                // The identity check shows the cover only if this view is still bound to this
                // exact task.
                if (task != null && task == current && task.target != null) {
                    task.view.setEnabled(true);
                    imageLoader.load(task.target, task.item.thumbnailPath);
                }
            }
        }
    }

    /**
     * One filtered MediaStore video row. thumbnailPath is empty until a MediaStore thumbnail or a
     * saved cover is available.
     */
    public static final class VideoItem implements Serializable {
        public long id;
        public String path;
        public long size;
        public long duration;
        /**
         * Cover file location, set only when no MediaStore thumbnail was found.
         */
        private String coverPath;
        public String thumbnailPath;
        public int width;
        public int height;
        public String resolution;
        public long dateModified;
        public Uri uri;

        @Override
        public String toString() {
            return id + "|" + size + "|" + width + "x" + height + "|" + duration + "|" + thumbnailPath + "|" + path;
        }
    }
}
