/*
 * Base container listener that reports the fixed sink name "MRNContainerListener" and ignores page
 * and close events unless a subclass overrides those handlers.
 */
package com.meituan.android.mrn.event.container;

import com.meituan.android.mrn.event.EventSink;

public abstract class AbstractContainerListener
        extends EventSink
        implements ContainerListener {
    @Override
    public final String getName() {
        return "MRNContainerListener";
    }

    @Override
    public void onPageEvent(ContainerListener.PageEvent event) {

    }

    @Override
    public void onCloseEvent(ContainerListener.CloseEvent event) {

    }
}
