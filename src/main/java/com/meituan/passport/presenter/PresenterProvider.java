package com.meituan.passport.presenter;

/**
 * Supplies a Presenter.
 */
public interface PresenterProvider {
    /**
     * Raw type: callers get an unparameterized Presenter and must cast for typed callbacks.
     */
    Presenter getPresenter();
}
