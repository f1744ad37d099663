/*
 * Draws three dots centred in the view. Once startAnimation is called, the lightColor highlight
 * moves from the left dot to the middle one, then to the right one and back, every interval
 * milliseconds. A background thread advances currentFrame and calls postInvalidate. onDraw then
 * picks which of the three dots gets lightColor and hands the colours to drawDots. The volatile
 * running flag is shared between the threads and ends the loop once it turns false.
 */
package com.meituan.android.paycommon.lib.widgets.progressdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.paycommon.lib.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RollingCircleDotView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int lightColor = Color.parseColor("#EEEEEE");
    private static final int darkColor = Color.parseColor("#888888");

    private int dotRadius = 3;
    private int dotSpacing = 8;
    /**
     * Delay in milliseconds passed to Thread.sleep between frames, so a full left-to-right cycle
     * of three frames takes about 600 ms.
     */
    private int interval = 200;
    /**
     * Volatile so that a write from stopAnimation or setFlag is seen by the animation thread's
     * loop test.
     */
    private volatile boolean running = true;
    private Paint paint;
    /**
     * Which dot is highlighted: 1 is left, 2 is middle and 3 is right. The animation thread keeps
     * it in that range.
     */
    private int currentFrame = 1;

    public RollingCircleDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults 3 and 8 above are replaced here by the pixel values DensityUtils.dip2px
        // returns for 3.5 and 15.
        dotRadius = DensityUtils.dip2px(context, 3.5f);
        dotSpacing = DensityUtils.dip2px(context, 15f);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // If PatchProxy reports a redirect for this method through changeQuickRedirect, the call
        // goes there and the body below is skipped. The other methods carrying the same check
        // behave alike.
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 2765, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 2765, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            super.onDraw(canvas);
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            switch (currentFrame) {
                case 1:
                    drawDots(canvas, viewWidth, viewHeight, lightColor, darkColor, darkColor);
                    break;
                case 2:
                    drawDots(canvas, viewWidth, viewHeight, darkColor, lightColor, darkColor);
                    break;
                case 3:
                    drawDots(canvas, viewWidth, viewHeight, darkColor, darkColor, lightColor);
                    break;
                // Not reached while currentFrame stays within 1 to 3; any other value would draw
                // no dots.
                default:
                    break;
            }
        }
    }


    private void drawDots(Canvas canvas, int viewWidth, int viewHeight, int color1, int color2, int color3) {
        if (PatchProxy.isSupport(new Object[]{canvas, new Integer(viewWidth), new Integer(viewHeight), new Integer(color1), new Integer(color2), new Integer(color3)}, this, changeQuickRedirect, false, 2766, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, new Integer(viewWidth), new Integer(viewHeight), new Integer(color1), new Integer(color2), new Integer(color3)}, this, changeQuickRedirect, false, 2766, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            paint.setColor(color1);
            // All dots sit on the vertical centre line, dotSpacing apart around the horizontal
            // centre, using integer division. For a 200 px wide view with dotSpacing 30, the x
            // positions are 70, 100 and 130.
            canvas.drawCircle(viewWidth / 2 - dotSpacing, viewHeight / 2, dotRadius, paint);
            paint.setColor(color2);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, dotRadius, paint);
            paint.setColor(color3);
            canvas.drawCircle(viewWidth / 2 + dotSpacing, viewHeight / 2, dotRadius, paint);
        }
    }

    public final void startAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2767, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2767, new Class[0], Void.TYPE);
        } else {
            // Each call starts a new thread. The loop runs only while running is true, so a call
            // after stopAnimation returns at once unless setFlag(true) came first.
            new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2762, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2762, new Class[0], Void.TYPE);
                    } else {
                        while (running) {
                            try {
                                Thread.sleep(interval);
                            } catch (InterruptedException e) {
                                // An interrupt only cuts the wait short; the frame still advances
                                // and the loop continues while running is true.
                                e.printStackTrace();
                            }
                            // Move the highlight to the next of the three dots
                            currentFrame++;
                            // Wraps 3 back to 1, giving the cycle 1, 2, 3, 1.
                            if (currentFrame > 3) {
                                currentFrame = 1;
                            }
                            // postInvalidate is used because this runs off the UI thread; onDraw
                            // then reads the new frame.
                            postInvalidate();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * The loop sees this only at its next check, so one more frame step and redraw may still
     * happen.
     */
    public final void stopAnimation() {
        running = false;
    }

    /**
     * Setting true lets a later startAnimation run its loop; setting false acts like
     * stopAnimation.
     */
    public void setFlag(boolean flag) {
        running = flag;
    }
}
