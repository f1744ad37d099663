/*
 * Builds a vertically scrolling list screen: a header-and-footer RecyclerView, optionally wrapped
 * in a pull-to-refresh container, with loading, error and empty status views, bound to a
 * ComponentPresenter that fetches pages through a caller-supplied PageAdapterProvider. Builder
 * calls the constructor, which inflates the component view (creating the list through findRcView)
 * and only then binds that list to the presenter. Pull-to-refresh gestures, status-view callbacks
 * and refreshData all issue forced loads on that one presenter, while lifecycle events trigger a
 * soft reload on start and release it on destroy. Most methods first ask PatchProxy for a redirect
 * and, if one exists, dispatch there and skip their own body.
 */
package com.drarevel.android.business.movie.block;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarevel.android.business.movie.R;
import com.drarevel.android.business.movie.base.PageState;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.component.core.ComponentContainer;
import com.drarevel.android.component.model.ComponentModel;
import com.drarevel.android.component.presenter.ComponentPresenter;
import com.drarevel.android.component.presenter.RecyclerComponentBinder;
import com.drarevel.android.component.data.DataLoader;
import com.drarevel.android.component.status.ComponentStatus;
import com.drarevel.android.component.status.StatusViewFactory;
import com.drarevel.android.component.view.ComponentView;
import com.drarevel.android.service.viewstatus.IPullToRefreshView;
import com.drarevel.android.service.viewstatus.IStatusViewProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.sankuai.movie.recyclerviewlib.adapter.WrapAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MovieRcPagePullToRefreshStatusBlock extends FrameLayout implements LifecycleObserver {

    /**
     * Static redirect handle shared by all instances and passed to every PatchProxy check in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for inflating the list, creating the LinearLayoutManager, loading services and creating
     * the adapter.
     */
    private Context hostContext;

    // params
    private boolean pullToRefreshEnabled;
    /**
     * Takes effect only when the provider's adapter is also a WrapAdapter.
     */
    private boolean wrapAdapter;
    /**
     * Zero means the inflated layout keeps its own background.
     */
    private int backgroundColor;
    /**
     * Must be non-null: findRcView calls createAdapter on it during construction.
     */
    private PageAdapterProvider adapterProvider;
    /**
     * Optional; when non-null it is added as the list's header before the adapter is set.
     */
    private View headerView;

    /**
     * Assigned only after the status and pull-to-refresh callbacks exist, which is why those
     * callbacks check it for null.
     */
    private ComponentPresenter pageLoader;
    /**
     * Read only by onStart here, to decide whether a soft reload is due.
     */
    private PageState pageState;
    /**
     * Null until findRcView runs; replaced each time findRcView is called.
     */
    private HeaderFooterRcview rcView;

    public MovieRcPagePullToRefreshStatusBlock(Context context, final PageAdapterProvider adapterProvider, View headerView,
                                               final boolean pullToRefreshEnabled, ComponentContainer viewFactory, boolean wrapAdapter, int backgroundColor) {
        super(context);
        // The two booleans are packed as Byte 1 or 0 for the dispatcher; when it handles the call,
        // none of the setup below runs.
        if (PatchProxy.isSupportConstructor(new Object[]{context, adapterProvider, headerView, new Byte(pullToRefreshEnabled ? (byte) 1 : (byte) 0), viewFactory, new Byte(wrapAdapter ? (byte) 1 : (byte) 0), new Integer(backgroundColor)}, this, changeQuickRedirect, false, "4197c6801232b201613da688a639169b", new Class[]{Context.class, PageAdapterProvider.class, View.class, boolean.class, ComponentContainer.class, boolean.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, adapterProvider, headerView, new Byte(pullToRefreshEnabled ? (byte) 1 : (byte) 0), viewFactory, new Byte(wrapAdapter ? (byte) 1 : (byte) 0), new Integer(backgroundColor)}, this, changeQuickRedirect, false, "4197c6801232b201613da688a639169b", new Class[]{Context.class, PageAdapterProvider.class, View.class, boolean.class, ComponentContainer.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        hostContext = context;

        this.adapterProvider = adapterProvider;
        this.headerView = headerView;
        this.pullToRefreshEnabled = pullToRefreshEnabled;
        this.wrapAdapter = wrapAdapter;
        this.backgroundColor = backgroundColor;
        pageState = new PageState();
        // Both factories are created here, before pageLoader is assigned, so their callbacks must
        // tolerate a null presenter.
        ComponentView componentView = new ComponentView(createPullToRefreshViewFactory(), createStatusViewProvider());
        // With no container supplied the block's own ComponentView becomes the presenter's
        // container; Builder always passes null here.
        if (viewFactory == null) {
            viewFactory = componentView;
        }
        // The view fills this FrameLayout; the registration on the next line casts context to
        // LifecycleOwner, so a non-owner context throws ClassCastException.
        addView(componentView.createView(this), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((androidx.lifecycle.LifecycleOwner) context).getLifecycle().addObserver(this);
        // Each load request forwards force, offset and time unchanged to adapterProvider.loadData,
        // together with the constructor's context.
        pageLoader = new ComponentPresenter(new DataLoader() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable<? extends PageBase> load(boolean force, int offset, long time) {
                return PatchProxy.isSupport(new Object[]{new Byte(force ? (byte) 1 : (byte) 0), new Integer(offset), new Long(time)}, this, changeQuickRedirect, false, "d57e5cf12481174ef35003a45ed7f7e4", new Class[]{Boolean.TYPE, Integer.TYPE, Long.TYPE}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{new Byte(force ? (byte) 1 : (byte) 0), new Integer(offset), new Long(time)}, this, changeQuickRedirect, false, "d57e5cf12481174ef35003a45ed7f7e4", new Class[]{Boolean.TYPE, Integer.TYPE, Long.TYPE}, Observable.class) : adapterProvider.loadData(context, force, offset, time);
            }
        });
        // rcView was created while the component view above was inflated
        RecyclerComponentBinder recyclerComponentBinder = new RecyclerComponentBinder(rcView);
        // Links presenter and binder in both directions: the presenter feeds the binder, and the
        // binder can reach back to the presenter.
        pageLoader.addBinder(recyclerComponentBinder);
        recyclerComponentBinder.setPresenter(pageLoader);
        // The container is attached last, once the binder is in place.
        pageLoader.setContainer(viewFactory);
    }

    /**
     * Defaults are pull-to-refresh on, adapter wrapping off and background colour 0; headerView
     * and viewFactory have no setters, so they reach the constructor as null.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean pullToRefreshEnabled;
        private boolean wrapAdapter;
        private View headerView;
        private int backgroundColor;
        private PageAdapterProvider adapterProvider;
        private Context hostContext;
        private ComponentContainer viewFactory;

        public Builder(Context context) {
            if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "6963fc18ce3a1cc136ce95cb3c084aa4", new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6963fc18ce3a1cc136ce95cb3c084aa4", new Class[]{Context.class}, Void.TYPE);
                return;
            }
            this.pullToRefreshEnabled = true;
            this.wrapAdapter = false;
            this.hostContext = context;
        }

        /**
         * Required before build, because building immediately creates the adapter through this
         * provider.
         */
        public final Builder setAdapterProvider(PageAdapterProvider pageAdapterProvider) {
            this.adapterProvider = pageAdapterProvider;
            return this;
        }

        public final Builder setPullToRefresh(boolean pullToRefresh) {
            this.pullToRefreshEnabled = pullToRefresh;
            return this;
        }

        public final Builder setWrapAdapter(boolean wrapAdapter) {
            this.wrapAdapter = wrapAdapter;
            return this;
        }

        public final Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Each call creates a new block, so the Builder can be reused to make several with the
         * same settings.
         */
        public final MovieRcPagePullToRefreshStatusBlock build() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a02fd9173f704a6c5a746ffe8ba53145", new Class[0], MovieRcPagePullToRefreshStatusBlock.class) ? (MovieRcPagePullToRefreshStatusBlock) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a02fd9173f704a6c5a746ffe8ba53145", new Class[0], MovieRcPagePullToRefreshStatusBlock.class) : new MovieRcPagePullToRefreshStatusBlock(this.hostContext, this.adapterProvider, this.headerView, this.pullToRefreshEnabled, this.viewFactory, this.wrapAdapter, this.backgroundColor);
        }
    }

    /**
     * Supplies the view the component shows as content: the bare list, or the list inside a
     * pull-to-refresh view loaded as a service.
     */
    private ComponentModel createPullToRefreshViewFactory() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "243afcc974b48a9044a2b875286ee4ce", new Class[0], ComponentModel.class) ? (ComponentModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "243afcc974b48a9044a2b875286ee4ce", new Class[0], ComponentModel.class) : new ComponentModel() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(ViewGroup viewGroup) {
                if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "7c6c773e531a9e8403ee102a9c6a8696", new Class[]{ViewGroup.class}, View.class)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, "7c6c773e531a9e8403ee102a9c6a8696", new Class[]{ViewGroup.class}, View.class);
                } else if (!pullToRefreshEnabled) {
                    return findRcView();
                } else {
                    // The service view takes the list as its scrolling child, and its outer view
                    // is what gets returned.
                    final IPullToRefreshView iPullToRefreshView = ServiceLoaderFacade.load(hostContext, IPullToRefreshView.class, true);
                    iPullToRefreshView.setRefreshableView(findRcView());
                    iPullToRefreshView.setOnRefreshListener(new IPullToRefreshView.RefreshListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onRefresh(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c86f84372a3aa7699d9058da2e8dd3e6", new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c86f84372a3aa7699d9058da2e8dd3e6", new Class[]{View.class}, Void.TYPE);
                            } else if (pageLoader != null) {
                                // The spinner is shown first and cleared only when the forced load
                                // emits a result; the value of that Boolean is not checked.
                                iPullToRefreshView.setRefreshing();
                                // Results are observed on the main thread because
                                // onRefreshComplete changes views.
                                pageLoader.load(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void call(Boolean result) {
                                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "d25c26cd2836f3f3b8af4634f6a5eba0", new Class[]{Boolean.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "d25c26cd2836f3f3b8af4634f6a5eba0", new Class[]{Boolean.class}, Void.TYPE);
                                        } else {
                                            iPullToRefreshView.onRefreshComplete();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    return iPullToRefreshView.getPullToRefreshView();
                }
            }

            // The model ignores the stream events it receives; state display is left to the status
            // factory and binder.
            @Override
            public final void onNext(Object obj) {
            }

            @Override
            public final void onError(Throwable th) {
            }

            @Override
            public final void onCompleted() {
            }
        };
    }

    /**
     * Forces the same reload as a pull gesture but without showing the spinner; the caller
     * receives the presenter's Boolean observable.
     */
    public final Observable<Boolean> refreshData() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61afe3b627dade7d2e13f9e8ff38ea2a", new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61afe3b627dade7d2e13f9e8ff38ea2a", new Class[0], Observable.class) : pageLoader.load(true);
    }

    /**
     * Each call inflates a fresh list, asks the provider for a new adapter and overwrites rcView,
     * so it is meant to run once, while the content view is built.
     */
    private HeaderFooterRcview findRcView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "860f2145ed525392449f872f83ccd8ba", new Class[0], HeaderFooterRcview.class)) {
            return (HeaderFooterRcview) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "860f2145ed525392449f872f83ccd8ba", new Class[0], HeaderFooterRcview.class);
        }
        // Inflated without a parent; the caller attaches the returned view to whichever container
        // it chooses.
        this.rcView = (HeaderFooterRcview) LayoutInflater.from(this.hostContext).inflate(R.layout.layout_headerfooterrcview, null);
        // For example, a backgroundColor of 0 leaves the layout's background unchanged, so a fully
        // transparent colour cannot be requested this way.
        if (this.backgroundColor != 0) {
            this.rcView.setBackgroundColor(this.backgroundColor);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.hostContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rcView.setLayoutManager(linearLayoutManager);
        // The header is added before the adapter is set.
        if (this.headerView != null) {
            this.rcView.addHeader(this.headerView);
        }
        RecyclerAdapter createAdapter = this.adapterProvider.createAdapter(this.hostContext);
        this.rcView.setAdapter(createAdapter);
        this.rcView.setFocusableInTouchMode(true);
        // Both the flag and the adapter's runtime type must match; a WrapAdapter with the flag off
        // is set only as a plain adapter.
        if (this.wrapAdapter && (createAdapter instanceof WrapAdapter)) {
            this.rcView.setWrapAdapter((WrapAdapter) createAdapter);
        }
        return this.rcView;
    }

    /**
     * Returns the list built during construction, including when it sits inside a pull-to-refresh
     * wrapper.
     */
    public HeaderFooterRcview getRcView() {
        return this.rcView;
    }

    /**
     * Supplies both the list adapter and the page data; loadData receives the force flag, offset
     * and time exactly as the presenter passes them.
     */
    public interface PageAdapterProvider {
        RecyclerAdapter createAdapter(Context context);

        Observable<? extends PageBase> loadData(Context context, boolean force, int offset, long time);
    }

    /**
     * Loading, error and empty views all come from the IStatusViewProvider service, and the
     * layoutInflater argument is not used.
     */
    private ComponentStatus createStatusViewProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0e2161d2374bad60a2fb91b46500f93", new Class[0], ComponentStatus.class)) {
            return (ComponentStatus) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0e2161d2374bad60a2fb91b46500f93", new Class[0], ComponentStatus.class);
        }
        final IStatusViewProvider iStatusViewProvider = ServiceLoaderFacade.load(this.hostContext, IStatusViewProvider.class, true);
        StatusViewFactory stackEntity = new StatusViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View loadingView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "250b072ad0794e6c4adc4df0d49e08bc", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "250b072ad0794e6c4adc4df0d49e08bc", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : iStatusViewProvider.createLoadingView(viewGroup);
            }

            @Override
            public final View errorView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "c0e466f2064c185a935e13b5f40359be", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "c0e466f2064c185a935e13b5f40359be", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : iStatusViewProvider.createErrorView(viewGroup);
            }

            @Override
            public final View emptyView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "17f6bf6da8aed9db0791c3891d881407", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "17f6bf6da8aed9db0791c3891d881407", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : iStatusViewProvider.createEmptyView(viewGroup);
            }
        };
        // Each status event starts a forced reload; the subscription is made before pageLoader
        // exists, hence the null check.
        stackEntity.observeStatus().subscribe(new Action1<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Void unused) {
                if (PatchProxy.isSupport(new Object[]{unused}, this, changeQuickRedirect, false, "4d68eee1b29707f48cdda552c109f314", new Class[]{Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{unused}, this, changeQuickRedirect, false, "4d68eee1b29707f48cdda552c109f314", new Class[]{Void.class}, Void.TYPE);
                } else if (pageLoader != null) {
                    pageLoader.load(true);
                }
            }
        });
        return stackEntity;
    }

    /**
     * Reloads without force, only when pageState reports the page as already loaded, so the first
     * start does not add an extra load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b3caa31801d8f68bd066472d934658b", new Class[0], Void.TYPE)) {
            if (this.pageState.isLoaded() && this.pageLoader != null) {
                this.pageLoader.load(false);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b3caa31801d8f68bd066472d934658b", new Class[0], Void.TYPE);
        }
    }

    /**
     * Releases the presenter when the host is destroyed; no further loads should be issued after
     * this.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54555c553fccadaf6851f26d6c32733e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54555c553fccadaf6851f26d6c32733e", new Class[0], Void.TYPE);
        } else {
            this.pageLoader.release();
        }
    }
}
