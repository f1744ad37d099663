/*
 * Shows a timed shower of image drops over the screen and reports either a tap on a drop or the
 * shower's end to a listener. show() starts one asynchronous image load per drop. Each successful
 * load builds an ImageView (clickable or inert) and a MovieSearchRaindropsInfo, and once dropCount
 * of them exist startRain() adds the views and starts one ValueAnimator. Each animator tick moves
 * every started drop along a cubic Bézier path by wall-clock time. The flags isStopRequested,
 * isPackageClicked and hasLoadError, set by the stop paths and image callbacks, decide whether
 * onAnimationEnd notifies the listener.
 */
package com.sankuai.movie.movie.search.view.rain;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageRainInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * FrameLayout overlay whose only children are the drop ImageViews added by addDropViews, so
 * clearDrops can remove them all with removeAllViews.
 */
public class MovieSearchRainDropsLayout extends FrameLayout {
    /**
     * Consulted by every PatchProxy check below; when a check reports support, the call is
     * dispatched through it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context hostContext;
    public PackageClickListener packageClickListener;

    // Image loading
    public ImageLoader imageLoader;
    /**
     * Set by show() and read by the click handler, onAnimationEnd and the analytics calls; the
     * stop and cancel paths leave it in place.
     */
    public MovieSearchRedPackageRainInfo packageInfo;

    // Animation
    public int dropCount;
    /**
     * Per-drop flight time in ms, copied from rainInfo.dropTime; a value of 0 makes initDrops use
     * 6000 instead.
     */
    public int dropDuration;
    /**
     * Wall-clock base that each drop's startTime offset is measured from; it is set just before
     * animator.start() so offsets count from the real start.
     */
    public long startTimeMillis;
    public ValueAnimator animator;

    // Drop state
    public ArrayList<MovieSearchRaindropsInfo> drops;
    /**
     * Latched true once every drop has landed so later update ticks return at once; startRain
     * resets it for the next run.
     */
    public boolean dropsFinished = false;
    /**
     * Indexed in step with drops and sized once from dropCount, so the update loop checks the
     * index against its length before use.
     */
    public boolean[] dropCompleted;
    public boolean isAnimating = false;
    /**
     * Set by a drop tap; it stops onAnimationEnd from also sending the untouched-end callback.
     */
    public boolean isPackageClicked = false;
    /**
     * Set by stopRain, cancelRain and releaseAnimator so the end callback is skipped;
     * onAnimationStart clears it for a new run.
     */
    public boolean isStopRequested = false;
    /**
     * Latches on the first failed image load so later failures do not stop the rain again, and it
     * also suppresses the end callback.
     */
    public boolean hasLoadError = false;
    public Random random;
    /**
     * 1 when show() received clickSource 100, otherwise 2; it is only attached to "view" analytics
     * events.
     */
    public int clickType;

    // Handler for UI thread posting
    public Handler handler;

    /**
     * onPackageClicked fires when a drop is tapped; onPackageClickedWithEffect fires when a shower
     * ends untouched, with hasVideoEffect true only for effectType 3.
     */
    public interface PackageClickListener {
        void onPackageClicked(MovieSearchRedPackageRainInfo rainInfo);
        void onPackageClickedWithEffect(MovieSearchRedPackageRainInfo rainInfo, boolean hasVideoEffect);
    }

    public MovieSearchRainDropsLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1850413)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1850413);
        }
    }

    public MovieSearchRainDropsLayout(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6247345)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6247345);
            return;
        }

        drops = new ArrayList<>();
        dropsFinished = false;
        isAnimating = false;
        isPackageClicked = false;
        isStopRequested = false;
        hasLoadError = false;
        random = new Random();
        clickType = 1;
        // Bound to the main looper so the deferred animator.end() runs on the UI thread, and
        // stopRain can purge it before it runs.
        handler = new Handler(Looper.getMainLooper());
        
        hostContext = context;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MovieSearchRedPacketStyle);
        // Styled attribute index 0 gives the drop count, 20 if unset; show() starts exactly this
        // many loads and startRain fires when this many have succeeded.
        dropCount = attributes.getInt(0, 20);
        attributes.recycle();
        dropCompleted = new boolean[dropCount];

        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3869809)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3869809);
            return;
        }

        hasLoadError = false;
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);

        // Render the drops on a hardware layer
        setLayerType(LAYER_TYPE_HARDWARE, null);

        setupAnimator();
    }

    private void setupAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6596210)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6596210);
            return;
        }

        // The animated 0..1 value is never read; drop positions come from
        // System.currentTimeMillis() against startTimeMillis, and the animator only supplies
        // ticks.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        setAnimationScale(animator);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (dropsFinished) {
                    return;
                }

                long elapsedTime = System.currentTimeMillis() - startTimeMillis;
                boolean allFinished = true;

                for (int i = 0; i < drops.size(); i++) {
                    MovieSearchRaindropsInfo drop = drops.get(i);
                    // Drops with no view, indices beyond dropCompleted, and drops that have
                    // already landed are skipped; a landed drop does not clear allFinished.
                    if (drop != null && drop.imageView != null && i < dropCompleted.length && !dropCompleted[i]) {
                        if (elapsedTime >= drop.startTime) {
                            // Example: with a duration of 6000 and drop 3 starting at 900 ms, at
                            // 3900 ms elapsed progress = 3000/6000 = 0.5; Math.min clamps late
                            // ticks to 1.
                            float progress = Math.min((float) (elapsedTime - drop.startTime) / (float) drop.duration, 1.0f);

                            // Cubic Bezier interpolation
                            double t = progress;
                            double oneMinusT = 1.0f - progress;
                            // Standard cubic Bézier: at t = 0.5 the start, control1, control2 and
                            // end points are weighted 0.125, 0.375, 0.375 and 0.125, so the drop
                            // sits midway along the curve.
                            drop.x = (float) (oneMinusT * oneMinusT * oneMinusT * drop.startX +
                                              3 * oneMinusT * oneMinusT * t * drop.controlX1 +
                                              3 * oneMinusT * t * t * drop.controlX2 +
                                              t * t * t * drop.endX);

                            drop.y = (float) (oneMinusT * oneMinusT * oneMinusT * drop.startY +
                                              3 * oneMinusT * oneMinusT * t * drop.controlY1 +
                                              3 * oneMinusT * t * t * drop.controlY2 +
                                              t * t * t * drop.endY);

                            drop.imageView.setX(drop.x);
                            drop.imageView.setY(drop.y);

                            // Only a drop that has reached progress 1 is marked done; drops that
                            // have not yet started keep allFinished false.
                            if (progress >= 1.0f) {
                                dropCompleted[i] = true;
                            }
                        }

                        if (!dropCompleted[i]) {
                            allFinished = false;
                        }
                    }
                }

                // If drops is empty or every entry is skipped, allFinished stays true and the run
                // ends on the first tick.
                if (allFinished) {
                    dropsFinished = true;
                    // end() is posted to the handler so that onAnimationEnd and its listener
                    // callback run after this update pass rather than inside it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (animator != null) {
                                animator.end();
                            }
                        }
                    });
                }
            }
        });

        animator.setInterpolator(new LinearInterpolator());
        // A fixed 8000 ms cap: the animator ends at that time even if the per-drop delays and
        // durations would run longer, and onAnimationEnd then runs as if all drops had landed.
        animator.setDuration(8000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                isAnimating = false;
                // The untouched-end callback needs no tap, a listener and packageInfo, no stop
                // request, no load error, and an effectType other than 1 (the non-clickable type).
                if (!isPackageClicked && packageClickListener != null && packageInfo != null && !isStopRequested && !hasLoadError && packageInfo.effectType != 1) {
                    packageClickListener.onPackageClickedWithEffect(packageInfo, packageInfo.effectType == 3);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Only hides the view; because isStopRequested is already set by cancelRain and
                // releaseAnimator, the onAnimationEnd that Android runs after a cancel does not
                // call the listener.
                setVisibility(GONE);
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Clearing the stop flag and every completion mark here lets a reused animator
                // start a fresh run.
                isStopRequested = false;
                setVisibility(VISIBLE);
                isAnimating = true;
                Arrays.fill(dropCompleted, false);
            }
        });
    }

    private void stopRain() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6780333)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6780333);
            return;
        }

        // Used after a tap or a load error; the flag is set before end() so that the synchronous
        // onAnimationEnd skips the listener.
        isAnimating = false;
        isStopRequested = true;
        clearDrops();

        if (handler != null) {
            // Drops any posted animator.end() from an earlier tick so it cannot fire after this
            // stop.
            handler.removeCallbacksAndMessages(null);
        }
        if (animator != null) {
            // end() rather than cancel(), so onAnimationEnd runs and hides the view, but it is
            // gated by isStopRequested.
            animator.end();
        }
    }

    public final void cancelRain() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7725541)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7725541);
            return;
        }

        isAnimating = false;
        isStopRequested = true;
        clearDrops();

        if (animator != null) {
            // cancel() runs onAnimationCancel and then onAnimationEnd, and the stop flag keeps the
            // end callback quiet.
            animator.cancel();
        }
    }

    public final void releaseAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2841560)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2841560);
            return;
        }

        isAnimating = false;
        isStopRequested = true;
        clearDrops();

        if (animator != null) {
            animator.cancel();
            // Nulling the animator forces startRain to build a new one through setupAnimator
            // before the next run.
            animator = null;
        }
    }

    public final void startRain() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8587775)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8587775);
            return;
        }

        if (packageInfo != null) {
            logEvent("b_movie_rjkjwt78_mv", "view", packageInfo.movieId);
        }

        // Drops are re-initialised before the animator check and before views are added, so
        // positions and timings are fresh each run.
        initDrops();
        if (animator == null) {
            setupAnimator();
        }
        // Nothing is added or started when no image has loaded, for example after clearDrops
        // emptied the list.
        if (!CollectionUtils2.isListEmpty(drops)) {
            addDropViews();
            startTimeMillis = System.currentTimeMillis();
            dropsFinished = false;
            animator.start();
        }
    }

    private void initDrops() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2767742)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2767742);
            return;
        }

        // Fall back to 6000 ms when no drop time is set
        int safeDropDuration = dropDuration != 0 ? dropDuration : 6000;
        
        if (!CollectionUtils2.isListEmpty(drops)) {
            for (int i = 0; i < drops.size(); i++) {
                MovieSearchRaindropsInfo drop = drops.get(i);
                drop.init(hostContext, DimensionUtils.getScreenHeight() / 4, DimensionUtils.getScreenWidth(), random);
                drop.duration = safeDropDuration;
                // Drops start 300 ms apart
                drop.startTime = i * 300;
            }
        }
        return;
    }

    private void addDropViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12873726)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12873726);
            return;
        }

        for (MovieSearchRaindropsInfo drop : drops) {
            // The cast relies on the FrameLayout.LayoutParams set on each ImageView in the image
            // load callback.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) drop.imageView.getLayoutParams();
            params.width = DimensionUtils.dpToPx(54.0f);
            params.height = DimensionUtils.dpToPx(54.0f);
            
            // Apply rotation
            drop.imageView.animate().rotation(drop.rotation);

            drop.imageView.setX(drop.x);
            drop.imageView.setY(drop.y);
            addView(drop.imageView, params);
        }
        return;
    }

    private void clearDrops() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6468796)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6468796);
            return;
        }

        // An empty list returns early, so removeAllViews is only called when drops exist.
        if (CollectionUtils2.isListEmpty(drops)) {
            return;
        }

        drops.clear();
        removeAllViews();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, 1181674)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, 1181674);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returning false leaves touches on empty areas to the parent, while child ImageViews with
     * click listeners still consume taps on drops.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches are not consumed here
        // Touch events are handled by the drop ImageViews with click listeners
        return false;
    }

    public void setPackageClickListener(PackageClickListener listener) {
        this.packageClickListener = listener;
    }

    public final void show(MovieSearchRedPackageRainInfo rainInfo, int clickSource) {
        if (PatchProxy.isSupport(new Object[]{rainInfo, Integer.valueOf(clickSource)}, this, changeQuickRedirect, 9698034)) {
            PatchProxy.accessDispatch(new Object[]{rainInfo, Integer.valueOf(clickSource)}, this, changeQuickRedirect, 9698034);
            return;
        }

        hasLoadError = false;
        isPackageClicked = false;
        // Only clickSource 100 maps to 1; every other source, including 0, maps to 2.
        clickType = (clickSource == 100) ? 1 : 2;

        // An effectType of 0, a missing rainInfo or an empty image list hides the layout and
        // starts no loads, so the previous packageInfo is kept.
        if (rainInfo == null || rainInfo.effectType == 0 || CollectionUtils2.isListEmpty(rainInfo.elementImages)) {
            setVisibility(GONE);
            return;
        }

        // Clearing first lets a second show() start from an empty list, so the size check in the
        // load callback counts only the new loads.
        clearDrops();
        packageInfo = rainInfo;
        dropDuration = rainInfo.dropTime;

        if (dropCount > 0) {
            for (int i = 0; i < dropCount; i++) {
                // The images are cycled by index: with 3 images and 20 drops, drop 3 reuses image
                // 0 and drop 19 uses image 1.
                String imageUrl = rainInfo.elementImages.get(i % rainInfo.elementImages.size());
                loadDropImage(imageUrl, rainInfo.effectType != 1);
            }
        } else {
            setVisibility(GONE);
        }
    }

    private void loadDropImage(String imageUrl, boolean clickable) {
        if (PatchProxy.isSupport(new Object[]{imageUrl, Boolean.valueOf(clickable)}, this, changeQuickRedirect, 11703839)) {
            PatchProxy.accessDispatch(new Object[]{imageUrl, Boolean.valueOf(clickable)}, this, changeQuickRedirect, 11703839);
            return;
        }

        // Requests a 54×54 version to match the 54dp views built on success.
        String resizedUrl = ImageUrlUtils.getResizedUrl(imageUrl, 54, 54);
        imageLoader.loadTarget(resizedUrl, new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                ImageView imageView = new ImageView(hostContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(DimensionUtils.dpToPx(54.0f), DimensionUtils.dpToPx(54.0f)));
                imageView.setImageBitmap(bitmap);
                
                // Only set click listener for clickable items
                if (clickable) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (packageInfo != null) {
                                MovieSearchRainDropsLayout.this.logEvent("b_movie_rjkjwt78_mc", "click", packageInfo.movieId);
                            }
                            // The flag is set before stopRain ends the animator, so onAnimationEnd
                            // sees the tap and sends no second callback.
                            MovieSearchRainDropsLayout.this.isPackageClicked = true;
                            if (MovieSearchRainDropsLayout.this.packageClickListener != null) {
                                MovieSearchRainDropsLayout.this.packageClickListener.onPackageClicked(MovieSearchRainDropsLayout.this.packageInfo);
                            }
                            // Stop rain after click
                            MovieSearchRainDropsLayout.this.stopRain();
                        }
                    });
                } else {
                    // Non-clickable drops get no click listener
                    imageView.setOnClickListener(null);
                }

                // This passes a quarter of the screen width, while initDrops later re-initialises
                // the same drop with a quarter of the screen height.
                MovieSearchRaindropsInfo dropInfo = new MovieSearchRaindropsInfo(hostContext, imageView, DimensionUtils.getScreenWidth() / 4, DimensionUtils.getScreenWidth(), random);
                drops.add(dropInfo);

                // The exact-equality check starts the rain once, when the last of the dropCount
                // loads succeeds; a single failure routes to onError instead.
                if (drops.size() == dropCount) {
                    MovieSearchRainDropsLayout.this.startRain();
                }
            }

            @Override
            public void onError(Exception e) {
                // Only the first error stops and hides the layout; successes that arrive later can
                // still add drops.
                if (!hasLoadError) {
                    hasLoadError = true;
                    stopRain();
                    setVisibility(GONE);
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6686368)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6686368);
            return;
        }

        super.onDetachedFromWindow();
        // Each drop is recycled, the list is emptied, pending posts are purged and the animator is
        // nulled, so a reattached view needs startRain to rebuild it.
        for (MovieSearchRaindropsInfo drop : drops) {
            drop.recycle();
        }
        drops.clear();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void logEvent(String eventId, String eventType, int movieId) {
        if (PatchProxy.isSupport(new Object[]{eventId, eventType, Integer.valueOf(movieId)}, this, changeQuickRedirect, 8050905)) {
            PatchProxy.accessDispatch(new Object[]{eventId, eventType, Integer.valueOf(movieId)}, this, changeQuickRedirect, 8050905);
            return;
        }

        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("movie_id", movieId);
        
        if (TextUtils.equals(eventType, "view")) {
            // Only "view" events carry the click source; "click" events send only the movie id.
            params.put("click", clickType);
        }

        // eventId goes to setPageId and eventType to setEventName, under a fixed page name.
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
            .setPageName("c_j12hn5s3")
            .setPageId(eventId)
            .setParams(params)
            .setEventName(eventType)
            .build();
        
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);
    }

    private void setAnimationScale(Animator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, 11394747)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, 11394747);
            return;
        }

        try {
            // setDurationScale is looked up by reflection with a float parameter and invoked with
            // 1; any of the three listed failures is logged, and the animator keeps its default
            // scale.
            java.lang.reflect.Method method = ValueAnimator.class.getMethod("setDurationScale", Float.TYPE);
            method.invoke(animator, 1);
        } catch (NoSuchMethodException | IllegalAccessException | java.lang.reflect.InvocationTargetException e) {
            DrarevelCodeLog.e(getContext(), com.drarevel.android.monitor.codelog.CodeLogScene.Movie.MAIN, "动画关闭", e);
        }
    }
}
