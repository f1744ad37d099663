package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.List;

/**
 * A decoded GIF: its frames and the delay of each frame in milliseconds. While running it draws
 * the frame that the elapsed time falls on, looping.
 */
public class PicassoGifDrawable extends Drawable implements Animatable, Runnable {
    private final List<Bitmap> frames;
    private final int[] delays;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int current;
    private boolean running;

    public PicassoGifDrawable(List<Bitmap> frames, int[] delays) {
        this.frames = frames;
        this.delays = delays;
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
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (running || frames.size() < 2) {
            return;
        }
        running = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + delays[current]);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        current = (current + 1) % frames.size();
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + delays[current]);
        }
    }
}
