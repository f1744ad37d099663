/*
 * Shares an image to WeChat as an image message. When an activity is attached, the path from
 * getLocalImagePath is checked: an absolute file path may be decoded for a thumbnail, while any
 * other value is downloaded, saved as a JPEG in a share cache and replaced by the saved file path.
 * Once the image is ready, reportShareEvent is called. buildMessage later wraps imagePath2 and,
 * when allowed, a downscaled thumbnail into the message. imagePath2 and the inherited thumbnail
 * field are the state shared between the asynchronous loaders and buildMessage.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CacheDirs;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class IWXShareImg extends WxShare {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Path of the image to share. It is first set from getLocalImagePath, replaced by the cached
     * file path for remote images, and on Android 7 and later replaced again by a shared content
     * URI inside buildMessage.
     */
    public String imagePath2;

    /**
     * Static setter that also returns the value it stores; the anonymous subscriber in
     * loadRemoteImage uses it to update imagePath2.
     */
    public static String assignImagePath(IWXShareImg iWXShareImg, String str) {
        iWXShareImg.imagePath2 = str;
        return str;
    }

    @Override
    public final void onActivityAttached(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16327025)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16327025);
            return;
        }
        super.onActivityAttached(activity);
        String localImagePath = getLocalImagePath();
        // Without an image path nothing can be shared, so the failure is reported to the user and
        // the method stops here.
        if (TextUtils.isEmpty(localImagePath)) {
            reportAndShowResult(R.string.share_no_pic_fail);
            onShareFailure();
            return;
        }
        this.imagePath2 = localImagePath;
        // A path that starts with the file separator, such as /sdcard/a.jpg, is treated as local;
        // anything else, such as a web URL, goes through the download branch. For a local path, a
        // thumbnail is decoded only when reportShareClick() returns 0; otherwise the share event
        // is sent at once with no thumbnail.
        if (localImagePath.startsWith(File.separator)) {
            if (reportShareClick() == 0) {
                loadLocalImage(localImagePath, activity);
            } else {
                reportShareEvent();
            }
        } else {
            loadRemoteImage(localImagePath, activity);
        }
    }

    private void loadLocalImage(String str, Activity activity) {
        Object[] objArr = {str, activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7309314)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7309314);
            return;
        }
        // The file is decoded through ImageLoader inside the map step. A decode exception is
        // printed and yields null instead of ending the stream with an error.
        Observable.just(str).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                return decodeBitmap((String) obj);
            }

            private Bitmap decodeBitmap(String it) {
                try {
                    return ServiceLoaderFacade.load(MovieApplication.getAppContext(), ImageLoader.class).loadBitmap(it);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }).compose(RxUtils.applySchedulers()).subscribe(new Subscriber() {
            @Override
            public final void onCompleted() {
                IWXShareImg.this.reportShareEvent();
            }

            @Override
            public final void onError(Throwable th) {
                IWXShareImg.this.reportShareEvent();
            }

            private void setThumbnail(Bitmap bitmap) {
                IWXShareImg.this.thumbnail = bitmap;
            }

            @Override
            public final void onNext(Object obj) {
                // Stores the decoded bitmap, possibly null, as the thumbnail. onNext comes before
                // onCompleted, so the thumbnail is set by the time the share event is sent.
                setThumbnail((Bitmap) obj);
            }
        });
    }

    private void loadRemoteImage(String str, Activity activity) {
        Object[] objArr = {str, activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6696391)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6696391);
            return;
        }
        // The dialog is shown only for a live activity, but dismissProgressDialog is still called
        // on every outcome below.
        if (!(activity == null || activity.isFinishing())) {
            showProgressDialog(activity);
        }
        Observable.just(str).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                return loadBitmap((String) obj);
            }

            private Bitmap loadBitmap(String url) {
                try {
                    ImageLoader imageLoader = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ImageLoader.class);
                    if (TextUtils.isEmpty(url)) {
                        url = "http://cdn.example/share/default_thumb.png";
                    }
                    // The downloaded bitmap is kept as the thumbnail and is also passed on to be
                    // cached.
                    IWXShareImg.this.thumbnail = imageLoader.loadBitmap(url);
                    return IWXShareImg.this.thumbnail;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                return saveToCache((Bitmap) obj);
            }

            private String saveToCache(Bitmap bitmap) {
                // The file is named currentTimestamp() plus .jpg inside the share_cache directory.
                // When that directory is unavailable, an empty string is returned, which onNext
                // treats as a failure.
                File cacheDir2 = CacheDirs.getCacheDir2("share_cache");
                if (cacheDir2 != null) {
                    return PickImageUtils.saveBitmapToFile(bitmap, Bitmap.CompressFormat.JPEG, new File(cacheDir2, IWXShareImg.this.currentTimestamp() + ".jpg"));
                }
                return "";
            }
        }).compose(RxUtils.applySchedulers()).subscribe(new Subscriber() {
            @Override
            public final void onCompleted() {
                // The dialog is dismissed here as well as in onNext.
                IWXShareImg.this.dismissProgressDialog();
            }

            @Override
            public final void onNext(Object obj) {
                String filePath = (String) obj;
                // An empty path leaves imagePath2 holding the remote URL and sends no share event;
                // the share is reported as failed.
                if (!TextUtils.isEmpty(filePath)) {
                    IWXShareImg.assignImagePath(IWXShareImg.this, filePath);
                    IWXShareImg.this.reportShareEvent();
                } else {
                    IWXShareImg.this.reportAndShowResult(R.string.default_error_info);
                    IWXShareImg.this.onShareFailure();
                }
                IWXShareImg.this.dismissProgressDialog();
            }

            @Override
            public final void onError(Throwable th) {
                // Any exception thrown in the chain ends up here: the dialog is closed and the
                // share fails with the generic error text.
                IWXShareImg.this.dismissProgressDialog();
                IWXShareImg.this.reportAndShowResult(R.string.default_error_info);
                IWXShareImg.this.onShareFailure();
            }
        });
    }

    @Override
    public final WXMediaMessage buildMessage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11422235)) {
            return (WXMediaMessage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11422235);
        } else if (TextUtils.isEmpty(this.imagePath2)) {
            return null;
        } else {
            MovieApplication instance = MovieApplication.getInstance();
            // On Android 7 and later, when WeChat reports a high enough API level, the file path
            // is swapped for a content URI granted to the com.tencent.mm package. The field itself
            // is overwritten, so later reads of imagePath2 see the URI string.
            if (isWxApiSupported(instance) && shouldUseFileProvider()) {
                this.imagePath2 = FileUriHelper.getSharedFileUri(instance, new File(this.imagePath2), "com.tencent.mm");
            }
            WXImageObject wXImageObject = new WXImageObject();
            wXImageObject.setImagePath(this.imagePath2);
            WXMediaMessage wXMediaMessage = new WXMediaMessage();
            wXMediaMessage.mediaObject = wXImageObject;
            // The thumbnail is attached only when one was loaded and reportShareClick() returns 0,
            // the same test that decided whether local files get a decoded thumbnail.
            if (this.thumbnail != null && reportShareClick() == 0) {
                attachThumbnail(wXMediaMessage, this.thumbnail);
            }
            return wXMediaMessage;
        }
    }

    private void attachThumbnail(WXMediaMessage wXMediaMessage, Bitmap bitmap) {
        Object[] objArr = {wXMediaMessage, bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14409609)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14409609);
            return;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Halve the size until the thumbnail has at most 62500 pixels
            for (; width * height > 62500; width /= 2, height /= 2) {
            }
            // Worked example: 1000×800 is 800000 pixels, 500×400 is 200000 and 250×200 is 50000,
            // so the bitmap is scaled to 250×200. Integer halving keeps the aspect ratio only
            // approximately.
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The thumbnail is JPEG-encoded at quality 85, and the scaled copy is recycled once
            // its bytes are stored. Any exception, such as a side halved down to 0, is printed and
            // leaves thumbData unset.
            createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
            wXMediaMessage.thumbData = byteArrayOutputStream.toByteArray();
            createScaledBitmap.recycle();
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String buildTransaction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15066113)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15066113);
        }
        // The transaction id is built from the img prefix by appendTimestamp.
        return appendTimestamp("img");
    }

    /**
     * From Android 7 WeChat can read a shared file only through a content URI.
     */
    private boolean shouldUseFileProvider() {
        return android.os.Build.VERSION.SDK_INT >= 24;
    }

    private boolean isWxApiSupported(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8776994)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8776994);
        } else if (this.wxApi.getWXAppSupportAPI() >= 654314752) {
            return true;
        } else {
            return false;
        }
    }
}
