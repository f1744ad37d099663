/*
 * Runs a list of child view models as one. load calls the prepare hook and then loads every child
 * with the same params, and dispose releases the subscription group and then disposes each child
 * in list order. The volatile running flag guards load: it is set before prepare and cleared when
 * the pass completes or errors, so a call made during a pass returns at once. The aggregate
 * publishes nothing of its own, since its state, data and error streams are empty and its count is
 * 0.
 */
package com.sankuai.movie.movie.oversea;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

public class CompositeViewModel implements ViewModel<Void, Void> {
    /**
     * Read at the top of most methods here: when PatchProxy reports support for that method, the
     * call is handed to accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held as the list that was passed in, not a copy. load and dispose walk it in list order.
     */
    public List<ViewModel> viewModels;
    /**
     * True only between the start of a load pass and its completion or error. A second load call
     * in that window returns without doing anything.
     */
    public volatile boolean running;
    public CompositeSubscription subscriptions;

    public CompositeViewModel(List<ViewModel> list, PageParams requestParams) {
        super();
        Object[] args = new Object[]{list, requestParams};
        ChangeQuickRedirect changeQuickRedirect = CompositeViewModel.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 15242556)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15242556);
            return;
        }

        this.running = false;
        this.subscriptions = new CompositeSubscription();
        this.viewModels = list;
    }

    @Override
    public final void load(PageParams<Void> requestParams) {
        Object[] args = new Object[]{requestParams};
        ChangeQuickRedirect changeQuickRedirect = CompositeViewModel.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 3154446)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3154446);
            return;
        }

        // Because running is set before prepare and before any child load, a call back into load
        // from prepare or from a child's load also lands here and does nothing.
        if(this.running) {
            return;
        }

        this.running = true;
        // Runs once per pass, after running is set and before any child is loaded, so state a
        // subclass sets up here is in place for every child.
        this.prepare(requestParams);
        // Pairs every child view model with the same params and loads each of them.
        Observable.from(this.viewModels).zipWith(Observable.just(requestParams).repeat((long)this.viewModels.size()), new Func2() {

            @Override
            public final Object call(Object o, Object o1){
                // Each zipped pair is one child and the shared params. repeat(size) emits exactly
                // as many params as there are children, so zip ends after the last child. With an
                // empty list no pair is emitted and onCompleted fires at once, which clears
                // running.
                return loadOne(((ViewModel)o), ((PageParams)o1));
            }

            // Returns null because each pair exists only to trigger the child's load. The Observer
            // below drops the emitted values.
            private Void loadOne(ViewModel viewModel, PageParams<Void> pageParams) {
                viewModel.load(pageParams);
                return null;
            }
        }).subscribe(new Observer() {
            @Override
            public final void onCompleted() {
                // running is cleared on completion, after every child's load has been called, or on error.
                CompositeViewModel.this.running = false;
            }

            @Override
            public final void onError(Throwable throwable) {
                // If a child's load throws, the stream ends here, children later in the list are
                // not loaded, and running is still reset so load can be called again.
                CompositeViewModel.this.running = false;
            }

            // Every emitted value is null, so there is nothing to handle per child.
            @Override
            public final void onNext(Object o) {
            }
        });
    }

    /**
     * Empty hook that subclasses can override. It runs once per load pass while running is true.
     */
    public void prepare(PageParams<Void> requestParams) {
    }

    @Override
    public final void dispose() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CompositeViewModel.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 2490006)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2490006);
            return;
        }

        // The group is unsubscribed first, and then each child is disposed in list order. The
        // children stay in the list afterwards.
        this.subscriptions.unsubscribe();
        Iterator<ViewModel> iterator = this.viewModels.iterator();
        while(iterator.hasNext()) {
            ViewModel viewModel = iterator.next();
            viewModel.dispose();
        }

    }

    @Override
    public final Observable<LoadState> observeStates() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CompositeViewModel.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 6115245)) {
            return (Observable)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6115245);
        }

        // The aggregate has no load state of its own, so the stream completes without emitting.
        return Observable.empty();
    }

    @Override
    public final Observable<Void> observeData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CompositeViewModel.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 2287559)) {
            return (Observable)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2287559);
        }

        return Observable.empty();
    }

    @Override
    public final Observable<Throwable> observeErrors() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CompositeViewModel.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 4307253)) {
            return (Observable)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4307253);
        }

        return Observable.empty();
    }

    @Override
    public final int getCount() {
        // Returns 0 regardless of how many children the list holds.
        return 0;
    }
}
