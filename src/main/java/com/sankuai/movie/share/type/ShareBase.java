/*
 * Serves as the base for one share channel: it holds the title, description, URL, image paths and
 * payload, turns share outcomes into analytics events and snackbar messages, and passes the
 * ShareStateListener callbacks on to child listeners. Subclasses supply the channel id, the title
 * and icon resources, and the doShare action. The constructor reads the id once into channelId,
 * and every event uses it through ShareTypeNames. Image preparation runs as Rx pipelines that end
 * by calling the onImageSaved hook with a file path and closing any dialog opened by
 * showProgressDialog.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CacheDirs;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.share.ShareStateListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class ShareBase implements ShareStateListener, Serializable {
    /**
     * Each PatchProxy.isSupport check below consults this field. When it reports a patch, the
     * call's arguments go to accessDispatch and the method returns right after, skipping its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int category;
    /**
     * These listeners receive every onShareStart, onShareSuccess and onShareFailure call after
     * this object handles it, in the order they were added. The list stays null until
     * addChildShare first runs.
     */
    public List<ShareStateListener> children;
    /**
     * Copied into each analytics event. It may stay null, and every reporter checks for that
     * before copying.
     */
    public Map<String, Object> extras;
    public int channelId;
    public String imagePath;
    public String pageCid;
    /**
     * Holds an Integer 0 by default, a String from setPayloadText, a Long from setPayloadId, or
     * any object from withPayload.
     */
    public Object payload;
    public String shareDesc;
    public String shareTitle;
    public int sceneId;
    public ProgressDialog progressDialog;
    public String pageName;

    /**
     * Volatile, so a path written on one thread is seen by readers on another. setLocalImagePath
     * replaces it only with a non-empty path that passes its check.
     */
    public volatile String localImagePath;
    public String shareUrl;

    public ShareBase() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, 1482341)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect,
                    1482341);
            return;
        }
        shareTitle = "";
        shareDesc = "";
        payload = 0;
        imagePath = "";
        sceneId = 1;
        localImagePath = "";
        pageCid = "";
        pageName = "";
        shareUrl = "";
        // getShareType is called while the subclass is still being constructed, before its field
        // initializers run. Implementations must therefore return a value that does not depend on
        // instance fields, as SinaShare's constant 16 does.
        channelId = getShareType();
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public final String getShareTitle() {
        return shareTitle;
    }

    public final void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public final String getLocalImagePath() {
        return localImagePath;
    }

    public final void setLocalImagePath(String imagePath) {
        if (PatchProxy.isSupport(new Object[]{imagePath}, this, changeQuickRedirect, 1402161)) {
            PatchProxy.accessDispatch(new Object[]{imagePath}, this, changeQuickRedirect, 1402161);
            return;
        }
        // Null or empty input leaves the previous path in place.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // only accept paths containing ':' or absolute paths
        if (imagePath.indexOf(58) != -1 || imagePath.startsWith(File.separator)) {
            this.localImagePath = imagePath;
        }
    }

    public final String getShareDesc() {
        return shareDesc;
    }

    public final void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    /**
     * Rebuilds the query from scratch, re-adding each distinct name with getQueryParameter's first
     * decoded value. So "?a=1&a=2&_v_=3" becomes "?a=1&share=Android". The _v_ match ignores case,
     * while an existing share parameter is detected case-sensitively and kept as given.
     */
    public void setShareUrl(final String shareUrl) {
        if (PatchProxy.isSupport(new Object[]{shareUrl}, this, changeQuickRedirect, 188625)) {
            PatchProxy.accessDispatch(new Object[]{shareUrl}, this, changeQuickRedirect, 188625);
        } else if (TextUtils.isEmpty(shareUrl)) {
            this.shareUrl = "";
        } else {
            // drop the "_v_" parameter and mark the url as shared from Android
            final Uri parse = Uri.parse(shareUrl);
            final Set<String> queryParameterNames = parse.getQueryParameterNames();
            final Uri.Builder buildUpon = parse.buildUpon();
            buildUpon.clearQuery();
            for (final String str : queryParameterNames) {
                final String queryParameter = parse.getQueryParameter(str);
                if (!"_v_".equalsIgnoreCase(str)) {
                    buildUpon.appendQueryParameter(str, queryParameter);
                }
            }
            if (!queryParameterNames.contains("share")) {
                buildUpon.appendQueryParameter("share", "Android");
            }
            this.shareUrl = buildUpon.build().toString();
        }
    }

    public final void setImagePath(final String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setPayloadText(final String payload) {
        this.payload = payload;
    }

    public final void setPayloadId(final long payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, changeQuickRedirect, 15716409)) {
            PatchProxy.accessDispatch(new Object[]{payload}, this, changeQuickRedirect, 15716409);
            return;
        }
        this.payload = payload;
    }

    /**
     * Returns this so the call can be chained. A null imagePath is stored as given, replacing the
     * constructor's empty default.
     */
    public final ShareBase withPayload(final Object payload, final String imagePath) {
        this.payload = payload;
        this.imagePath = imagePath;
        return this;
    }

    /**
     * Sent from onShareSuccess. The channel name is written after extras, so it replaces any
     * channel key the extras carry.
     */
    private void reportShareEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 505449)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 505449);
            return;
        }
        final Mge obtainMge = Analyse.obtainMge();
        obtainMge.setEventId("b_uw85evtm");
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (this.extras != null) {
            hashMap.putAll(this.extras);
        }
        hashMap.put("channel", ShareTypeNames.getShareTypeName(this.channelId));
        obtainMge.setExtras(hashMap);
        Analyse.sendMge(obtainMge);
    }

    /**
     * Sent from onShareFailure and labelled with pageCid. As in reportShareEvent, channel
     * overrides an extras entry with the same key.
     */
    private void reportShareClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9354514)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9354514);
            return;
        }
        final Mge obtainMge = Analyse.obtainMge();
        obtainMge.setLabel(this.pageCid);
        obtainMge.setEventId("b_fdgcdypj");
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (this.extras != null) {
            hashMap.putAll(this.extras);
        }
        hashMap.put("channel", ShareTypeNames.getShareTypeName(this.channelId));
        obtainMge.setExtras(hashMap);
        Analyse.sendMge(obtainMge);
    }

    /**
     * A resId of 0 does nothing. Only R.string.share_success is reported as success; every other
     * non-zero id, such as share_failed, share_cancel or the install tip, is reported with status
     * fail. The same string is then shown in a long snackbar.
     */
    public final void reportAndShowResult(final int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, 1556774)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, 1556774);
        } else if (resId != 0) {
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("channel", ShareTypeNames.getShareTypeName(this.channelId));
            if (resId == R.string.share_success) {
                hashMap.put("status", "success");
            } else {
                hashMap.put("status", "fail");
            }
            // Extras are copied after channel and status, so extras keys with those names win.
            // page_cid is written last and always comes from pageCid.
            if (this.extras != null) {
                hashMap.putAll(this.extras);
            }
            hashMap.put("page_cid", this.pageCid);
            final Mge obtainMge = Analyse.obtainMge();
            obtainMge.setLabel("c_movie_d7apn93d");
            obtainMge.setEventId("b_movie_fl3ghwdt_mv");
            obtainMge.setExtras(hashMap);
            obtainMge.setAction("view");
            Analyse.sendMge(obtainMge);
            SnackbarUtils.showLongResource(MovieApplication.getAppContext(), resId);
        }
    }

    /**
     * Sends the same event as reportAndShowResult with status fail, but shows the literal message.
     * A null or empty message sends nothing and shows nothing.
     */
    public final void reportFailureAndToast(final String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, 287364)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, 287364);
            return;
        }
        if (!TextUtils.isEmpty(s)) {
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("channel", ShareTypeNames.getShareTypeName(this.channelId));
            hashMap.put("status", "fail");
            if (this.extras != null) {
                hashMap.putAll(this.extras);
            }
            hashMap.put("page_cid", this.pageCid);
            final Mge obtainMge = Analyse.obtainMge();
            obtainMge.setLabel("c_movie_d7apn93d");
            obtainMge.setEventId("b_movie_fl3ghwdt_mv");
            obtainMge.setExtras(hashMap);
            obtainMge.setAction("view");
            Analyse.sendMge(obtainMge);
            SnackbarUtils.showLong(MovieApplication.getAppContext(), s);
        }
    }

    public final void showProgressDialog(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10525144)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10525144);
            return;
        }
        // A null context shows nothing and leaves progressDialog unchanged.
        if (context == null) {
            return;
        }
        (this.progressDialog = new ProgressDialog(context)).setMessage(context.getString(R.string.share_deal_sending));
        this.progressDialog.show();
    }

    public final void dismissProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5809653)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5809653);
            return;
        }
        // Without a dialog this does nothing, so the repeated calls from onNext and onCompleted
        // have no further effect.
        if (this.progressDialog != null) {
            // On success the field is cleared. If dismiss throws, the reference is kept and the
            // dialog is hidden only when it is still showing.
            try {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            } catch (Exception ex) {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.hide();
                }
            }
        }
    }

    /**
     * Returns milliseconds since the epoch as a decimal string. saveImageToCache uses it as the
     * cache file name, so names are distinct only to the millisecond.
     */
    public final String currentTimestamp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11534552)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11534552);
        }
        return Long.toString(System.currentTimeMillis());
    }

    /**
     * The constructor reads this once into channelId; see the note on the constructor.
     */
    public abstract int getShareType();

    public abstract int getTitleRes();

    public abstract int getIconRes();

    public abstract void doShare(final Activity p0);

    public final Map<String, Object> getExtras() {
        return this.extras;
    }

    public final void setExtras(final Map<String, Object> extras) {
        this.extras = extras;
    }

    public final String getPageCid() {
        return this.pageCid;
    }

    public final void setPageCid(final String pageCid) {
        this.pageCid = pageCid;
    }

    /**
     * Only forwards to children; unlike success and failure, it sends no analytics event.
     */
    @Override
    public final void onShareStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14419273)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14419273);
            return;
        }
        if (CollectionUtils2.isEmpty(this.children)) {
            return;
        }
        final Iterator<ShareStateListener> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            iterator.next().onShareStart();
        }
    }

    /**
     * Sends reportShareEvent before notifying children, so the event goes out even when there are
     * no children.
     */
    @Override
    public final void onShareSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11346178)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11346178);
            return;
        }
        reportShareEvent();
        if (CollectionUtils2.isEmpty(this.children)) {
            return;
        }
        final Iterator<ShareStateListener> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            iterator.next().onShareSuccess();
        }
    }

    /**
     * Sends reportShareClick, then notifies children in the order they were added.
     */
    @Override
    public final void onShareFailure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6537243)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6537243);
            return;
        }
        reportShareClick();
        if (CollectionUtils2.isEmpty(this.children)) {
            return;
        }
        final Iterator<ShareStateListener> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            iterator.next().onShareFailure();
        }
    }

    /**
     * By default every channel counts as available; SinaShare overrides this with an install
     * check.
     */
    public boolean isAvailable(final Activity activity) {
        return true;
    }

    public final void addChildShare(final ShareStateListener shareStateListener) {
        if (PatchProxy.isSupport(new Object[]{shareStateListener}, this, changeQuickRedirect, 10899455)) {
            PatchProxy.accessDispatch(new Object[]{shareStateListener}, this, changeQuickRedirect, 10899455);
            return;
        }
        // Duplicates are allowed, so a listener added twice is notified twice per callback.
        if (this.children == null) {
            this.children = new ArrayList<ShareStateListener>();
        }
        this.children.add(shareStateListener);
    }

    public final String getPageName() {
        return this.pageName;
    }

    public final void setPageName(final String pageName) {
        this.pageName = pageName;
    }

    /**
     * Hook for subclasses. Both image pipelines call it only with a non-empty path, and they call
     * it before dismissing the dialog.
     */
    public void onImageSaved(final String s) {
    }

    /**
     * Runs PickImageUtils.compressImageFile with a 5242880-byte limit (5 × 1024 × 1024) and passes
     * the resulting path to onImageSaved. Unlike saveImageToCache, an error here only closes the
     * dialog and reports no failure.
     */
    public void compressImage(String imageFile) {
        if (PatchProxy.isSupport(new Object[]{imageFile}, this, changeQuickRedirect, 4323712)) {
            PatchProxy.accessDispatch(new Object[]{imageFile}, this, changeQuickRedirect, 4323712);
            return;
        }
        Observable.just(imageFile).map(new Func1<String, String>() {
            @Override
            public String call(final String s) {
                return compress(s);
            }

            // limit to 5 MB
            private static String compress(final String s) {
                return PickImageUtils.compressImageFile(s, 5242880);
            }
        }).compose(RxUtils.applySchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                ShareBase.this.dismissProgressDialog();
            }

            @Override
            public void onError(final Throwable t) {
                ShareBase.this.dismissProgressDialog();
            }

            @Override
            public void onNext(final String s) {
                // An empty result skips onImageSaved but still closes the dialog.
                if (!TextUtils.isEmpty(s)) {
                    ShareBase.this.onImageSaved(s);
                }
                ShareBase.this.dismissProgressDialog();
            }
        });
    }

    /**
     * Works in three steps: load a bitmap for the URL, write it to a timestamp-named file under
     * the share_cache directory, then pass the file path to onImageSaved. An error that reaches
     * the subscriber reports a share failure.
     */
    public final void saveImageToCache(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 16517662)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 16517662);
            return;
        }
        Observable.just(str).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(final String s) {
                return loadBitmap(s);
            }

            private static Bitmap loadBitmap(String s) {
                try {
                    final ImageLoader imageLoader = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ImageLoader.class);
                    // An empty URL falls back to a fixed default share image.
                    if (TextUtils.isEmpty(s)) {
                        s = "http://p0.imgcdn.example/share/8d118287a470d7f4b77d197324e23b7b5952.png";
                    } else if (s.contains("/w.h/")) {
                        s = s.replace("/w.h/", "/");
                    }
                    return imageLoader.loadBitmap(s);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }
        }).map(new Func1<Bitmap, String>() {
            @Override
            public String call(final Bitmap bitmap) {
                return saveToCache(bitmap);
            }

            private String saveToCache(final Bitmap bitmap) {
                final File cacheDir = CacheDirs.getCacheDir2("share_cache");
                // Without a cache directory this step yields an empty path, which onNext treats as
                // nothing saved.
                if (cacheDir != null) {
                    // The bitmap is written in WEBP format to a file named from currentTimestamp
                    // plus ".jpg". The returned string is what onNext hands to onImageSaved.
                    return PickImageUtils.saveBitmapToFile(bitmap, Bitmap.CompressFormat.WEBP,
                            new File(cacheDir, ShareBase.this.currentTimestamp() + ".jpg"));
                }
                return "";
            }
        }).compose(RxUtils.applySchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                ShareBase.this.dismissProgressDialog();
            }

            // Any error closes the dialog, runs onShareFailure (analytics plus children) and shows
            // default_error_info, which reportAndShowResult records as status fail.
            @Override
            public void onError(final Throwable t) {
                ShareBase.this.dismissProgressDialog();
                ShareBase.this.onShareFailure();
                ShareBase.this.reportAndShowResult(R.string.default_error_info);
            }

            @Override
            public void onNext(final String s) {
                if (!TextUtils.isEmpty(s)) {
                    ShareBase.this.onImageSaved(s);
                }
                ShareBase.this.dismissProgressDialog();
            }
        });
    }

    /**
     * API level 24 is Android 7.0 (Nougat).
     */
    public static boolean isNougatOrLater() {
        if (PatchProxy.isSupport(new Object[0], null,
                changeQuickRedirect, 180701)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null,
                    changeQuickRedirect, 180701);
        }
        return Build.VERSION.SDK_INT >= 24;
    }
}
