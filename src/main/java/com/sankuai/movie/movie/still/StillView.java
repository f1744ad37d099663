/*
 * Shows one still image whose cover can be dragged down to dismiss it. setImageUrl stores the URL
 * and loads a screen-sized copy into the PhotoView and, when dragging is enabled, into the cover;
 * a failed load shows an error view that retries on tap. Touches reach a ViewDragHelper unless the
 * photo is zoomed or several pointers are down. StillDragCallback then moves, shrinks and fades
 * the cover, reports alpha to the StillViewListener, and on release either reports a close or
 * settles the cover back to the position onLayout recorded.
 */
package com.sankuai.movie.movie.still;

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

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.views.photoview.PhotoView;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.Map;

public final class StillView extends FrameLayout {
    /**
     * Consulted by PatchProxy.isSupport at the start of most methods here; when support is
     * reported the call goes to PatchProxy.accessDispatch with the arguments and a numeric key,
     * and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives drag feedback from StillDragCallback; both calls are skipped while no listener is
     * set.
     */
    public interface StillViewListener {
        /**
         * alpha runs from 255 at rest down to 0 as the cover moves down, as computed by
         * alphaForOffset.
         */
        void onDragOffset(int alpha);

        /**
         * Gets the released cover when the drag ended past CLOSE_OFFSET; the cover is not settled
         * back first.
         */
        void onDragClosed(View view);
    }

    // Downward drag distance beyond which releasing the cover closes the view.
    private static final int CLOSE_OFFSET = 150;

    public StillViewListener listener;

    /**
     * Sent with each drag analytics event; set only by the public constructor.
     */
    public long movieId;
    /**
     * The constructor's context cast to Activity; sendAnalytics loads the analytics client from
     * it.
     */
    public Activity activity;

    /**
     * Created in initView with sensitivity 1.0 and a StillDragCallback; all drag touch handling
     * and settling goes through it.
     */
    public androidx.customview.widget.ViewDragHelper dragHelper;

    public ImageLoader imageLoader;
    /**
     * Raw URL from setImageUrl; getUrl and getShareUrl derive resized variants from it.
     */
    public String imageUrl;
    /**
     * These three children are looked up in initView from the inflated layout; only coverView can
     * be captured for dragging, and a failed load hides both image views and shows errorView.
     */
    public PhotoView photoView;
    public ImageView coverView;
    public View errorView;
    /**
     * Cover's left and top after layout, the target the cover settles back to when a drag is
     * released short of closing.
     */
    public Point coverPosition = new Point();
    /**
     * Set true when a load succeeds.
     */
    public boolean imageLoaded = false;
    /**
     * True while the cover's top is more than CLOSE_OFFSET down, e.g. top 151 sets it and 150
     * clears it; recomputed on every drag move and read on release.
     */
    public boolean closing = false;
    /**
     * When false, the cover is neither loaded nor dragged, its position is not recorded, and both
     * touch handlers return false.
     */
    public boolean canDrag = true;
    /**
     * Shared builder with memory caching and a resize to the screen's pixel size; getImage
     * attaches its listener before each build.
     */
    public RequestOptions.Builder requestOptions = new RequestOptions.Builder().enableMemoryCache().resize(new Resize(DeviceInfo2.screenWidth, DeviceInfo2.screenHeight));
    /**
     * PhotoView calls showPhotoView through this, which switches to flag 2: photo visible, cover
     * hidden afterwards.
     */
    public PhotoView.IPhotoViewAndCover photoViewCallback = new PhotoView.IPhotoViewAndCover() {
        @Override
        public final void showPhotoView() {
            setImgAndCoverVisibility(2);
        }
    };

    /**
     * Moves the cover: pins it horizontally and holds it at or below 0 until dismiss mode, then
     * lets it follow the finger freely.
     */
    final class StillDragCallback extends androidx.customview.widget.ViewDragHelper.Callback {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Dismiss mode; reset only when a release settles the cover back, so it stays set for the
         * rest of a drag once reached.
         */
        public boolean dismissing;

        private StillDragCallback() {
            if (PatchProxy.isSupport(new Object[]{StillView.this}, this, changeQuickRedirect, 3650532)) {
                PatchProxy.accessDispatch(new Object[]{StillView.this}, this, changeQuickRedirect, 3650532);
            }
        }

        @Override
        public final boolean tryCaptureView(View child, int pointerId) {
            if (PatchProxy.isSupport(new Object[]{child, pointerId}, this, changeQuickRedirect, 5047783)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{child, pointerId}, this, changeQuickRedirect, 5047783)).booleanValue();
            }
            // Only the cover can be dragged, and only while no error is shown.
            return child == getCoverView(StillView.this) && getErrorView(StillView.this).getVisibility() == View.GONE;
        }

        @Override
        public final void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (PatchProxy.isSupport(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, 6469234)) {
                PatchProxy.accessDispatch(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, 6469234);
                return;
            }
            if (!getPhotoView2(StillView.this).isZoomed()) {
                // closing reflects the last position change: past CLOSE_OFFSET the listener
                // decides what happens and the cover is left where it was released.
                if (isClosing(StillView.this)) {
                    if (getListener(StillView.this) != null) {
                        getListener(StillView.this).onDragClosed(releasedChild);
                    }
                } else {
                    // Starts an animated return to the recorded position, and the invalidate below
                    // makes computeScroll step it; scale is reset at once rather than animated,
                    // and dismiss mode ends so the next drag is clamped again.
                    getDragHelper(StillView.this).settleCapturedViewAt(getCoverPosition(StillView.this).x, getCoverPosition(StillView.this).y);
                    releasedChild.setScaleX(1.0f);
                    releasedChild.setScaleY(1.0f);
                    StillView.this.invalidate();
                    this.dismissing = false;
                }
            }
        }

        @Override
        public final int getViewVerticalDragRange(View child) {
            return 1;
        }

        @Override
        public final int clampViewPositionHorizontal(View child, int left, int dx) {
            if (PatchProxy.isSupport(new Object[]{child, new Integer(left), new Integer(dx)}, this, changeQuickRedirect, 16543290)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{child, new Integer(left), new Integer(dx)}, this, changeQuickRedirect, 16543290)).intValue();
            }
            // Before dismiss mode the cover stays at left 0; afterwards it follows the finger
            // sideways.
            if (this.dismissing) {
                return left;
            }
            return 0;
        }

        @Override
        public final int clampViewPositionVertical(View child, int top, int dy) {
            if (PatchProxy.isSupport(new Object[]{child, new Integer(top), new Integer(dy)}, this, changeQuickRedirect, 6076390)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{child, new Integer(top), new Integer(dy)}, this, changeQuickRedirect, 6076390)).intValue();
            }
            if (this.dismissing) {
                return top;
            }
            // Upward moves are held at 0 and each such move logs a "top" event; e.g. top -20
            // returns 0.
            if (top < 0) {
                Map<String, Object> valLab = new HashMap<>();
                valLab.put("direction", "top");
                valLab.put("movie_id", Long.valueOf(StillView.getMovieId(StillView.this)));
                StillView.this.sendAnalytics("b_movie_gwy722vw_mc", valLab, "click");
                return 0;
            }
            // Past 100px downward the drag switches to dismiss mode and moves freely.
            if (top > 100) {
                // The move that crosses 100 logs a "bottom" event once, since later moves take the
                // early return above; e.g. top 120 returns 120, and a later top -30 also returns
                // -30 with no logging.
                this.dismissing = true;
                Map<String, Object> valLab = new HashMap<>();
                valLab.put("direction", "bottom");
                valLab.put("movie_id", Long.valueOf(StillView.getMovieId(StillView.this)));
                StillView.this.sendAnalytics("b_movie_gwy722vw_mc", valLab, "click");
            }
            return top;
        }

        @Override
        public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (PatchProxy.isSupport(new Object[]{changedView, new Integer(left), new Integer(top), new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, 3661852)) {
                PatchProxy.accessDispatch(new Object[]{changedView, new Integer(left), new Integer(top), new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, 3661852);
                return;
            }
            // Any move shows the cover and hides the photo. With screen height 2000, top 500 gives
            // closing true, scale 0.75 and alpha 127.
            StillView.this.setImgAndCoverVisibility(1);
            StillView.setClosing(StillView.this, top > StillView.CLOSE_OFFSET);
            StillView.scaleViewOf(StillView.this, changedView, top);
            int alpha = StillView.alphaOf(StillView.this, top);
            if (StillView.getListener(StillView.this) != null) {
                StillView.getListener(StillView.this).onDragOffset(alpha);
            }
            super.onViewPositionChanged(changedView, left, top, dx, dy);
        }
    }

    /**
     * Ignores attrs and chains to the three-argument constructor with null and 0.
     */
    private StillView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (!PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 16240365)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 16240365);
    }

    /**
     * Chains through the private constructors, which inflate the layout, then stores movieId and
     * the context as an Activity; a context that is not an Activity makes the cast throw.
     */
    public StillView(Context context, long movieId) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId)}, this, changeQuickRedirect, 3275)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId)}, this, changeQuickRedirect, 3275);
            return;
        }
        this.movieId = movieId;
        this.activity = (Activity) context;
    }

    /**
     * Passes 0 as the style whatever defStyleAttr holds, then builds the children in initView.
     */
    private StillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        if (!PatchProxy.isSupport(new Object[]{context, attrs, new Integer(0)}, this, changeQuickRedirect, 13901360)) {
            initView(context);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(0)}, this, changeQuickRedirect, 13901360);
        }
    }

    /**
     * Takes the screen width and height through DimensionUtils.pxToDp, multiplies each by 3 and
     * integer-divides by 2 (360 becomes 540, 361 becomes 541), and asks ImageUrlUtils for that
     * size.
     */
    public static String toScreenSizedUrl(String url, Context context) {
        return !PatchProxy.isSupport(new Object[]{url, context}, null, changeQuickRedirect, 4115223) ? ImageUrlUtils.getResizedUrl(url, (DimensionUtils.pxToDp(DeviceInfo2.screenWidth) * 3) / 2, (DimensionUtils.pxToDp(DeviceInfo2.screenHeight) * 3) / 2, 2) : (String) PatchProxy.accessDispatch(new Object[]{url, context}, null, changeQuickRedirect, 4115223);
    }

    /**
     * Inflates fragment_movie_still into this view and loads the image loader from the application
     * context; the three children must be found before photoView.init, the drag helper and
     * bindRetryClick use them.
     */
    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10733032)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10733032);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.fragment_movie_still, this);
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        this.photoView = (PhotoView) findViewById(R.id.film_still);
        this.coverView = (ImageView) findViewById(R.id.film_cover);
        this.errorView = findViewById(R.id.net_error);
        this.photoView.init();
        this.photoView.setIPhotoViewAndCover(this.photoViewCallback);
        this.dragHelper = androidx.customview.widget.ViewDragHelper.create(this, 1.0f, new StillDragCallback());
        bindRetryClick();
    }

    /**
     * Stores the drag listener; null turns off both callbacks.
     */
    public final void setIPhotoClose(StillViewListener stillViewListener) {
        this.listener = stillViewListener;
    }

    /**
     * Loading starts at once, and whether the cover is loaded is decided now from canDrag, so
     * setCanDrag must come first to affect it.
     */
    public final void setImageUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 8698039)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 8698039);
            return;
        }
        this.imageUrl = url;
        getImage();
    }

    /**
     * A tap on the error view reloads the current URL through getImage.
     */
    private void bindRetryClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2957876)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2957876);
        } else {
            this.errorView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    retryLoad(StillView.this);
                }
            });
        }
    }

    /**
     * Clears the error view, then issues one load for the cover (only when canDrag) and one for
     * the photo, both screen-sized and reporting to the same listener; an empty or null URL loads
     * nothing and leaves the error hidden.
     */
    private void getImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7343560)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7343560);
            return;
        }
        hideError();
        RequestListener requestListener = new RequestListener() {
            @Override
            public final void onResourceReady(Object resource, Object model, boolean fromCache, boolean isFirstImage) {
                showImage((Bitmap) resource, (String) model, fromCache, isFirstImage);
            }

            @Override
            public final void onException(Exception e, Object model, boolean isFirstResource) {
                showError(e, (String) model, isFirstResource);
            }

            // A failure of either request hides both images and shows the error view.
            private void showError(Exception e, String model, boolean isFirstResource) {
                getErrorView(StillView.this).setVisibility(View.VISIBLE);
                getPhotoView2(StillView.this).setVisibility(View.GONE);
                getCoverView(StillView.this).setVisibility(View.GONE);
            }

            // Success only records imageLoaded and hides the error; which image shows is left to
            // setImgAndCoverVisibility.
            private void showImage(Bitmap resource, String model, boolean fromCache, boolean isFirstImage) {
                StillView.this.imageLoaded = true;
                getErrorView(StillView.this).setVisibility(View.GONE);
            }
        };
        // The builder keeps this listener, so both builds below report to it.
        requestOptions = requestOptions.listener(requestListener);
        if (!TextUtils.isEmpty(this.imageUrl)) {
            if (this.canDrag) {
                this.imageLoader.advanceLoad(this.coverView, toScreenSizedUrl(this.imageUrl, getContext()), requestOptions.build());
            }
            this.imageLoader.advanceLoad(this.photoView, toScreenSizedUrl(this.imageUrl, getContext()), requestOptions.build());
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, 1659494)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, 1659494);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        if (this.canDrag) {
            this.coverPosition.x = this.coverView.getLeft();
            this.coverPosition.y = this.coverView.getTop();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 14960480)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 14960480)).booleanValue();
        }
        try {
            super.onInterceptTouchEvent(ev);
            if (isMultiTouchOrZoomed(ev) || !this.canDrag) {
                return false;
            }
            return this.dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 9404874)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 9404874)).booleanValue();
        }
        try {
            super.onTouchEvent(event);
            if (isMultiTouchOrZoomed(event) || !this.canDrag) {
                return false;
            }
            this.dragHelper.processTouchEvent(event);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isMultiTouchOrZoomed(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 1583535)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 1583535)).booleanValue();
        }
        // Either condition hands the gesture to PhotoView.
        return this.photoView.isZoomed() || ev.getPointerCount() > 1;
    }

    private void hideError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16419383)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16419383);
        } else {
            this.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the PhotoView's drawable to be a non-null BitmapDrawable.
     */
    public final Bitmap getBitmap() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8563295) ? ((BitmapDrawable) this.photoView.getDrawable()).getBitmap() : (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8563295);
    }

    /**
     * Asks ImageUrlUtils for a fixed 1250 by 1250 variant of imageUrl, whatever the screen size.
     */
    public final String getUrl() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8157939) ? ImageUrlUtils.getResizedUrl(this.imageUrl, 1250, 1250, 2) : (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8157939);
    }

    /**
     * The same screen-sized URL that getImage loads.
     */
    public final String getShareUrl() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5083002) ? toScreenSizedUrl(this.imageUrl, getContext()) : (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5083002);
    }

    public final PhotoView getPhotoView() {
        return this.photoView;
    }

    public final ImageView getImageView() {
        return this.coverView;
    }

    @Override
    public final void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1600374)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1600374);
        } else if (this.dragHelper.continueSettling(true)) {
            invalidate();
            this.photoView.post(new Runnable() {
                @Override
                public final void run() {
                    getPhotoView2(StillView.this).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    // Fades from opaque to transparent over half the screen height of downward drag.
    private int alphaForOffset(int top) {
        if (PatchProxy.isSupport(new Object[]{new Integer(top)}, this, changeQuickRedirect, 8261163)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(top)}, this, changeQuickRedirect, 8261163)).intValue();
        }
        // Zero or upward top keeps 255. Half the height uses integer division, so height 1999
        // gives a divisor of 999; e.g. top 250 at height 2000 gives 255 times 0.75, truncated to
        // 191.
        return (int) (255.0f * Math.min(1.0f, Math.max(0.0f, top > 0 ? 1.0f - ((float) Math.abs(top) / (DeviceInfo2.screenHeight / 2)) : 1.0f)));
    }

    // Shrinks the dragged view with the drag distance, down to 30% of its size.
    private void scaleView(View changedView, int top) {
        if (PatchProxy.isSupport(new Object[]{changedView, new Integer(top)}, this, changeQuickRedirect, 3060841)) {
            PatchProxy.accessDispatch(new Object[]{changedView, new Integer(top)}, this, changeQuickRedirect, 3060841);
            return;
        }
        // e.g. top 600 at height 2000 gives 0.7; from top 1400 on the scale stays at the 0.3
        // floor.
        float scale = Math.min(1.0f, Math.max(0.3f, top > 0 ? 1.0f - (((float) top) / ((float) DeviceInfo2.screenHeight)) : 1.0f));
        changedView.setScaleX(scale);
        changedView.setScaleY(scale);
    }

    /**
     * Flag 0 or 1 shows the cover and hides the photo; flag 2 shows the photo now and hides the
     * cover in a later posted task, after the photo is visible. Other values change nothing, and
     * null views are skipped.
     */
    public final void setImgAndCoverVisibility(int flag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag)}, this, changeQuickRedirect, 2751976)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(flag)}, this, changeQuickRedirect, 2751976);
            return;
        }
        if (flag == 0 || flag == 1) {
            if (this.photoView != null) {
                this.photoView.setVisibility(View.GONE);
            }
            if (this.coverView != null) {
                this.coverView.setVisibility(View.VISIBLE);
            }
        }
        if (flag == 2) {
            if (this.photoView != null) {
                this.photoView.setVisibility(View.VISIBLE);
            }
            if (this.coverView != null) {
                this.coverView.post(new Runnable() {
                    @Override
                    public final void run() {
                        getCoverView(StillView.this).setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Read at load, layout and touch time; changing it does not reload images already requested.
     */
    public final void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /**
     * Logs one event under a fixed page name, with bid as page id, the given params, and eventType
     * as the legacy event name.
     */
    public final void sendAnalytics(String bid, Map<String, Object> val_lab, String eventType) {
        if (!PatchProxy.isSupport(new Object[]{bid, val_lab, eventType}, this, changeQuickRedirect, 7447449)) {
            ServiceLoaderFacade.load(this.activity, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_kgnsoxql").setPageId(bid).setParams(val_lab).setLegacyEventName(eventType).build());
        } else {
            PatchProxy.accessDispatch(new Object[]{bid, val_lab, eventType}, this, changeQuickRedirect, 7447449);
        }
    }

    /**
     * Static bridges let the inner and anonymous classes reach this view's private members;
     * setClosing returns the value it stores.
     */
    public static void retryLoad(StillView stillView) {
        stillView.getImage();
    }

    public static PhotoView getPhotoView2(StillView stillView) {
        return stillView.photoView;
    }

    public static ImageView getCoverView(StillView stillView) {
        return stillView.coverView;
    }

    public static View getErrorView(StillView stillView) {
        return stillView.errorView;
    }

    public static long getMovieId(StillView stillView) {
        return stillView.movieId;
    }

    public static int alphaOf(StillView stillView, int top) {
        return stillView.alphaForOffset(top);
    }

    public static void scaleViewOf(StillView stillView, View changedView, int top) {
        stillView.scaleView(changedView, top);
    }

    public static boolean setClosing(StillView stillView, boolean closing) {
        stillView.closing = closing;
        return closing;
    }

    public static StillViewListener getListener(StillView stillView) {
        return stillView.listener;
    }

    public static boolean isClosing(StillView stillView) {
        return stillView.closing;
    }

    public static Point getCoverPosition(StillView stillView) {
        return stillView.coverPosition;
    }

    public static androidx.customview.widget.ViewDragHelper getDragHelper(StillView stillView) {
        return stillView.dragHelper;
    }
}
