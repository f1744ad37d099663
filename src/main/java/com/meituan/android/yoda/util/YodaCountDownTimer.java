/*
 * Wraps an Android CountDownTimer that reports the remaining whole seconds as a retry message on
 * every tick and calls an optional finish callback at the end. The running flag is set by start()
 * and cleared by cancel() or onFinish(), and isRunning() reports it. The constructor only builds
 * the timer, so start() must be called before any tick arrives.
 */
package com.meituan.android.yoda.util;

import android.os.CountDownTimer;

import com.meituan.android.yoda.interfaces.IEventCallback;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 倒计时工具类
 */
public class YodaCountDownTimer {
    public boolean running = false;
    public CountDownTimer countDownTimer;
    public static ChangeQuickRedirect changeQuickRedirect;

    public YodaCountDownTimer(long millisInFuture, long countDownInterval, IEventParamCallback<String> onTickListener,
                               final IEventCallback finishListener) {

        {Object[] objArr = {millisInFuture, countDownInterval, onTickListener, finishListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,redirect,false,"772448952bb17503ef68c0dca2e02af1",4611686018427387904L))
        {PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"772448952bb17503ef68c0dca2e02af1");
        return;}};

        // CountDownTimer delivers onTick and onFinish through a Handler created along with it, so
        // this object should be built on a thread that has a Looper.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            // Instance field of the anonymous timer that shadows the outer static hook inside
            // onTick and onFinish.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                {Object[] objArr = {millisUntilFinished};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr,this,redirect,false,"cc615112da8e719a6e8f9fe473807a60",4611686018427387904L))
                {PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"cc615112da8e719a6e8f9fe473807a60");
                return;}};

                // Integer division truncates, so 59999 ms left shows as "59s后重试" (retry in 59s).
                onTickListener.onEvent(String.valueOf(millisUntilFinished / 1000) + "s后重试");
            }

            @Override
            public void onFinish() {
                {Object[] objArr = {};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr,this,redirect,false,"54f70756bfdbd2ad8333af3d640d576c",4611686018427387904L))
                {PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"54f70756bfdbd2ad8333af3d640d576c");
                return;}};

                // Cleared before the callback runs, so a finish listener that checks isRunning()
                // sees the timer as stopped.
                running = false;
                if (finishListener != null) {
                    finishListener.onEvent();
                }
            }
        };
    }

    /**
     * Same as the constructor, and the timer is returned unstarted.
     */
    public static YodaCountDownTimer create(long millisInFuture, long countDownInterval, IEventParamCallback<String> onTickListener,
                                            final IEventCallback finishListener) {
        {Object[] objArr = {millisInFuture, countDownInterval, onTickListener, finishListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,null,redirect,true,"f69b2291f65a1a31a198ae5ccda84333",4611686018427387904L))
        {return (YodaCountDownTimer)PatchProxy.accessDispatch(objArr,null,changeQuickRedirect,true,"f69b2291f65a1a31a198ae5ccda84333");}};

        return new YodaCountDownTimer(millisInFuture, countDownInterval, onTickListener, finishListener);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        {Object[] objArr = {};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,redirect,false,"f5a9a7e21d9c61d5053a8c01012a15bd",4611686018427387904L))
        {PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"f5a9a7e21d9c61d5053a8c01012a15bd");
        return;}};

        running = true;
        countDownTimer.start();
    }

    public void cancel() {
        {Object[] objArr = {};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,redirect,false,"ed69050ce66f518df60b673518e75fc8",4611686018427387904L))
        {PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"ed69050ce66f518df60b673518e75fc8");
        return;}};

        // CountDownTimer.cancel stops further ticks without calling onFinish, so the finish
        // listener does not fire on cancel.
        running = false;
        countDownTimer.cancel();
    }
}
