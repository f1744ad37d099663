/*
 * Captures a page manager, a page index, its view and a page config, so that running it calls
 * MSIPageManager.attachPage with exactly those values. The attach step can therefore be queued and
 * run later on another thread.
 */
package com.meituan.android.mrn.module.msi;

import android.view.View;

import com.meituan.msi.page.IPage;

public final class PageAttachRunnable implements Runnable {
    public final MSIPageManager host;
    public final int index;
    public final View view;
    public final IPage.PageConfig callback;

    public PageAttachRunnable(final MSIPageManager host, final int index, final View view, final IPage.PageConfig callback) {
        this.host = host;
        this.index = index;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MSIPageManager.attachPage(this.host, this.index, this.view, this.callback);
    }
}
