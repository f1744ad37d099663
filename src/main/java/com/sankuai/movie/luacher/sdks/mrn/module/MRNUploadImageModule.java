/*
 * Lets JavaScript pick one image through AvatarPicker, upload it with UploadImageService and get
 * back a map holding imageUrl. may_uploadPicture stores the activity and promise in fields. On the
 * UI thread it then parses the options into UploadImageData, registers the module as a lifecycle
 * observer of the activity, builds or reuses the picker and shows the chooser. The picker callback
 * passes the Uri to uploadAndGetUrl, which decodes it; uploadImage compresses the result with
 * getBitmapByte and subscribes to the upload. The subscription is cancelled when the observed
 * activity is destroyed.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.drarevel.android.mrn.utils.JsonUtils2;
import com.drarevel.picker.ImagePicker;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.community.UploadImageService;
import com.meituan.movie.model.datarequest.community.bean.UploadResultModelWrap;
import com.sankuai.common.utils.AvatarPicker;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.json.JSONException;

import rx.Subscription;

/**
 * Desc：MRN图片上传选择
 */
public class MRNUploadImageModule extends ReactContextBaseJavaModule implements LifecycleObserver {
    public static final String TAG = "MAYMRNUploadTools";

    public FragmentActivity currentActivityTemp;
    /**
     * These hold the activity and promise of the latest call; the runnable reads them when it
     * runs, so a newer call made before then replaces them.
     */
    public Promise currentPromise;
    public AvatarPicker headIcon;
    public FragmentActivity headIconActivity;
    /**
     * The picker belongs to headIconActivity and promiseTemp; its callback reads these fields when
     * it fires, not when it was created.
     */
    public Promise promiseTemp;
    public UploadImageService uploadImageService;
    /**
     * Holds only the most recent upload, so onActivityDestroy cancels that one alone.
     */
    public Subscription subscription;

    public MRNUploadImageModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Opens the image chooser, uploads the chosen image, and resolves with a map holding imageUrl.
     * It rejects the promise when the current activity is not a FragmentActivity.
     */
    @ReactMethod
    public void may_uploadPicture(final ReadableMap readableMap, final Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (!(currentActivity instanceof FragmentActivity)) {
            promise.reject("error", "current activity is not a FragmentActivity");
            return;
        }
        currentActivityTemp = (FragmentActivity) currentActivity;
        currentPromise = promise;
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadImageData uploadImageData = null;
                try {
                    // The map goes through JSON into Gson. A JSONException leaves uploadImageData
                    // null, and the picker then keeps its earlier or default settings.
                    String optString = JsonUtils2.toJSONObject(readableMap).toString();
                    uploadImageData = new Gson().fromJson(optString, UploadImageData.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                currentActivityTemp.getLifecycle().addObserver(MRNUploadImageModule.this);
                // A new picker is built when none exists or when the activity or promise differs
                // from the pair it was built with; the same pair reuses it.
                if (headIcon == null || headIconActivity == null || promiseTemp == null || headIconActivity != currentActivityTemp || promiseTemp != currentPromise) {
                    headIconActivity = currentActivityTemp;
                    promiseTemp = currentPromise;
                    headIcon = new AvatarPicker(headIconActivity, new ImagePicker.ResultCallback() {
                        @Override
                        public void onResult(Uri uri, boolean success, Throwable error) {
                            // A failed pick or a null Uri shows a snackbar and rejects with the
                            // given error, which may be null.
                            if (!success || null == uri) {
                                SnackbarUtils.showResource(headIconActivity.getApplicationContext(), R.string.upload_picture_failed);
                                if (promiseTemp != null) {
                                    promiseTemp.reject("error", error);
                                }
                            } else {
                                uploadAndGetUrl(uri, headIconActivity, promiseTemp);
                            }

                        }
                    });
                }
                if (uploadImageData != null) {
                    headIcon.cameraEnabled = uploadImageData.camera;
                    headIcon.title = uploadImageData.title;
                    // allowClip, default true, sets useFileProvider; camera also defaults to true.
                    headIcon.useFileProvider = uploadImageData.allowClip;
                }
                headIcon.showAvatarChooser();
            }
        });
    }

    /**
     * The image is decoded at full size with default options. Only a missing file is caught here;
     * a failure to close the stream is ignored.
     */
    private void uploadAndGetUrl(final Uri imgUri, final Activity activity, final Promise promise) {
        try {
            SnackbarUtils.showResource(activity.getApplicationContext(), R.string.upload_picture);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // openInputStream throws FileNotFoundException when the Uri cannot be opened, and the
            // catch below handles it. decodeStream may return null for non-image data, and that
            // null is passed on to uploadImage.
            InputStream inputStream = activity.getContentResolver().openInputStream(imgUri);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            uploadImage(bitmap, activity, promise);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            SnackbarUtils.showResource(activity.getApplicationContext(), R.string.upload_picture_failed);
            if (promise != null) {
                promise.reject("error", e);
            }
        }
    }

    private void uploadImage(final Bitmap bitmap, final Activity activity, final Promise promise) {
        if (uploadImageService == null) {
            // Created with the first activity seen and reused for later uploads.
            uploadImageService = new UploadImageService(activity);
        }
        byte[] data = getBitmapByte(bitmap);
        // Sent as form field file with the name image.jpg. In RxJava 1 the three arguments handle
        // the next item, an error and completion, so BitmapAction runs only after the stream
        // completes, not after an error.
        subscription = uploadImageService.uploadPic(data, "file", "image.jpg")
                .compose(RxUtils.applySchedulers())
                .subscribe(
                        new UploadSuccessAction(promise),
                        new UploadErrorAction(activity, promise),
                        new BitmapAction(bitmap)
                );
    }

    /**
     * Always resolves when a promise is given; the map lacks imageUrl if the response, its data or
     * its url is missing or empty.
     */
    static void onUploadSuccess(Promise promise, UploadResultModelWrap tResultWrap) {
        if (promise != null) {
            WritableMap result = Arguments.createMap();
            if (tResultWrap != null && tResultWrap.data != null && !TextUtils.isEmpty(tResultWrap.data.url)) {
                String url = tResultWrap.data.url;
                result.putString("imageUrl", url);
            }
            promise.resolve(result);
        }
    }

    static void onUploadError(Activity activity, Promise promise, Throwable error) {
        SnackbarUtils.showResource(activity.getApplicationContext(), R.string.upload_picture_failed);
        if (promise != null) {
            promise.reject("error", error);
        }
    }

    /**
     * Skips null and already recycled bitmaps, so a second call does nothing.
     */
    static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        // Cancels the pending upload so its actions stop running once the activity is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    // Lowers the JPEG quality step by step until the data is at most 150 KB
    private static byte[] getBitmapByte(Bitmap bit) {
        if (bit != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bit.compress(Bitmap.CompressFormat.JPEG, 100, out);
            if (out.size() >= 150 * 1024) {
                int quality = 90;
                // Example: 400 KB at quality 100 enters the branch, 90 gives 250 KB, 80 gives 140
                // KB, and the loop stops with the quality-80 bytes. If quality 0 still exceeds 150
                // KB, that last output is returned. The outer test uses >= and the loop uses >, so
                // exactly 150 KB at quality 100 is kept unchanged.
                while (out.size() > 150 * 1024 && quality >= 0) {
                    out.reset();
                    bit.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    quality -= 10;
                }
            }
            return out.toByteArray();
        } else {
            return null;
        }
    }


    @Override
    public String getName() {
        return TAG;
    }


    /**
     * Built by Gson from the JavaScript options; this class reads only allowClip, title and
     * camera.
     */
    public static class UploadImageData implements Serializable {
        public boolean allowClip = true;
        public int hashCode;
        public float imgSize;
        public boolean isPng;
        public int maxCount;
        public boolean showAvatarTips;
        public String title;
        public boolean camera = true;
        public float whScale = 0.618f;

        public UploadImageData() {
            // Gson calls this no-argument constructor, so the initialised defaults hold for keys
            // absent from the map.
            maxCount = 1;
        }
    }
}
