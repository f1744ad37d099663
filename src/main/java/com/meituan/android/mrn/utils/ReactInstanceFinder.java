/*
 * Maps a React context back to the MRNEngine that owns it by scanning the engines held by
 * EngineHolder. findInstance returns the first engine whose ReactInstanceManager's current context
 * is the very same object as the argument. It returns null when the context is null, when nothing
 * matches, or when the scan throws. matchesContext performs the check for a single engine.
 */
package com.meituan.android.mrn.utils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.engine.EngineHolder;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReactInstanceFinder {

    /**
     * When this is set and PatchProxy supports a method's id, the result comes from that dispatch
     * instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MRNEngine findInstanceForApplicationContext(ReactApplicationContext context) {
        if (PatchProxy.isSupport(new Object[] {context}, null, changeQuickRedirect, 15755216)) {
            return (MRNEngine) PatchProxy.accessDispatch(new Object[] {context}, null, changeQuickRedirect, 15755216);
        }
        // ReactApplicationContext is a ReactContext, so this only widens the type.
        return findInstance((ReactContext) context);
    }

    public static MRNEngine findInstance(ReactContext context) {
        if (PatchProxy.isSupport(new Object[] {context}, null, changeQuickRedirect, 8094366)) {
            return (MRNEngine) PatchProxy.accessDispatch(new Object[] {context}, null, changeQuickRedirect, 8094366);
        }
        if (context == null) {
            return null;
        }
        try {
            // The first match wins and ends the scan.
            for (MRNEngine instance : EngineHolder.getInstance().getEngines()) {
                if (matchesContext(instance, context)) {
                    return instance;
                }
            }
        } catch (Exception e) {
            // An exception during the scan is printed and then ends in null, just as when nothing
            // matches.
            e.printStackTrace();
        }
        return null;
    }

    public static boolean matchesContext(MRNEngine instance, ReactContext context) {
        if (PatchProxy.isSupport(new Object[] {instance, context}, null, changeQuickRedirect, 1073144)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] {instance, context}, null, changeQuickRedirect, 1073144);
        }
        // Compares by identity, so a recreated context no longer matches the old object. A null
        // engine or a null manager gives false.
        return instance != null &&
                instance.getReactInstanceManager() != null &&
                instance.getReactInstanceManager().getCurrentReactContext() == context;
    }
}
