/*
 * Shows a text followed by a cycling run of one, two, three and then no dots, advancing one step
 * every 600 ms. init captures the base text and builds a runnable that sets the next stage and
 * reposts itself on a Handler; startLoop and stopLoop post or remove that runnable and keep a
 * looping flag. Detaching from the window removes the pending tick but keeps the flag, so
 * attaching again resumes the cycle if it was running.
 */
package com.meituan.android.cashier.base.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PointsLoopView extends TextView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Delay between dot stages, used both for the first post and for each repost.
     */
    private static int loopIntervalMs = 600;
    /**
     * Next stage to draw; run folds it into 0 to 3 before each update.
     */
    int dotIndex = 0;
    private String baseText = "";
    private Handler handler;
    private Runnable loopRunnable;
    /**
     * Records whether startLoop was called without a later stopLoop, so onAttachedToWindow knows
     * to repost.
     */
    private boolean looping;

    public PointsLoopView(Context context) {
        super(context);
        init();
    }

    public PointsLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointsLoopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Removing the pending tick ends the cycle; the text stays at whatever dot stage was last
     * drawn.
     */
    public final void stopLoop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28680, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28680, new Class[0], Void.TYPE);
        } else if (handler != null) {
            handler.removeCallbacks(loopRunnable);
            looping = false;
        }
    }

    public final void startLoop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28681, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28681, new Class[0], Void.TYPE);
        } else if (handler == null) {
        } else {
            // The current text becomes the base at start, so text set before startLoop gets the
            // dots appended. Text that is only the base plus loop dots keeps the existing base.
            String current = getText().toString();
            if (!current.startsWith(baseText) || !current.substring(baseText.length()).matches("\\.{0,3}")) {
                baseText = current;
            }
            // The pending tick is removed before posting so repeated calls never leave two
            // self-reposting chains running at once.
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, loopIntervalMs);
            looping = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a loop that was started and not stopped is resumed; the first new tick comes one
        // interval after attachment.
        if (looping && handler != null) {
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, loopIntervalMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            // The looping flag is left set so that a later reattach restarts the cycle.
            handler.removeCallbacks(loopRunnable);
        }
        super.onDetachedFromWindow();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28683, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28683, new Class[0], Void.TYPE);
            return;
        }
        baseText = getText().toString();
        // In a constructor the view is not laid out yet, so this effectively fixes the width at
        // 150 px plus nothing, which leaves room for the dots without reflowing.
        setWidth(getWidth() + 150);
        handler = new Handler();
        loopRunnable = new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28665, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28665, new Class[0], Void.TYPE);
                    return;
                }
                // The modulo keeps the stage in 0 to 3; for example, after the fourth tick
                // dotIndex is 4 and folds back to 0, so one dot shows again.
                dotIndex = dotIndex % 4;
                updateText();
                dotIndex++;
                // The runnable reposts itself, so the loop continues until stopLoop removes the
                // pending callback or the view is detached.
                if (handler != null) {
                    // The next stage is scheduled only after the current one is drawn, so ticks
                    // never overlap.
                    handler.postDelayed(loopRunnable, loopIntervalMs);
                }
            }
        };
    }

    /**
     * 根据 dotIndex 更新文本
     */
    private void updateText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28684, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28684, new Class[0], Void.TYPE);
            return;
        }
        // Stage 0 adds one dot, 1 adds two, 2 adds three, and 3 or any other value shows the bare
        // base text.
        switch (dotIndex) {
            case 0:
                setText(baseText + ".");
                break;
            case 1:
                setText(baseText + "..");
                break;
            case 2:
                setText(baseText + "...");
                break;
            case 3:
            default:
                setText(baseText);
                break;
        }
    }
}
