/*
 * Loads a list of view models one after another and merges their outcome into a single state
 * stream. Each view model is paired by position with a LoadItem from itemsLoader. The next view
 * model starts only after the current one's states settle. Only items with reportErrors set the
 * manager's state. EMPTY is set for an empty ListViewModel on a first load, and NORMAL otherwise.
 * A failed reporting child ends the chain with ERROR. The loading flag drops overlapping load
 * calls, and dispose also disposes every child.
 */
package com.drarevel.android.presentation.base.viewmodel;

import android.util.Pair;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.state.LoadState;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subscriptions.CompositeSubscription;

public class SerialViewModelManager implements ViewModel<Void, Void> {

    @Deprecated
    public SerialViewModelManager(List<ViewModel> viewModels, Func0<Observable<? extends PageParams>> loader) {
        this.viewModels = viewModels;
        itemsLoader = new Func0<Observable<LoadItem>>() {
            @Override public Observable<LoadItem> call() {
                return loader.call().zipWith(Observable.range(1, viewModels.size()), new Func2<PageParams, Integer, LoadItem>() {
                    @Override public LoadItem call(PageParams params, Integer index) {
                        if (index == 1) {
                            return new LoadItem(params, true);
                        } else {
                            return new LoadItem(params, false);
                        }
                    }
                });
            }
        };
    }


    /**
     * Params for one view model, plus whether its outcome sets the manager's state.
     */
    public static final class LoadItem<T> {
        public PageParams<T> source;
        public boolean reportErrors;

        public LoadItem(PageParams<T> source, boolean reportErrors) {
            this.source = source;
            this.reportErrors = reportErrors;
        }
    }

    public Func0<Observable<LoadItem>> itemsLoader;
    public volatile boolean loading = false;
    public List<ViewModel> viewModels;
    public SerializedSubject<LoadState, LoadState> stateSubject = BehaviorSubject.<LoadState>create().toSerialized();
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set once a reporting child settles successfully. A load call made while still loading then
     * re-emits NORMAL instead of starting.
     */
    public boolean pendingRefresh;


    @SuppressWarnings("unchecked")
    @Override
    public void load(final PageParams<Void> params) {
        // A second call during a load never starts another chain. It only re-emits NORMAL if a
        // reporting child has already succeeded.
        if (loading) {
            if (pendingRefresh) {
                stateSubject.onNext(LoadState.NORMAL);
            }
            return;
        } else {
            loading = true;
            pendingRefresh = false;
        }
        // An offset of zero or less counts as a first load, and only a first load can yield EMPTY.
        final boolean isFirstLoad = params.cursor.getOffset() <= 0;

        emitLoading(params);

        // view models are loaded one after another; only the first one drives the overall state
        Subscription subscription = Observable.from(viewModels)
                .zipWith(itemsLoader.call(), new Func2<ViewModel, LoadItem, Pair<ViewModel, LoadItem>>() {
                    // Pairs by position, so view models without a matching LoadItem are never
                    // loaded.
                    @Override public Pair<ViewModel, LoadItem> call(ViewModel vm, LoadItem pageParams) {
                        return new Pair<>(vm, pageParams);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Func1<Pair<ViewModel, LoadItem>, Observable<Boolean>>() {
                    // Builds the settle watcher for this child, then starts its load with the
                    // manager's schedulers. concatMap finishes this watcher before moving to the
                    // next pair.
                    @Override public Observable<Boolean> call(final Pair<ViewModel, LoadItem> pair) {

                        Observable<Boolean> res = pair.first.observeStates()
                                .compose(new SettledTransformer())
                                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                    @Override public Observable<Boolean> call(Boolean loaded) {
                                        if (loaded && pair.second.reportErrors) {
                                            // For example, on a first load a ListViewModel with
                                            // count 0 gives EMPTY; at offset 20 it gives NORMAL.
                                            boolean isSmallVm = pair.first instanceof ListViewModel && pair.first.getCount() <= 0;
                                            if (isSmallVm && isFirstLoad) {
                                                stateSubject.onNext(LoadState.EMPTY);
                                            } else {
                                                stateSubject.onNext(LoadState.NORMAL);
                                            }
                                            pendingRefresh = true;
                                        }
                                        // A failed reporting child errors the chain, so later
                                        // children are skipped and onError emits ERROR. Failures
                                        // of non-reporting children pass on as false.
                                        if (!loaded && pair.second.reportErrors) {
                                            return Observable.error(new CoreViewModelErrorException());
                                        } else {
                                            return Observable.just(loaded);
                                        }
                                    }
                                });
                        pair.second.source.setSchedulers(params.schedulers);
                        pair.first.load(pair.second.source);
                        return res;
                    }
                })
                .buffer(viewModels.size())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Boolean>>() {
                    // buffer emits once per full group of results. onCompleted also clears the
                    // flag when fewer results arrive.
                    @Override public void onNext(List<Boolean> toList) {
                        loading = false;
                    }

                    @Override public void onCompleted() {
                        loading = false;
                    }


                    // Errors from any step, including CoreViewModelErrorException, end as a single
                    // ERROR state.
                    @Override public void onError(Throwable e) {
                        loading = false;
                        stateSubject.onNext(LoadState.ERROR);
                    }
                });
        subscriptions.add(subscription);
    }

    private void emitLoading(PageParams<Void> params) {
        stateSubject.onNext(LoadState.LOADING);
    }

    /**
     * The manager holds no items of its own.
     */
    @Override public final int getCount() {
        return 0;
    }


    /**
     * Cancels the manager's own chain first, then disposes each child view model.
     */
    @Override public final void dispose() {
        subscriptions.unsubscribe();
        for (ViewModel viewModel : viewModels) {
            viewModel.dispose();
        }
    }

    @Override public final Observable<LoadState> observeStates() {
        // The latest state is replayed and delivered on the main scheduler.
        return stateSubject.observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).asObservable();
    }

    @Override public final Observable<Throwable> observeErrors() {
        // Child failures surface only as the ERROR state, and the manager has no data of its own.
        return Observable.empty();
    }

    @Override public final Observable<Void> observeData() {
        return Observable.empty();
    }

    /**
     * Raised when the first view model fails to load; the manager reports it as an ERROR state.
     */
    public static class CoreViewModelErrorException extends RuntimeException {
    }
}
