/*
 * Base for event listeners that both describe and dispatch events. Its filterEvent returns false
 * for every event, and subclasses supply the name and dispatch logic.
 */
package com.meituan.android.mrn.event;

import com.meituan.android.mrn.utils.event.EventDescriptor;
import com.meituan.android.mrn.utils.event.EventDispatcher;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class DefaultEventListener<L, O> implements EventDescriptor, EventDispatcher<L, O> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean filterEvent(String str, Object obj, Object obj2) {
        return false;
    }
}
