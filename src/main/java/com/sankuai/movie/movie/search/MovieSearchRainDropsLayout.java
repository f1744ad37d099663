/*
 * Shows a timed rain of falling images over other content and reports whether the user tapped one.
 * showRedPackageRain checks the rain info and requests dropCount images through the ImageLoader.
 * Each successful bitmap callback builds a 54 dp ImageView and adds a MovieSearchRaindropsInfo,
 * and the last one calls startRain, which places the views and starts a 6000 ms linear
 * ValueAnimator whose update listener moves every drop by its speed times the frame time. A tap on
 * a clickable drop, a load error, cancelRain or stopRain ends the rain and sets flags that the
 * animator's end callback checks before it reports onPackageAnimationEnd. loadGeneration and
 * loadFailed, shared by all image callbacks, keep late or failed loads from adding drops, and most
 * methods first offer their call to PatchProxy, which may run a registered replacement instead of
 * the body.
 */
package com.sankuai.movie.movie.search;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageRainInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MovieSearchRainDropsLayout extends FrameLayout {
    /**
     * Shared by the guards at the top of the methods: when PatchProxy.isSupport accepts a call for
     * this redirect, accessDispatch handles it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built by initAnimator. endRain and stopRain set it to null and startRain then builds a new
     * one, while cancelRain keeps it for reuse.
     */
    private ValueAnimator animator;
    /**
     * Set by endRain, cancelRain and stopRain and cleared by onAnimationStart; while it is true
     * the end callback reports nothing, which is how a stopped rain differs from one that ran its
     * full 6000 ms.
     */
    private boolean cancelled;
    /**
     * 1 when showRedPackageRain got 100 as its second argument and 2 for any other value; it is
     * sent only with the view event.
     */
    private int clickType;
    /**
     * Set by a tap on a drop and cleared by each showRedPackageRain; it suppresses
     * onPackageAnimationEnd, so a tapped rain is reported only through onPackageClick.
     */
    private boolean clicked;
    /**
     * How many images showRedPackageRain requests and how many drops must exist before startRain
     * runs; 0 or less keeps the layout hidden.
     */
    private int dropCount;
    /**
     * One entry per successfully loaded image, in the order the loads completed rather than the
     * order they were requested.
     */
    private ArrayList<MovieSearchRaindropsInfo> drops;
    private int dropInterval;
    private boolean hasActiveDrops;
    private Context hostContext;
    private ImageLoader imageLoader;
    /**
     * Latched by the first image error of the current request and cleared by showRedPackageRain;
     * once it is set, later successes add no drops, so the rain cannot start with a partial set.
     */
    private boolean loadFailed;
    /**
     * Raised by each showRedPackageRain. Image callbacks from an earlier call are ignored.
     */
    private int loadGeneration;
    private PackageClickListener packageClickListener;
    /**
     * Replaced only when showRedPackageRain gets usable info; a call with null or empty info hides
     * the layout but keeps the previous value.
     */
    private MovieSearchRedPackageRainInfo redPackageInfo;
    private Random random;
    /**
     * Set when the rain starts and then to each frame's time, so after the first frame it holds
     * the previous frame's timestamp, not the start time.
     */
    private long startTime;

    /**
     * Callbacks for one rain: onPackageClick when a clickable drop is tapped, and
     * onPackageAnimationEnd when the rain runs to its end untapped, with the boolean true only
     * when effectType is 3.
     */
    public interface PackageClickListener {
        void onPackageAnimationEnd(MovieSearchRedPackageRainInfo movieSearchRedPackageRainInfo, boolean z);

        void onPackageClick(MovieSearchRedPackageRainInfo movieSearchRedPackageRainInfo);
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {i, i2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f51e933a02a7e3ac3e810381d06ff3d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f51e933a02a7e3ac3e810381d06ff3d2");
            return;
        }
        super.onMeasure(i, i2);
    }

    /**
     * Returning false means the layout itself never consumes a touch, so touches that no drop view
     * takes go on to the views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    public MovieSearchRainDropsLayout(Context context) {
        // All setup happens in the two-argument constructor with no attributes, so dropCount and
        // dropInterval fall back to 20; the guard below runs only after that setup is done.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "489cf82ee21ce3df29d768eabef40029", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "489cf82ee21ce3df29d768eabef40029");
        }
    }

    public MovieSearchRainDropsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1441812b281a11777aaed66e827537af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1441812b281a11777aaed66e827537af");
            return;
        }
        this.drops = new ArrayList<>();
        this.hasActiveDrops = false;
        this.clicked = false;
        this.cancelled = false;
        this.loadFailed = false;
        this.random = new Random();
        this.clickType = 1;
        this.hostContext = context;
        // Index 0 gives dropCount and index 1 dropInterval, both defaulting to 20; the array is
        // recycled right after reading.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MovieSearchRedPacketStyle);
        this.dropCount = obtainStyledAttributes.getInt(0, 20);
        this.dropInterval = obtainStyledAttributes.getInt(1, 20);
        obtainStyledAttributes.recycle();
        initView();
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ccf9b58f2630fd3f34fafc46dcfe59fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ccf9b58f2630fd3f34fafc46dcfe59fb");
            return;
        }
        this.loadFailed = false;
        // The loader obtained here serves both the bitmap fetch and the final load into each drop
        // view.
        this.imageLoader = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initAnimator();
    }

    private void initAnimator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81875744200b2e52208caa555efbd8b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "81875744200b2e52208caa555efbd8b0");
            return;
        }
        // The animated values 0 to 1 are never read; the update listener uses each update only as
        // a frame tick and drives motion from wall-clock time.
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        setAnimationScale(this.animator);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object[] objArr = {valueAnimator};
                ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, false, "f0b1feaca0ae6b02e206f61af0b88cea", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, false, "f0b1feaca0ae6b02e206f61af0b88cea");
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Seconds since the previous frame: with a 16 ms gap and a speed of 300, a drop
                // moves 300 × 0.016 = 4.8 px down.
                float elapsed = ((float) (currentTimeMillis - MovieSearchRainDropsLayout.this.startTime)) / 1000.0f;
                MovieSearchRainDropsLayout.this.startTime = currentTimeMillis;
                // Recomputed on each frame: it ends up true only if some drop's top lies strictly
                // between 0 and the layout height.
                MovieSearchRainDropsLayout.this.hasActiveDrops = false;
                for (int i = 0; i < MovieSearchRainDropsLayout.this.drops.size(); i++) {
                    MovieSearchRaindropsInfo movieSearchRaindropsInfo = MovieSearchRainDropsLayout.this.drops.get(i);
                    if (!(movieSearchRaindropsInfo == null || movieSearchRaindropsInfo.imageView == null)) {
                        movieSearchRaindropsInfo.y += movieSearchRaindropsInfo.speed * elapsed;
                        if (movieSearchRaindropsInfo.y < ((float) MovieSearchRainDropsLayout.this.getHeight()) && movieSearchRaindropsInfo.y > 0.0f) {
                            MovieSearchRainDropsLayout.this.hasActiveDrops = true;
                        }
                        int width = movieSearchRaindropsInfo.imageView.getWidth();
                        // keep the drop inside the screen width
                        if (((float) width) + movieSearchRaindropsInfo.x > ((float) com.drarevel.utils.DimensionUtils.getScreenWidth())) {
                            // Example: on a 1080 px screen a 162 px wide drop at x 1000 gives 1162
                            // > 1080, so x becomes 918; the clamped x is stored and used on later
                            // frames.
                            movieSearchRaindropsInfo.x = ((float) com.drarevel.utils.DimensionUtils.getScreenWidth()) - ((float) width);
                        }
                        movieSearchRaindropsInfo.imageView.setX(movieSearchRaindropsInfo.x);
                        movieSearchRaindropsInfo.imageView.setY(movieSearchRaindropsInfo.y);
                    }
                }
            }
        });
        this.animator.setInterpolator(new LinearInterpolator());
        // The rain lasts the full 6000 ms even after every drop has left the screen; only a stop
        // method, a tap or a load error ends it sooner.
        this.animator.setDuration(6000L);
        this.animator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect1, false, "44517ebe218e57dfb0273b6c19bc549e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect1, false, "44517ebe218e57dfb0273b6c19bc549e");
                    return;
                }
                // Clearing the flag here means a cancelled value left by an earlier stop cannot
                // silence the end report of a fresh run.
                MovieSearchRainDropsLayout.this.cancelled = false;
                MovieSearchRainDropsLayout.this.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                boolean z = true;
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "313e06f1e076d35ecb731537aa926da0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "313e06f1e076d35ecb731537aa926da0");
                    return;
                }
                MovieSearchRainDropsLayout.this.setVisibility(View.GONE);
                MovieSearchRainDropsLayout.this.hasActiveDrops = false;
                // Reports only a rain that ran out untouched: no tap, a listener and info present,
                // no stop, no failed load, and an effectType other than 1, whose drops are not
                // clickable.
                if (MovieSearchRainDropsLayout.this.clicked || MovieSearchRainDropsLayout.this.packageClickListener == null || MovieSearchRainDropsLayout.this.redPackageInfo == null || MovieSearchRainDropsLayout.this.cancelled || MovieSearchRainDropsLayout.this.loadFailed || MovieSearchRainDropsLayout.this.redPackageInfo.effectType == 1) {
                    return;
                }
                PackageClickListener listener = MovieSearchRainDropsLayout.this.packageClickListener;
                MovieSearchRedPackageRainInfo info = MovieSearchRainDropsLayout.this.redPackageInfo;
                // z stays true only for effectType 3; effectType 1 never gets this far.
                if (MovieSearchRainDropsLayout.this.redPackageInfo.effectType != 3) {
                    z = false;
                }
                listener.onPackageAnimationEnd(info, z);
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
                ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect1, false, "a4478734b7ea0472bdce2958ba96b0c4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect1, false, "a4478734b7ea0472bdce2958ba96b0c4");
                    return;
                }
                // cancel() is followed by onAnimationEnd as well; the cancelled flag, set before
                // cancel() is called, is what keeps that end call from reporting.
                MovieSearchRainDropsLayout.this.setVisibility(View.GONE);
                MovieSearchRainDropsLayout.this.hasActiveDrops = false;
            }
        });
    }

    /**
     * Used after a tap or a load error. Both callers set clicked or loadFailed first, which on its
     * own keeps the end callback that end() triggers from reporting; it also removes all drop
     * views and nulls the animator so the next startRain builds a new one.
     */
    private void endRain() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c347eae514c33f66113b476e90c9f615", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c347eae514c33f66113b476e90c9f615");
            return;
        }
        this.hasActiveDrops = false;
        this.cancelled = true;
        clearDrops();
        if (this.animator != null) {
            this.animator.end();
            this.animator = null;
        }
    }

    /**
     * Like stopRain, but the animator is kept, so a later startRain reuses it instead of building
     * a new one; the drop views are removed and the end callback reports nothing.
     */
    public final void cancelRain() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46b07b88090f4b7c398667df0d905545", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46b07b88090f4b7c398667df0d905545");
            return;
        }
        this.hasActiveDrops = false;
        this.cancelled = true;
        clearDrops();
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    /**
     * Same as cancelRain, but the animator is also set to null, so the next startRain builds a
     * fresh one.
     */
    public final void stopRain() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a4ae0ea24efeeebecba3af467d6669c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a4ae0ea24efeeebecba3af467d6669c");
            return;
        }
        this.hasActiveDrops = false;
        this.cancelled = true;
        clearDrops();
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    /**
     * Runs once the last drop image has loaded: it logs a view event, re-places every drop, resets
     * the frame clock, and starts the animator only when drops exist, so with no drops the layout
     * stays as it was.
     */
    public final void startRain() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c17cdf7b4666902117bd51cc882b1fe6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c17cdf7b4666902117bd51cc882b1fe6");
            return;
        }
        if (this.redPackageInfo != null) {
            trackEvent("b_movie_rjkjwt78_mv", "view", this.redPackageInfo.movieId);
        }
        initDrops();
        // Must be set before the first frame; otherwise the first elapsed value would span from an
        // older timestamp and every drop would jump far down.
        this.startTime = System.currentTimeMillis();
        if (this.animator == null) {
            initAnimator();
        }
        if (!com.sankuai.common.utils.CollectionUtils.isEmpty(this.drops)) {
            this.hasActiveDrops = true;
            // The drop views must not still be attached from an earlier start, since addView
            // rejects a child that already has a parent; clearDrops in showRedPackageRain removes
            // them first.
            addDropViews();
            this.animator.start();
        }
    }

    /**
     * Calls init on each drop with a quarter of the screen height, the screen width and the shared
     * Random, before the views are added.
     */
    private void initDrops() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efc25454c18ac76fe669815168d17c9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "efc25454c18ac76fe669815168d17c9b");
        } else if (!com.sankuai.common.utils.CollectionUtils.isEmpty(this.drops)) {
            Iterator<MovieSearchRaindropsInfo> it = this.drops.iterator();
            while (it.hasNext()) {
                it.next().init(this.hostContext, com.drarevel.utils.DimensionUtils.getScreenHeight() / 4, com.drarevel.utils.DimensionUtils.getScreenWidth(), this.random);
            }
        }
    }

    /**
     * Sizes each drop view to 54 dp square, starts a rotation animation towards the drop's
     * rotation value and adds the view; the cast holds because onSuccess gave each view
     * FrameLayout.LayoutParams.
     */
    private void addDropViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a650ba6c82edaa89e31041ddfb41cbb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a650ba6c82edaa89e31041ddfb41cbb4");
            return;
        }
        Iterator<MovieSearchRaindropsInfo> it = this.drops.iterator();
        while (it.hasNext()) {
            MovieSearchRaindropsInfo next = it.next();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) next.imageView.getLayoutParams();
            layoutParams.width = com.drarevel.utils.DimensionUtils.dpToPx(54.0f);
            layoutParams.height = com.drarevel.utils.DimensionUtils.dpToPx(54.0f);
            next.imageView.animate().rotation(next.rotation);
            addView(next.imageView, layoutParams);
        }
    }

    /**
     * Removes the drop entries and every child view only when the list is non-empty; with an empty
     * list any children are left in place.
     */
    private void clearDrops() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e3ceb035d6547c06ef66378a10b16489", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e3ceb035d6547c06ef66378a10b16489");
        } else if (!com.sankuai.common.utils.CollectionUtils.isEmpty(this.drops)) {
            this.drops.clear();
            removeAllViews();
        }
    }

    public void setPackageClickListener(PackageClickListener listener) {
        this.packageClickListener = listener;
    }

    /**
     * The second argument only sets clickType. Info that is null, has effectType 0 or has no
     * element images hides the layout and loads nothing. Otherwise dropCount images are requested,
     * cycling through the list: 3 images and 20 drops load indices 0, 1, 2, 0 and so on, so the
     * images are used 7, 7 and 6 times.
     */
    public final void showRedPackageRain(MovieSearchRedPackageRainInfo movieSearchRedPackageRainInfo, int i) {
        Object[] objArr = {movieSearchRedPackageRainInfo, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f14c738850c9860e5cdf45be5427893b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f14c738850c9860e5cdf45be5427893b");
            return;
        }
        this.loadFailed = false;
        // Raising the generation before clearing means callbacks still pending from the previous
        // call see a different number and add nothing.
        this.loadGeneration++;
        clearDrops();
        this.clicked = false;
        this.clickType = i == 100 ? 1 : 2;
        if (movieSearchRedPackageRainInfo != null && movieSearchRedPackageRainInfo.effectType != 0 && !com.sankuai.common.utils.CollectionUtils.isEmpty(movieSearchRedPackageRainInfo.elementImages)) {
            this.redPackageInfo = movieSearchRedPackageRainInfo;
            if (this.dropCount > 0) {
                for (int i2 = 0; i2 < this.dropCount; i2++) {
                    List<String> list = movieSearchRedPackageRainInfo.elementImages;
                    // Drops are clickable for every effectType except 1.
                    loadDropImage(list.get(i2 % list.size()), movieSearchRedPackageRainInfo.effectType != 1);
                }
                return;
            }
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.GONE);
    }

    private void loadDropImage(final String url, final boolean clickable) {
        Object[] objArr = {url, clickable ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57e130247f354b7485f43d7b72068b40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57e130247f354b7485f43d7b72068b40");
            return;
        }
        // Captured per request, so the callback can tell whether a newer showRedPackageRain has
        // started since it was made.
        final int generation = this.loadGeneration;
        this.imageLoader.loadTarget(url, new com.drarevel.android.image.service.BitmapCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onError(Exception exc) {
                Object[] objArr = {exc};
                ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, false, "5905d00e9321f799bef4841c7be0e1da", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, false, "5905d00e9321f799bef4841c7be0e1da");
                } else if (!MovieSearchRainDropsLayout.this.loadFailed && generation == MovieSearchRainDropsLayout.this.loadGeneration) {
                    MovieSearchRainDropsLayout.this.loadFailed = true;
                    MovieSearchRainDropsLayout.this.endRain();
                    // Hidden again after endRain, so the layout ends up gone whatever animator
                    // callbacks end() fired.
                    MovieSearchRainDropsLayout.this.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onSuccess(Bitmap bitmap) {
                ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect1, false, "de473fd754de9bd00fc3477cc717a730", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect1, false, "de473fd754de9bd00fc3477cc717a730");
                    return;
                }
                // A success that comes after an error, or that belongs to an older request, is
                // dropped, so a partial set never reaches dropCount.
                if (MovieSearchRainDropsLayout.this.loadFailed || generation != MovieSearchRainDropsLayout.this.loadGeneration) {
                    return;
                }
                ImageView imageView = new ImageView(MovieSearchRainDropsLayout.this.hostContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(com.drarevel.utils.DimensionUtils.dpToPx(54.0f), com.drarevel.utils.DimensionUtils.dpToPx(54.0f)));
                if (clickable) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, false, "508ae035055213e521d7eb9c523539b6", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, false, "508ae035055213e521d7eb9c523539b6");
                                return;
                            }
                            if (MovieSearchRainDropsLayout.this.redPackageInfo != null) {
                                MovieSearchRainDropsLayout.this.trackEvent("b_movie_rjkjwt78_mc", "click", MovieSearchRainDropsLayout.this.redPackageInfo.movieId);
                            }
                            // Set before endRain, so the end callback does not also report
                            // onPackageAnimationEnd for this rain.
                            MovieSearchRainDropsLayout.this.clicked = true;
                            if (MovieSearchRainDropsLayout.this.packageClickListener != null) {
                                MovieSearchRainDropsLayout.this.packageClickListener.onPackageClick(MovieSearchRainDropsLayout.this.redPackageInfo);
                            }
                            MovieSearchRainDropsLayout.this.endRain();
                        }
                    });
                } else {
                    imageView.setOnClickListener(null);
                }
                // The fetched bitmap is not placed directly; the view loads a 54 × 54 resized
                // version of the same URL.
                MovieSearchRainDropsLayout.this.imageLoader.load(imageView, com.drarevel.android.image.service.quality.ImageUrlUtils.getResizedUrl(url, 54, 54));
                // Created with a quarter of the screen width and the screen width; startRain calls
                // init on it again before the rain starts.
                MovieSearchRainDropsLayout.this.drops.add(new MovieSearchRaindropsInfo(MovieSearchRainDropsLayout.this.hostContext, imageView, com.drarevel.utils.DimensionUtils.getScreenWidth() / 4, com.drarevel.utils.DimensionUtils.getScreenWidth(), MovieSearchRainDropsLayout.this.random));
                // start once every drop image has loaded
                if (MovieSearchRainDropsLayout.this.drops.size() == MovieSearchRainDropsLayout.this.dropCount) {
                    // Equality rather than greater-or-equal means the start fires once per
                    // request, on exactly the dropCount-th success.
                    MovieSearchRainDropsLayout.this.startRain();
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23cd249638a07017a5bd03df14a05c19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23cd249638a07017a5bd03df14a05c19");
            return;
        }
        super.onDetachedFromWindow();
        Iterator<MovieSearchRaindropsInfo> it = this.drops.iterator();
        while (it.hasNext()) {
            it.next().recycle();
        }
        this.drops.clear();
    }

    /**
     * Sends one analytics event with the bid as page id and movie_id as a parameter; view events
     * also carry clickType, so showRedPackageRain(info, 100) followed by a full load sends
     * movie_id with click 1.
     */
    private void trackEvent(String bid, String eventType, int movieId) {
        Object[] objArr = {bid, eventType, Integer.valueOf(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d1702c3ae639c6aa808e151dd755659", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d1702c3ae639c6aa808e151dd755659");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", Integer.valueOf(movieId));
        if (TextUtils.equals(eventType, "view")) {
            hashMap.put("click", Integer.valueOf(this.clickType));
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_j12hn5s3").setPageId(bid).setParams(hashMap).setEventName(eventType).build();
        com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }

    // Forces a duration scale of 1 on the animator through reflection.
    private void setAnimationScale(Animator animator) {
        Object[] objArr = {animator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb4be8d7b648ee2a8b73f7c3959e7b15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb4be8d7b648ee2a8b73f7c3959e7b15");
            return;
        }
        try {
            // Invoked with the int 1, which reflection widens to the float parameter; this keeps
            // the 6000 ms duration from being scaled by the global animator duration setting.
            ValueAnimator.class.getMethod("setDurationScale", new Class[]{Float.TYPE}).invoke(animator, 1);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // A missing or failing method is only logged, and the animator then runs with whatever
            // duration scale is in effect.
            DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "动画关闭", e);
        }
    }
}
