/*
 * Abstract EventListener with no members of its own; subclasses implement the listener contract
 * directly.
 */
package com.meituan.android.mrn.event;

import com.meituan.android.mrn.utils.event.EventListener;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class EventSink implements EventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
}
