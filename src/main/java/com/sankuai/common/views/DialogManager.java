/*
 * Keeps at most one DialogBuilder per Context in a WeakHashMap, so the map's key does not by
 * itself keep a Context alive and the entry can vanish once that Context is collected. Registering
 * a second dialog for the same Context first dismisses and drops the old one, then stores the new
 * one. unregister only forgets the entry and does not dismiss the dialog.
 */
package com.sankuai.common.views;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.WeakHashMap;

/**
 * 公共dialog管理
 * 管理dialog销毁，以Context为弱引用键，防止Context泄漏
 */
public final class DialogManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakHashMap<Context, DialogBuilder> dialogMap;

    private DialogManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11772303)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11772303);
            return;
        } else {
            dialogMap = new WeakHashMap<Context, DialogBuilder>();
            return;
        }
    }

    /**
     * Lazy holder: the JVM initializes this class, and so creates the single DialogManager, on the
     * first getInstance call, and class-initialization locking yields one instance even across
     * threads.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final DialogManager instance = new DialogManager();
    }

    public static DialogManager getInstance() {
        return InstanceHolder.instance;
    }

    public final void register(Context key, DialogBuilder dialog) {
        if (PatchProxy.isSupport(new Object[]{key, dialog}, this, changeQuickRedirect, 15973584)) {
            PatchProxy.accessDispatch(new Object[]{key, dialog}, this, changeQuickRedirect, 15973584);
            return;
        }
        // Dismissing before put means a replaced registration also closes its old dialog;
        // dismissFor removes that entry, and put then adds the new one.
        if (dialogMap.containsKey(key)) {
            dismissFor(key);
        }
        dialogMap.put(key, dialog);
    }

    public final void unregister(Context key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 16136539)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 16136539);
            return;
        }
        if (!dialogMap.containsKey(key)) {
            return;
        } else {
            dialogMap.remove(key);
            return;
        }
    }

    private void dismissFor(Context key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 1309309)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 1309309);
            return;
        }
        if (!dialogMap.containsKey(key)) {
            return;
        } else {
            DialogBuilder dialog = dialogMap.get(key);
            // A key that maps to null is still removed below.
            if (dialog != null) {
                dialog.dismiss();
            }
            unregister(key);
            return;
        }
    }
}
