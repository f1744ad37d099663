/*
 * Keeps one shared manager that fetches the bottom little-video tab config and posts it, with its
 * icons, on the event bus. refresh() starts a network fetch through the repository. A model that
 * passes the checks either publishes at once, for the built-in title, or starts two icon
 * downloads, each resized to 24x24. The icon callbacks write into shared fields: the bitmaps, the
 * iconLoaded flags and the published flag. tryPublish combines them into one selected/unselected
 * StateListDrawable only when both icons for the current pendingModel have arrived, and publishes
 * it once per model.
 */
package com.sankuai.movie.welcome;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LittleVideoModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.TabLittleVideoModel;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.LittleVideoRepository;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;
import rx.functions.Action1;

public final class TabLittleVideoManager{
    /**
     * Initialization-on-demand holder: the JVM runs the holder's static initializer once, on first
     * access, so INSTANCE is created lazily and only once, even with concurrent callers.
     */
    private static final class TabManagerHolder {
        static final TabLittleVideoManager INSTANCE = new TabLittleVideoManager();
        private static ChangeQuickRedirect changeQuickRedirect;

        public static TabLittleVideoManager get() {
            return INSTANCE;
        }
    }

    public static TabLittleVideoManager getInstance() {
        // When PatchProxy reports that a redirect is installed for this method, the call goes
        // through it and the body below is skipped; every method here starts with the same guard.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15960544)) {
            return (TabLittleVideoManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15960544);
        }
        return TabManagerHolder.get();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The last model actually published. It is set only in tryPublish and in the built-in title
     * branch, and loadTabData compares each new fetch against it by updateTime.
     */
    private TabLittleVideoModel tabModel;
    private StateListDrawable stateDrawable;//数据不为空 只有选中与未选中两种状态
    private Bitmap defaultBitmap;
    private Bitmap selectedBitmap;
    private ImageLoader imageLoader;
    /**
     * tryPublish needs both slots true. An icon error sets its slot back to false, so that model
     * is not published from the icon path.
     */
    private boolean iconLoaded[];//[0] default [1] selected
    /**
     * Makes tryPublish run its body once per model, even though both icon callbacks call it.
     * reset() clears it before each new model's downloads start.
     */
    private AtomicBoolean published;
    private Subscription subscription;
    /**
     * The model whose icons are loading. Callbacks compare by reference, so any newer model, even
     * one with equal content, makes callbacks from older downloads return without effect.
     */
    private TabLittleVideoModel pendingModel;

    /**
     * refresh() does nothing while this equals 3.
     */
    private int tabType;

    public final void setTabType(int tabType) {
        this.tabType = tabType;
    }

    private TabLittleVideoManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5526201)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5526201);
            return;
        }
        defaultBitmap = null;
        selectedBitmap = null;
        iconLoaded = new boolean[2];
        published = new AtomicBoolean(false);
        repository = new LittleVideoRepository(MovieApplication.getInstance());
        imageLoader = ServiceLoaderFacade.load(MovieApplication.getInstance(), ImageLoader.class);
    }

    private LittleVideoRepository repository;

    private void loadTabData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9444357)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9444357);
            return;
        }
        // Only one fetch runs at a time. Icon downloads already started are not cancelled here;
        // they are filtered later through pendingModel.
        cancelLoad();
        subscription = repository.getLittleVideoTab("force_network")
                .compose(RxUtils.applySchedulers())
                .subscribe(RxObservers.ofNextAndError(new Action1<TabLittleVideoModel>() {
                                                          @Override
                                                          public void call(TabLittleVideoModel model) {
                                                              if (model == null) {
                                                                  return;
                                                              }

                                                              // Dedupe against the published model. For example,
                                                              // if the published model has updateTime 100 and the
                                                              // fetch also has 100, nothing happens. A model whose
                                                              // icons are still loading is not in tabModel yet, so
                                                              // fetching it again restarts its downloads.
                                                              if (tabModel != null && tabModel.updateTime == model.updateTime) {
                                                                  return;
                                                              }

                                                              // Built-in tab title: publish without custom icons
                                                              if (!TextUtils.isEmpty(model.title) && TextUtils.equals(model.title, "小视频")) {
                                                                  // The fetched object itself is stored and changed:
                                                                  // its updateTime becomes -2, so the next fetch is
                                                                  // compared against -2 rather than the server value.
                                                                  // The drawable is empty and carries no states.
                                                                  tabModel = model;
                                                                  tabModel.updateTime = -2;
                                                                  stateDrawable = new StateListDrawable();
                                                                  publish();
                                                                  return;
                                                              }

                                                              // The model needs every text field before icons are
                                                              // loaded. If any field is empty, the model is
                                                              // dropped and the tab state already published stays
                                                              // as it is.
                                                              if (!TextUtils.isEmpty(model.title)
                                                                      && !TextUtils.isEmpty(model.schemaUrl)
                                                                      && !TextUtils.isEmpty(model.defaultIcon)
                                                                      && !TextUtils.isEmpty(model.selectedIcon)
                                                                      && !TextUtils.isEmpty(model.defaultIcon)
                                                                      && !TextUtils.isEmpty(model.selectedIcon)) {
                                                                  // Flags are cleared before pendingModel changes, so
                                                                  // icon results from the previous model cannot count
                                                                  // toward this one.
                                                                  reset();
                                                                  pendingModel = model;
                                                                  // Both downloads start together and may finish in
                                                                  // either order; tryPublish checks both flags, so the
                                                                  // order does not matter.
                                                                  loadDefaultIcon(ImageUrlUtils.getResizedUrl(model.defaultIcon, 24, 24), model);
                                                                  loadSelectedIcon(ImageUrlUtils.getResizedUrl(model.selectedIcon, 24, 24), model);
                                                              }
                                                          }
                                                      }, new Action1<Throwable>() {
                                                          @Override
                                                          public void call(Throwable throwable) {
                                                              // A failed fetch clears the load flags but keeps
                                                              // tabModel and the drawable already published.
                                                              reset();
                                                              DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.LITTLE_VIDEO,
                                                                      "TabLittleVideoManager", throwable, "TabLittleVideoManager 获取底部小视频 tab 接口异常");

                                                          }
                                                      }
                ));
    }

    private void loadDefaultIcon(String defaultIcon, final TabLittleVideoModel model) {
        if (PatchProxy.isSupport(new Object[]{defaultIcon,model}, this, changeQuickRedirect, 3315150)) {
            PatchProxy.accessDispatch(new Object[]{defaultIcon,model}, this, changeQuickRedirect, 3315150);
            return;
        }
        imageLoader.loadTarget(defaultIcon, new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A download for a model that is no longer pending returns here, so a slow older
                // icon cannot overwrite the newer bitmap.
                if (model != pendingModel) {
                    return;
                }
                defaultBitmap = bitmap;
                iconLoaded[0] = true;
                tryPublish(model);
            }

            @Override
            public void onError(Exception e) {
                if (model != pendingModel) {
                    return;
                }
                // The slot stays false, so this model is not published through tryPublish unless a
                // later fetch loads its icons again.
                defaultBitmap = null;
                iconLoaded[0] = false;
                DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.LITTLE_VIDEO,
                        "TabLittleVideoManager", e, "TabLittleVideoManager 获取底部小视频 tab 接口异常");
            }
        });
    }

    private void loadSelectedIcon(String selectIcon, final TabLittleVideoModel model) {
        if (PatchProxy.isSupport(new Object[]{selectIcon,model}, this, changeQuickRedirect, 13398656)) {
            PatchProxy.accessDispatch(new Object[]{selectIcon,model}, this, changeQuickRedirect, 13398656);
            return;
        }
        imageLoader.loadTarget(selectIcon, new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (model != pendingModel) {
                    return;
                }
                selectedBitmap = bitmap;
                iconLoaded[1] = true;
                tryPublish(model);
            }

            @Override
            public void onError(Exception e) {
                if (model != pendingModel) {
                    return;
                }
                selectedBitmap = null;
                iconLoaded[1] = false;
                DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.LITTLE_VIDEO,
                        "TabLittleVideoManager", e, "TabLittleVideoManager 获取底部小视频 tab 选中selectIconBitmap 异常");
            }
        });
    }

    private void tryPublish(TabLittleVideoModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 3076113)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 3076113);
            return;
        }
        // The null checks and the flags must all pass. Neither bitmap alone, nor a second call
        // after publishing, builds a drawable.
        if (!iconLoaded[0] || !iconLoaded[1] || published.get() || defaultBitmap == null || selectedBitmap == null) {
            return;
        }
        // The flag is set before the drawable is built, so a second callback that reaches this
        // point sees published as true and returns.
        published.set(true);
        BitmapDrawable defaultDrawable = new BitmapDrawable(MovieApplication.getInstance().getResources(), defaultBitmap);
        BitmapDrawable selectedDrawable = new BitmapDrawable(MovieApplication.getInstance().getResources(), selectedBitmap);
        stateDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must be added last, or the selected icon would never be shown.
        stateDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        stateDrawable.addState(new int[]{}, defaultDrawable);
        this.tabModel = model;
        publish();
    }

    private void publish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7915185)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7915185);
            return;
        }
        // Wraps the current tabModel and drawable in a new event object. Subscribers of
        // observeLittleVideo receive it on the bus.
        LittleVideoModel model = new LittleVideoModel();
        model.tabLittleVideoModel = tabModel;
        model.stateListDrawable = stateDrawable;

        BusApiFactory.createProxy(EventStreams.class).observeLittleVideo().post(model);
    }

    private void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16158272)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16158272);
            return;
        }
        // Only the flags are cleared. The bitmaps stay, but tryPublish will not use them until
        // both flags are set again.
        published.set(false);
        iconLoaded[0] = false;
        iconLoaded[1] = false;
    }

    public final void cancelLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2449681)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2449681);
            return;
        }
        // subscription is set to null only when it was still active; a finished subscription keeps
        // its reference until the next fetch.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2715182)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2715182);
            return;
        }
        if (tabType == 3) {
            return;
        }
        loadTabData();
    }

    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4903349)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4903349);
            return;
        }
        // With tabModel null, the next fetched model is never skipped by the updateTime check.
        defaultBitmap = null;
        selectedBitmap = null;
        tabModel = null;
        stateDrawable = null;
        reset();
    }
}
