/*
 * Shows one remote image full screen in a zoomable photo view, stacked with a cover image that can
 * be dragged downward to dismiss the page. setUrl stores the address and calls getImage, which
 * loads the cover (when dragging is on) and then the photo through the image loader, and swaps to
 * an error view that retries on click if a load fails. Touches reach a ViewDragHelper only while
 * the photo is unzoomed and a single finger is down. The drag callback moves and shrinks the
 * cover, sets a close flag past 150 px, and on release either reports a close or settles back to
 * the position saved in onLayout. Most methods first offer their call to PatchProxy and return
 * early when it takes it.
 */
package com.drarevel.android.presentation.gallery.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.customview.widget.ViewDragHelper;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.gallery.R;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.photoview.PhotoView;

import java.util.HashMap;
import java.util.Map;

public final class ImageGalleryView extends FrameLayout {
    /**
     * Static hook read by the PatchProxy.isSupport checks in the outer class's methods
     * (DragCallback has its own); when a check passes, the work goes to PatchProxy.accessDispatch
     * instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last address given to setUrl; getImage reads it on each load and each error-view retry, and
     * a null or empty value loads nothing.
     */
    public String url;
    public View errorView;
    public PhotoView photoView;
    public ImageView coverView;
    /**
     * Builder for non-GIF loads with memory cache on; getImage attaches its listener and a resize
     * to it before each build.
     */
    public RequestOptions.Builder fullRequestOptions;
    /**
     * Builder used when the url contains ".gif", with both memory and disk caches off.
     */
    public RequestOptions.Builder gifRequestOptions;
    public ImageLoader imageLoader;
    /**
     * Set only by the public constructor; the load listener and logEvent both call into it.
     */
    public Activity activity;
    public long celebrityId;
    public PhotoCloseListener closeListener;
    /**
     * When true, getImage first fetches the bitmap to size the request from the image's own
     * dimensions instead of the full screen.
     */
    public boolean wrapContentImage = false;
    public boolean imageLoaded = false;
    public ViewDragHelper dragHelper;
    /**
     * Cover's left and top as last laid out; a drag that ends without closing settles the cover
     * back to this point.
     */
    public Point coverOffset = new Point();
    /**
     * Recomputed on each drag move from the cover's top and read on release to choose between
     * closing and settling back.
     */
    public boolean shouldClose = false;
    /**
     * Turning this off skips cover loads, stops saving the offset and keeps touches away from the
     * drag helper, leaving them to the photo view.
     */
    public boolean canDrag = true;
    /**
     * Hook the photo view calls to switch to the photo-visible state, which also hides the cover.
     */
    public PhotoView.IPhotoViewAndCover photoCallback = new PhotoView.IPhotoViewAndCover() {
        @Override
        public final void showPhotoView() {
            ImageGalleryView.this.setImgAndCoverVisibility(2);
        }
    };

    /**
     * Delegates with null attributes and style 0, so the public constructor reaches the inflation
     * and option setup in the three-argument constructor.
     */
    private ImageGalleryView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 8969436)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 8969436);
        }
    }

    /**
     * initView must run before the builders are made; the activity field is still null at this
     * point because only the public constructor sets it.
     */
    private ImageGalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 5191709)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 5191709);
            return;
        }
        initView(context);
        // Both builders start with cross-fade and center-crop; only the GIF builder turns caching
        // off.
        fullRequestOptions = new RequestOptions.Builder().enableMemoryCache().crossFade(true).centerCrop();
        gifRequestOptions =
                new RequestOptions.Builder().disableMemoryCache().disableDiskCache().crossFade(true).centerCrop();
    }

    /**
     * The context is cast to Activity, so any other kind of Context throws ClassCastException;
     * celebrityId is sent with each drag analytics event.
     */
    public ImageGalleryView(Context context, long celebrityId) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context, new Long(celebrityId)}, this, changeQuickRedirect, 7150015)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(celebrityId)}, this, changeQuickRedirect,
                    7150015);
            return;
        }
        this.activity = (Activity) context;
        this.celebrityId = celebrityId;
    }

    /**
     * Inflates the gallery layout into this frame, so the findViewById lookups must come after the
     * inflate call.
     */
    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3901418)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3901418);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.drarevel_gallery_view, this);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class, true);
        photoView = (PhotoView) findViewById(R.id.film_still);
        coverView = (ImageView) findViewById(R.id.film_cover);
        errorView = findViewById(R.id.net_error);
        // init runs before the visibility callback is registered on the photo view.
        photoView.init();
        photoView.setIPhotoViewAndCover(photoCallback);
        // Sensitivity 1.0f keeps ViewDragHelper's default touch slop; DragCallback decides which
        // child may move and where.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        bindErrorClick();
    }

    /**
     * 关闭监听器
     */
    public final void setIPhotoClose(PhotoCloseListener listener) {
        closeListener = listener;
    }

    /**
     * Stores the address and starts loading at once, so setWrapContentImage and setCanDrag must be
     * called first to affect this load.
     */
    public final void setUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 486227)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 486227);
            return;
        }
        this.url = url;
        getImage();
    }

    @Override
    public final void setOnClickListener(OnClickListener l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, 16722698)) {
            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, 16722698);
            return;
        }
        // A null listener is ignored rather than clearing the old one; the same listener is also
        // set on the photo view so taps on it are reported too.
        if (l != null) {
            super.setOnClickListener(l);
            photoView.setOnClickListener(l);
        }
    }

    /**
     * Tapping the error view reruns getImage with the current url, which hides the error view
     * before loading again.
     */
    private void bindErrorClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14126645)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14126645);
            return;
        }
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                getImage();
            }
        });
    }

    /**
     * Hides any earlier error, attaches a fresh listener to both builders, then picks the
     * wrap-content or screen-sized path; with a null or empty url only the error view is hidden.
     */
    private void getImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11866980)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11866980);
            return;
        }
        hideErrorView();
        RequestListener listener = new RequestListener() {
            @Override
            public final void onException(Exception e, Object model, boolean isFirstResult) {
                showError(e, (String) model, isFirstResult);
            }

            @Override
            public final void onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean
                    isFirstResult) {
                showResult(resource, (String) model, isFromMemoryCache, isFirstResult);
            }

            // Error state: error view shown, both image views gone, and the failure logged against
            // the activity.
            private void showError(Exception e, String model, boolean isFirstResult) {
                errorView.setVisibility(VISIBLE);
                photoView.setVisibility(GONE);
                coverView.setVisibility(GONE);
                DrarevelCodeLog.e(activity, CodeLogScene.Movie.ACTOR_DETAIL, "影人大图", e);
            }

            // On API levels above 21 (22 and up) it resumes the activity's postponed enter
            // transition once an image is ready.
            private void showResult(Object resource, String model, boolean isFirstResource, boolean isFirstResult) {
                if (Build.VERSION.SDK_INT > 21) {
                    activity.startPostponedEnterTransition();
                }
                imageLoaded = true;
                errorView.setVisibility(GONE);
            }
        };
        // Both builders are reassigned so whichever one this load builds carries the new listener.
        fullRequestOptions = fullRequestOptions.listener(listener);
        gifRequestOptions = gifRequestOptions.listener(listener);
        if (!TextUtils.isEmpty(url)) {
            if (wrapContentImage) {
                // Wrap-content path: the bitmap is fetched first only to read its size, then the
                // same URL is loaded into the views.
                imageLoader.loadTarget(buildBigImageUrl(url), new BitmapCallback() {
                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        // Each side is capped at the screen size and floored at half of it; on a
                        // 1080x1920 screen a 400x3000 bitmap gives width max(540, 400) = 540 and
                        // height max(960, 1920) = 1920.
                        int width = Math.min(DimensionUtils.getScreenWidth(), bitmap.getWidth());
                        width = Math.max(DimensionUtils.getScreenWidth() / 2, width);
                        int height = Math.min(DimensionUtils.getScreenHeight(), bitmap.getHeight());
                        height = Math.max(DimensionUtils.getScreenHeight() / 2, height);
                        fullRequestOptions.resize(new Resize(width, height));
                        //支持拖拽时，封面图在原图之前加载
                        if (canDrag) {
                            imageLoader.advanceLoad(coverView, buildBigImageUrl(url), fullRequestOptions.build());
                        }
                        imageLoader.advanceLoad(photoView, buildBigImageUrl(url), fullRequestOptions.build());
                    }

                    // Same error state as the listener's showError, here for a failed size probe.
                    @Override
                    public final void onError(Exception ex) {
                        errorView.setVisibility(VISIBLE);
                        photoView.setVisibility(GONE);
                        coverView.setVisibility(GONE);
                        DrarevelCodeLog.e(activity, CodeLogScene.Movie.ACTOR_DETAIL, "影人大图", ex);
                    }
                });
                // Returning here keeps the screen-sized path below from also loading.
                return;
            }

            // Screen-sized path: both builders get the full screen size, and ".gif" anywhere in
            // the url picks FIT_CENTER and the cache-less GIF builder, otherwise CENTER_INSIDE and
            // the full builder.
            gifRequestOptions.resize(new Resize(DimensionUtils.getScreenWidth(), DimensionUtils.getScreenHeight()));
            fullRequestOptions.resize(new Resize(DimensionUtils.getScreenWidth(), DimensionUtils.getScreenHeight()));
            photoView.setScaleType(url.contains(".gif") ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType
                    .CENTER_INSIDE);
            coverView.setScaleType(url.contains(".gif") ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType
                    .CENTER_INSIDE);
            // The cover gets the same share-sized URL and options as the photo and is requested
            // first, only when dragging is on.
            if (canDrag) {
                imageLoader.advanceLoad(coverView, buildShareImageUrl(url, getContext()), (url.contains(".gif") ?
                        gifRequestOptions : fullRequestOptions).build());
            }
            imageLoader.advanceLoad(photoView, buildShareImageUrl(url, getContext()),
                    (url.contains(".gif") ? gifRequestOptions : fullRequestOptions).build());
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this,
                changeQuickRedirect, 14459957)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this,
                    changeQuickRedirect, 14459957);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Skipped when dragging is off, since no drag will need to settle the cover back.
        if (canDrag) {
            //记录onLayout后的位置offset,每次都拖拽时直接获取offset，复位
            coverOffset.x = coverView.getLeft();
            coverOffset.y = coverView.getTop();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 1725137)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 1725137);
        }
        try {
            // super runs for the frame's normal handling; its result is dropped.
            super.onInterceptTouchEvent(ev);
            // 如果放大过或者大于一个手指头，则交给photoView去处理
            if (!isMultiTouchOrZoomed(ev) && canDrag) {
                // Returns true once the helper starts dragging the cover, taking the rest of the
                // gesture away from the photo view.
                return dragHelper.shouldInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
            // An exception is printed and the event is not intercepted.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 9211316)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 9211316);
        }
        try {
            super.onTouchEvent(ev);
            // Returning true keeps later events of the gesture coming here so the helper can
            // follow the drag; zoomed or multi-finger touches return false.
            if (!isMultiTouchOrZoomed(ev) && canDrag) {
                dragHelper.processTouchEvent(ev);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isMultiTouchOrZoomed(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 11155068)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 11155068);
        }
        // Either a zoomed photo or a second finger leaves the touch to the photo view.
        return photoView.isZoomed() || ev.getPointerCount() > 1;
    }

    private void hideErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5235915)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5235915);
            return;
        }
        errorView.setVisibility(GONE);
    }

    /**
     * Returns the photo view's current image: a BitmapDrawable's own backing bitmap, or for other
     * drawables a new ARGB_8888 bitmap drawn at the drawable's intrinsic size.
     */
    public final Bitmap getBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7633674)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7633674);
        }
        Drawable d = photoView.getDrawable();
        // No drawable yet means null.
        if (d == null) {
            return null;
        }
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        } else {
            Bitmap bitmap = null;
            // Drawables without a positive intrinsic width and height, such as color drawables
            // reporting -1, give null; setBounds below changes the drawable's own bounds to the
            // bitmap size.
            if (d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                d.draw(canvas);
            }
            return bitmap;
        }
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Same share-sized URL that the screen-sized load path requests for the stored url.
     */
    public final String getShareUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4128618)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4128618);
        }
        return buildShareImageUrl(url, getContext());
    }

    public final PhotoView getPhotoView() {
        return photoView;
    }

    public final ImageView getImageView() {
        return coverView;
    }

    /**
     * Converts the screen size from pixels to dp and asks ImageUrlUtils for a resized URL with
     * final argument 3; used by the wrap-content path.
     */
    public static String buildBigImageUrl(String imageUrl) {
        if (PatchProxy.isSupport(new Object[]{imageUrl}, null,
                changeQuickRedirect, 10709498)) {
            return (String) PatchProxy.accessDispatch(new Object[]{imageUrl}, null,
                    changeQuickRedirect, 10709498);
        }
        return ImageUrlUtils.getResizedUrl(imageUrl, DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()), DimensionUtils
                .pxToDp(DimensionUtils.getScreenHeight()), 3);
    }

    /**
     * Same as buildBigImageUrl but with final argument 2; used by the screen-sized path and
     * getShareUrl.
     */
    private static String buildShareImageUrl(String imageUrl, Context context) {
        if (PatchProxy.isSupport(new Object[]{imageUrl, context}, null, changeQuickRedirect, 9722887)) {
            return (String) PatchProxy.accessDispatch(new Object[]{imageUrl, context}, null,
                    changeQuickRedirect, 9722887);
        }
        return ImageUrlUtils.getResizedUrl(imageUrl, DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()), DimensionUtils
                .pxToDp(DimensionUtils.getScreenHeight()), 2);
    }

    /**
     * Read only in getImage, so set it before setUrl.
     */
    public final void setWrapContentImage(boolean wrapContentImage) {
        this.wrapContentImage = wrapContentImage;
    }

    /**
     * Runs during draw passes; while continueSettling reports the cover still moving, invalidate
     * schedules another pass so the settle started on release advances frame by frame, and each
     * such pass also posts making the photo view visible.
     */
    @Override
    public final void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14242767)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14242767);
            return;
        }
        if (dragHelper.continueSettling(true)) {
            invalidate();
            photoView.post(new Runnable() {
                @Override
                public final void run() {
                    photoView.setVisibility(VISIBLE);
                }
            });
        }
    }

    //根据拖动距离计算透明度(0-255)
    private int calcAlpha(int top) {
        if (PatchProxy.isSupport(new Object[]{top}, this, changeQuickRedirect, 1225041)) {
            return (int) PatchProxy.accessDispatch(new Object[]{top}, this, changeQuickRedirect, 1225041);
        }
        // Full opacity at or above the start, falling linearly to zero over half the screen
        // height; top 500 on a 1920 px screen gives 1 - 500/960 ≈ 0.479, so (int)(255 * 0.479) =
        // 122.
        float alpha = 1;
        if (top > 0) {
            alpha = 1f - (float) Math.abs(top) / (DimensionUtils.getScreenHeight() / 2);
        }
        alpha = Math.min(1, Math.max(0, alpha));
        return (int) (255 * alpha);
    }

    //处理photoView的缩放效果
    private void applyScale(View view, int top) {
        if (PatchProxy.isSupport(new Object[]{view, top}, this, changeQuickRedirect, 13923577)) {
            PatchProxy.accessDispatch(new Object[]{view, top}, this, changeQuickRedirect, 13923577);
            return;
        }
        // Shrinks linearly over a full screen height and never below 0.3; top 480 on a 1920 px
        // screen gives 0.75, top 1600 gives 0.167 clamped to 0.3, and top at or below 0 keeps 1.
        float scale = 1f;
        if (top > 0) {
            scale = 1f - (float) Math.abs(top) / (float) DimensionUtils.getScreenHeight();
        }
        scale = Math.min(Math.max(scale, 0.3f), 1);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * Drag rules for the cover: only the cover moves, it stays locked to vertical moves until
     * dragged more than 100 px down, and its release either closes or settles back.
     */
    final class DragCallback extends ViewDragHelper.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set once the cover passes 100 px down; after that both axes move freely and no more
         * direction events are logged. Cleared only when a release settles back.
         */
        public boolean dragging;

        private DragCallback() {
            if (PatchProxy.isSupport(new Object[]{ImageGalleryView.this}, this, changeQuickRedirect, 8525041)) {
                PatchProxy.accessDispatch(new Object[]{ImageGalleryView.this}, this, changeQuickRedirect, 8525041);
            }
        }

        @Override
        public final boolean tryCaptureView(View child, int pointerId) {
            if (PatchProxy.isSupport(new Object[]{child, pointerId}, this, changeQuickRedirect, 12379311)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{child, pointerId}, this, changeQuickRedirect,
                        12379311);
            }
            // Capture is refused while the error view shows, so a failed load cannot be dragged.
            return child == coverView && errorView.getVisibility() == View.GONE;
        }

        @Override
        public final int clampViewPositionHorizontal(View child, int left, int dx) {
            if (PatchProxy.isSupport(new Object[]{child, left, dx}, this, changeQuickRedirect, 1012748)) {
                return (int) PatchProxy.accessDispatch(new Object[]{child, left, dx}, this, changeQuickRedirect,
                        1012748);
            }
            // Before the flag is set the cover stays at x = 0 whatever the finger does.
            if (dragging) {
                return left;
            } else {
                return 0;
            }
        }

        @Override
        public final int clampViewPositionVertical(View child, int top, int dy) {
            if (PatchProxy.isSupport(new Object[]{child, top, dy}, this, changeQuickRedirect, 12726170)) {
                return (int) PatchProxy.accessDispatch(new Object[]{child, top, dy}, this, changeQuickRedirect,
                        12726170);
            }
            // Before the flag is set, an upward move logs a "top" event and pins the cover at 0,
            // and a move past 100 px down logs "bottom" and sets the flag; top 60 returns 60 with
            // no event, top 120 returns 120 and sets it.
            if (dragging) {
                return top;
            } else {
                if (top < 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("direction", "top");
                    params.put("celebrity_id", celebrityId);
                    logEvent("b_movie_gwy722vw_mc", params, "click");
                    return 0;
                } else if (top > 100) {
                    dragging = true;
                    Map<String, Object> params = new HashMap<>();
                    params.put("direction", "bottom");
                    params.put("celebrity_id", celebrityId);
                    logEvent("b_movie_gwy722vw_mc", params, "click");
                }
                return top;
            }
        }

        @Override
        public final int getViewVerticalDragRange(View child) {
            // A nonzero vertical range lets ViewDragHelper count vertical movement toward its
            // touch slop when the cover is a clickable child.
            return 1;
        }

        @Override
        public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (PatchProxy.isSupport(new Object[]{changedView, left, top, dx, dy}, this, changeQuickRedirect,
                    5460495)) {
                PatchProxy.accessDispatch(new Object[]{changedView, left, top, dx, dy}, this, changeQuickRedirect,
                        5460495);
                return;
            }
            // Any move shows the cover and hides the photo view, so the shrinking cover is what
            // stays on screen.
            setImgAndCoverVisibility(1);
            // Tracks only the latest top, so dragging back to 150 px or less before release
            // cancels the close.
            shouldClose = top > 150;
            applyScale(changedView, top);
            calcAlpha(top);
            if (closeListener != null) {
            }
            super.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        @Override
        public final void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (PatchProxy.isSupport(new Object[]{releasedChild, xvel, yvel}, this, changeQuickRedirect, 5013190)) {
                PatchProxy.accessDispatch(new Object[]{releasedChild, xvel, yvel}, this, changeQuickRedirect, 5013190);
                return;
            }
            // No close or settle happens while the photo view reports a zoom.
            if (photoView.isZoomed()) return;
            if (shouldClose) {
                // Closing is left to the listener; the cover stays where it was released.
                if (closeListener != null) {
                    closeListener.onClose(releasedChild);
                }
            } else {
                //手指抬起，直接使用offset复位。
                dragHelper.settleCapturedViewAt(coverOffset.x, coverOffset.y);
                // settleCapturedViewAt only starts the animation, which computeScroll drives after
                // invalidate; the scale snaps back to 1 at once rather than animating.
                releasedChild.setScaleX(1);
                releasedChild.setScaleY(1);
                invalidate();
                dragging = false;
            }
        }
    }

    /**
     * Receives the released cover view when a drag ends past the close threshold.
     */
    public interface PhotoCloseListener {
        void onClose(View imgView);
    }

    /**
     * 设置photoView和封面图的可见性
     */
    public final void setImgAndCoverVisibility(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 10936272)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 10936272);
            return;
        }
        // Types 0 and 1 show the cover and hide the photo; type 2 shows the photo and hides the
        // cover on a later pass of the main message queue; other values change nothing. Null
        // checks allow calls before the views are bound.
        if (type == 0 || type == 1) {
            if (photoView != null) {
                photoView.setVisibility(View.GONE);
            }
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
            }
        }
        if (type == 2) {
            if (photoView != null) {
                photoView.setVisibility(View.VISIBLE);
            }
            if (coverView != null) {
                coverView.post(new Runnable() {
                    @Override
                    public final void run() {
                        coverView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Read at load, layout and touch time, so set it before setUrl for it to affect which views
     * are loaded.
     */
    public final void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /**
     * Builds an analytics event with a fixed page name, bid as page id, the given params, and
     * eventType as the legacy event name.
     */
    public final void logEvent(String bid, Map<String, Object> params, String eventType) {
        if (PatchProxy.isSupport(new Object[]{bid, params, eventType}, this, changeQuickRedirect, 4395497)) {
            PatchProxy.accessDispatch(new Object[]{bid, params, eventType}, this, changeQuickRedirect, 4395497);
            return;
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_kgnsoxql")
                .setPageId(bid)
                .setParams(params)
                .setLegacyEventName(eventType).build();
        // The analytics client is looked up through the activity on each call, so this needs the
        // activity set by the public constructor.
        ServiceLoaderFacade.load(activity, IAnalyseClient.class).advancedLogMge(event);
    }
}
