/*
 * Handler base that reaches its target through a weak reference created at construction.
 * handleMessage first runs the superclass handling. If the referent is still alive, it stores the
 * referent in target and calls handleWeakMessage, which subclasses override. Once the referent has
 * been collected, messages are dropped without any callback.
 */
package com.sankuai.movie.base;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T target;
    public WeakReference<T> targetRef;

    public void handleWeakMessage(Message message) {
    }

    public WeakHandler(T target) {
        if (PatchProxy.isSupport(new Object[]{target}, this, changeQuickRedirect, 1909717)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, changeQuickRedirect, 1909717);
            return;
        }
        this.targetRef = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 725829)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 725829);
            return;
        }
        super.handleMessage(message);
        // target is updated from the reference just before handleWeakMessage runs, so subclasses
        // read it there.
        if (this.targetRef.get() != null) {
            this.target = this.targetRef.get();
            handleWeakMessage(message);
        }
    }
}
