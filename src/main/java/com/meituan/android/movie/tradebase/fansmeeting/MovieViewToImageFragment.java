/*
 * Abstract fragment that renders a view into a bitmap and keeps it in a soft-referenced cache.
 * onViewCreated asks the subclass for its target view and clears bitmapReady. getBitmap returns
 * the cached bitmap, or rebuilds it through refreshBitmap, which first recycles the old one and
 * then calls drawViewToBitmap on the view from getCaptureView. onDestroy recycles whatever is
 * still cached. This class only ever clears bitmapReady; checkBitmapReady reports it and shows a
 * loading toast while it is false.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.TypedValue;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.MovieToastHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.SoftReference;

public abstract class MovieViewToImageFragment extends Fragment {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to false at construction and again on every onViewCreated; setting it true is left to
     * subclasses.
     */
    protected boolean bitmapReady;
    /**
     * A SoftReference may be cleared by the garbage collector under memory pressure, so get() can
     * return null even after a bitmap was drawn.
     */
    protected SoftReference<Bitmap> cachedBitmap;
    private View targetView;

    public MovieViewToImageFragment() {
        // If PatchProxy reports support for this method, the call goes through accessDispatch and
        // the rest of the body is skipped; every guarded method below follows the same pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a782d66f1f240c477d873ac6703fecd4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a782d66f1f240c477d873ac6703fecd4", new Class[0], Void.TYPE);
            return;
        }
        this.bitmapReady = false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "88835e9ed5f246016dd34bed5e0175e1", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "88835e9ed5f246016dd34bed5e0175e1", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, once for each view the fragment creates.
        this.targetView = createTargetView();
        this.bitmapReady = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f823fcd4f8f0083908cbe52c2ae5cf91", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f823fcd4f8f0083908cbe52c2ae5cf91", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Frees the cached pixel memory when the fragment is destroyed rather than waiting for the
        // soft reference to be collected.
        recycleBitmap();
    }

    public final void recycleBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea176f2eaf704087ece79d53e0fde482", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea176f2eaf704087ece79d53e0fde482", new Class[0], Void.TYPE);
            return;
        }
        if (this.cachedBitmap != null) {
            Bitmap bitmap = this.cachedBitmap.get();
            if (bitmap != null) {
                // After recycle the bitmap can no longer be drawn, so any caller still holding a
                // bitmap returned earlier by getBitmap must stop using it.
                bitmap.recycle();
            }
            this.cachedBitmap.clear();
        }
        // Nulling the field makes a second call do nothing and forces the next getBitmap to
        // redraw.
        this.cachedBitmap = null;
    }

    private void refreshBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c701e9f14aaa4a0fa95035aa1782bf71", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c701e9f14aaa4a0fa95035aa1782bf71", new Class[0], Void.TYPE);
            return;
        }
        // The old bitmap is recycled before the new one is allocated, so at most one cached bitmap
        // is held at a time.
        recycleBitmap();
        Bitmap drawViewToBitmap = drawViewToBitmap();
        this.cachedBitmap = new SoftReference<>(drawViewToBitmap);
    }

    public Bitmap drawViewToBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c5258556c46fc14a8b90041262715d5", 4611686018427387904L, new Class[0], Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c5258556c46fc14a8b90041262715d5", new Class[0], Bitmap.class);
        }
        View captureView = getCaptureView();
        // The capture view must already be laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException for a width or height of 0. ARGB_8888 uses 4 bytes per pixel,
        // so a 1080 by 1920 view takes 8,294,400 bytes.
        Bitmap createBitmap = Bitmap.createBitmap(captureView.getWidth(), captureView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Drawable background = captureView.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            // With no background drawable, the canvas is filled white so areas the view leaves
            // undrawn do not come out transparent.
            canvas.drawColor(Color.WHITE);
        }
        captureView.draw(canvas);
        return createBitmap;
    }

    public final Bitmap getBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "813cec59d9c0414193a683d099b3e4d5", 4611686018427387904L, new Class[0], Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "813cec59d9c0414193a683d099b3e4d5", new Class[0], Bitmap.class);
        }
        // A null here means either that nothing was cached yet or that the soft reference was
        // cleared.
        Bitmap bitmap = this.cachedBitmap != null ? this.cachedBitmap.get() : null;
        if (bitmap == null) {
            refreshBitmap();
            // The field is read again after the refresh; a null result is returned only if the
            // refresh left no reference.
            if (this.cachedBitmap != null) {
                return this.cachedBitmap.get();
            }
            return null;
        }
        return bitmap;
    }

    public final boolean checkBitmapReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "475edd4d32adc3934fdfd103c8a9dd33", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "475edd4d32adc3934fdfd103c8a9dd33", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!this.bitmapReady) {
            // The toast tells the user the image is still loading; callers should only use the
            // bitmap when this method returns true.
            MovieToastHelper.showToast(getActivity(), R.string.movie_image_load_ing);
        }
        return this.bitmapReady;
    }

    public final int dipToPx(float dp) {
        if (PatchProxy.isSupport(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, "6ada8c7a0aa34fe23d2b8212e3d5281c", 4611686018427387904L, new Class[]{Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, "6ada8c7a0aa34fe23d2b8212e3d5281c", new Class[]{Float.TYPE}, Integer.TYPE)).intValue();
        }
        // Converts using the display density and truncates the result, so 10 dp at density 2.625
        // gives 26.25, which becomes 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Called from onViewCreated; the returned view is stored in targetView.
     */
    public abstract View createTargetView();

    /**
     * Supplies the view drawn into each new bitmap; it must have a non-zero measured size when
     * getBitmap triggers a redraw.
     */
    public abstract View getCaptureView();
}
