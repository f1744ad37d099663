/*
 * Counts down on the Android timer and, when time runs out, calls the optional OnFinishListener;
 * ticks do nothing locally. Each method first asks PatchProxy whether a replacement is registered
 * under its id and, if so, dispatches there instead of running its own body.
 */
package com.meituan.passport.dialogs.countdown;

import android.os.CountDownTimer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountDownHelper extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnFinishListener listener;

    public CountDownHelper(long millisInFuture, long countDownInterval, OnFinishListener listener) {
        // Ticks are scheduled once a second, and the timer runs only after start() is called.
        super(millisInFuture, 1000);
        Object[] args = {millisInFuture, 1000L, listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11740530)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11740530);
            return;
        }
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Object[] args = {millisUntilFinished};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13105236)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13105236);
        }
    }

    @Override
    public void onFinish() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2827932)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2827932);
            return;
        }
        // The listener may be null, in which case finishing is silent.
        if (listener != null) {
            listener.onFinished();
        }
    }

    public interface OnFinishListener {
        void onFinished();
    }
}
