package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDetailCommentBlock_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieDetailCommentBlock block;

    public MovieDetailCommentBlock_LifecycleAdapter(MovieDetailCommentBlock movieDetailCommentBlock) {
        Object[] args = {movieDetailCommentBlock};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13443120)) {
            PatchProxy.accessDispatch(args, this, redirect, 13443120);
        } else {
            this.block = movieDetailCommentBlock;
        }
    }

    @Override
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger;
        boolean shouldCall = false;
        Object[] args = {lifecycleOwner, lifecycleEvent, new Byte(onAny ? (byte) 1 : (byte) 0), methodCallsLogger};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2374368)) {
            PatchProxy.accessDispatch(args, this, redirect, 2374368);
            return;
        }
        if (methodCallsLogger != null) {
            hasLogger = true;
        } else {
            hasLogger = false;
        }
        // Forward ON_RESUME once to the block, unless the logger reports it as already called
        if (!onAny && lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || methodCallsLogger.approveCall("onResume", 1)) {
                shouldCall = true;
            }
            if (shouldCall) {
                this.block.onResume();
            }
        }
    }
}
