package com.sankuai.movie.movie.moviedetail.block.headerblock;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AbstractHeaderBlock_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AbstractHeaderBlock block;

    public AbstractHeaderBlock_LifecycleAdapter(AbstractHeaderBlock abstractHeaderBlock) {
        Object[] objArr = new Object[]{abstractHeaderBlock};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10780212)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10780212);
            return;
        }
        this.block = abstractHeaderBlock;
    }

    @Override
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent, boolean onAny, MethodCallsLogger logger) {
        Object[] objArr = {lifecycleOwner, lifecycleEvent, new Byte(onAny ? (byte) 1 : 0), logger};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10152416)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10152416);
            return;
        }
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.block.onResume();
            }
        } else if (lifecycleEvent == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                this.block.onStop();
            }
        }
    }
}
