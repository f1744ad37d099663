/*
 * Base for share types that go through the QQ SDK's Tencent object, and it serves as that SDK's UI
 * listener for results. doShare creates the Tencent instance once, then takes one of two paths:
 * inside QQShareActivity or TransitActivity it keeps the activity and calls onBeforeShare;
 * elsewhere it posts itself on an event stream and starts QQShareActivity. loadShareImage fetches
 * an image through the image loader service, and the ShareBitmapTransformer hook caches the bitmap
 * to a file and records its path with setLocalImagePath. onComplete, onError and onCancel report
 * the outcome with a string resource or message. Most methods first run a PatchProxy check whose
 * dispatch, when supported, replaces the rest of the body.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.Transformation2;
import com.drarevel.android.image.service.option.GifTarget;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ShareQQTransmissionModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CacheDirs;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.share.QQShareActivity;
import com.sankuai.movie.share.util.ShareAppUtils;
import com.sankuai.movie.transit.TransitActivity;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

public abstract class QQShareBase extends ShareBase implements QQShareCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only when doShare runs inside one of the QQ host activities; loadShareImage does nothing
     * while it is null or finishing.
     */
    public Activity activity;
    /**
     * Created lazily by initTencent and reused for later shares on the same object.
     */
    public Tencent tencent;
    /**
     * Created on first use by getBitmapCallback and reused, so repeated loads share one callback
     * instance.
     */
    public BitmapCallback bitmapCallback;
    /**
     * Created on first use by getTransformation; it holds this object so each loaded bitmap is
     * cached for this share.
     */
    public Transformation2 transformation;

    @Override
    public void onWarning(int i) {
    }

    /**
     * Hook for subclasses, called from doShare once this object runs inside a QQ host activity
     * with the activity field set; empty by default.
     */
    public void onBeforeShare(Activity activity) {
    }

    /**
     * Hook called when the share image has loaded, just before the progress dialog is dismissed;
     * empty by default.
     */
    public void onShareFinished() {
    }

    @Override
    public final void doShare(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = QQShareBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15393841)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15393841);
            return;
        }
        // The Tencent instance is created before the activity check, so it exists on both paths,
        // including the hand-over to QQShareActivity.
        initTencent(activity);
        if ((activity instanceof QQShareActivity) || (activity instanceof TransitActivity)) {
            this.activity = activity;
            onBeforeShare(activity);
            return;
        }
        // Outside the QQ host activities, hand this share over to QQShareActivity
        ShareQQTransmissionModel shareQQTransmissionModel = new ShareQQTransmissionModel();
        shareQQTransmissionModel.qqShare = this;
        // The model carries this object itself, not a copy, and it is posted before
        // QQShareActivity is started.
        BusApiFactory.createProxy(EventStreams.class).observeShareQQTransmission().post(shareQQTransmissionModel);
        activity.startActivity(new Intent(activity, QQShareActivity.class));
    }

    private void initTencent(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = QQShareBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1154161)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1154161);
        } else if (this.tencent == null) {
            this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext(), "com.sankuai.movie.fileprovider");
        }
    }

    public final void loadShareImage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = QQShareBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9750079)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9750079);
        } else if (this.activity != null && !this.activity.isFinishing() && !TextUtils.isEmpty(str)) {
            showProgressDialog(this.activity);
            Uri uri = Uri.parse(ImageUrlUtils.stripResizeParams(str));
            RequestOptions.Builder builder = new RequestOptions.Builder();
            // Both the caching transformation and the dialog-closing callback are attached to
            // every load.
            builder.enableMemoryCache().crossFade(true).gifTarget(GifTarget.SOURCE).transformation(getTransformation()).bitmapCallback(getBitmapCallback());
            // The target argument is null, so results reach this class only through the
            // transformation and the bitmap callback.
            ServiceLoaderFacade.load(MovieApplication.getAppContext(), ImageLoader.class).advanceLoad(null, uri, builder.build());
        }
    }

    private Transformation2 getTransformation() {
        if (this.transformation == null) {
            this.transformation = new ShareBitmapTransformer(this);
        }
        return this.transformation;
    }

    @Override
    public void onComplete(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = QQShareBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11736323)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11736323);
            return;
        }
        onShareStart();
        reportAndShowResult(R.string.share_success);
    }

    @Override
    public void onError(UiError uiError) {
        Object[] objArr = {uiError};
        ChangeQuickRedirect changeQuickRedirect = QQShareBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16504547)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16504547);
            return;
        }
        // onShareFailure runs before either message, whatever the error.
        onShareFailure();
        // A non-null UiError is reported through reportFailureAndToast with its errorMessage. A null
        // error falls back to the generic failure text.
        if (uiError != null) {
            reportFailureAndToast(uiError.errorMessage);
        } else {
            reportAndShowResult(R.string.share_failed);
        }
    }

    @Override
    public void onCancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = QQShareBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5427762)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5427762);
        } else {
            // Cancelling calls neither onShareStart nor onShareFailure; it only reports the cancel
            // text.
            reportAndShowResult(R.string.share_cancel);
        }
    }

    // Caches the loaded bitmap to a local file and passes it through unchanged
    private Bitmap cacheShareBitmap(Bitmap bitmap, int width, int height) {
        Object[] objArr = {bitmap, width, height};
        ChangeQuickRedirect changeQuickRedirect = QQShareBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13156929)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13156929);
        }
        // When no cache directory is available nothing is saved and the local image path is left
        // as it was.
        File cacheDir = CacheDirs.getCacheDir2("share_cache");
        if (cacheDir != null) {
            // The file name comes from currentTimestamp(), so successive loads write separate
            // files rather than reuse one name.
            setLocalImagePath(PickImageUtils.saveBitmapToFile(bitmap, Bitmap.CompressFormat.PNG, new File(cacheDir, currentTimestamp() + ".jpg")));
        }
        // The bitmap is returned as given, so the loader keeps the same pixels; width and height
        // only reach the PatchProxy check.
        return bitmap;
    }

    private BitmapCallback getBitmapCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = QQShareBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16474661)) {
            return (BitmapCallback) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16474661);
        }
        if (this.bitmapCallback == null) {
            this.bitmapCallback = new BitmapCallback() {
                @Override
                public final void onError(Exception exc) {
                    // On a load error the dialog closes and a generic error text is reported;
                    // onShareFinished is not called on this path.
                    QQShareBase.this.dismissProgressDialog();
                    QQShareBase.this.onShareFailure();
                    QQShareBase.this.reportAndShowResult(R.string.default_error_info);
                }

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    // onShareFinished runs before the dialog closes.
                    QQShareBase.this.onShareFinished();
                    QQShareBase.this.dismissProgressDialog();
                }
            };
        }
        return this.bitmapCallback;
    }

    @Override
    public final boolean isAvailable(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = QQShareBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13537771)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13537771)).booleanValue();
        }
        // Availability depends only on ShareAppUtils.isQqShareAvailable, not on any share content
        // set on this object.
        return ShareAppUtils.isQqShareAvailable(activity);
    }

    // Gives ShareBitmapTransformer access to the private caching step
    public static Bitmap transformShareBitmap(QQShareBase share, Bitmap bitmap, int width, int height) {
        return share.cacheShareBitmap(bitmap, width, height);
    }
}
