/*
 * Loads one ad for a fixed position, reads from its material items two image URLs, a tab name and
 * a type value, and loads both images through Glide. Once both images are ready it builds a
 * StateListDrawable and posts a ConcertTabModel on the event bus. The path runs load() to
 * fetchAd(), then the response callback, then loadDefaultImage/loadActiveImage, then
 * applyStateList and publishModel. The `loadFlags` array and the `applied` flag, which clear() and
 * reset() reset, make sure the drawable is built once per response. Empty or incomplete responses
 * post a model with a null ad, and request errors only reset the flags and log.
 */
package com.sankuai.movie.welcome;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ConcertTabModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Single shared instance, reached through getInstance(); the private constructor runs once, inside
 * InstanceHolder.
 */
public final class ConcertTabManager {
    /**
     * Checked at the start of every method. When PatchProxy reports support for that method's id,
     * the call goes to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true when the state list for the current response has been built, and false again in
     * reset(). It stops a repeated success callback from building and posting a second time.
     */
    public AtomicBoolean applied;
    public com.drarevel.android.adx.net.AdDataRepository adLoader;
    public String clickUrl;
    /**
     * Holds either a BitmapDrawable or a GifDrawable, loaded from notClickedUrl. It is the image
     * for the unselected state unless turnItem is "1".
     */
    public Drawable defaultBitmap;
    public RequestManager imageManager;
    // index 0: default image loaded, index 1: active image loaded
    public boolean[] loadFlags;
    /**
     * URL from the "notclicked" material item; it feeds loadDefaultImage. It is null after every
     * response until an item sets it.
     */
    public String notClickedUrl;
    /**
     * Handle to the pending ad request, kept so unsubscribe() can cancel it.
     */
    public Subscription subscription;
    public String tabName;
    public Drawable activeBitmap;
    /**
     * Value of the "type" material item. "1" makes the unselected state use the active image as
     * well, so the tab looks selected in both states.
     */
    public String turnItem;
    /**
     * Built only in applyStateList and set back to null by clear(). It is null in any model posted
     * from the empty-response path.
     */
    public StateListDrawable stateListDrawable;

    /**
     * Sets up fields with empty values. The Glide RequestManager is built from the application
     * context, so its image requests are not tied to any single screen's lifecycle.
     */
    private ConcertTabManager() {
        Object[] arrobject = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = ConcertTabManager.changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, 7493090)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, 7493090);
            return;
        }
        this.defaultBitmap = null;
        this.activeBitmap = null;
        this.tabName = "";
        this.turnItem = "";
        this.loadFlags = new boolean[2];
        this.applied = new AtomicBoolean(false);
        this.adLoader = com.drarevel.android.adx.net.AdDataRepository.getInstance(MovieApplication.getInstance());
        this.imageManager = Glide.with(MovieApplication.getAppContext());
    }

    /**
     * Called from the success callback of both image loads, and passes its gate only on the second
     * success. Example: the default image arrives first, so loadFlags is [true,false] and nothing
     * happens; then the active image arrives, loadFlags is [true,true], applied is false, and the
     * drawable is built and posted.
     */
    private void applyStateList(CustomizeMaterialAdVO providerAdBean) {
        Object[] arrobject = new Object[]{providerAdBean};
        ChangeQuickRedirect changeQuickRedirect = ConcertTabManager.changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, 12493205)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, 12493205);
            return;
        }
        boolean[] arrbl = this.loadFlags;
        if (arrbl[0] && arrbl[1] && !this.applied.get() && this.defaultBitmap != null && this.activeBitmap != null) {
            // Set before building, so any later callback for the same response sees true and
            // returns at once.
            this.applied.set(true);
            Drawable defaultDrawable = this.defaultBitmap;
            // Drawables of type GifDrawable are started here and stopped again in clear().
            if (defaultDrawable instanceof GifDrawable) {
                ((GifDrawable) defaultDrawable).start();
            }
            Drawable activeDrawable = this.activeBitmap;
            if (activeDrawable instanceof GifDrawable) {
                ((GifDrawable) activeDrawable).start();
            }
            // StateListDrawable uses the first state set that matches. The empty set matches every
            // state, so the selected entry has to be added before it or it would never be shown.
            this.stateListDrawable = new StateListDrawable();
            this.stateListDrawable.addState(new int[]{android.R.attr.state_selected}, this.activeBitmap);
            this.stateListDrawable.addState(new int[0], "1".equals(this.turnItem) ? this.activeBitmap : this.defaultBitmap);
            // Posts the model with the ad attached; this is the only path that posts a non-null
            // ad.
            this.publishModel(providerAdBean);
        }
    }

    /**
     * InstanceHolder's class is loaded on its first use, so the manager is built lazily and only
     * once.
     */
    public static ConcertTabManager getInstance() {
        Object[] arrobject = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = ConcertTabManager.changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, null, changeQuickRedirect, 13662598)) {
            return (ConcertTabManager) PatchProxy.accessDispatch(arrobject, null, changeQuickRedirect, 13662598);
        }
        return InstanceHolder.getInstance();
    }

    private void fetchAd() {
        Object[] arrobject = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = ConcertTabManager.changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, 7618399)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, 7618399);
            return;
        }
        // Asks for ads at one fixed position id.
        AdRequestBuilder params = AdRequestBuilder.forPositionId(MovieApplication.getInstance(), 2570L);
        // The success callback replaces all tab state with what this response holds. The error
        // callback leaves the drawables as they are.
        this.subscription = this.adLoader.loadAdList(CustomizeMaterialAdVO.class, params).compose(RxUtils.applySchedulers()).subscribe(new Action1<List<AdBean<CustomizeMaterialAdVO>>>() {

            @Override
            public void call(List<AdBean<CustomizeMaterialAdVO>> list) {
                // clear() runs first to drop the drawables from the previous load and reset
                // applied and loadFlags. Otherwise applyStateList would stay blocked, or would mix
                // images from two responses. tabName, turnItem and both URLs are emptied so a
                // response without those items does not keep the old values.
                ConcertTabManager.this.clear();
                ConcertTabManager.this.tabName = "";
                ConcertTabManager.this.turnItem = "";
                ConcertTabManager.this.clickUrl = null;
                ConcertTabManager.this.notClickedUrl = null;
                // Uses only the first AdBean and its first ad, and needs at least two material
                // items. A list with a single item falls through to publishModel(null).
                if (!CollectionUtils2.isEmpty(list) && list.get(0) != null
                        && !CollectionUtils2.isEmpty(list.get(0).getAds()) && list.get(0).getAds().get(0) != null
                        && !CollectionUtils2.isEmpty(list.get(0).getAds().get(0).materialItems)
                        && list.get(0).getAds().get(0).materialItems.size() > 1) {
                    CustomizeMaterialAdVO ad = list.get(0).getAds().get(0);
                    // Items with unknown codes are ignored. If a code appears more than once, the
                    // last item with that code wins.
                    for (CustomizeMaterialItemVO item : ad.materialItems) {
                        if ("click".equals(item.code)) {
                            ConcertTabManager.this.clickUrl = item.value;
                            continue;
                        }
                        if ("notclicked".equals(item.code)) {
                            ConcertTabManager.this.notClickedUrl = item.value;
                            continue;
                        }
                        if ("tabname".equals(item.code)) {
                            ConcertTabManager.this.tabName = item.value;
                            continue;
                        }
                        if ("type".equals(item.code)) {
                            ConcertTabManager.this.turnItem = item.value;
                        }
                    }
                    // Both image URLs are required. tabName and turnItem may stay empty.
                    if (TextUtils.isEmpty(ConcertTabManager.this.clickUrl) || TextUtils.isEmpty(ConcertTabManager.this.notClickedUrl)) {
                        ConcertTabManager.this.publishModel(null);
                        return;
                    }
                    // Both loads start at once and may finish in either order, which is why
                    // applyStateList checks both flags. Each URL is passed through getResizedUrl
                    // with 84 and 44 before loading.
                    ConcertTabManager.this.loadDefaultImage(ImageUrlUtils.getResizedUrl(ConcertTabManager.this.notClickedUrl, 84, 44), ad);
                    ConcertTabManager.this.loadActiveImage(ImageUrlUtils.getResizedUrl(ConcertTabManager.this.clickUrl, 84, 44), ad);
                } else {
                    ConcertTabManager.this.publishModel(null);
                }
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                // Only clears the flags; no model is posted, so listeners keep whatever they last
                // received.
                ConcertTabManager.this.reset();
                DrarevelCodeLog.e(MovieApplication.getInstance(), "\u6f14\u51faTab", "TabConcertManager", throwable, "TabConcertManager \u83b7\u53d6\u6f14\u51fa\u5e95\u90e8 tab \u63a5\u53e3\u5f02\u5e38");
            }
        });
    }

    private void loadActiveImage(final String string, final CustomizeMaterialAdVO providerAdBean) {
        Object[] arrobject = new Object[]{string, providerAdBean};
        ChangeQuickRedirect changeQuickRedirect = ConcertTabManager.changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, 7320985)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, 7320985);
            return;
        }
        // Any URL containing ".gif" anywhere takes the GifDrawable path. Every other URL is loaded as a
        // Bitmap and wrapped in a BitmapDrawable using the application resources.
        if (string.contains(".gif")) {
            // The GifDrawable is stored as it is and is not started here; applyStateList starts it
            // once both images are present.
            this.imageManager.load(string).asGif().into(new SimpleTarget<GifDrawable>(){

                @Override
                public final void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> animation) {
                    // The flag is set before applyStateList runs, so that call can see this image
                    // as loaded.
                    ConcertTabManager.this.loadFlags[1] = true;
                    ConcertTabManager.this.activeBitmap = resource;
                    ConcertTabManager.this.applyStateList(providerAdBean);
                }

                @Override
                public final void onLoadFailed(Exception throwable, Drawable drawable) {
                    ConcertTabManager.this.activeBitmap = null;
                    ConcertTabManager.this.loadFlags[1] = false;
                    DrarevelCodeLog.e(MovieApplication.getInstance(), "\u6f14\u51faTab", "TabConcertManager", throwable, "TabConcertManager \u83b7\u53d6\u6f14\u51fa\u5e95\u90e8tab \u9009\u4e2d\u56fe\u7247gif\u5f02\u5e38");
                }
            });
            return;
        } else {
            this.imageManager.load(string).asBitmap().into(new SimpleTarget<Bitmap>(){

                @Override
                public final void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    // Wrapping with the application Resources makes the BitmapDrawable take the
                    // display density into account.
                    ConcertTabManager.this.activeBitmap = new BitmapDrawable(MovieApplication.getInstance().getResources(), bitmap);
                    ConcertTabManager.this.loadFlags[1] = true;
                    ConcertTabManager.this.applyStateList(providerAdBean);
                }

                @Override
                public final void onLoadFailed(Exception throwable, Drawable drawable) {
                    ConcertTabManager.this.activeBitmap = null;
                    ConcertTabManager.this.loadFlags[1] = false;
                    DrarevelCodeLog.e(MovieApplication.getInstance(), "\u6f14\u51faTab", "TabConcertManager", throwable, "TabConcertManager \u83b7\u53d6\u6f14\u51fa\u5e95\u90e8tab \u9009\u4e2d\u56fe\u7247bitmap\u5f02\u5e38");
                }
            });
            return;
        }
    }

    /**
     * Mirror of loadActiveImage for the unselected image. It writes defaultBitmap and loadFlags[0]
     * instead of activeBitmap and loadFlags[1].
     */
    private void loadDefaultImage(final String string, final CustomizeMaterialAdVO providerAdBean) {
        Object[] arrobject = new Object[]{string, providerAdBean};
        ChangeQuickRedirect changeQuickRedirect = ConcertTabManager.changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, 13780356)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, 13780356);
            return;
        }
        // The same ".gif" substring test chooses between the GifDrawable path and the Bitmap path.
        if (string.contains(".gif")) {
            this.imageManager.load(string).asGif().into(new SimpleTarget<GifDrawable>(){

                @Override
                public final void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> animation) {
                    ConcertTabManager.this.loadFlags[0] = true;
                    ConcertTabManager.this.defaultBitmap = resource;
                    ConcertTabManager.this.applyStateList(providerAdBean);
                }

                @Override
                public final void onLoadFailed(Exception throwable, Drawable drawable) {
                    ConcertTabManager.this.defaultBitmap = null;
                    ConcertTabManager.this.loadFlags[0] = false;
                    DrarevelCodeLog.e(MovieApplication.getInstance(), "\u6f14\u51faTab", "TabConcertManager", throwable, "TabConcertManager \u83b7\u53d6\u6f14\u51fa\u5e95\u90e8tab \u672a\u9009\u4e2d\u56fe\u7247gif\u5f02\u5e38");
                }
            });
            return;
        } else {
            this.imageManager.load(string).asBitmap().into(new SimpleTarget<Bitmap>(){

                @Override
                public final void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    // Assigned before the flag, so applyStateList never sees flag 0 true while
                    // defaultBitmap is null.
                    ConcertTabManager.this.defaultBitmap = new BitmapDrawable(MovieApplication.getInstance().getResources(), bitmap);
                    ConcertTabManager.this.loadFlags[0] = true;
                    ConcertTabManager.this.applyStateList(providerAdBean);
                }

                @Override
                public final void onLoadFailed(Exception throwable, Drawable drawable) {
                    // Blocks applyStateList for this response in the same way as the active-image
                    // failure.
                    ConcertTabManager.this.defaultBitmap = null;
                    ConcertTabManager.this.loadFlags[0] = false;
                    DrarevelCodeLog.e(MovieApplication.getInstance(), "\u6f14\u51faTab", "TabConcertManager", throwable, "TabConcertManager \u83b7\u53d6\u6f14\u51fa\u5e95\u90e8tab \u672a\u9009\u4e2d\u56fe\u7247bitmap\u5f02\u5e38");
                }
            });
            return;
        }
    }

    /**
     * Copies the current field values into a new model and posts it on the concert tab stream of
     * the EventStreams proxy. On the empty-response path clear() has already run, so the drawables
     * and stateListDrawable are null and tabName and turnItem are "".
     */
    private void publishModel(CustomizeMaterialAdVO providerAdBean) {
        Object[] arrobject = new Object[]{providerAdBean};
        ChangeQuickRedirect changeQuickRedirect = ConcertTabManager.changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, 8765533)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, 8765533);
            return;
        }
        ConcertTabModel<CustomizeMaterialAdVO> concertTabModel = new ConcertTabModel<CustomizeMaterialAdVO>();
        concertTabModel.stateListDrawable = this.stateListDrawable;
        concertTabModel.concertTabName = this.tabName;
        concertTabModel.defaultBitmap = this.defaultBitmap;
        concertTabModel.activeBitmap = this.activeBitmap;
        concertTabModel.turnItem = this.turnItem;
        concertTabModel.concertTabAd = providerAdBean;
        BusApiFactory.createProxy(EventStreams.class).observeConcertTab().post(concertTabModel);
    }

    /**
     * Resets only the flags. The drawables and stateListDrawable stay as they are; clear() is the
     * method that drops them.
     */
    private void reset() {
        Object[] arrobject = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = ConcertTabManager.changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, 2452437)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, 2452437);
            return;
        }
        this.applied.set(false);
        boolean[] arrbl = this.loadFlags;
        arrbl[0] = false;
        arrbl[1] = false;
    }

    /**
     * Cancels only the ad request. Image loads already handed to Glide keep running and can still
     * call applyStateList.
     */
    public final void unsubscribe() {
        Object[] arrobject = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = ConcertTabManager.changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, 13227916)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, 13227916);
            return;
        }
        Subscription subscription = this.subscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
            // Cleared so a repeated call does nothing.
            this.subscription = null;
        }
    }

    /**
     * Public entry point; each call starts a new ad request.
     */
    public final void load() {
        Object[] arrobject = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = ConcertTabManager.changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, 9036901)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, 9036901);
            return;
        }
        fetchAd();
    }

    /**
     * Stops any GIFs that applyStateList started, then drops the drawables and resets the flags.
     * Without this, a new response's images could not pass the gate in applyStateList, because
     * applied would still be true.
     */
    public final void clear() {
        Object[] arrobject = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = ConcertTabManager.changeQuickRedirect;
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, 4778244)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, 4778244);
            return;
        }
        Drawable defaultDrawable = this.defaultBitmap;
        if (defaultDrawable instanceof GifDrawable) {
            ((GifDrawable) defaultDrawable).stop();
        }
        Drawable activeDrawable = this.activeBitmap;
        if (activeDrawable instanceof GifDrawable) {
            ((GifDrawable) activeDrawable).stop();
        }
        this.defaultBitmap = null;
        this.activeBitmap = null;
        this.stateListDrawable = null;
        reset();
    }

    /**
     * Holder class for the lazily built singleton. The JVM runs the static initializer once, on
     * the first call to getInstance().
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ConcertTabManager instance;

        static {
            instance = new ConcertTabManager();
        }

        public static ConcertTabManager getInstance() {
            return instance;
        }
    }

}
