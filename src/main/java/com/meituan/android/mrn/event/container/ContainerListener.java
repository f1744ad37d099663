package com.meituan.android.mrn.event.container;

import com.meituan.android.mrn.event.MrnEventRoute;
import com.meituan.android.mrn.utils.event.EventListener;

/**
 * A listener of an MRN container's page and close events, known by its name (AbstractContainerListener
 * gives the name and empty handlers).
 */
public interface ContainerListener extends EventListener {
    String getName();

    void onPageEvent(PageEvent event);

    void onCloseEvent(CloseEvent event);

    /** A page event of the container (its page's root view tag and React context). */
    class PageEvent extends MrnEventRoute {
    }

    /** The container is closing. */
    class CloseEvent extends MrnEventRoute {
    }
}
