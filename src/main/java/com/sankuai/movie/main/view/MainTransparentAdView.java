/*
 * Draws its drawable as a bitmap fitted to the view's width and shows one view-height slice of it.
 * The slice is picked from the view's top within its parent, scaled by bitmap height over parent
 * height. The bitmap is rebuilt only when the drawable instance changes or the view is resized.
 * Each scroll of the attached RecyclerView invalidates the view so the slice is recomputed.
 * setRecyclerView has to be called before the view is attached, because attach and detach add and
 * remove the scroll listener on it.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public class MainTransparentAdView extends AppCompatImageView {
    public Bitmap cachedBitmap;
    public RecyclerView recyclerView;
    /**
     * Scrolling moves this view's top, so a redraw picks a new slice in updateClipRect.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            invalidate();
        }
    };
    /**
     * Source window inside cachedBitmap: left stays 0 and right is set to the bitmap width, so
     * only top and bottom vary.
     */
    public Rect clipRect = new Rect();
    /**
     * Destination is the whole view, reset on each size change.
     */
    public RectF bitmapBounds = new RectF();

    public MainTransparentAdView(Context context) {
        this(context, null);
    }

    public MainTransparentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getDrawable();
        // Dropping the key makes the next onDraw rebuild the bitmap at the new width.
        this.lastDrawable = null;
        this.bitmapBounds.left = 0.0f;
        this.bitmapBounds.right = w;
        this.bitmapBounds.top = 0.0f;
        this.bitmapBounds.bottom = h;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Width-fit scale: with a 1080 px wide view and a 540×900 drawable, ref is 2 and the
        // bitmap becomes 1080×1800.
        float ref = ((float) getWidth()) / ((float) drawableWidth);
        // 关键：使用宽度匹配策略
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap source = bd.getBitmap();
            // For bitmap drawables the scale comes from the bitmap's pixel width instead of the
            // intrinsic width, and the source is scaled with filtering.
            float bitmapRef = ((float) getWidth()) / ((float) source.getWidth());
            Matrix matrix = new Matrix();
            matrix.postScale(bitmapRef, bitmapRef);

            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        int width = (int) (((float) drawable.getIntrinsicWidth()) * ref);
        int height = (int) (((float) drawable.getIntrinsicHeight()) * ref);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public Drawable lastDrawable;

    @Override // android.widget.ImageView, android.view.View
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // The cache is keyed on the drawable instance. A size change clears the key and rebuilds it.
        if (drawable != lastDrawable) {
            lastDrawable = drawable;
            cachedBitmap = drawableToBitmap(drawable);
        }
        if (cachedBitmap == null) {
            return;
        }
        updateClipRect();
        canvas.drawBitmap(cachedBitmap, clipRect, bitmapBounds, null);
        // Runs after every draw that produced pixels, so the listener can fire many times, not
        // once.
        if (drawnListener != null) {
            drawnListener.onDrawn();
        }
    }

    public DrawnListener drawnListener;

    public void setPv(DrawnListener drawnListener) {
        this.drawnListener = drawnListener;
    }

    public interface DrawnListener {
        void onDrawn();
    }

    private void updateClipRect() {
        clipRect.right = cachedBitmap.getWidth();
        // A bitmap no taller than the view is drawn whole, stretched to the view's bounds.
        if (cachedBitmap.getHeight() <= getHeight()) {
            clipRect.top = 0;
            clipRect.bottom = cachedBitmap.getHeight();
            return;
        }
        int verDy = getVerDy();
        // Clamps the slice into the bitmap: with bitmap 1800, view 600, parent 1200 and top 900,
        // the ratio is 1.5 and verDy is 1350. Since 1800 - 1350 = 450 is at most 600, verDy
        // becomes 1200, showing rows 1200–1800. A top at or above 0 gives verDy 0.
        if (verDy > 0) {
            if (cachedBitmap.getHeight() - verDy <= getHeight()) {
                verDy = cachedBitmap.getHeight() - getHeight();
            }
        } else {
            verDy = 0;
        }
        int bottomY = verDy + getHeight();
        clipRect.top = verDy;
        clipRect.bottom = bottomY;
    }

    private int getVerDy() {
        return (int) (((float) getTop()) * getRatio());
    }

    private float getRatio() {
        // Uses the parent's current height, so the mapping shifts if the parent is resized.
        float parentHeight = (float) ((View) getParent()).getHeight();
        float bitmapHeight = (float) this.cachedBitmap.getHeight();
        return bitmapHeight / parentHeight;
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Needs recyclerView already set; the matching removal happens in onDetachedFromWindow.
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.recyclerView.removeOnScrollListener(this.scrollListener);
    }
}
