/*
 * Forwards lifecycle events to one MYBrabeVelAdLoopView, fixed at construction. ON_PAUSE calls its
 * onPause and ON_RESUME calls its onResume. Every other event, and every on-any dispatch, is
 * ignored.
 */
package com.sankuai.common.views.bannerloop;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * auto generated file
 */
public class MYBrabeVelAdLoopView_LifecycleAdapter implements GeneratedAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MYBrabeVelAdLoopView mReceiver;

    public MYBrabeVelAdLoopView_LifecycleAdapter(MYBrabeVelAdLoopView receiver) {
        Object[] objArr = {receiver};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b146771ba420d5ca4e4f6df3e9e68fcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b146771ba420d5ca4e4f6df3e9e68fcd");
            return;
        }
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // onAny is boxed as a byte, 1 or 0, for the hook's argument array.
        Object[] objArr = {owner, event, Byte.valueOf(onAny ? (byte) 1 : (byte) 0), logger};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e4e55ac2a5235e75304a94fddf709e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e4e55ac2a5235e75304a94fddf709e1");
        } else {
            boolean has_logger = logger != null;
            // The view has no ON_ANY handler, so on-any dispatches do nothing.
            if (!onAny) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    // With a logger, each method runs only if approveCall accepts its name with
                    // call type 1; without a logger, it always runs.
                    if (!has_logger || logger.approveCall("onPause", 1)) {
                        mReceiver.onPause();
                    }
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    if (!has_logger || logger.approveCall("onResume", 1)) {
                        mReceiver.onResume();
                    }
                }
            }
        }
    }
}
