/*
 * A full-screen image viewer that loads one picture into a zoomable PhotoView and a plain cover
 * ImageView, and lets the user drag the cover downward to dismiss it. The constructor chain
 * inflates the layout, looks up the child views and creates a ViewDragHelper whose callback works
 * only on the cover. setCanDrag must be called before setImageUrl, because the load reads canDrag
 * to decide whether the cover gets the image at all. During a drag the callback hides the photo
 * and shows the cover, shrinks it, reports a fading alpha to the PhotoDragListener and logs the
 * drag direction. On release the cover either triggers onClose or animates back to the spot
 * recorded in onLayout, and computeScroll drives that animation frame by frame.
 */
package com.sankuai.movie.movie.still;

import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.customview.widget.ViewDragHelper;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.views.photoview.PhotoView;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看剧照大图的View
 */
public final class GalleryView extends FrameLayout {

    /**
     * Shared by every PatchProxy.isSupport check in the outer class; when a check accepts a call,
     * the method body is skipped and accessDispatch's result is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to true. When false, getImage does not load the cover, onLayout does not record its
     * position, and both touch handlers return false without passing events to dragHelper.
     */
    public boolean canDrag;
    public ImageView coverImage;
    /**
     * Set to true in the load callback's success path once a bitmap has arrived.
     */
    public boolean imageLoaded;
    public ImageLoader imageLoader;
    public String imageUrl;
    /**
     * The cover's left and top after layout, which onViewReleased uses as the target to settle
     * back to. It stays at (0, 0) if canDrag is false during layout.
     */
    public Point initialPosition;
    public ViewDragHelper dragHelper;
    public View errorView;
    public PhotoView.IPhotoViewAndCover photoCallback;
    /**
     * Enables the memory cache and resizes to the screen size. getImage attaches a fresh listener
     * to this shared builder on each call and builds separate options for each load.
     */
    public RequestOptions.Builder loadOptions;
    public PhotoDragListener listener;
    /**
     * Recomputed on every drag move as top > 150 and read once when the finger lifts.
     */
    public boolean shouldClose;
    public PhotoView photoView;
    /**
     * Only used as the movie_id parameter of drag analytics events.
     */
    public long movieId;
    /**
     * The context cast in the public constructor, used by logEvent to look up the analytics
     * service.
     */
    public Activity activity;

    /**
     * Private and reached only through the public constructor, which passes null attributes. The
     * chained constructor does all of the setup.
     */
    private GalleryView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, null, 0);
        Object[] objArr = {paramContext, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "acf2806e7428a8805b3c6df2652c3b93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "acf2806e7428a8805b3c6df2652c3b93");
        }
    }

    /**
     * photoCallback must be created before initViews, because initViews hands it to
     * photoView.setIPhotoViewAndCover. Swapping the order would register null.
     */
    private GalleryView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, 0);
        Object[] objArr = {paramContext, paramAttributeSet, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9fc2870cd04dbd284bdcb767bbfa6707", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9fc2870cd04dbd284bdcb767bbfa6707");
            return;
        }
        this.imageLoaded = false;
        this.initialPosition = new Point();
        this.shouldClose = false;
        this.canDrag = true;
        // Decoding is capped at the physical screen size in pixels, while buildImageUrl separately
        // asks the server for a size derived from dp.
        this.loadOptions = new RequestOptions.Builder().enableMemoryCache().resize(new Resize(DeviceInfo2.screenWidth, DeviceInfo2.screenHeight));
        // When PhotoView reports it is ready through showPhotoView, switching to mode 2 shows the
        // photo and hides the cover one posted frame later.
        this.photoCallback = new PhotoView.IPhotoViewAndCover() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void showPhotoView() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e1709e734345f645acde50c115fcbc8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e1709e734345f645acde50c115fcbc8");
                    return;
                }
                GalleryView.this.setImgAndCoverVisibility(2);
            }
        };
        initViews(paramContext);
    }

    /**
     * The context is cast to Activity, so any other Context type throws ClassCastException.
     * movieId and activity are assigned only after the chained constructors, including initViews,
     * have run; they are read later by logEvent.
     */
    public GalleryView(Context paramContext, long movieId) {
        this(paramContext, null);
        Object[] objArr = {paramContext, Long.valueOf(movieId)};
        ChangeQuickRedirect changeQuickRedirect = GalleryView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4f0cd9052baf01fc4fc066f8fcb247a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4f0cd9052baf01fc4fc066f8fcb247a");
            return;
        }
        this.movieId = movieId;
        activity = (Activity) paramContext;
    }

    /**
     * Static, so callers can build the same URL as getImage without an instance. Each screen
     * dimension is converted to dp and scaled by 3/2 in integer math, multiplied first and then
     * divided. For example, a dp width of 361 gives 361*3 = 1083, and 1083/2 = 541. If the
     * division came first, 3/2 would truncate to 1 and the size would not grow. The third array
     * element, 2, is passed through unchanged.
     */
    public static String buildImageUrl(String paramString, Context paramContext) {
        Object[] objArr = {paramString, paramContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c07ce0748ccc339dfeb7f7f5022c064e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c07ce0748ccc339dfeb7f7f5022c064e");
        }
        return ImageUrlUtils.getResizedUrl(paramString,
                new int[]{DimensionUtils.pxToDp(DeviceInfo2.screenWidth) *3/2, DimensionUtils.pxToDp(DeviceInfo2.screenHeight) *3/2, 2});
    }

    /**
     * Order matters: views can only be found after inflation, and setupErrorClick needs errorView
     * to be non-null.
     */
    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "584dc10a44264bf3fb882939834b3030", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "584dc10a44264bf3fb882939834b3030");
            return;
        }
        // With a non-null root the inflated children are attached to this FrameLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.fragment_movie_still, this);
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        this.photoView = (PhotoView) findViewById(R.id.film_still);
        this.coverImage = (ImageView) findViewById(R.id.film_cover);
        this.errorView = findViewById(R.id.net_error);
        this.photoView.init();
        this.photoView.setIPhotoViewAndCover(this.photoCallback);
        // Sensitivity 1f is ViewDragHelper's normal touch-slop scale. The callback decides which
        // child can be captured and how it moves.
        this.dragHelper = ViewDragHelper.create(this, 1f, new GalleryViewDragCallback());
        setupErrorClick();
    }

    /**
     * The listener may stay null; both drag callbacks check for null before calling it.
     */
    public final void setIPhotoClose(PhotoDragListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the load immediately, so canDrag must already have its final value, and a repeated
     * call loads again.
     */
    public final void setImageUrl(String paramString) {
        Object[] objArr = {paramString};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73a25138643b5d8bf71ae6552119bcbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "73a25138643b5d8bf71ae6552119bcbb");
            return;
        }
        this.imageUrl = paramString;
        getImage();
    }

    private void setupErrorClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d1feadebbd1e02ddfcdc99293f6529df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d1feadebbd1e02ddfcdc99293f6529df");
            return;
        }
        // Tapping the error view retries the load with the current imageUrl. getImage hides the
        // error view again before starting.
        this.errorView.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View paramView) {
                Object[] objArr = {paramView};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2a2cba6af55ce8a4fd50cc767f4bd47", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2a2cba6af55ce8a4fd50cc767f4bd47");
                    return;
                }
                GalleryView.this.getImage();
            }
        });
    }

    /**
     * Hides any previous error, builds a callback for this attempt and starts the loads. A null or
     * empty imageUrl loads nothing and leaves the error view hidden. Both loads use the same
     * resized URL and the same callback, so either one failing can show the error view.
     */
    private void getImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8be31c05ef9f6719fbeed434ae264df4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8be31c05ef9f6719fbeed434ae264df4");
            return;
        }
        hideErrorView();
        RequestListener callback = new RequestListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onException(Exception exception, Object paramObject, boolean isFromCache) {
                // The second argument is cast to String, so a callback object of any other type
                // would throw here.
                showError(exception, (String) paramObject, isFromCache);
            }

            @Override
            public final void onResourceReady(Object bitmap, Object url, boolean isFromWebp, boolean isFromCache) {
                // Casts the resource to Bitmap and the model to String before handing them on.
                showImage((Bitmap) bitmap, (String) url, isFromWebp, isFromCache);
            }

            // Hides both images when the error is shown. tryCaptureView refuses drags while
            // errorView is visible, so a failed load cannot be dragged.
            private void showError(Exception exception, String url, boolean isFromCache) {
                Object[] objArr = {exception, url, isFromCache ? (byte) 1 : (byte) 0};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8145284375ad0ec38d2b7ddf872c093f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8145284375ad0ec38d2b7ddf872c093f");
                    return;
                }
                GalleryView.this.errorView.setVisibility(View.VISIBLE);
                GalleryView.this.photoView.setVisibility(View.GONE);
                GalleryView.this.coverImage.setVisibility(View.GONE);
            }

            // Only records success and hides the error. Visibility of the photo and cover is left
            // to the PhotoView callback and the drag code.
            private void showImage(Bitmap bitmap, String url, boolean fromCache, boolean fromWebp) {
                Object[] objArr = {bitmap, url, fromCache ? (byte) 1 : (byte) 0, fromWebp ? (byte) 1 : (byte) 0};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56c3cbfb7b92f8fb0fdf1994063901b5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56c3cbfb7b92f8fb0fdf1994063901b5");
                    return;
                }
                GalleryView.this.imageLoaded = true;
                GalleryView.this.errorView.setVisibility(View.GONE);
            }
        };
        // Attaches this call's callback to the shared builder; both build() calls below come after
        // it, so both loads report to it.
        this.loadOptions = this.loadOptions.listener(callback);
        if (!TextUtils.isEmpty(this.imageUrl)) {
            // The cover is the only draggable child, so it needs the image only when dragging is
            // allowed.
            if (this.canDrag) {
                this.imageLoader.advanceLoad(this.coverImage, buildImageUrl(this.imageUrl, getContext()), this.loadOptions.build());
            }
            this.imageLoader.advanceLoad(this.photoView, buildImageUrl(this.imageUrl, getContext()), this.loadOptions.build());
        }
    }

    /**
     * 布局时记录下封面图左上角的初始位置，用于拖动后复位。
     */
    @Override
    public final void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        Object[] objArr = {paramBoolean ? (byte) 1 : (byte) 0, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Integer.valueOf(paramInt3), Integer.valueOf(paramInt4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b25672a3e54e0b97277019d191cc763", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b25672a3e54e0b97277019d191cc763");
            return;
        }
        // The parent must lay out the children first, or getLeft and getTop would return stale
        // values. The position is re-recorded on every layout pass.
        super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
        if (this.canDrag) {
            this.initialPosition.x = this.coverImage.getLeft();
            this.initialPosition.y = this.coverImage.getTop();
        }
    }

    /**
     * 未缩放且单指触摸、允许拖动时，由ViewDragHelper决定是否拦截
     * @return boolean
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        Object[] objArr = {paramMotionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aaad59eb9159e77e4eea39eb727d5940", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aaad59eb9159e77e4eea39eb727d5940")).booleanValue();
        }
        // The parent's result is ignored. When the photo is zoomed, more than one finger is down,
        // or dragging is off, the event is not intercepted, so PhotoView keeps handling pinch and
        // pan. Any exception is printed and treated as not intercepting.
        try {
            super.onInterceptTouchEvent(paramMotionEvent);
            if (isZoomingOrMultiTouch(paramMotionEvent) || !this.canDrag) {
                return false;
            } else {
                return this.dragHelper.shouldInterceptTouchEvent(paramMotionEvent);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return false;
    }

    /**
     * 在onInterceptTouchEvent处理以后再进行onTouchEvent事件处理，进行ViewDragHelper相关处理
     * @return boolean
     */
    @Override
    public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
        Object[] objArr = {paramMotionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f777555a736573fe0f6bf8541d8606b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f777555a736573fe0f6bf8541d8606b")).booleanValue();
        }
        try {
            // Returning true after processTouchEvent keeps the remaining events of the gesture
            // coming to this view. Returning false on zoom, multi-touch or disabled drag lets the
            // gesture go.
            super.onTouchEvent(paramMotionEvent);
            if (isZoomingOrMultiTouch(paramMotionEvent) || !this.canDrag) {
                return false;
            }
            this.dragHelper.processTouchEvent(paramMotionEvent);
            return true;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return false;
    }

    /**
     * True if either check holds. For example, a second finger on an unzoomed photo gives a
     * pointer count of 2, which is above 1, so the result is true.
     */
    private boolean isZoomingOrMultiTouch(MotionEvent paramMotionEvent) {
        Object[] objArr = {paramMotionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2167dd9325645a53394e726f478c9946", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2167dd9325645a53394e726f478c9946")).booleanValue();
        }
        return this.photoView.isZoomed() || paramMotionEvent.getPointerCount() > 1;
    }

    private void hideErrorView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1b317170153a4815b39200dc945e15b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1b317170153a4815b39200dc945e15b");
            return;
        }
        this.errorView.setVisibility(View.GONE);
    }

    /**
     * Expects the PhotoView to hold a BitmapDrawable. With no drawable, or a drawable of another
     * type, the cast or the getBitmap call throws.
     */
    public final Bitmap getBitmap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "593e49fc89caf95edb94169025175c90", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "593e49fc89caf95edb94169025175c90");
        }
        return ((BitmapDrawable) this.photoView.getDrawable()).getBitmap();
    }

    /**
     * Uses a fixed 1250 by 1250 request instead of the screen-derived size that buildImageUrl
     * uses.
     */
    public final String getUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f43595cafe912830884f66bb2ba22e42", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f43595cafe912830884f66bb2ba22e42");
        }
        return ImageUrlUtils.getResizedUrl(this.imageUrl, 1250, 1250, 2);
    }

    /**
     * Returns the same URL that getImage loaded, so callers get the resized image that is on
     * screen.
     */
    public final String getShareUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e96afdeb4fcebc45319d5963eaf46df", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e96afdeb4fcebc45319d5963eaf46df");
        }
        return buildImageUrl(this.imageUrl, getContext());
    }

    public final PhotoView getPhotoView() {
        return this.photoView;
    }

    public final ImageView getImageView() {
        return this.coverImage;
    }

    /**
     * Advances the settle animation started in onViewReleased. While continueSettling returns
     * true, invalidate schedules another draw, which calls computeScroll again. Each step also
     * posts making the photo visible, which reverses the hiding done during the drag.
     */
    @Override
    public final void computeScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67328c5c8d4afe4d7f59fa5d66f62d8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67328c5c8d4afe4d7f59fa5d66f62d8b");
            return;
        }
        if (this.dragHelper.continueSettling(true)){
            invalidate();
            this.photoView.post(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f1b3b8a7902ac7816aa87716a89a7529", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f1b3b8a7902ac7816aa87716a89a7529");
                        return;
                    }
                    GalleryView.this.photoView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Maps a downward offset to an alpha from 255 to 0 over half the screen height. The divisor
     * uses integer division. For example, with a screen height of 2000 the divisor is 1000, and
     * top 250 gives 1 - 0.25 = 0.75, then 0.75 * 255 = 191.25, which truncates to 191. Top 1000 or
     * more clamps to 0, and top 0 or less stays at 255.
     */
    private int computeAlpha(int top) {
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = Integer.valueOf(top);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect2, false, "aae629bc9d0a870fd4e80265a2052469", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect2, false, "aae629bc9d0a870fd4e80265a2052469");
        }
        float f1 = 1.0F;
        if (top > 0) {
            f1 -= (float) Math.abs(top) / (DeviceInfo2.screenHeight/2);
        }
        return (int)(Math.min(1.0F, Math.max(0.0F, f1)) * 255.0F);
    }

    /**
     * Shrinks over the full screen height, so the scale falls half as fast as the alpha. For
     * example, with a height of 2000, top 500 gives 1 - 0.25 = 0.75. Top 1600 gives 0.2, which is
     * raised to the 0.3 floor. Non-positive offsets keep the scale at 1.
     */
    private void applyScale(View paramView, int paramInt) {
        Object[] objArr = {paramView, Integer.valueOf(paramInt)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f00948837c890771debd21df3093e655", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f00948837c890771debd21df3093e655");
            return;
        }
        float f1 = 1.0F;
        if (paramInt > 0) {
            f1 -= (float) Math.abs(paramInt) / DeviceInfo2.screenHeight;
        }
        float f2 = Math.min(Math.max(f1, 0.3F), 1.0F);
        paramView.setScaleX(f2);
        paramView.setScaleY(f2);
    }

    /**
     * Modes 0 and 1 show the cover and hide the photo; mode 2 does the reverse, and other values
     * change nothing. In mode 2 the photo becomes visible now and the cover is hidden in a posted
     * runnable, so for a moment both are visible and no frame shows neither.
     */
    public final void setImgAndCoverVisibility(int paramInt) {
        Object[] objArr = {paramInt};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce3b1eb22d2a4000e7c6f6081469652a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce3b1eb22d2a4000e7c6f6081469652a");
            return;
        }
        if ((paramInt == 0) || (paramInt == 1)) {
            if (this.photoView != null) {
                this.photoView.setVisibility(View.GONE);
            }
            if (this.coverImage != null) {
                this.coverImage.setVisibility(View.VISIBLE);
            }
        }
        if (paramInt == 2) {
            if (this.photoView != null) {
                this.photoView.setVisibility(View.VISIBLE);
            }
            if (this.coverImage != null) {
                this.coverImage.post(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24c6771f2c19f70a39bf1042907ac5cc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24c6771f2c19f70a39bf1042907ac5cc");
                            return;
                        }
                        GalleryView.this.coverImage.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    public final void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /**
     * onAlphaChanged receives values from 0 to 255 on every drag move. onClose receives the
     * dragged view when it is released below the close threshold.
     */
    public interface PhotoDragListener {
        void onAlphaChanged(int alpha);

        void onClose(View paramView);
    }

    /**
     * Drives the dismiss gesture on the cover only. Vertical movement is locked to a downward drag
     * with the horizontal position pinned at 0, until the cover passes 100 pixels down. After that
     * it moves freely on both axes until it is released.
     */
    class GalleryViewDragCallback extends ViewDragHelper.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set once a vertical clamp sees top above 100. It is cleared only when a release settles
         * the cover back, so it stays set after a close.
         */
        public boolean isFreeDrag;

        private GalleryViewDragCallback() {
            Object[] objArr = {GalleryView.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "edec8cc73bf13160da5f685207702c77", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "edec8cc73bf13160da5f685207702c77");
            }
        }

        @Override
        public int clampViewPositionHorizontal(View view, int left, int dx) {
            Object[] objArr = {view, Integer.valueOf(left), Integer.valueOf(dx)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "17e35eaf11e71da7eb8d64f31b95cc5d", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "17e35eaf11e71da7eb8d64f31b95cc5d");
            }
            if (this.isFreeDrag) {
                return left;
            } else {
                return 0;
            }
        }

        @Override
        public int clampViewPositionVertical(View view, int top, int dy) {
            Object[] objArr = {view, Integer.valueOf(top), Integer.valueOf(dy)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e99997cb0d13e77022e7fac92b438d4", 4611686018427387904L)) {
                top = (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e99997cb0d13e77022e7fac92b438d4");
                return top;
            }
            if (this.isFreeDrag) {
                return top;
            } else {
                if (top < 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("direction", "top");
                    map.put("movie_id", movieId);
                    logEvent("b_movie_gwy722vw_mc", map, "click");
                    // 不允许向上拖动
                    top = 0;
                } else if (top > 100) {
                    this.isFreeDrag = true;
                    Map<String, Object> map = new HashMap<>();
                    map.put("direction", "bottom");
                    map.put("movie_id", movieId);
                    logEvent("b_movie_gwy722vw_mc", map, "click");
                }
            }
            return top;
        }

        @Override
        public int getViewVerticalDragRange(View paramView) {
            return 1;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            Object[] objArr = {changedView, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(dx), Integer.valueOf(dy)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55d7a8668a3672026237b4fab9c1a7ed", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55d7a8668a3672026237b4fab9c1a7ed");
                return;
            }
            setImgAndCoverVisibility(1);
            shouldClose = top > 150;
            applyScale(changedView, top);
            int alpha = computeAlpha(top);
            if (listener != null) {
                listener.onAlphaChanged(alpha);
            }
            super.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        @Override
        public void onViewReleased(View changedView, float xvel, float yvel) {
            Object[] objArr = {changedView, Float.valueOf(xvel), Float.valueOf(yvel)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0534545c474a6a49678226ecd1d30643", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0534545c474a6a49678226ecd1d30643");
                return;
            }
            if (!photoView.isZoomed()) {
                if (shouldClose) {
                    if (listener != null) {
                        listener.onClose(changedView);
                    }
                } else {
                    dragHelper.settleCapturedViewAt(initialPosition.x, initialPosition.y);
                    changedView.setScaleX(1.0F);
                    changedView.setScaleY(1.0F);
                    invalidate();
                    this.isFreeDrag = false;
                }

            }
        }

        @Override
        public boolean tryCaptureView(View paramView, int paramInt) {
            Object[] objArr = {paramView, Integer.valueOf(paramInt)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5cfb1bad045c936b11fefc51b83c442f", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5cfb1bad045c936b11fefc51b83c442f");
            }
            return (paramView == coverImage) && (errorView.getVisibility() == View.GONE);
        }
    }

    /**
     * The event argument goes into setPageId and type becomes the event name, under a fixed page
     * name. The params map is passed as given.
     */
    public final void logEvent(String event, Map<String, Object> map, String type) {
        Object[] objArr = {event, map, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if(PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c031614ca6201cd3da08fde20fd5515", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c031614ca6201cd3da08fde20fd5515");
            return;
        }
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_kgnsoxql")
                .setPageId(event)
                .setParams(map)
                .setEventName(type)
                .build();
        // The analytics service is looked up on each call through the Activity set in the public
        // constructor.
        ServiceLoaderFacade.load(activity, IAnalyseClient.class)
                .advancedLogMge(analyseEvent);
    }

}
