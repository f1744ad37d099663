package com.meituan.android.paycommon.lib.utils.animation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.SystemClock;

/**
 * Draws a moving piece of a path (such as an arc of a loading ring). Four keyframe tracks, in
 * milliseconds from the start, give the piece's start and length (as fractions of the path), an offset
 * added to the start, and a rotation in degrees about the path's centre. The subclass sets the tracks
 * and paint in {@link #configure()} and gives the cycle length in {@link #getDuration()}.
 */
public abstract class PathAnimation {
    private final PathMeasure measure;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Track startTrack = new Track();
    private final Track lengthTrack = new Track();
    private final Track offsetTrack = new Track();
    private final Track rotationTrack = new Track();
    private final Path segment = new Path();
    private final float centerX;
    private final float centerY;
    private int repeatCount;
    private long startTime = -1;

    public PathAnimation(Path path) {
        this.measure = new PathMeasure(path, true);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        paint.setStyle(Paint.Style.STROKE);
        configure();
    }

    public abstract void configure();

    public abstract int getDuration();

    public Paint getPaint() {
        return paint;
    }

    public Track getStartTrack() {
        return startTrack;
    }

    public Track getLengthTrack() {
        return lengthTrack;
    }

    public Track getOffsetTrack() {
        return offsetTrack;
    }

    public Track getRotationTrack() {
        return rotationTrack;
    }

    /**
     * How many more cycles to run after the first; -1 repeats for ever.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * Draws the piece of the path for the current time; nothing before {@link #start()}.
     */
    public void draw(Canvas canvas) {
        if (startTime < 0) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        int duration = Math.max(1, getDuration());
        long time;
        if (repeatCount < 0 || elapsed < (long) duration * (repeatCount + 1)) {
            time = elapsed % duration;
        } else {
            time = duration;
        }
        float total = measure.getLength();
        float from = startTrack.valueAt(time) + offsetTrack.valueAt(time);
        float length = lengthTrack.valueAt(time);
        from -= (float) Math.floor(from);
        segment.reset();
        float begin = from * total;
        float end = begin + length * total;
        measure.getSegment(begin, Math.min(end, total), segment, true);
        if (end > total) {
            measure.getSegment(0, end - total, segment, true);
        }
        canvas.save();
        canvas.rotate(rotationTrack.valueAt(time), centerX, centerY);
        canvas.drawPath(segment, paint);
        canvas.restore();
    }

    /**
     * Keyframes: values at the given times, linear in between, held before the first and after the
     * last. A missing value counts as 0.
     */
    public static class Track {
        private int[] times = new int[0];
        private float[] values = new float[0];

        public void setTimes(int... times) {
            this.times = times;
        }

        public void setValues(float... values) {
            this.values = values;
        }

        private float value(int index) {
            return index < values.length ? values[index] : 0f;
        }

        float valueAt(long time) {
            if (times.length == 0) {
                return value(0);
            }
            if (time <= times[0]) {
                return value(0);
            }
            for (int i = 1; i < times.length; i++) {
                if (time <= times[i]) {
                    float f = (float) (time - times[i - 1]) / (times[i] - times[i - 1]);
                    return value(i - 1) + (value(i) - value(i - 1)) * f;
                }
            }
            return value(times.length - 1);
        }
    }
}
