/*
 * Smaller event payload holding only a page id and a weakly held React context. Unlike
 * MrnEventContext its setters return void, so they cannot be chained.
 */
package com.meituan.android.mrn.event;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.utils.event.BaseEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class MrnEventRoute extends BaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int pageId;
    public WeakReference<ReactContext> reactContextRef;

    public MrnEventRoute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4788724)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4788724);
        } else {
            // -1 is the unset page id; the patched constructor path leaves it 0.
            this.pageId = -1;
        }
    }

    public final ReactContext getReactContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3404682)) {
            return (ReactContext) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3404682);
        }
        // Returns null when no context was set or it has been collected; the local copy reads the
        // field once.
        WeakReference<ReactContext> weakReference = this.reactContextRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public final int getPageId() {
        return this.pageId;
    }

    public final void setPageId(int i) {
        this.pageId = i;
    }

    public final void setReactContext(ReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 7989783)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 7989783);
        } else {
            // A fresh WeakReference on each call, so the event never keeps the React context
            // alive.
            this.reactContextRef = new WeakReference<>(reactContext);
        }
    }
}
