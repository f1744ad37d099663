/*
 * Animates a loading ellipsis after the view's text, cycling through one, two and three dots and
 * then the bare text every 600 ms on a Handler created with the view. start records the current
 * text as the base and schedules the runnable. Each run shows the frame for step and schedules
 * itself again until stop sets stopped, restores the base text and resets step.
 */
package com.google.zxing.client.android.ar;

import android.content.Context;
import android.os.Handler;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class PointsLoopView extends AppCompatTextView {

    private String baseText;
    private Handler handler;
    private Runnable dotsRunnable;
    private static int DELAY_MS = 600;
    int step = 0;
    /**
     * This starts as true so the first start call goes ahead, and a stop before any start leaves
     * the text untouched.
     */
    private boolean stopped = true;


    public PointsLoopView(Context context) {
        super(context);
        init();
    }

    public PointsLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointsLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public final void stop() {
        if (handler != null) {
            handler.removeCallbacks(dotsRunnable);
        }
        if (!stopped) {
            setText(baseText);
        }
        stopped = true;
        step = 0;
    }

    public final void start() {
        if (!stopped) {
            return;
        }
        stopped = false;
        if (handler != null) {
            // Reading the text again here makes any text set after construction the base, not the
            // text seen in init.
            baseText = getText().toString();
            handler.postDelayed(dotsRunnable, DELAY_MS);
        }

    }

    private void init() {
        baseText = getText().toString();
        // getWidth is still 0 during construction, so this sets a fixed width of 150 px.
        setWidth(getWidth() + 150);
        handler = new Handler();
        dotsRunnable = new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    // Wrapping keeps step in 0 to 3; at 3 updateDots falls to its default and
                    // shows the bare text.
                    step = step % 4;
                    updateDots();
                    step++;
                    if (handler != null) {
                        handler.postDelayed(dotsRunnable, DELAY_MS);
                    }
                }
            }
        };

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This posts the runnable again because onDetachedFromWindow removed the pending callback
        // while the loop was still running.
        if (!stopped && handler != null) {
            handler.removeCallbacks(dotsRunnable);
            handler.postDelayed(dotsRunnable, DELAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacks(dotsRunnable);
        }
        super.onDetachedFromWindow();
    }

    private void updateDots() {
        switch (step) {
            case 0:
                setText(baseText + ".");
                break;
            case 1:
                setText(baseText + "..");
                break;
            case 2:
                setText(baseText + "...");
                break;
            default:
                setText(baseText);
                break;
        }
    }
}
