/*
 * Draws a scrollable, zoomable cinema seat map: seat regions laid out as a scaled grid, a screen
 * banner pinned to the top of the visible area, a dashed centre line, row labels pinned to the
 * left edge, a water mark, a best-area outline and a short-lived minimap showing the current
 * viewport. The first onLayout measures the regions in computeFitScales, sets the starting scale
 * through setScale and may run a ProgressAnimation whose value onDraw reads as currentScale.
 * Touches go to a GestureDetector and a ScaleGestureDetector: drags scroll through the clamped
 * scrollTo, pinches call zoomAt, and a tap on a seat animates a zoom to maxScale with
 * flingAnimator, driven by the shared ZoomState. drawRegions writes each seat's on-screen geometry
 * back into its MovieSeat, and drawBestArea and drawRowLabels read it later in the same frame.
 * Subclasses supply each seat's bitmap and the seat hit test.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.EnvironmentHolder;
import com.meituan.android.movie.tradebase.seat.animation.ProgressAnimation;
import com.meituan.android.movie.tradebase.seat.animation.TimedAnimator;
import com.meituan.android.movie.tradebase.seat.model.MovieRegion;
import com.meituan.android.movie.tradebase.seat.model.MovieRow;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.util.SeatLayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Implements both gesture listener interfaces itself, so the detectors built in initViews with
 * this view as their listener call straight back into onDown, onScroll, onSingleTapUp and onScale
 * below.
 */
public abstract class MovieSectionView extends View implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Methods that test this field with PatchProxy.isSupport hand the call to
     * PatchProxy.accessDispatch when support is reported and skip their own body, returning the
     * dispatched result where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int seatCount;
    public int selectedSeatCount;
    public int viewWidth;
    public int viewHeight;
    /**
     * Grid size in pixels at the current scale: totalRowUnits and gridWidth multiplied by the
     * scale in setScaleWidth, and used to seed the minimap ratios in drawMinimap.
     */
    public int scaledGridWidth;
    public int scaledGridHeight;
    /**
     * Full extent of the scrollable content; getScrollLimitX and getScrollLimitY derive the scroll
     * bounds from these, and drawWaterMark may overwrite contentHeight while drawing.
     */
    public int contentWidth;
    public int contentHeight;
    /**
     * Unscaled grid width, viewWidth minus twice sidePadding; it stays 0 until computeFitScales
     * runs with regions present, which is what lets onLayout run its setup only once.
     */
    public int gridWidth;
    public int sidePadding;
    /**
     * Left margin in pixels that places the grid horizontally, chosen in computeFitScales; it is
     * added twice to contentWidth and subtracted in the zoom anchor maths so grid coordinates and
     * content coordinates stay consistent.
     */
    public int gridOffsetX;
    public int waterMarkGap;
    public int waterMarkPadding;
    /**
     * Unscaled seat span in pixels; onDraw multiplies it by currentScale each frame, and
     * seatGapRatio below is the unscaled column gap derived from it.
     */
    public float seatWidth;
    public float seatGapRatio;
    public float screenHeight;
    /**
     * Vertical pixel offset where the seat grid begins, leaving room above it for the screen
     * banner; used by onDraw, the zoom anchor maths and the minimap viewport.
     */
    public float gridTopOffset;
    public float rowLabelWidth;
    public float rowLabelPadding;
    public Bitmap loveSelectedBitmap;
    public int baseTextSize;
    public int screenTextSize;
    public DisplayMetrics displayMetrics;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public ProgressAnimation scaleAnimation;
    /**
     * Seats at the two corners of the best area, found by drawRegions while it walks the seats;
     * drawBestArea draws nothing until both are set.
     */
    public MovieSeat bestAreaStartSeat;
    public MovieSeat bestAreaEndSeat;
    public float waterMarkX;
    public float waterMarkY;
    public Bitmap loverSoldBitmap;
    public Bitmap loverForbidBitmap;
    public Bitmap selectedBitmap;
    public Bitmap screenBitmap;
    public Bitmap waterMark;
    public Drawable leftMenuDrawable;
    public int screenBaseWidth;
    public int screenBitmapHeight;
    public int screenMaxWidth;
    public int screenBorderPadding;
    /**
     * Used as the horizontal extent of the minimap box: drawMinimap sets the box's right edge to
     * its left plus this value and clips the viewport rectangle to it.
     */
    public float seatAreaHeight;
    /**
     * Height of the minimap box; starts at 5dp and is recomputed in computeFitScales from the
     * minimap row count, seat size and gaps.
     */
    public float minimapHeight;
    public float minimapPadding;
    public float minimapWidth;
    public float minimapLabelHeight;
    /**
     * Minimap seat side in pixels; seatHalfSize below is the minimap column gap and rowSpacing the
     * minimap row gap, all recomputed in computeFitScales from the widest region.
     */
    public float seatSize;
    public float seatHalfSize;
    public float rowSpacing;
    public float minimapTopGap;
    public float bestAreaMinSize;
    public float columnBaseSize;
    public float seatMinSize;
    /**
     * initialScale is the scale chosen at first layout; currentScale is the live scale, kept
     * inside [minScale, maxScale] by clampScale except while a ProgressAnimation supplies it
     * directly.
     */
    public float initialScale;
    public float currentScale;
    public float minScale;
    public float maxScale;
    public Path path;
    public List<MovieRegion> regions;
    public MovieSeatInfo.BestArea bestArea;
    public Map<String, String> seatTypeMap;
    /**
     * Bitmaps keyed by seat type string, filled once in loadBitmaps; subclasses may read them in
     * getSeatBitmap.
     */
    public Map<String, Bitmap> seatBitmaps;
    public String selectedSectionId;
    public String screenLabel;
    public Paint bitmapPaint;
    public TextPaint textPaint;
    public Paint linePaint;
    public Paint maskPaint;
    public Paint selectionPaint;
    public Paint measurePaint;
    public PaintFlagsDrawFilter drawFilter;
    public String legendText;
    public String tipText;
    /**
     * Sum of rowSize over all regions, accumulated in computeFitScales, which runs only while
     * gridWidth or totalRowUnits is 0.
     */
    public int totalRows;
    public int maxColumns;
    /**
     * Unscaled height of the whole grid in pixels, from SeatLayoutUtils.computeRowWidth;
     * multiplied by the scale to give scaledGridHeight.
     */
    public int totalRowUnits;
    /**
     * Read by onDraw to decide whether the minimap is drawn; toggled only through showMinimapTask
     * and hideMinimapTask.
     */
    public boolean showMinimap;
    public boolean noScale;
    public Runnable hideMinimapTask;
    public Runnable showMinimapTask;
    /**
     * Reused for every seat drawn so that drawRegions allocates no Rect per seat while drawing.
     */
    public Rect seatRect;
    public Rect screenRect;
    public RectF minimapRect;
    public RectF minimapScreenRect;
    public RectF minimapViewportRect;
    public TimedAnimator flingAnimator;
    /**
     * Holds the touch point and the unscaled grid point under it, plus the start and end scale,
     * written by prepareZoom and read on each flingAnimator update.
     */
    public ZoomState zoomState;
    /**
     * Emits Boolean.TRUE on each onScroll step; exposed read-only through getScrollSubject.
     */
    public rx.subjects.PublishSubject<Boolean> scrollSubject;
    public int channelId;

    /**
     * Static accessors let the anonymous Runnables and the TimedAnimator reach the private scroll
     * limit and setScale of the enclosing view.
     */
    public static int limitScrollY(MovieSectionView movieSectionView) {
        return movieSectionView.getScrollLimitY();
    }

    public static void applyScale(MovieSectionView movieSectionView, float scale) {
        movieSectionView.setScale(scale);
    }

    /**
     * Returns the value it stored so callers can use it inline; it does not redraw, so both
     * minimap tasks call postInvalidate after it.
     */
    public static boolean setMinimapVisible(MovieSectionView movieSectionView, boolean visible) {
        movieSectionView.showMinimap = visible;
        return visible;
    }

    /**
     * All paints, rectangles, tasks and the channel id are created before initViews, because
     * initViews and loadBitmaps configure these paints and read channelId.
     */
    public MovieSectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcdecb35c549fbfc0960a3ed77db52c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcdecb35c549fbfc0960a3ed77db52c4");
            return;
        }
        this.bitmapPaint = new Paint();
        this.textPaint = new TextPaint();
        this.linePaint = new Paint();
        this.maskPaint = new Paint();
        this.selectionPaint = new Paint();
        this.measurePaint = new Paint();
        // Adds anti-aliasing and bitmap filtering to every paint while onDraw draws, without
        // clearing any flags, since the clear mask is 0.
        this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.legendText = "";
        this.tipText = "";
        this.totalRows = 0;
        this.maxColumns = 0;
        this.totalRowUnits = 0;
        this.showMinimap = false;
        this.noScale = false;
        // Hides the minimap and schedules a redraw; it is posted one second after the first layout
        // and after each finger lift, and onDown cancels it while a new touch starts.
        this.hideMinimapTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8dfc61fecaec91340ccf1c206570303", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8dfc61fecaec91340ccf1c206570303");
                    return;
                }
                MovieSectionView.setMinimapVisible(MovieSectionView.this, false);
                MovieSectionView.this.postInvalidate();
            }
        };
        // Posted on each onDown and at first layout so the minimap appears while the user is
        // touching the map.
        this.showMinimapTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dee9bd6a79cb501f4cd7e8576c99af39", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dee9bd6a79cb501f4cd7e8576c99af39");
                    return;
                }
                MovieSectionView.setMinimapVisible(MovieSectionView.this, true);
                MovieSectionView.this.postInvalidate();
            }
        };
        this.seatRect = new Rect();
        this.screenRect = new Rect();
        this.minimapRect = new RectF();
        this.minimapScreenRect = new RectF();
        this.minimapViewportRect = new RectF();
        // Runs the tap-to-zoom animation: every update sets the interpolated scale, then scrolls
        // so the grid point stored in zoomState stays under the touch point.
        this.flingAnimator = new TimedAnimator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onUpdate(double progress) {
                Object[] objArr = {Double.valueOf(progress)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d75e4a2d07b1c50b92e2d111b4a6ff7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d75e4a2d07b1c50b92e2d111b4a6ff7");
                    return;
                }
                // ease-out interpolation between the start and end scale
                double eased = 1.0d - Math.pow(1.0d - progress, 2.0d);
                // Worked example: progress 0.5 gives eased 1 - 0.25 = 0.75, so going from scale
                // 1.0 to 2.0 yields 1.75 at the halfway point.
                float scale = (float) (MovieSectionView.this.zoomState.startScale
                        + (MovieSectionView.this.zoomState.endScale - MovieSectionView.this.zoomState.startScale) * eased);
                MovieSectionView.applyScale(MovieSectionView.this, scale);
                // Grid point times the new scale plus the grid offset gives its content position;
                // subtracting the touch position gives the scroll that keeps it under the finger.
                // With gridX 100, scale 2, gridOffsetX 50 and touchX 200 the result is 200 + 50 -
                // 200 = 50.
                int scrollX = (int) (MovieSectionView.this.zoomState.gridX * scale + MovieSectionView.this.gridOffsetX - MovieSectionView.this.zoomState.touchX);
                int scrollY = (int) (MovieSectionView.this.zoomState.gridY * scale + MovieSectionView.this.gridTopOffset - MovieSectionView.this.zoomState.touchY);
                // When zooming in pushes the vertical scroll past its limit, touchY grows by the
                // excess, which lowers the scrollY computed on later frames so the anchor stays
                // reachable instead of being cut off by clampScrollY every frame.
                if (MovieSectionView.this.zoomState.endScale > MovieSectionView.this.zoomState.startScale
                        && MovieSectionView.limitScrollY(MovieSectionView.this) < scrollY) {
                    MovieSectionView.this.zoomState.touchY += scrollY - MovieSectionView.limitScrollY(MovieSectionView.this);
                }
                MovieSectionView.this.scrollTo(scrollX, scrollY);
            }
        };
        this.zoomState = new ZoomState();
        this.scrollSubject = rx.subjects.PublishSubject.create();
        // channelId is read before initViews, so loadBitmaps sees it when deciding on the water mark.
        this.channelId = (int) EnvironmentHolder.getEnvironment(getContext()).getChannelId();
        initViews(context);
    }

    /**
     * Delegates to the two-argument constructor, so all initialisation has already run before this
     * constructor's own PatchProxy check.
     */
    public MovieSectionView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ed1e4dc09110ac3860f9d10f04bcef8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ed1e4dc09110ac3860f9d10f04bcef8");
        }
    }

    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2bda1769ede63a7a59e930ab64741b9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2bda1769ede63a7a59e930ab64741b9b");
            return;
        }
        // Both detectors use this view as their listener; onTouchEvent feeds every event to both.
        this.gestureDetector = new GestureDetector(context, this);
        this.scaleDetector = new ScaleGestureDetector(context, this);
        // Every dp size below is multiplied by this density and cast to int, so each is truncated
        // to whole pixels: at density 2.625, 25dp gives 65.625 and is stored as 65.
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.scaleAnimation = new ProgressAnimation(this);
        if (Build.VERSION.SDK_INT >= 16) {
            this.bitmapPaint.setAntiAlias(true);
        }
        if (Build.VERSION.SDK_INT >= 18) {
            this.textPaint.setAntiAlias(true);
        }
        this.maskPaint.setStyle(Paint.Style.FILL);
        // maskPaint fills the minimap background and selectionPaint outlines the minimap viewport;
        // the colours come from resources.
        this.maskPaint.setColor(getResources().getColor(R.color.movie_color_7f000000));
        this.selectionPaint.setStyle(Paint.Style.STROKE);
        this.selectionPaint.setColor(getResources().getColor(R.color.movie_color_ff4f4f));
        this.selectionPaint.setStrokeWidth(2.0f);
        // Dashed stroke of 5px on and 5px off, starting 2px into the pattern; shared by the centre
        // line, the best-area outline and the minimap centre line, which each reset its colour or
        // width before drawing.
        this.linePaint.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f}, 2.0f));
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(2.0f);
        this.path = new Path();
        // Starting region title text size; setScaleWidth later replaces it with 18 times the
        // scale.
        this.baseTextSize = 18;
        this.sidePadding = (int) (this.displayMetrics.density * 25.0f);
        this.waterMarkGap = (int) (this.displayMetrics.density * 10.0f);
        this.waterMarkPadding = (int) (this.displayMetrics.density * 15.0f);
        this.screenHeight = (int) (this.displayMetrics.density * 50.0f);
        this.gridTopOffset = (int) (this.displayMetrics.density * 78.0f);
        this.rowLabelWidth = (int) (this.displayMetrics.density * 15.0f);
        this.rowLabelPadding = (int) (this.displayMetrics.density * 10.0f);
        this.seatAreaHeight = (int) (this.displayMetrics.density * 130.0f);
        this.minimapHeight = (int) (this.displayMetrics.density * 5.0f);
        this.minimapPadding = (int) (this.displayMetrics.density * 4.0f);
        this.minimapWidth = (int) (this.displayMetrics.density * 100.0f);
        this.minimapLabelHeight = (int) (this.displayMetrics.density * 8.0f);
        this.columnBaseSize = (int) (this.displayMetrics.density * 35.0f);
        this.bestAreaMinSize = (int) (this.displayMetrics.density * 20.0f);
        this.seatMinSize = (int) (this.displayMetrics.density * 25.0f);
        // This 5dp value seeds rowSpacing, seatHalfSize and minimapTopGap; computeFitScales later
        // replaces the first two and seatSize, while minimapTopGap keeps 5dp.
        this.seatSize = (int) (this.displayMetrics.density * 5.0f);
        float size = this.seatSize;
        this.rowSpacing = size;
        this.seatHalfSize = size;
        this.minimapTopGap = size;
        // Must run before screenBitmapHeight is read, since screenBitmap is decoded there.
        loadBitmaps();
        this.screenBaseWidth = (int) (this.displayMetrics.density * 210.0f);
        this.screenMaxWidth = (int) (this.displayMetrics.density * 300.0f);
        this.screenBitmapHeight = this.screenBitmap.getHeight();
        this.screenBorderPadding = (int) (this.displayMetrics.density * 5.0f);
        this.screenTextSize = (int) (this.displayMetrics.density * 12.0f);
        this.showMinimap = false;
    }

    /**
     * Decodes every seat, screen and menu bitmap once at construction so onDraw does no decoding.
     * The lovers selected and sold bitmaps are kept in fields because drawRegions swaps them in
     * for "L" seats depending on the seat state.
     */
    private void loadBitmaps() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57af64b859779429dfdabe2f924d7042", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57af64b859779429dfdabe2f924d7042");
            return;
        }
        Bitmap canSelectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_can_select_big);
        Bitmap soldBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_saled_big);
        Bitmap forbidBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_forbid_big);
        Bitmap loversBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_lovers_big);
        this.screenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_cinema_screen);
        this.selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_selected_big);
        // The water mark is decoded only when shouldShowWaterMark is true; otherwise it stays null
        // until setWaterMark or setDrareVelLogo supplies one.
        if (shouldShowWaterMark()) {
            this.waterMark = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_water_mark);
        }
        this.loveSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_seat_love_select);
        this.loverSoldBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_seat_lover_sold);
        this.loverForbidBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_forbid_lover);
        this.leftMenuDrawable = getResources().getDrawable(R.drawable.movie_bg_seat_menu_left);
        this.seatBitmaps = new HashMap<>();
        // Keys are seat type strings; subclasses can look up a bitmap here in getSeatBitmap. "R"
        // seats are never drawn by drawRegions whatever bitmap they receive.
        this.seatBitmaps.put("N", canSelectBitmap);
        this.seatBitmaps.put("LK", soldBitmap);
        this.seatBitmaps.put("F", forbidBitmap);
        this.seatBitmaps.put("LF", this.loverForbidBitmap);
        this.seatBitmaps.put("L", loversBitmap);
    }

    /**
     * True for every channelId except 80001; drawWaterMark checks it again on each frame, so no
     * water mark is drawn when it is false, even one set later.
     */
    private boolean shouldShowWaterMark() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1f1fd75e287cd383570b1dbf18da693", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1f1fd75e287cd383570b1dbf18da693")).booleanValue() : this.channelId != 80001;
    }

    /**
     * Replaces the water mark with the given drawable resource; zero or negative ids are ignored
     * and the current water mark is kept. It does not invalidate, so the change appears on the
     * next redraw.
     */
    public void setDrareVelLogo(int resId) {
        Object[] objArr = {Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0633bfff230940cbeaca49ecc77c45f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0633bfff230940cbeaca49ecc77c45f");
        } else if (resId > 0) {
            this.waterMark = BitmapFactory.decodeResource(getResources(), resId);
        }
    }

    /**
     * When true, onLayout still sets the starting scale and shows the minimap but skips the
     * zoom-in ProgressAnimation.
     */
    public void setNoScale(boolean noScale) {
        this.noScale = noScale;
    }

    public final boolean isNoScale() {
        return this.noScale;
    }

    /**
     * Setup runs only while gridWidth or totalRowUnits is 0, in practice the first layout after
     * regions are available; later layouts just refresh viewWidth and viewHeight.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] objArr = {Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28f187fc48b80788b00b419dc2bc6b99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28f187fc48b80788b00b419dc2bc6b99");
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        if (this.gridWidth == 0 || this.totalRowUnits == 0) {
            // Element 0 is the fit scale used as the animation start, element 1 the starting scale
            // applied now and used as the animation end.
            float[] fitScales = computeFitScales();
            this.initialScale = fitScales[1];
            setScale(this.initialScale);
            // Centres the view horizontally at the start; scrollTo then clamps the value.
            scrollTo((this.contentWidth - this.viewWidth) / 2, 0);
            this.scaleAnimation.setRange(fitScales[0], fitScales[1]);
            this.scaleAnimation.setDuration(400L);
            // Shows the minimap at once and hides it one second later; removing the pending hide
            // first stops an earlier hide from cutting the new one short.
            removeCallbacks(this.hideMinimapTask);
            post(this.showMinimapTask);
            postDelayed(this.hideMinimapTask, 1000L);
            if (this.noScale) {
                return;
            }
            startAnimation(this.scaleAnimation);
        }
    }

    /**
     * Draws in an order the later steps depend on: drawRegions first stores seat positions and
     * finds the best-area seats, which drawBestArea and drawRowLabels then read; the screen,
     * centre line, water mark, labels and minimap follow.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35286075d653dfde969fa55ef38d4abc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35286075d653dfde969fa55ef38d4abc");
            return;
        }
        super.onDraw(canvas);
        // Nothing is drawn until regions are assigned.
        if (this.regions == null) {
            return;
        }
        // During the ProgressAnimation, currentScale follows the animation. The screen is drawn
        // at initialScale so it does not resize while the animation runs.
        boolean animating = getAnimation() instanceof ProgressAnimation;
        if (animating) {
            this.currentScale = ((ProgressAnimation) getAnimation()).getValue();
        }
        canvas.save();
        // Scaled seat size and column gap for this frame; the row gap is the column gap passed
        // through SeatLayoutUtils.scaleTo43.
        float scaledSeatWidth = this.seatWidth * this.currentScale;
        float columnGap = this.seatGapRatio * this.currentScale;
        float rowGap = SeatLayoutUtils.scaleTo43(columnGap);
        canvas.setDrawFilter(this.drawFilter);
        drawRegions(canvas, this.baseTextSize, 0.0f, this.gridTopOffset, scaledSeatWidth, scaledSeatWidth, columnGap, rowGap, this.contentWidth, false);
        drawBestArea(canvas, columnGap, rowGap);
        drawCinemaScreen(canvas, this.contentWidth, animating ? this.initialScale : this.currentScale);
        float gridTop = this.gridTopOffset;
        // Grid bottom is gridTop plus one seat plus one row gap per row; with 10 rows, 40px seats
        // and a 6px row gap it is gridTop + 460.
        float gridBottom = (this.totalRows * (scaledSeatWidth + rowGap)) + gridTop;
        drawCenterLine(canvas, this.contentWidth, gridTop + rowGap, gridBottom);
        // The water mark is placed below the scaled grid with a waterMarkGap margin; drawWaterMark
        // may move it further down.
        drawWaterMark(canvas, this.scaledGridHeight + this.gridTopOffset + this.waterMarkGap, this.contentWidth);
        drawRowLabels(canvas, this.gridTopOffset + rowGap, gridBottom + rowGap, scaledSeatWidth);
        if (this.showMinimap) {
            drawMinimap(canvas);
        }
        canvas.restore();
    }

    /**
     * Measures the regions and derives the scale limits and the starting, fit and minimap sizes.
     * Returns {fitScale, startScale}; with null regions it returns {1, 1} and leaves gridWidth and
     * totalRowUnits unchanged, so onLayout repeats the setup on a later layout.
     */
    private float[] computeFitScales() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91b1445b4551c3f45d83f512a39fc3c2", 4611686018427387904L)) {
            return (float[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91b1445b4551c3f45d83f512a39fc3c2");
        }
        List<MovieRegion> list = this.regions;
        float fitScale = 1.0f;
        float startScale;
        if (list != null) {
            boolean oddColumns = false;
            // oddColumns follows the widest region only; a later region with the same column count
            // does not change it. Null regions are skipped.
            for (MovieRegion movieRegion : list) {
                if (movieRegion != null) {
                    if (movieRegion.columnSize > this.maxColumns) {
                        this.maxColumns = movieRegion.columnSize;
                        oddColumns = movieRegion.columnSize % 2 != 0;
                    }
                    this.totalRows += movieRegion.rowSize;
                }
            }
            this.gridWidth = this.viewWidth - (this.sidePadding * 2);
            this.seatWidth = SeatLayoutUtils.computeSeatSpan(this.gridWidth, this.maxColumns, oddColumns);
            // Starting scale that makes one seat seatMinSize (25dp) wide: with seatWidth 50px and
            // seatMinSize 75px it is 1.5.
            startScale = this.seatMinSize / this.seatWidth;
            this.seatGapRatio = SeatLayoutUtils.toSeatUnits(this.seatWidth);
            float maxGridWidth = SeatLayoutUtils.computeSeatXPosition(this.columnBaseSize, this.maxColumns, oddColumns);
            float minGridWidth = SeatLayoutUtils.computeSeatXPosition(this.bestAreaMinSize, this.maxColumns, oddColumns);
            // maxScale is the grid width needed at columnBaseSize per seat and minScale the width
            // at bestAreaMinSize per seat, each as a ratio of gridWidth.
            this.maxScale = maxGridWidth / this.gridWidth;
            this.minScale = minGridWidth / this.gridWidth;
            this.totalRowUnits += (int) SeatLayoutUtils.computeRowWidth(this.seatWidth, SeatLayoutUtils.scaleTo43(this.seatGapRatio), this.regions.size(), this.totalRows, SeatLayoutUtils.computeTextPadding(this.displayMetrics, this.baseTextSize, this.measurePaint));
            // minScale is capped so the whole grid height fits below gridTopOffset: with
            // viewHeight 1800, gridTopOffset 234 and totalRowUnits 2000 the cap is 0.783.
            this.minScale = Math.min((this.viewHeight - this.gridTopOffset) / this.totalRowUnits, this.minScale);
            // A grid whose smallest width already reaches gridWidth uses minScale as its fit scale
            // and then lifts minScale to 1. Otherwise, because minGridWidth is below gridWidth
            // here, the second test reduces to maxGridWidth < gridWidth, which picks maxScale; any
            // other case keeps 1.
            if (minGridWidth >= this.gridWidth) {
                fitScale = this.minScale;
                this.minScale = 1.0f;
            } else if ((!(minGridWidth < this.gridWidth) || !(maxGridWidth > this.gridWidth)) && maxGridWidth < this.gridWidth) {
                fitScale = this.maxScale;
            }
            float min = Math.min(fitScale, this.minScale);
            // Centres the grid when it is narrower than the view at the smaller of the two scales:
            // with viewWidth 1080, gridWidth 930 and a scale of 0.8 the grid is 744px wide, so
            // gridOffsetX is (1080 - 744) / 2 = 168.
            if (min * this.gridWidth < this.viewWidth) {
                this.gridOffsetX = (this.viewWidth - (int) (this.gridWidth * Math.min(fitScale, this.minScale))) / 2;
            } else {
                this.gridOffsetX = this.sidePadding;
            }
            this.scaledGridHeight = (int) (this.totalRowUnits * startScale);
            this.scaledGridWidth = (int) (this.gridWidth * startScale);
            // Minimap geometry: the seat side fits the widest region into the minimap box less its
            // padding on both sides, and the minimap height covers all rows plus the screen label,
            // top gap and padding.
            this.seatSize = SeatLayoutUtils.computeSeatSpan(this.seatAreaHeight - (this.minimapPadding * 2.0f), this.maxColumns, oddColumns);
            this.seatHalfSize = SeatLayoutUtils.toSeatUnits(this.seatSize);
            this.rowSpacing = SeatLayoutUtils.scaleTo43(this.seatHalfSize);
            this.minimapHeight = SeatLayoutUtils.computeSeatPosition(this.seatSize, this.rowSpacing, this.totalRows) + this.minimapTopGap + this.minimapLabelHeight + this.minimapPadding;
        } else {
            startScale = 1.0f;
        }
        return new float[]{fitScale, startScale};
    }

    /**
     * Outlines the best area with a rounded dashed rectangle, expanded by half a column gap left
     * and right and shifted up by half a row gap; with a column gap of 8 the sides sit 4px outside
     * the corner seats. Uses the x, y, width and height drawRegions stored in the corner seats.
     */
    private void drawBestArea(Canvas canvas, float columnGap, float rowGap) {
        Object[] objArr = {canvas, Float.valueOf(columnGap), Float.valueOf(rowGap)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "be75523cbff61ce4f39466f3ba684cca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "be75523cbff61ce4f39466f3ba684cca");
        } else if (this.bestAreaStartSeat == null || this.bestAreaEndSeat == null) {
        } else {
            float startX = this.bestAreaStartSeat.x;
            float halfColumnGap = columnGap / 2.0f;
            float startY = this.bestAreaStartSeat.y;
            float halfRowGap = rowGap / 2.0f;
            float x = this.bestAreaEndSeat.x + this.bestAreaEndSeat.width + halfColumnGap;
            float y = (this.bestAreaEndSeat.y + this.bestAreaEndSeat.height) - halfRowGap;
            this.linePaint.setColor(getResources().getColor(R.color.movie_color_ff4f4f));
            this.linePaint.setStyle(Paint.Style.STROKE);
            this.linePaint.setStrokeWidth(DimensionUtils.dpToPx(0.5f));
            RectF rectF = new RectF(startX - halfColumnGap, startY - halfRowGap, x, y);
            canvas.drawRoundRect(rectF, 10.0f, 10.0f, this.linePaint);
        }
    }

    /**
     * Lays out and draws every region for both the main grid and the minimap. Regions stack
     * vertically; within a region, rows advance by seatSizePY + itemHeight and seats by itemWidth
     * + columnGap, with the region shifted by SeatLayoutUtils.halfDifference(areaWidth,
     * regionWidth) from left.
     */
    private void drawRegions(Canvas canvas, int textSize, float left, float top, float itemWidth, float itemHeight, float columnGap, float seatSizePY, int areaWidth, boolean isMinimap) {
        Object[] objArr = {canvas, Integer.valueOf(textSize), Float.valueOf(left), Float.valueOf(top), Float.valueOf(itemWidth), Float.valueOf(itemHeight), Float.valueOf(columnGap), Float.valueOf(seatSizePY), Integer.valueOf(areaWidth), Byte.valueOf(isMinimap ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d5854704c6b5042716c601cb683104c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d5854704c6b5042716c601cb683104c");
            return;
        }
        List<MovieRegion> list = this.regions;
        if (list == null) {
            return;
        }
        // Region titles appear only when there is more than one region and never in the minimap.
        boolean showTitle = list.size() > 1 && !isMinimap;
        if (showTitle) {
            this.textPaint.setTextSize(textSize);
            this.textPaint.setColor(getResources().getColor(R.color.movie_transparent));
        }
        for (int regionIndex = 0; regionIndex < this.regions.size(); regionIndex++) {
            MovieRegion movieRegion = this.regions.get(regionIndex);
            boolean oddColumns = movieRegion.columnSize % 2 != 0;
            // For an odd column count the region moves left by half a step: with itemWidth 40 and
            // columnGap 8 that is 24px.
            float oddOffset = oddColumns ? (itemWidth + columnGap) / 2.0f : 0.0f;
            int columnSize = movieRegion.columnSize;
            // Region width is all seats plus the gaps between them: 10 columns of 40px with 8px
            // gaps give 400 + 72 = 472.
            float regionWidth = columnSize * itemWidth + (columnSize - 1) * columnGap;
            float width = areaWidth;
            float regionLeft = left + SeatLayoutUtils.halfDifference(width, regionWidth) - oddOffset;
            float rowTop;
            if (showTitle) {
                Paint.FontMetrics fontMetrics = SeatLayoutUtils.measureFontMetrics(textSize, this.measurePaint);
                int titleWidth = (int) this.textPaint.measureText(movieRegion.regionName);
                int titleHeight = (int) (fontMetrics.descent - fontMetrics.ascent) - (int) (this.displayMetrics.density * 4.0f);
                float titleWidthF = titleWidth;
                float titleX = SeatLayoutUtils.halfDifference(width, titleWidthF);
                float titleHeightF = titleHeight;
                // The title's baseline becomes the top of the region's first row, so rows start
                // below the title.
                rowTop = top + titleHeightF;
                canvas.drawText(movieRegion.regionName, titleX, rowTop, this.textPaint);
                float sideWidth = SeatLayoutUtils.halfDifference(regionWidth, titleWidthF);
                float lineEnd = regionLeft + sideWidth;
                float lineY = top + titleHeightF / 2.0f;
                float titleStart = lineEnd - oddOffset;
                float leftLineEnd = titleStart - (int) (this.displayMetrics.density * 1.0f);
                // Two lines run from either side of the title at half its height, leaving a gap of
                // about 1dp before the title.
                canvas.drawLine(regionLeft, lineY, leftLineEnd, lineY, this.textPaint);
                canvas.drawLine(titleStart + titleWidthF, lineY, lineEnd + titleWidthF + sideWidth, lineY, this.textPaint);
            } else {
                rowTop = top;
            }
            List<MovieRow> rows = movieRegion.rows;
            if (rows != null && !rows.isEmpty()) {
                for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
                    MovieRow movieRow = rows.get(rowIndex);
                    List<MovieSeat> columns = movieRow.getColumns();
                    if (columns != null && !columns.isEmpty()) {
                        for (int columnIndex = 0; columnIndex < columns.size(); columnIndex++) {
                            MovieSeat seat = columns.get(columnIndex);
                            // Corner matching compares the seat's rowId and columnId with the best
                            // area's corner ids as strings; it runs before seat.rowId is replaced
                            // below, so it reads the value the seat held until then.
                            if (this.bestArea != null && this.bestArea.leftTop != null && seat.rowId.equals(String.valueOf(this.bestArea.leftTop.rowId)) && seat.columnId.equals(String.valueOf(this.bestArea.leftTop.columnId))) {
                                this.bestAreaStartSeat = seat;
                            }
                            if (this.bestArea != null && this.bestArea.rightBottom != null && seat.rowId.equals(String.valueOf(this.bestArea.rightBottom.rowId)) && seat.columnId.equals(String.valueOf(this.bestArea.rightBottom.columnId))) {
                                this.bestAreaEndSeat = seat;
                            }
                            // The last selected seat in drawing order decides selectedSectionId.
                            if (seat.selected) {
                                this.selectedSectionId = seat.sectionId;
                            }
                            Bitmap seatBitmap = getSeatBitmap(seat);
                            // Copies the row's id and number onto each seat so later lookups from
                            // the seat see the row it is drawn in.
                            seat.rowId = movieRow.rowId;
                            seat.rowNum = movieRow.rowNum;
                            // Seats with no bitmap, or of type "R", are not drawn but still get a
                            // hit box of one full step below, so the grid keeps its spacing.
                            if (seatBitmap != null && !seat.seatType.equals("R")) {
                                this.seatRect.left = (int) (regionLeft + (columnIndex * (itemWidth + columnGap)));
                                this.seatRect.top = (int) (rowTop + seatSizePY);
                                this.seatRect.bottom = (int) (this.seatRect.top + itemHeight);
                                if (seat.seatType.equals("L")) {
                                    // a lovers seat spans two columns
                                    this.seatRect.right = (int) (this.seatRect.left + (itemWidth * 2.0f) + columnGap);
                                    if (seat.selected) {
                                        seatBitmap = this.loveSelectedBitmap;
                                    } else if (seat.seatStatus == 2 || seat.seatStatus == 3) {
                                        seatBitmap = this.loverSoldBitmap;
                                    }
                                } else {
                                    this.seatRect.right = (int) (this.seatRect.left + itemWidth);
                                }
                                this.seatRect = SeatLayoutUtils.fitRectToBitmap(this.seatRect, seatBitmap);
                                canvas.drawBitmap(seatBitmap, (Rect) null, this.seatRect, this.bitmapPaint);
                                // Only the main grid stores seat positions; the minimap call
                                // passes isMinimap true so its smaller layout never overwrites the
                                // coordinates used by drawBestArea and drawRowLabels.
                                if (!isMinimap) {
                                    seat.setX(this.seatRect.left);
                                    seat.setY(this.seatRect.top);
                                    seat.setWidth(this.seatRect.right - this.seatRect.left);
                                    seat.setHeight(itemHeight + seatSizePY);
                                    seat.seatSizePY = seatSizePY;
                                }
                            } else if (!isMinimap) {
                                float step = itemWidth + columnGap;
                                seat.setX(regionLeft + columnIndex * step);
                                seat.setY(rowTop + seatSizePY);
                                seat.setWidth(step);
                                seat.setHeight(itemHeight + seatSizePY);
                            }
                        }
                    }
                    rowTop += seatSizePY + itemHeight;
                }
            }
            // The next region starts where this one's last row ended.
            top = rowTop;
        }
    }

    /**
     * Draws a vertical line at half of the given width from top to bottom, reusing path and the
     * dashed linePaint with whatever stroke width it last had.
     */
    private void drawCenterLine(Canvas canvas, float width, float top, float bottom) {
        Object[] objArr = {canvas, Float.valueOf(width), Float.valueOf(top), Float.valueOf(bottom)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcae1defe91ad96fead723f786ba951a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcae1defe91ad96fead723f786ba951a");
            return;
        }
        this.path.reset();
        float centerX = width / 2.0f;
        this.path.moveTo(centerX, top);
        this.path.lineTo(centerX, bottom);
        this.linePaint.setColor(getResources().getColor(R.color.movie_color_cccccc));
        canvas.drawPath(this.path, this.linePaint);
    }

    /**
     * Draws the screen banner with its top at the current scrollY so it stays at the top of the
     * visible area. Above initialScale the banner grows by (scale + 1 - initialScale), up to
     * screenMaxWidth; returns the banner's bottom edge in content coordinates.
     */
    private float drawCinemaScreen(Canvas canvas, float width, float scale) {
        Object[] objArr = {canvas, Float.valueOf(width), Float.valueOf(scale)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41857d819760db9b68247378effd4e4d", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41857d819760db9b68247378effd4e4d")).floatValue();
        }
        int scrollY = getScrollY();
        int screenWidth;
        int screenBitmapHeightPx;
        int textSize;
        float bottom;
        if (scale > this.initialScale) {
            // Example: initialScale 0.8 and scale 1.3 give factor 1.5; 210dp times 1.5 is 315dp,
            // above the 300dp limit, so width, height and text size are all scaled by 300/210,
            // about 1.43, instead.
            float factor = (scale + 1.0f) - this.initialScale;
            int baseWidth = this.screenBaseWidth;
            screenWidth = this.screenMaxWidth;
            if (baseWidth * factor > screenWidth) {
                float limitFactor = (screenWidth * 1.0f) / baseWidth;
                screenBitmapHeightPx = (int) (this.screenBitmapHeight * limitFactor);
                textSize = (int) (this.screenTextSize * limitFactor);
                bottom = scrollY + screenBitmapHeightPx + this.screenBorderPadding;
            } else {
                screenWidth = (int) (baseWidth * factor);
                screenBitmapHeightPx = (int) (this.screenBitmapHeight * factor);
                textSize = (int) (this.screenTextSize * factor);
                bottom = scrollY + this.screenHeight;
            }
        } else {
            screenWidth = this.screenBaseWidth;
            screenBitmapHeightPx = this.screenBitmapHeight;
            textSize = this.screenTextSize;
            bottom = scrollY + this.screenHeight;
        }
        this.textPaint.setColor(getResources().getColor(R.color.movie_color_666666));
        // shrink the label until it fits on the screen bitmap
        for (this.textPaint.setTextSize(textSize); this.textPaint.measureText(this.screenLabel) + 20.0f >= screenWidth; this.textPaint.setTextSize(textSize)) {
            textSize--;
        }
        float screenWidthF = screenWidth;
        this.screenRect.left = (int) SeatLayoutUtils.halfDifference(width, screenWidthF);
        this.screenRect.top = scrollY;
        this.screenRect.right = this.screenRect.left + screenWidth;
        this.screenRect.bottom = this.screenRect.top + screenBitmapHeightPx;
        canvas.drawBitmap(this.screenBitmap, (Rect) null, this.screenRect, this.bitmapPaint);
        Paint.FontMetrics fontMetrics = SeatLayoutUtils.measureFontMetrics(textSize, this.measurePaint);
        int labelWidth = (int) this.textPaint.measureText(this.screenLabel);
        int labelHeight = (int) (fontMetrics.descent - fontMetrics.ascent) - (int) (this.displayMetrics.density * 4.0f);
        float labelHeightF = labelHeight;
        // The label is centred on the banner using the measured width and a height trimmed by 4dp.
        canvas.drawText(this.screenLabel, this.screenRect.left + SeatLayoutUtils.halfDifference(screenWidthF, labelWidth), this.screenRect.top + SeatLayoutUtils.halfDifference(screenBitmapHeightPx, labelHeightF) + labelHeightF, this.textPaint);
        return bottom;
    }

    /**
     * Draws the water mark centred horizontally and, when room remains, pins it to
     * waterMarkPadding above the bottom of the visible area. Nothing is drawn when its top is at
     * or below the visible bottom. contentHeight is updated to the mark's bottom plus padding,
     * which changes getScrollLimitY.
     */
    private void drawWaterMark(Canvas canvas, float top, float width) {
        Object[] objArr = {canvas, Float.valueOf(top), Float.valueOf(width)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10e489cac1e0833b9b03eacfdf526d65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10e489cac1e0833b9b03eacfdf526d65");
            return;
        }
        if (shouldShowWaterMark()) {
            int visibleBottom = this.viewHeight + getScrollY();
            float visibleBottomF = visibleBottom;
            if (top < visibleBottomF) {
                // pin the water mark to the bottom of the visible area when it fits there
                if (!(getWaterMarkHeight() + top + this.waterMarkPadding > visibleBottomF)) {
                    // Example: viewHeight 1800, scrollY 0, top 1200, mark height 60 and padding
                    // 45: 1200 + 60 + 45 is not above 1800, so top moves to 1800 - 60 - 45 = 1695.
                    top = visibleBottom - getWaterMarkHeight() - this.waterMarkPadding;
                }
                float left = SeatLayoutUtils.halfDifference(width, getWaterMarkWidth());
                this.waterMarkY = top;
                this.waterMarkX = left;
                canvas.drawBitmap(this.waterMark, left, top, this.bitmapPaint);
                this.contentHeight = (int) (top + getWaterMarkHeight() + this.waterMarkPadding);
            }
        }
    }

    /**
     * Returns 0 when there is no water mark, so the centring and content-height maths still work.
     */
    private int getWaterMarkWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bac385e7582b0cf523bd598c84539d92", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bac385e7582b0cf523bd598c84539d92")).intValue() : this.waterMark == null ? 0 : this.waterMark.getWidth();
    }

    /**
     * Draws the row labels on a background strip at a fixed inset from the visible left edge,
     * since it is offset by getScrollX. Each label is vertically centred on the y that drawRegions
     * stored in the row's first seat; rows whose first seat is missing get no label.
     */
    private void drawRowLabels(Canvas canvas, float top, float bottom, float seatHeight) {
        Object[] objArr = {canvas, Float.valueOf(top), Float.valueOf(bottom), Float.valueOf(seatHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "917d95ddd335a57f00e3293acd281303", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "917d95ddd335a57f00e3293acd281303");
            return;
        }
        float labelLeft = this.rowLabelPadding + getScrollX();
        float labelRight = this.rowLabelWidth + labelLeft;
        // The background strip extends rowLabelPadding above the first row and below the last.
        this.leftMenuDrawable.setBounds((int) labelLeft, (int) (top - this.rowLabelPadding), (int) labelRight, (int) (bottom + this.rowLabelPadding));
        this.leftMenuDrawable.draw(canvas);
        float textSize = this.displayMetrics.density * 11.0f;
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = SeatLayoutUtils.measureFontMetrics(textSize, this.measurePaint);
        int textHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
        for (MovieRegion movieRegion : this.regions) {
            List<MovieRow> rows = movieRegion.rows;
            if (rows != null && !rows.isEmpty()) {
                for (MovieRow movieRow : rows) {
                    if (movieRow.getColumns() != null && movieRow.getColumns().size() != 0 && movieRow.getColumns().get(0) != null) {
                        float y = movieRow.getColumns().get(0).getY();
                        String rowId = movieRow.rowId;
                        int rowIdWidth = (int) this.textPaint.measureText(rowId);
                        float x = SeatLayoutUtils.halfDifference(this.rowLabelWidth, rowIdWidth) + labelLeft;
                        float textHeightF = textHeight;
                        canvas.drawText(rowId, x, y + SeatLayoutUtils.halfDifference(seatHeight, textHeightF) + textHeightF, this.textPaint);
                    }
                }
            }
        }
    }

    /**
     * Draws the minimap at the visible top-left corner: a masked rounded box, a small screen
     * bitmap 12px below its top, every region at minimap size, a centre line and a red outline for
     * the part of the content now in view. The outline comes from the scroll position divided by
     * the scaled-grid to minimap ratios.
     */
    private void drawMinimap(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe35b092a23d4a51660361a897639608", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe35b092a23d4a51660361a897639608");
            return;
        }
        float ratioX = this.scaledGridWidth * 1.0f / (this.seatAreaHeight - (this.minimapPadding * 2.0f));
        float ratioY = this.scaledGridHeight * 1.0f / SeatLayoutUtils.computeSeatPosition(this.seatSize, this.rowSpacing, this.totalRows);
        float viewportLeft = SeatLayoutUtils.computeScaledPosition(getScrollX(), this.sidePadding, this.gridOffsetX, this.minimapPadding, ratioX, this.scaledGridWidth > this.viewWidth);
        float viewportTop = SeatLayoutUtils.computeScaledOffset(getScrollY(), ratioY, this.gridTopOffset, this.minimapTopGap + this.minimapLabelHeight);
        float viewportWidth = SeatLayoutUtils.computeClampedPosition(getScrollX(), this.sidePadding, this.gridOffsetX, this.contentWidth, this.viewWidth, this.minimapPadding, ratioX, this.scaledGridWidth > this.viewWidth);
        float viewportHeight = SeatLayoutUtils.computeOffsetWithInsets(getScrollY(), ratioY, this.viewHeight, this.gridTopOffset, this.minimapTopGap + this.minimapLabelHeight);
        // Width and height are cut so the outline does not run past the right edge or the bottom
        // of the minimap box.
        float clippedWidth = viewportLeft + viewportWidth > this.seatAreaHeight ? this.seatAreaHeight - viewportLeft : viewportWidth;
        float clippedHeight = viewportTop + viewportHeight > this.minimapHeight ? this.minimapHeight - viewportTop : viewportHeight;
        this.minimapRect.left = getScrollX();
        this.minimapRect.top = getScrollY();
        this.minimapRect.right = (int) (this.minimapRect.left + this.seatAreaHeight);
        this.minimapRect.bottom = (int) (this.minimapRect.top + this.minimapHeight);
        // The box starts at the current scroll position, so it stays fixed on screen while the
        // content moves under it.
        canvas.drawRoundRect(this.minimapRect, 10.0f, 10.0f, this.maskPaint);
        this.minimapScreenRect.left = ((int) this.minimapRect.left) + ((int) SeatLayoutUtils.halfDifference(this.seatAreaHeight, this.minimapWidth));
        this.minimapScreenRect.top = ((int) this.minimapRect.top) + 12;
        this.minimapScreenRect.right = (int) (this.minimapScreenRect.left + this.minimapWidth);
        this.minimapScreenRect.bottom = (int) (this.minimapScreenRect.top + this.minimapLabelHeight);
        canvas.drawBitmap(this.screenBitmap, (Rect) null, this.minimapScreenRect, this.bitmapPaint);
        drawRegions(canvas, 0, this.minimapRect.left, this.minimapScreenRect.bottom + this.minimapTopGap, this.seatSize, this.seatSize, this.seatHalfSize, this.rowSpacing, (int) this.seatAreaHeight, true);
        float lineBottom = SeatLayoutUtils.computeSeatPosition(this.seatSize, this.rowSpacing, this.totalRows) + this.minimapTopGap + this.minimapLabelHeight + this.minimapPadding;
        this.path.reset();
        this.path.moveTo(this.minimapRect.left + (this.seatAreaHeight / 2.0f), this.minimapScreenRect.bottom);
        this.path.lineTo(this.minimapRect.left + (this.seatAreaHeight / 2.0f), lineBottom);
        this.linePaint.setColor(getResources().getColor(R.color.movie_color_cccccc));
        // The minimap centre line is drawn at 1px and the shared linePaint is then set back to
        // 2px.
        this.linePaint.setStrokeWidth(1.0f);
        canvas.drawPath(this.path, this.linePaint);
        this.linePaint.setStrokeWidth(2.0f);
        this.minimapViewportRect.left = (int) (this.minimapRect.left + viewportLeft);
        this.minimapViewportRect.top = (int) (this.minimapRect.top + viewportTop);
        this.minimapViewportRect.right = (int) (this.minimapViewportRect.left + clippedWidth);
        this.minimapViewportRect.bottom = (int) (this.minimapViewportRect.top + clippedHeight);
        // The outline's top is kept at least 1px inside the box and its bottom no lower than the
        // box bottom.
        if (this.minimapViewportRect.top <= this.minimapRect.top) {
            this.minimapViewportRect.top = this.minimapRect.top + 1.0f;
        }
        if (this.minimapViewportRect.bottom > this.minimapRect.bottom) {
            this.minimapViewportRect.bottom = this.minimapRect.bottom;
        }
        canvas.drawRoundRect(this.minimapViewportRect, 5.0f, 5.0f, this.selectionPaint);
    }

    /**
     * Stores the clamped scale in currentScale and recomputes the content extents through
     * setScaleWidth; it does not redraw or re-clamp the scroll position.
     */
    private void setScale(float scale) {
        Object[] objArr = {Float.valueOf(scale)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "00a3f99a54bf1c4f3f61981c6c68fb7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "00a3f99a54bf1c4f3f61981c6c68fb7f");
            return;
        }
        this.currentScale = clampScale(scale);
        setScaleWidth(scale);
    }

    /**
     * Recomputes the scaled grid and content sizes for a scale. contentHeight includes the water
     * mark and its margins and is never below viewHeight, so the vertical scroll limit starts at
     * zero or above. Example: scale 1.5 makes baseTextSize 27.
     */
    public void setScaleWidth(float scale) {
        Object[] objArr = {Float.valueOf(scale)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "861f5694e1ce6d16c9f3be39a23ddab9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "861f5694e1ce6d16c9f3be39a23ddab9");
            return;
        }
        this.scaledGridHeight = (int) (this.totalRowUnits * scale);
        this.scaledGridWidth = (int) (this.gridWidth * scale);
        this.contentWidth = this.scaledGridWidth + (this.gridOffsetX * 2);
        this.contentHeight = (int) (this.scaledGridHeight + this.gridTopOffset + this.waterMarkGap + this.waterMarkPadding + getWaterMarkHeight());
        if (this.contentHeight < this.viewHeight) {
            this.contentHeight = this.viewHeight;
        }
        this.baseTextSize = (int) (scale * 18.0f);
    }

    private int getWaterMarkHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "567f64000b86a5e2403fe37d0d68d4ea", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "567f64000b86a5e2403fe37d0d68d4ea")).intValue() : this.waterMark == null ? 0 : this.waterMark.getHeight();
    }

    /**
     * On a finger lift, hides the minimap one second later. Both detectors are called in separate
     * statements, so the scale detector sees every event even when the gesture detector consumes
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cfba1155650311f1a36d0647c6f93e50", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cfba1155650311f1a36d0647c6f93e50")).booleanValue();
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            postDelayed(this.hideMinimapTask, 1000L);
        }
        boolean onTouchEvent = this.gestureDetector.onTouchEvent(motionEvent);
        boolean onTouchEvent2 = this.scaleDetector.onTouchEvent(motionEvent);
        return onTouchEvent || onTouchEvent2 || super.onTouchEvent(motionEvent);
    }

    @Override
    public void scrollTo(int x, int y) {
        Object[] objArr = {Integer.valueOf(x), Integer.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d7a8ed5efa5956aa34d7ab71658c5783", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d7a8ed5efa5956aa34d7ab71658c5783");
        } else {
            // All scrolling, including from onLayout, the animator and gestures, passes through
            // these clamps.
            super.scrollTo(clampScrollX(x), clampScrollY(y));
        }
    }

    /**
     * When the scaled grid plus sidePadding reaches the view width, x is limited to [gridOffsetX -
     * sidePadding, getScrollLimitX()]; otherwise both bounds are (contentWidth - viewWidth) / 2
     * and horizontal scrolling stays centred. Example: viewWidth 1080, gridOffsetX 50, sidePadding
     * 75, scaled width 1500 give contentWidth 1600 and the range [-25, 545].
     */
    private int clampScrollX(int x) {
        Object[] objArr = {Integer.valueOf(x)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f0893df6f849477f9a2acb172666f2c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9f0893df6f849477f9a2acb172666f2c")).intValue();
        }
        int gridWidth = this.scaledGridWidth;
        int padding = this.sidePadding;
        int width = this.viewWidth;
        return Math.max(gridWidth + padding >= width ? this.gridOffsetX - padding : (this.contentWidth - width) / 2, Math.min(x, getScrollLimitX()));
    }

    /**
     * Keeps y within [0, contentHeight - viewHeight]; if drawWaterMark has left contentHeight
     * below viewHeight, Math.max returns 0.
     */
    private int clampScrollY(int y) {
        Object[] objArr = {Integer.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee794cd4009261e75d7bba6395513a49", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee794cd4009261e75d7bba6395513a49")).intValue() : Math.max(0, Math.min(y, getScrollLimitY()));
    }

    private int getScrollLimitX() {
        int gridWidth = this.scaledGridWidth;
        int padding = this.sidePadding;
        int width = this.viewWidth;
        return gridWidth + padding >= width ? this.contentWidth - this.gridOffsetX + padding - width : (this.contentWidth - width) / 2;
    }

    private int getScrollLimitY() {
        return this.contentHeight - this.viewHeight;
    }

    /**
     * Converts the touch point to unscaled grid coordinates at the current scale and stores it
     * with both scales for flingAnimator. Returns false when the two scales are equal.
     */
    public final boolean prepareZoom(int touchX, int touchY, float startScale, float endScale) {
        Object[] objArr = {Integer.valueOf(touchX), Integer.valueOf(touchY), Float.valueOf(startScale), Float.valueOf(endScale)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3224edef37ee956e66534f20e2846ff2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3224edef37ee956e66534f20e2846ff2")).booleanValue();
        }
        this.zoomState.touchX = touchX;
        this.zoomState.touchY = touchY;
        // Example: scrollX 100, touchX 300, gridOffsetX 50 and currentScale 2 give gridX (100 +
        // 300 - 50) / 2 = 175.
        this.zoomState.gridX = (int) (((getScrollX() + touchX) - this.gridOffsetX) / this.currentScale);
        this.zoomState.gridY = (int) (((getScrollY() + touchY) - this.gridTopOffset) / this.currentScale);
        this.zoomState.startScale = startScale;
        this.zoomState.endScale = endScale;
        return Float.compare(this.zoomState.startScale, this.zoomState.endScale) != 0;
    }

    /**
     * Zooms from the current scale to maxScale over 500ms around the tapped point; the result of
     * prepareZoom is not checked here.
     */
    private void animateZoom(int x, int y) {
        Object[] objArr = {Integer.valueOf(x), Integer.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8e50975566df80fd0fe4b3f52998c089", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8e50975566df80fd0fe4b3f52998c089");
            return;
        }
        prepareZoom(x, y, this.currentScale, this.maxScale);
        this.flingAnimator.setDuration(500.0d);
        this.flingAnimator.start();
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54c7a7c1b2e3ce1da9eb106906db5686", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54c7a7c1b2e3ce1da9eb106906db5686")).booleanValue();
        }
        removeCallbacks(this.hideMinimapTask);
        post(this.showMinimapTask);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "893dac412149504c5f0a91ebb24a6729", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "893dac412149504c5f0a91ebb24a6729")).booleanValue();
        }
        // Taps zoom in only when below maxScale and the subclass reports that the point lies on a
        // seat.
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        boolean isPointOnSeat = isPointOnSeat((float) x, (float) y);
        if (this.currentScale < this.maxScale && isPointOnSeat) {
            animateZoom(x, y);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        Object[] objArr = {motionEvent, motionEvent2, Float.valueOf(distanceX), Float.valueOf(distanceY)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "83120a5d3eaa68ae108a5943f72811a3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "83120a5d3eaa68ae108a5943f72811a3")).booleanValue();
        }
        // distanceX and distanceY are the previous position minus the current one, so adding them
        // moves the content with the finger; scrollTo then clamps the result.
        scrollTo(getScrollX() + ((int) distanceX), getScrollY() + ((int) distanceY));
        this.scrollSubject.onNext(Boolean.TRUE);
        return true;
    }

    public final Observable<Boolean> getScrollSubject() {
        return this.scrollSubject;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Object[] objArr = {scaleGestureDetector};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f4047753938626a50bdbb2c666ecf1c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f4047753938626a50bdbb2c666ecf1c")).booleanValue();
        }
        // The pinch factor is applied to the current scale each callback; zoomAt clamps it and
        // keeps the focus point fixed.
        float scale = this.currentScale * this.scaleDetector.getScaleFactor();
        zoomAt((int) scaleGestureDetector.getFocusX(), (int) scaleGestureDetector.getFocusY(), scale);
        return true;
    }

    /**
     * Rescales around a focus point in view coordinates and does nothing when clamping leaves the
     * scale unchanged, for example when pinching outward at maxScale.
     */
    private void zoomAt(int focusX, int focusY, float scale) {
        Object[] objArr = {Integer.valueOf(focusX), Integer.valueOf(focusY), Float.valueOf(scale)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5674cde2e969915d91386cbdf6b25540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5674cde2e969915d91386cbdf6b25540");
            return;
        }
        float clampScale = clampScale(scale);
        if (Float.compare(clampScale, this.currentScale) == 0) {
            return;
        }
        // keep the content point under the focus at the same place on screen
        int focusContentX = getScrollX() + focusX;
        int offsetX = this.gridOffsetX;
        // Example: scrollX 0, focusX 300, gridOffsetX 50, scale 1 to 2: (300 - 50) / 1 * 2 + 50 -
        // 300 = 250, and the grid point 250 at scale 2 lands at 550 - 250 = 300 on screen.
        int newScrollX = (int) ((focusContentX - offsetX) / this.currentScale * clampScale + offsetX - focusX);
        float focusContentY = getScrollY() + focusY;
        float offsetY = this.gridTopOffset;
        int newScrollY = (int) ((focusContentY - offsetY) / this.currentScale * clampScale + offsetY - focusY);
        // setScale must run before the clamps, because they read the content sizes that it
        // recomputes.
        setScale(clampScale);
        scrollTo(clampScrollX(newScrollX), clampScrollY(newScrollY));
    }

    /**
     * Example with minScale 0.6 and maxScale 2.0: 2.5 becomes 2.0, 0.3 becomes 0.6 and 1.2 is
     * kept.
     */
    private float clampScale(float scale) {
        Object[] objArr = {Float.valueOf(scale)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9736ef3de96175e2a90a379c346c1a2f", 4611686018427387904L) ? ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9736ef3de96175e2a90a379c346c1a2f")).floatValue() : Math.min(Math.max(scale, this.minScale), this.maxScale);
    }

    /**
     * Clears only the selected seat counter and redraws; the seats' own selected flags are left as
     * they are.
     */
    public final void resetSelection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "600c1d57c142c928e6551b8a58552af1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "600c1d57c142c928e6551b8a58552af1");
            return;
        }
        this.selectedSeatCount = 0;
        invalidate();
    }

    public void setWaterMark(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a1df83dac0c5822babc4ea055bf28a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a1df83dac0c5822babc4ea055bf28a9");
            return;
        }
        // Scales the bitmap by densityDpi / 320, so at densityDpi 480 a 100x40 bitmap becomes
        // 150x60, then invalidates the area at the last stored water mark position.
        float ratio = getResources().getDisplayMetrics().densityDpi / 320.0f;
        this.waterMark = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * ratio), (int) (bitmap.getHeight() * ratio), false);
        invalidate((int) this.waterMarkX, (int) this.waterMarkY, (int) (bitmap.getWidth() + this.waterMarkX), (int) (bitmap.getHeight() + this.waterMarkY));
    }

    /**
     * Bitmap to draw for a seat; returning null leaves the seat undrawn but still gives it a hit
     * box in drawRegions.
     */
    public abstract Bitmap getSeatBitmap(MovieSeat movieSeat);

    /**
     * Hit test in view coordinates, taken straight from the tap event; it decides whether a single
     * tap starts the zoom animation.
     */
    public abstract boolean isPointOnSeat(float x, float y);

    /**
     * Consumes flings without moving the content; only drags scroll.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    /**
     * Shared between prepareZoom, which writes it, and flingAnimator, which reads it and may shift
     * touchY to stay within the vertical scroll limit.
     */
    protected final class ZoomState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int touchX;
        public int touchY;
        /**
         * Unscaled grid coordinates of the point under the touch, measured from gridOffsetX and
         * gridTopOffset.
         */
        public int gridX;
        public int gridY;
        public float startScale;
        public float endScale;

        public ZoomState() {
        }
    }
}
