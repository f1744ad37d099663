/*
 * Draws a scrollable, zoomable cinema seat map on a custom View and turns touch gestures into
 * scrolling and scaling. While the grid size is still zero, onLayout runs computeLayout to size
 * seats and set scale limits, then setScale derives the content size and an intro
 * ProgressAnimation runs between two scales. Each onDraw pass draws the seats and records every
 * seat's on-screen bounds, then the best-area outline, the screen label, a centre dashed line, a
 * watermark, row labels and, while visible, a minimap with a viewport rectangle. Every scroll in
 * this code goes through the clamping scrollTo override. Taps on a seat, pinches and the seat
 * animator change currentScale while keeping a touch point fixed, and subclasses supply seat
 * hit-testing and per-seat bitmaps.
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
import rx.subjects.PublishSubject;

/**
 * Acts as its own listener for both the tap/scroll detector and the pinch detector; subclasses
 * must implement isSeatAt, getSeatBitmap and getCustomSeatBitmap.
 */
public abstract class BaseSeatMapView extends View implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Every non-trivial method first asks PatchProxy.isSupport with this field and a per-method
     * number; when that reports support, the call goes to PatchProxy.accessDispatch and the rest
     * of the method body, with all its state changes, is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Paint fillPaint;
    public TextPaint textPaint;
    public Paint dashPaint;
    public Paint minimapPaint;
    public Paint selectedPaint;
    public Paint measurePaint;
    /**
     * Set on the canvas in onDraw so that anti-aliasing and bitmap filtering are added to every
     * draw call on it, which matters when seat bitmaps are stretched into scaled rects.
     */
    public PaintFlagsDrawFilter drawFilter;
    public MovieRegion region;
    public String areaName;
    /**
     * Holds computeLayout's second value, unclamped. drawAreaLabel enlarges the screen label only
     * for scales above it, and onDraw passes it during the intro animation.
     */
    public float fitScale;
    public float minScale;
    public float maxScale;
    public float seatWidthLimit;
    /**
     * Filled by loadBitmaps with seat-type keys; the couple-seat selected and sold bitmaps are not
     * in it and are picked directly in drawSeats.
     */
    public Map<String, Bitmap> seatBitmaps;
    public Map<String, String> seatTypeNames;
    public MovieSeatInfo.BestArea bestArea;
    /**
     * Full scrollable width: scaledMapWidth plus mapOffsetX on both sides, recomputed by
     * setScaleWidth; the horizontal scroll clamps measure against it.
     */
    public int contentWidth;
    /**
     * Full scrollable height. setScaleWidth keeps it at least viewHeight, and drawWaterMark
     * overwrites it with the watermark's bottom plus padding whenever it places the watermark.
     */
    public int contentHeight;
    public int watermarkGap;
    public int watermarkPadding;
    public float areaLabelHeight;
    public float topPadding;

    /**
     * 座位图宽度
     */
    public int mapWidth;
    /**
     * Horizontal inset of 67dp on each side; mapWidth is viewWidth minus twice this value.
     */
    public int leftMargin;
    /**
     * Left edge of the scaled grid in content pixels, chosen in computeLayout. prepareZoom and
     * zoomAt subtract it to turn a touch x into an unscaled map x.
     */
    public int mapOffsetX;
    public Bitmap loveSelectBitmap;
    public Bitmap loveSoldBitmap;
    //可选中禁用情侣座
    public Bitmap loveForbidBitmap;
    public Rect seatRect;
    public Rect areaRect;
    public float seatWidth;
    public float seatHeight;
    public Drawable menuDrawable;
    public Bitmap selectedBitmap;
    public Bitmap screenBitmap;
    public Bitmap waterMarkBitmap;
    public Bitmap advertisingBitmap;
    /**
     * Seats whose ids match bestArea's corners, found during drawSeats; drawBestAreaBorder
     * outlines them only when both were found.
     */
    public MovieSeat leftTopSeat;
    public MovieSeat rightBottomSeat;
    public boolean showAdvertising;
    /**
     * Top-left position at which drawWaterMark last drew the watermark, reused by setWaterMark to
     * limit its invalidate call.
     */
    public float watermarkX;
    public float watermarkY;
    /**
     * Section id of the last selected seat met while drawSeats walks rows and then columns.
     */
    public String selectedSectionId;
    public float rowLabelWidth;
    public float menuMargin;
    public int baseTextSize;
    public int areaBaseWidth;
    public int areaMaxWidth;
    public int screenBitmapHeight;
    public int areaGap;

    public int areaTextSize;
    public int pageSize;
    /**
     * The minimap prints the region name only when this is above 1.
     */
    public int regionCount;

    public int animationFrame;

    /**
     * Intro zoom. While it is the View's current animation, onDraw takes currentScale from its
     * value instead of from setScale.
     */
    public ProgressAnimation zoomAnimation;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public DisplayMetrics displayMetrics;

    public float viewportWidth;    //影厅预览图宽度
    public float viewportHeight;   //影厅预览图高度
    public float viewportPadding;   //预览图内框离外框距离

    public float minimapWidth;
    public float minimapHeaderHeight;
    public float minimapLeftGap;
    public float minimapMaxWidth;

    /**
     * This and the three spacing fields below size the minimap seats; computeLayout replaces the
     * first three from the real column count.
     */
    public float seatSizeBase;  //预览图上座位大小
    public float seatGap;   //预览图上座位间隔距离
    public float columnGap;    //预览图上座位y间隔
    public float rowGap;

    public RectF minimapRect;    //影厅预览图框
    public RectF regionLabelRect;    //影厅预览图标题
    public RectF viewportRect;    //手机可视内容框

    /**
     * Set by setScale after clamping, and also by onDraw from the intro animation's value while
     * that animation runs.
     */
    public float currentScale;   //当前缩放比例

    /**
     * computeLayout adds region.rowSize to this on each call rather than replacing it.
     */
    public int rowCount;   //总行数
    /**
     * Only ever raised, by computeLayout, to the widest region seen.
     */
    public int maxColumnCount;   //最大列数
    /**
     * Accumulated by computeLayout; while it is zero, onLayout recomputes the layout.
     */
    public int seatsGridHeight;  //长图内容高度
    public int viewWidth;
    public int viewHeight;
    public int scaledMapWidth;
    public int scaledMapHeight;
    public Path dashPath;

    /**
     * Read by onDraw and toggled only through setMinimapVisible from the two runnables below.
     */
    public boolean minimapVisible;
    public boolean noScale;
    /**
     * Posted 1000 ms after the first layout and after each ACTION_UP; onDown and onLayout remove
     * any pending hide before showing the minimap, so an older hide cannot cut a new touch short.
     */
    public Runnable hideMinimapTask;

    public Runnable showMinimapTask;


    /**
     * Drives tap zooms; its onUpdate reads zoomState on every frame.
     */
    public TimedAnimator seatAnimator;

    /**
     * Snapshot written by prepareZoom: the touch point in view pixels, that point in unscaled map
     * coordinates (seatColumn, seatRow) and the start and end scales.
     */
    protected static final class ZoomState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int touchX, touchY;
        public int seatColumn;
        public int seatRow;
        public float startScale;
        public float endScale;

        public ZoomState() {}
    }

    //缩放中心控制
    public ZoomState zoomState;

    /**
     * Emits true on every onScroll step; exposed through observeScroll.
     */
    public PublishSubject<Boolean> scrollSubject;

    /**
     * Read once in the constructor; shouldShowWaterMark compares it.
     */
    public int channelId;

    /**
     * 准备缩放动画参数
     * @param startX 开始缩放坐标x
     * @param startY 开始缩放坐标y
     * @param startScale 开始缩放大小
     * @param endScale 结束缩放大小
     * @return 开始与结束缩放大小是否不同
     **/
    public final boolean prepareZoom(int startX, int startY, float startScale, float endScale) {
        if (PatchProxy.isSupport(new Object[]{startX, startY, startScale, endScale}, this, changeQuickRedirect, 5535650)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{startX, startY, startScale, endScale}, this, changeQuickRedirect, 5535650);
        }
        zoomState.touchX = startX;
        zoomState.touchY = startY;
        // Adds the scroll offset, removes mapOffsetX (or topPadding for y) and divides by
        // currentScale to get an unscaled map point. Example: startX 300, scrollX 100, mapOffsetX
        // 40, scale 2 gives (300 + 100 - 40) / 2 = 180.
        zoomState.seatColumn = (int) ((startX + getScrollX() - mapOffsetX) / currentScale);
        zoomState.seatRow = (int) ((startY + getScrollY() - topPadding) / currentScale);
        zoomState.startScale = startScale;
        zoomState.endScale = endScale;
        // False means start and end scale match, so no animation would change anything.
        return Float.compare(zoomState.startScale, zoomState.endScale) != 0;
    }

    private void animateZoomTo(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, 8500260)) {
            PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, 8500260);
            return;
        }
        // prepareZoom must run before start so that the animator's first onUpdate reads the new
        // snapshot; the target is always maxScale, reached over 500 ms.
        prepareZoom(x, y, currentScale, maxScale);
        seatAnimator.setDuration(500.0);
        seatAnimator.start();
    }

    /**
     * Static helpers through which the animator and runnables reach getScrollLimitY, setScale and
     * minimapVisible; setMinimapVisible returns the value it was given.
     */
    public static int getScrollLimitYOf(BaseSeatMapView view) {
        return view.getScrollLimitY();
    }

    public static void applyScale(BaseSeatMapView view, float newScale) {
        view.setScale(newScale);
    }

    public static boolean setMinimapVisible(BaseSeatMapView view, boolean visible) {
        view.minimapVisible = visible;
        return visible;
    }

    public BaseSeatMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 16105064)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 16105064);
            return;
        }

        fillPaint = new Paint();
        textPaint = new TextPaint();
        dashPaint = new Paint();
        minimapPaint = new Paint();
        selectedPaint = new Paint();
        measurePaint = new Paint();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        rowCount = 0;
        maxColumnCount = 0;
        seatsGridHeight = 0;
        minimapVisible = false;
        noScale = false;
        hideMinimapTask = new Runnable() {
            @Override
            public final void run() {
                // The flag is changed and then postInvalidate requests a redraw, so the next
                // onDraw reflects it.
                setMinimapVisible(BaseSeatMapView.this, false);
                BaseSeatMapView.this.postInvalidate();
            }
        };
        showMinimapTask = new Runnable() {
            @Override
            public final void run() {
                setMinimapVisible(BaseSeatMapView.this, true);
                BaseSeatMapView.this.postInvalidate();
            }
        };
        seatRect = new Rect();
        areaRect = new Rect();
        minimapRect = new RectF();
        regionLabelRect = new RectF();
        viewportRect = new RectF();
        //缩放动画
        seatAnimator = new TimedAnimator() {
            @Override
            public final void onUpdate(double timeNorm) {
                // Ease-out curve 1 - (1 - t)^2: at t = 0.5 it is 0.75, so a zoom from 1 to 2 is
                // already at 1.75 and slows toward the end.
                double interpolation = 1 - Math.pow(1 - timeNorm, 2);
                final float scale = (float) (zoomState.startScale + (zoomState.endScale - zoomState.startScale) * interpolation);
                // Scale is applied first so that contentWidth and contentHeight, and with them the
                // scroll limits used below and in scrollTo, match the new scale.
                applyScale(BaseSeatMapView.this, scale);
                // Keeps the touched map point under the finger. Example: seatColumn 180, scale
                // 1.75, mapOffsetX 40, touchX 300 gives 315 + 40 - 300 = 55.
                final int newScrollX = (int) ((zoomState.seatColumn * scale) + mapOffsetX - zoomState.touchX);
                int newScrollY = (int) ((zoomState.seatRow * scale) + topPadding - zoomState.touchY);
                // When zooming in past the bottom scroll limit, touchY is moved down by the
                // overshoot; this frame still scrolls to newScrollY as clamped by scrollTo, and
                // the larger touchY lowers newScrollY on later frames.
                if (zoomState.endScale > zoomState.startScale && getScrollLimitYOf(BaseSeatMapView.this) < newScrollY) {
                    zoomState.touchY += newScrollY - getScrollLimitYOf(BaseSeatMapView.this);
                }
                scrollTo(newScrollX, newScrollY);
            }
        };
        zoomState = new ZoomState();
        scrollSubject = PublishSubject.create();
        // Must be set before initDimensions, because loadBitmaps calls shouldShowWaterMark, which
        // reads channelId.
        channelId = (int) EnvironmentHolder.getEnvironment(getContext()).getChannelId();
        // Runs last because it configures the paints created above and loads the bitmaps.
        initDimensions(context);
    }

    private void initDimensions(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7484199)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7484199);
            return;
        }
        // Both detectors report back to this view; onTouchEvent feeds them every event.
        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);
        displayMetrics = context.getResources().getDisplayMetrics();
        zoomAnimation = new ProgressAnimation(this);
        // Anti-aliasing is switched on for fillPaint only from API 16 and for textPaint only from
        // API 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fillPaint.setAntiAlias(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            textPaint.setAntiAlias(true);
        }

        //绘制小地图
        minimapPaint.setStyle(Paint.Style.FILL);
        minimapPaint.setColor(getResources().getColor(R.color.movie_color_7f000000));
        //绘制小地图选中
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(getResources().getColor(R.color.movie_color_ff4f4f));
        selectedPaint.setStrokeWidth(2);
        //绘制虚线
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 2));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(2);
        dashPath = new Path();

        // The sizes below are dp values cut to whole pixels; at density 3, leftMargin is 201 px
        // and topPadding is 234 px.
        baseTextSize = 18;
        leftMargin = (int) (67 * displayMetrics.density);
        watermarkGap = (int) (10 * displayMetrics.density);
        watermarkPadding = (int) (15 * displayMetrics.density);
        areaLabelHeight = (int) (50 * displayMetrics.density);
        topPadding = (int) (78 * displayMetrics.density);
        rowLabelWidth = (int) (15 * displayMetrics.density);
        menuMargin = (int) (10 * displayMetrics.density);
        viewportWidth = (int) (130 * displayMetrics.density);
        // Starting value only; computeLayout replaces it with the minimap's full height.
        viewportHeight = (int) (5 * displayMetrics.density);
        viewportPadding = (int) (4 * displayMetrics.density);
        minimapWidth = (int) (100 * displayMetrics.density);
        minimapHeaderHeight = (int) (8 * displayMetrics.density);
        minimapLeftGap = (int) (35 * displayMetrics.density);
        minimapMaxWidth = (int) (20 * displayMetrics.density);
        seatWidthLimit = (int) (25 * displayMetrics.density);
        // The chained assignment gives all four minimap spacings 5dp to start with; rowGap keeps
        // that value, while the other three are recomputed in computeLayout.
        seatGap = seatSizeBase = columnGap = rowGap = (int) (5 * displayMetrics.density);
        // Must come before screenBitmapHeight is read below, since that reads screenBitmap.
        loadBitmaps();
        areaBaseWidth = (int) (210 * displayMetrics.density);  //座位图上面影幕绘制宽度
        areaMaxWidth = (int) (300 * displayMetrics.density);   //影幕最大绘制宽度
        screenBitmapHeight = screenBitmap.getHeight(); //影幕图高度（本地）
        areaGap = (int) (5 * displayMetrics.density);
        areaTextSize = (int) (12 * displayMetrics.density);//影幕上面文字大小
        minimapVisible = false;
    }

    private void loadBitmaps() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8943066)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8943066);
            return;
        }
        Bitmap canSelectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_can_select_big);
        Bitmap saledBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_saled_big);
        Bitmap forbidBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_forbid_big);
        Bitmap loverBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_lovers_big);
        screenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_cinema_screen);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_selected_big);
        // When the watermark is suppressed, the bitmap stays null and getWaterMarkWidth and
        // getWaterMarkHeight report 0.
        if (shouldShowWaterMark()) {
            waterMarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_water_mark);
        }
        //情侣座已选中
        loveSelectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_seat_love_select);
        //情侣座已售出
        loveSoldBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_seat_lover_sold);
        //可选中禁用情侣座
        loveForbidBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_forbid_lover);
        menuDrawable = getResources().getDrawable(R.drawable.movie_bg_seat_menu_left);
        // Seat-type keys mapped to the decoded bitmaps; drawSeats itself gets each seat's bitmap
        // from getSeatBitmap.
        seatBitmaps = new HashMap<>();
        seatBitmaps.put("N", canSelectBitmap);
        seatBitmaps.put("LK", saledBitmap);
        seatBitmaps.put("F", forbidBitmap);
        seatBitmaps.put("LF", loveForbidBitmap);
        seatBitmaps.put("L", loverBitmap);

    }

    private boolean shouldShowWaterMark() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9732428)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9732428);
        }
        // Only channel id 80001 hides the watermark; every other id shows it.
        return channelId != 80001;
    }

    /**
     * 设置水印图片资源
     *
     * @param watermark 水印资源id
     */
    public void setDrareVelLogo(int watermark) {
        if (PatchProxy.isSupport(new Object[]{watermark}, this, changeQuickRedirect, 2019231)) {
            PatchProxy.accessDispatch(new Object[]{watermark}, this, changeQuickRedirect, 2019231);
            return;
        }
        // Resource ids of 0 or below are ignored, as is any id on the channel that hides the
        // watermark.
        if (watermark > 0 && shouldShowWaterMark()) {
            // The new bitmap replaces the current one and is narrowed to at most 175dp on the next
            // drawWaterMark.
            waterMarkBitmap = BitmapFactory.decodeResource(getResources(), watermark);
        }
    }

    /**
     * Has effect only if set before the layout that computes the grid, because onLayout reads it
     * only then to decide on the intro zoom.
     */
    public void setNoScale(boolean noScale) {
        this.noScale = noScale;
    }


    public final boolean isNoScale() {
        return noScale;
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, changeQuickRedirect, 10025670)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, changeQuickRedirect, 10025670);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Cached for layout maths and scroll clamping.
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Runs only while mapWidth or seatsGridHeight is still zero, because computeLayout adds to
        // rowCount and seatsGridHeight on each call and repeated runs would keep adding rows.
        if (mapWidth == 0 || seatsGridHeight == 0) {
            float[] scales = computeLayout();
            // setScale stores a clamped currentScale and derives contentWidth, which the scrollTo
            // below needs in order to centre horizontally.
            setScale(fitScale = scales[1]);
            scrollTo((contentWidth - viewWidth) / 2, 0);
            // Intro animation runs from computeLayout's first value to fitScale over 400 ms.
            zoomAnimation.setRange(scales[0], scales[1]);
            zoomAnimation.setDuration(400);
            //显示小地图
            removeCallbacks(hideMinimapTask);
            post(showMinimapTask);
            postDelayed(hideMinimapTask, 1000);

            if (!noScale) {
                startAnimation(zoomAnimation);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 10729413)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 10729413);
            return;
        }
        super.onDraw(canvas);
        // Nothing is drawn until a region is assigned.
        if (region == null) return;
        // During the intro animation currentScale follows the animation value; contentWidth and
        // the scroll limits are not recomputed on this path.
        boolean isAnimating = getAnimation() instanceof ProgressAnimation;
        if (isAnimating) {
            currentScale = ((ProgressAnimation) getAnimation()).getValue();
        }
        canvas.save();
        // Seat size at the current scale; py comes from SeatLayoutUtils.scaleTo43 of the scaled
        // height and is the spacing above each row.
        final float w = seatWidth * currentScale;
        final float h = seatHeight * currentScale;
        final float py = SeatLayoutUtils.scaleTo43(h);
        // 座位图
        canvas.setDrawFilter(drawFilter);
        float top = topPadding;
        // Maps to drawSeats(left, top, w, h, w2, py, ...): width w is used for both seat width and
        // height, and the scaled seatHeight h becomes the horizontal gap. This call must come
        // before drawBestAreaBorder and drawRowLabels, which read the corner seats and seat
        // positions it records.
        drawSeats(canvas, 0, top, w, w, h, py, contentWidth, false);
        drawBestAreaBorder(canvas, h, py);

        float y = top + py;
        // During the intro animation fitScale is passed, so the screen label does not grow with
        // the zoom.
        drawAreaLabel(canvas, contentWidth, isAnimating ? fitScale : currentScale);
        // Grid bottom lies rowCount steps of w + py below top; the centre dashed line runs from y
        // down to it.
        float bottom = top + rowCount * (w + py);
        drawDashedLine(canvas, contentWidth, y, bottom);
        // 水印
        float waterTop = topPadding + scaledMapHeight + watermarkGap;
        drawWaterMark(canvas, waterTop, contentWidth);
        //行标签
        drawRowLabels(canvas, y, bottom + py, w);
        // Drawn last so that the minimap sits over the seats.
        if (minimapVisible) {
            drawMinimap(canvas);
        }

        canvas.restore();
    }


    /**
     * 计算布局参数
     *
     * @return float[] 第一个为动画起始缩放比例，第二个为初始缩放比例
     */
    private float[] computeLayout() {//计算布局参数
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13382321)) {
            return (float[]) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13382321);
        }
        float previewScale = 1;
        float seatMapScale = 1;
        // Without a region both scales stay 1, and mapWidth stays zero, so the next layout tries
        // again.
        if (region == null) return new float[]{seatMapScale, previewScale};
        //奇数结尾且比之前奇数排大
        boolean isOddEnding = false;
        //确定长图宽
        if (region.columnSize > maxColumnCount) {
            maxColumnCount = region.columnSize;
            if (region.columnSize % 2 != 0) {
                isOddEnding = true;
            }
        }
        //总行数
        rowCount += region.rowSize;
        mapWidth = viewWidth - leftMargin * 2;
        seatWidth = SeatLayoutUtils.computeSeatSpan(mapWidth, maxColumnCount, isOddEnding);
        // Scale at which one seat is seatWidthLimit (25dp) wide; for example, seatWidth 30 px with
        // a 75 px limit gives 2.5.
        previewScale = seatWidthLimit / seatWidth;
        seatHeight = SeatLayoutUtils.toSeatUnits(seatWidth);
        float maxLimit = SeatLayoutUtils.computeSeatXPosition(minimapLeftGap, maxColumnCount, isOddEnding); // 最大
        float minLimit = SeatLayoutUtils.computeSeatXPosition(minimapMaxWidth, maxColumnCount, isOddEnding); // 最小

        // Both limits are widths from SeatLayoutUtils.computeSeatXPosition divided by mapWidth.
        maxScale = maxLimit / mapWidth;
        minScale = minLimit / mapWidth;
        //计算长图内容高度
        seatsGridHeight += (int) SeatLayoutUtils.computeRowWidth(seatWidth,
                SeatLayoutUtils.scaleTo43(seatHeight), 1, rowCount,
                SeatLayoutUtils.computeTextPadding(displayMetrics, baseTextSize, measurePaint));
        // minScale is also capped so that the whole grid height fits below topPadding; for
        // example, viewHeight 2000, topPadding 234 and grid 3532 give 0.5 when that is below the
        // width-based minimum.
        float heightLimitedScale = minScale = Math.min((viewHeight - topPadding) / seatsGridHeight, minScale);
        // If even the smallest width limit reaches mapWidth, minScale becomes 1 and the intro
        // starts at the height-fit scale. If even the largest limit is narrower than mapWidth, it
        // starts at maxScale; otherwise it starts at 1.
        if (minLimit >= mapWidth) {
            minScale = 1;
            seatMapScale = heightLimitedScale;
        } else if (maxLimit < mapWidth) {
            seatMapScale = maxScale;
        }
        // Example: viewWidth 1080, mapWidth 880 and a smaller scale of 0.8 give a 704 px grid, so
        // mapOffsetX = (1080 - 704) / 2 = 188. A grid at least as wide as the view uses leftMargin
        // and scrolls sideways.
        if (Math.min(seatMapScale, minScale) * mapWidth < viewWidth) {
            mapOffsetX = (viewWidth - (int) (mapWidth * Math.min(seatMapScale, minScale))) / 2; // 中间
        } else {
            mapOffsetX = leftMargin; // 可横向滚动
        }
        // Initial sizes at previewScale; in onLayout, setScale replaces them right away.
        scaledMapHeight = (int) (seatsGridHeight * previewScale);
        scaledMapWidth = (int) (mapWidth * previewScale);

        //预览图上标准座位大小
        seatSizeBase = SeatLayoutUtils.computeSeatSpan(viewportWidth - viewportPadding * 2, maxColumnCount, isOddEnding);
        seatGap = SeatLayoutUtils.toSeatUnits(seatSizeBase);
        columnGap = SeatLayoutUtils.scaleTo43(seatGap);
        //预览图高度
        viewportHeight = SeatLayoutUtils.computeSeatPosition(seatSizeBase, columnGap, rowCount) + rowGap + minimapHeaderHeight + viewportPadding;
        return new float[]{seatMapScale, previewScale};
    }

    private void drawBestAreaBorder(Canvas canvas, float w, float h) {
        if (PatchProxy.isSupport(new Object[]{canvas, w, h}, this, changeQuickRedirect, 5103924)) {
            PatchProxy.accessDispatch(new Object[]{canvas, w, h}, this, changeQuickRedirect, 5103924);
            return;
        }
        // The corner seats were found in this frame's drawSeats. onDraw passes the scaled seat
        // height and py as w and h, so the box extends by half of each around the corner seats.
        if (leftTopSeat != null && rightBottomSeat != null) {
            float boundLeft = leftTopSeat.x - w / 2;
            float boundTop = leftTopSeat.y - h / 2;
            float boundRight = rightBottomSeat.x + rightBottomSeat.width + w / 2;
            float boundBottom = rightBottomSeat.y + rightBottomSeat.height - h / 2;
            // Colour, style and stroke are reset because drawMinimap and drawDashedLine change
            // them on this shared paint.
            dashPaint.setColor(getResources().getColor(R.color.movie_color_ff4f4f));
            dashPaint.setStyle(Paint.Style.STROKE);
            dashPaint.setStrokeWidth(DimensionUtils.dpToPx(0.5f));
            canvas.drawRoundRect(new RectF(boundLeft, boundTop, boundRight, boundBottom), 10, 10, dashPaint);
        }
    }

    private void drawDashedLine(Canvas canvas, float x, float y, float bottom) {
        if (PatchProxy.isSupport(new Object[]{canvas, x, y, bottom}, this, changeQuickRedirect, 1472830)) {
            PatchProxy.accessDispatch(new Object[]{canvas, x, y, bottom}, this, changeQuickRedirect, 1472830);
            return;
        }
        dashPath.reset();
        // Vertical line at half of x, which onDraw passes as contentWidth; the stroke width is
        // whatever dashPaint last had.
        dashPath.moveTo(x / 2, y);
        dashPath.lineTo(x / 2, bottom);
        dashPaint.setColor(getResources().getColor(R.color.movie_color_cccccc));
        canvas.drawPath(dashPath, dashPaint);
    }

    private void drawSeats(Canvas canvas, float left, float top, float w, float h, float w2, float py, int viewWidth, boolean isMiniMap) {
        if (PatchProxy.isSupport(new Object[]{canvas, left, top, w, h, w2, py, viewWidth, isMiniMap ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1895235)) {
            PatchProxy.accessDispatch(new Object[]{canvas, left, top, w, h, w2, py, viewWidth, isMiniMap
                    ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1895235);
            return;
        }
        if (region == null) {
            return;
        }

        //列数为奇数时偏移半个座位
        float offsetX = 0;
        // Example: w 20 and w2 10 give an offsetX of 15 for an odd column count.
        if (region.columnSize % 2 != 0) {
            offsetX = (w + w2) / 2;
        }
        // Shifts left by SeatLayoutUtils.halfDifference of the given width and the row span; for 5
        // columns with w 20 and w2 10, the span is 5×20 + 4×10 = 140.
        left = left + SeatLayoutUtils.halfDifference(viewWidth, region.columnSize * w + (region.columnSize - 1) * w2) - offsetX;
        List<MovieRow> rows = region.rows;
        if (rows == null || rows.isEmpty()) {
            return;
        }

        for (int i = 0; i < rows.size(); i++) {
            MovieRow row = rows.get(i);
            List<MovieSeat> seats = row.getColumns();
            // Rows without seats still advance top, so later rows keep their places.
            if (seats == null || seats.isEmpty()) {
                top += py + h;
                continue;
            }

            for (int j = 0; j < seats.size(); j++) {
                MovieSeat seat = seats.get(j);
                // Corners are matched on the seat's own rowId and columnId strings, before
                // seat.rowId is overwritten from its row below.
                if (bestArea != null && bestArea.leftTop != null &&
                        seat.rowId.equals(String.valueOf(bestArea.leftTop.rowId)) &&
                        seat.columnId.equals(String.valueOf(bestArea.leftTop.columnId))) {
                    leftTopSeat = seat;
                }
                if (bestArea != null && bestArea.rightBottom != null &&
                        seat.rowId.equals(String.valueOf(bestArea.rightBottom.rowId)) &&
                        seat.columnId.equals(String.valueOf(bestArea.rightBottom.columnId))) {
                    rightBottomSeat = seat;
                }
                if (seat.selected) {
                    selectedSectionId = seat.sectionId;
                }
                Bitmap seatBitmap = getSeatBitmap(seat);
                // Copies the row's id and number onto each seat, so later readers of the seat see
                // the row's values.
                seat.rowId = row.rowId;
                seat.rowNum = row.rowNum;
                // Seats with no bitmap, or of type "R", are not drawn, but on the main map they
                // still get a hit area that covers the seat plus its gaps.
                if (seatBitmap == null || seat.seatType.equals("R")) {
                    if (!isMiniMap) {
                        seat.setX(j * (w + w2) + left);
                        seat.setY(top + py);
                        seat.setWidth(w + w2);
                        seat.setHeight(h + py);
                    }
                    continue;
                }
                seatRect.left = (int) (j * (w + w2) + left);
                seatRect.top = (int) (top + py);
                seatRect.bottom = (int) (seatRect.top + h);
                // Type "L" seats span two seat widths plus the gap between them. A selected or
                // sold one takes the subclass's custom bitmap when there is one, and otherwise the
                // love-seat bitmaps loaded here.
                if (seat.seatType.equals("L")) {
                    // 情侣座占两个的宽度
                    seatRect.right = (int) (seatRect.left + w * 2 + w2);
                    if (seat.selected) {
                        if (getCustomSeatBitmap(seat) != null) {
                            seatBitmap = getCustomSeatBitmap(seat);
                        } else {
                            seatBitmap = loveSelectBitmap;
                        }
                    } else if (seat.isSold()) {
                        if (getCustomSeatBitmap(seat) != null) {
                            seatBitmap = getCustomSeatBitmap(seat);
                        } else {
                            seatBitmap = loveSoldBitmap;
                        }
                    }
                } else {
                    seatRect.right = (int) (seatRect.left + w);
                }
                // SeatLayoutUtils.fitRectToBitmap adjusts the rect, and the result is stored back
                // in the shared seatRect field before drawing.
                canvas.drawBitmap(seatBitmap, null, seatRect = SeatLayoutUtils.fitRectToBitmap(seatRect, seatBitmap), fillPaint);
                // Minimap passes leave seat geometry alone, so hit tests keep using main-map
                // positions; the height h + py reaches py below the bitmap's bottom.
                if (!isMiniMap) {
                    seat.setX(seatRect.left);
                    seat.setY(seatRect.top);
                    seat.setWidth(seatRect.right - seatRect.left);
                    seat.setHeight(h + py);
                    seat.seatSizePY = py;
                }
            }
            top += py + h;
        }
    }

    private float drawAreaLabel(Canvas canvas, float x, float scale) {
        if (PatchProxy.isSupport(new Object[]{canvas, x, scale}, this, changeQuickRedirect, 2728206)) {
            return (float) PatchProxy.accessDispatch(new Object[]{canvas, x, scale}, this, changeQuickRedirect, 2728206);
        }
        // Placed at the current vertical scroll, so the label stays at the top of the visible
        // area.
        int top = getScrollY();
        int width;
        int height;
        int textSize;
        float maxHeight;
        if (scale > fitScale) {//屏幕图放大后检测是否超过最大放大大小，如果超过，则按比例缩放；没有超过，则图像按原比例变大
            // Growth factor is 1 plus how far scale exceeds fitScale; for example, fitScale 1 and
            // scale 1.2 give 1.2. Above about 1.43 (300dp / 210dp), width, image height and text
            // size stay at the 300/210 ratio.
            float multiple = scale + 1 - fitScale;
            width = areaMaxWidth;
            if (areaBaseWidth * multiple > areaMaxWidth) {
                float size = areaMaxWidth * 1f / areaBaseWidth;
                height = (int) (screenBitmapHeight * size);
                textSize = (int) (areaTextSize * size);
                maxHeight = top + height + areaGap;
            } else {
                width = (int) (areaBaseWidth * multiple);
                height = (int) (screenBitmapHeight * multiple);
                textSize = (int) (areaTextSize * multiple);
                maxHeight = top + areaLabelHeight;
            }
        } else {
            width = areaBaseWidth;
            height = screenBitmapHeight;
            textSize = areaTextSize;
            maxHeight = top + areaLabelHeight;
        }
        textPaint.setColor(getResources().getColor(R.color.movie_color_666666));
        textPaint.setTextSize(textSize);
        // Shrinks the text 1 px at a time until its width plus 20 px is less than the label width.
        while (textPaint.measureText(areaName) + 20 >= width) {
            textSize--;
            textPaint.setTextSize(textSize);
        }
        // x is contentWidth as passed by onDraw.
        areaRect.left = (int) SeatLayoutUtils.halfDifference(x, (float) width);
        areaRect.top = top;
        areaRect.right = areaRect.left + width;
        areaRect.bottom = areaRect.top + height;
        canvas.drawBitmap(screenBitmap, null, areaRect, fillPaint);

        Paint.FontMetrics fontMetrics = SeatLayoutUtils.measureFontMetrics(textSize, measurePaint);
        int textWidth = (int) textPaint.measureText(areaName);
        // Text height is the ascent-to-descent span minus 4dp; the baseline is placed using that
        // height, within the label rect.
        int textHeight = (int) (fontMetrics.descent - fontMetrics.ascent) - (int) (displayMetrics.density * 4);
        canvas.drawText(areaName, (areaRect.left + SeatLayoutUtils.halfDifference((float) width, textWidth)), (areaRect.top + SeatLayoutUtils.halfDifference(height, (float) textHeight) + textHeight), textPaint);
        return maxHeight;
    }

    private void drawWaterMark(Canvas canvas, float top, float viewWidth) {
        if (PatchProxy.isSupport(new Object[]{canvas, top, viewWidth}, this, changeQuickRedirect, 9168739)) {
            PatchProxy.accessDispatch(new Object[]{canvas, top, viewWidth}, this, changeQuickRedirect, 9168739);
            return;
        }
        if (shouldShowWaterMark()) {
            // Lower edge of the visible area, in content coordinates.
            int bottom = viewHeight + getScrollY();
            if (top < bottom) {
                float specTop;
                // Pins the watermark to the bottom of the screen when there is room below the
                // grid, and otherwise sits it just under the grid. Example: top 800, bottom 1000,
                // height 60 and padding 30 give 890 ≤ 1000, so it is drawn at 1000 - 60 - 30 =
                // 910.
                if (top + getWaterMarkHeight() + watermarkPadding > bottom) { // 屏幕放不下
                    specTop = top;
                } else {
                    specTop = bottom - getWaterMarkHeight() - watermarkPadding;
                }
                // Uses the bitmap width from before scaleWaterMark on the next lines may narrow
                // it.
                float left = SeatLayoutUtils.halfDifference(viewWidth, getWaterMarkWidth());
                watermarkY = specTop;
                watermarkX = left;
                // Rescales from the current bitmap on every draw and replaces waterMarkBitmap.
                scaleWaterMark(waterMarkBitmap);
                canvas.drawBitmap(waterMarkBitmap, left, specTop, fillPaint);
                // contentHeight follows the drawn watermark, which moves the vertical scroll
                // limit.
                contentHeight = (int) (specTop + getWaterMarkHeight() + watermarkPadding);
            }
        }
    }

    private int getWaterMarkWidth() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10059484)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10059484);
        }

        if (waterMarkBitmap == null) {
            return 0;
        }
        return waterMarkBitmap.getWidth();
    }

    private void drawRowLabels(Canvas canvas, float top, float bottom, float seatWidth) {
        if (PatchProxy.isSupport(new Object[]{canvas, top, bottom, seatWidth}, this, changeQuickRedirect, 9543356)) {
            PatchProxy.accessDispatch(new Object[]{canvas, top, bottom, seatWidth}, this, changeQuickRedirect, 9543356);
            return;
        }
        //左侧菜单栏
        float left = menuMargin + getScrollX();
        float right = rowLabelWidth + left;
        // The strip runs from the first row to the bottom passed by onDraw, extended by menuMargin
        // at both ends.
        menuDrawable.setBounds((int) left, (int) (top - menuMargin), (int) right, (int) (bottom + menuMargin));
        menuDrawable.draw(canvas);

        if (showAdvertising) {
            // The badge is decoded and scaled to 23×13 dp on every draw while the flag is set,
            // then placed 28dp below the strip.
            advertisingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_advertising);
            advertisingBitmap = Bitmap.createScaledBitmap(advertisingBitmap, DimensionUtils.dpToPx(23), DimensionUtils.dpToPx(13), false);
            canvas.drawBitmap(advertisingBitmap, left, bottom + menuMargin + DimensionUtils.dpToPx(28), fillPaint);
        }

        //绘制文字排
        float textSize = displayMetrics.density * 11;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = SeatLayoutUtils.measureFontMetrics(textSize, measurePaint);
        int textHeight = (int) (fontMetrics.descent - fontMetrics.ascent);

        if (region == null || region.rows == null || region.rows.isEmpty())
            return;
        for (MovieRow row : region.rows) {
            float y;
            if (row.getColumns() == null || row.getColumns().size() == 0 || row.getColumns().get(0) == null)
                continue;
            // Label y comes from the first seat's y recorded by drawSeats earlier in this frame;
            // rows without seats get no label.
            y = row.getColumns().get(0).getY();
            String rowNumber = row.rowId;
            int textWidth = (int) textPaint.measureText(rowNumber);
            float textLeft = SeatLayoutUtils.halfDifference(rowLabelWidth, textWidth) + left;
            // seatWidth here is the scaled w from onDraw; the baseline is raised by 5 px.
            float textTop = y + SeatLayoutUtils.halfDifference(seatWidth, (float) textHeight) + textHeight - 5;
            canvas.drawText(rowNumber, textLeft, textTop, textPaint);
        }
    }

    private void drawMinimap(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 9975505)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 9975505);
            return;
        }
        // Ratios of the scaled grid to the minimap seat area. SeatLayoutUtils helpers use them to
        // turn the scroll offsets into the viewport rectangle's position (the _A values) and size
        // (offsetX_W, offsetY_H); the boolean tells them whether the scaled grid is wider than the
        // view.
        float previewScaleX = scaledMapWidth * 1.f / (viewportWidth - viewportPadding * 2);
        float previewScaleY = scaledMapHeight * 1.f / SeatLayoutUtils.computeSeatPosition(seatSizeBase, columnGap, rowCount);
        float offsetX_A = SeatLayoutUtils.computeScaledPosition(getScrollX(), leftMargin, mapOffsetX, viewportPadding, previewScaleX, scaledMapWidth > viewWidth);
        float offsetY_A = SeatLayoutUtils.computeScaledOffset(getScrollY(), previewScaleY, topPadding, rowGap + minimapHeaderHeight);
        float offsetX_W = SeatLayoutUtils.computeClampedPosition((float) getScrollX(), leftMargin, mapOffsetX, contentWidth, viewWidth, viewportPadding, previewScaleX, scaledMapWidth > viewWidth);
        float offsetY_H = SeatLayoutUtils.computeOffsetWithInsets(getScrollY(), previewScaleY, viewHeight, topPadding, rowGap + minimapHeaderHeight);
        // Trims the rectangle so that it does not run past the minimap's right or bottom edge.
        if (offsetX_A + offsetX_W > viewportWidth) {
            offsetX_W = viewportWidth - offsetX_A; // 右侧越界
        }
        if (offsetY_A + offsetY_H > viewportHeight) {
            offsetY_H = viewportHeight - offsetY_A;
        }
        // Anchored at the scroll position, so the minimap stays in the top-left corner of the
        // visible area.
        minimapRect.left = getScrollX();
        minimapRect.top = getScrollY();
        minimapRect.right = (int) (minimapRect.left + viewportWidth);
        minimapRect.bottom = (int) (minimapRect.top + viewportHeight);
        canvas.drawRoundRect(minimapRect, 10, 10, minimapPaint);

        regionLabelRect.left = (int) minimapRect.left + (int) SeatLayoutUtils.halfDifference(viewportWidth, minimapWidth);
        regionLabelRect.top = (int) minimapRect.top + 12;
        regionLabelRect.right = (int) (regionLabelRect.left + minimapWidth);
        regionLabelRect.bottom = (int) (regionLabelRect.top + minimapHeaderHeight);
        canvas.drawBitmap(screenBitmap, null, regionLabelRect, fillPaint);
        //影区状态下绘制影区名字
        if (regionCount > 1) {
            // textPaint keeps the size last set in drawRowLabels; the 9sp metrics only position
            // the baseline.
            textPaint.setColor(getResources().getColor(R.color.movie_color_ffffff));

            Paint.FontMetrics fontMetrics = SeatLayoutUtils.measureFontMetrics(DimensionUtils.spToPx(9.0F), measurePaint);
            int textWidth = (int) textPaint.measureText(region.regionName);
            int textHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
            canvas.drawText(region.regionName, regionLabelRect.left + SeatLayoutUtils.halfDifference(minimapWidth, textWidth), (regionLabelRect.top + textHeight / 2), textPaint);
        }
        // The minimap flag stops main-map seat bounds from being overwritten; seatSizeBase sets
        // both width and height, seatGap the gap across and columnGap the gap between rows.
        drawSeats(canvas, minimapRect.left, regionLabelRect.bottom + rowGap, seatSizeBase, seatSizeBase, seatGap, columnGap, (int) viewportWidth, true);
        float bottom = SeatLayoutUtils.computeSeatPosition(seatSizeBase, columnGap, rowCount) + rowGap + minimapHeaderHeight + viewportPadding;
        dashPath.reset();
        dashPath.moveTo(minimapRect.left + viewportWidth / 2, regionLabelRect.bottom);
        dashPath.lineTo(minimapRect.left + viewportWidth / 2, bottom);
        dashPaint.setColor(getResources().getColor(R.color.movie_color_cccccc));
        // Leaves dashPaint at 1 px, which the next drawDashedLine inherits unless
        // drawBestAreaBorder has reset it first.
        dashPaint.setStrokeWidth(1);
        canvas.drawPath(dashPath, dashPaint);
        viewportRect.left = (int) (minimapRect.left + offsetX_A);
        viewportRect.top = (int) (minimapRect.top + offsetY_A);
        viewportRect.right = (int) (viewportRect.left + offsetX_W);
        viewportRect.bottom = (int) (viewportRect.top + offsetY_H);
        // Keeps the viewport top at least 1 px below the minimap top and its bottom no lower than
        // the minimap bottom.
        if (viewportRect.top <= minimapRect.top) {
            viewportRect.top = minimapRect.top + 1;
        }
        if (viewportRect.bottom > minimapRect.bottom) {
            viewportRect.bottom = minimapRect.bottom;
        }
        canvas.drawRoundRect(viewportRect, 5, 5, selectedPaint);
    }

    /**
     * @param scale 缩放大小
     **/
    private void setScale(float scale) {
        if (PatchProxy.isSupport(new Object[]{scale}, this, changeQuickRedirect, 4178529)) {
            PatchProxy.accessDispatch(new Object[]{scale}, this, changeQuickRedirect, 4178529);
            return;
        }
        // Clamp, store, and then derive the content sizes from the stored value.
        currentScale = clampScale(scale);
        this.setScaleWidth(currentScale);
    }

    /**
     * 按缩放大小更新内容尺寸
     *
     * @param scale 缩放大小
     **/
    public void setScaleWidth(float scale) {
        if (PatchProxy.isSupport(new Object[]{scale}, this, changeQuickRedirect, 5237992)) {
            PatchProxy.accessDispatch(new Object[]{scale}, this, changeQuickRedirect, 5237992);
            return;
        }
        // Example: seatsGridHeight 1000 at scale 0.5 gives 500. With topPadding 234, gap 30,
        // padding 45 and a 60 px watermark, contentHeight is 869, raised to viewHeight if that is
        // larger.
        scaledMapHeight = (int) (seatsGridHeight * scale);
        scaledMapWidth = (int) (mapWidth * scale);
        contentWidth = scaledMapWidth + mapOffsetX * 2;
        contentHeight = (int) (scaledMapHeight + topPadding + watermarkGap + watermarkPadding + getWaterMarkHeight());
        contentHeight = contentHeight < viewHeight ? viewHeight : contentHeight;
        // Truncated, so 18 × 0.5 gives 9; computeLayout passes it to computeTextPadding.
        baseTextSize = (int) (18 * scale);
    }

    private int getWaterMarkHeight() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1458311)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1458311);
        }
        if (waterMarkBitmap == null) {
            return 0;
        }
        return waterMarkBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 7132951)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 7132951);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Lifting the finger schedules the minimap hide; onDown cancels it when the next touch
            // starts.
            postDelayed(hideMinimapTask, 1000);
        }
        // Both detectors are called before the results are combined, because inside an ||
        // expression a true from the first would skip the scale detector.
        final boolean onTouch = gestureDetector.onTouchEvent(event);
        final boolean onScaleTouch = scaleDetector.onTouchEvent(event);
        return onTouch || onScaleTouch || super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, 14909254)) {
            PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, 14909254);
            return;
        }
        // Drags, zooms, the animator and onLayout all scroll through here and are clamped on both
        // axes.
        super.scrollTo(clampScrollX(x), clampScrollY(y));
    }

    /**
     * 获取x轴边界范围
     *
     * @param x : 向前滚动的xRange
     * @return int
     **/
    private int clampScrollX(int x) {
        if (PatchProxy.isSupport(new Object[]{x}, this, changeQuickRedirect, 6728255)) {
            return (int) PatchProxy.accessDispatch(new Object[]{x}, this, changeQuickRedirect, 6728255);
        }
        // When the scaled grid plus leftMargin is at least viewWidth, x runs from mapOffsetX -
        // leftMargin up to getScrollLimitX. Otherwise both bounds equal (contentWidth - viewWidth)
        // / 2, locking the grid centred; for example, contentWidth 800 in a 1080 view gives -140.
        int minScrollX = scaledMapWidth + leftMargin >= viewWidth ? mapOffsetX - leftMargin : (contentWidth - viewWidth) / 2;
        return Math.max(minScrollX, Math.min(x, getScrollLimitX()));
    }

    /**
     * 获取y的边界范围
     *
     * @param y ： 向前滚动的yRang
     * @return int
     **/
    private int clampScrollY(int y) {
        if (PatchProxy.isSupport(new Object[]{y}, this, changeQuickRedirect, 11731702)) {
            return (int) PatchProxy.accessDispatch(new Object[]{y}, this, changeQuickRedirect, 11731702);
        }
        // y runs from 0 to contentHeight - viewHeight; a negative limit yields 0.
        return Math.max(0, Math.min(y, getScrollLimitY()));
    }

    private int getScrollLimitX() {
        if (scaledMapWidth + leftMargin >= viewWidth) {
            // Lets the view's right edge reach leftMargin past the right end of the scaled grid.
            return contentWidth - mapOffsetX + leftMargin - viewWidth;
        } else {
            return (contentWidth - viewWidth) / 2;
        }
    }

    private int getScrollLimitY() {
        return contentHeight - viewHeight;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 16592055)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 16592055);
        }

        // Returning true makes onTouchEvent report the down event as handled, so the view keeps
        // receiving the rest of the gesture.
        removeCallbacks(hideMinimapTask);
        post(showMinimapTask);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 14038845)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 14038845);
        }
        int x = (int) e.getX();
        int y = (int) e.getY();
        // isSeatAt tests view coordinates; a tap zooms to maxScale around itself only when it hits
        // a seat and the map is not already at maximum.
        boolean seatExists = isSeatAt(x, y);
        if (currentScale < maxScale && seatExists) {
            animateZoomTo(x, y);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (PatchProxy.isSupport(new Object[]{e1, e2, distanceX, distanceY}, this, changeQuickRedirect, 9672787)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{e1, e2, distanceX, distanceY}, this, changeQuickRedirect, 9672787);
        }

        // Distances are the finger movement since the last call; the new position is clamped by
        // scrollTo, and each step emits true to observeScroll subscribers.
        scrollTo(getScrollX() + (int) distanceX, getScrollY() + (int) distanceY);
        scrollSubject.onNext(true);
        return true;
    }

    /**
     * 滚动事件
     *
     * @return rx.Observable<java.lang.Boolean>
     **/

    public final Observable<Boolean> observeScroll() {
        return scrollSubject;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        // Flings are consumed without any momentum scrolling.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on calling onScale.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (PatchProxy.isSupport(new Object[]{detector}, this, changeQuickRedirect, 7339516)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{detector}, this, changeQuickRedirect, 7339516);
        }

        // The factor is relative to the previous onScale call, so multiplying accumulates the
        // pinch.
        float newScale = currentScale * scaleDetector.getScaleFactor();
        zoomAt((int) detector.getFocusX(), (int) detector.getFocusY(), newScale);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    /**
     * @param foucsX 放大接触点X坐标
     * @param foucsY 放大接触点Y坐标
     * @param scale  放大大小
     **/
    private void zoomAt(int foucsX, int foucsY, float scale) {
        if (PatchProxy.isSupport(new Object[]{foucsX, foucsY, scale}, this, changeQuickRedirect, 13061281)) {
            PatchProxy.accessDispatch(new Object[]{foucsX, foucsY, scale}, this, changeQuickRedirect, 13061281);
            return;
        }

        // An unchanged scale after clamping, such as pinching further at a limit, returns without
        // scrolling.
        scale = clampScale(scale);
        if (Float.compare(scale, currentScale) == 0) {
            return;
        }
        // Computed before setScale because it divides by the old currentScale. Example: focusX
        // 500, scrollX 100, mapOffsetX 40, scale 1 to 2 gives 560 × 2 + 40 - 500 = 660, so the
        // point under the finger stays put.
        int newScrollX = (int) ((foucsX + getScrollX() - mapOffsetX) / currentScale * scale + mapOffsetX - foucsX);
        int newScrollY = (int) ((foucsY + getScrollY() - topPadding) / currentScale * scale + topPadding - foucsY);
        setScale(scale);

        // Clamped here and again inside scrollTo, both times against the contentWidth just updated
        // by setScale.
        scrollTo(clampScrollX(newScrollX), clampScrollY(newScrollY));
    }

    private float clampScale(float scale) {
        if (PatchProxy.isSupport(new Object[]{scale}, this, changeQuickRedirect, 4078808)) {
            return (float) PatchProxy.accessDispatch(new Object[]{scale}, this, changeQuickRedirect, 4078808);
        }

        // Example: with limits 0.5 and 3, a scale of 4 gives 3 and 0.2 gives 0.5; if minScale
        // exceeds maxScale, the result is maxScale.
        return Math.min(Math.max(scale, minScale), maxScale);
    }

    public final void resetAnimationFrame() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8804614)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8804614);
            return;
        }
        animationFrame = 0;
        invalidate();
    }

    /**
     * Hit test in view coordinates that onSingleTapUp uses before zooming.
     */
    public abstract boolean isSeatAt(float x, float y);

    /**
     * A null result makes drawSeats skip drawing the seat while still recording its hit area.
     */
    public abstract Bitmap getSeatBitmap(MovieSeat seat);

    /**
     * Consulted only for selected or sold "L" seats; null falls back to the love-seat bitmaps.
     */
    public abstract Bitmap getCustomSeatBitmap(MovieSeat seat);

    public void setWaterMark(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 3187126)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 3187126);
            return;
        }

        // The scaled result becomes waterMarkBitmap; the invalidated area uses the given bitmap's
        // own size at the last drawn position.
        scaleWaterMark(bitmap);
        invalidate((int) watermarkX, (int) watermarkY, (int) (bitmap.getWidth() + watermarkX), (int) (bitmap.getHeight() + watermarkY));
    }

    private void scaleWaterMark(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 13851335)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 13851335);
            return;
        }

        // Width is capped at 175dp and height scales in proportion with integer division; for
        // example, if 175dp is 525 px, a 700×200 bitmap becomes 525×150, and narrower bitmaps keep
        // their size.
        int w = bitmap.getWidth();
        if (bitmap.getWidth() > DimensionUtils.dpToPx(175)) {
            w = DimensionUtils.dpToPx(175);
        }
        waterMarkBitmap = Bitmap.createScaledBitmap(bitmap, w, bitmap.getHeight() * w / bitmap.getWidth(), false);
    }
}
