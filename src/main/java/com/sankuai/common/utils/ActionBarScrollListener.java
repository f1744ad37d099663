/*
 * Scroll listener registered on the anchor's ViewTreeObserver that passes every scroll change to
 * its ActionBarScrollHelper's alpha update.
 */
package com.sankuai.common.utils;

import android.view.ViewTreeObserver;

public final class ActionBarScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ActionBarScrollHelper helper;

    public ActionBarScrollListener(ActionBarScrollHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollChanged() {
        ActionBarScrollHelper.handleScroll(this.helper);
    }
}
