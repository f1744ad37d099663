/*
 * Plays a GIF from pre-decoded frames by scheduling itself as a Runnable through the drawable
 * callback. start schedules the first step after the delay of the current frame. Each run advances
 * one frame, redraws, and schedules the next step until the loop limit is reached or stop cancels
 * it. The state in current, running and loops is shared between these methods, and it is not
 * synchronized, so all of them belong on the thread that the callback schedules on.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.SystemClock;

import java.util.List;

/**
 * A decoded GIF: its frames and the delay of each frame in milliseconds. While running it draws
 * the frame that the elapsed time falls on, looping as often as its loop count says (the GIF's own
 * count unless setLoopCount chose another; 0 in the GIF means forever).
 */
public class PicassoGifDrawable extends PicassoDrawable implements Runnable {
    private final List<Bitmap> frames;
    private final int[] delays;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int current;
    private boolean running;
    private final int intrinsicLoopCount;
    /**
     * The number of passes allowed before stopping; LOOP_FOREVER means no limit.
     */
    private int maxLoopCount = LOOP_FOREVER;
    private int loops;

    public PicassoGifDrawable(List<Bitmap> frames, int[] delays, int intrinsicLoopCount) {
        this.frames = frames;
        this.delays = delays;
        this.intrinsicLoopCount = intrinsicLoopCount;
        // A count of 0 in the GIF means forever; any other count, such as 3, stops playback after
        // 3 passes.
        this.maxLoopCount = intrinsicLoopCount == 0 ? LOOP_FOREVER : intrinsicLoopCount;
    }

    public int getLoopCount() {
        return intrinsicLoopCount;
    }

    @Override
    public boolean isAnimated() {
        return true;
    }

    @Override
    public void setLoopCount(int loopCount) {
        // LOOP_INTRINSIC restores the GIF's own count; any other value is used as given,
        // LOOP_FOREVER included.
        if (loopCount == LOOP_INTRINSIC) {
            maxLoopCount = intrinsicLoopCount == 0 ? LOOP_FOREVER : intrinsicLoopCount;
        } else {
            maxLoopCount = loopCount;
        }
    }

    public int getFrameCount() {
        return frames.size();
    }

    public int getFrameDuration(int index) {
        return delays[index];
    }

    public Bitmap getFirstFrame() {
        return frames.isEmpty() ? null : frames.get(0);
    }

    @Override
    public void draw(Canvas canvas) {
        if (frames.isEmpty()) {
            return;
        }
        canvas.drawBitmap(frames.get(current), null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap first = getFirstFrame();
        // -1 is Android's value for having no intrinsic size, used here when there are no frames.
        return first == null ? -1 : first.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap first = getFirstFrame();
        return first == null ? -1 : first.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Frames may have transparent pixels, so opacity is never claimed.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // One frame or none has nothing to animate. A restart resumes from the current frame and
        // waits for that frame's delay.
        if (running || frames.size() < 2) {
            return;
        }
        running = true;
        // The loop count starts over on each start.
        loops = 0;
        // Without a drawable callback, such as when the drawable is not attached to a view,
        // nothing gets scheduled and no frame advances.
        scheduleSelf(this, SystemClock.uptimeMillis() + delays[current]);
    }

    @Override
    public void stop() {
        running = false;
        // Removes the pending step, so no frame advances after stop.
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // Wraps from the last frame back to 0.
        current = (current + 1) % frames.size();
        invalidateSelf();
        // A pass is counted each time the last frame is shown. With 3 frames and a limit of 2, the
        // frames run 1, 2 (loops becomes 1), then 0, 1, 2 (loops becomes 2), and playback stops on
        // the last frame.
        if (current == frames.size() - 1 && maxLoopCount != LOOP_FOREVER && ++loops >= maxLoopCount) {
            running = false;
        }
        if (running) {
            // The wait is the delay of the frame just shown.
            scheduleSelf(this, SystemClock.uptimeMillis() + delays[current]);
        }
    }
}
