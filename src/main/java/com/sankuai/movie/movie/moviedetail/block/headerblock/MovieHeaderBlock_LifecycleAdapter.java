package com.sankuai.movie.movie.moviedetail.block.headerblock;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieHeaderBlock_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieHeaderBlock block;

    public MovieHeaderBlock_LifecycleAdapter(MovieHeaderBlock movieHeaderBlock) {
        Object[] objArr = new Object[]{movieHeaderBlock};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14757118)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14757118);
            return;
        }
        this.block = movieHeaderBlock;
    }

    @Override
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent, boolean onAny, MethodCallsLogger logger) {
        Object[] objArr = {lifecycleOwner, lifecycleEvent, new Byte(onAny ? (byte) 1 : 0), logger};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15229218)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15229218);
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
            if (!hasLogger || logger.approveCall("onResumeAn", 1)) {
                this.block.onResumeAn();
            }
        } else if (lifecycleEvent == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                this.block.onStop();
            }
        } else if (lifecycleEvent == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("", 1)) {
                this.block.onPauseAn();
            }
        } else if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroyAn", 1)) {
                this.block.onDestroyAn();
            }
        }
    }
}
