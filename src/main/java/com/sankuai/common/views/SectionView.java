/*
 * Draws a zoomable, scrollable seat map grouped into sections and rows, with a screen header, a
 * dashed centre line, row labels, a bottom handle and a mini map, and turns taps into seat
 * selections under a purchase limit and a one-section rule. setSeatInfo must supply the sections
 * first; the first onLayout then derives seat size and the zoom range from the widest section and
 * plays an intro zoom. Each onDraw lays the seats out at the current scale and writes their screen
 * rectangles back into the Seat objects, which the tap hit test, the row labels and the pop-up
 * anchor then read, so a seat must be drawn before it can be tapped. Pinch, drag and animated
 * moves all pass through setScale and the clamped scrollTo, while downloaded images, per-seat GIFs
 * and sounds fill shared holders asynchronously and decorate the selected seats.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.Resources;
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
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.cinema.bean.Row;
import com.meituan.movie.model.datarequest.cinema.bean.Seat;
import com.meituan.movie.model.datarequest.cinema.bean.SeatInfo;
import com.meituan.movie.model.datarequest.cinema.bean.Section;
import com.meituan.movie.model.datarequest.cinema.bean.SelectImageBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.animation.ScaleAnimation;
import com.sankuai.common.animation.scroller.ViewportScroller;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.listener.SelectChangeListener;
import com.sankuai.movie.payseat.model.SeatImageHolder;
import com.sankuai.movie.payseat.model.SeatSelectInfo;
import com.sankuai.movie.payseat.views.SeatPopupView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public class SectionView extends View implements GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Static hook checked at the top of the methods below; while it is null, every guarded method
     * simply runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private List<Section> sections;
    ImageLoader imageDownloader;
    private Map<String, Bitmap> seatBitmaps;
    private Bitmap selectedSeatBitmap;
    /**
     * Downloaded images for "LK" seats, appended in whatever order downloads finish;
     * pickRandomBitmap indexes into it.
     */
    private Vector<Bitmap> soldImages;
    /**
     * Most seats that may be selected at once; a single seat needs one free slot and a pair needs
     * two.
     */
    private int buyNumLimit;
    /**
     * Maps "rowId:columnId" keys to seat states for a selection restored from SeatInfo; null when
     * parsing failed or nothing was given.
     */
    private Map<String, String> selectedSeatTypes;
    public String selectedSectionId = "";
    public String selectedSectionName = "";
    /**
     * Number of seats currently selected, kept in step by the toggle methods; getSeatBitmap clears
     * a seat's stale selected flag whenever this is zero.
     */
    public int selectedCount;
    /**
     * Round-robin cursor shared by all seats, so consecutive selections cycle through the
     * selected-seat images in turn.
     */
    private int orderCounter = 0;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /**
     * viewWidth and viewHeight are the on-screen size; scaledWidth and scaledHeight are the
     * scrollable content size, which bound scrollTo.
     */
    private int viewWidth, viewHeight, scaledWidth, scaledHeight;
    private float scale = 1.0F;
    /**
     * Scale chosen by computeInitialScale at first layout; the screen header only grows once the
     * scale rises above it.
     */
    private float initialScale;
    /**
     * Zoom range for pinch and animations; clampScale keeps scale inside [minScale, maxScale].
     */
    private float minScale, maxScale;
    /**
     * Seat width at scale 1, chosen so the widest section just fills the view minus its horizontal
     * padding.
     */
    private float seatWidth;
    private float seatGap;
    private int horizontalPadding = 0;
    /**
     * Screen header width at rest, its bitmap height, the gap under a fully grown header, and the
     * widest the header may grow.
     */
    private int screenWidth, screenHeight, screenGap, maxScreenWidth;
    /**
     * Bottom of the last seat row from the latest draw; setScale rescales it so scaledHeight can
     * be estimated before the next draw.
     */
    private int screenTop;
    private final Paint bitmapPaint = new Paint();
    private String hallName;
    private final TextPaint textPaint = new TextPaint();
    private final Paint miniMapFillPaint = new Paint();
    private final Paint miniMapStrokePaint = new Paint();
    /**
     * Mini-map seat width, the gap between its seats, half that gap, and the mini map's total
     * height, all set by computeInitialScale.
     */
    float seatMiniMapScale, seatMiniMapSpace, miniMapSeatWidth, miniMapHeight;
    private Bitmap scrollHandleBitmap;
    private Bitmap arrowBitmap;
    private Bitmap screenBitmap;
    private Drawable rowLabelBackground;
    /**
     * Lowest bottom edge among seats selected by restoreSelectedSeats; smoothScrollToRow reads it
     * once and then zeroes it.
     */
    private int selectedMaxBottom;
    private final Paint dashPaint = new Paint();
    private PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Path linePath;
    private int minGap = DimensionUtils.dpToPx(15.0F);
    private float maxSeatGap = DimensionUtils.dpToPx(20.0F);
    private float minSeatGap = DimensionUtils.dpToPx(35.0F);
    /**
     * Ratio of seat width to seat gap: the gap is seatWidth / 4.375, so a 35 px seat gets an 8 px
     * gap.
     */
    private float seatUnitSize = 4.375F;
    float labelTop = DimensionUtils.dpToPx(50.0F);
    /**
     * Y where the first section starts; scaleY and scaleBack zoom around this line because the
     * header above it does not scale with the seats.
     */
    float screenOffset = DimensionUtils.dpToPx(78.0F);
    float rowLabelWidth = DimensionUtils.dpToPx(15.0F);
    float padding = DimensionUtils.dpToPx(10.0F);
    float miniMapWidth = DimensionUtils.dpToPx(130.0F);
    float miniMapPadding = DimensionUtils.dpToPx(4.0F);
    float miniMapScreenWidth = DimensionUtils.dpToPx(100.0F);
    float miniMapScreenHeight = DimensionUtils.dpToPx(3.0F);
    float miniMapGap = DimensionUtils.dpToPx(5.0F);
    int rowLabelSize = DimensionUtils.spToPx(12.0F);
    /**
     * When true, onDraw also paints the mini map; set and cleared by the show and hide runnables.
     */
    boolean showHint = false;
    /**
     * One holder per selected-seat image slot, in server order; download callbacks fill the
     * holders later by index.
     */
    Vector<SeatImageHolder> selectedSeatImages;
    private Random random = new Random();
    private Runnable hideMiniMapTask = new HideMiniMapRunnable(this);
    private Runnable showMiniMapTask = new ShowMiniMapRunnable(this);
    /**
     * Set on a tap that selects a seat and starts a zoom; it copies gifShowing at that moment.
     */
    boolean tapping = false;
    boolean scrolling = false;
    /**
     * True while a selected seat has a GIF in the pop-up; drawSeats then keeps the pop-up anchor
     * on that seat.
     */
    boolean gifShowing = false;
    int gifX = 0;
    int gifY = 0;
    private Bitmap coupleSeatBitmap;
    private ViewportScroller scroller;
    /**
     * Start and end states of the running viewport animation; SeatViewportScroller interpolates
     * between them.
     */
    Viewport startViewport;
    Viewport endViewport;
    private SeatAudioPlayer audioPlayer;
    /**
     * Set by stopAudio so a sound that is still preparing does not start once it becomes ready.
     */
    private boolean audioPaused;
    private SelectChangeListener selectChangeListener;
    SeatPopupView popupView;
    Handler viewHandler;

    public SectionView(Context context) {
        this(context, null);
    }

    /**
     * The scroller, both viewports and the handler are created before init, which builds the
     * detectors, paints, bitmaps and pop-up.
     */
    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new SeatViewportScroller(this);
        this.startViewport = new Viewport(this, (byte) 0);
        this.endViewport = new Viewport(this, (byte) 0);
        this.audioPaused = false;
        this.viewHandler = new SectionViewHandler(this);
        init(context);
    }

    /**
     * Resets only the counter; seats keep their flags until the next draw, where getSeatBitmap
     * sees a zero count and unselects each one.
     */
    public final void clearSelectedCount() {
        // Guard at the head of most methods: when patchRedirect is set and PatchProxy.isSupport
        // accepts the call, PatchProxy.accessDispatch handles it and the body below is skipped.
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect,
                false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
            return;
        }
        selectedCount = 0;
        invalidate();
    }

    /**
     * Zeroing the size makes the next onLayout take its first-layout path again, recomputing seat
     * size and zoom range and replaying the intro zoom.
     */
    public final void resetScrollSize() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect,
                false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
            return;
        }
        this.viewHeight = 0;
        this.viewWidth = 0;
    }

    public void setOnSelectChangeListener(SelectChangeListener selectChangeListener) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{selectChangeListener},
                this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectChangeListener}, this, patchRedirect,
                    false);
            return;
        }
        // The listener is called without a null check on every selection change, so it must be set
        // before any tap or restore.
        this.selectChangeListener = selectChangeListener;
    }

    /**
     * Builds the detectors and paints, decodes the fixed bitmaps and fetches the image loader; the
     * pop-up and audio player come last through initPopup.
     */
    private void init(Context context) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{context}, this,
                patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, patchRedirect, false);
            return;
        }
        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);
        Resources resources = getContext().getResources();
        bitmapPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        miniMapFillPaint.setStyle(Paint.Style.FILL);
        miniMapFillPaint.setColor(resources.getColor(R.color.pay_minimap_rect_fill_color));
        miniMapStrokePaint.setStyle(Paint.Style.STROKE);
        miniMapStrokePaint.setColor(getResources().getColor(R.color.pay_minimap_rect_stroke_color));
        miniMapStrokePaint.setStrokeWidth(2);
        // Dashes of 5 px on and 5 px off, shared by the stage line and the mini map's centre line.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 2));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(2);
        Bitmap seatBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seat_normal);
        Bitmap lockedSeatBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seat_locked);
        Bitmap leftSeatBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seat_couple_left);
        screenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pay_screen);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pay_screen_arrow);
        selectedSeatBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seat_selected);
        scrollHandleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pay_slider_handle);
        coupleSeatBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seat_couple_virtual);
        rowLabelBackground = getResources().getDrawable(R.drawable.back_rowlabel_view);
        // Maps a seat state to its default bitmap; a state with no entry, such as "R", yields null
        // and so draws nothing.
        seatBitmaps = new HashMap<String, Bitmap>();
        seatBitmaps.put("N", seatBitmap);
        seatBitmaps.put("LK", lockedSeatBitmap);
        seatBitmaps.put("L", leftSeatBitmap);
        linePath = new Path();
        horizontalPadding = DimensionUtils.dpToPx(25.0F);
        screenWidth = DimensionUtils.dpToPx(210.0F);
        maxScreenWidth = DimensionUtils.dpToPx(300.0F);
        // The header's rest height follows the decoded screen bitmap.
        screenHeight = screenBitmap.getHeight();
        screenGap = DimensionUtils.dpToPx(5.0F);
        showHint = false;
        imageDownloader = ServiceLoaderFacade.load(getContext().getApplicationContext(), ImageLoader.class);
        soldImages = new Vector<Bitmap>();
        initPopup(context);
    }

    private void initPopup(Context context) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{context}, this,
                patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, patchRedirect, false);
            return;
        }
        popupView = new SeatPopupView(context);
        popupView.setPopupListener(new SeatPopupListener(this));
        selectedSeatImages = new Vector<SeatImageHolder>();
        audioPlayer = new SeatAudioPlayer();
    }

    /**
     * Content is never narrower than the view: at scale 2 on a 1080 px view it is 2160 px wide,
     * while at 0.8 it stays 1080.
     */
    private void setScaledWidth(float scale) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{scale}, this,
                patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{scale}, this, patchRedirect, false);
            return;
        }
        if (scale > 1) {
            this.scaledWidth = (int) (this.viewWidth * scale);
        } else {
            this.scaledWidth = this.viewWidth;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{changed, left, top, right,
                bottom}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{changed, left, top, right, bottom}, this,
                    patchRedirect, false);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // First pass only, or after resetScrollSize: computeInitialScale must run here because it
        // needs viewWidth, and it also fixes seat size and the zoom range.
        if (this.viewWidth == 0 || this.viewHeight == 0) {
            this.viewWidth = getWidth();
            this.viewHeight = getHeight();
            this.initialScale = computeInitialScale();
            setScaledWidth(this.initialScale);
            // Centres the content horizontally; with scaledWidth 2160 and viewWidth 1080 the
            // scroll becomes 540.
            scrollTo((this.scaledWidth - this.viewWidth) / 2, 0);
            setScale(this.initialScale);
            // Grows the plan from scale 0 to initialScale over 800 ms; onDraw reads the
            // animation's current scale while it runs.
            ScaleAnimation scaleAnimation = new ScaleAnimation(this, 0.0F, this.initialScale);
            scaleAnimation.setDuration(800);
            startAnimation(scaleAnimation);
        }
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        // The pop-up is placed in window coordinates, so it is given this view's window position
        // on every layout.
        int[] arr = new int[2];
        getLocationInWindow(arr);
        popupView.setWindowLocation(arr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect
                , false)) {
            PatchProxy.accessDispatchVoid(new Object[]{canvas}, this, patchRedirect, false);
            return;
        }
        super.onDraw(canvas);

        // Nothing is drawn until setSeatInfo has supplied sections.
        if (sections == null) {
            return;
        }

        // During the intro zoom the animation drives scale, overriding the value setScale stored.
        boolean isAnimation = getAnimation() instanceof ScaleAnimation;
        if (isAnimation) {
            scale = ((ScaleAnimation) getAnimation()).getCurrentScale();
        }

        canvas.save();
        // Section titles grow with the zoom: 18 px at scale 1, 36 px at scale 2.
        int sectionNameSize = (int) (18.0F * scale);
        float seatWidth = this.seatWidth * scale;
        float seatGap = this.seatGap * scale;
        float halfGap = half(seatGap);
        canvas.setDrawFilter(pfd);
        // Draws every seat and records its rectangle; the returned pair holds the top of the first
        // row and the bottom of the last.
        float[] drawSeatsBounds = drawSeats(canvas, sectionNameSize, 0.0F, this.screenOffset, seatWidth, seatWidth, seatGap, halfGap, this.scaledWidth, false);
        this.screenTop = (int) drawSeatsBounds[1];

        // While the intro zoom runs, the bounds and row Y values come from a layout-only pass
        // instead of the drawing pass.
        if (isAnimation) {
            drawSeatsBounds = layoutSections(sectionNameSize, this.screenOffset, seatWidth, halfGap, false);
        }

        // During the intro zoom the header is sized at initialScale, so it stays at its rest size;
        // the returned Y is where the stage line begins.
        float scrollHandleTop = drawScreenHeader(canvas, this.scaledWidth, isAnimation ? this.initialScale : this.scale);
        // The row labels read each row's first-seat Y, which drawSeats or layoutSections has just
        // written, so they must follow the seat pass.
        drawStageLine(canvas, this.scaledWidth, scrollHandleTop, drawSeatsBounds[1]);
        drawScrollHandle(canvas, drawSeatsBounds[1] + this.padding, this.scaledWidth);
        drawRowLabels(canvas, drawSeatsBounds[0], drawSeatsBounds[1], seatWidth);
        // The mini map is painted last so it sits above the plan.
        if (this.showHint) {
            drawMiniMap(canvas, this.scaledWidth);
        }
        canvas.restore();
    }

    private float computeInitialScale() {
        float scale;
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect,
                false)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false)).floatValue();
        }
        if (this.sections == null) {
            return 1.0F;
        }

        // Uses the section with the most columns; an odd column count there switches the span
        // formulas to their half-seat-shifted form.
        int colCount = 0;
        boolean aligned = false;
        for (Section section : this.sections) {
            if (section != null && section.getCols() > colCount) {
                colCount = section.getCols();
                aligned = section.getCols() % 2 != 0;
            }
        }

        // Seat width is fitted to the view less 25 dp of padding on each side.
        int viewSize = this.viewWidth - this.horizontalPadding * 2;
        this.seatWidth = computeSeatSize(this.seatUnitSize, viewSize, colCount, aligned);
        this.seatGap = scaleToSeatUnit(this.seatWidth);

        // Spans of that widest row if each seat were 35 dp or 20 dp wide; their ratio to viewSize
        // gives maxScale and minScale.
        float minViewportSize = computeSpan(this.seatUnitSize, this.minSeatGap, colCount, aligned);
        float maxViewportSize = computeSpan(this.seatUnitSize, this.maxSeatGap, colCount, aligned);
        this.maxScale = minViewportSize / viewSize;
        this.minScale = maxViewportSize / viewSize;

        // With 20 dp and 35 dp as 40 and 70 px, 10 columns and a 700 px viewSize, the spans are
        // about 482 and 844 px, so minScale ≈ 0.69, maxScale ≈ 1.21 and the middle case picks
        // scale 1. When even the small-seat span overflows, the plan starts at minScale and the
        // floor drops to 1.
        if (maxViewportSize >= viewSize) {
            scale = this.minScale;
            this.minScale = 1.0F;
        } else if (maxViewportSize < viewSize && minViewportSize > viewSize) {
            scale = 1.0F;
        } else if (minViewportSize < viewSize) {
            scale = this.maxScale;
        } else {
            scale = 1.0F;
        }

        // The mini map uses its own seat size fitted to its width less its inner padding.
        float miniMapSize = this.miniMapWidth - this.miniMapPadding * 2.0F;
        this.miniMapSeatWidth = computeSeatSize(this.seatUnitSize, miniMapSize, colCount, aligned);
        this.seatMiniMapScale = scaleToSeatUnit(this.miniMapSeatWidth);
        this.seatMiniMapSpace = half(this.seatMiniMapScale);

        // Layout-only pass in mini-map mode, so real seat positions are left alone; its height
        // span plus the screen strip, gap and padding sizes the mini map.
        float[] seatBounds = layoutSections(0, 0.0F, this.miniMapSeatWidth, this.seatMiniMapSpace, true);
        this.miniMapHeight = seatBounds[1] - seatBounds[0] + this.miniMapGap + this.miniMapScreenHeight + this.miniMapPadding;

        return scale;
    }

    // Total width of a row of seats for the given seat gap
    private static float computeSpan(float seatUnitSize, float gap, float colCount, boolean aligned) {
        // Odd column counts add half a seat and half a gap for the shift that drawSeats applies;
        // the second argument acts as a seat width and its gap is that width / seatUnitSize.
        if (aligned) {
            return (2.0F * seatUnitSize * colCount + 2.0F * colCount - 1.0F + seatUnitSize) * gap / (2.0F * seatUnitSize);
        }
        return (seatUnitSize * colCount + colCount - 1.0F) * gap / seatUnitSize;
    }

    // Seat width so that a row of seats fills the given viewport width
    private static float computeSeatSize(float seatUnitSize, float viewport, float colCount, boolean aligned) {
        // Inverse of computeSpan: 10 even columns in 700 px gives 4.375 × 700 / 52.75 ≈ 58.06 px
        // seats with ≈ 13.27 px gaps, and 10 × 58.06 + 9 × 13.27 = 700.
        if (aligned) {
            return 2.0F * seatUnitSize * viewport / (2.0F * seatUnitSize * colCount + colCount * 2.0F - 1.0F + seatUnitSize);
        }
        return seatUnitSize * viewport / (seatUnitSize * colCount + colCount - 1.0F);
    }

    /**
     * Gap that goes with a seat of this width, e.g. 35 / 4.375 = 8.
     */
    private float scaleToSeatUnit(float size) {
        return size / this.seatUnitSize;
    }

    private static float half(float size) {
        return size / 2.0F;
    }

    /**
     * Walks the rows with the same vertical steps as drawSeats but draws nothing; outside mini-map
     * mode it writes each row's first-seat Y, which row labels and tap row tests read.
     */
    private float[] layoutSections(int sectionNameSize, float top, float seatHeight, float halfGap, boolean isMiniMap) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{sectionNameSize, top, seatHeight, halfGap, isMiniMap}, this, patchRedirect, false)) {
            return (float[]) PatchProxy.accessDispatch(new Object[]{sectionNameSize, top, seatHeight, halfGap, isMiniMap}, this, patchRedirect, false);
        }

        float[] arr = new float[2];
        // Section titles take vertical space only when there is more than one section, and never
        // in the mini map.
        boolean isMultiSection = this.sections.size() > 1 && !isMiniMap;
        for (Section section : this.sections) {
            if (isMultiSection) {
                Paint.FontMetrics fm = DimensionUtils.getFontMetrics(sectionNameSize);
                // Title height is the font's descent minus ascent, less 4 dp, matching the title
                // band drawn by drawSeats.
                top += (float) ((int) (fm.descent - fm.ascent) - DimensionUtils.dpToPx(4.0F));
            }
            List<Row> rows = section.getSeats();
            if (rows == null || rows.isEmpty()) {
                continue;
            } else if (arr[0] == 0) {
                arr[0] = top + halfGap;
            }
            for (int i = 0; i < rows.size(); i++) {
                List<Seat> columns = rows.get(i).getColumns();
                if (columns != null && !columns.isEmpty() && !isMiniMap) {
                    columns.get(0).setY(top + halfGap);
                }
                // Each row advances by one seat height plus half a gap.
                top = top + (halfGap + seatHeight);
            }
        }
        arr[1] = top;
        return arr;
    }

    /**
     * Draws all sections from the given top and returns the first-row top and last-row bottom;
     * outside mini-map mode it stores each seat's drawn rectangle and row identity on the Seat for
     * hit tests and the pop-up.
     */
    private float[] drawSeats(Canvas canvas, int sectionNameSize, float left, float top, float seatWidth, float seatHeight, float seatGap, float halfGap, int canvasWidth, boolean isMiniMap) {
        if (patchRedirect != null
                && PatchProxy
                .isSupport(new Object[]{canvas, Integer.valueOf(sectionNameSize),
                                Float.valueOf(left), Float.valueOf(top),
                                Float.valueOf(seatWidth), Float.valueOf(seatHeight),
                                Float.valueOf(seatGap), Float.valueOf(halfGap),
                                Integer.valueOf(canvasWidth), Boolean.valueOf(isMiniMap)}, this,
                        patchRedirect, false)) {
            return (float[]) PatchProxy.accessDispatch(
                    new Object[]{canvas, Integer.valueOf(sectionNameSize), Float.valueOf(left),
                            Float.valueOf(top), Float.valueOf(seatWidth),
                            Float.valueOf(seatHeight), Float.valueOf(seatGap),
                            Float.valueOf(halfGap), Integer.valueOf(canvasWidth),
                            Boolean.valueOf(isMiniMap)}, this, patchRedirect, false);
        }

        float[] arr = new float[2];
        boolean isMultiSection = this.sections.size() > 1 && !isMiniMap;
        if (isMultiSection) {
            this.textPaint.setTextSize((float) sectionNameSize);
            this.textPaint.setColor(getResources().getColor(R.color.pay_seat_text_color));
        }

        for (Section section : this.sections) {
            float alignOffset = 0.0F;
            // Odd column counts shift the section right by half a seat and half a gap.
            boolean isAlign = section.getCols() % 2 != 0;
            if (isAlign) {
                alignOffset = (seatWidth + seatGap) / 2.0F;
            }

            int cols = section.getCols();
            // Width of this section's seat block: n seats and n − 1 gaps.
            float seatsWidth = (cols - 1) * seatGap + cols * seatWidth;
            float sectionStartX = DimensionUtils.centerOffset(canvasWidth, seatsWidth) + left + alignOffset;

            if (isMultiSection) {
                Paint.FontMetrics fm = DimensionUtils.getFontMetrics(sectionNameSize);
                int sectionNameWidth = (int) this.textPaint.measureText(section.getSectionName());
                int indicatorHeight = (int) (fm.descent - fm.ascent) - DimensionUtils.dpToPx(4.0F);
                float sectionNameX = DimensionUtils.centerOffset(canvasWidth, sectionNameWidth);
                // Title centred on the canvas, with a line on each side reaching out to the seat
                // block's edges.
                canvas.drawText(section.getSectionName(), sectionNameX, indicatorHeight + top, this.textPaint);
                float lineLength = DimensionUtils.centerOffset(seatsWidth, sectionNameWidth);
                float rightLineStart = sectionStartX + lineLength;
                float lineY = top + indicatorHeight / 2.0F;
                canvas.drawLine(sectionStartX, lineY, rightLineStart - alignOffset - (float) DimensionUtils.dpToPx(1.0F), lineY, this.textPaint);
                canvas.drawLine(rightLineStart - alignOffset + (float) sectionNameWidth, lineY, sectionNameWidth + rightLineStart + lineLength, lineY, this.textPaint);
                top += (float) indicatorHeight;
            }

            List<Row> rows = section.getSeats();
            if (rows != null && !rows.isEmpty()) {
                // The first row drawn sets the top bound used by row labels and the stage line.
                if (arr[0] == 0.0F) {
                    arr[0] = top + halfGap;
                }

                for (int i = 0; i < rows.size(); i++) {
                    Row row = rows.get(i);
                    List<Seat> columns = row.getColumns();
                    if (columns != null && !columns.isEmpty()) {
                        for (int k = 0; k < columns.size(); k++) {
                            Seat seat = columns.get(k);
                            Bitmap seatBitmap = getSeatBitmap(seat);
                            // "R" seats are skipped because the "L" seat to their left is drawn
                            // two columns wide; states with no bitmap get only their Y and size
                            // recorded.
                            if (seatBitmap != null && !seat.getSt().equals("R")) {
                                Rect rect = new Rect();
                                rect.left = (int) (k * (seatWidth + seatGap) + sectionStartX);
                                rect.top = (int) (top + halfGap);
                                rect.bottom = (int) ((float) rect.top + seatHeight);
                                // Row and section identity are copied onto the seat so a later hit
                                // can be matched to the pop-up's seat.
                                seat.setRowId(row.getRowId());
                                seat.setRowNum(row.getRowNum());
                                seat.setSectionId(section.getSectionId());
                                if (seat.getSt().equals("L")) {
                                    // Couple seat spans two seats plus the gap between them and
                                    // uses the couple bitmap while selected.
                                    rect.right = (int) ((float) rect.left + 2.0F * seatWidth + seatGap);
                                    if (seat.isSelected()) {
                                        seatBitmap = coupleSeatBitmap;
                                    }
                                } else {
                                    rect.right = (int) ((float) rect.left + seatWidth);
                                }

                                // Bitmaps that are not square keep their aspect ratio inside the
                                // slot.
                                Rect finalRect = fitRectToBitmap(rect, seatBitmap);
                                canvas.drawBitmap(seatBitmap, null, finalRect, this.bitmapPaint);
                                if (!isMiniMap) {
                                    seat.setX(finalRect.left);
                                    seat.setY(finalRect.top);
                                    seat.setWidth((float) (finalRect.right - finalRect.left));
                                    // The hit height is one seat plus half a gap, so rows spaced
                                    // seatHeight + halfGap apart leave no dead band between rows.
                                    seat.setHeight(seatHeight + halfGap);
                                }
                            } else if (!isMiniMap) {
                                seat.setY(top + halfGap);
                                seat.setWidth(seatWidth + seatGap);
                                seat.setHeight(seatHeight + halfGap);
                            }

                            // Keeps the GIF pop-up anchored to the seat it belongs to as that seat
                            // moves with zoom or scroll.
                            if (this.popupView.getSeat() != null && this.gifShowing && seat.isSelected() && TextUtils.equals(seat.getSectionId(), this.popupView.getSeat().getSectionId()) && seat.getRowNum() == this.popupView.getSeat().getRowNum() && TextUtils.equals(seat.getRowId(), this.popupView.getSeat().getRowId()) && TextUtils.equals(seat.getColumnId(), this.popupView.getSeat().getColumnId()) && TextUtils.equals(seat.getSeatNo(), this.popupView.getSeat().getSeatNo())) {
                                setGifParameter(seat);
                            }
                        }
                    }
                    top = top + (halfGap + seatHeight);
                }
            }
        }

        arr[1] = top;
        return arr;
    }

    /**
     * Draws the arrow under the screen header, then a dashed vertical line down the content's
     * centre to the last seat row.
     */
    private void drawStageLine(Canvas canvas, float stageWidth, float lineTop, float lineBottom) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{canvas, stageWidth, lineTop, lineBottom}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{canvas, stageWidth, lineTop, lineBottom}, this, patchRedirect, false);
            return;
        }

        float arrowX = DimensionUtils.centerOffset(stageWidth, this.arrowBitmap.getWidth());
        canvas.drawBitmap(this.arrowBitmap, arrowX, lineTop, this.bitmapPaint);

        // The dashed line starts just below the arrow bitmap.
        float lineStartY = arrowBitmap.getHeight() + lineTop;
        this.linePath.reset();
        this.linePath.moveTo(stageWidth / 2.0f, lineStartY);
        this.linePath.lineTo(stageWidth / 2.0f, lineBottom);

        this.dashPaint.setColor(getResources().getColor(R.color.pay_dashdash_line));
        canvas.drawPath(this.linePath, this.dashPaint);
    }

    /**
     * Draws the bottom handle and, as a side effect, sets scaledHeight, the scrollable content
     * height that clampY uses.
     */
    private void drawScrollHandle(Canvas canvas, float handleTop, float scrollBarWidth) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{canvas, handleTop, scrollBarWidth}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{canvas, handleTop, scrollBarWidth}, this, patchRedirect, false);
            return;
        }

        int viewportBottom = this.viewHeight + this.getScrollY();

        // Say viewHeight is 1000, scroll 0, handle 30 px and minGap 30 px: the handle may sit no
        // lower than 940. A handle due at 600 is pushed down to 940 and content stays 1000 tall;
        // one due at 960 makes content 1020 tall, giving 20 px of scroll.
        if (handleTop < viewportBottom) {
            float maxHandleTop = viewportBottom - this.scrollHandleBitmap.getHeight() - this.minGap;
            if (handleTop >= maxHandleTop) {
                int candidateHeight = (int) (this.scrollHandleBitmap.getHeight() + handleTop + this.minGap);
                this.scaledHeight = (this.scaledHeight == candidateHeight) ? this.scaledHeight : candidateHeight;
            } else {
                this.scaledHeight = (this.scaledHeight == viewportBottom) ? this.scaledHeight : viewportBottom;
                handleTop = maxHandleTop;
            }
            float handleLeft = DimensionUtils.centerOffset(scrollBarWidth, this.scrollHandleBitmap.getWidth());
            canvas.drawBitmap(this.scrollHandleBitmap, handleLeft, handleTop, this.bitmapPaint);
        } else {
            this.scaledHeight = (int) handleTop + this.minGap;
        }

        // Content is never shorter than the view, so the vertical scroll limit never goes
        // negative.
        if (this.scaledHeight <= this.viewHeight) {
            this.scaledHeight = this.viewHeight;
        }
    }

    /**
     * Draws the screen bitmap and hall name pinned to the top of the visible area, grown when
     * zoomed past initialScale; returns the Y where the stage arrow goes.
     */
    private float drawScreenHeader(Canvas canvas, float scrollBarWidth, float viewportWidth) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{canvas, scrollBarWidth, viewportWidth}, this, patchRedirect, false)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{canvas, scrollBarWidth, viewportWidth}, this, patchRedirect, false)).floatValue();
        }

        int headerTop = this.getScrollY();
        int headerWidth;
        int headerHeight;
        int headerTextSize;
        float rowLabelTop;

        // Growth is additive: initialScale 1 and scale 1.2 give factor 1.2, so a 210 dp header
        // becomes 252 dp. At 1.5 it would be 315 dp, so it stops at 300 dp and text and height
        // grow by 300 / 210 instead.
        if (viewportWidth > this.initialScale) {
            float scaleFactor = 1 + viewportWidth - this.initialScale;
            if (this.screenWidth * scaleFactor > this.maxScreenWidth) {
                float ratio = this.maxScreenWidth * 1.0F / this.screenWidth;
                headerWidth = this.maxScreenWidth;
                headerHeight = (int) (this.screenHeight * ratio);
                headerTextSize = (int) (ratio * this.rowLabelSize);
                // At full size the arrow goes just under the header; otherwise it keeps the fixed
                // 50 dp offset from the visible top.
                rowLabelTop = headerTop + headerHeight + screenGap;
            } else {
                headerWidth = (int) (this.screenWidth * scaleFactor);
                headerHeight = (int) (this.screenHeight * scaleFactor);
                headerTextSize = (int) (scaleFactor * this.rowLabelSize);
                rowLabelTop = headerTop + labelTop;
            }
        } else {
            headerWidth = this.screenWidth;
            headerHeight = this.screenHeight;
            headerTextSize = this.rowLabelSize;
            rowLabelTop = headerTop + labelTop;
        }

        Rect headerRect = new Rect();
        // Centred on the whole content width, not the visible part, so it moves sideways with
        // horizontal scroll.
        headerRect.left = (int) DimensionUtils.centerOffset(scrollBarWidth, headerWidth);
        headerRect.top = headerTop;
        headerRect.right = headerRect.left + headerWidth;
        headerRect.bottom = headerRect.top + headerHeight;
        canvas.drawBitmap(screenBitmap, null, headerRect, this.bitmapPaint);

        this.textPaint.setColor(getResources().getColor(R.color.pay_seat_text_color));
        this.textPaint.setTextSize(headerTextSize);
        Paint.FontMetrics fontMetrics = DimensionUtils.getFontMetrics(headerTextSize);
        int hallNameWidth = (int) this.textPaint.measureText(this.hallName);
        int hallNameHeight = (int) (fontMetrics.descent - fontMetrics.ascent) - DimensionUtils.dpToPx(4.0F);
        float headerLeft = headerRect.left;
        float headerRectTop = headerRect.top;
        // Hall name centred inside the header both ways, its height taken as descent minus ascent
        // less 4 dp.
        canvas.drawText(this.hallName, DimensionUtils.centerOffset(headerWidth, hallNameWidth) + headerLeft, hallNameHeight + (DimensionUtils.centerOffset(headerHeight, hallNameHeight) + headerRectTop), this.textPaint);

        return rowLabelTop;
    }

    /**
     * Paints a background strip pinned to the visible left edge, then each row's id vertically
     * centred on the Y that the seat pass stored on the row's first seat.
     */
    private void drawRowLabels(Canvas canvas, float labelsTop, float labelsBottom, float seatHeight) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{canvas, labelsTop, labelsBottom, seatHeight}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{canvas, labelsTop, labelsBottom, seatHeight}, this, patchRedirect, false);
            return;
        }

        // Adding scrollX keeps the strip at the visible left edge however far the plan is
        // scrolled.
        float bgLeft = this.padding + this.getScrollX();
        float bgRight = this.rowLabelWidth + bgLeft;
        // The strip extends one padding above the first row and below the last.
        float bgTop = labelsTop - this.padding;
        float bgBottom = this.padding + labelsBottom;
        this.rowLabelBackground.setBounds((int) bgLeft, (int) bgTop, (int) bgRight, (int) bgBottom);
        this.rowLabelBackground.draw(canvas);

        float labelTextSize = DimensionUtils.spToPx(11.0F);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(labelTextSize);
        Paint.FontMetrics tp = DimensionUtils.getFontMetrics(labelTextSize);
        int rowLabelHeight = (int) (tp.descent - tp.ascent);

        for (Section section : sections) {
            List<Row> rows = section.getSeats();
            if (rows == null || rows.isEmpty()) {
                continue;
            }

            for (Row row : rows) {
                // Rows without a first seat have no stored Y, so they get no label.
                if (row.getColumns() == null || row.getColumns().size() == 0 || row.getColumns().get(0) == null) {
                    continue;
                }

                float seatY = row.getColumns().get(0).getY();
                String rowId = row.getRowId();
                int rowIdWidth = (int) textPaint.measureText(rowId);
                float rowIdX = DimensionUtils.centerOffset(rowLabelWidth, rowIdWidth) + bgLeft;
                float rowIdY = seatY + DimensionUtils.centerOffset(seatHeight, rowLabelHeight) + (float) rowLabelHeight;
                canvas.drawText(rowId, rowIdX, rowIdY, this.textPaint);
            }
        }
    }

    /**
     * Draws a small overview pinned to the visible top-left corner: screen strip, all seats,
     * dashed centre line, and a rectangle showing which part of the plan is visible.
     */
    private void drawMiniMap(Canvas canvas, float scaledWidth) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{canvas, scaledWidth}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{canvas, scaledWidth}, this, patchRedirect, false);
            return;
        }

        float viewportX = getScrollX();
        float viewportY = getScrollY();
        float currentScale = this.scale;
        // Ratio of content height to view height, used to shrink the visible-area rectangle
        // vertically.
        float visibleRatio = scaledHeight / (viewHeight * 1.0F);
        float visibleWidthRatio = miniMapWidth / currentScale;
        float visibleHeightRatio = miniMapHeight / visibleRatio;
        // At scale 2 a 260 px wide mini map shows a 130 px wide rectangle; below scale 1 it is
        // capped at the full width, and likewise for height.
        if (visibleWidthRatio > miniMapWidth) {
            visibleWidthRatio = miniMapWidth;
        }
        if (visibleHeightRatio > miniMapHeight) {
            visibleHeightRatio = miniMapHeight;
        }

        Rect miniMapBackground = new Rect();
        miniMapBackground.left = (int) viewportX;
        miniMapBackground.top = (int) viewportY;
        miniMapBackground.right = (int) (miniMapBackground.left + miniMapWidth);
        miniMapBackground.bottom = (int) (miniMapBackground.top + miniMapHeight);
        canvas.drawRect(miniMapBackground, miniMapFillPaint);

        Rect miniScreen = new Rect();
        miniScreen.left = miniMapBackground.left + (int) DimensionUtils.centerOffset(miniMapWidth, miniMapScreenWidth);
        miniScreen.top = miniMapBackground.top;
        miniScreen.right = (int) (miniScreen.left + miniMapScreenWidth);
        miniScreen.bottom = (int) (miniScreen.top + miniMapScreenHeight);
        canvas.drawBitmap(screenBitmap, null, miniScreen, bitmapPaint);

        // Mini-map mode draws the seats without overwriting the positions used for hit tests.
        float[] drawSeatsBounds = drawSeats(canvas, 0, (float) miniMapBackground.left,
                miniScreen.bottom + miniMapGap, miniMapSeatWidth, miniMapSeatWidth, seatMiniMapScale,
                seatMiniMapSpace, (int) miniMapWidth, true);

        linePath.reset();
        linePath.moveTo(miniMapBackground.left + miniMapWidth / 2.0f, miniScreen.bottom);
        linePath.lineTo(miniMapBackground.left + miniMapWidth / 2.0f, drawSeatsBounds[1]);
        dashPaint.setColor(getResources().getColor(R.color.pay_dashdash_line));
        // The shared dash paint is drawn 1 px wide here and set back to 2 px for the stage line.
        dashPaint.setStrokeWidth(1);
        canvas.drawPath(linePath, dashPaint);
        dashPaint.setStrokeWidth(2);

        RectF viewportRect = new RectF();
        // Scroll offsets are mapped into the mini map in proportion to content size.
        viewportRect.left = (int) (miniMapBackground.left + miniMapWidth / scaledWidth * viewportX);
        viewportRect.top = (int) (miniMapBackground.top + miniMapHeight / scaledHeight * viewportY);
        viewportRect.right = (int) (viewportRect.left + visibleWidthRatio);
        viewportRect.bottom = (int) (viewportRect.top + visibleHeightRatio);
        // The rectangle is clipped at the mini map's bottom edge.
        if (viewportRect.bottom > miniMapBackground.bottom) {
            viewportRect.bottom = miniMapBackground.bottom;
        }

        canvas.drawRoundRect(viewportRect, 2.0f, 2.0f, miniMapStrokePaint);
    }

    /**
     * Maps a tap to a seat and toggles it, or its couple partner; returns true only when the
     * tapped seat ended up selected.
     */
    private boolean selectSeatAt(float x, float y) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{x, y}, this, patchRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{x, y}, this, patchRedirect, false));
        }
        if (!isEnabled()) {
            return false;
        }

        // Tap points are view-relative while stored seat positions are in content coordinates, so
        // the scroll is added first.
        x += (float) getScrollX();
        y += (float) getScrollY();
        boolean success = false;
        for (Section section : sections) {
            if (section == null) {
                continue;
            }
            for (Row row : section.getSeats()) {
                if (CollectionUtils.isEmpty(row.getColumns())) {
                    continue;
                }
                Seat firstSeat = row.getColumns().get(0);
                // The row is matched by its first seat's stored band; then the seat by its stored
                // X range, bounds excluded.
                if (y < firstSeat.getY() || y > firstSeat.getHeight() + firstSeat.getY()) {
                    continue;
                }

                List<Seat> columns = row.getColumns();
                if (columns == null || columns.isEmpty()) {
                    continue;
                }
                int seatNum = columns.size();
                for (int i = 0; i < seatNum; i++) {
                    Seat seat = columns.get(i);
                    if (seat.getX() < x && seat.getX() + seat.getWidth() > x) {
                        // Only "N", "L" and "R" seats react; a hit on any other state ends the row
                        // without a change.
                        if (seat.getSt().equals("N")) {
                            if (toggleSingleSeat(seat, section)) {
                                selectChangeListener.onSelectChange(new SeatSelectInfo(row.getRowId(), seat.getColumnId(), seat.getSeatNo(), seat.getSt(), section.getSectionId(), row.getRowNum()));
                                success = seat.isSelected();
                                if (success) {
                                    // A new selection takes the next image slot and, if that slot
                                    // has a GIF, opens the pop-up data for it.
                                    assignOrderIndex(seat, selectedSeatImages.size());
                                    setGifParameter(seat);
                                    break;
                                }
                                // A successful toggle that left the seat unselected closes the
                                // pop-up and stops its sound.
                                stopGifEffect();
                            }
                            break;
                        }
                        // An "L" seat pairs with the "R" right after it; both are toggled together
                        // and the listener hears about each.
                        if (seat.getSt().equals("L") && i + 1 < seatNum) {
                            Seat anotherSeat = columns.get(i + 1);
                            if (anotherSeat.getSt().equals("R") && toggleSeatPair(seat, anotherSeat, section)) {
                                selectChangeListener.onSelectChange(new SeatSelectInfo(row.getRowId(), seat.getColumnId(), seat.getSeatNo(), seat.getSt(), section.getSectionId(), row.getRowNum()));
                                selectChangeListener.onSelectChange(new SeatSelectInfo(row.getRowId(), anotherSeat.getColumnId(), anotherSeat.getSeatNo(), anotherSeat.getSt(), section.getSectionId(), row.getRowNum()));
                                success = seat.isSelected();
                            }
                            break;
                        }
                        // An "R" seat is normally covered by its "L" neighbour's wider rectangle;
                        // if hit, it pairs with the seat just before it.
                        if (seat.getSt().equals("R") && i > 0) {
                            Seat anotherSeat = columns.get(i - 1);
                            if (anotherSeat.getSt().equals("L") && toggleSeatPair(seat, anotherSeat, section)) {
                                selectChangeListener.onSelectChange(new SeatSelectInfo(row.getRowId(), seat.getColumnId(), seat.getSeatNo(), seat.getSt(), section.getSectionId(), row.getRowNum()));
                                selectChangeListener.onSelectChange(new SeatSelectInfo(row.getRowId(), anotherSeat.getColumnId(), anotherSeat.getSeatNo(), anotherSeat.getSt(), section.getSectionId(), row.getRowNum()));
                                success = seat.isSelected();
                            }
                        }
                        break;
                    }
                }
            }
        }
        return success;
    }

    /**
     * Flips one seat within the one-section and purchase-limit rules, shows a toast when refused,
     * and returns false only when refused.
     */
    private boolean toggleSingleSeat(Seat seat, Section section) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{seat, section}, this, patchRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{seat, section}, this, patchRedirect, false));
        }
        boolean success = true;
        int errorCode = -1;
        // Deselecting always succeeds; when the count drops to zero the section lock is released.
        if (seat.isSelected()) {
            seat.setSelected(false);
            seat.setRandomIndex(-1);
            --this.selectedCount;
            if (this.selectedCount == 0) {
                this.selectedSectionId = "";
                this.selectedSectionName = "";
            }

            this.invalidate();
        } else if (this.selectedCount < this.buyNumLimit) {
            if (TextUtils.isEmpty(this.selectedSectionId)) {
                this.selectedSectionId = section.getSectionId();
                this.selectedSectionName = section.getSectionName();
                seat.setSelected(true);
                ++this.selectedCount;
                this.invalidate();
            } else if (this.selectedSectionId.equals(section.getSectionId())) {
                seat.setSelected(true);
                ++this.selectedCount;
                this.invalidate();
            } else {
                success = false;
                errorCode = 1;
            }
        } else {
            success = false;
            errorCode = 2;
        }

        // Code -1 shows nothing, so successful toggles make no toast.
        this.showSeatError(errorCode);
        return success;
    }

    /**
     * Pair version of toggleSingleSeat: both seats change together and the count moves by 2.
     */
    private boolean toggleSeatPair(Seat firstSeat, Seat secondSeat, Section section) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{firstSeat, secondSeat, section}, this, patchRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{firstSeat, secondSeat, section}, this, patchRedirect, false));
        }
        boolean success = true;
        int errorCode = -1;
        // The pair's state is read from the first seat only and applied to both.
        if (firstSeat.isSelected()) {
            firstSeat.setSelected(false);
            firstSeat.setRandomIndex(-1);
            secondSeat.setSelected(false);
            secondSeat.setRandomIndex(-1);
            this.selectedCount -= 2;
            if (this.selectedCount == 0) {
                this.selectedSectionId = "";
                this.selectedSectionName = "";
            }

            this.invalidate();
        } else if (this.selectedCount < this.buyNumLimit - 1) {
            if (TextUtils.isEmpty(this.selectedSectionId)) {
                this.selectedSectionId = section.getSectionId();
                this.selectedSectionName = section.getSectionName();
                firstSeat.setSelected(true);
                secondSeat.setSelected(true);
                this.selectedCount += 2;
                this.invalidate();
            } else if (this.selectedSectionId.equals(section.getSectionId())) {
                firstSeat.setSelected(true);
                secondSeat.setSelected(true);
                this.selectedCount += 2;
                this.invalidate();
            } else {
                success = false;
                errorCode = 1;
            }
        } else {
            success = false;
            errorCode = 2;
        }

        this.showSeatError(errorCode);
        return success;
    }

    /**
     * Checks every selected seat in the locked section for open seats it would strand; returns 1
     * or 2 from the first problem found, or 0 when there is none or no section matches.
     */
    public final int findNeededSeatCount() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect,
                false)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false)).intValue();
        }
        for (Section section : this.sections) {
            TextUtils.isEmpty(this.selectedSectionId);
            if (!section.getSectionId().equals(this.selectedSectionId)) {
                continue;
            }
            int result = 0;
            for (Row row : section.getSeats()) {
                List<Seat> columns = row.getColumns();
                if (columns != null && !columns.isEmpty()) {
                    int size = columns.size();
                    for (int i = 0; i < size; i++) {
                        if (columns.get(i).isSelected()) {
                            // The left side is checked before the right for each selected seat.
                            result = findBlockingSeats(columns, i, true);
                            if (result != 0) {
                                return result;
                            }
                            result = findBlockingSeats(columns, i, false);
                            if (result != 0) {
                                return result;
                            }
                        }
                    }
                }
            }
            return result;
        }
        return 0;
    }

    /**
     * Looks one and two seats to one side of a selected seat. Returns 1 when exactly one open seat
     * sits between it and another selected seat; returns 2 when one open seat is left against a
     * blank edge while the selection's other end still faces an open seat.
     */
    private int findBlockingSeats(List<Seat> seats, int seatIndex, boolean checkLeft) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{seats, seatIndex, checkLeft}, this, patchRedirect,
                false)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{seats, seatIndex, checkLeft}, this, patchRedirect, false)).intValue();
        }

        Seat s1 = null;
        Seat s2 = null;
        int seatsNum = seats.size();
        if (checkLeft) {
            int i;
            // At index 1 only one seat exists to the left; at index 0 neither does, and a null
            // neighbour counts as blank, so nothing is reported.
            if (seatIndex < 2) {
                if (seatIndex == 1) {
                    s1 = seats.get(0);
                }
            } else {
                s1 = seats.get(seatIndex - 1);
                s2 = seats.get(seatIndex - 2);
            }
            // Nothing to report unless the immediate neighbour is open and unselected.
            if (!this.isBlankSeat(s1) && !s1.isSelected()) {
                if (s2 != null && s2.isSelected()) {
                    return 1;
                }
                // Example row E, N, [selected], N: the left gap is one seat against "E", and
                // scanning right past selected seats finds an open N, so 2 is returned. Had the
                // scan met a blank seat or the row's end, the result would be 0.
                if (this.isBlankSeat(s2)) {
                    i = seatIndex + 1;

                    while (i < seatsNum) {
                        Seat s3 = seats.get(i);
                        if (s3.isSelected()) {
                            ++i;
                        } else {
                            if (!this.isBlankSeat(s3)) {
                                return 2;
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            // Mirror of the left case: within the last two seats only one or no right neighbour
            // exists.
            if (seatIndex > seatsNum - 3) {
                if (seatIndex == seatsNum - 2) {
                    s1 = seats.get(seatIndex + 1);
                }
            } else {
                s1 = seats.get(seatIndex + 1);
                s2 = seats.get(seatIndex + 2);
            }
            if (!this.isBlankSeat(s1) && !s1.isSelected()) {
                if (s2 != null && s2.isSelected()) {
                    return 1;
                }
                if (this.isBlankSeat(s2)) {
                    // Scans left past the selected run to see whether the far side still has an
                    // open seat.
                    for (int i = seatIndex - 1; i >= 0; --i) {
                        Seat s3 = seats.get(i);
                        if (!s3.isSelected()) {
                            if (!this.isBlankSeat(s3)) {
                                return 2;
                            }
                            break;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Null, "E" and "LK" count as blank: edges that need no neighbour filled.
     */
    private boolean isBlankSeat(Seat seat) {
        return patchRedirect != null
                && PatchProxy.isSupport(new Object[]{seat}, this, patchRedirect, false) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{seat}, this,
                patchRedirect, false)).booleanValue() : seat == null || seat.getSt().equals("E")
                || seat.getSt().equals("LK");
    }

    /**
     * Re-selects seats listed in seatInfoList by toggling them, fills in each info's seat number
     * and type, and notifies the listener. Needs a prior draw, since it reads seat positions to
     * track the lowest selected seat.
     */
    public final boolean restoreSelectedSeats(List<SeatSelectInfo> seatInfoList) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{seatInfoList}, this,
                patchRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{seatInfoList}, this, patchRedirect, false)).booleanValue();
        }

        boolean success = false;
        this.selectedMaxBottom = 0;

        for (SeatSelectInfo seatInfo : seatInfoList) {
            Section section = null;
            // When several sections share an id, the last match is used.
            for (int i = 0; i < this.sections.size(); ++i) {
                if (this.sections.get(i).getSectionId().equals(seatInfo.getSectionId())) {
                    section = this.sections.get(i);
                }
            }

            if (section != null) {
                // rowNum is 1-based; out-of-range numbers are skipped instead of failing.
                if (seatInfo.getRowNum() < 1 || seatInfo.getRowNum() > section.getSeats().size()) {
                    continue;
                }
                Row row = section.getSeats().get(seatInfo.getRowNum() - 1);
                // The row at that index must also carry the same id and number, otherwise the info
                // is ignored.
                if (row.getRowId().equals(seatInfo.getRowId()) && row.getRowNum() == seatInfo.getRowNum()
                        && row.getColumns() != null && row.getColumns().get(0) != null) {
                    for (Seat seat : row.getColumns()) {
                        if (seat.getColumnId().equals(seatInfo.getColumnId())) {
                            seatInfo.setSeatNo(seat.getSeatNo());
                            seatInfo.setSeatType(seat.getSt());
                            Seat anotherSeat;
                            SeatSelectInfo anotherSeatInfo;
                            // For single seats the listener is called even when the toggle was
                            // refused.
                            if (seat.getSt().equals("N")) {
                                success = this.toggleSingleSeat(seat, section);
                                this.selectChangeListener.onSelectChange(seatInfo);
                                if (seat.isSelected()) {
                                    // Keeps the largest seat bottom: seats ending at 900 then 700
                                    // leave selectedMaxBottom at 900.
                                    float top = seat.getY();
                                    int bottom = (int) (seat.getHeight() + top);
                                    if (bottom <= this.selectedMaxBottom) {
                                        bottom = this.selectedMaxBottom;
                                    }
                                    this.selectedMaxBottom = bottom;
                                }
                            } else if (seat.getSt().equals("L")) {
                                // The "R" partner sits right after an "L" seat and the "L" partner
                                // right before an "R"; the pair is always toggled with "L" first.
                                anotherSeat = this.findAdjacentSeat(seatInfo, row, true);
                                if (anotherSeat.getSt().equals("R") && this.toggleSeatPair(seat, anotherSeat, section)) {
                                    this.selectChangeListener.onSelectChange(seatInfo);
                                    anotherSeatInfo = new SeatSelectInfo(row.getRowId(), anotherSeat.getColumnId(), anotherSeat.getSeatNo(), anotherSeat.getSt(), section.getSectionId(), row.getRowNum());
                                    this.selectChangeListener.onSelectChange(anotherSeatInfo);
                                    success = true;
                                }
                            } else if (seat.getSt().equals("R")) {
                                anotherSeat = this.findAdjacentSeat(seatInfo, row, false);
                                if (anotherSeat.getSt().equals("L") && this.toggleSeatPair(anotherSeat, seat, section)) {
                                    this.selectChangeListener.onSelectChange(seatInfo);
                                    anotherSeatInfo = new SeatSelectInfo(row.getRowId(), anotherSeat.getColumnId(), anotherSeat.getSeatNo(), anotherSeat.getSt(), section.getSectionId(), row.getRowNum());
                                    this.selectChangeListener.onSelectChange(anotherSeatInfo);
                                    success = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return success;
    }

    /**
     * Returns the seat after (next true) or before the one whose column id matches seatInfo, or
     * null when none matches.
     */
    private Seat findAdjacentSeat(SeatSelectInfo seatInfo, Row row, boolean next) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{seatInfo, row, next},
                this, patchRedirect, false)) {
            return ((Seat) PatchProxy.accessDispatch(new Object[]{seatInfo, row, next}, this, patchRedirect, false));
        }
        int seatNum = row.getColumns().size();

        for (int i = 0; i < seatNum; ++i) {
            if (row.getColumns().get(i).getColumnId().equals(seatInfo.getColumnId())) {
                if (next) {
                    return row.getColumns().get(i + 1);
                }

                return row.getColumns().get(i - 1);
            }
        }

        return null;
    }

    /**
     * Code 1 shows the one-section message, code 2 the limit message with buyNumLimit filled in;
     * other codes show nothing.
     */
    private void showSeatError(int error) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{error}, this, patchRedirect, false);
            return;
        }

        switch (error) {
            case 1:
                ToastUtils.makeToast(this.getContext(), "一次只能购买同一个场区的票").show();
                break;
            case 2:
                ToastUtils.makeToast(this.getContext(),
                        this.getContext().getString(R.string.seat_limit, Integer.valueOf(buyNumLimit))).show();
                break;
            default:
                break;
        }
    }

    /**
     * Gives each seat a stable random sold image: the first call picks an index and stores it on
     * the seat, and later redraws reuse it.
     */
    private Bitmap pickRandomBitmap(Seat seat, Vector<Bitmap> sourceImages) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{seat, sourceImages}, this, patchRedirect, false)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{seat, sourceImages}, this, patchRedirect, false);
        }

        Bitmap image = null;
        if (sourceImages == null) {
            return null;
        }

        int listSize = sourceImages.size();
        if (listSize <= 0) {
            return null;
        }

        int index;
        // -1 marks an unassigned index; the toggle methods reset it to -1.
        if (seat.getRandomIndex() != -1) {
            index = seat.getRandomIndex();
            image = sourceImages.get(index);
        } else {
            index = random.nextInt(listSize);
            seat.setRandomIndex(index);
            image = sourceImages.get(index);
        }

        return image;
    }

    /**
     * Returns the selected-seat image for the seat's order slot, or null while that slot's
     * download has not finished, so getSeatBitmap falls back to the default.
     */
    private Bitmap pickOrderedBitmap(Seat seat, Vector<SeatImageHolder> sourceImages) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{seat, sourceImages}, this, patchRedirect, false)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{seat, sourceImages}, this, patchRedirect, false);
        }

        Bitmap image = null;
        if (sourceImages == null) {
            return null;
        }

        int listSize = sourceImages.size();
        if (listSize <= 0) {
            return null;
        }

        int index;
        if (seat.getOrderIndex() != -1) {
            index = seat.getOrderIndex();
            image = sourceImages.get(index).selectedImage;
        } else {
            assignOrderIndex(seat, listSize);
            pickOrderedBitmap(seat, sourceImages);
        }
        return image;
    }

    /**
     * Puts the GIF for an image slot into the pop-up and starts its sound; a slot that is -1, out
     * of range or without a GIF stops any sound instead.
     */
    private void setGifMovie(int index) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{index}, this, patchRedirect,
                false)) {
            PatchProxy.accessDispatchVoid(new Object[]{index}, this, patchRedirect, false);
            return;
        }

        if (index != -1 && selectedSeatImages.size() > index
                && selectedSeatImages.get(index).gifImage != null) {
            popupView.setGifImage(this.selectedSeatImages.get(index).gifImage);
            // The sound restarts only if the player holds a different url or is neither playing
            // nor preparing, so tapping the same seat again does not restart it.
            if (audioPlayer == null
                    || !TextUtils.equals(audioPlayer.getAudioUrl(), selectedSeatImages.get(index).audioUrl)
                    || (!audioPlayer.isPlaying() && !audioPlayer.isPreparing())) {
                setGifAudio(index);
            }

            gifShowing = true;
        } else {
            // gifShowing keeps its current value here.
            stopAudio();
        }
    }

    /**
     * Gives the seat the next slot in a cycle of choicesNum: with 3 choices and the cursor at 5,
     * the loop brings it to 2, the seat gets slot 2 and the cursor moves to 3, which the next call
     * wraps to 0.
     */
    private void assignOrderIndex(Seat s, int choicesNum) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{s, choicesNum}, this,
                patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{s, choicesNum}, this, patchRedirect, false);
            return;
        }
        if (choicesNum <= 0) {
            return;
        }

        while (this.orderCounter + 1 > choicesNum) {
            this.orderCounter -= choicesNum;
        }

        s.setOrderIndex(this.orderCounter);
        ++this.orderCounter;
    }

    /**
     * Chooses a seat's bitmap from its selection and state; null means the seat is not drawn.
     */
    private Bitmap getSeatBitmap(Seat seat) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{seat}, this, patchRedirect,
                false)) {
            return ((Bitmap) PatchProxy.accessDispatch(new Object[]{seat}, this, patchRedirect, false));
        }

        Bitmap bitmap;
        // A zero count means the selection was cleared, so any seat still flagged selected is
        // reset here.
        if (this.selectedCount == 0 && seat.isSelected()) {
            seat.setSelected(false);
        }

        if (seat.isSelected()) {
            bitmap = this.pickOrderedBitmap(seat, this.selectedSeatImages);
            if (bitmap == null) {
                bitmap = this.selectedSeatBitmap;
            }
        } else {
            String seatState = seat.getSt();
            // Empty state or "E" draw nothing; "LK" prefers a downloaded sold image; other states
            // use the default bitmap map.
            if (!TextUtils.isEmpty(seatState) && !seatState.equals("E")) {
                if (seatState.equals("LK")) {
                    bitmap = this.pickRandomBitmap(seat, this.soldImages);
                    if (bitmap == null) {
                        bitmap = this.seatBitmaps.get("LK");
                    }
                } else {
                    bitmap = this.seatBitmaps.get(seatState);
                }
            } else {
                bitmap = null;
            }
        }

        return bitmap;
    }

    /**
     * Applies the stored selection to the locked section's seats, counting and notifying each one,
     * and returns true when no seat in any section is anything but "LK" or "E".
     */
    private boolean syncSelectedSeats(List<Section> seats) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{seats}, this,
                patchRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{seats}, this, patchRedirect, false)).booleanValue();
        }

        boolean isNoSeats = true;

        for (Section section : seats) {
            List<Row> rows = section.getSeats();
            boolean isSelectedSection = false;
            if (!TextUtils.isEmpty(this.selectedSectionId)
                    && this.selectedSectionId.equals(section.getSectionId())) {
                isSelectedSection = true;
                this.selectedSectionName = section.getSectionName();
            }

            for (Row row : rows) {
                List<Seat> columns = row.getColumns();
                if (columns == null || columns.isEmpty()) {
                    continue;
                }
                for (Seat seat : columns) {
                    // Any seat with another state means at least one seat is available.
                    if (seat != null && !seat.getSt().equals("LK")
                            && !seat.getSt().equals("E")) {
                        isNoSeats = false;
                    }

                    // Same key format as the selectedSeats string from SeatInfo: "rowId:columnId".
                    String key = row.getRowId() + ":" + seat.getColumnId();
                    if (isSelectedSection && this.selectedSeatTypes != null
                            && this.selectedSeatTypes.containsKey(key)) {
                        seat.setSt(this.selectedSeatTypes.get(key));
                        seat.setSelected(true);
                        ++this.selectedCount;
                        this.selectChangeListener.onSelectChange(new SeatSelectInfo(row.getRowId(),
                                seat.getColumnId(), seat.getSeatNo(), seat.getSt(),
                                section.getSectionId(), row.getRowNum()));
                    }
                }
            }
        }

        return isNoSeats;
    }

    /**
     * Loads new seat data and returns 1 when there are no sections, 2 when every seat is "LK" or
     * "E", otherwise 0. Image downloads start here and finish later.
     */
    public final int setSeatInfo(SeatInfo sectionInfo) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{sectionInfo}, this,
                patchRedirect, false)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{sectionInfo}, this, patchRedirect, false)).intValue();
        }

        if (sectionInfo.getSection() != null && !sectionInfo.getSection().isEmpty()) {
            this.sections = sectionInfo.getSection();

            try {
                // Ids and types are '|'-separated and paired by position: "3:5|3:6" with "N|N"
                // gives two entries.
                List<String> singleSeatIDs = Arrays.asList(sectionInfo.getSelectedSeats().split("\\|"));
                List<String> singleSeatTypes = Arrays.asList(sectionInfo.getSelectedSeatTypes().split("\\|"));
                this.selectedSeatTypes = new HashMap<String, String>();
                int size = singleSeatIDs.size();
                for (int i = 0; i < size; ++i) {
                    this.selectedSeatTypes.put(singleSeatIDs.get(i), singleSeatTypes.get(i));
                }
                selectedSectionId = sectionInfo.getSelectedSectionId();
            } catch (Exception e) {
                selectedSeatTypes = null;
                selectedSectionId = "";
            }
            this.buyNumLimit = sectionInfo.getBuyNumLimit();
            hallName = getContext().getString(R.string.seat_screen, sectionInfo.getHallName());

            String[] soldImageUrls = sectionInfo.getSoldImages();
            String[] selectedImages = sectionInfo.getSelectedImages();
            new ArrayList<String>();
            List<SelectImageBean> selectedSeatImage = sectionInfo.getSelectSeatImages();
            try {
                // Old sold images are dropped first; new ones arrive through callbacks.
                if (soldImages != null) {
                    soldImages.clear();
                }
                if (soldImageUrls != null) {
                    for (String imageUrl : soldImageUrls) {
                        this.loadSoldImage(soldImages, imageUrl);
                    }
                }
                if (selectedSeatImages != null) {
                    this.selectedSeatImages.clear();
                }
                // Holders are added in order before their downloads start, so each callback can
                // fill its holder by index; structured image entries win over the plain url list.
                if (selectedSeatImage != null && selectedSeatImage.size() > 0) {
                    int i = 0;
                    while (i < selectedSeatImage.size()) {
                        SeatImageHolder imageHolder = new SeatImageHolder();
                        imageHolder.audioUrl = selectedSeatImage.get(i).voiceUrl;
                        selectedSeatImages.add(imageHolder);
                        loadSeatImages(selectedSeatImage.get(i), i);
                        ++i;
                    }

                } else if (selectedImages != null) {
                    int i = 0;
                    while (i < selectedImages.length) {
                        SeatImageHolder imageHolder = new SeatImageHolder();
                        selectedSeatImages.add(imageHolder);
                        loadSelectImage(selectedImages[i], i);
                        ++i;
                    }
                }
            } catch (IOException e) {
            }

            // Must follow the parsing above, since it reads selectedSeatTypes and
            // selectedSectionId.
            boolean noSeats = syncSelectedSeats(sections);
            return noSeats ? 2 : 0;
        } else {
            return 1;
        }
    }

    /**
     * Queues one download; on success the callback appends the bitmap to soldBitmaps and redraws.
     */
    private void loadSoldImage(final Vector<Bitmap> soldBitmaps, final String url) throws IOException {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{soldBitmaps, url}, this,
                patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{soldBitmaps, url}, this, patchRedirect,
                    false);
            return;
        }

        this.imageDownloader.loadTarget(url, new SoldImageCallback(this, soldBitmaps, url));
    }

    /**
     * Empty urls are skipped, so a slot may end up with a still image, a GIF, both or neither.
     */
    private void loadSeatImages(SelectImageBean selectImageBean, final int k) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{selectImageBean, k}, this,
                patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectImageBean, k}, this, patchRedirect,
                    false);
            return;
        }
        final String selectImageUrl = selectImageBean.selectImageUrl;
        if (!TextUtils.isEmpty(selectImageUrl)) {
            loadSelectImage(selectImageUrl, k);
        }
        final String gifImageUrl = selectImageBean.gifImageUrl;
        if (!TextUtils.isEmpty(gifImageUrl)) {
            loadGifImage(gifImageUrl, k);
        }
    }

    private void loadSelectImage(final String selectImageUrl, final int k) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{selectImageUrl, k}, this,
                patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectImageUrl, k}, this, patchRedirect,
                    false);
            return;
        }

        imageDownloader.loadTarget(selectImageUrl, new SelectedImageCallback(this, k, selectImageUrl));
    }

    /**
     * Glide fetches the url as a GIF, caching the source on disk, and hands it to GifImageTarget
     * for slot k.
     */
    private void loadGifImage(final String gifImageUrl, final int k) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{gifImageUrl, k}, this,
                patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{gifImageUrl, k}, this, patchRedirect, false);
            return;
        }
        Glide.with(getContext()).load(gifImageUrl).asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GifImageTarget(this, k));
    }

    /**
     * Re-applies the scroll limits after the content size changes; scrolls only when the position
     * is out of range.
     */
    private void clampScroll() {
        if (patchRedirect != null
                && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
            return;
        }

        int previousX = getScrollX();
        int previousY = getScrollY();
        int clampedX = clampX(previousX);
        int clampedY = clampY(previousY);

        if (previousX != clampedX || previousY != clampedY) {
            scrollTo(clampedX, clampedY);
        }
    }

    /**
     * Sets a clamped scale, resizes the content, re-estimates the content height and clamps the
     * scroll; equal values do nothing.
     */
    public void setScale(float scale) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{scale}, this, patchRedirect
                , false)) {
            PatchProxy.accessDispatchVoid(new Object[]{scale}, this, patchRedirect, false);
            return;
        }

        scale = clampScale(scale);
        if (this.scale != scale) {
            float oldScale = this.scale;
            this.scale = scale;

            setScaledWidth(this.scale);

            // The seat area zooms around screenOffset: a bottom at 1078 with offset 78 goes to
            // 2078 when scale goes from 1 to 2.
            this.screenTop = oldScale > 0 ? (int) ((this.screenTop - this.screenOffset) * (this.scale / oldScale) + this.screenOffset) : this.screenTop;
            // Provisional height until the next draw's drawScrollHandle sets the real one.
            scaledHeight = screenTop + scrollHandleBitmap.getHeight() + horizontalPadding;

            // The content may have shrunk, so the old scroll could now be out of range.
            clampScroll();
            postInvalidate();
        }
    }

    /**
     * Stores both ends of the next animation and reports whether they differ at all.
     */
    private boolean updateViewport(int startX, int startY, int endX, int endY, float startScale, float endScale) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{startX, startY, endX, endY, startScale, endScale}, this, patchRedirect, false)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{startX, startY, endX, endY, startScale, endScale}, this, patchRedirect, false);
        } else {
            boolean hasChanged = false;
            this.startViewport.scrollX = startX;
            this.startViewport.scrollY = startY;
            this.endViewport.scrollX = endX;
            this.endViewport.scrollY = endY;
            this.startViewport.scale = startScale;
            this.endViewport.scale = endScale;
            if (this.startViewport.scrollX != this.endViewport.scrollX || this.startViewport.scrollY != this.endViewport.scrollY
            || this.startViewport.scale != this.endViewport.scale) {
                hasChanged = true;
            }

            return hasChanged;
        }
    }

    /**
     * Animates over 300 ms to maxScale, keeping the tapped point under the finger.
     */
    private void scrollToPoint(int x, int y) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{x, y}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{x, y}, this, patchRedirect, false);
        } else {
            int originalViewX = this.scaleX(x, maxScale, scale);
            int originalViewY = this.scaleY(y, maxScale, scale);
            this.updateViewport(this.getScrollX(), this.getScrollY(), originalViewX, originalViewY, scale, maxScale);
            this.scroller.setDuration(300.0D);
            this.scroller.start();
        }
    }

    /**
     * Animates the plan. With scrollToSelected it zooms out to minScale and scrolls so the lowest
     * restored seat shows; otherwise it moves rowHeight further down.
     */
    public final void smoothScrollToRow(int rowHeight, boolean scrollToSelected) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{rowHeight, scrollToSelected}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{rowHeight, scrollToSelected}, this, patchRedirect, false);
        } else {
            float startScale;
            float endScale;
            int endY;
            int startY;
            int endX;
            int startX;
            if (scrollToSelected) {
                // Maps the stored bottom to minScale: 1578 at scale 1 with offset 78 and minScale
                // 0.5 becomes 828. A 800 px view then needs endY = 828 − 800 + padding, capped at
                // the scroll limit.
                int selectedBottom = this.scaleBack(this.selectedMaxBottom, this.minScale, this.scale);
                if (selectedBottom > this.viewHeight) {
                    endY = Math.min(selectedBottom - this.viewHeight + this.horizontalPadding, this.getScrollLimitY());
                } else {
                    endY = 0;
                }

                startX = this.getScrollX();
                startY = this.getScrollY();
                startScale = this.scale;
                endScale = this.minScale;
                this.selectedMaxBottom = 0;
                endX = 0;
            } else if (Math.abs(this.scale - this.maxScale) < 1.0E-7D) {
                // At full zoom the plan only moves down by rowHeight from where it is now.
                endY = this.getScrollY() + rowHeight;
                startX = this.getScrollX();
                startY = this.getScrollY();
                endScale = this.scale;
                startScale = endScale;
                endX = startX;
            } else {
                // Otherwise the current animation's targets are reused and pushed a further
                // rowHeight down.
                endY = this.endViewport.scrollY + rowHeight;
                startX = this.startViewport.scrollX;
                startY = this.startViewport.scrollY;
                endX = this.endViewport.scrollX;
                startScale = this.startViewport.scale;
                endScale = this.endViewport.scale;
            }

            // A running animation is retargeted instead of restarted, so repeated calls do not
            // jump back to its start.
            if (!this.scroller.isIdle()) {
                this.endViewport.scrollY = endY;
                this.endViewport.scrollX = endX;
                this.endViewport.scale = endScale;
            } else {
                this.scrolling = true;
                this.updateViewport(startX, startY, endX, endY, startScale, endScale);
                this.scroller.setDuration(500.0D);
                this.scroller.start();
            }
        }
    }

    /**
     * Feeds every event to both detectors; pressing down closes an open GIF pop-up, and lifting
     * schedules the mini map to hide after one second.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (patchRedirect != null
                && PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false));
        } else {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && gifShowing) {
                dismissPopup();
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                postDelayed(hideMiniMapTask, 1000);
            }
            boolean isProcessed = gestureDetector.onTouchEvent(event);
            // The scale detector is called first so it sees every event even when the gesture
            // detector has consumed it.
            isProcessed = scaleDetector.onTouchEvent(event) || isProcessed;
            return isProcessed || super.onTouchEvent(event);
        }
    }

    /**
     * Cancels a pending hide and shows the mini map for the gesture; returning true lets the
     * detector go on to report scrolls and taps.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        if (patchRedirect != null
                && PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false));
        }

        removeCallbacks(hideMiniMapTask);
        post(showMiniMapTask);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    /**
     * Selects or unselects the tapped seat; a new selection below full zoom starts a zoom to it,
     * and one with a GIF opens the pop-up above it.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{event}, this,
                patchRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false));
        } else {
            int tapX = (int) event.getX();
            int tapY = (int) event.getY();

            this.tapping = false;
            boolean isNewAdded = this.selectSeatAt((float) tapX, (float) tapY);

            if (this.scale < this.maxScale && isNewAdded) {
                this.tapping = this.gifShowing;
                this.scrollToPoint(tapX, tapY);
            }

            // showSeatPopup only opens the pop-up at full zoom, so a tap that has just started a
            // zoom does not open it here.
            if (isNewAdded && this.gifShowing) {
                this.showSeatPopup(this.gifX, this.gifY);
            }

            return true;
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent0, MotionEvent motionEvent1, float distanceX, float distanceY) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{motionEvent0, motionEvent1, distanceX, distanceY}, this, patchRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent0, motionEvent1, distanceX, distanceY}, this, patchRedirect, false));
        } else {
            // The detector's distances are previous minus current, so adding them scrolls with the
            // finger; scrollTo clamps the result.
            this.scrollTo(this.getScrollX() + (int) distanceX, this.getScrollY() + (int) distanceY);
            return true;
        }
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    /**
     * Consumed without momentum: a fling moves nothing further.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    /**
     * Multiplies the current scale by the gesture's factor and zooms around the pinch focus.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{detector}, this,
                patchRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{detector}, this, patchRedirect, false));
        }

        float newScale = this.scale * scaleDetector.getScaleFactor();
        zoomAt((int) detector.getFocusX(), (int) detector.getFocusY(), newScale);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * Every scroll, from drags, zooms or animations, is clamped to the content bounds.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{x, y}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{x, y}, this, patchRedirect, false);
        } else {
            super.scrollTo(clampX(x), clampY(y));
        }
    }

    /**
     * Zooms to newScale while keeping the content under (focusX, focusY) in place on screen.
     */
    private void zoomAt(int focusX, int focusY, float newScale) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{focusX, focusY, newScale}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{focusX, focusY, newScale}, this, patchRedirect, false);
        } else {
            float adjustedScale = this.clampScale(newScale);
            if (adjustedScale != this.scale) {
                // Targets are worked out before setScale because scaleX and scaleY use the current
                // scroll and scale.
                int originalViewX = this.scaleX(focusX, adjustedScale, this.scale);
                int originalViewY = this.scaleY(focusY, adjustedScale, this.scale);
                // setScale first, so the scroll limits reflect the new content size before
                // scrolling.
                this.setScale(adjustedScale);
                this.scrollTo(this.clampX(originalViewX), this.clampY(originalViewY));
            }
        }
    }

    /**
     * With content narrower than the view the limit goes negative, and the outer max pins the
     * scroll to 0.
     */
    private int clampX(int originalViewX) {
        return Math.max(0, Math.min(originalViewX, this.getScrollLimitX()));
    }

    private int clampY(int originalViewY) {
        return Math.max(0, Math.min(originalViewY, this.getScrollLimitY()));
    }

    private float clampScale(float scale) {
        return patchRedirect != null && PatchProxy.isSupport(new Object[]{scale}, this,
                patchRedirect, false) ?
                ((Float) PatchProxy.accessDispatch(new Object[]{scale}, this, patchRedirect, false)).floatValue() :
                Math.min(Math.max(scale, this.minScale), this.maxScale);
    }

    /**
     * Scroll that keeps a point fixed: scroll 100, focus 200, scale 1 to 2 gives (100 + 200) × 2 −
     * 200 = 400, so content x 300 becomes 600 and still shows at 200.
     */
    private int scaleX(int originalViewX, float newScale, float oldScale) {
        return patchRedirect != null && PatchProxy.isSupport(new Object[]{originalViewX, newScale, oldScale}, this, patchRedirect, false) ?
                ((Integer) PatchProxy.accessDispatch(new Object[]{originalViewX, newScale, oldScale}, this, patchRedirect, false)) :
                (int) ((getScrollX() + originalViewX) * (newScale / oldScale)) - originalViewX;
    }

    /**
     * Like scaleX but around screenOffset: scroll 0, focus 578, offset 78, scale 1 to 2 gives 500
     * × 2 − 578 + 78 = 500.
     */
    private int scaleY(int y, float newScale, float oldScale) {
        return patchRedirect != null && PatchProxy.isSupport(new Object[]{y, newScale, oldScale}, this, patchRedirect, false) ?
                ((Integer) PatchProxy.accessDispatch(new Object[]{y, newScale, oldScale}, this, patchRedirect, false)) :
                (int) ((int) (getScrollY() + y - screenOffset) * (newScale / oldScale) - y + screenOffset);
    }

    /**
     * Maps a content Y from oldScale to newScale around screenOffset, without involving the
     * scroll.
     */
    private int scaleBack(int scaledY, float newScale, float oldScale) {
        return patchRedirect != null && PatchProxy.isSupport(new Object[]{scaledY, newScale, oldScale}, this, patchRedirect, false) ?
                ((Integer) PatchProxy.accessDispatch(new Object[]{scaledY, newScale, oldScale}, this, patchRedirect, false)) :
                (int) ((int) (scaledY - screenOffset) * (newScale / oldScale) + screenOffset);
    }

    /**
     * Largest horizontal scroll: content width minus view width.
     */
    private int getScrollLimitX() {
        return this.scaledWidth - this.viewWidth;
    }

    private int getScrollLimitY() {
        return this.scaledHeight - this.viewHeight;
    }

    /**
     * Keeps the bitmap's aspect ratio: a 100 px slot for a 200 × 80 bitmap gets 40 px of height
     * centred in the slot, so top 0 and bottom 50 become 5 and 45.
     */
    private Rect fitRectToBitmap(Rect rect, Bitmap bitmap) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{rect, bitmap}, this,
                patchRedirect, false)) {
            return (Rect) PatchProxy.accessDispatch(new Object[]{rect, bitmap}, this, patchRedirect, false);
        } else {
            float bitmapWidth = (float) bitmap.getWidth();
            float bitmapHeight = (float) bitmap.getHeight();
            if (bitmapWidth != bitmapHeight) {
                float bitmapNewHeight = bitmapHeight / bitmapWidth * (float) (rect.right - rect.left);
                rect.top = (rect.top + rect.bottom) / 2 - (int) bitmapNewHeight / 2;
                rect.bottom = (int) (bitmapNewHeight + (float) rect.top);
            }

            return rect;
        }
    }

    /**
     * Loads the GIF for the seat's slot and anchors the pop-up at the top centre of the seat's
     * drawn rectangle.
     */
    private void setGifParameter(Seat seat) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{seat}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{seat}, this, patchRedirect, false);
            return;
        } else {
            setGifMovie(seat.getOrderIndex());
            gifX = (int) seat.getX() + (int) seat.getWidth() / 2;
            gifY = (int) seat.getY();
            popupView.setSeat(seat);
        }
    }

    /**
     * Loads slot index's sound into the reused player and starts it once prepared; an empty url
     * leaves the player idle.
     */
    private void setGifAudio(int index) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{index}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{index}, this, patchRedirect, false);
            return;
        }
        // stop and reset return the existing player to its idle state so a new source can be set.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.reset();
        } else {
            audioPlayer = new SeatAudioPlayer();
        }
        try {
            // Cleared before preparing so the new sound may start unless stopAudio runs first.
            audioPaused = false;
            audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (TextUtils.isEmpty(selectedSeatImages.get(index).audioUrl)) {
                audioPlayer.setPreparing(false);
                return;
            }
            audioPlayer.setDataSource(this.getContext(), Uri.parse(selectedSeatImages.get(index).audioUrl));
            // Playback starts only after asynchronous preparation ends, through resumeAudio.
            audioPlayer.setOnPreparedListener(mediaPlayer -> resumeAudio());
            audioPlayer.prepareAsync();
            audioPlayer.setPreparing(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when preparation ends; it starts playback unless audio was stopped in the meantime.
     */
    final void resumeAudio() {
        audioPlayer.setPreparing(false);
        if (audioPaused) {
            return;
        }
        audioPlayer.start();
    }

    /**
     * Shows the GIF pop-up at content point (x, y), converted to view coordinates, only at full
     * zoom and once the GIF has loaded.
     */
    public final void showSeatPopup(int x, int y) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{x, y}, this, patchRedirect,
                false)) {
            PatchProxy.accessDispatchVoid(new Object[]{x, y}, this, patchRedirect, false);
            return;
        } else {
            if (Math.abs(this.scale - this.maxScale) < 1.0E-7D
                    && this.popupView.getGifImage() != null) {
                this.popupView.show(this, x - this.getScrollX(), y - this.getScrollY());
            }
        }
    }

    /**
     * Closes the pop-up if it is showing and clears both GIF flags.
     */
    private void dismissPopup() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect,
                false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
            return;
        } else {
            if (popupView != null && this.popupView.isShowing()) {
                this.popupView.dismiss();
            }

            this.gifShowing = false;
            this.tapping = false;
        }
    }

    /**
     * Closes the pop-up and stops its sound; the pop-up listener calls this too when the pop-up
     * closes.
     */
    public final void stopGifEffect() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect,
                false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
            return;
        }

        dismissGifPopup();
        stopAudio();
    }

    private void dismissGifPopup() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect,
                false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
            return;
        }
        this.dismissPopup();
    }

    /**
     * Setting audioPaused first also stops a sound that is still preparing from starting later.
     */
    private void stopAudio() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect,
                false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else {
            this.audioPaused = true;
            if (this.audioPlayer != null && this.audioPlayer.isPlaying()) {
                this.audioPlayer.stop();
            }
        }
    }

    /**
     * Stops and releases the player.
     */
    public final void releaseAudio() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect,
                false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
            return;
        }

        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }

        audioPlayer.release();
    }

    /** Where the plan is scrolled to and how far it is zoomed, the two ends of a viewport move. */
    static final class Viewport {
        int scrollX;
        int scrollY;
        float scale;

        /**
         * Both arguments are ignored; the fields stay zero until updateViewport fills them.
         */
        Viewport(SectionView view, byte unused) {
        }
    }

    /** Moves the plan from startViewport to endViewport. */
    static final class SeatViewportScroller extends ViewportScroller {
        private final SectionView view;

        SeatViewportScroller(SectionView view) {
            this.view = view;
        }

        /**
         * Interpolates scale and scroll linearly: halfway from scale 1 to 2 gives 1.5. Scale is
         * set first so the scroll is clamped against the new content size.
         */
        @Override
        protected void onScroll(float fraction) {
            Viewport start = view.startViewport;
            Viewport end = view.endViewport;
            view.setScale(start.scale + (end.scale - start.scale) * fraction);
            view.scrollTo((int) (start.scrollX + (end.scrollX - start.scrollX) * fraction),
                    (int) (start.scrollY + (end.scrollY - start.scrollY) * fraction));
        }
    }

    /** Plays a seat's sound and remembers which url it holds and whether it is still preparing. */
    static final class SeatAudioPlayer extends MediaPlayer {
        private String audioUrl;
        private boolean preparing;

        @Override
        public void setDataSource(Context context, Uri uri) throws IOException {
            audioUrl = uri == null ? null : uri.toString();
            super.setDataSource(context, uri);
        }

        String getAudioUrl() {
            return audioUrl;
        }

        boolean isPreparing() {
            return preparing;
        }

        void setPreparing(boolean preparing) {
            this.preparing = preparing;
        }
    }

    static final class SectionViewHandler extends Handler {
        SectionViewHandler(SectionView view) {
        }
    }

    /**
     * Turns the mini map on and redraws; posted from onDown.
     */
    static final class ShowMiniMapRunnable implements Runnable {
        private final SectionView view;

        ShowMiniMapRunnable(SectionView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.showHint = true;
            view.invalidate();
        }
    }

    /**
     * Turns the mini map off and redraws; posted one second after a finger lifts.
     */
    static final class HideMiniMapRunnable implements Runnable {
        private final SectionView view;

        HideMiniMapRunnable(SectionView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.showHint = false;
            view.invalidate();
        }
    }

    /** The seat's bubble closed: its sound stops with it. */
    static final class SeatPopupListener implements SeatPopupView.PopupListener {
        private final SectionView view;

        SeatPopupListener(SectionView view) {
            this.view = view;
        }

        /**
         * Any pop-up close also stops the sound and clears the GIF flags.
         */
        @Override
        public void onPopupDismiss() {
            view.stopGifEffect();
        }
    }

    /**
     * Appends each downloaded sold image and redraws so "LK" seats can pick it up.
     */
    static final class SoldImageCallback extends BitmapCallback {
        private final SectionView view;
        private final Vector<Bitmap> soldBitmaps;

        SoldImageCallback(SectionView view, Vector<Bitmap> soldBitmaps, String url) {
            this.view = view;
            this.soldBitmaps = soldBitmaps;
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            soldBitmaps.add(bitmap);
            // postInvalidate can be called from any thread, so it works wherever the loader
            // delivers the callback.
            view.postInvalidate();
        }

        @Override
        public void onError(Exception e) {
        }
    }

    /**
     * Puts a downloaded selected-seat image into its slot's holder.
     */
    static final class SelectedImageCallback extends BitmapCallback {
        private final SectionView view;
        private final int index;

        SelectedImageCallback(SectionView view, int index, String url) {
            this.view = view;
            this.index = index;
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            // The index is checked because the holder list may have been cleared or shortened by a
            // later setSeatInfo.
            if (index < view.selectedSeatImages.size()) {
                view.selectedSeatImages.get(index).selectedImage = bitmap;
                view.postInvalidate();
            }
        }

        @Override
        public void onError(Exception e) {
        }
    }

    /**
     * Puts a loaded GIF into its slot's holder; no redraw is needed since GIFs appear only in the
     * pop-up.
     */
    static final class GifImageTarget extends SimpleTarget<GifDrawable> {
        private final SectionView view;
        private final int index;

        GifImageTarget(SectionView view, int index) {
            this.view = view;
            this.index = index;
        }

        @Override
        public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
            if (index < view.selectedSeatImages.size()) {
                view.selectedSeatImages.get(index).gifImage = resource;
            }
        }
    }
}
