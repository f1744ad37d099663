/*
 * Image view that draws its drawable scaled to the view width and shows only the vertical slice
 * that matches where the view sits in its parent, so the picture shifts as the list scrolls.
 * onSizeChanged sets the destination and clears the cached drawable. onDraw rebuilds the bitmap
 * when needed, then updateSrcRect picks the slice through getVerDy and getRatio. A scroll listener
 * is added on attach and removed on detach, so setRecyclerView must be called before the view is
 * attached.
 */
package com.drarevel.android.presentation.feed.widgets;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainTransparentAdView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through setRecyclerView; both window callbacks use it without a null check, so it must
     * be set before attach.
     */
    public RecyclerView recyclerView;
    /**
     * Source slice of the bitmap: left stays 0, right is the bitmap width, and top and bottom are
     * recomputed on every draw.
     */
    public Rect srcRect;
    public RectF dstRect;
    public Bitmap bitmap;
    public PvReporter pvReporter;

    public interface PvReporter {
    }

    public RecyclerView.OnScrollListener scrollListener;
    /**
     * The drawable that the cached bitmap was built from; null forces the next onDraw to rebuild
     * the bitmap.
     */
    public Drawable lastDrawable;

    public MainTransparentAdView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1b3c41712938ce6f9a532e2a599ac6b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1b3c41712938ce6f9a532e2a599ac6b4");
        }
    }

    public MainTransparentAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "7b0f2ed86b79e12ea79b3e5a21d3ec08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "7b0f2ed86b79e12ea79b3e5a21d3ec08");
            return;
        }
        // Redraws the visible slice of the ad whenever the list scrolls
        this.scrollListener = new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Object[] params = {recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "60084ad47443b373f41064632f58adfa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false, "60084ad47443b373f41064632f58adfa");
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // A redraw alone is enough because onDraw reads getTop() afresh, so the slice
                // follows the view's new position; dx and dy go unused.
                MainTransparentAdView.this.invalidate();
            }
        };
        this.srcRect = new Rect();
        this.dstRect = new RectF();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, "efc189d5f613a1852923c738dabaa631", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, "efc189d5f613a1852923c738dabaa631");
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        getDrawable();
        // The scale depends on getWidth(), so forgetting the drawable here makes the next onDraw
        // rebuild the bitmap at the new width.
        this.lastDrawable = null;
        // For w=1080 and h=400 the destination becomes 0,0 to 1080,400, and the slice is stretched
        // to fill it.
        this.dstRect.left = 0.0f;
        this.dstRect.right = w;
        this.dstRect.top = 0.0f;
        this.dstRect.bottom = h;
    }

    // Scales the drawable to the view's width
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "9dd91622dbd22be9886c20135cf94ce2", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "9dd91622dbd22be9886c20135cf94ce2");
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // The scale is view width over intrinsic width: a 540x300 drawable in a 1080-wide view
        // gives 2.0 and a 1080x600 bitmap.
        float width = (float) getWidth() / intrinsicWidth;
        if (drawable instanceof BitmapDrawable) {
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            // Bitmaps are scaled by their pixel width instead, with one factor on both axes to
            // keep the aspect ratio; 720x1600 in a 1080-wide view becomes 1080x2400.
            float bitmapWidth = (float) getWidth() / source.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(bitmapWidth, bitmapWidth);
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        int scaledWidth = (int) (drawable.getIntrinsicWidth() * width);
        int scaledHeight = (int) (drawable.getIntrinsicHeight() * width);
        // ARGB_8888 keeps the alpha channel, so transparent parts of the drawable stay
        // transparent.
        Bitmap result = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, scaledWidth, scaledHeight);
        drawable.draw(canvas);
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "6a65c1fb93575ef150336e609b2017d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "6a65c1fb93575ef150336e609b2017d5");
            return;
        }
        // super.onDraw is never called, so the usual ImageView drawing is replaced by the slice
        // below; with no drawable, nothing is drawn.
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Compared by reference: the bitmap is rebuilt for a new drawable instance, and after a
        // resize, which clears lastDrawable.
        if (drawable != this.lastDrawable) {
            this.lastDrawable = drawable;
            this.bitmap = drawableToBitmap(drawable);
        }
        if (this.bitmap != null) {
            updateSrcRect();
            canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, null);
        }
    }

    public void setPv(PvReporter pvReporter) {
        this.pvReporter = pvReporter;
    }

    // Picks the part of the bitmap that matches the view's position in its parent
    private void updateSrcRect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b80aa3a1c36f50b65ac13b293c064a5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b80aa3a1c36f50b65ac13b293c064a5e");
            return;
        }
        // The full bitmap width is used; because the bitmap was scaled to the view width, the
        // horizontal mapping is about one to one.
        this.srcRect.right = this.bitmap.getWidth();
        int verDy = getVerDy();
        // A bitmap no taller than the view is shown whole and stretched: a 300-high bitmap in a
        // 400-high view maps rows 0..300 onto 0..400.
        if (this.bitmap.getHeight() <= getHeight()) {
            this.srcRect.top = 0;
            this.srcRect.bottom = this.bitmap.getHeight();
            return;
        }
        // Clamp the offset with bitmap height 2400 and view height 400: verDy 800 stays (rows
        // 800..1200), verDy 2100 leaves only 300 rows and becomes 2000 (rows 2000..2400), and zero
        // or a negative value becomes 0.
        if (verDy > 0) {
            verDy = this.bitmap.getHeight() - verDy <= getHeight() ? this.bitmap.getHeight() - getHeight() : verDy;
        } else {
            verDy = 0;
        }
        int height = verDy + getHeight();
        this.srcRect.top = verDy;
        this.srcRect.bottom = height;
    }

    private int getVerDy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01366a66a8437dcd08d35d5c47b01c6d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01366a66a8437dcd08d35d5c47b01c6d")).intValue();
        }
        // Maps the view's top within its parent to a bitmap row: with ratio 2.0 a top of 300 gives
        // row 600, and the cast truncates toward zero.
        return (int) (getTop() * getRatio());
    }

    private float getRatio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6f1350a7d05fec0b19d428a4c17ad6f", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6f1350a7d05fec0b19d428a4c17ad6f")).floatValue();
        }
        // Bitmap rows per pixel of parent height: a 2400-high bitmap in a 1200-high parent gives
        // 2.0, so moving the view down the parent sweeps down the bitmap.
        return (float) this.bitmap.getHeight() / ((View) getParent()).getHeight();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "650b510b84c90e3dacddb30ba1ce7298", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "650b510b84c90e3dacddb30ba1ce7298");
            return;
        }
        super.onAttachedToWindow();
        // The listener is registered on each attach and removed on each detach, so it is present
        // only while the view is in a window.
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b1cb4107f300b1a0426849427ad6e10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b1cb4107f300b1a0426849427ad6e10");
            return;
        }
        super.onDetachedFromWindow();
        // Without removal, the list would keep the listener, which holds this view through
        // MainTransparentAdView.this, and would keep invalidating it after detach.
        this.recyclerView.removeOnScrollListener(this.scrollListener);
    }
}
