/*
 * Extends ReactRootView with three optional hooks. A b callback fires after each child view is
 * added, and a render callback, when set, lets the first dispatchDraw raise flag a. An
 * FsTimeLogger is told of each touch event that reaches onInterceptTouchEvent.
 */
package com.facebook.react;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.log.FsTimeLogger;

public class MRNRootView extends ReactRootView {
    private MRNRootView.a_2 c;
    /**
     * Starts false in every constructor and is set true at most once; nothing shown resets it.
     */
    private boolean a;
    private MRNRootView.b b;
    private FsTimeLogger fsTimeLogger;

    /**
     * Declares no methods; the view only stores this callback and tests it for null.
     */
    public interface a_2 {
    }

    public interface b {
        void a();
    }

    public MRNRootView(Context context) {
        super(context);
        this.a = false;
    }

    public MRNRootView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.a = false;
    }

    public MRNRootView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.a = false;
    }

    public MRNRootView.b getCallback() {
        return this.b;
    }

    public void setViewAddedCallback(MRNRootView.b callback) {
        this.b = callback;
    }

    public FsTimeLogger getFsTimeLogger() {
        return this.fsTimeLogger;
    }

    public void setFsTimeLogger(FsTimeLogger logger) {
        this.fsTimeLogger = logger;
    }

    public MRNRootView.a_2 getRenderCallback() {
        return this.c;
    }

    public void setRenderCallback(MRNRootView.a_2 callback) {
        this.c = callback;
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        MRNRootView.b callback = this.b;
        // The callback runs after super.onViewAdded, so the child is already attached when it
        // fires.
        if (callback != null) {
            callback.a();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Marks the first draw once a render callback is set
        if (this.c != null && !this.a) {
            this.a = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // The logger is notified before the superclass decides on interception, and the return
        // value is left unchanged, so touch handling proceeds as in ReactRootView.
        FsTimeLogger fsTimeLogger = getFsTimeLogger();
        if (fsTimeLogger != null) {
            fsTimeLogger.onUserTouch();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
