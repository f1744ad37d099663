/*
 * A finger-drawing view that records one stroke at a time. A touch down clears the last stroke and
 * starts a path and a ripple. Each move extends the path and paints it into an offscreen bitmap,
 * which is created on the first move. A touch up copies the path and pen paint into a one-entry
 * list. Each accepted event also adds a timed Point to the motion list and passes its action code
 * to the listener. validColor recolors the saved stroke, and redraw replays it and starts a
 * horizontal shake that onDraw keeps running by invalidating itself each frame.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class TouchView extends BaseImageView {

    /**
     * PatchProxy checks this field at the top of each guarded method; when it reports support, the
     * call goes to accessDispatch and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "TouchView";

    /**
     * Pairs a saved path with its own copy of the paint, so replaying a stroke is not affected by
     * later pen color, width or alpha changes.
     */
    public static class PathDrawingInfo {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Paint paint;
        public Path path;

        public void draw(Canvas canvas) {
            Object[] params = {canvas};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "b21440a4705f369e9be2171092e966ee", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false, "b21440a4705f369e9be2171092e966ee");
                return;
            }
            canvas.drawPath(this.path, this.paint);
        }
    }

    /**
     * Receives the masked action code of each accepted touch event, after its point is recorded,
     * including codes that the switch in onTouchEvent does not handle.
     */
    public interface Listener {
        void onTouchEvent(int i);
    }

    /**
     * ANIMATION_DURATION and DEGREE_PER_MS drive the shake in onDraw: 600 ms at 0.04 units per ms
     * gives 24 units, which is six 4-unit swings of the offset.
     */
    public static final long ANIMATION_DURATION = 600;
    public static final float DEGREE_PER_MS = 0.04f;
    public static final int MAX_CACHE_STEP = 1;
    /**
     * Matches the initial capacity that init gives the motion list; it only sizes the list, and
     * the list grows past it.
     */
    public static final int MAX_POINT_COUNT = 150;

    public Paint mPaint;
    public Canvas mBufferCanvas;
    /**
     * Created on the first move event at the view's size then; it holds the pixels that onDraw
     * copies onto the screen.
     */
    public Bitmap mBufferBitmap;

    /**
     * The previous touch point, used as the control point for the next quadratic segment.
     */
    public float mLastX;
    public float mLastY;
    public Path mPath;
    /**
     * Holds at most one entry, because saveDrawingPath removes the old stroke before adding the
     * new one.
     */
    public List<PathDrawingInfo> mDrawingList;

    /**
     * One Point per accepted event; each point's time is measured from initTime.
     */
    public ArrayList<Point> mMotionList;
    public Listener mListener;

    public boolean mTouchable;

    /**
     * Base time subtracted from each point's timestamp; while it stays 0, the stored times are
     * absolute milliseconds.
     */
    public long initTime;

    public long getmFirstDownTime() {
        return this.mFirstDownTime;
    }

    public long mFirstDownTime;

    /**
     * Set by redraw; while true, onDraw draws the buffer shifted sideways until ANIMATION_DURATION
     * has passed since mStartTime.
     */
    public boolean needValidColor;
    public long mStartTime;
    public long rippleAnimationStartTime;
    public boolean startrippleAnimation;
    public float rippleX, rippleY;
    public Paint rippleAnimationPaint;
    public int rippleStartColor, rippleEndColor;
    public AccelerateInterpolator mAccelerateInterpolator;
    public ArgbEvaluator mArgbEvaluator;
    /**
     * onDraw uses the literals 500 and 100, which match these two constants; changing a constant
     * alone does not change the ripple.
     */
    public static final long ripple_ANIMATION_DURATION = 500;
    public static final int MAX_RADIUS = 100;

    public boolean isTouchable() {
        return this.mTouchable;
    }

    /**
     * When false, onTouchEvent returns false, so the view ignores all touches.
     */
    public void setTouchable(boolean touchable) {
        this.mTouchable = touchable;
    }

    public long getInitTime() {
        return this.initTime;
    }

    public void setInitTime(long initTime) {
        Object[] params = {new Long(initTime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "162bf1d749f3e4e116245b07e14de835", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "162bf1d749f3e4e116245b07e14de835");
            return;
        }
        this.initTime = initTime;
    }

    /**
     * The flags are set before init so that the view starts touchable, with no shake or ripple
     * running.
     */
    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] params = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "efc9cff16f3ee7daf2192ac44e4cce2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "efc9cff16f3ee7daf2192ac44e4cce2f");
            return;
        }
        this.mTouchable = true;
        this.needValidColor = false;
        this.mStartTime = -1;
        this.rippleAnimationStartTime = -1;
        this.startrippleAnimation = false;
        setDrawingCacheEnabled(true);
        init();
    }

    /**
     * The patch check here runs only after the two-argument constructor has finished, and it has
     * no return.
     */
    public TouchView(Context context) {
        this(context, null);
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "845c65fc668e103eb8f78bf875b2e184", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "845c65fc668e103eb8f78bf875b2e184");
        }
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the live list itself, which holds at most the last finished stroke.
     */
    public List<PathDrawingInfo> getPathList() {
        return this.mDrawingList;
    }

    /**
     * Turns the saved stroke's own paint red (not the pen paint) and replays it with a shake. An
     * empty list makes get(0) throw; the catch prints the exception, and redraw is skipped.
     */
    public void validColor() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "d98af32b11d807ec12e8a4083c16bc1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "d98af32b11d807ec12e8a4083c16bc1d");
            return;
        }
        try {
            if (this.mDrawingList != null) {
                PathDrawingInfo info = this.mDrawingList.get(0);
                if (info != null) {
                    info.paint.setColor(Color.RED);
                }
            }
            redraw();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the pen, the lists and the ripple paint; the buffer bitmap is made later, once the
     * view has a size.
     */
    private void init() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "2ed948af851fcff439d19ed4224cbb7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "2ed948af851fcff439d19ed4224cbb7c");
            return;
        }
        this.mDrawingList = new ArrayList(1);
        this.mMotionList = new ArrayList(150);
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setFilterBitmap(true);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setStrokeWidth(20.0f);
        this.mPaint.setColor(-3881008);
        this.mPath = new Path();
        this.mAccelerateInterpolator = new AccelerateInterpolator();
        this.mArgbEvaluator = new ArgbEvaluator();
        // Copies the pen settings but fills, so the ripple is drawn as a solid disc rather than a
        // ring.
        this.rippleAnimationPaint = new Paint(this.mPaint);
        this.rippleAnimationPaint.setStyle(Paint.Style.FILL);
        this.rippleStartColor = ContextCompat.getColor(getContext(), R.color.yoda_ninediagram_ripple_start_color);
        this.rippleEndColor = ContextCompat.getColor(getContext(), R.color.yoda_ninediagram_ripple_end_color);
        this.rippleAnimationPaint.setColor(this.rippleStartColor);
    }

    /**
     * Uses getWidth and getHeight at call time, so it has to run after layout; a zero width or
     * height makes createBitmap throw.
     */
    private void initBuffer() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c39e8c05855adcba0f8c69aeadcada36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c39e8c05855adcba0f8c69aeadcada36");
            return;
        }
        this.mBufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        this.mBufferCanvas = new Canvas(this.mBufferBitmap);
    }

    /**
     * Changes only the pen used for the current and future strokes; a saved stroke keeps the paint
     * copy made when it was saved.
     */
    public void setPenColor(int color) {
        Object[] params = {new Integer(color)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "db5448185756b5d2889f8dfe968e80e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "db5448185756b5d2889f8dfe968e80e1");
            return;
        }
        this.mPaint.setColor(color);
    }

    public void setStrokeWidth(int width) {
        Object[] params = {new Integer(width)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "f25080f7a73559ae77c3f50946db5a02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "f25080f7a73559ae77c3f50946db5a02");
            return;
        }
        this.mPaint.setStrokeWidth((float) width);
    }

    public void setPenAlpha(int alpha) {
        Object[] params = {new Integer(alpha)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0ec8d4d658b0c92ebe81c18bf65d5012", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0ec8d4d658b0c92ebe81c18bf65d5012");
            return;
        }
        this.mPaint.setAlpha(alpha);
    }

    /**
     * Erases the buffer to transparent, draws every saved stroke into it, then marks the shake
     * start time and invalidates. mBufferBitmap must already exist, or the erase throws.
     */
    public void redraw() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "187f574f133afcffd1d05560857e7515", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "187f574f133afcffd1d05560857e7515");
        } else if (this.mDrawingList != null) {
            this.mBufferBitmap.eraseColor(0);
            for (PathDrawingInfo info : this.mDrawingList) {
                info.draw(this.mBufferCanvas);
            }
            this.needValidColor = true;
            this.mStartTime = System.currentTimeMillis();
            invalidate();
        }
    }

    /**
     * Does nothing until the buffer exists; after that it empties the stroke and point lists,
     * erases the buffer and resets the live path.
     */
    public void clear() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "e6b3d486d5da9a84ddaa6c8fb972470d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "e6b3d486d5da9a84ddaa6c8fb972470d");
            return;
        }
        try {
            if (this.mBufferBitmap != null) {
                if (this.mDrawingList != null) {
                    this.mDrawingList.clear();
                }
                this.mBufferBitmap.eraseColor(0);
                if (this.mMotionList != null) {
                    this.mMotionList.clear();
                }
                this.mPath.rewind();
                invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the path and the paint, so the rewind below and later pen changes cannot alter the
     * saved stroke; rewind empties the path but keeps its memory for reuse.
     */
    private void saveDrawingPath() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "acb8f9c119b3431a8c472e69acf47310", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "acb8f9c119b3431a8c472e69acf47310");
            return;
        }
        if (this.mDrawingList.size() == 1) {
            this.mDrawingList.remove(0);
        }
        Path newPath = new Path(this.mPath);
        Paint newPaint = new Paint(this.mPaint);
        PathDrawingInfo info = new PathDrawingInfo();
        info.path = newPath;
        info.paint = newPaint;
        this.mDrawingList.add(info);
        this.mPath.rewind();
    }

    public void onDraw(Canvas canvas) {
        Object[] params = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "432fa4ec7531f4230d88733fe37a8d7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "432fa4ec7531f4230d88733fe37a8d7a");
            return;
        }
        super.onDraw(canvas);
        // While shaking, the buffer is drawn only through the translated canvas; save and restore
        // keep the shift from reaching the ripple.
        if (this.needValidColor) {
            canvas.save();
            long currentTime = System.currentTimeMillis();
            long timeGap = currentTime - this.mStartTime;
            if (timeGap < ANIMATION_DURATION) {
                // Shake the buffered drawing horizontally back and forth
                double degree = timeGap * DEGREE_PER_MS;
                // Example: at 50 ms degree is 2 and k is 0, so the shift is +10 px; at 150 ms
                // degree is 6 and k is 1, so (6-4)·(-1)·5 gives -10 px. The shift ramps from 0
                // toward 20 px, and its sign flips every 100 ms.
                double k = (int) (degree / 4.0);
                canvas.translate((float) ((degree - 4.0 * k) * Math.pow(-1.0, k)) * 5.0f, 0.0f);
                if (this.mBufferBitmap != null) {
                    canvas.drawBitmap(this.mBufferBitmap, 0.0f, 0.0f, null);
                }
                // Each frame asks for the next one, so the shake runs without a separate animator.
                invalidate();
            } else {
                // On the frame that ends the shake, the buffer is not drawn; the invalidate makes
                // the next frame draw it unshifted.
                invalidate();
                this.needValidColor = false;
            }
            canvas.restore();
        } else if (this.mBufferBitmap != null) {
            canvas.drawBitmap(this.mBufferBitmap, 0.0f, 0.0f, null);
        }
        // The ripple grows from the last down or up point. At 250 ms the fraction is 0.5, the
        // accelerate curve gives 0.25, and the radius is 25 px; the color blends from the start
        // color to the end color.
        if (this.startrippleAnimation) {
            long rippleCurrentTime = System.currentTimeMillis();
            long rippleTimeGap = rippleCurrentTime - this.rippleAnimationStartTime;
            if (rippleTimeGap < 500) {
                float fraction = ((float) rippleTimeGap) * 1.0f / 500.0f;
                float radius = this.mAccelerateInterpolator.getInterpolation(fraction) * 100.0f;
                this.rippleAnimationPaint.setColor(((Integer) this.mArgbEvaluator.evaluate(fraction, Integer.valueOf(this.rippleStartColor), Integer.valueOf(this.rippleEndColor))).intValue());
                canvas.drawCircle(this.rippleX, this.rippleY, radius, this.rippleAnimationPaint);
                invalidate();
                // Returns while the ripple is still running, so the flag is cleared only on the
                // first frame after 500 ms.
                return;
            }
            this.startrippleAnimation = false;
        }
    }

    /**
     * Returns false when touch is disabled, so the event goes on to other handlers; otherwise it
     * takes every event.
     */
    public boolean onTouchEvent(MotionEvent event) {
        Object[] params = {event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "b747c32f81a679502a28eb6b5775ca61", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "b747c32f81a679502a28eb6b5775ca61")).booleanValue();
        } else if (!this.mTouchable) {
            return false;
        } else {
            // Masking with 255 drops the pointer-index bits, leaving 0 for down, 1 for up and 2
            // for move.
            int action = event.getAction() & 255;
            float x = event.getX();
            float y = event.getY();
            float p = event.getPressure();
            long t = System.currentTimeMillis();
            switch (action) {
                case 0:
                    // A new down wipes the previous stroke and points, so the motion list only
                    // ever holds the current gesture.
                    clear();
                    this.mLastX = x;
                    this.mLastY = y;
                    this.mFirstDownTime = t;
                    this.mPath.moveTo(x, y);
                    this.startrippleAnimation = true;
                    this.rippleAnimationStartTime = System.currentTimeMillis();
                    this.rippleX = x;
                    this.rippleY = y;
                    break;
                case 1:
                    this.startrippleAnimation = true;
                    this.rippleAnimationStartTime = System.currentTimeMillis();
                    this.rippleX = x;
                    this.rippleY = y;
                    invalidate();
                    // The ripple starts before the save; the invalidate above lets the lift point
                    // animate even though the buffer itself is unchanged.
                    saveDrawingPath();
                    break;
                case 2:
                    // Smooths the line by curving through the previous point and ending at the
                    // midpoint: going from (0,0) to (10,20) adds a curve that ends at (5,10).
                    this.mPath.quadTo(this.mLastX, this.mLastY, (this.mLastX + x) / 2.0f, (this.mLastY + y) / 2.0f);
                    if (this.mBufferBitmap == null) {
                        initBuffer();
                    }
                    // Draws the whole path so far, not only the new segment, onto the buffer at
                    // each move.
                    this.mBufferCanvas.drawPath(this.mPath, this.mPaint);
                    invalidate();
                    this.mLastX = x;
                    this.mLastY = y;
                    break;
            }
            // A point is added for every accepted action, including ones the switch ignores.
            Point point = new Point(x, y, System.currentTimeMillis() - this.initTime, p);
            this.mMotionList.add(point);
            if (this.mListener != null) {
                this.mListener.onTouchEvent(action);
            }
            return true;
        }
    }

    /**
     * Returns the live list, not a copy; the next down empties it, and after recycle it is null.
     */
    public List<Point> getMotionList() {
        return this.mMotionList;
    }

    /**
     * Drops the stroke list, the point list and the buffer bitmap and canvas, and disables touch.
     */
    public void recycle() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0d442e0ae39172c1d0e293a84e20c95a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0d442e0ae39172c1d0e293a84e20c95a");
            return;
        }
        if (this.mDrawingList != null) {
            this.mDrawingList.clear();
            this.mDrawingList = null;
        }
        if (this.mMotionList != null) {
            this.mMotionList.clear();
            this.mMotionList = null;
        }
        if (this.mBufferBitmap != null) {
            this.mBufferBitmap = null;
        }
        if (this.mBufferCanvas != null) {
            this.mBufferCanvas = null;
        }
        // With touch disabled, onTouchEvent returns before it would reach the lists and buffer
        // that were just set to null.
        this.mTouchable = false;
    }
}
