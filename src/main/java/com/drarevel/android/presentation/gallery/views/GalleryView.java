/*
 * Shows one image full-screen in a zoomable PhotoView with a cover ImageView on top, and lets the
 * user drag the cover down to dismiss it. setUrl stores the URL and calls getImage, which loads a
 * screen-sized image into the cover (only when dragging is on) and then into the photo view. It
 * either loads directly or first fetches the bitmap to size the request; a failure shows a retry
 * view whose click loads again. Touches reach a ViewDragHelper only while the photo is not zoomed
 * and one finger is down. Its callback shows the cover, shrinks it as it moves down, and on
 * release either calls the close listener or settles the cover back to the spot recorded in
 * onLayout, with computeScroll driving that settle. The options builder, coverLocation, canDrag
 * and showClose are shared across these paths.
 */
package com.drarevel.android.presentation.gallery.views;

import com.drarevel.android.image.service.option.RequestOptions;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.Resize;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.gallery.R;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.common.views.photoview.PhotoView;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Must be created through the public (Context, long) constructor with an Activity, since the
 * context is cast to Activity and later used for the enter transition and for analytics.
 */
public final class GalleryView extends FrameLayout {

    /**
     * Static hook read by the PatchProxy.isSupport checks that open most methods; when a check
     * succeeds the call goes to accessDispatch and, in most methods, the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PhotoView photoView;
    public ImageView coverView;
    public ViewDragHelper dragHelper;
    public ImageLoader imageLoader;
    /**
     * Created once in the constructor with cross-fade on. Each load calls build() once per target,
     * so the cover and the photo get the same size and listener.
     */
    public RequestOptions.Builder optionsBuilder;
    public String url;
    /**
     * When true, getImage first fetches the bitmap and derives the request size from it; when
     * false it requests the full screen size directly.
     */
    public boolean wrapContentImage = false;
    /**
     * Set to true by the load listener once a resource is ready; nothing in this class sets it
     * back to false.
     */
    public boolean imageLoaded = false;
    public View netErrorView;

    public Point coverLocation = new Point(); //遮罩层的坐标
    /**
     * Recomputed on every drag move as top > 150 and read on release to choose between closing and
     * settling back.
     */
    public boolean showClose = false;
    public PhotoCloseListener photoCloseListener;
    /**
     * Set only by the public constructor and used for the postponed enter transition and for
     * loading the analytics client.
     */
    public Activity activity;
    /**
     * When false, touches are never intercepted, the cover image is not loaded and coverLocation
     * is not updated, so the view acts as a plain zoomable image.
     */
    public boolean canDrag = true;
    /**
     * Sent as the celebrity_id parameter of every drag analytics event.
     */
    public long celebrityId;

    /**
     * Called with the dragged cover view when it is released with its top more than 150 px down
     * while the photo is not zoomed.
     */
    public interface PhotoCloseListener {
        void onClose(View view);
    }

    /**
     * Every constructor ends up here. The layout is inflated and wired first, and the builder is
     * created afterwards; initView does not read optionsBuilder, so this order works.
     */
    private GalleryView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleRes}, this, changeQuickRedirect, false, "b5e4fde9b7d98b16fadce0b5d86a8caa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleRes}, this, changeQuickRedirect, false, "b5e4fde9b7d98b16fadce0b5d86a8caa");
            return;
        }
        initView(context);
        // 构建图片加载参数的builder
        this.optionsBuilder = new RequestOptions.Builder().crossFade(true);
    }

    /**
     * The only public constructor. It chains through both private ones, so initView has already
     * run before activity and celebrityId are set. The cast throws ClassCastException if the
     * context is not an Activity.
     */
    public GalleryView(Context context, long celebrityId) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context, new Long(celebrityId)}, this, changeQuickRedirect, false, "859944f7a693a08de880fb985d5b17d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(celebrityId)}, this, changeQuickRedirect, false, "859944f7a693a08de880fb985d5b17d2");
            return;
        }
        this.activity = (Activity) context;
        this.celebrityId = celebrityId;
    }

    private GalleryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5f9751410f709a30d74b8dd0fe836bc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5f9751410f709a30d74b8dd0fe836bc7");
        }
    }

    /**
     * Inflates the layout into this FrameLayout, then finds the photo, cover and retry views by
     * id. photoView.init and the callback registration must come after that lookup, and the drag
     * helper and listeners after that.
     */
    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3d5fe64197e87f0606d80cdf4f1ccf6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3d5fe64197e87f0606d80cdf4f1ccf6d");
            return;
        }
        // Passing this as the parent attaches the inflated children here, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.drarevel_gallery_view, this);
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class, true);
        this.photoView = findViewById(R.id.film_still);
        this.coverView = findViewById(R.id.film_cover);
        this.netErrorView = findViewById(R.id.net_error);

        photoView.init();

        photoView.setIPhotoViewAndCover(photoViewCallback);

        // A sensitivity of 1.0 keeps the platform touch slop; GalleryViewDragCallback decides
        // which child may be captured and how far it moves.
        this.dragHelper = ViewDragHelper.create(this, 1.0f, new GalleryViewDragCallback());
        initListeners();
    }

    /**
     * Without a listener, a release past the close threshold does nothing and the cover stays
     * where it was dropped.
     */
    public final void setIPhotoClose(PhotoCloseListener photoCloseListener) {
        this.photoCloseListener = photoCloseListener;
    }

    /**
     * Starts a load at once, so setWrapContentImage and setCanDrag must be called before this to
     * affect the load.
     */
    public final void setUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "0224381540da644d054f6b1e2da18810", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "0224381540da644d054f6b1e2da18810");
            return;
        }
        this.url = url;
        getImage();
    }

    /**
     * Puts the listener on both this view and photoView so taps on the photo reach it too. A null
     * listener is ignored and does not clear one set earlier.
     */
    @Override
    public final void setOnClickListener(OnClickListener l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, "f3df45aa12841fbf0cf44fa3da2b496a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, "f3df45aa12841fbf0cf44fa3da2b496a");
            return;
        }
        if (l != null) {
            super.setOnClickListener(l);
            photoView.setOnClickListener(l);
        }
    }

    /**
     * photoView calls showPhotoView; type 2 shows the photo and hides the cover on the next frame.
     */
    public PhotoView.IPhotoViewAndCover photoViewCallback = new PhotoView.IPhotoViewAndCover() {
        @Override
        public void showPhotoView() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2d93a48dc94e0d77dfaedd85dddc0ec", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2d93a48dc94e0d77dfaedd85dddc0ec");
                return;
            }
            GalleryView.this.setImgAndCoverVisibility(2);
        }
    };

    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a4926e365ddeba6adc713e1ceffca12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a4926e365ddeba6adc713e1ceffca12");
            return;
        }
        // Tapping the retry view runs the whole load again with the current url.
        this.netErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "cb544b29332b6eafda09a3ee5745ff51", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "cb544b29332b6eafda09a3ee5745ff51");
                    return;
                }
                getImage();
            }
        });
    }

    /**
     * Hides the retry view, attaches a new listener to the shared builder, then starts one of two
     * load paths. A null or empty url requests nothing and leaves all three views as they were,
     * apart from the retry view, which stays hidden.
     */
    private void getImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e54e4557e03febe5505d216b3f34f5c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e54e4557e03febe5505d216b3f34f5c1");
            return;
        }
        hideNetError();
        // Both callbacks cast the model to String, so the loader must report the requested URL
        // string as the model or the cast throws.
        final RequestListener requestListener = new RequestListener() {
            @Override
            public final void onException(Exception e, Object model, boolean isFirstResource) {
                showError(e, (String) model, isFirstResource);
            }

            @Override
            public final void onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource) {
                showImage(resource, (String) model, isFromMemoryCache, isFirstResource);
            }

            // Shows only the retry view and hides both image views, so no stale image shows behind
            // it.
            private void showError(Exception e, String model, boolean isFirstResource) {
                if (PatchProxy.isSupport(new Object[]{e, model, isFirstResource ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5493828880162e6b0c44c0607e85ad48", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e, model, isFirstResource ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5493828880162e6b0c44c0607e85ad48");
                    return;
                }
                netErrorView.setVisibility(VISIBLE);
                photoView.setVisibility(GONE);
                coverView.setVisibility(GONE);
            }

            private void showImage(Object resource, String model, boolean isFromMemoryCache, boolean isFirstResource) {
                if (PatchProxy.isSupport(new Object[]{resource, model, isFromMemoryCache ? (byte) 1 : (byte) 0, isFirstResource ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "e0dd9b5ea71d611d4b02705d671a85ea", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{resource, model, isFromMemoryCache ? (byte) 1 : (byte) 0, isFirstResource ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "e0dd9b5ea71d611d4b02705d671a85ea");
                    return;
                }
                // Runs only above API 21; activity must be non-null here, which holds for views
                // made through the public constructor.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    activity.startPostponedEnterTransition();
                }
                imageLoaded = true;
                netErrorView.setVisibility(GONE);
            }
        };
        // The builder is kept across calls, so earlier settings such as the size carry
        // into each reload unless they are set again below.
        optionsBuilder = optionsBuilder.listener(requestListener);
        if (!TextUtils.isEmpty(url)) {
            if (wrapContentImage) {
                // Fetches the bitmap once only to read its size, then makes the real loads with a
                // resize derived from it.
                imageLoader.loadTarget(buildImageUrl(url, activity), new BitmapCallback() {
                    @Override
                    public final void onError(Exception e) {
                        // loadTarget is given no options, so the shared listener never sees this
                        // failure; the same error visibility is set here directly.
                        netErrorView.setVisibility(VISIBLE);
                        photoView.setVisibility(GONE);
                        coverView.setVisibility(GONE);
                    }

                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "ea8c747c43e0ec14b51893e6604b5c2a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "ea8c747c43e0ec14b51893e6604b5c2a");
                            return;
                        }
                        // Each side is clamped between half and all of the screen. For example, on
                        // a 1080x1920 screen a 400x3000 bitmap gives width min(1080,400)=400, then
                        // max(540,400)=540, and height min(1920,3000)=1920, then
                        // max(960,1920)=1920, so Resize(540,1920).
                        int width = Math.min(DimensionUtils.getScreenWidth(), bitmap.getWidth());
                        width = Math.max(DimensionUtils.getScreenWidth() / 2, width);
                        int height = Math.min(DimensionUtils.getScreenHeight(), bitmap.getHeight());
                        height = Math.max(DimensionUtils.getScreenHeight() / 2, height);
                        optionsBuilder.resize(new Resize(width, height));
                        // The cover is loaded only when dragging is on, because the drag helper
                        // only ever captures the cover.
                        if (canDrag) {
                            // buildImageUrl does not read its context argument, so this URL
                            // matches the one built with activity for the prefetch above.
                            imageLoader.advanceLoad(coverView, buildImageUrl(url, getContext()), optionsBuilder.build());
                        }

                        imageLoader.advanceLoad(photoView, buildImageUrl(url, getContext()), optionsBuilder.build());
                    }
                });
            } else {
                // The loader's request decodes a gif as an animation and anything else as a
                // bitmap, so no mode is set here.
                optionsBuilder.resize(new Resize(DimensionUtils.getScreenWidth(), DimensionUtils.getScreenHeight()));

                if (canDrag) {
                    imageLoader.advanceLoad(coverView, buildImageUrl(url, getContext()), optionsBuilder.build());
                }
                imageLoader.advanceLoad(photoView, buildImageUrl(url, getContext()), optionsBuilder.build());
            }
        }
    }

    /**
     * Records the cover's laid-out top-left after each layout so onViewReleased can settle it back
     * there.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, changeQuickRedirect, false, "ae44ddaec961775e72e0e8d82c201535", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, changeQuickRedirect, false, "ae44ddaec961775e72e0e8d82c201535");
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        if(canDrag) {
            coverLocation.x = coverView.getLeft();
            coverLocation.y = coverView.getTop();
        }
    }

    /**
     * The result of super is ignored. A pinch or a zoomed photo leaves the gesture to the
     * PhotoView; otherwise the drag helper decides whether to take it. Any exception is printed
     * and the event is not intercepted.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "872a4a83b4cb46399d789bd7fecf6814", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "872a4a83b4cb46399d789bd7fecf6814");
        }
        try {
            super.onInterceptTouchEvent(ev);
            if (isZoomingOrMultiTouch(ev)) {
                return false;
            }
            if(!canDrag) {
                return false;
            }
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returning true after feeding the helper keeps the rest of the gesture coming here; a zoomed
     * photo, several fingers, dragging turned off or an exception return false.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "c0d2dfc6f98280f34c5f6b9951b4cc1e", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "c0d2dfc6f98280f34c5f6b9951b4cc1e");
        }
        try {
            super.onTouchEvent(event);
            if (isZoomingOrMultiTouch(event)) {
                return false;
            }

            if(!canDrag){
                return false;
            }
            dragHelper.processTouchEvent(event);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A zoomed photo counts even with one finger, so panning a zoomed image is never taken for a
     * dismiss drag.
     */
    private boolean isZoomingOrMultiTouch(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "1cb9c06a4e786b38b68fbcf28cf8a73d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "1cb9c06a4e786b38b68fbcf28cf8a73d");
        }
        return (photoView.isZoomed() || ev.getPointerCount() > 1);
    }

    private void hideNetError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d451d6fa225f88c59bb51dd4d59f7daa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d451d6fa225f88c59bb51dd4d59f7daa");
            return;
        }
        netErrorView.setVisibility(View.GONE);
    }

    /**
     * Returns the photo's own bitmap for a BitmapDrawable. Any other drawable is drawn once into a
     * new ARGB_8888 bitmap at its intrinsic size. Returns null when there is no drawable, or when
     * its intrinsic width or height is not positive, as with drawables that only fill their
     * bounds.
     */
    public final Bitmap getBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8d514a8700395c8dcae1e1fdba04f64", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8d514a8700395c8dcae1e1fdba04f64");
        }
        Drawable d = photoView.getDrawable();
        if (d == null) {
            return null;
        }

        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        } else {
            Bitmap bitmap = null;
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
        return this.url;
    }

    /**
     * Builds the same resized URL that is loaded, so a shared link points at the image shown.
     */
    public final String getShareUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d85e751679b473e4e6a11f01433bdac2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d85e751679b473e4e6a11f01433bdac2");
        }
        return buildImageUrl(url, getContext());
    }

    public final PhotoView getPhotoView() {
        return this.photoView;
    }

    public final ImageView getImageView() {
        return this.coverView;
    }

    /**
     * Passes the screen width and height, converted by DimensionUtils.pxToDp, plus a fixed 2 to
     * ImageUrlUtils.getResizedUrl. The context argument is not read, so the result depends only on
     * url and the screen size.
     */
    public static String buildImageUrl(String url, Context context) {
        if (PatchProxy.isSupport(new Object[]{url, context}, null, changeQuickRedirect, true, "6c258d93cdc13d4bf8798a5b67742453", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, context}, null, changeQuickRedirect, true, "6c258d93cdc13d4bf8798a5b67742453");
        }
        return ImageUrlUtils.getResizedUrl(url, new int[]{DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()), DimensionUtils.pxToDp(DimensionUtils.getScreenHeight()), 2});
    }

    /**
     * Read only by getImage, so a change applies from the next setUrl or retry on.
     */
    public final void setWrapContentImage(boolean wrapContentImage) {
        this.wrapContentImage = wrapContentImage;
    }

    /**
     * Called by the framework while drawing. While the helper is still settling the cover, it
     * invalidates to get another frame, and each such frame posts a task that makes the photo
     * visible again after onViewPositionChanged hid it.
     */
    @Override
    public final void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "712eb3edbe73c2e4a87d7c257754cf6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "712eb3edbe73c2e4a87d7c257754cf6f");
            return;
        }
        if (dragHelper.continueSettling(true)) {
            invalidate();
            photoView.post(new Runnable() {
                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0dddd9f9df6895201c548c32690e1cf3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0dddd9f9df6895201c548c32690e1cf3");
                        return;
                    }
                    photoView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Only the cover can be dragged. Until its top passes 100 px it moves straight down and cannot
     * go above 0; after that isFreeDrag lets it follow the finger on both axes until it is
     * released and settled back.
     */
    class GalleryViewDragCallback extends ViewDragHelper.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set once the cover's top goes beyond 100 and cleared only when the release settles the
         * cover back.
         */
        public boolean isFreeDrag = false;

        private GalleryViewDragCallback() {
            if (PatchProxy.isSupport(new Object[]{GalleryView.this}, this, changeQuickRedirect, false, "5a728ab976ced082d8667b616f4250ce", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{GalleryView.this}, this, changeQuickRedirect, false, "5a728ab976ced082d8667b616f4250ce");
            }
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (PatchProxy.isSupport(new Object[]{child, pointerId}, this, changeQuickRedirect, false, "9df69851accc2232211237c3982b39f1", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{child, pointerId}, this, changeQuickRedirect, false, "9df69851accc2232211237c3982b39f1");
            }

            // Dragging is refused while the retry view is showing, and the photo view itself is
            // never captured.
            return child == coverView && netErrorView.getVisibility() == GONE;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (PatchProxy.isSupport(new Object[]{child, left, dx}, this, changeQuickRedirect, false, "7002559a2a6b0e0d7f7659440f2a4057", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{child, left, dx}, this, changeQuickRedirect, false, "7002559a2a6b0e0d7f7659440f2a4057");
            }
            // Before free drag, left is pinned at 0, so the cover cannot move sideways.
            if (isFreeDrag) {
                return left;
            }

            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (PatchProxy.isSupport(new Object[]{child, top, dy}, this, changeQuickRedirect, false, "3907c9df96a730bdfb2853047aaac118", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{child, top, dy}, this, changeQuickRedirect, false, "3907c9df96a730bdfb2853047aaac118");
            }
            if(isFreeDrag){
                return top;
            }

            // Dragging above 0 clamps and logs a top event on every such move. The first move past
            // 100 switches on free drag and logs one bottom event. For example, top 120 sets
            // isFreeDrag, logs, and returns 120; later moves return early without logging.
            if (top < 0) {
                top = 0;
                Map<String, Object> val = new HashMap<>();
                val.put("direction", "top");
                val.put("celebrity_id",celebrityId);
                logEvent("b_movie_gwy722vw_mc", val, "click");
            } else if (top > 100) {
                isFreeDrag = true;
                Map<String, Object> val = new HashMap<>();
                val.put("direction", "bottom");
                val.put("celebrity_id",celebrityId);
                logEvent("b_movie_gwy722vw_mc", val, "click");
            }
            return top;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (PatchProxy.isSupport(new Object[]{changedView, left, top, dx, dy}, this, changeQuickRedirect, false, "66aa5daee3731aba35f852daad93f77f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{changedView, left, top, dx, dy}, this, changeQuickRedirect, false, "66aa5daee3731aba35f852daad93f77f");
                return;
            }
            // Any movement, including the settle animation, hides the photo and shows the cover,
            // so the cover is what the user sees moving.
            GalleryView.this.setImgAndCoverVisibility(1);

            // For example, top 151 leads to closing on release, while top 150 settles back.
            showClose = top > 150;
            scaleView(changedView, top);
            calculateAlpha(top);

            if (photoCloseListener != null) {
            }
            super.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (PatchProxy.isSupport(new Object[]{releasedChild, xvel, yvel}, this, changeQuickRedirect, false, "8e46d3a37f4014c6c2381528289f8a13", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{releasedChild, xvel, yvel}, this, changeQuickRedirect, false, "8e46d3a37f4014c6c2381528289f8a13");
                return;
            }
            // Release is ignored while the photo is zoomed.
            boolean zoonUp = photoView.isZoomed();

            if (!zoonUp) {
                if(showClose){

                    if(photoCloseListener != null){
                        photoCloseListener.onClose(releasedChild);
                        return;
                    }
                }else{
                    // settleCapturedViewAt starts the animation that computeScroll carries on. The
                    // scale is reset at once rather than animated, and isFreeDrag is cleared so
                    // the next drag starts locked to vertical again.
                    dragHelper.settleCapturedViewAt(coverLocation.x,coverLocation.y);

                    releasedChild.setScaleX(1.0f);
                    releasedChild.setScaleY(1.0f);
                    GalleryView.this.invalidate();
                    isFreeDrag = false;
                }

            }
        }

        /**
         * ViewDragHelper checks vertical touch slop only when this range is positive, so returning
         * 1 is what allows vertical capture.
         */
        @Override
        public int getViewVerticalDragRange(View child) {
            return 1;
        }
    }

    /**
     * Maps the drag offset to 0..255: 255 at top <= 0, falling linearly to 0 at half the screen
     * height. For example, with a 1920 screen and top 480, 1 - 480/960 = 0.5, which gives 127.
     */
    private int calculateAlpha(int top) {
        if (PatchProxy.isSupport(new Object[]{top}, this, changeQuickRedirect, false, "12afdc86f8bad930001e8daa372fd508", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{top}, this, changeQuickRedirect, false, "12afdc86f8bad930001e8daa372fd508");
        }
        final float k = 255.0f;
        float percent = 1.0f;
        if (top > 0) {
            percent = 1.0f - (float) Math.abs(top) / (DimensionUtils.getScreenHeight() / 2);
        }
        return (int) (k * Math.min(1.0f, Math.max(0.0f, percent)));
    }

    /**
     * Shrinks the view linearly from 1.0 at top <= 0 down to a floor of 0.3. For example, with a
     * 1920 screen, top 480 gives 1 - 0.25 = 0.75, and any top past 1344 stays at 0.3.
     */
    private void scaleView(View v, int top) {
        if (PatchProxy.isSupport(new Object[]{v, top}, this, changeQuickRedirect, false, "0bfa809e419d2224df8e7939bf63fe51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v, top}, this, changeQuickRedirect, false, "0bfa809e419d2224df8e7939bf63fe51");
            return;
        }
        final float min = 0.3f;
        final float max = 1.0f;
        float scaleValue = max;
        if (top > 0) {
            scaleValue = max - (float) Math.abs(top) / DimensionUtils.getScreenHeight();
        }

        scaleValue = Math.min(Math.max(scaleValue, min), max);
        v.setScaleX(scaleValue);
        v.setScaleY(scaleValue);
    }


    /**
     * 设置图片和遮罩的可见性
     *
     * @param type 0、1 ：图片不可见、遮罩可见 2 ：图片可见、遮罩随后隐藏
     */
    public final void setImgAndCoverVisibility(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "344f3b7016e8c19d9290eb9847f513b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "344f3b7016e8c19d9290eb9847f513b4");
            return;
        }
        // Types other than 0, 1 and 2 change nothing; the null checks cover calls made before the
        // views are looked up.
        if (type == 0 || type == 1) {
            if (photoView != null) {
                photoView.setVisibility(View.GONE);
            }
            if (coverView != null) {
                coverView.setVisibility(VISIBLE);
            }
        }

        if (type == 2) {
            if (photoView != null) {
                photoView.setVisibility(VISIBLE);
            }
            if (coverView != null) {
                // Hiding the cover is posted, so the photo is made visible first and the cover
                // goes on a later turn of the main loop.
                coverView.post(new Runnable() {
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "daf52565e1eecd468bb57a5d2e476438", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "daf52565e1eecd468bb57a5d2e476438");
                            return;
                        }
                        coverView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Read on the next touch and layout, but whether the cover is loaded is decided in getImage,
     * so set this before setUrl.
     */
    public final void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /**
     * Builds an analytics event with a fixed page name, eventCi as the id, val as the params and
     * eventType as the name. It then sends it through an IAnalyseClient loaded from activity on
     * each call.
     */
    public final void logEvent(String eventCi, Map<String, Object> val, String eventType) {
        if (PatchProxy.isSupport(new Object[]{eventCi, val, eventType}, this, changeQuickRedirect, false, "65f0bf8a9e51e5b726e156a534c36db8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventCi, val, eventType}, this, changeQuickRedirect, false, "65f0bf8a9e51e5b726e156a534c36db8");
            return;
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().
                setPageName("c_kgnsoxql").
                setPageId(eventCi).
                setParams(val).
                setEventName(eventType)
                .build();
        ServiceLoaderFacade.load(activity, IAnalyseClient.class).advancedLogMge(event);
    }
}
