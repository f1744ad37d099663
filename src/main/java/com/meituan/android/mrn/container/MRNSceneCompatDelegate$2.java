/*
 * Listens for window focus and acts only the first time the window gains it, using an
 * AtomicBoolean shared with its creator. On that gain it calls the delegate's onFirstWindowFocus
 * with the watched view, then posts a DelegateInitTask built with this listener to the UI thread.
 * The report emits windowFocus with the delegate's extras, through the delegate's emitter if it
 * opts in, else InstanceEventSender.
 */
package com.meituan.android.mrn.container;

import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.android.mrn.engine.InstanceEventSender;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MRNSceneCompatDelegate$2 implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final MRNSceneCompatDelegate this$0;
    public final AtomicBoolean val$focusHandled;
    public final View val$view;

    public MRNSceneCompatDelegate$2(MRNSceneCompatDelegate delegate, AtomicBoolean atomicBoolean, View view) {
        this.this$0 = delegate;
        this.val$focusHandled = atomicBoolean;
        this.val$view = view;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // 只处理第一次获得焦点
        if (hasFocus && !this.val$focusHandled.getAndSet(true)) {
            MRNSceneCompatDelegate.onFirstWindowFocus(this.this$0, this.val$view);
            this.this$0.getActivity().runOnUiThread(new DelegateInitTask(this));
        }
    }

    private void reportWindowFocus() {
        if (MRNSceneCompatDelegate.useDelegateEventReport(this.this$0)) {
            MRNSceneCompatDelegate delegate = this.this$0;
            MRNSceneCompatDelegate.emitEvent(delegate, MRNSceneCompatDelegate.getEngineInstance(delegate),
                    "windowFocus", this.this$0.getEventExtra());
            return;
        }
        InstanceEventSender.send(MRNSceneCompatDelegate.getEngineInstance(this.this$0), "windowFocus",
                this.this$0.getEventExtra());
    }

    /**
     * Static entry that lets code outside this class trigger the private report.
     */
    public static void runReportWindowFocus(MRNSceneCompatDelegate$2 listener) {
        listener.reportWindowFocus();
    }
}
