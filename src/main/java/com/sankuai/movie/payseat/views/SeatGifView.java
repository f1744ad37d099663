/*
 * Plays an android.graphics.Movie GIF inside a box of 65 by 65 dp and then stops on its own. The
 * movie comes from a raw resource named in XML or passed to setGifResource(int), or from the bytes
 * of a Glide GifDrawable. onMeasure works out a shrink-only scale for the movie, but the view
 * itself always measures to the default box. onLayout then centres the scaled frame horizontally
 * and pins it to the bottom. After start(), each onDraw advances the clock, draws one frame and,
 * while the visible flag holds, schedules the next draw. Once more than two movie durations have
 * passed, it stops and calls the complete listener.
 */
package com.sankuai.movie.payseat.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.drarevel.android.common.util.dimen.DimenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import roboguice.RoboGuice;

public class SeatGifView extends View {
    /**
     * Patch hook read by the PatchProxy.isSupport checks below. When isSupport returns true for a
     * method's id, the call goes to accessDispatch and the method returns without running its own
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Size of the box, in dp, that the view always measures to. It is converted to pixels once, in
     * the constructor.
     */
    private static final float DEFAULT_MOVIE_WIDTH = 65.0F;
    private static final float DEFAULT_MOVIE_HEIGHT = 65.0F;
    /**
     * Box size in pixels, used both as the measured size and as the frame that the layout offsets
     * are computed in.
     */
    private int defaultWidth;
    private int defaultHeight;
    private Movie movie;
    /**
     * Movie size after scaling, set by fitToMeasureSpec. Both stay 0 until a movie has been
     * measured, and then the offsets come out as half the box width and the full box height.
     */
    private int scaledWidth;
    private int scaledHeight;
    /**
     * Uptime in ms of the first frame drawn since start() or a resource change. 0 means the next
     * updateFrameTime takes the current time as the start.
     */
    private long startTime = 0;
    /**
     * Position in ms inside one loop of the movie, handed to Movie.setTime when drawing.
     */
    private int elapsedTime = 0;
    private float offsetX;
    private float offsetY;
    /**
     * Never above 1, so the movie is only ever shrunk, never enlarged.
     */
    private float scale = 1.0f;
    private boolean playing = false;
    /**
     * Gates refreshFrame. It is written by onLayout, start(), stop() and the three visibility
     * callbacks, and whichever ran last wins.
     */
    private boolean visible = true;
    private OnCompleteListener completeListener;
    /**
     * -1 means no resource is set.
     */
    private int gifResId;
    /**
     * Only the GifDrawable overload sets this. getGifResource keeps returning it even after the
     * int overload has swapped the movie.
     */
    private GifDrawable gifResource;

    /**
     * Called from updateFrameTime after stop() has already reset the playback state.
     */
    public interface OnCompleteListener {
        void onComplete();
    }

    public SeatGifView(Context context) {
        this(context, null);
    }

    public SeatGifView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SeatGifView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // Movie frames are drawn on a software layer, because Movie.draw is not supported on
        // hardware-accelerated canvases.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        DimenUtils dimenUtils = RoboGuice.getInjector(context).getInstance(DimenUtils.class);
        this.defaultWidth = dimenUtils.dpToPx(DEFAULT_MOVIE_WIDTH);
        this.defaultHeight = dimenUtils.dpToPx(DEFAULT_MOVIE_HEIGHT);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeatGifView, defStyle, R.style.Widget_GifView);
        // Index 0 is the first attribute of R.styleable.SeatGifView. It yields -1 when the
        // attribute is absent, which leaves movie null until setGifResource is called.
        gifResId = typedArray.getResourceId(0, -1);
        // The TypedArray must be recycled, so the id is copied out before this call.
        typedArray.recycle();
        if (gifResId != -1) {
            movie = decodeRawMovie(gifResId);
        }
    }

    /**
     * The stream is closed in finally whether decodeStream returns or throws. A failure to close
     * is swallowed, so it never hides the decode result.
     */
    private Movie decodeRawMovie(int resId) {
        InputStream inputStream = getResources().openRawResource(resId);
        try {
            return Movie.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                // Nothing more to release.
            }
        }
    }

    /**
     * requestLayout makes onMeasure recompute the scale for the new movie's dimensions. Resetting
     * startTime restarts timing on the next frame, and since playing is left unchanged, a running
     * animation carries on with the new movie.
     */
    public void setGifResource(int gifResId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(gifResId)}, this, quickRedirect, false, 21676, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(gifResId)}, this, quickRedirect, false, 21676, new Class[]{int.class}, void.class);
            return;
        }
        this.gifResId = gifResId;
        movie = decodeRawMovie(this.gifResId);
        requestLayout();
        startTime = 0;
    }

    public void setGifResource(GifDrawable gifResource) {
        if (PatchProxy.isSupport(new Object[]{gifResource}, this, quickRedirect, false, 21677, new Class[]{GifDrawable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{gifResource}, this, quickRedirect, false, 21677, new Class[]{GifDrawable.class}, void.class);
            return;
        }
        this.gifResource = gifResource;
        // The GIF's raw bytes held by Glide's decoder are decoded a second time into a Movie. The
        // drawable itself is kept only so getGifResource can return it.
        this.movie = Movie.decodeStream(new ByteArrayInputStream(gifResource.getDecoder().getData()));
        requestLayout();
        startTime = 0;
    }

    public GifDrawable getGifResource() {
        return this.gifResource;
    }

    /**
     * The movie size is fed to fitToMeasureSpec only to set scale and the scaled size; the specs
     * never change the measured size. Example: a 200x100 px movie under AT_MOST 130 specs gets
     * scale 0.65 and a scaled size of 130x65, while the view still measures as the default box.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = 0;
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, quickRedirect, false, 21678, new Class[]{int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, quickRedirect, false, 21678, new Class[]{int.class, int.class}, void.class);
            return;
        }
        int widthSize;
        // With no movie, scale and the scaled sizes keep whatever values they last had.
        if (movie != null) {
            widthSize = movie.width();
            heightSize = movie.height();
            fitToMeasureSpec(widthSize, heightSize, widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, quickRedirect, false, 21679, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, quickRedirect, false, 21679, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, void.class);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Centres horizontally and bottom-aligns within the box. Example: a 130 px box with a
        // 130x65 scaled movie gives offsetX 0 and offsetY 65.
        this.offsetX = (defaultWidth - this.scaledWidth) / 2.0F;
        this.offsetY = (float) (defaultHeight - this.scaledHeight);
        this.visible = getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, 21680, new Class[]{Canvas.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, 21680, new Class[]{Canvas.class}, void.class);
            return;
        }
        // updateFrameTime may itself call stop(), so playing is checked again before drawing. That
        // way no frame is drawn after completion, and when nothing is playing, stop() returns at
        // once.
        if (playing) {
            updateFrameTime();
        }
        if (playing) {
            drawFrame(canvas);
            // Each drawn frame schedules the next draw, and that is what keeps the animation
            // running.
            refreshFrame();
            return;
        }
        stop();
    }

    /**
     * On each axis that is not UNSPECIFIED and is smaller than the image, the ratio
     * image/available is taken. The larger ratio wins so that both axes fit. Example: 200x100
     * under width AT_MOST 130 and height EXACTLY 130 gives ratios 1.54 and 1, so scale is 0.65 and
     * the scaled size is 130x65.
     */
    private void fitToMeasureSpec(int imageWidth, int imageHeight,
            int widthMeasureSpec, int heightMeasureSpec) {
        float widthScale = 1.0f;
        float heightScale = 1.0f;
        if (PatchProxy.isSupport(new Object[]{new Integer(imageWidth), new Integer(imageHeight), new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, quickRedirect, false, 21681, new Class[]{int.class, int.class, int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(imageWidth), new Integer(imageHeight), new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, quickRedirect, false, 21681, new Class[]{int.class, int.class, int.class, int.class}, void.class);
            return;
        }
        int idealHeight;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            int idealWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (imageWidth > idealWidth) {
                widthScale = ((float) imageWidth) / ((float) idealWidth);
            }
        }
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            idealHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (imageHeight > idealHeight) {
                heightScale = ((float) imageHeight) / ((float) idealHeight);
            }
        }
        this.scale = 1.0f / Math.max(widthScale, heightScale);
        // The int cast truncates, so a scaled size can fall a pixel short.
        this.scaledWidth = (int) (scale * ((float) imageWidth));
        this.scaledHeight = (int) (scale * ((float) imageHeight));
    }

    /**
     * Does nothing while not visible, so a hidden view halts its draw loop until start() or a
     * visibility callback invalidates it again. On API 16 and later, the redraw is timed to the
     * next display frame.
     */
    @SuppressLint({"NewApi"})
    private void refreshFrame() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21682, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 21682, new Class[0], void.class);
        } else if (this.visible) {
            if (Build.VERSION.SDK_INT >= 16) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    /**
     * Requires movie to be set; it is only called while playing. A movie whose duration is 0 is
     * treated as 1000 ms. Example: with an 800 ms duration, 1000 ms after the start elapsedTime is
     * 200, and at 1601 ms (more than 1600) playback stops and the listener runs.
     */
    private void updateFrameTime() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21683, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 21683, new Class[0], void.class);
            return;
        }
        long currentTime = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = currentTime;
        }
        int elapsed = movie.duration();
        if (elapsed == 0) {
            elapsed = 1000;
        }
        if (currentTime - startTime > ((long) (elapsed * 2))) {
            stop();
            this.completeListener.onComplete();
            return;
        }
        this.elapsedTime = (int) ((currentTime - startTime) % ((long) elapsed));
    }

    private void drawFrame(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, 21684, new Class[]{Canvas.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, 21684, new Class[]{Canvas.class}, void.class);
            return;
        }
        // The offsets are divided by scale because the canvas is scaled. An offset of 65 px at
        // scale 0.65 becomes 100 in scaled units, which lands back at 65 px.
        this.movie.setTime(this.elapsedTime);
        // save/restore keep the scale from leaking into any later drawing on this canvas.
        canvas.save(1);
        canvas.scale(this.scale, this.scale);
        this.movie.draw(canvas, this.offsetX / this.scale, this.offsetY / this.scale);
        canvas.restore();
    }

    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21685, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 21685, new Class[0], void.class);
            return;
        }
        // Forcing visible lets refreshFrame keep scheduling frames. The first onDraw after the
        // invalidate sets startTime.
        this.playing = true;
        this.visible = true;
        this.startTime = 0;
        this.elapsedTime = 0;
        invalidate();
    }

    private void stop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21686, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 21686, new Class[0], void.class);
        } else if (this.playing) {
            this.startTime = 0;
            this.elapsedTime = 0;
            this.playing = false;
            this.visible = false;
            invalidate();
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onScreenStateChanged(int screenState) {
        boolean z = true;
        if (PatchProxy.isSupport(new Object[]{new Integer(screenState)}, this, quickRedirect, false, 21687, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screenState)}, this, quickRedirect, false, 21687, new Class[]{int.class}, void.class);
            return;
        }
        super.onScreenStateChanged(screenState);
        // Only screen state 1 (View.SCREEN_STATE_ON) counts as visible.
        if (screenState != 1) {
            z = false;
        }
        this.visible = z;
        refreshFrame();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onVisibilityChanged(View changedView, int visibility) {
        boolean z = true;
        if (PatchProxy.isSupport(new Object[]{changedView, new Integer(visibility)}, this, quickRedirect, false, 21688, new Class[]{View.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{changedView, new Integer(visibility)}, this, quickRedirect, false, 21688, new Class[]{View.class, int.class}, void.class);
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // Only 0 (View.VISIBLE) keeps refreshing. The refresh happens even when nothing is
        // playing, in which case onDraw draws nothing.
        if (visibility != 0) {
            z = false;
        }
        this.visible = z;
        refreshFrame();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        boolean z = true;
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, quickRedirect, false, 21689, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, quickRedirect, false, 21689, new Class[]{int.class}, void.class);
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        // Applies the same rule to the window's visibility.
        if (visibility != 0) {
            z = false;
        }
        this.visible = z;
        refreshFrame();
    }

    /**
     * Must be set before a started animation completes, because updateFrameTime calls it directly.
     */
    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.completeListener = onCompleteListener;
    }
}
