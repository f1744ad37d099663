/*
 * Callback contract for container, load and page events, with one shared dispatcher per kind. Each
 * dispatcher casts the listener and event Objects and calls the matching method:
 * CONTAINER_LISTENER calls onContainerEvent, LOAD_LISTENER calls onLoadEvent, and PAGE_LISTENER
 * calls onPageEvent. All three override filterEvent to return true instead of the
 * DefaultEventHandler default of false. The three event classes add nothing to MrnEventRoute, so
 * only their type picks the callback.
 */
package com.meituan.android.mrn.event.container;

import com.meituan.android.mrn.event.DefaultEventHandler;
import com.meituan.android.mrn.event.MrnEventRoute;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface RnContainerEvents {
    /**
     * The event name is unused. A listener that does not implement RnContainerEvents, or an event
     * of another type, makes the casts throw ClassCastException.
     */
    public static final RnListenerBase<ContainerEvent2> CONTAINER_LISTENER = new RnListenerBase<ContainerEvent2>() {
        private static void dispatchContainerEvent(String str, RnContainerEvents rnContainerEvents, ContainerEvent2 containerEvent2) {
            rnContainerEvents.onContainerEvent(containerEvent2);
        }

        @Override
        public final void dispatchEvent(String str, Object obj, Object obj2) {
            dispatchContainerEvent(str, (RnContainerEvents) obj, (ContainerEvent2) obj2);
        }

        @Override
        public final boolean filterEvent(String str, Object obj, Object obj2) {
            return true;
        }
    };
    /**
     * Same shape as CONTAINER_LISTENER, but it casts to LoadEvent and calls onLoadEvent.
     */
    public static final RnListenerBase<LoadEvent> LOAD_LISTENER = new RnListenerBase<LoadEvent>() {
        private static void dispatchLoadEvent(String str, RnContainerEvents rnContainerEvents, LoadEvent loadEvent) {
            rnContainerEvents.onLoadEvent(loadEvent);
        }

        @Override
        public final void dispatchEvent(String str, Object obj, Object obj2) {
            dispatchLoadEvent(str, (RnContainerEvents) obj, (LoadEvent) obj2);
        }

        @Override
        public final boolean filterEvent(String str, Object obj, Object obj2) {
            return true;
        }
    };
    /**
     * Same shape again, casting to PageEvent and calling onPageEvent.
     */
    public static final RnListenerBase<PageEvent> PAGE_LISTENER = new RnListenerBase<PageEvent>() {
        private static void dispatchPageEvent(String str, RnContainerEvents rnContainerEvents, PageEvent pageEvent) {
            rnContainerEvents.onPageEvent(pageEvent);
        }

        @Override
        public final void dispatchEvent(String str, Object obj, Object obj2) {
            dispatchPageEvent(str, (RnContainerEvents) obj, (PageEvent) obj2);
        }

        @Override
        public final boolean filterEvent(String str, Object obj, Object obj2) {
            return true;
        }
    };

    public static abstract class RnListenerBase<O> extends DefaultEventHandler<RnContainerEvents, O> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * final, so all three dispatchers share the name RNContainerListener.
         */
        @Override
        public final String getListenerName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3550075)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3550075);
            }
            return "RNContainerListener";
        }
    }

    /**
     * Nested in an interface, so implicitly public and static; it has no members beyond
     * MrnEventRoute's page id and React context.
     */
    class RnEventBase extends MrnEventRoute {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public final class ContainerEvent2 extends RnEventBase {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public final class LoadEvent extends RnEventBase {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public final class PageEvent extends RnEventBase {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    void onContainerEvent(ContainerEvent2 containerEvent2);

    void onLoadEvent(LoadEvent loadEvent);

    void onPageEvent(PageEvent pageEvent);
}
