/*
 * Keeps a carousel container's background in step with the item at the center of a RecyclerView
 * driven by CarouselLayoutManager. On scroll idle it either smooth-scrolls the remaining offset to
 * snap the nearest item to center, or, once centered, reports position changes to an
 * OnPositionChangedListener and refreshes the background; layout changes while idle refresh it
 * too. A refresh takes the center item's image, crops, blurs and darkens it on the computation
 * scheduler, caches the result per position in a 10-entry LRU, and cross-fades it in on the main
 * thread only if that item is still centered. Every method first offers its call to PatchProxy,
 * which may run a replacement and skip the body.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.sankuai.common.utils.BitmapBlurrer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class CarouselBlurScrollListener extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True once the current idle state has been dealt with, either by issuing a snap or by
     * refreshing the background; drag and settle states clear it.
     */
    public boolean scrollHandled;
    /**
     * The view whose background is replaced; its size also sets the crop aspect ratio of every
     * blur.
     */
    public View carouselView;
    public BitmapCache bitmapCache;
    /**
     * Last center position reported to the listener; it starts at 0, so first settling on item 0
     * triggers no callback.
     */
    public int currentPosition;
    public OnPositionChangedListener listener;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public CarouselBlurScrollListener(View carouselView) {
        // If PatchProxy has a replacement for this constructor it runs instead, and the fields
        // below keep their Java defaults.
        if (PatchProxy.isSupport(new Object[]{carouselView}, this, changeQuickRedirect, 15959144)) {
            PatchProxy.accessDispatch(new Object[]{carouselView}, this, changeQuickRedirect, 15959144);
            return;
        }
        this.scrollHandled = false;
        // Blurred drawables keyed by adapter position, so returning to an item reapplies its
        // background without blurring again.
        this.bitmapCache = new BitmapCache(10);
        this.currentPosition = 0;
        this.carouselView = carouselView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, 14262115)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, 14262115);
        } else if (!(recyclerView.getLayoutManager() instanceof CarouselLayoutManager)) {
            this.scrollHandled = true;
        } else {
            CarouselLayoutManager lm = (CarouselLayoutManager) recyclerView.getLayoutManager();

            int newPos;
            // States follow RecyclerView: 0 idle, 1 dragging, 2 settling. An idle not yet handled
            // first checks whether the center item still needs snapping.
            if (!this.scrollHandled) {
                if (newState == 0) {
                    // Distance still left to snap the nearest item to the center
                    newPos = lm.getOffsetCenterView();
                    // Offset 0 means the item is already centered: refresh the background and
                    // report the center only when it differs from currentPosition, e.g. moving
                    // from 2 to 3 calls onPositionChanged(3) once.
                    if (newPos == 0) {
                        updateBackground(recyclerView);
                        this.scrollHandled = true;
                        if (this.listener != null) {
                            int current = lm.getCenterItemPosition();
                            if (this.currentPosition != current) {
                                this.listener.onPositionChanged(current);
                                this.currentPosition = current;
                            }
                        }

                        return;
                    }

                    // Orientation 0 scrolls along x, any other value along y, by the remaining
                    // offset; an offset of 37 gives smoothScrollBy(37, 0).
                    if (lm.getOrientation() == 0) {
                        recyclerView.smoothScrollBy(newPos, 0);
                    } else {
                        recyclerView.smoothScrollBy(0, newPos);
                    }

                    // Marking the idle handled stops it from issuing a second snap; the snap
                    // scroll itself normally enters state 2, which clears the flag, so its own
                    // idle checks the offset again and then finds 0.
                    this.scrollHandled = true;
                }
            } else if (newState == 0) {
                this.updateBackground(recyclerView);
                if (this.listener != null) {
                    newPos = lm.getCenterItemPosition();
                    if (this.currentPosition != newPos) {
                        this.listener.onPositionChanged(newPos);
                        this.currentPosition = newPos;
                    }
                }
            }

            if (1 == newState || 2 == newState) {
                this.scrollHandled = false;
            }
        }
    }

    public void setListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the background from a centered horizontal band of original whose height-to-width
     * ratio matches targetView's.
     */
    private BitmapDrawable createBlurredDrawable(Bitmap original, View targetView) {
        if (PatchProxy.isSupport(new Object[]{original, targetView}, this, changeQuickRedirect, 4281222)) {
            return (BitmapDrawable)PatchProxy.accessDispatch(new Object[]{original, targetView}, this, changeQuickRedirect, 4281222);
        } else {
            float ratio = (float)targetView.getHeight() * 1.0F / (float)targetView.getWidth();
            int width = original.getWidth();
            int height = original.getHeight();
            Context ctx = targetView.getContext();
            // Crop a band matching the target view's aspect ratio
            int cropHeight = Math.min(Math.min((int)Math.ceil((double)((float)width * ratio)), width), original.getHeight());
            int offset = (height - cropHeight) / 2;
            Bitmap cropArea;
            if (offset + cropHeight > height) {
                cropArea = original.copy(original.getConfig(), true);
            } else {
                cropArea = Bitmap.createBitmap(original, 0, offset, width, cropHeight);
                // The copy is mutable, which the Canvas below needs in order to draw onto the
                // crop.
                cropArea = cropArea.copy(cropArea.getConfig(), true);
            }

            // Bitmap.copy can return null, in which case an empty BitmapDrawable is returned.
            if (null != cropArea) {
                // Blur radius 30 is passed to BitmapBlurrer; its result is painted over the crop
                // at the origin, then the color resource fills the whole area on top of it.
                Bitmap bitmap = new BitmapBlurrer(cropArea).blur(30);
                Canvas canvas = new Canvas(cropArea);
                canvas.drawBitmap(bitmap, 0.0F, 0.0F, (Paint)null);
                Paint colorOverlay = new Paint();
                colorOverlay.setColor(ContextCompat.getColor(ctx, R.color.movie_color_8c000000));
                canvas.drawRect(0.0F, 0.0F, (float)cropArea.getWidth(), (float)cropArea.getHeight(), colorOverlay);
                // Resources from the target view's context give the drawable the display density.
                return new BitmapDrawable(ctx.getResources(), cropArea);
            } else {
                return new BitmapDrawable(ctx.getResources(), (Bitmap)null);
            }
        }
    }

    /**
     * A non-zero color takes priority and sets a plain background; otherwise a blurred drawable
     * replaces the current background, cross-fading when one exists. With color 0 and a null
     * drawable nothing changes.
     */
    private void applyBackground(BitmapDrawable blurred, int color) {
        if (PatchProxy.isSupport(new Object[]{blurred, color}, this, changeQuickRedirect, 15001627)) {
            PatchProxy.accessDispatch(new Object[]{blurred, color}, this, changeQuickRedirect, 15001627);
            return;
        }

        if (color != 0) {
            this.carouselView.setBackgroundColor(color);
        } else if (blurred != null) {
            Drawable previous = carouselView.getBackground();
            if (previous != null) {
                // The second layer of an existing cross-fade is the image it faded to; if that
                // holds the same bitmap the call returns, so a cache hit repeated on idle does not
                // restart the fade.
                if (previous instanceof CrossFadeDrawable) {
                    BitmapDrawable prevBitmapDrawable = (BitmapDrawable)((TransitionDrawable)previous).getDrawable(1);
                    if (prevBitmapDrawable.getBitmap() == blurred.getBitmap()) {
                        return;
                    }

                    // Fading from that layer instead of the whole cross-fade keeps layers from
                    // nesting deeper on each change.
                    previous = prevBitmapDrawable;
                }

                CrossFadeDrawable crossFadeDrawable = new CrossFadeDrawable(new Drawable[]{previous, blurred});
                // Cross-fade mode fades the old layer out while the new one fades in, over 400 ms.
                crossFadeDrawable.setCrossFadeEnabled(true);
                crossFadeDrawable.startTransition(400);
                // Below API 21 the view's padding is saved and restored around the change.
                if (Build.VERSION.SDK_INT < 21) {
                    setBackgroundKeepPadding(this.carouselView, crossFadeDrawable);
                } else {
                    setBackgroundDrawable(this.carouselView, crossFadeDrawable);
                }
            } else if (Build.VERSION.SDK_INT < 21) {
                setBackgroundKeepPadding(this.carouselView, blurred);
            } else {
                setBackgroundDrawable(this.carouselView, blurred);
            }
        }
    }

    /**
     * Padding is read first because a background drawable's own padding can replace the view's
     * padding when set; setBackground exists from API 16, and older versions use the deprecated
     * setBackgroundDrawable.
     */
    private static void setBackgroundKeepPadding(View view, Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{view, drawable}, (Object)null, changeQuickRedirect, 9277247)) {
            PatchProxy.accessDispatch(new Object[]{view, drawable}, (Object)null, changeQuickRedirect, 9277247);
            return;
        }

        int paddingStart = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingEnd = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }

        view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    private static void setBackgroundDrawable(View view, Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{view, drawable}, (Object)null, changeQuickRedirect, 5011030)) {
            PatchProxy.accessDispatch(new Object[]{view, drawable}, (Object)null, changeQuickRedirect, 5011030);
            return;
        }

        view.setBackground(drawable);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PatchProxy.isSupport(new Object[]{view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom}, this, changeQuickRedirect, 14979377)) {
            PatchProxy.accessDispatch(new Object[]{view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom}, this, changeQuickRedirect, 14979377);
            return;
        }

        RecyclerView recyclerView = (RecyclerView)view;
        if (recyclerView.getScrollState() == 0) {
            this.updateBackground(recyclerView);
        }

    }

    /**
     * Requires a CarouselLayoutManager. A cached drawable for the center position is applied at
     * once on the calling thread; on a miss the blur is started asynchronously.
     */
    private void updateBackground(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, 15653754)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, 15653754);
            return;
        }

        CarouselLayoutManager layoutManager = (CarouselLayoutManager)recyclerView.getLayoutManager();
        int onePosition = layoutManager.getCenterItemPosition();
        final BitmapDrawable oneBlur = this.bitmapCache.get(onePosition);
        if (oneBlur != null) {
            this.applyBackground(oneBlur, 0);
        } else {
            View one = layoutManager.findViewByPosition(onePosition);
            if (one != null && one.findViewById(R.id.image) != null) {
                ImageView image = (ImageView)one.findViewById(R.id.image);
                Object bottomMask = image.getTag();
                // A missing or non-Boolean tag counts as false.
                boolean maskForMovie = bottomMask instanceof Boolean ? (Boolean)bottomMask : false;
                Drawable drawable = image.getDrawable();
                // The center item must have a child with id image, tagged Boolean true and showing
                // an Animatable or BitmapDrawable, or the background is left as is.
                // Observable.just evaluates its argument immediately, so the snapshot is drawn on
                // this thread and only the blur runs on the computation scheduler. doOnNext caches
                // before the filter, so a blur for an item already scrolled away is still kept for
                // later.
                if (maskForMovie && (drawable instanceof Animatable || drawable instanceof BitmapDrawable)) {
                    // Blur off the main thread, cache it, and apply only if the item is still centered
                    Observable.just(createBitmapFromDrawable(drawable, image.getWidth(), image.getHeight()))
                            .map(new BackgroundBlurFunc(this)).subscribeOn(Schedulers.computation())
                            .doOnNext(new BackgroundSetAction(this, onePosition))
                            .filter(new PositionMatchFilter(layoutManager, onePosition))
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BitmapDrawable>() {
                        @Override
                        public void onCompleted() {
                        }

                        // Errors anywhere in the chain, such as from cropping or blurring, are
                        // dropped and the background keeps its previous state.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(BitmapDrawable bitmapDrawable) {
                            this.onBlurred(bitmapDrawable);
                        }

                        // Runs on the main thread because of observeOn, so the view is only
                        // touched there.
                        private void onBlurred(BitmapDrawable blurred) {
                            CarouselBlurScrollListener.this.applyBackground(blurred, 0);
                        }
                    });
                }
            }

        }
    }

    /**
     * Uses carouselView as the target, so every cached blur is cropped to the carousel's aspect
     * ratio, not the item image's.
     */
    private BitmapDrawable blurForCarousel(final Bitmap bitmap) {
        return PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 3981708)?(BitmapDrawable)PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 3981708):this.createBlurredDrawable(bitmap, this.carouselView);
    }

    /**
     * Called from the computation thread through BackgroundSetAction; a later put for the same
     * position replaces the earlier drawable, and an eleventh position evicts the least recently
     * used one.
     */
    private void cacheBackground(final int position, final BitmapDrawable blurredBitmap) {
        if (PatchProxy.isSupport(new Object[]{position, blurredBitmap}, this, changeQuickRedirect, 4165818)) {
            PatchProxy.accessDispatch(new Object[]{position, blurredBitmap}, this, changeQuickRedirect, 4165818);
        } else {
            this.bitmapCache.put(position, blurredBitmap);
        }
    }

    /**
     * The bitmap argument is not consulted; the answer depends only on whether position is still
     * the center item.
     */
    private static Boolean isSamePosition(CarouselLayoutManager layoutManager, final int position, BitmapDrawable bitmap) {
        if (PatchProxy.isSupport(new Object[]{layoutManager, Integer.valueOf(position), bitmap}, (Object)null, changeQuickRedirect, 3415783)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{layoutManager, Integer.valueOf(position), bitmap}, (Object)null, changeQuickRedirect, 3415783);
        }
        return layoutManager.getCenterItemPosition() == position;
    }

    /**
     * The drawable draws within its current bounds onto a blank bitmap of the given size; RGB_565
     * has no alpha channel, so transparent areas come out black.
     */
    private static Bitmap createBitmapFromDrawable(Drawable bitmapDrawable, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{bitmapDrawable, Integer.valueOf(width), Integer.valueOf(height)}, (Object)null, changeQuickRedirect, 5297637)) {
            return (Bitmap)PatchProxy.accessDispatch(new Object[]{bitmapDrawable, Integer.valueOf(width), Integer.valueOf(height)}, (Object)null, changeQuickRedirect, 5297637);
        } else {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            bitmapDrawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Receives the new center position after scrolling settles, only when it differs from the last
     * one reported.
     */
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    /**
     * With LruCache's default entry size of 1 this holds 10 entries, and 10 is passed to the
     * superclass whatever maxSize is.
     */
    static final class BitmapCache extends LruCache<Integer, BitmapDrawable> {
        
        public static ChangeQuickRedirect changeQuickRedirect;

        public BitmapCache(final int maxSize) {
            super(10);
            Object[] params = new Object[]{Integer.valueOf(10)};
            if(PatchProxy.isSupport(params, this, changeQuickRedirect, 6888218)) {
                PatchProxy.accessDispatch(params, this, changeQuickRedirect, 6888218);
            }
        }
    }

    /**
     * These package-level static bridges let BackgroundBlurFunc, BackgroundSetAction and
     * PositionMatchFilter reach the private methods.
     */
    public static BitmapDrawable blurBitmapOf(final CarouselBlurScrollListener listener, final Bitmap bitmap) {
        return listener.blurForCarousel(bitmap);
    }

    public static Boolean matchesPosition(final CarouselLayoutManager layoutManager, final int position, final BitmapDrawable drawable) {
        return isSamePosition(layoutManager, position, drawable);
    }

    public static void cacheBackgroundOf(final CarouselBlurScrollListener listener, final int position, final BitmapDrawable drawable) {
        listener.cacheBackground(position, drawable);
    }

    /**
     * Forwards 0 as the color regardless of its argument, so the drawable branch of
     * applyBackground is taken.
     */
    public static void applyBackgroundOf(final CarouselBlurScrollListener listener, final BitmapDrawable drawable, final int color) {
        listener.applyBackground(drawable, 0);
    }
}
