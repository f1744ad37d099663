/*
 * Provides a base fragment that connects a subclass-supplied ViewModel and PageParams data source
 * to a StateLayout. onCreate builds the view model, onCreateView builds the data source and the
 * layout, and onViewCreated sends view-model states into the layout and error clicks back into new
 * loads. onActivityCreated starts the first load, and each load passes a cache policy on
 * dataSource to viewModel.load. The forceRefresh flag is shared by setForceRefresh,
 * onActivityCreated and onResume. onDestroy ends the compat subscription and disposes the view
 * model.
 */
package com.drarevel.android.presentation.base.guide;

import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.R;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.LifecycleObservables;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseViewModelFragment<P, D> extends RxFragment {
    
    /**
     * Most methods here read this redirect first; when PatchProxy reports support for that
     * method's id, the call is dispatched through PatchProxy and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewModel<P, D> viewModel;
    public StateLayout viewHolder;
    /**
     * Set only when the host activity is a MovieCompatActivity and null otherwise, which is why
     * onDestroy checks it for null.
     */
    public Subscription compatSubscription;
    /**
     * One-shot flag: whichever of onActivityCreated or onResume first sees it true clears it and
     * does one ForceNetWork load.
     */
    public boolean forceRefresh;
    /**
     * Replaced on every onCreateView, so it is null until the first view has been created.
     */
    public PageParams<P> dataSource;
    
    public BaseViewModelFragment() {
        Object[] array = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseViewModelFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 3136174)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 3136174);
            return;
        }
        this.forceRefresh = false;
    }
    
    public abstract ViewModel createViewModel();
    
    public abstract PageParams<P> createDataSource();
    
    public abstract ViewFactory getViewFactory();
    
    /**
     * When a subclass returns false and no force refresh is pending, onActivityCreated starts no
     * load at all.
     */
    public boolean shouldPreferCache() {
        return true;
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        Object[] array = {bundle};
        ChangeQuickRedirect changeQuickRedirect = BaseViewModelFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 13866855)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 13866855);
            return;
        }
        super.onCreate(bundle);
        // Created before any view exists, so one view model serves every view this fragment
        // creates and is disposed only in onDestroy.
        this.viewModel = this.createViewModel();
        if (this.getActivity() instanceof MovieCompatActivity) {
            // Each compat event from the activity is delivered on the main scheduler and triggers
            // a network-forced reload through onCompatRefresh.
            this.compatSubscription = ((MovieCompatActivity) this.getActivity()).getCompatEvents().observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).subscribe(RxObservers.ofNext((Action1<Void>) this::onCompatRefresh));
        }
    }
    
    private void onCompatRefresh(final Void event) {
        if (this.viewModel != null) {
            // Reads dataSource, which is only assigned in onCreateView.
            this.viewModel.load(this.dataSource.setSchedulers(CachePolicy2.ForceNetWork));
        }
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Object[] array = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = BaseViewModelFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 1073178)) {
            return (View) PatchProxy.accessDispatch(array, this, changeQuickRedirect, 1073178);
        }
        this.dataSource = this.createDataSource();
        // The holder survives view destruction, so the builder from getStateFactory runs at most
        // once per fragment instance, while createView runs for every new view.
        if (this.viewHolder == null) {
            this.viewHolder = this.getStateFactory().build();
        }
        final View view = this.viewHolder.createView(viewGroup);
        // When the placeholder resource cannot be read this is null, and the view keeps whatever
        // params createView gave it.
        final ViewGroup.LayoutParams params = this.loadLayoutParams(viewGroup);
        if (params != null) {
            view.setLayoutParams(params);
        }
        return view;
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Object[] array = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = BaseViewModelFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 7745814)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 7745814);
            return;
        }
        super.onViewCreated(view, bundle);
        this.viewHolder.errorClicks().subscribe(RxObservers.ofNext((Action1<Void>) this::onErrorClick));
        // States are bound until DESTROY_VIEW, so a recreated view subscribes again in its own
        // onViewCreated. doOnNext runs before the StateLayout receives each state, so the
        // background is already set when the normal view is shown.
        this.viewModel.observeStates().compose(this.<LoadState>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).doOnNext((Action1<LoadState>) this::applyNormalBackground).subscribe(this.viewHolder);
        // Pull-to-refresh is wired only when the normal view implements ICompatPullToRefreshView;
        // other views get no refresh gesture.
        if (this.viewHolder.getNormalView() instanceof ICompatPullToRefreshView) {
            GuideBindings.bindRefresh((ICompatPullToRefreshView) this.viewHolder.getNormalView(), this.viewModel, this.dataSource);
        }
    }
    
    private void onErrorClick(final Void event) {
        // A retry from the error view always bypasses the cache.
        this.viewModel.load(this.dataSource.setSchedulers(CachePolicy2.ForceNetWork));
    }
    
    private void applyNormalBackground(final LoadState loadState) {
        final View normalView = this.viewHolder.getNormalView();
        // Applies only to NORMAL with an existing normal view that has no background, so a
        // background set in the layout or by a subclass is kept.
        if (loadState == LoadState.NORMAL && normalView != null && normalView.getBackground() == null) {
            normalView.setBackgroundColor(Color.WHITE);
        }
    }
    
    // Reads the layout params declared on the root of the placeholder layout resource.
    private ViewGroup.LayoutParams loadLayoutParams(final ViewGroup viewGroup) {
        Object[] array = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = BaseViewModelFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 10761987)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(array, this, changeQuickRedirect, 10761987);
        }
        final XmlResourceParser layout = this.getResources().getLayout(R.layout.drarevel_component_layout_params_holder);
        try {
            // Skips tokens up to the first XmlPullParser.START_TAG (value 2). The parent ViewGroup
            // then turns that root tag's attributes into its own LayoutParams subtype.
            while (2 != layout.nextToken()) {}
            return viewGroup.generateLayoutParams(layout);
        }
        catch (Exception ex) {
            // Any failure, including a null viewGroup, produces null. The finally block closes the
            // parser on both the success and the failure path.
            ex.printStackTrace();
            return null;
        }
        finally {
            layout.close();
        }
    }
    
    public final Subscription subscribeUntilDestroy(final Action1<Void> action) {
        Object[] array = {action};
        ChangeQuickRedirect changeQuickRedirect = BaseViewModelFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 6115581)) {
            return (Subscription) PatchProxy.accessDispatch(array, this, changeQuickRedirect, 6115581);
        }
        // The action runs on each resume after the first and stops at DESTROY. For example,
        // resume, pause, resume, pause, resume calls it twice.
        return LifecycleObservables.skipFirstResume(this.lifecycle()).compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(RxObservers.ofNext(action));
    }
    
    @Override
    public void onActivityCreated(final Bundle bundle) {
        Object[] array = {bundle};
        ChangeQuickRedirect changeQuickRedirect = BaseViewModelFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 12191496)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 12191496);
            return;
        }
        super.onActivityCreated(bundle);
        // Example: setForceRefresh(true) before attach makes this do a ForceNetWork load and clear
        // the flag, so the following onResume does not load again. Without the flag, the first
        // load uses PreferCache.
        if (this.forceRefresh) {
            this.forceRefresh = false;
            this.viewModel.load(this.dataSource.setSchedulers(CachePolicy2.ForceNetWork));
        }
        else if (this.shouldPreferCache()) {
            this.viewModel.load(this.dataSource.setSchedulers(CachePolicy2.PreferCache));
        }
    }
    
    @Override
    public void onResume() {
        Object[] array = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseViewModelFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 11159857)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 11159857);
            return;
        }
        super.onResume();
        // Covers setForceRefresh(true) called while the fragment is paused: the next resume
        // reloads from the network.
        if (this.forceRefresh) {
            this.forceRefresh = false;
            this.viewModel.load(this.dataSource.setSchedulers(CachePolicy2.ForceNetWork));
        }
    }
    
    @Override
    public void onDestroy() {
        Object[] array = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseViewModelFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 943618)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 943618);
            return;
        }
        super.onDestroy();
        if (this.compatSubscription != null) {
            this.compatSubscription.unsubscribe();
        }
        // releaseViewModel is public and overridable; by default it disposes the view model
        // created in onCreate.
        this.releaseViewModel();
    }
    
    public void releaseViewModel() {
        Object[] array = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseViewModelFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 9863772)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 9863772);
            return;
        }
        this.viewModel.dispose();
    }
    
    /**
     * When force is true, the next onActivityCreated or onResume then performs one ForceNetWork load.
     */
    public final void setForceRefresh(final boolean force) {
        this.forceRefresh = force;
    }
    
    public StateLayout.StateLayoutBuilder getStateFactory() {
        Object[] array = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseViewModelFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 12746855)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(array, this, changeQuickRedirect, 12746855);
        }
        // Subclasses may override this to customise the builder. The default builds from
        // withDefaults and the subclass's getViewFactory.
        return StateLayout.StateLayoutBuilder.withDefaults(this.getViewFactory());
    }
}
