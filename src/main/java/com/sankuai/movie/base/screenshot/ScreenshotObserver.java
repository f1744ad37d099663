/*
 * Decides whether an image newly added to one MediaStore collection is a screenshot and reports it
 * once. onChange keeps only URIs whose MIME type contains "image" and pushes them into uriSubject.
 * The Rx chain drops events during the first 3 seconds after reset unless permission is held, and
 * it debounces bursts. What remains goes to checkPermissionAndQuery, which reads the newest row of
 * the collection and tests it with isScreenshot. Matches go through the 20-entry duplicate list to
 * the listener. changeTimeMillis and waitingPermission carry state from a permission request to
 * the later query.
 */
package com.sankuai.movie.base.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public final class ScreenshotObserver extends ContentObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Columns read from the newest row; width and height are looked up only from API 16 on.
     */
    public static final String[] PROJECTION = {"_data", "date_added", "width", "height", "_id"};
    /**
     * Matched as substrings of the lower-cased file path; one match is enough.
     */
    public static final String[] SCREENSHOT_KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"};
    public Context context;
    /**
     * Set by reset; the Rx filter compares the current time against it to ignore the first 3000
     * ms.
     */
    public long lastResetTime;
    public ScreenshotListener listener;
    /**
     * Wall-clock milliseconds of the change being handled; isScreenshot divides it by 1000 to
     * compare with date_added seconds.
     */
    public long changeTimeMillis;
    /**
     * Holds at most 20 entries, oldest first.
     */
    public List<String> recentPaths;
    public Point screenSize;
    public Subscription subscription;
    public Uri uri;
    public PublishSubject<Uri> uriSubject;
    /**
     * True while onChange waits for permission, so checkPermissionAndQuery keeps the earlier
     * changeTimeMillis instead of overwriting it.
     */
    public boolean waitingPermission;

    /**
     * Returning true means changes flagged as self-changes are delivered as well.
     */
    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    /**
     * Static bridges let the anonymous Runnable and ScreenshotUriAction reach private methods.
     */
    public static void queryLatestImage(ScreenshotObserver screenshotObserver, Uri uri2) {
        screenshotObserver.queryLatestImage(uri2);
    }

    public static void handleError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7735941)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7735941);
        } else {
            th.printStackTrace();
        }
    }

    public static void checkPermissionAndQuery(ScreenshotObserver screenshotObserver, Uri uri2) {
        screenshotObserver.checkPermissionAndQuery(uri2);
    }

    public ScreenshotObserver(Context context2, Uri uri2, Handler handler, ScreenshotListener screenshotListener) {
        super(handler);
        Object[] objArr = {context2, uri2, handler, screenshotListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4443293)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4443293);
            return;
        }
        this.recentPaths = new ArrayList<>();
        this.uriSubject = PublishSubject.create();
        this.context = context2;
        this.uri = uri2;
        this.listener = screenshotListener;
        // The field is always null at this point, so the screen is measured once per observer.
        if (this.screenSize == null) {
            this.screenSize = getScreenSize(context2);
        }
        // Only the last URI of a burst, after 1000 ms of quiet, reaches ScreenshotUriAction on the
        // main thread; errors go to ErrorAction, which prints them.
        this.subscription = this.uriSubject.filter(new Func1<Uri, Boolean>() {
            @Override
            public final Boolean call(Uri uri) {
                // Passes an event once more than 3000 ms have gone by since reset, or at any time
                // while read permission is held. For example, a change 1200 ms after register
                // without permission is dropped.
                return Boolean.valueOf(System.currentTimeMillis() - ScreenshotObserver.this.lastResetTime > 3000 || PermissionHelper.hasPermission(ScreenshotObserver.this.context, "android.permission.READ_EXTERNAL_STORAGE"));
            }
        }).debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new ScreenshotUriAction(this), ErrorAction.INSTANCE);
    }

    private void checkPermissionAndQuery(final Uri uri2) {
        Object[] objArr = {uri2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8226633)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8226633);
            return;
        }
        // A change recorded while waiting for permission keeps its earlier timestamp, so the
        // 10-second age test is measured from the real change.
        if (!this.waitingPermission) {
            this.changeTimeMillis = System.currentTimeMillis();
        }
        PermissionHelper.runWithPermission(this.context, new Runnable() {
            @Override
            public final void run() {
                // Queries the observer's own collection URI, not the URI that came through the
                // pipeline, and reads its newest row.
                ScreenshotObserver.queryLatestImage(ScreenshotObserver.this, ScreenshotObserver.this.uri);
                // Cleared only after the query, so that query's age test used the preserved
                // timestamp.
                ScreenshotObserver.this.waitingPermission = false;
            }
        }, "android.permission.READ_EXTERNAL_STORAGE");
    }

    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10165858)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10165858);
            return;
        }
        this.lastResetTime = System.currentTimeMillis();
        this.waitingPermission = false;
    }

    @Override
    public final void onChange(boolean z, final Uri changedUri) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), changedUri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2389045)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2389045);
            return;
        }
        super.onChange(z);
        if (changedUri != null) {
            // A null type with permission held ends handling here. Without permission, the type is
            // read again once permission is granted.
            String type = this.context.getContentResolver().getType(changedUri);
            if (type == null) {
                if (!PermissionHelper.hasPermission(this.context, "android.permission.READ_EXTERNAL_STORAGE")) {
                    // The change time and waiting flag are recorded now, so the later query
                    // measures age from this moment.
                    this.changeTimeMillis = System.currentTimeMillis();
                    this.waitingPermission = true;
                    PermissionHelper.runWithPermission(this.context, new Runnable() {
                        @Override
                        public final void run() {
                            String type = ScreenshotObserver.this.context.getContentResolver().getType(changedUri);
                            // After permission is granted, the URI enters the pipeline only if its
                            // type now names an image.
                            if (type != null && type.contains("image")) {
                                ScreenshotObserver.this.uriSubject.onNext(changedUri);
                            }
                        }
                    }, "android.permission.READ_EXTERNAL_STORAGE");
                    return;
                }
                return;
            } else if (type.contains("image")) {
                this.uriSubject.onNext(changedUri);
            }
        }
    }

    private void queryLatestImage(Uri uri2) {
        Object[] objArr = {uri2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7439453)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7439453);
            return;
        }
        Cursor cursor = null;
        try {
            // Sorting by date_added descending makes the first row the newest image in the
            // collection.
            cursor = this.context.getContentResolver().query(uri2, PROJECTION, null, null, "date_added desc   ");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String str = "";
                    int columnIndex = cursor.getColumnIndex("_data");
                    int columnIndex2 = cursor.getColumnIndex("date_added");
                    int columnIndex3 = cursor.getColumnIndex("_id");
                    int i = -1;
                    int i2 = -1;
                    // Before API 16 the size columns are not looked up, so both indexes stay -1
                    // and the size is read from the file.
                    if (Build.VERSION.SDK_INT >= 16) {
                        i2 = cursor.getColumnIndex("width");
                        i = cursor.getColumnIndex("height");
                    }
                    String string = cursor.getString(columnIndex);
                    long j = cursor.getLong(columnIndex2);
                    int i3 = cursor.getInt(columnIndex3);
                    int i4 = 0;
                    int i5 = 0;
                    // A missing column also yields index -1 and takes this decoding path.
                    if (i2 < 0 || i < 0) {
                        Point readImageSize = readImageSize(string);
                        i5 = readImageSize.x;
                        i4 = readImageSize.y;
                    } else {
                        i5 = cursor.getInt(i2);
                        i4 = cursor.getInt(i);
                    }
                    if (isScreenshot(string, j, i5, i4)) {
                        // From API 29 the listener gets a content URI built from the external
                        // collection and the row id; earlier versions get the file path.
                        if (Build.VERSION.SDK_INT >= 29) {
                            str = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i3)).toString();
                        } else {
                            str = string;
                        }
                        notifyListener(str);
                    }
                }
                // Every exit closes the cursor. Exceptions are printed and swallowed, and other
                // Throwables are rethrown after closing.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                    return;
                }
                return;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    private void notifyListener(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10182787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10182787);
        } else if (this.listener != null && !isDuplicate(str)) {
            this.listener.onScreenshotTaken(str);
        }
    }

    private boolean isDuplicate(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15493349)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15493349)).booleanValue();
        }
        // A path already among the last 20 reported is treated as a duplicate.
        if (this.recentPaths.contains(str)) {
            StringBuilder sb = new StringBuilder();
            sb.append("ScreenShot: imgPath has done, imagePath = ");
            sb.append(str);
            return true;
        }
        // Keep only the most recent 20 paths.
        if (this.recentPaths.size() >= 20) {
            // Evicts the oldest entry. For example, with 20 stored, adding a 21st removes index 0,
            // so the size stays 20.
            this.recentPaths.remove(0);
        }
        this.recentPaths.add(str);
        return false;
    }

    /**
     * Three tests run in order, age, then size, then path keyword, and all three must pass.
     */
    private boolean isScreenshot(String str, long j, int i, int i2) {
        Object[] objArr = {str, Long.valueOf(j), Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9055648)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9055648)).booleanValue();
        } else if ((this.changeTimeMillis / 1000) - j > 10) {
            return false;
        } else {
            // Reject images that fit the screen in neither orientation.
            if (this.screenSize != null && (i > this.screenSize.x || i2 > this.screenSize.y) && (i2 > this.screenSize.x || i > this.screenSize.y)) {
                return false;
            }
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            String lowerCase = str.toLowerCase();
            for (String contains : SCREENSHOT_KEYWORDS) {
                if (lowerCase.contains(contains)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * inJustDecodeBounds reads only the header. If the file cannot be decoded, BitmapFactory sets
     * both fields to -1, which then pass the size test.
     */
    private Point readImageSize(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6891170)) {
            return (Point) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6891170);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * getRealSize gives the full display, system bars included. If no WindowManager is found the
     * point stays 0x0, and the size test then rejects any image with positive width or height.
     */
    private Point getScreenSize(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Point point = null;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14079871)) {
            return (Point) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14079871);
        }
        try {
            point = new Point();
            WindowManager windowManager = (WindowManager) context2.getSystemService("window");
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getRealSize(point);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return point;
    }

    /**
     * After this the pipeline is gone and the listener is null, and nothing rebuilds them, so the
     * observer stays silent even if registered again.
     */
    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3304352)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3304352);
            return;
        }
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        this.subscription = null;
        this.listener = null;
    }

    public static long getLastResetTime(ScreenshotObserver screenshotObserver) {
        return screenshotObserver.lastResetTime;
    }

    public static Context getContext(ScreenshotObserver screenshotObserver) {
        return screenshotObserver.context;
    }

    public static PublishSubject getUriSubject(ScreenshotObserver screenshotObserver) {
        return screenshotObserver.uriSubject;
    }

    public static Uri getUri(ScreenshotObserver screenshotObserver) {
        return screenshotObserver.uri;
    }

    /**
     * Clears the flag whatever z is, and always returns false.
     */
    public static boolean clearWaitingPermission(ScreenshotObserver screenshotObserver, boolean z) {
        screenshotObserver.waitingPermission = false;
        return false;
    }
}
