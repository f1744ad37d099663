/*
 * Packs the arguments of one BindingX call into final fields so the call can be scheduled as a
 * Runnable and run later; run does no work of its own and only forwards them.
 */
package com.meituan.android.mrn.bindingx;

import android.view.View;

import com.facebook.react.uimanager.au;

import java.util.Map;

public final class BindingXRunnable implements Runnable {
    public final au control;
    public final com.alibaba.android.bindingx.core.e_2.b_2 callback;
    public final String eventName;
    public final Map param;
    public final Object target;
    public final int token;
    public final View view;

    public BindingXRunnable(String eventName, int token, View view, Object target, com.alibaba.android.bindingx.core.e_2.b_2 callback, Map param, au control) {
        this.eventName = eventName;
        this.token = token;
        this.view = view;
        this.target = target;
        this.callback = callback;
        this.param = param;
        this.control = control;
    }

    @Override
    public final void run() {
        // Arguments pass through in the constructor's order, so any change to this static method's
        // parameters must be matched both here and in the constructor.
        ReactBindingXModule.accessor$ReactBindingXModule$lambda5(this.eventName, this.token, this.view, this.target, this.callback, this.param, this.control);
    }
}
