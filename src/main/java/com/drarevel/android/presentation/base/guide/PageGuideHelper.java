package com.drarevel.android.presentation.base.guide;

import androidx.annotation.NonNull;

import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Joins a PageableView to a paged view model: its load-more events load the next page, and the
 * model's page states drive its footer.
 */
public final class PageGuideHelper {

    private PageGuideHelper() {
    }

    @NonNull
    public static Subscription bind(@NonNull PageableView pageableView, @NonNull final PageViewModel viewModel) {
        final CompositeSubscription subscriptions = new CompositeSubscription();
        subscriptions.add(pageableView.subscriptPageResult(viewModel.observePageStates()));
        subscriptions.add(pageableView.getLoadNextPageEvents(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void v) {
                // A second page request waits until the first one ends.
                return !viewModel.isLoading();
            }
        }).subscribe(RxObservers.ofNext(new Action1<Void>() {
            @Override
            public void call(Void v) {
                viewModel.loadNextPage();
            }
        })));
        return subscriptions;
    }
}
