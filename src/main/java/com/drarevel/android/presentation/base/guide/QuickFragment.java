/*
 * Builds a paged screen whose content is driven by load states. In onCreate a subclass-supplied
 * view model is created, and if the host is a MovieCompatActivity its compat events trigger
 * network reloads. onCreateView takes request params from initParams and builds a StateLayout
 * once; its root view gets layout params read from a placeholder layout. onViewCreated wires error
 * clicks to retries, feeds the view model's LoadState stream into the StateLayout, and binds
 * pull-to-refresh when the normal view supports it. The first load happens in onActivityCreated,
 * and onDestroy releases the event subscription and disposes the view model.
 */
package com.drarevel.android.presentation.base.guide;

import android.graphics.Color;
import com.drarevel.utils.rx.RxUtils;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.presentation.base.R;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.LifecycleObservables;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class QuickFragment<P, D> extends RxFragment {
    /**
     * Static hook checked by PatchProxy at the top of most methods; when isSupport reports a
     * replacement, the call goes through accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in onCreate from createViewModel and disposed in onDestroy, so one instance serves
     * the fragment across view re-creations.
     */
    public BaseViewModel2<P, ?, D> mBaseViewModel;
    public StateLayout mStateView;
    /**
     * Rebuilt by initParams on every onCreateView; each load copies its data and paging into a
     * fresh PageParams.
     */
    public PageRequest<P> mParams;
    /**
     * Held only when the host is a MovieCompatActivity; otherwise it stays null.
     */
    public Subscription refreshSubscription;

    /**
     * Consumed and cleared by the next onActivityCreated or onResume, which then loads with
     * ForceNetWork instead of the cache.
     */
    public boolean needRefresh;

    public QuickFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d55686e2c34d9fabfa8c28dcf668ea6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d55686e2c34d9fabfa8c28dcf668ea6b");
            return;
        }
        this.needRefresh = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, QuickFragment.changeQuickRedirect, false, "ed5b9ac14b12818b3eccfd391475e869", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, QuickFragment.changeQuickRedirect, false, "ed5b9ac14b12818b3eccfd391475e869");
            return;
        }
        super.onCreate(savedInstanceState);
        // Created before any view exists, so the compat event handler and the later lifecycle
        // callbacks all share this instance.
        this.mBaseViewModel = createViewModel();
        if (getActivity() instanceof MovieCompatActivity) {
            final MovieCompatActivity movieCompatActivity = (MovieCompatActivity)getActivity();
            this.refreshSubscription = movieCompatActivity.getCompatEvents()
                    .compose(RxUtils.applySchedulers())
                    .subscribe(SubscriberWrapper.wrap(new Action1<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void call(Void aVoid) {
                            if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "02f811c5eab93f616e50c32d119ee828", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "02f811c5eab93f616e50c32d119ee828");
                                return;
                            }
                            // Each compat event bypasses the cache with ForceNetWork while keeping
                            // the current data and paging of mParams.
                            if (mBaseViewModel != null) {
                                mBaseViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
                            }
                        }
                    }));
        }
    }

    /**
     * Called once in onCreate; its result becomes mBaseViewModel.
     */
    public abstract BaseViewModel2 createViewModel();

    /**
     * Called in onCreateView; the request supplies data and paging for every load and the
     * cachePolicy used by pull-to-refresh.
     */
    public abstract PageRequest<P> initParams();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "79fa2c6124fa26f4699a362acaa18d8c", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "79fa2c6124fa26f4699a362acaa18d8c");
        }
        // Params are rebuilt on each view creation, while the StateLayout below is built only the
        // first time and then reused.
        this.mParams = initParams();
        if (this.mStateView == null) {
            this.mStateView = this.createViewBuilder().build();
        }
        View contentView = this.mStateView.createView(container);
        // Null when parsing the placeholder fails; the view then keeps whatever params createView
        // gave it.
        ViewGroup.LayoutParams lp = generateLayoutParams(container);
        if (lp != null) {
            contentView.setLayoutParams(lp);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, QuickFragment.changeQuickRedirect, false, "1c5241960aed8b356a6357a0b1af24eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, QuickFragment.changeQuickRedirect, false, "1c5241960aed8b356a6357a0b1af24eb");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Tapping the error state retries with ForceNetWork using the same data and paging.
        this.mStateView.errorClicks().subscribe(SubscriberWrapper.wrap(new Action1<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "9d91a8d15b097b59a964a70b887e508f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "9d91a8d15b097b59a964a70b887e508f");
                } else {
                    QuickFragment.this.mBaseViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, QuickFragment.this.mParams.data, QuickFragment.this.mParams.paging));
                }
            }
        }));
        // The state stream is bound until DESTROY_VIEW, so a recreated view does not get a second
        // live stream; each state passes the background tweak and is then delivered to mStateView
        // as the subscriber.
        this.mBaseViewModel.observeStates().compose(this.<LoadState>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<LoadState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(LoadState viewState) {
                if (PatchProxy.isSupport(new Object[]{viewState}, this, changeQuickRedirect, false, "8c197f7ad8d86ecb73688279514e9d6e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{viewState}, this, changeQuickRedirect, false, "8c197f7ad8d86ecb73688279514e9d6e");
                    return;
                }
                final View v = QuickFragment.this.mStateView.getNormalView();
                // give the content a white background once it is shown normally
                if (viewState == LoadState.NORMAL && v != null && v.getBackground() == null) {
                    v.setBackgroundColor(Color.WHITE);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(this.mStateView);
        // Pull-to-refresh is wired only when the normal view implements ICompatPullToRefreshView,
        // and it uses the params' own cachePolicy rather than ForceNetWork, captured in a
        // PageParams built now.
        if ((mStateView.getNormalView() instanceof ICompatPullToRefreshView))
            GuideBindings.bindRefresh((ICompatPullToRefreshView) mStateView.getNormalView(), mBaseViewModel, new PageParams<>(mParams.cachePolicy, mParams.data, mParams.paging));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b9409604c2a74a7e03479e79b08db890", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b9409604c2a74a7e03479e79b08db890");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The flag is cleared before loading, so the onResume that follows does not load again.
        // For example, setNeedRefresh(true) before this point gives one ForceNetWork load here and
        // none in onResume; with the flag false and autoLoad true, there is one PreferCache load.
        if (needRefresh) {
            needRefresh = false;
            mBaseViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
        } else if (autoLoad()) {
            mBaseViewModel.load(new PageParams<>(CachePolicy2.PreferCache, mParams.data, mParams.paging));
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72243c8e6cb603c1d86d0dc1c696ff11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72243c8e6cb603c1d86d0dc1c696ff11");
            return;
        }
        super.onResume();
        // Covers a flag set after the first load, such as while the fragment was paused; each
        // resume with the flag set triggers exactly one network load.
        if (needRefresh) {
            needRefresh = false;
            mBaseViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89c878cf60869fe587ae7a361b84390f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89c878cf60869fe587ae7a361b84390f");
            return;
        }
        super.onDestroy();
        // Null when the host was not a MovieCompatActivity.
        if (this.refreshSubscription != null) {
            this.refreshSubscription.unsubscribe();
        }
        // Runs in onDestroy rather than on view destruction, so the view model outlives view
        // re-creation.
        destroyViewModule();
    }

    /**
     * Called through createViewBuilder when the StateLayout is first built.
     */
    public abstract ViewFactory createViewFactory();

    /**
     * Subclasses that override this take over disposing the view model.
     */
    public void destroyViewModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dea35efc9c6a27814821024f8061e6c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dea35efc9c6a27814821024f8061e6c9");
            return;
        }
        this.mBaseViewModel.dispose();
    }

    /**
     * Plain setter; nothing happens until the next onActivityCreated or onResume reads the flag.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Used by onCreateView only while mStateView is still null; wraps the subclass's
     * createViewFactory in the builder's defaults.
     */
    public StateLayout.StateLayoutBuilder createViewBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e42d361b095b547f26ad51680531937f", 4611686018427387904L)) {
            return (StateLayout.StateLayoutBuilder)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e42d361b095b547f26ad51680531937f");
        }
        return StateLayout.StateLayoutBuilder.withDefaults(createViewFactory());
    }

    // reads the layout params declared on the root of a placeholder layout
    private ViewGroup.LayoutParams generateLayoutParams(ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, false, "00eea4da174f1a6da4d9a74516ae896b", 4611686018427387904L)) {
            return (ViewGroup.LayoutParams)PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, false, "00eea4da174f1a6da4d9a74516ae896b");
        }
        // The placeholder layout is read only for its root element's attributes, so the
        // container's type decides which LayoutParams subclass is produced.
        XmlResourceParser xmlResourceParser =
                getResources().getLayout(R.layout.drarevel_component_layout_params_holder);
        try {
            // skip ahead to the root element's start tag
            while (xmlResourceParser.nextToken() != XmlResourceParser.START_TAG) {
            }
            return container.generateLayoutParams(xmlResourceParser);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closed on every path, including the early return above.
            xmlResourceParser.close();
        }
    }


    /**
     * Passes the fragment's lifecycle through LifecycleObservables.skipFirstResume and runs action
     * for each emission until DESTROY; the returned Subscription lets the caller cancel earlier.
     */
    public Subscription subscribeOnResumeFromHistory(Action1<Void> action) {

        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, "9c68ad267b29a1adc1385014ae19fd6f", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, "9c68ad267b29a1adc1385014ae19fd6f");
        }

        return LifecycleObservables.skipFirstResume(this.lifecycle())
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(SubscriberWrapper.wrap(action));
    }


    /**
     * Returning false skips the PreferCache load in onActivityCreated; a pending needRefresh still
     * loads.
     */
    public boolean autoLoad() {
        return true;
    }

}
