/*
 * Animates a trailing run of dots after a fixed base text. Each tick shows the base with one, two,
 * three and then no dots, and reposts itself on a Handler every 600 ms. The cycle starts only when
 * tick is called, since nothing else in the class posts the runnable. stopLoop, which runs on
 * detach, removes pending posts, so the loop ends when the view leaves the window.
 */
package com.drarevel.android.cinema.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Text view that appends a cycling run of dots to its text.
 */
public class MoviePointsLoopView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured from the view's text in init; any text a caller sets later is replaced on the next
     * tick.
     */
    public String baseText;
    /**
     * Position in the four-step cycle, reduced modulo 4 at each tick.
     */
    public int step;
    public Handler handler;
    public Runnable loopRunnable;

    public MoviePointsLoopView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e85ae8cad19d617a2c43f3a5cadb0183", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e85ae8cad19d617a2c43f3a5cadb0183");
            return;
        }
        step = 0;
        baseText = "";
        init();
    }

    public MoviePointsLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1ebd20e5b04831052d0c83f1db8800a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1ebd20e5b04831052d0c83f1db8800a3");
            return;
        }
        step = 0;
        baseText = "";
        init();
    }

    public MoviePointsLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "80804d4c046809f6a19dcc3a9bee2218", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "80804d4c046809f6a19dcc3a9bee2218");
            return;
        }
        step = 0;
        baseText = "";
        init();
    }

    private void stopLoop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4d1ead79d0d8f703447e262e58b0b17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4d1ead79d0d8f703447e262e58b0b17");
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(loopRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3770301d448ee54e4755be4d37b25197", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3770301d448ee54e4755be4d37b25197");
            return;
        }
        // Pending posts are removed before detaching, so no tick keeps setting text on a view that
        // has left the window.
        stopLoop();
        super.onDetachedFromWindow();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3ec19ed0d5276fb9c06505fa092b2ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3ec19ed0d5276fb9c06505fa092b2ff");
            return;
        }

        // In the constructors that take attrs, super has already applied the XML text, so baseText
        // picks it up.
        baseText = this.getText().toString();
        // The view is not laid out yet, so getWidth() returns 0. Because setWidth sets both the
        // minimum and maximum width, this fixes the width at 150 pixels.
        this.setWidth(this.getWidth() + 150);
        // The no-argument Handler binds to the Looper of the constructing thread, so the view must
        // be built on a thread that has one.
        handler = new Handler();
        // A single runnable instance is kept, so stopLoop can remove exactly what tick posted.
        loopRunnable = () -> tick(this);
    }

    public static void tick(MoviePointsLoopView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "b593f9054efb34c81dc1592997df637e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "b593f9054efb34c81dc1592997df637e");
            return;
        }
        // Reducing step before use keeps it in 0..3 for updateText, while the increment after lets
        // it reach 4 between ticks. Example: step 3 shows the bare base text and becomes 4; the
        // next tick turns it back into 0, which shows one dot.
        view.step = view.step % 4;
        view.updateText();
        view.step++;
        if (view.handler != null) {
            // Each tick schedules the next one, so the loop runs until stopLoop removes the
            // pending post.
            view.handler.postDelayed(view.loopRunnable, 600);
        }
    }

    private void updateText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2aa1ca8c3e06777839ef8f93c3423d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2aa1ca8c3e06777839ef8f93c3423d3");
            return;
        }
        // Case 3 and default both show the bare base text; tick keeps step in 0..3, so tick never
        // reaches default.
        switch (step) {
            case 0:
                this.setText(baseText + ".");
                break;
            case 1:
                this.setText(baseText + "..");
                break;
            case 2:
                this.setText(baseText + "...");
                break;
            case 3:
            default:
                this.setText(baseText);

        }
    }
}
