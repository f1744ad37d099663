/*
 * The only way outside the package to get a Presenter, whose constructor is package-private; every
 * argument passes through unchanged.
 */
package com.sankuai.ehwebview.presenter;

import android.content.Context;

import com.sankuai.ehwebview.view.PageContract;

/**
 * Makes the presenter of a screen's web pages.
 */
public final class PresenterFactory {
    private PresenterFactory() {
    }

    public static Presenter create(Context context, String url, int mode, PageContract pageContract, PresenterCallback callback) {
        return new Presenter(context, url, mode, pageContract, callback);
    }
}
