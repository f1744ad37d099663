/*
 * Captures an on-screen view into a bitmap and shows a loaded image with a blurred, darkened copy
 * of it as the backdrop of a separate background view. Subclasses supply the view to capture and
 * create the background view, which onViewCreated stores. An image loader reports through
 * FragmentImageCallback: on success it sets the image, builds the blurred background and sets
 * imageLoaded; on failure it clears the flag and shows a flat placeholder colour. The captured
 * bitmap is held in a soft reference, rebuilt on demand by getOrCreateBitmap and recycled in
 * onDestroy. Each method first asks PatchProxy whether a replacement is registered and, if one is,
 * forwards the call to it instead of running its own body.
 */
package com.drarevel.android.cinema.fansmeeting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.image.service.BitmapCallback;
import com.meituan.android.movie.tradebase.util.MovieToastHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.common.utils.BitmapBlurrer;
import com.sankuai.common.utils.ToastUtils;
import com.meituan.robust.PatchProxy;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

/**
 * Subclasses implement getCaptureView and createBackgroundView; createBackgroundView is called
 * again on every onViewCreated, so it should return the view for the current layout.
 */
public abstract class MovieViewToImageFragment extends Fragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the blurred or placeholder background; while it is null, both background setters do
     * nothing.
     */
    public View backgroundView;
    /**
     * A soft reference lets the garbage collector drop the capture under memory pressure;
     * getOrCreateBitmap then captures it again.
     */
    public SoftReference<Bitmap> bitmapRef;
    /**
     * Set to true only by a successful load in FragmentImageCallback; checkImageLoaded reads it to
     * decide whether the image is ready.
     */
    public boolean imageLoaded;

    public MovieViewToImageFragment() {
        Object[] objArr = new Object[0];
        // When a patch handles the constructor, the body is skipped and imageLoaded keeps the
        // default false.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ced27b7f5bfa665e8c4292b9c392a5d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ced27b7f5bfa665e8c4292b9c392a5d3");
        } else {
            this.imageLoaded = false;
        }
    }

    public abstract View getCaptureView();

    public abstract View createBackgroundView();

    /**
     * Lets FragmentImageCallback.onError switch to the placeholder, which is otherwise a private
     * method.
     */
    public static void showPlaceholder(MovieViewToImageFragment movieViewToImageFragment) {
        movieViewToImageFragment.setPlaceholderBackground();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        // The analytics hook runs on both the patched and the normal path.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ccaaba9570e5c4e45e874307285566f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ccaaba9570e5c4e45e874307285566f");
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
            return;
        }
        super.onViewCreated(view, bundle);
        this.backgroundView = createBackgroundView();
        // Reset so a recreated view reports loading until its image arrives again.
        this.imageLoaded = false;
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ab27aafa01086d242c801a1384fd5e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ab27aafa01086d242c801a1384fd5e9");
            return;
        }
        super.onDestroy();
        // Frees the captured bitmap's pixels; backgrounds already set on views are left alone.
        recycleBitmap();
    }

    public final void recycleBitmap() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73e203d6c387a25b8947e100b6b3564c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73e203d6c387a25b8947e100b6b3564c");
            return;
        }
        // Recycle only a live referent, because a soft reference the collector already cleared
        // returns null.
        if (this.bitmapRef != null) {
            Bitmap bitmap = this.bitmapRef.get();
            if (bitmap != null) {
                bitmap.recycle();
            }
            this.bitmapRef.clear();
        }
        // A null field makes the next getOrCreateBitmap call capture a fresh bitmap.
        this.bitmapRef = null;
    }

    public final Bitmap getOrCreateBitmap() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f7a758db86128b4fadee02db656c541", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f7a758db86128b4fadee02db656c541");
        }
        // Both a null field and a collected referent fall through to a new capture.
        Bitmap bitmap = this.bitmapRef != null ? this.bitmapRef.get() : null;
        if (bitmap == null) {
            refreshBitmap();
            // Return the capture through the reference that refreshBitmap just stored.
            if (this.bitmapRef != null) {
                return this.bitmapRef.get();
            }
        }
        return bitmap;
    }

    public final void setBlurredBackground(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ad5e68332cda81d8b165764e5499d72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ad5e68332cda81d8b165764e5499d72");
        } else if (bitmap == null) {
            setPlaceholderBackground();
        } else if (this.backgroundView != null && isAdded()) {
            // createBlurredDrawable draws onto its own copy, so the blurred bitmap is no longer
            // needed once the background is set and is recycled.
            Bitmap blurBitmap = blurBitmap(bitmap, 120);
            this.backgroundView.setBackground(createBlurredDrawable(blurBitmap));
            if (blurBitmap != null) {
                blurBitmap.recycle();
            }
        }
    }

    private void setPlaceholderBackground() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "528e6730b5d7ebccec4680c97c47bc62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "528e6730b5d7ebccec4680c97c47bc62");
        } else if (this.backgroundView != null && isAdded()) {
            this.backgroundView.setBackgroundResource(R.color.movie_color_3b3a4f);
        }
    }

    public Bitmap captureViewBitmap() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5dbf685693382d1d04245c80a7b3fb37", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5dbf685693382d1d04245c80a7b3fb37");
        }
        View captureView = getCaptureView();
        // The bitmap takes the view's current laid-out size, so the view must already be measured;
        // Bitmap.createBitmap throws when the width or height is 0.
        Bitmap createBitmap = Bitmap.createBitmap(captureView.getWidth(), captureView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Drawable background = captureView.getBackground();
        // The background is painted first so transparent areas get a fill, and white stands in
        // when the view has no background.
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        captureView.draw(canvas);
        return createBitmap;
    }

    private void refreshBitmap() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37919b112721da2c0ddc7caded110bb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37919b112721da2c0ddc7caded110bb7");
            return;
        }
        // The old capture is recycled before the new one is allocated, so two full-size bitmaps
        // are not held at the same time.
        recycleBitmap();
        this.bitmapRef = new SoftReference<>(captureViewBitmap());
    }

    public final boolean checkImageLoaded() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d72ea7a6fea0e5b4a9035a533281c0d9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d72ea7a6fea0e5b4a9035a533281c0d9")).booleanValue();
        }
        if (!this.imageLoaded) {
            // A toast says the image is still loading, and false is returned so the caller can
            // tell it is not ready.
            MovieToastHelper.showToast(getActivity(), R.string.movie_image_load_ing);
        }
        return this.imageLoaded;
    }

    private Drawable createBlurredDrawable(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3473a4608ab0477674f05288b9f5a6e4", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3473a4608ab0477674f05288b9f5a6e4");
        }
        // Drawing on a mutable ARGB_8888 copy leaves the source bitmap unchanged.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.movie_color_33000000));
        // The resource colour is filled over the whole copy; the source dimensions match the
        // copy's because it is a straight copy.
        canvas.drawRect(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.save();
        canvas.restore();
        // Resources.getSystem supplies the display metrics that set the drawable's target density.
        return new BitmapDrawable(Resources.getSystem(), createBitmap);
    }

    private Bitmap blurBitmap(Bitmap bitmap, int radius) {
        Object[] objArr = {bitmap, 120};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "493bf856a452a981e1ee7bceb59d3236", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "493bf856a452a981e1ee7bceb59d3236");
        }
        // The radius argument is passed through unchanged to BitmapBlurrer.
        return new BitmapBlurrer(bitmap).blur(radius);
    }

    public final int dpToPx(float dp) {
        Object[] objArr = {new Float(dp)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd95bbd16e571999edc226a691c943d9", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd95bbd16e571999edc226a691c943d9")).intValue();
        }
        // The cast truncates: 16 dp at density 2.0 gives 32, and 10.5 dp at density 1.5 gives
        // 15.75, which becomes 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final void showToast(String str) {
        Object[] objArr = {str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b43919d0d5f83c2bbc857879d1fc8063", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b43919d0d5f83c2bbc857879d1fc8063");
        } else {
            ToastUtils.show(getActivity(), str, 0);
        }
    }

    public final BitmapCallback createLoadCallback(ImageView imageView) {
        Object[] objArr = {imageView};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "94bb52c73a17af34c12989e8a68964a5", 4611686018427387904L)) {
            return (BitmapCallback) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "94bb52c73a17af34c12989e8a68964a5");
        }
        // The callback keeps only weak references, so a pending load does not keep the fragment or
        // the ImageView in memory.
        return new FragmentImageCallback(this, imageView);
    }

    protected static final class FragmentImageCallback extends BitmapCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<MovieViewToImageFragment> fragmentRef;
        public WeakReference<ImageView> viewRef;

        public FragmentImageCallback(MovieViewToImageFragment movieViewToImageFragment, ImageView imageView) {
            Object[] objArr = {movieViewToImageFragment, imageView};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1260d4f0a2ddb7b19e747683b38106c2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1260d4f0a2ddb7b19e747683b38106c2");
                return;
            }
            this.fragmentRef = new WeakReference<>(movieViewToImageFragment);
            this.viewRef = new WeakReference<>(imageView);
        }

        @Override
        public final void onSuccess(Bitmap bitmap) {
            Object[] objArr = {bitmap};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "731d3eb4200e3a08b6738d541514a7ba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "731d3eb4200e3a08b6738d541514a7ba");
                return;
            }
            ImageView imageView = this.viewRef.get();
            MovieViewToImageFragment fragment = this.fragmentRef.get();
            // If either object has been collected, the result is dropped and no state changes.
            if (imageView == null || fragment == null) {
                return;
            }
            // Images above 4096px on either side are rejected
            if (bitmap.getWidth() > 4096 || bitmap.getHeight() > 4096) {
                // For example, a 4000x5000 bitmap fails on its height, so the image is not shown
                // and imageLoaded is left unchanged.
                fragment.showToast("图片太大");
                return;
            }
            // The image and blurred background are applied before imageLoaded is set, so
            // checkImageLoaded returns true only once both are in place.
            imageView.setImageBitmap(bitmap);
            fragment.setBlurredBackground(bitmap);
            fragment.imageLoaded = true;
        }

        @Override
        public final void onError(Exception exc) {
            Object[] objArr = {exc};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38eed132ae3e80a219ccbc6fb95dbbea", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38eed132ae3e80a219ccbc6fb95dbbea");
                return;
            }
            MovieViewToImageFragment movieViewToImageFragment = this.fragmentRef.get();
            if (movieViewToImageFragment != null) {
                // The ImageView keeps whatever it already shows; only the flag and the background
                // change.
                movieViewToImageFragment.imageLoaded = false;
                MovieViewToImageFragment.showPlaceholder(movieViewToImageFragment);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean z) {
        // Each of these lifecycle overrides calls super first and then reports the event to the
        // analytics helper.
        super.onHiddenChanged(z);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, z);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }
}
