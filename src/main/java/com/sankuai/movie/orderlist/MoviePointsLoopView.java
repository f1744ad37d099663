/*
 * TextView that animates trailing dots after a fixed base text, cycling one, two, three and zero
 * dots. A Handler reposts loopRunnable every 600 ms; each step calls advance, which updates the
 * text and schedules the next step. Attaching to a window starts the loop and detaching removes
 * pending callbacks. The base text and the Handler are captured once, in initLoop, during
 * construction.
 */
package com.sankuai.movie.orderlist;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePointsLoopView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Step counter. advance reduces it modulo 4 before use, so it stays between 0 and 4.
     */
    public int dotIndex;
    public Handler handler;
    public Runnable loopRunnable;
    /**
     * Base text without dots, captured once at construction. Text set on the view later does not
     * change it.
     */
    public String text;

    public MoviePointsLoopView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4686085)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4686085);
            return;
        }
        this.dotIndex = 0;
        this.text = "";
        initLoop();
    }

    public MoviePointsLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12368458)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12368458);
            return;
        }
        this.dotIndex = 0;
        this.text = "";
        initLoop();
    }

    public MoviePointsLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 12673025)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 12673025);
            return;
        }
        this.dotIndex = 0;
        this.text = "";
        initLoop();
    }

    /**
     * Removing the pending callbacks ends the chain of postDelayed calls. Without this, the
     * Handler would keep running steps after the view leaves the window.
     */
    private void stopLoop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6548943)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6548943);
        } else if (this.handler != null) {
            this.handler.removeCallbacks(this.loopRunnable);
        }
    }

    /**
     * Posts one step at once. advance then schedules every later step, so the dots start from the
     * current dotIndex, not from zero.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.handler != null) {
            this.handler.post(this.loopRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1403095)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1403095);
            return;
        }
        stopLoop();
        super.onDetachedFromWindow();
    }

    /**
     * new Handler() binds to the constructing thread's Looper, so the view must be built on a
     * thread that has one, such as the UI thread.
     */
    private void initLoop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4597427)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4597427);
            return;
        }
        this.text = getText().toString();
        // The view is not yet laid out here, so getWidth() returns 0 and the width becomes 150
        // pixels.
        setWidth(getWidth() + 150);
        this.handler = new Handler();
        this.loopRunnable = new LoopViewTask(this);
    }

    /**
     * One animation step: normalise dotIndex, draw the text, move to the next step, then schedule
     * the next run 600 ms later.
     */
    private void advance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10429864)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10429864);
            return;
        }
        // Trace: when dotIndex is 3, it stays 3 and the base text shows. It then becomes 4, which
        // the next step reduces to 0 to show one dot, so the cycle repeats every four steps.
        this.dotIndex %= 4;
        updateText();
        this.dotIndex++;
        if (this.handler != null) {
            this.handler.postDelayed(this.loopRunnable, 600);
        }
    }

    // Shows the base text followed by one, two or three dots, or none, depending on the step.
    private void updateText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 964963)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 964963);
            return;
        }
        switch (this.dotIndex) {
            case 0:
                setText(this.text + ".");
                return;
            case 1:
                setText(this.text + "..");
                return;
            case 2:
                setText(this.text + "...");
                return;
            default:
                setText(this.text);
                return;
        }
    }

    /**
     * Static entry point to the private advance, so code outside the class can drive one animation
     * step.
     */
    public static void advanceLoop(MoviePointsLoopView view) {
        view.advance();
    }
}
