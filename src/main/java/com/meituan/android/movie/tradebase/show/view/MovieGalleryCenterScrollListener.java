/*
 * Snaps a carousel RecyclerView onto its nearest item once scrolling stops, and paints the parent
 * view's background with a blurred, darkened copy of the centered item's image.
 * onScrollStateChanged drives the snap and the selection callback through the mAutoSet flag and
 * mLastCenterItemPosition, and calls blurBackground when the list comes to rest; onLayoutChange
 * does the same whenever the list is laid out while idle. blurBackground first looks in an LRU
 * cache of blurred drawables keyed by adapter position. On a miss it renders the item's ImageView
 * to a bitmap, blurs it off the main thread and caches it, then applies it on the main thread only
 * if that item is still centered, with setParentBackground cross-fading from the old background.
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

public class MovieGalleryCenterScrollListener extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared whenever the list is dragged or settling. While it is clear, the next idle state may
     * issue a snap scroll; once it is set, an idle state only refreshes the background and
     * selection.
     */
    public boolean mAutoSet;

    /**
     * Blurred backgrounds keyed by adapter position, at most 10 entries; filled from the worker
     * thread in blurBackground.
     */
    public GalleryCache mGalleryCache;

    public ItemSelectionListener mItemSelectionListener;

    /**
     * Position last reported to mItemSelectionListener; onItemSelected fires only when the
     * centered position differs from it.
     */
    public int mLastCenterItemPosition;

    /**
     * Receives the blurred background; its width and height also set the crop ratio in blurBitmap.
     */
    public View mParentView;

    public MovieGalleryCenterScrollListener(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61ff483efaeac8b7927b200c843f24ab",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "61ff483efaeac8b7927b200c843f24ab");
            return;
        }
        this.mAutoSet = false;
        this.mGalleryCache = new GalleryCache(10);
        this.mLastCenterItemPosition = 0;
        this.mParentView = view;
    }

    /**
     * Seeds the last position without notifying, so coming to rest on this item later does not
     * fire onItemSelected.
     */
    public void initCenterItemPosition(int position) {
        this.mLastCenterItemPosition = position;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Object[] objArr = {recyclerView, Integer.valueOf(newState)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c3899769db3ae2f85a7faf9b4f4eba0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "5c3899769db3ae2f85a7faf9b4f4eba0");
            return;
        }
        // With any other layout manager the snap and blur logic is skipped and only the flag is
        // set.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            this.mAutoSet = true;
            return;
        }
        CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) layoutManager;
        if (!this.mAutoSet) {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, 1 is SCROLL_STATE_DRAGGING and 2 is
            // SCROLL_STATE_SETTLING.
            if (newState == 0) {
                // Offset of the nearest item from the center. Zero means it is already aligned, so
                // the background and selection are updated now; otherwise the list scrolls by that
                // distance, e.g. an offset of 24 with orientation 0 gives smoothScrollBy(24, 0).
                int distanceX = carouselLayoutManager.getOffsetCenterView();
                if (distanceX == 0) {
                    blurBackground(recyclerView);
                    this.mAutoSet = true;
                    if (this.mItemSelectionListener != null) {
                        int newCenterPosition = carouselLayoutManager.getCenterItemPosition();
                        if (this.mLastCenterItemPosition != newCenterPosition) {
                            this.mItemSelectionListener.onItemSelected(newCenterPosition);
                            this.mLastCenterItemPosition = newCenterPosition;
                        }
                    }
                    return;
                }
                if (carouselLayoutManager.getOrientation() == 0) {
                    recyclerView.smoothScrollBy(distanceX, 0);
                } else {
                    recyclerView.smoothScrollBy(0, distanceX);
                }
                // Marks the snap as issued, so this idle event does not try to snap again.
                this.mAutoSet = true;
            }
        } else if (newState == 0) {
            blurBackground(recyclerView);
            if (this.mItemSelectionListener != null) {
                int newCenterPosition2 = carouselLayoutManager.getCenterItemPosition();
                if (this.mLastCenterItemPosition != newCenterPosition2) {
                    this.mItemSelectionListener.onItemSelected(newCenterPosition2);
                    this.mLastCenterItemPosition = newCenterPosition2;
                }
            }
        }
        // Any new drag or fling clears the flag, so the next rest can snap again.
        if (1 == newState || 2 == newState) {
            this.mAutoSet = false;
        }
    }

    /**
     * Crops a band of the bitmap matching the parent's height-to-width ratio, blurs it with radius
     * 30 and covers it with the overlay color. Example: parent 1080x540 gives scale 0.5; for a
     * 400x600 bitmap the band is 200 rows high, starting at row (600-200)/2 = 200.
     */
    public BitmapDrawable blurBitmap(Bitmap bitmap, View parentView) {
        Object[] objArr = {bitmap, parentView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1dd690509f00d9255c85166c97291e00",
                4611686018427387904L)) {
            return (BitmapDrawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "1dd690509f00d9255c85166c97291e00");
        }
        // Parent height over width, e.g. a 540x1080 parent gives 2.0.
        float viewScale = (1.0f * ((float) parentView.getHeight())) / ((float) parentView.getWidth());
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Context context = parentView.getContext();
        // The band height is capped by both the bitmap width and the bitmap height, so it never
        // exceeds the bitmap. With scale 2.0 and a 400x600 bitmap, ceil(800) is cut to 400, and
        // the band starts at row (600-400)/2 = 100.
        int bitmapScaledHeight = Math.min(Math.min((int) Math.ceil((double) (((float) bitmapWidth) * viewScale)), bitmapWidth), bitmap.getHeight());
        int dY = (bitmapHeight - bitmapScaledHeight) / 2;
        Bitmap copyBit = null;
        if (dY + bitmapScaledHeight > bitmapHeight) {
            copyBit = bitmap.copy(bitmap.getConfig(), true);
        } else {
            // Bitmap.createBitmap over a region can return an immutable bitmap, and a Canvas needs
            // a mutable one, so the crop is copied with mutable set to true.
            Bitmap clipBitmap = Bitmap.createBitmap(bitmap, 0, dY, bitmapWidth, bitmapScaledHeight);
            copyBit = clipBitmap.copy(clipBitmap.getConfig(), true);
        }
        if (copyBit != null) {
            // The blurred result is drawn back over the crop, and then the overlay color fills the
            // whole area, so the returned drawable is the darkened blur at the crop's size.
            Bitmap blurBitmap = new BitmapBlurrer(copyBit).blur(30);
            Canvas canvas = new Canvas(copyBit);
            canvas.drawBitmap(blurBitmap, 0.0f, 0.0f, null);
            Paint mPaint = new Paint();
            mPaint.setColor(ContextCompat.getColor(context, R.color.movie_color_8c000000));
            canvas.drawRect(0.0f, 0.0f, (float) copyBit.getWidth(), (float) copyBit.getHeight(), mPaint);
            return new BitmapDrawable(context.getResources(), copyBit);
        }
        return new BitmapDrawable(context.getResources(), (Bitmap) null);
    }

    /**
     * Receives the adapter position of the new center item after the list comes to rest on it.
     */
    public interface ItemSelectionListener {
        void onItemSelected(int i);
    }

    /**
     * A nonzero color wins and sets a plain background. With color 0, a non-null drawable is faded
     * in, and a null drawable leaves the background as it is. Every shown caller passes 0.
     */
    private void setParentBackground(BitmapDrawable bitmapDrawable, int newColor) {
        Object[] objArr = {bitmapDrawable, Integer.valueOf(newColor)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa24f00cb76a4c6b1ecceba3a8459417",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "fa24f00cb76a4c6b1ecceba3a8459417");
        } else if (newColor != 0) {
            this.mParentView.setBackgroundColor(newColor);
        } else if (bitmapDrawable != null) {
            Drawable bg = this.mParentView.getBackground();
            if (bg != null) {
                // Skip the transition when the current target already shows this bitmap
                if (bg instanceof CrossFadeDrawable) {
                    // Layer 1 is the drawable shown at the end of the previous fade, and starting
                    // the new fade from it keeps two layers instead of nesting fades. The bitmaps
                    // are compared by identity; cache hits return the same drawable, so refreshing
                    // an unchanged center does nothing.
                    bg = ((TransitionDrawable) bg).getDrawable(1);
                    if (((BitmapDrawable) bg).getBitmap() == bitmapDrawable.getBitmap()) {
                        return;
                    }
                }
                CrossFadeDrawable crossFadeDrawable = new CrossFadeDrawable(new Drawable[]{bg, bitmapDrawable});
                crossFadeDrawable.setCrossFadeEnabled(true);
                // Fades from the old background to the new bitmap over 400 ms.
                crossFadeDrawable.startTransition(400);
                // Below API 21 the path that keeps the padding is used.
                if (Build.VERSION.SDK_INT < 21) {
                    setBackgroundBase(this.mParentView, crossFadeDrawable);
                } else {
                    setBackgroundLollipop(this.mParentView, crossFadeDrawable);
                }
            } else if (Build.VERSION.SDK_INT >= 21) {
                setBackgroundLollipop(this.mParentView, bitmapDrawable);
            } else {
                setBackgroundBase(this.mParentView, bitmapDrawable);
            }
        }
    }

    /**
     * LruCache with the default size of 1 per entry, so maxSize counts entries.
     */
    static class GalleryCache extends LruCache<Integer, BitmapDrawable> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GalleryCache(int maxSize) {
            super(maxSize);
            Object[] objArr = {Integer.valueOf(maxSize)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "493ee82b96cc16122025f2804fd6529b",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                        "493ee82b96cc16122025f2804fd6529b");
            }
        }
    }

    public void setItemSelectionListener(ItemSelectionListener itemSelectionListener) {
        this.mItemSelectionListener = itemSelectionListener;
    }

    /**
     * Setting a background drawable can replace the view's padding with the drawable's padding, so
     * the four paddings are saved first and restored afterwards. setBackground exists from API 16;
     * older devices use setBackgroundDrawable.
     */
    private static void setBackgroundBase(View view, Drawable drawable) {
        Object[] objArr = {view, drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true,
                "8dd6aa94c71734c4005995ea1928c2d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "8dd6aa94c71734c4005995ea1928c2d9");
            return;
        }
        int pL = view.getPaddingLeft();
        int pT = view.getPaddingTop();
        int pR = view.getPaddingRight();
        int pB = view.getPaddingBottom();
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
        view.setPadding(pL, pT, pR, pB);
    }

    private static void setBackgroundLollipop(View view, Drawable drawable) {
        Object[] objArr = {view, drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true,
                "4e632213a05e3dd0021574ab3de8b6ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "4e632213a05e3dd0021574ab3de8b6ca");
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * Casts v to RecyclerView, so this listener must be added only to the RecyclerView. A relayout
     * while idle recomputes the background, since the centered item may have changed.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        Object[] objArr = {v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee7787295938b6ed0ae6b67a63c720e6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "ee7787295938b6ed0ae6b67a63c720e6");
            return;
        }
        RecyclerView recyclerView = (RecyclerView) v;
        if (recyclerView.getScrollState() == 0) {
            blurBackground(recyclerView);
        }
    }

    /**
     * The cast requires a CarouselLayoutManager; onScrollStateChanged checks for one before
     * calling this.
     */
    private void blurBackground(RecyclerView recyclerView) {
        Object[] objArr = {recyclerView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "251043a3e02c6aaacbcb392af84fcb07",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "251043a3e02c6aaacbcb392af84fcb07");
            return;
        }
        CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
        int centerView = layoutManager.getCenterItemPosition();
        // Cache hit: the drawable is applied at once with no bitmap work.
        BitmapDrawable bitmapDrawable = this.mGalleryCache.get(Integer.valueOf(centerView));
        if (bitmapDrawable != null) {
            this.mParentView.getBackground();
            setParentBackground(bitmapDrawable, 0);
            return;
        }
        // The item view is found only while it is laid out. Without it, without an R.id.image
        // child, or with a drawable that is neither Animatable nor BitmapDrawable, nothing
        // changes.
        View view = layoutManager.findViewByPosition(centerView);
        if (view != null && view.findViewById(R.id.image) != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            Drawable drawable = imageView.getDrawable();
            // Blur in the background, cache the result, and apply it only if the item is still centered
            if (drawable instanceof Animatable) {
                // drawBitmapFromDrawable runs right here on the calling thread while just builds
                // the item, so the ImageView must already have a nonzero size; only the blur runs
                // on the computation scheduler. The result is cached even when filter later drops
                // it, so a later visit to that position is a cache hit.
                Observable.just(drawBitmapFromDrawable(drawable, imageView.getWidth(), imageView.getHeight()))
                        .map(bitmap -> blurForBackground(this, bitmap))
                        .subscribeOn(Schedulers.computation())
                        .doOnNext(blurred -> cacheBlurredBackground(this, centerView, blurred))
                        .filter(blurred -> isStillCenterItem(layoutManager, centerView, blurred))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onCompleted() {
                    }

                    // Errors from drawing or blurring end here with no action, and the background
                    // stays as it was.
                    @Override
                    public final void onError(Throwable th) {
                    }

                    @Override
                    public final void onNext(Object obj) {
                        // Runs on the main thread because of observeOn, where the view background
                        // may be changed.
                        applyBlurredBackground((BitmapDrawable) obj);
                    }

                    private void applyBlurredBackground(BitmapDrawable blurredBackground) {
                        Object[] objArr = {blurredBackground};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                                "5513fcbfecc6daa640ec8e3b09eb2c13", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                                    "5513fcbfecc6daa640ec8e3b09eb2c13");
                            return;
                        }
                        MovieGalleryCenterScrollListener.this.setParentBackground(blurredBackground, 0);
                    }
                });
            } else if (drawable instanceof BitmapDrawable) {
                // Same pipeline as the Animatable branch, with the same cache, filter and
                // main-thread apply.
                Observable.just(drawBitmapFromDrawable(drawable, imageView.getWidth(), imageView.getHeight()))
                        .map(bitmap -> blurForBackground(this, bitmap))
                        .subscribeOn(Schedulers.computation())
                        .doOnNext(blurred -> cacheBlurredBackground(this, centerView, blurred))
                        .filter(blurred -> isStillCenterItem(layoutManager, centerView, blurred))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable th) {
                    }

                    @Override
                    public final void onNext(Object obj) {
                        applyBlurredBackground((BitmapDrawable) obj);
                    }

                    private void applyBlurredBackground(BitmapDrawable blurredBackground) {
                        Object[] objArr = {blurredBackground};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                                "5513fcbfecc6daa640ec8e3b09eb2c13", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                                    "5513fcbfecc6daa640ec8e3b09eb2c13");
                            return;
                        }
                        MovieGalleryCenterScrollListener.this.setParentBackground(blurredBackground, 0);
                    }
                });
            }
        }
    }

    /**
     * Called inside map on the computation thread, and it reads mParentView's size from there.
     */
    public static BitmapDrawable blurForBackground(MovieGalleryCenterScrollListener movieGalleryCenterScrollListener, Bitmap bitmap) {
        Object[] objArr = {movieGalleryCenterScrollListener, bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "41a12b0dd690c0beb61edbf77ecaa481",
                4611686018427387904L)) {
            return (BitmapDrawable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "41a12b0dd690c0beb61edbf77ecaa481");
        }
        return movieGalleryCenterScrollListener.blurBitmap(bitmap, movieGalleryCenterScrollListener.mParentView);
    }

    /**
     * Stores the result under the position captured when the blur started, not the current center.
     */
    public static void cacheBlurredBackground(MovieGalleryCenterScrollListener movieGalleryCenterScrollListener, int centerItemPosition, BitmapDrawable cacheMap) {
        Object[] objArr = {movieGalleryCenterScrollListener, Integer.valueOf(centerItemPosition), cacheMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b547d962ff58ed94dd2006ff0e51e427",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "b547d962ff58ed94dd2006ff0e51e427");
        } else {
            movieGalleryCenterScrollListener.mGalleryCache.put(Integer.valueOf(centerItemPosition), cacheMap);
        }
    }

    /**
     * Boxed because it serves as the Rx filter predicate. It compares the current center with the
     * position captured at the start and drops results for items that have scrolled away.
     */
    public static Boolean isStillCenterItem(CarouselLayoutManager layoutManager, int centerItemPosiion, BitmapDrawable bitmapDrawable) {
        Object[] objArr = {layoutManager, Integer.valueOf(centerItemPosiion), bitmapDrawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "52d4d076cfc4bc075de468e38f3118c8",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "52d4d076cfc4bc075de468e38f3118c8");
        }
        return Boolean.valueOf(layoutManager.getCenterItemPosition() == centerItemPosiion);
    }

    /**
     * RGB_565 has no alpha, so transparent areas come out black. The drawable is drawn at its
     * current bounds; width and height only size the canvas.
     */
    public static Bitmap drawBitmapFromDrawable(Drawable drawable, int width, int height) {
        Object[] objArr = {drawable, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8bae9659ef86568cdb7b731592d8bd3e",
                4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "8bae9659ef86568cdb7b731592d8bd3e");
        }
        Bitmap thumb = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        drawable.draw(new Canvas(thumb));
        return thumb;
    }
}
