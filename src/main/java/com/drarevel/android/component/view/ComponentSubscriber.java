package com.drarevel.android.component.view;

import com.drarevel.android.component.presenter.ComponentPresenter;

import rx.Subscriber;

/**
 * Turns each retry event of a component view into a forced reload of its presenter.
 */
public class ComponentSubscriber extends Subscriber<Void> {
    private final ComponentPresenter presenter;

    public ComponentSubscriber(ComponentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Void event) {
        presenter.load(true);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
