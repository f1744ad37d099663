/*
 * Draws a tall image through a view-sized window that slides with the view's position on screen,
 * giving a parallax effect as the page scrolls. onDraw scales the current drawable once to the
 * view's width and caches the result. updateSrcRect then picks the slice to copy from
 * getLocationOnScreen, topOffset and imageHeight, which onSizeChanged recomputes. An AppBarLayout
 * passed to setAppBarLayout drives redraws: its offset listener is registered only while the view
 * is attached, and each changed offset triggers invalidate. The offset value itself only filters
 * repeated callbacks and does not enter the slice math.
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

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ParallaxImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source slice of the cached bitmap; left stays 0, and right is set to the bitmap width in
     * updateSrcRect.
     */
    public Rect srcRect;
    /**
     * Destination rect covering the whole view; it is reset in onSizeChanged.
     */
    public RectF dstRect;
    /**
     * Screen span, in pixels, that maps onto the full bitmap height in updateSrcRect; it is kept
     * at 1 or more.
     */
    public int imageHeight;
    public int topOffset;
    /**
     * Last offset reported by the app bar; Integer.MAX_VALUE acts as a not-yet-seen marker, so the
     * first report always counts as a change.
     */
    public int offset;
    /**
     * Reused buffer for getLocationOnScreen, which writes x at index 0 and y at index 1.
     */
    public int[] location;
    /**
     * The drawable the cached bitmap was built from, compared by identity in onDraw to detect a
     * new image.
     */
    public Drawable drawable;
    /**
     * Scaled copy drawn in onDraw; it stays null while the drawable has no usable size.
     */
    public Bitmap bitmap;
    public AppBarLayout appBarLayout;
    /**
     * Created once per view so that the same instance can be removed and re-added.
     */
    public AppBarLayout.OnOffsetChangedListener offsetListener;

    public ParallaxImageView(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10495149)) {
            PatchProxy.accessDispatch(args, this, redirect, 10495149);
        }
    }

    /**
     * The attribute set argument is ignored and null is passed to the superclass, so XML
     * attributes are not applied.
     */
    private ParallaxImageView(Context context, AttributeSet attributeSet) {
        super(context, null);
        Object[] args = {context, null};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14249003)) {
            PatchProxy.accessDispatch(args, this, redirect, 14249003);
            return;
        }
        this.srcRect = new Rect();
        this.dstRect = new RectF();
        this.offset = Integer.MAX_VALUE;
        this.location = new int[2];
        this.offsetListener = new OffsetChangedListener(this);
    }

    /**
     * Can be called before or after the view is attached; registerListener handles both cases.
     */
    public final void setAppBarLayout(AppBarLayout appBarLayout) {
        Object[] args = {appBarLayout};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11773757)) {
            PatchProxy.accessDispatch(args, this, redirect, 11773757);
            return;
        }
        this.appBarLayout = appBarLayout;
        registerListener();
    }

    private void registerListener() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3343970)) {
            PatchProxy.accessDispatch(args, this, redirect, 3343970);
        } else if (this.appBarLayout != null) {
            // The listener is removed on every call before anything else, so repeated
            // setAppBarLayout or attach calls start from the same state.
            this.appBarLayout.removeOnOffsetChangedListener(this.offsetListener);
            // The listener is added only while the view is attached. onAttachedToWindow
            // calls this again to cover a layout that was set earlier.
            if (isAttachedToWindow()) {
                // Resetting to the marker makes the first callback after this registration count
                // as a change.
                this.offset = Integer.MAX_VALUE;
                this.appBarLayout.addOnOffsetChangedListener(this.offsetListener);
                // The redraw is queued on the view's message loop rather than run now, so it
                // happens after the current call returns.
                post(new InvalidateRunnable(this));
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3662968)) {
            PatchProxy.accessDispatch(args, this, redirect, 3662968);
            return;
        }
        super.onAttachedToWindow();
        registerListener();
    }

    @Override
    public final void onDetachedFromWindow() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12390622)) {
            PatchProxy.accessDispatch(args, this, redirect, 12390622);
            return;
        }
        super.onDetachedFromWindow();
        // Removing the listener on detach keeps the app bar from holding it while the view is off
        // screen; onAttachedToWindow registers it again.
        if (this.appBarLayout != null) {
            this.appBarLayout.removeOnOffsetChangedListener(this.offsetListener);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        Object[] args = {width, height, oldWidth, oldHeight};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14070145)) {
            PatchProxy.accessDispatch(args, this, redirect, 14070145);
            return;
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The bitmap is scaled to the view width, so copying a slice of view height into this rect
        // draws it at 1:1.
        this.dstRect.set(0.0f, 0.0f, (float) width, (float) height);
        updateImageHeight();
    }

    // Height of the screen area the view scrolls through, used to map its position onto the bitmap.
    private void updateImageHeight() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, 1725264)) {
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            this.topOffset = DimensionUtils.getStatusBarHeight() + DimensionUtils.dpToPx(30.0f);
            // Example: with a 2000px screen, a 60px status bar and 3px per dp, topOffset is 60 +
            // 90 = 150 and imageHeight is 2000 - 150 - 150 = 1700.
            this.imageHeight = (screenHeight - this.topOffset) - DimensionUtils.dpToPx(50.0f);
            // Clamping to 1 keeps the divisor in updateSrcRect positive on very small screens.
            if (this.imageHeight <= 0) {
                this.imageHeight = 1;
            }
        } else {
            PatchProxy.accessDispatch(args, this, redirect, 1725264);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3391635)) {
            PatchProxy.accessDispatch(args, this, redirect, 3391635);
            return;
        }
        // super.onDraw is not called, so the ImageView's own drawing and scaleType are replaced by
        // the slice copy below; with no drawable, nothing is drawn.
        Drawable current = getDrawable();
        if (current != null) {
            // The scaled bitmap is rebuilt only when the drawable instance changes or the cache is
            // missing or recycled; a size change alone keeps the old scale.
            if (current != this.drawable || this.bitmap == null || this.bitmap.isRecycled()) {
                this.drawable = current;
                this.bitmap = createScaledBitmap(current);
            }
            // createScaledBitmap returns null for a drawable without size; then nothing is drawn,
            // and the next draw tries again because the cache is still null.
            if (this.bitmap != null) {
                updateSrcRect();
                canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, null);
            }
        }
    }

    // Picks the vertical slice of the bitmap that matches the view's position on screen.
    private void updateSrcRect() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10665693)) {
            PatchProxy.accessDispatch(args, this, redirect, 10665693);
            return;
        }
        int height = getHeight();
        int width = this.bitmap.getWidth();
        int bitmapHeight = this.bitmap.getHeight();
        this.srcRect.right = width;
        // A bitmap no taller than the view is copied whole and stretched to the view's height.
        if (bitmapHeight <= height) {
            this.srcRect.top = 0;
            this.srcRect.bottom = bitmapHeight;
            return;
        }
        getLocationOnScreen(this.location);
        // Example: with bitmapHeight 600, imageHeight 1200, topOffset 150 and the view's top at
        // 750 on screen, this gives (750 - 150) * 0.5 = 300.
        int top = (int) (((float) (this.location[1] - this.topOffset)) * (((float) bitmapHeight) / ((float) this.imageHeight)));
        // The highest top that still leaves a full view-height slice; with bitmapHeight 600 and
        // height 300 it is 300, so the example above lands exactly at the bottom.
        int maxTop = bitmapHeight - height;
        // A view whose top is above topOffset shows the top of the bitmap.
        if (top < 0) {
            top = 0;
        }
        if (top > maxTop) {
            top = maxTop;
        }
        this.srcRect.top = top;
        this.srcRect.bottom = top + height;
    }

    /**
     * Scales the drawable uniformly so its width matches the view's width, and the height follows
     * by the same factor; for example, a 1080px view and a 540x800 drawable give scale 2.0 and a
     * 1080x1600 bitmap.
     */
    private Bitmap createScaledBitmap(Drawable source) {
        boolean hasSize;
        Object[] args = {source};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10621544)) {
            return (Bitmap) PatchProxy.accessDispatch(args, this, redirect, 10621544);
        }
        int intrinsicWidth = source.getIntrinsicWidth();
        int intrinsicHeight = source.getIntrinsicHeight();
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            hasSize = false;
        } else {
            hasSize = true;
        }
        if (!hasSize) {
            return null;
        }
        float scale = ((float) getWidth()) / ((float) intrinsicWidth);
        // A live bitmap is scaled directly by matrix with filtering; any other drawable, or a
        // recycled bitmap, is rendered into a new ARGB_8888 bitmap instead.
        if (source instanceof BitmapDrawable) {
            Bitmap sourceBitmap = ((BitmapDrawable) source).getBitmap();
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                return Bitmap.createBitmap(sourceBitmap, 0, 0, intrinsicWidth, intrinsicHeight, matrix, true);
            }
        }
        int scaledWidth = (int) (((float) intrinsicWidth) * scale);
        int scaledHeight = (int) (scale * ((float) intrinsicHeight));
        // The cast can reach 0, for example when the view has no width yet, and
        // Bitmap.createBitmap rejects a size of 0.
        boolean validSize = scaledWidth > 0 && scaledHeight > 0;
        if (!validSize) {
            return null;
        }
        Bitmap createBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        source.setBounds(0, 0, scaledWidth, scaledHeight);
        source.draw(canvas);
        return createBitmap;
    }

    /**
     * Static bridge that lets OffsetChangedListener reach the private setOffset.
     */
    public static void dispatchOffset(ParallaxImageView parallaxImageView, AppBarLayout appBarLayout, int verticalOffset) {
        parallaxImageView.setOffset(appBarLayout, verticalOffset);
    }

    private void setOffset(AppBarLayout appBarLayout, int verticalOffset) {
        Object[] args = {appBarLayout, verticalOffset};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14974063)) {
            PatchProxy.accessDispatch(args, this, redirect, 14974063);
            return;
        }
        // Only a changed offset schedules a redraw, so repeated reports of the same value do no
        // work.
        if (this.offset != verticalOffset) {
            this.offset = verticalOffset;
            invalidate();
        }
    }
}
