/*
 * Provides a shared Observer that discards values and completion and prints the stack trace of any
 * error. It serves as a subscriber where only failures need to be reported.
 */
package com.drarevel.android.presentation.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observer;

public final class PrintErrorObserver implements Observer {
    
    /**
     * The single shared instance, assigned by the static initializer when the class loads.
     */
    public static PrintErrorObserver INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public final void onNext(final Object o) {
    
    }
    
    public final void onCompleted() {
    
    }
    
    static {
        PrintErrorObserver.INSTANCE = new PrintErrorObserver();
    }
    
    public final void onError(final Throwable t) {
        Object[] array = {t};
        ChangeQuickRedirect changeQuickRedirect = PrintErrorObserver.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 5010535)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 5010535);
            return;
        }
        t.printStackTrace();
    }
}
