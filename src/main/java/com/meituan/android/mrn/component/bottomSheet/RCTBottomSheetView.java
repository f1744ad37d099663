/*
 * Implements a bottom sheet container that slides its first child vertically inside this
 * FrameLayout. It tracks the visible height in currentHeight and a state: dragging, settling, or
 * one of the resting positions close, half-expanded, custom-expanded and expanded. Height changes
 * come from three sources: a ViewDragHelper drag, vertical nested scrolling from a descendant
 * (through NestedScrollingParent2 or scroll listeners), and a rightward horizontal drag scaled
 * into vertical movement. When a gesture ends, computeTargetState picks a resting state from
 * velocity, height and the configuration flags, and animateToState moves the child there with the
 * drag helper or a ValueAnimator. Height and state changes are routed through
 * setCurrentHeightInternal and setStateInternal, which notify BottomSheetCallback listeners and,
 * in height mode 1, resize the content. The child's top is kept at getHeight() - currentHeight, so
 * positions only make sense once this view has been laid out.
 */
package com.meituan.android.mrn.component.bottomSheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.common.weaver.interfaces.ffp.Constants;
import com.meituan.android.mrn.component.R;
import com.meituan.android.mrn.component.utils.ScreenUtils;
import com.meituan.android.mrn.component.utils.ViewGroupUtils;
import com.meituan.android.mrn.holder.BoxExtensionHolder;
import com.meituan.android.mrn.holder.ExtensionApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Acts as a nested scrolling parent so that vertical touch scrolls from a descendant can move the
 * sheet before the descendant itself scrolls.
 */
public final class RCTBottomSheetView extends FrameLayout implements NestedScrollingParent2 {

    /**
     * CLOSE, HALF_EXPANDED, CUSTOM_EXPANDED and EXPANDED are resting states and are recorded in
     * lastStableState; DRAGGING and SETTLING are transient.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HALF_EXPANDED = 4;
    public static final int STATE_CLOSE = 5;
    public static final int STATE_CUSTOM_EXPANDED = 6;
    /**
     * Direction of the latest vertical finger movement. In the WebView capture check these values
     * are also passed as the direction argument of ViewGroupUtils.canScrollVertically.
     */
    public static final int SCROLL_DOWN = -1;
    public static final int SCROLL_NONE = 0;
    public static final int SCROLL_UP = 1;
    /**
     * Read by updateDragEnabled on each touch down. Mode 3 leaves dragging enabled and only
     * changes the half-expanded rules when nestedScrollOptEnabled is set.
     */
    public static final int DRAG_MODE_DISABLED = 0;
    public static final int DRAG_MODE_ALWAYS = 1;
    public static final int DRAG_MODE_EXPANDED_ONLY = 2;
    public static final int DRAG_MODE_EXPANDED_CUSTOM = 3;
    /**
     * Static pool shared by every instance, holding up to 12 Rect objects for hit testing, so
     * touch downs do not allocate a new Rect each time.
     */
    public static final Pools.Pool<Rect> rectPool = new Pools.SimplePool<>(12);
    private static final String TAG = "RCTBottomSheetView";
    /**
     * Ratios for the touch-position close rule. A touch whose offset below the sheet top is at
     * most 0.2 of the half-expanded height needs a slide of 0.23 of that height to close; a lower
     * touch needs 0.25.
     */
    private static final float MIN_CLOSE_RATIO_FFP = 0.2f;
    private static final float FFP_CLOSE_RATIO_LOW = 0.23f;
    private static final float FFP_CLOSE_RATIO_HIGH = 0.25f;

    //---- 1. 属性与布局 ----
    @State
    public int state = STATE_CLOSE;
    /**
     * setStateInternal updates this only for the four resting states, so during DRAGGING or
     * SETTLING it tells which resting state the gesture started from.
     */
    @State
    public int lastStableState = STATE_CLOSE;
    // 0 无拖动，1 水平手势拖动，2 嵌套滚动拖动
    public int dragOrigin = 0;
    /**
     * Set by checkHorizontalDrag on the first move that counts as a rightward drag; the next
     * intercepted move then starts the horizontal drag.
     */
    public boolean horizontalDragging = false;
    /**
     * Converts horizontal pixels into vertical sheet movement as screen height over screen width,
     * so a swipe across the width covers about the whole height. For example, 2400 / 1080 gives
     * about 2.22.
     */
    public float dragScale = 1.0f;
    /**
     * Reset to SCROLL_NONE on each touch down; updated by dispatchTouchEvent and, with the nested
     * scroll optimization, by clampViewPositionVertical.
     */
    public int scrollDirection = SCROLL_NONE;
    public boolean halfExpandedEnabled = false;
    /**
     * A non-positive value means half of this view's height is used; see getHalfExpandedHeight.
     */
    public int halfExpandedHeight = -1;
    public boolean customExpandedEnabled = false;
    /**
     * A non-positive value makes getCustomExpandedHeight fall back to the half-expanded height.
     */
    public int customExpandedHeight = -1;
    /**
     * Visible height in pixels, from 0 when closed to getHeight() when expanded. The child's top
     * is placed at getHeight() minus this value.
     */
    public int currentHeight = 0;
    @HeightMode
    public int heightMode = -1;
    /**
     * Lower bound for the content height in height mode 1, so a closed or short sheet still
     * measures its content at least this tall.
     */
    public int minHeightForAutoFit = 0;
    public boolean maskClosable = true;
    public boolean maskClosableOptEnabled = true;
    /**
     * Obtained lazily in dispatchTouchEvent and recycled on each touch down, so velocities only
     * cover the current gesture.
     */
    public VelocityTracker velocityTracker;
    /**
     * Pointer whose velocity is read. It is set when a down lands on the scrolling child and reset
     * to -1 on touch down, up and cancel.
     */
    public int activePointerId;
    public boolean nestedScrollViewFlingEnabled = false;
    public boolean nestedRecyclerViewFlingEnabled = false;
    /**
     * Fraction of the half-expanded height below which a slow release closes the sheet. With a
     * half height of 800 and ratio 0.85, the line is at 680 pixels.
     */
    public float closeHeightRatio = 0.85f;
    /**
     * Negative means unset; getExpandedCloseHeightRatio then returns closeHeightRatio.
     */
    public float expandedCloseHeightRatio = -1f;
    public boolean recyclerViewCanScrollOptEnabled = false;
    /**
     * Only stored here; it takes effect through updateDragEnabled at the next touch down.
     */
    @DragMode
    public int dragMode = DRAG_MODE_ALWAYS;
    /**
     * Derived from dragMode and the current state at each touch down. Nested scrolling, the scroll
     * listeners and drag capture all check it.
     */
    public boolean draggable = true;
    public boolean dragToHalfExpandedEnabled = true;
    public boolean dragHalfExpandedToCloseEnabled = true;
    public boolean nestedWebViewScrollEnabled = false;
    public boolean halfExpandedFfpEnabled = false;

    public boolean standardCloseEnabled = false;
    /**
     * Offset of the touch-down point below the sheet top, as a fraction of the half-expanded
     * height, plus the height at that moment. Both are -1 when not recorded, which turns the
     * touch-position close rule off.
     */
    public float downRatio = -1f;
    public int downCurrentHeight = -1;
    public boolean horizontalDragEnabled = false;
    /**
     * A single runnable reused for every drag-helper settle; it is created on the first settle and
     * retargeted after that.
     */
    @Nullable
    public SettleRunnable settleRunnable = null;
    /**
     * Notified in list order, before the single bottomSheetCallback, on each state or height
     * change.
     */
    public ArrayList<BottomSheetCallback> bottomSheetCallbacks = new ArrayList<>();
    public BottomSheetCallback bottomSheetCallback;
    /**
     * Height recorded when a half or custom target is shown. With the nested scroll optimization
     * in drag mode 3, it caps how far a drag that began at half-expanded can raise the sheet.
     */
    public int initialHeight = 0;
    /**
     * A negative value selects drag-helper settling; zero or more selects a ValueAnimator running
     * for that many milliseconds.
     */
    public long animationDuration = -1;
    /**
     * Stays true while the animator in animatorRef runs. The reference lets a new animation or a
     * detach cancel the running one.
     */
    public AtomicBoolean animating = new AtomicBoolean(false);
    public AtomicReference<ValueAnimator> animatorRef = new AtomicReference<>();
    /**
     * Weak caches for the scrolling descendant and the content view. They are cleared on each
     * touch down and looked up again when needed.
     */
    public WeakReference<View> scrollingChildRef;
    public WeakReference<View> coreViewRef;
    public ViewDragHelper mViewDragHelper;
    public float maxFlingVelocity;
    /**
     * Set when a touch down lands on the scrolling child; tryCaptureView then applies its
     * scroll-aware capture rules.
     */
    public boolean scrollingChildTouched;
    /**
     * Set when a touch down was intercepted as a mask touch; onTouchEvent then closes a
     * half-expanded sheet on up.
     */
    public boolean draggingSheet;
    /**
     * Set when a nested scroll leaves the sheet in DRAGGING; onStopNestedScroll then settles it to
     * a target state.
     */
    public boolean needsSettle;
    /**
     * True between a touch nested pre-scroll and its stop. While it is set, the ScrollView and
     * RecyclerView listeners do not move the sheet, so the same scroll is not applied twice.
     */
    public boolean nestedScrollInProgress;
    public int touchSlop;
    /**
     * Down and last positions recorded in onInterceptTouchEvent. checkStartDrag measures from the
     * down point; onTouchEvent measures from the last point.
     */
    public int downX;
    public int downY;
    public int lastX;
    public int lastY;
    public boolean ffpDragEnabled = false;
    public boolean nestedScrollOptEnabled = false;
    /**
     * Previous pointer position seen by dispatchTouchEvent, used for per-event deltas.
     */
    public int dispatchLastX;
    public int dispatchLastY;

    /**
     * Added to a touched RecyclerView when RecyclerView fling is enabled. While the sheet is below
     * the top and no nested scroll is running, each scroll delta is fed into consumeNestedScroll,
     * so a fling in the list also moves the sheet.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View scrollingChild = RCTBottomSheetView.this.getChild();
            if (RCTBottomSheetView.this.nestedRecyclerViewFlingEnabled && RCTBottomSheetView.this.draggable
                    && !RCTBottomSheetView.this.nestedScrollInProgress &&
                    scrollingChild != null && scrollingChild.getTop() > 0) {
                RCTBottomSheetView.this.consumeNestedScroll(recyclerView, dy, null);
            }
        }
    };

    /**
     * The constructor taking attributes is private, so instances are created from code only.
     */
    public RCTBottomSheetView(Context context) {
        this(context, null);
    }

    private RCTBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);

        // DragCallback holds the capture, clamp and release rules for the helper; sensitivity 1.0
        // keeps the helper's default touch slop.
        this.mViewDragHelper = ViewDragHelper.create(this, 1.0f,
                new DragCallback());
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.maxFlingVelocity = (float) vc.getScaledMaximumFlingVelocity();
        this.touchSlop = vc.getScaledTouchSlop();
        this.dragScale = (float) ScreenUtils.getScreenHeight(context) / ScreenUtils.getScreenWidth(context);
        // Both feature flags stay false when no extension instance is available.
        final ExtensionApi extensionApi = BoxExtensionHolder.getInstance();
        if (extensionApi != null) {
            this.nestedScrollOptEnabled = extensionApi.isNestedScrollOptEnabled();
            this.ffpDragEnabled = extensionApi.isFfpDragCloseEnabled();
        }
    }

    /**
     * Takes a Rect from the pool, or allocates one when the pool is empty; callers hand it back
     * with recycleRect.
     */
    private static Rect obtainRect() {
        Rect rect = rectPool.acquire();
        if (rect == null) {
            rect = new Rect();
        }

        return rect;
    }

    /**
     * The rect is emptied so that no stale bounds reach the next user. Pools.SimplePool.release
     * throws if the same instance is already in the pool.
     */
    private static void recycleRect(Rect rect) {
        rect.setEmpty();
        rectPool.release(rect);
    }

    //---- 2. 公开 API ----

    /**
     * Enable or disable driving the sheet height by a rightward horizontal drag.
     *
     * @param flag true to allow the horizontal drag
     */
    public final void setHorizontalDragEnable(boolean flag) {
        this.horizontalDragEnabled = flag;
    }

    /**
     * Enable or disable the half-expanded state.
     *
     * @param halfExpandedEnabled Whether to enable the half-expanded state
     */
    public final void setHalfExpandedEnable(boolean halfExpandedEnabled) {
        this.halfExpandedEnabled = halfExpandedEnabled;
    }

    /**
     * Only stores the flag; it is read during drags, flings, clamping and settles.
     */
    public final void setCustomExpandedEnable(boolean enabled) {
        this.customExpandedEnabled = enabled;
    }

    public final void setCustomExpandedHeight(int height) {
        this.customExpandedHeight = height;
    }

    /**
     * Falls back to the half-expanded height when no positive custom height is set. For example,
     * -1 with a half height of 800 gives 800.
     */
    private int getCustomExpandedHeight() {
        return this.customExpandedHeight <= 0 ? this.getHalfExpandedHeight() : this.customExpandedHeight;
    }

    /**
     * Set the half-expanded height.
     *
     * @param height The half-expanded height
     */
    public final void setHalfExpandedHeight(int height) {
        com.facebook.common.logging.FLog.i(TAG, "setHalfExpandedHeight height:" + height + ", mHalfExpandedHeight:" + this.halfExpandedHeight + ", mState:" + this.state);
        // Non-positive heights are ignored and the previous value is kept. If the sheet is already
        // half-expanded, the visible height follows at once and the requested layout moves the
        // child.
        if (height > 0) {
            this.halfExpandedHeight = height;
            if (this.state == STATE_HALF_EXPANDED) {
                this.setCurrentHeightInternal(height);
            }

            this.requestLayout();
        }
    }

    /**
     * Positive values are capped at this view's height; otherwise half the height is used. With a
     * height of 2000, an unset value gives 1000 and 2500 gives 2000. Before layout getHeight() is
     * 0, so the result is 0.
     */
    private int getHalfExpandedHeight() {
        return this.halfExpandedHeight > 0 ? Math.min(this.getHeight(), this.halfExpandedHeight) : this.getHeight() / 2;
    }

    //---- 3. 高度模式 ----

    /**
     * Set the height mode. Mode 1 sizes the content to the current sheet height.
     *
     * @param heightMode The height mode
     * @note After setting, requestLayout() is called to take effect
     */
    public final void setHeightMode(@HeightMode int heightMode) {
        this.heightMode = heightMode;
        this.requestLayout();
    }

    /**
     * Set the minimum height for the auto-fit height mode
     *
     * @param minHeight The minimum height
     */
    public final void setMinHeightForAutoFit(int minHeight) {
        com.facebook.common.logging.FLog.i(TAG, "setMinHeightForAutoFit minHeight:" + minHeight);
        this.minHeightForAutoFit = minHeight;
        this.requestLayout();
    }

    //---- 4. 配置开关 ----

    /**
     * Enable or disable the ability to close the view by tapping the mask area
     *
     * @param maskClosable Whether to allow closing by tapping the mask
     */
    public final void setMaskClosable(boolean maskClosable) {
        this.maskClosable = maskClosable;
    }

    /**
     * Enable or disable the mask area tap closing optimization
     *
     * @param enabled Whether to enable the mask area tap closing optimization
     */
    public final void setMaskClosableOptEnable(boolean enabled) {
        this.maskClosableOptEnabled = enabled;
    }

    /**
     * Enable or disable NestedScrollView fling inertia conduction.
     *
     * @param nestedScrollViewFlingEnabled Whether to enable NestedScrollView fling inertia conduction.
     */
    public final void setNestedScrollViewFlingEnable(boolean nestedScrollViewFlingEnabled) {
        this.nestedScrollViewFlingEnabled = nestedScrollViewFlingEnabled;
    }

    /**
     * Enable or disable RecyclerView fling inertia conduction.
     *
     * @param nestedRecyclerViewFlingEnabled Whether to enable RecyclerView fling inertia conduction.
     */
    public final void setNestedRecyclerViewFlingEnable(boolean nestedRecyclerViewFlingEnabled) {
        this.nestedRecyclerViewFlingEnabled = nestedRecyclerViewFlingEnabled;
    }

    /**
     * Set the close height ratio threshold.
     * When dragging down from half-expanded, if the height is less than (halfExpandedHeight * closeHeightRatio), close is triggered.
     *
     * @param ratio Close ratio threshold
     */
    public final void setCloseHeightRatio(float ratio) {
        this.closeHeightRatio = ratio;
    }

    /**
     * Set the close height ratio threshold for full-expanded state.
     * When dragging down from full-expanded, if the height is less than (view height * expandedCloseHeightRatio), close is triggered.
     * Defaults to closeHeightRatio if not set.
     *
     * @param ratio Close ratio threshold
     */
    public final void setExpandedCloseHeightRatio(float ratio) {
        this.expandedCloseHeightRatio = ratio;
    }

    /**
     * Enable or disable the RecyclerView canScroll optimization.
     * The flag is passed to the vertical scroll checks of the scrolling child.
     *
     * @param enabled Whether to enable RecyclerView canScroll optimization.
     */
    public final void setRecyclerViewCanScrollOptEnable(boolean enabled) {
        this.recyclerViewCanScrollOptEnabled = enabled;
    }

    /**
     * Set the drag mode to control whether dragging is allowed in each state.
     *
     * @param dragMode Drag mode: DRAG_MODE_DISABLED(0) disable drag, DRAG_MODE_ALWAYS(1) always allow,
     *                 DRAG_MODE_EXPANDED_ONLY(2) no drag in expanded or custom-expanded state,
     *                 DRAG_MODE_EXPANDED_CUSTOM(3) keeps the half-expanded sheet from expanding by scrolling up
     *                 when the nested scroll optimization is on
     */
    public final void setDragMode(@DragMode int dragMode) {
        this.dragMode = dragMode;
    }

    /**
     * Enable or disable dragging from close state to half-expanded.
     * When disabled, dragging up from close state will directly expand
     * to fullscreen without stopping at the half-expanded position.
     *
     * @param enabled Whether to enable dragging to half-expanded
     */
    public final void setDragToHalfExpandedEnable(boolean enabled) {
        this.dragToHalfExpandedEnabled = enabled;
    }

    /**
     * Set whether dragging down from half-expanded can close directly.
     * When disabled, dragging down from half-expanded will spring back to half-expanded and cannot close directly.
     *
     * @param enabled Whether to allow dragging from half-expanded to close
     */
    public final void setDragHalfExpandedToCloseEnable(boolean enabled) {
        this.dragHalfExpandedToCloseEnabled = enabled;
    }

    /**
     * Enable or disable nested scrolling for WebView.
     * When enabled, drags starting on a WebView scrolling child may be captured
     * by the drag helper, depending on the WebView's scroll state.
     *
     * @param enabled Whether to enable nested scrolling mode for WebView.
     */
    public final void setNestedWebViewScrollEnable(boolean enabled) {
        this.nestedWebViewScrollEnabled = enabled;
    }

    /**
     * Enable or disable FFP tracking for the half-expanded sheet.
     * When enabled together with half-expanded, added children are tagged as the FFP inspect view.
     *
     * @param enabled Whether to enable FFP tracking
     */
    public final void setHalfExpandedFFPEnable(boolean enabled) {
        this.halfExpandedFfpEnabled = enabled;
    }

    public final void setEnableStandardClose(boolean enabled) {
        this.standardCloseEnabled = enabled;
    }

    /**
     * Set the animation duration.
     * A negative value (default -1) settles with the drag helper instead of a ValueAnimator.
     *
     * @param duration The animation duration in milliseconds
     */
    public final void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    /**
     * Get the current animation duration.
     *
     * @return The animation duration in milliseconds
     */
    public final long getAnimationDuration() {
        return this.animationDuration;
    }

    /**
     * Whether the drag mode is DRAG_MODE_EXPANDED_CUSTOM(3).
     *
     * @return true if the drag mode is 3
     */
    public final boolean isExpandedDragMode() {
        return this.dragMode == DRAG_MODE_EXPANDED_CUSTOM;
    }

    /**
     * Whether dragging down to close from half-expanded/custom-expanded is blocked.
     */
    public final boolean isDragToCloseBlocked() {
        return !this.dragHalfExpandedToCloseEnabled;
    }

    /**
     * Get the effective close ratio for full-expanded state.
     * If expandedCloseHeightRatio is not explicitly set, fall back to closeHeightRatio.
     */
    public final float getExpandedCloseHeightRatio() {
        return this.expandedCloseHeightRatio > 0 ? this.expandedCloseHeightRatio : this.closeHeightRatio;
    }

    /**
     * Get the minimum height for the auto-fit height mode, capped by this view's height.
     *
     * @return The actual minimum height
     */
    private int getMinHeightForAutoFit() {
        return Math.min(this.getHeight(), this.minHeightForAutoFit);
    }

    public final int getState() {
        return this.state;
    }

    //---- 5. 状态控制 ----

    public final void show(boolean halfExpanded, boolean animated) {
        com.facebook.common.logging.FLog.i(TAG, "show halfExpanded:" + halfExpanded + ", animate:" + animated);
        // An animated show needs the laid-out height to compute positions, so while a layout is
        // pending the move is posted to run after it. The half state is used only when
        // half-expanded is both enabled and requested.
        if (animated) {
            final int targetState = this.halfExpandedEnabled && halfExpanded ? STATE_HALF_EXPANDED : STATE_EXPANDED;
            if (!this.isLayoutRequested()) {
                // initialHeight is recorded before moving, so the mode 3 nested drag limit refers
                // to the height being shown.
                this.setInitialHeightIfNeeded(targetState);
                this.animateToState(targetState, false);
            } else {
                this.post(new Runnable() {
                    public void run() {
                        RCTBottomSheetView.this.setInitialHeightIfNeeded(targetState);
                        RCTBottomSheetView.this.animateToState(targetState, false);
                    }
                });
            }
        } else {
            int targetHeight;
            // Without animation the state is set first, so onSlide reports the new state. A half
            // height of 0 (not yet laid out) leaves currentHeight as it is, and onLayout fills it
            // in later.
            if (this.halfExpandedEnabled && halfExpanded) {
                targetHeight = this.getHalfExpandedHeight();
                this.initialHeight = targetHeight;
                this.setStateInternal(STATE_HALF_EXPANDED);
                if (targetHeight > 0) {
                    this.setCurrentHeightInternal(targetHeight);
                }
            } else {
                this.setStateInternal(STATE_EXPANDED);
                this.setCurrentHeightInternal(this.getHeight());
            }

            this.requestLayout();
        }
    }

    /**
     * Only half and custom targets record initialHeight; other targets keep the earlier value.
     */
    private void setInitialHeightIfNeeded(int targetState) {
        if (targetState == STATE_HALF_EXPANDED) {
            this.initialHeight = this.getHalfExpandedHeight();
        } else if (targetState == STATE_CUSTOM_EXPANDED) {
            this.initialHeight = this.getCustomExpandedHeight();
        }
    }

    public final void close(boolean animate) {
        com.facebook.common.logging.FLog.i(TAG, "close animate:" + animate);
        if (animate) {
            // The close position equals this view's height, so a pending layout is waited for.
            // Without animation the height drops straight to 0.
            if (this.isLayoutRequested()) {
                this.post(new Runnable() {
                    public void run() {
                        RCTBottomSheetView.this.animateToState(STATE_CLOSE, false);
                    }
                });
            } else {
                this.animateToState(STATE_CLOSE, false);
            }
        } else {
            this.setStateInternal(STATE_CLOSE);
            this.setCurrentHeightInternal(0);
            this.requestLayout();
        }
    }

    /**
     * Callbacks fire only on an actual change, list listeners first. lastStableState is updated
     * for any resting state, even when the state was already that value.
     */
    private void setStateInternal(@State int newState) {
        if (newState != this.state) {
            this.state = newState;

            for (int i = 0; i < this.bottomSheetCallbacks.size(); ++i) {
                this.bottomSheetCallbacks.get(i).onStateChanged(this, newState);
            }

            if (this.bottomSheetCallback != null) {
                this.bottomSheetCallback.onStateChanged(this, newState);
            }
        }

        if (newState != this.lastStableState &&
                (newState == STATE_CLOSE || newState == STATE_HALF_EXPANDED
                        || newState == STATE_CUSTOM_EXPANDED || newState == STATE_EXPANDED)) {
            this.lastStableState = newState;
        }

    }

    /**
     * Unchanged heights are ignored, so callbacks never receive the same height twice in a row. In
     * height mode 1 after layout, a React context resizes only the content in place, while other
     * contexts request a new measure pass.
     */
    private void setCurrentHeightInternal(int newHeight) {
        if (newHeight != this.currentHeight) {
            this.currentHeight = newHeight;

            if (this.heightMode == 1 && this.getHeight() > 0) {
                if (this.isInReactContext()) {
                    this.layoutContent(true);
                } else {
                    this.requestLayout();
                }
            }

            for (int i = 0; i < this.bottomSheetCallbacks.size(); ++i) {
                this.bottomSheetCallbacks.get(i).onSlide(this, this.state, this.currentHeight);
            }

            if (this.bottomSheetCallback != null) {
                this.bottomSheetCallback.onSlide(this, this.state, this.currentHeight);
            }
        }

    }

    //---- 6. 回调管理 ----

    public final void setBottomSheetCallback(BottomSheetCallback callback) {
        this.bottomSheetCallback = callback;
    }

    /**
     * Advances a drag-helper settle once per frame. SettleRunnable also calls continueSettling, so
     * both can step the same settle.
     */
    public final void computeScroll() {
        if (this.mViewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

    }

    //---- 7. Nested scrolling (NestedScrollingParent2) ----

    public final boolean onStartNestedScroll(View child, View target, int axes) {
        return this.onStartNestedScroll(child, target, axes, 0);
    }

    /**
     * Only touch scrolls (type 0) on the vertical axis (bit 2) are accepted, and only while
     * dragging is enabled. needsSettle is cleared so that a settle left over from an earlier
     * scroll is not replayed.
     */
    public final boolean onStartNestedScroll(View child, View target, int axes, int type) {
        if (type == 0 && this.draggable) {
            this.needsSettle = false;
            return (axes & 2) != 0;
        } else {
            return false;
        }
    }

    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        this.onNestedPreScroll(target, dx, dy, consumed, 0);
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // Non-touch (fling) pre-scrolls leave the sheet alone and go entirely to the child.
        if (type == 1) {
            return;
        }

        // Marks the nested scroll so that the scroll listeners do not move the sheet a second
        // time.
        nestedScrollInProgress = true;

        this.consumeNestedScroll(target, dy, consumed);
    }

    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);
        // The FFP inspect tag is added only when both half-expanded and its FFP option are on.
        if (this.halfExpandedEnabled && this.halfExpandedFfpEnabled && child != null) {
            child.setTag(Constants.INSPECT_VIEW_KEY, "ffp_inspect_view");
        }
    }

    public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning true consumes the fling so the child does not fling. The checks run in order
        // and the first one that matches decides.
        View scrollingChild = getScrollingChild();

        if (scrollingChild != null) {
            // 半展开且开启嵌套滚动优化时：子 View 可继续滚动或拖拽模式为 3，则不拦截 fling
            if (nestedScrollOptEnabled && state == STATE_HALF_EXPANDED) {
                if (velocityY < 0) {
                    if (ViewGroupUtils.canScrollVertically(target, 1, recyclerViewCanScrollOptEnabled)
                            || isExpandedDragMode()) {
                        return false;
                    }
                } else if (velocityY > 0) {
                    if (ViewGroupUtils.canScrollVertically(target, -1, recyclerViewCanScrollOptEnabled)
                            || isExpandedDragMode()) {
                        return false;
                    }
                }
            }
            // With close blocked, a positive-velocity fling in half-expanded is consumed only when
            // the child cannot scroll toward its start.
            if (state == STATE_HALF_EXPANDED && isDragToCloseBlocked() && velocityY > 0) {
                return !ViewGroupUtils.canScrollVertically(target, -1, recyclerViewCanScrollOptEnabled);
            }
            // At or above the custom height, a negative-velocity fling is consumed once the child
            // cannot scroll toward its end.
            if (customExpandedEnabled && currentHeight >= getCustomExpandedHeight() && velocityY < 0) {
                return !ViewGroupUtils.canScrollVertically(target, 1, recyclerViewCanScrollOptEnabled);
            }
            // Otherwise, while not expanded, the scrolling child's fling is consumed when it is
            // positive or when the child already sits at its start.
            if (target == scrollingChild && state != STATE_EXPANDED
                    && (velocityY > 0 || !ViewGroupUtils.canScrollVertically(target, -1, recyclerViewCanScrollOptEnabled))) {
                return true;
            }
        }
        return false;
    }

    public final boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    public final void onStopNestedScroll(View target) {
        this.onStopNestedScroll(target, 0);
    }

    @Override
    public final void onStopNestedScroll(View target, int type) {
        this.nestedScrollInProgress = false;
        // A nested drag is over; a horizontal drag origin is left untouched.
        if (this.dragOrigin == 2) {
            this.dragOrigin = 0;
        }

        // If the sheet is fully raised and the content can scroll either way, it is marked
        // EXPANDED and no settle runs, because the content takes over scrolling.
        if (this.getHeight() > 0 && this.currentHeight >= this.getHeight()) {
            boolean canScroll = ViewGroupUtils.canScrollVertically(target, -1, this.recyclerViewCanScrollOptEnabled) || ViewGroupUtils.canScrollVertically(target, 1, this.recyclerViewCanScrollOptEnabled);

            if (canScroll) {
                this.setStateInternal(STATE_EXPANDED);
                return;
            }
        }

        // Settles using the tracked Y velocity, but only when the last nested pre-scroll left the
        // sheet mid-drag.
        if (this.needsSettle) {
            this.animateToState(this.getFlingTargetState(false), false);
            this.needsSettle = false;
        }

    }

    /**
     * Post-scroll leftovers are not used; all sheet movement happens in the pre-scroll.
     */
    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    public final void onNestedScrollAccepted(View child, View target, int axes, int type) {
    }

    //---- 8. 触摸事件分发 ----

    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Sees every event, including ones a child consumes, so per-gesture state is reset here
        // and every event feeds the velocity tracker.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.resetTouchState();
                this.dispatchLastX = (int) ev.getX();
                this.dispatchLastY = (int) ev.getY();
                // Records where inside the half-expanded sheet the finger went down, for the
                // touch-position close rule. For example, child top 1200, touch at y 1300 and half
                // height 800 give a downRatio of 0.125.
                if ((this.ffpDragEnabled || this.standardCloseEnabled) && this.state == STATE_HALF_EXPANDED) {
                    int halfExpanded = this.getHalfExpandedHeight();
                    if (halfExpanded > 0) {
                        View child = this.getChild();
                        if (child != null) {
                            int childTop = child.getTop();
                            this.downRatio = (float) ((int) ev.getY() - childTop) / (float) halfExpanded;
                            this.downCurrentHeight = this.currentHeight;
                        }
                    }
                }

                if (this.nestedScrollOptEnabled) {
                    this.scrollDirection = SCROLL_NONE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) ev.getX();
                int currentY = (int) ev.getY();
                // Deltas are taken between consecutive events, not from the down point, so the
                // direction changes only when a single step moves more than touchSlop and is
                // mostly vertical.
                int deltaX = currentX - this.dispatchLastX;
                int deltaY = currentY - this.dispatchLastY;
                this.dispatchLastX = currentX;
                this.dispatchLastY = currentY;
                if (Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(deltaY) > this.touchSlop) {
                    if (deltaY > 0) {
                        // 向下滑动（手指从上往下）
                        this.scrollDirection = SCROLL_DOWN;
                    } else {
                        // 向上滑动（手指从下往上）
                        this.scrollDirection = SCROLL_UP;
                    }
                }
                break;
        }

        // Created here when missing, including right after resetTouchState recycled it on a down,
        // so the down event is the first sample of a new tracker.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }

        this.velocityTracker.addMovement(ev);
        return super.dispatchTouchEvent(ev);
    }

    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.dragOrigin = 0;
                this.horizontalDragging = false;
                this.scrollingChildTouched = false;
                this.draggingSheet = false;
                this.downX = this.lastX = (int) ev.getX();
                this.downY = this.lastY = (int) ev.getY();
                // While settling, the down skips the child hit test and mask handling and is left
                // to the drag helper below.
                if (this.state == STATE_SETTLING) {
                    break;
                }

                View child = this.getScrollingChild();
                // A down on the scrolling child records the pointer, enables the scroll-aware
                // capture rules and hooks the child's scroll listener for fling forwarding.
                if (child != null && this.isPointInside(child, this.downX, this.downY)) {
                    this.activePointerId = ev.getPointerId(ev.getActionIndex());
                    this.scrollingChildTouched = true;
                    attachScrollListener(child);
                    com.facebook.common.logging.FLog.i(TAG, "findNestedScrollingChild target:" + (child != null ? child.getClass().getSimpleName() : "null!") + ", height:" + (child != null ? child.getHeight() : 0));
                    com.facebook.common.logging.FLog.i(TAG, String.format("ACTION_DOWN ViewGroupUtils.canScrollVertically(scrollingChild, -1/1):%s/%s", ViewGroupUtils.canScrollVertically(child, -1, this.recyclerViewCanScrollOptEnabled), ViewGroupUtils.canScrollVertically(child, 1, this.recyclerViewCanScrollOptEnabled)));
                } else if (this.maskClosable) {
                    // 如果未开启掩码优化，保持原有行为
                    if (!this.maskClosableOptEnabled) {
                        // Without the mask optimization, any down off the scrolling child is
                        // intercepted, including one on non-scrolling content.
                        this.draggingSheet = true;
                        return true;
                    }
                    
                    // 掩码优化：只有当触摸点在根 View 上且不在 Child 上时，才拦截
                    View scrollingChild = this.getChild();
                    // With the optimization, only a down outside the first child, on the exposed
                    // area around the sheet, is intercepted.
                    if (scrollingChild != null) {
                        if (!this.isPointInside(scrollingChild, this.downX, this.downY)) {
                            this.draggingSheet = true;
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move intercepted here is a horizontal drag: dragOrigin is then 1 and
                // onTouchEvent drives the sheet.
                if (this.checkStartDrag(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Gesture flags are cleared on up or cancel before the drag helper sees the event.
                this.dragOrigin = 0;
                this.horizontalDragging = false;
                this.scrollingChildTouched = false;
                this.draggingSheet = false;
                this.activePointerId = -1;
            default:
                break;
        }

        // In all other cases the drag helper decides, through DragCallback.tryCaptureView, whether
        // to take the gesture as a vertical drag.
        return this.mViewDragHelper != null && this.mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    private void updateDragEnabled() {
        // Mode 2 forbids dragging once the sheet is expanded or custom-expanded; mode 3 and
        // unknown values fall back to always draggable. Because this runs on each touch down,
        // changes to the mode or state apply from the next gesture.
        switch (this.dragMode) {
            case DRAG_MODE_DISABLED:
                this.draggable = false;
                break;
            case DRAG_MODE_ALWAYS:
                this.draggable = true;
                break;
            case DRAG_MODE_EXPANDED_ONLY:
                this.draggable = this.state != STATE_EXPANDED && this.state != STATE_CUSTOM_EXPANDED;
                break;
            default:
                this.draggable = true;
        }
    }

    /**
     * Check whether to intercept touch events and start dragging.
     * Only handles horizontal drag (ACTION_MOVE) detection.
     *
     * @return Whether to intercept to a horizontal drag
     */
    private boolean checkStartDrag(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_MOVE) {
            return false;
        }

        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // The distances are measured from the down point, unlike onTouchEvent, which uses
        // per-event steps.
        final int dx = x - this.downX;
        final int dy = y - this.downY;

        if (this.state != STATE_HALF_EXPANDED && this.state != STATE_EXPANDED) {
            return false;
        }

        if (this.checkHorizontalDrag(dx, dy)) {
            this.dragOrigin = 1;
            return true;
        }

        return false;
    }

    /**
     * Check whether it's a horizontal drag.
     * The first qualifying move only marks the drag; later moves report it.
     *
     * @param dx The horizontal direction distance
     * @param dy The vertical direction distance
     * @return Whether a horizontal drag is already in progress
     */
    private boolean checkHorizontalDrag(int dx, int dy) {
        // Example with touchSlop 16: dx 20 and dy 5 mark the drag and return false, and the next
        // move returns true. Leftward or mostly vertical moves never qualify.
        if (!this.horizontalDragEnabled) {
            return false;
        }

        if (this.dragOrigin == 1 || this.horizontalDragging) {
            return true;
        }

        if (this.dragOrigin == 0
                && (this.state == STATE_HALF_EXPANDED || this.state == STATE_EXPANDED)
                && dx > 0
                && dx > Math.abs(dy)
                && dx > this.touchSlop) {
            this.horizontalDragging = true;
        }

        return false;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                // Horizontal movement is mapped to vertical: a rightward step of dx pixels lowers
                // the sheet by dx * dragScale. For example, dx 10 with scale 2.22 gives
                // dragBy(-22).
                final int dx = x - this.lastX;
                this.lastX = x;
                this.lastY = y;
                if (this.dragOrigin == 1) {
                    this.dragBy(-(int) (dx * this.dragScale));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A mask tap on a half-expanded sheet closes it, then falls through to the cancel
                // handling.
                if (this.maskClosable && this.draggingSheet && state == STATE_HALF_EXPANDED) {
                    this.close(true);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // A horizontal drag ends by settling to the nearest state, using X velocity.
                if (this.dragOrigin == 1) {
                    this.settleToNearestState();
                }

                this.dragOrigin = 0;
                break;
        }


        // Mask touches on a half-expanded sheet are kept away from the drag helper, so the tap
        // cannot also start a drag.
        if (this.maskClosable && this.draggingSheet && state == STATE_HALF_EXPANDED) {
            return true;
        }
        if (this.mViewDragHelper != null) {
            this.mViewDragHelper.processTouchEvent(event);
        }

        // The view keeps receiving the gesture only while a drag is in progress.
        return this.state == STATE_DRAGGING;
    }

    private void settleToNearestState() {
        // A fully raised sheet stays expanded without animation. Otherwise the X velocity picks
        // the target; a rightward fling gives a positive velocity, which is handled like a
        // downward fling. A half-expanded result after starting expanded becomes CLOSE, so a
        // horizontal drag from expanded never stops at half.
        if (this.getHeight() > 0 && this.currentHeight >= this.getHeight()) {
            this.setStateInternal(STATE_EXPANDED);
            return;
        }
        final int targetState = this.getFlingTargetState(true);
        this.animateToState(
                targetState == STATE_HALF_EXPANDED && this.lastStableState == STATE_EXPANDED ? STATE_CLOSE : targetState,
                false);
    }

    /**
     * Moves the child by -deltaY and returns the offset applied. A positive value raises the sheet
     * up to getHeight(), a negative value lowers it down to 0, and 0 is returned at either limit.
     * Example: height 2000, current 1950, delta 100 gives an offset of 50 and state EXPANDED.
     */
    private int dragBy(int deltaY) {
        if (deltaY > 0) {
            if (this.currentHeight < this.getHeight()) {
                int offset = Math.min(this.getHeight() - this.currentHeight, deltaY);
                final View child = this.getChild();
                if (child != null) {
                    ViewCompat.offsetTopAndBottom(child, -offset);
                    this.dragOrigin = 1;
                }

                int newHeight = this.currentHeight + offset;
                // The state is set before the height so onSlide reports the new state.
                this.setStateInternal(newHeight >= this.getHeight() ? STATE_EXPANDED : STATE_DRAGGING);
                this.setCurrentHeightInternal(newHeight);
                return offset;
            }
        } else if (deltaY < 0 && this.currentHeight > 0) {
            int offset = Math.max(-this.currentHeight, deltaY);
            final View child = this.getChild();
            if (child != null) {
                ViewCompat.offsetTopAndBottom(child, -offset);
                this.dragOrigin = 1;
            }

            int newHeight = this.currentHeight + offset;
            this.setStateInternal(newHeight <= 0 ? STATE_CLOSE : STATE_DRAGGING);
            this.setCurrentHeightInternal(newHeight);
            return offset;
        }

        return 0;
    }

    /**
     * true reads X velocity, for horizontal drags; false reads Y velocity, for nested scrolls.
     */
    private int getFlingTargetState(boolean isDecider) {
        float velocity = isDecider ? this.getXVelocity() : this.getYVelocity();
        return this.computeTargetState(velocity);
    }

    //---- 9. 速度计算与状态转换核心算法 ----

    private int computeTargetState(float velocity) {
        // A speed at or below the drag helper's minimum fling velocity counts as a slow release
        // and is decided by position; faster releases are decided by direction. Positive velocity
        // means moving down, toward close.
        float drawVelocity = this.mViewDragHelper.getMinVelocity();
        boolean isHalfExpandedDragged = this.state == STATE_HALF_EXPANDED
                || (this.state == STATE_DRAGGING && this.lastStableState == STATE_HALF_EXPANDED);
        // The touch-position close rule overrides every other rule once it fires.
        boolean ffpCloseTriggered = this.isFfpDragCloseTriggered();
        if (ffpCloseTriggered) {
            // 关闭触发位置：下滑距离足够
            return STATE_CLOSE;
        }
        if (Math.abs(velocity) > drawVelocity) {
            if (velocity > 0.0F) {
                // Fast downward fling: with close blocked at or below half height, stay half;
                // above a custom height, stop at custom; above half, stop at half.
                if (isDragToCloseBlocked() && this.currentHeight <= getHalfExpandedHeight()) {
                    return STATE_HALF_EXPANDED;
                }
                if (this.customExpandedEnabled && this.currentHeight > getCustomExpandedHeight()) {
                    // 速度向下快速滑动并且当前高度大于自定义高度，吸附到自定义高度
                    return STATE_CUSTOM_EXPANDED;
                }
                if (this.halfExpandedEnabled && this.getHalfExpandedHeight() < this.getHeight() && this.dragToHalfExpandedEnabled) {
                    if (this.currentHeight > this.getHalfExpandedHeight()) {
                        return STATE_HALF_EXPANDED;
                    }
                    // 只有快速甩动或明显低于半展开高度时才关闭
                    if (!(velocity > drawVelocity * 25.0F) && !(this.currentHeight < this.getHalfExpandedHeight() - ScreenUtils.dp2px(this.getContext(), 100.0F)) && !(this.currentHeight <= this.getHalfExpandedHeight() * this.closeHeightRatio)) {
                        return STATE_HALF_EXPANDED;
                    }
                    if (isDragToCloseBlocked()) {
                        return STATE_HALF_EXPANDED;
                    }
                    return STATE_CLOSE;
                } else {
                    if (isDragToCloseBlocked()) {
                        return STATE_HALF_EXPANDED;
                    }
                    return STATE_CLOSE;
                }
            } else {
                // 开启嵌套滚动优化、从半展开开始拖动且拖拽模式为 3 时，回到半展开
                if (isNestedDragAllowed(isHalfExpandedDragged)) {
                    return STATE_HALF_EXPANDED;
                }
                if (this.customExpandedEnabled) {
                    // A drag that began at custom-expanded returns there. Otherwise custom is
                    // chosen only when the custom height is above half and the sheet is above
                    // half.
                    boolean isCustomExpandDragged = this.state == STATE_CUSTOM_EXPANDED
                            || (this.state == STATE_DRAGGING && this.lastStableState == STATE_CUSTOM_EXPANDED);
                    if (isCustomExpandDragged) {
                        return STATE_CUSTOM_EXPANDED;
                    } else {

                        // 高度无效或自定义高度不高于半展开时，回到半展开
                        int customExpHeight = getCustomExpandedHeight();
                        int halfExpHeight = getHalfExpandedHeight();
                        if (customExpHeight <= 0 || halfExpHeight <= 0) {
                            return STATE_HALF_EXPANDED;
                        }

                        if (this.currentHeight < 0) {
                            return STATE_HALF_EXPANDED;
                        }
                        if (halfExpHeight >= customExpHeight) {
                            return STATE_HALF_EXPANDED;
                        }
                        if (this.currentHeight > halfExpHeight) {
                            return STATE_CUSTOM_EXPANDED;
                        }

                    }
                }
                // Upward at or below half height returns to half, unless dragging to half is
                // disabled. In that case only a drag from half that is still below half returns
                // there, and every other drag expands.
                if (this.halfExpandedEnabled && this.getHalfExpandedHeight() < this.getHeight() && this.currentHeight <= this.getHalfExpandedHeight()) {
                    // 拖动到半展开禁用时判断是否回弹至半展开
                    if (this.dragToHalfExpandedEnabled) {
                        return STATE_HALF_EXPANDED;
                    } else if (this.lastStableState == STATE_HALF_EXPANDED && this.currentHeight < this.getHalfExpandedHeight()) {
                        return STATE_HALF_EXPANDED;
                    } else {
                        if (this.customExpandedEnabled) {
                            return STATE_CUSTOM_EXPANDED;
                        } else {
                            return STATE_EXPANDED;
                        }
                    }
                } else if (this.customExpandedEnabled) {
                    // 速度向上滑动并且开启自定义高度，吸附到自定义高度
                    return STATE_CUSTOM_EXPANDED;
                } else {
                    return STATE_EXPANDED;
                }
            }
        } else {
            // Slow release with a distinct half state, decided by position.
            if (this.halfExpandedEnabled && this.getHalfExpandedHeight() < this.getHeight()) {
                // 从全展开下拉且禁用拖到半展开时，按全展开关闭比例决定关闭或回到全展开
                if (this.lastStableState == STATE_EXPANDED && !this.dragToHalfExpandedEnabled) {
                    float expandedCloseThreshold = this.getHeight() * this.getExpandedCloseHeightRatio();
                    if (this.currentHeight < expandedCloseThreshold) {
                        return STATE_CLOSE;
                    } else {
                        return STATE_EXPANDED;
                    }
                }
                // Below half * closeHeightRatio the sheet closes, or stays half when close is
                // blocked.
                if (this.currentHeight < this.getHalfExpandedHeight() * this.closeHeightRatio) {
                    if (isDragToCloseBlocked()) {
                        return STATE_HALF_EXPANDED;
                    }
                    return STATE_CLOSE;
                } else if (this.customExpandedEnabled) {
                    int halfExpandedHeight = this.getHalfExpandedHeight();
                    int customExpandedHeight = this.getCustomExpandedHeight();
                    int height = this.getHeight();
                    // With custom expansion, the midpoint between half and custom splits the
                    // range. Example: half 800, custom 1400, full 2000: below 1100 gives half, at
                    // or above gives custom, or half under the mode 3 rule.
                    if (this.currentHeight < halfExpandedHeight + (customExpandedHeight - halfExpandedHeight) / 2) {
                        return STATE_HALF_EXPANDED;
                    } else if (this.currentHeight < customExpandedHeight + (height - customExpandedHeight) / 2) {
                        if (isNestedDragAllowed(isHalfExpandedDragged)) {
                            return STATE_HALF_EXPANDED;
                        } else {
                            return STATE_CUSTOM_EXPANDED;
                        }
                    } else {
                        if (isNestedDragAllowed(isHalfExpandedDragged)) {
                            return STATE_HALF_EXPANDED;
                        } else if (this.customExpandedEnabled) {
                            return STATE_CUSTOM_EXPANDED;
                        } else {
                            return STATE_EXPANDED;
                        }
                    }
                } else if (this.currentHeight < (this.getHalfExpandedHeight() + this.getHeight()) / 2) {
                    // Without custom expansion, the midpoint between half and full splits the
                    // range: half 800 and full 2000 give half below 1400 and expanded otherwise.
                    return STATE_HALF_EXPANDED;
                } else if (isNestedDragAllowed(isHalfExpandedDragged)) {
                    return STATE_HALF_EXPANDED;
                } else {
                    return STATE_EXPANDED;
                }
            } else {
                // With no distinct half state, the sheet closes below height * expanded ratio
                // (HALF_EXPANDED when close is blocked); otherwise it returns to expanded or
                // custom.
                float expandedCloseThreshold = this.getHeight() * this.getExpandedCloseHeightRatio();
                if (this.currentHeight < expandedCloseThreshold) {
                    if (isDragToCloseBlocked()) {
                        return STATE_HALF_EXPANDED;
                    }
                    return STATE_CLOSE;
                } else {
                    if (isNestedDragAllowed(isHalfExpandedDragged)) {
                        return STATE_HALF_EXPANDED;
                    }
                    if (this.customExpandedEnabled) {
                        return STATE_CUSTOM_EXPANDED;
                    } else {
                        return STATE_EXPANDED;
                    }
                }
            }
        }
    }

    /**
     * True only with the nested scroll optimization, drag mode 3 and a gesture that began at
     * half-expanded; such releases snap back to half.
     */
    private boolean isNestedDragAllowed(boolean isDragged) {
        return this.nestedScrollOptEnabled && isDragged && isExpandedDragMode();
    }
    //---- FFP 下滑关闭辅助 ----

    private boolean isFfpDragCloseTriggered() {
        // Needs one of the two options and a touch down recorded while half-expanded. The slide
        // needed is 0.23 or 0.25 of the half height, depending on downRatio. Example: half 800 and
        // downRatio 0.125 need 184 pixels; going from 800 down to 600 slides 200 and closes.
        if (!this.ffpDragEnabled && !this.standardCloseEnabled) {
            return false;
        }
        if (this.downRatio < 0 || this.downCurrentHeight <= 0) {
            return false;
        }
        int halfHeight = this.getHalfExpandedHeight();
        if (halfHeight <= 0) {
            return false;
        }
        int lowerSlideDistance = this.downCurrentHeight - this.currentHeight;
        float closeNeedDistance = this.downRatio <= MIN_CLOSE_RATIO_FFP ? FFP_CLOSE_RATIO_LOW : FFP_CLOSE_RATIO_HIGH;
        float needCloseDistance = halfHeight * closeNeedDistance;
        com.facebook.common.logging.FLog.i(TAG, String.format("实际下滑距离：%d, 需要下滑距离：%f, 半屏高度：%d, 关闭百分比：%f", lowerSlideDistance, needCloseDistance, halfHeight, closeNeedDistance));
        return lowerSlideDistance >= needCloseDistance;
    }

    //---- 10. 动画控制 ----

    private void animateToState(int targetState, boolean enforceAnimation) {
        View child = this.getChild();
        // With no child there is nothing to move, and the state is left unchanged.
        if (child == null) {
            return;
        }

        // On the drag-helper path, targets are expressed as the child's top: with height 2000 and
        // half 800, the half top is 1200. enforceAnimation comes from onViewReleased, where
        // settleCapturedViewAt acts on the view being released.
        if (this.animationDuration < 0 || enforceAnimation) {
            int finalY;
            if (targetState == STATE_HALF_EXPANDED) {
                finalY = this.getHeight() - this.getHalfExpandedHeight();
            } else if (targetState == STATE_CUSTOM_EXPANDED) {
                finalY = this.getHeight() - this.getCustomExpandedHeight();
            } else if (targetState == STATE_CLOSE) {
                finalY = this.getHeight();
            } else {
                finalY = 0;
            }

            boolean settling = enforceAnimation ? this.mViewDragHelper.settleCapturedViewAt(child.getLeft(), finalY) : this.mViewDragHelper.smoothSlideViewTo(child, child.getLeft(), finalY);
            // SETTLING is set only when the child has to move; if it is already in place, the
            // target state is set at once.
            if (settling) {
                this.setStateInternal(STATE_SETTLING);
                if (this.settleRunnable == null) {
                    this.settleRunnable = new SettleRunnable(child, targetState);
                }

                // One runnable is reused. A settle already queued is only retargeted, so the frame
                // loop is not doubled.
                if (!this.settleRunnable.posted) {
                    this.settleRunnable.targetState = targetState;
                    ViewCompat.postOnAnimation(child, this.settleRunnable);
                    this.settleRunnable.posted = true;
                } else {
                    this.settleRunnable.targetState = targetState;
                }
            } else {
                this.setStateInternal(targetState);
            }
        } else {
            this.animateHeightTo(targetState);
        }
    }

    private void animateHeightTo(int targetState) {
        final View child = this.getChild();
        if (child == null) {
            return;
        }

        // Any running animator is cancelled so that two animators never move the child at the same
        // time.
        ValueAnimator oldAnimator = this.animatorRef.get();
        if (this.animating.get() && oldAnimator != null) {
            oldAnimator.cancel();
        }

        int startY = child.getTop();
        int targetY = this.getHeightForState(targetState);
        // When no movement is needed, the state is set directly without passing through SETTLING.
        if (startY == targetY) {
            this.setStateInternal(targetState);
            return;
        }

        this.animating.set(true);
        this.setStateInternal(STATE_SETTLING);

        ValueAnimator animator = ValueAnimator.ofInt(startY, targetY);
        animator.setDuration(this.animationDuration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                // Each frame moves the child and derives currentHeight from its top, so callbacks
                // follow the animation.
                int currentY = (Integer) valueAnimator.getAnimatedValue();
                child.setTop(currentY);
                child.setBottom(currentY + child.getHeight());

                int currentHeight = RCTBottomSheetView.this.getHeight() - currentY;
                RCTBottomSheetView.this.setCurrentHeightInternal(currentHeight);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            // cancel() on a ValueAnimator calls onAnimationCancel and then onAnimationEnd; this
            // flag stops an interrupted animation from applying its outdated target state.
            private boolean cancelled = false;

            public void onAnimationEnd(Animator animation) {
                RCTBottomSheetView.this.animating.set(false);
                // compareAndSet clears the reference only if it still holds this animator, so a
                // newer animator stays in place.
                RCTBottomSheetView.this.animatorRef.compareAndSet((ValueAnimator) animation, null);
                if (!cancelled) {
                    RCTBottomSheetView.this.setStateInternal(targetState);
                }
            }

            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                RCTBottomSheetView.this.animating.set(false);
                RCTBottomSheetView.this.animatorRef.compareAndSet((ValueAnimator) animation, null);
            }
        });
        this.animatorRef.set(animator);
        animator.start();
    }

    /**
     * Maps a state to the child top. With height 2000 and half 800: half gives 1200, close gives
     * 2000, expanded and any other state give 0.
     */
    private int getHeightForState(int state) {
        switch (state) {
            case STATE_HALF_EXPANDED:
                return this.getHeight() - this.getHalfExpandedHeight();
            case STATE_CUSTOM_EXPANDED:
                return this.getHeight() - this.getCustomExpandedHeight();
            case STATE_CLOSE:
                return this.getHeight();
            default:
                return 0;
        }
    }

    private void resetTouchState() {
        // Runs on each touch down: the pointer is reset, the velocity tracker is dropped, child
        // caches and touch-position data are cleared, and drag permission is recomputed.
        this.activePointerId = -1;
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
        this.scrollingChildRef = null;
        this.coreViewRef = null;
        this.scrollDirection = SCROLL_NONE;
        this.downRatio = -1f;
        this.downCurrentHeight = -1;
        this.updateDragEnabled();
    }

    private float getYVelocity() {
        // Returns pixels per second, capped at the maximum fling velocity, or 0 when no gesture
        // has been tracked.
        if (this.velocityTracker == null) {
            return 0.0F;
        } else {
            this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
            return this.velocityTracker.getYVelocity(this.activePointerId);
        }
    }

    private float getXVelocity() {
        if (this.velocityTracker == null) {
            return 0.0F;
        } else {
            this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
            return this.velocityTracker.getXVelocity(this.activePointerId);
        }
    }

    //---- 内部工具 ----

    private boolean isPointInside(View view, int x, int y) {
        // The pooled Rect is returned in the finally block, even if the lookup throws.
        Rect rect = obtainRect();
        this.getViewRectInParent(view, rect);
        try {
            return rect.contains(x, y);
        } finally {
            recycleRect(rect);
        }
    }

    private void getViewRectInParent(View view, Rect outRect) {
        ViewGroupUtils.getDescendantRect(this, view, outRect);
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Outside React in height mode 1, the child is measured exactly at the visible height, but
        // never below the auto-fit minimum: a minimum of 300 with a closed sheet still gives 300.
        // Every other case uses normal FrameLayout measuring.
        if (!this.isInReactContext() && this.heightMode == 1) {
            this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            View child = this.getChild();
            if (child != null) {
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        this.getPaddingLeft() + this.getPaddingRight() + layoutParams.leftMargin + layoutParams.rightMargin, layoutParams.width);
                int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(this.getMinHeightForAutoFit(), this.currentHeight), MeasureSpec.EXACTLY);
                child.measure(childWidthSpec, childHeightSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // After layout, the resting states are synced to the new size, then the child is placed at
        // top = height - currentHeight.
        super.onLayout(changed, l, t, r, b);
        if (this.state == STATE_EXPANDED) {
            this.setCurrentHeightInternal(this.getHeight());
        } else if (this.state == STATE_HALF_EXPANDED) {
            this.setCurrentHeightInternal(this.getHalfExpandedHeight());
        } else if (this.state == STATE_CUSTOM_EXPANDED) {
            this.setCurrentHeightInternal(this.getCustomExpandedHeight());
        }

        this.layoutContent(false);
    }

    /**
     * With onlyMeasure true, the child stays where it is and only the core view is resized;
     * setCurrentHeightInternal uses this on each height change in height mode 1.
     */
    private void layoutContent(boolean onlyMeasure) {
        View child = this.getChild();
        if (child != null) {
            int top;
            if (!onlyMeasure) {
                top = this.getHeight() - this.currentHeight;
                child.layout(child.getLeft(), top, child.getLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }

            // In React with height mode 1, the core view is sized to the visible height minus its
            // offset inside the child. Example: visible height 1200 with the core view 100 below
            // the child top gives 1100.
            if (this.isInReactContext() && this.heightMode == 1) {
                View coreView = this.getCoreView();
                if (coreView != null && coreView.getParent() instanceof ViewGroup) {
                    int widthMeasureSpec = MeasureSpec.makeMeasureSpec(coreView.getWidth(), MeasureSpec.EXACTLY);
                    top = getTopOffsetTo(child, coreView);
                    int heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(this.getMinHeightForAutoFit(), this.currentHeight) - top, MeasureSpec.EXACTLY);
                    coreView.measure(widthMeasureSpec, heightMeasureSpec);
                    coreView.layout(coreView.getLeft(), coreView.getTop(), coreView.getRight(), coreView.getTop() + coreView.getMeasuredHeight());
                }
            }
        }

    }

    /**
     * Sums getTop() from the view up through its parents until reaching targetView. If targetView
     * is not an ancestor, the walk continues up to the root.
     */
    private static int getTopOffsetTo(View targetView, View view) {
        if (view == targetView) {
            return 0;
        } else {
            int top = view.getTop();
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                top += getTopOffsetTo(targetView, (View) parent);
            }

            return top;
        }
    }

    /**
     * The sheet content is always the first child; other children are not positioned by this
     * class.
     */
    private View getChild() {
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    /**
     * Uses the cached reference while it is alive. Otherwise, when no scrolling child is found,
     * nested scrolling is enabled on descendants and the search is repeated before caching the
     * result.
     */
    @Nullable
    private View getScrollingChild() {
        View child = this.scrollingChildRef != null ? this.scrollingChildRef.get() : null;
        if (child == null && this.getChildCount() > 0) {
            View childAt = this.getChildAt(0);
            if (ViewGroupUtils.findScrollingChild(childAt) == null) {
                this.setupScrollView(childAt);
            }

            child = ViewGroupUtils.findScrollingChild(childAt);

            if (child != null) {
                this.scrollingChildRef = new WeakReference<>(child);
            }
        }

        return child;
    }

    /**
     * ScrollViews get nested scrolling on API 21 and up, WebViews get a tag under the React test
     * id key, and other groups are searched recursively. Children of a ScrollView or WebView are
     * not visited.
     */
    private void setupScrollView(@Nullable View view) {
        if (view == null) {
            return;
        }

        if (view instanceof ScrollView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setNestedScrollingEnabled(true);
            }
        } else if (view instanceof WebView) {
            view.setTag(R.id.react_test_id, "nestedscroll.target");
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                setupScrollView(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Looks for a BottomSheetChild or a view described as bottomsheet_coreview. If none is found
     * and there is only one child, that child itself is used.
     */
    @Nullable
    private View getCoreView() {
        View cached = coreViewRef != null ? coreViewRef.get() : null;
        if (cached == null && getChildCount() > 0) {
            View child = getChildAt(0);
            cached = findCoreViewIn(child);
            if (cached != null) {
                coreViewRef = new WeakReference<>(cached);
            } else if (child != null && getChildCount() <= 1) {
                cached = child;
                coreViewRef = new WeakReference<>(cached);
            }
        }
        return cached;
    }

    /**
     * Depth-first search; the first match wins.
     */
    private View findCoreViewIn(View view) {
        if (view instanceof BottomSheetChild
                || "bottomsheet_coreview".equals(view.getContentDescription())) {
            return view;
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View result = findCoreViewIn(group.getChildAt(i));
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Chooses between resizing content in place (React) and going through a measure pass (other
     * contexts).
     */
    private boolean isInReactContext() {
        return this.getContext() instanceof ReactContext;
    }

    /**
     * Forward scroll changes of a ScrollView or RecyclerView child to the sheet
     * while the sheet is not fully raised.
     */
    private void attachScrollListener(final View target) {
        // ScrollView 情况
        if (nestedScrollViewFlingEnabled && target instanceof ScrollView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((ScrollView) target).setOnScrollChangeListener(new View.OnScrollChangeListener() {
                // dy is the change in scroll offset. It is forwarded only while the sheet is below
                // the top and no nested scroll is running. Setting this listener replaces any
                // ScrollView listener set before.
                @Override
                public void onScrollChange(View scrollView, int l, int t, int oldl, int oldt) {
                    View scrollingChild = getChild();
                    int dy = t - oldt;
                    if (!nestedScrollInProgress && draggable && scrollingChild != null && scrollingChild.getTop() > 0) {
                        consumeNestedScroll(target, dy, null);
                    }
                }
            });
        }
        // RecyclerView 情况
        else if (target instanceof RecyclerView) {
            // Removing first keeps the shared listener registered at most once per RecyclerView.
            RecyclerView recyclerView = (RecyclerView) target;
            // 先移除可能存在的旧监听器
            recyclerView.removeOnScrollListener(scrollListener);
            // 如果开启了 RecyclerView fling 问题修复，添加监听器
            if (nestedRecyclerViewFlingEnabled) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    /**
     * dy > 0 raises the sheet up to the full or custom height; dy < 0 lowers it once the target is
     * at its start. When consumed is given, index 1 receives the offset applied, so the child only
     * scrolls the rest; the scroll listeners pass null.
     */
    private void consumeNestedScroll(View target, int dy, int[] consumed) {
        if (dy > 0) {
            // 半展开且拖拽模式为 3 时，上滑不展开面板，交给子 View 滚动
            if (nestedScrollOptEnabled && state == STATE_HALF_EXPANDED && isExpandedDragMode()) {
                if (consumed != null && consumed.length > 1) {
                    consumed[1] = 0;
                }
                return;
            }

            // 从半展开开始拖动且已到达初始高度时，不再继续展开
            if (nestedScrollOptEnabled && state == STATE_DRAGGING && lastStableState == STATE_HALF_EXPANDED
                    && isExpandedDragMode() && currentHeight >= initialHeight) {
                if (consumed != null && consumed.length > 1) {
                    consumed[1] = 0;
                }
                return;
            }

            // 向上滑动：展开
            if (customExpandedEnabled && getHalfExpandedHeight() >= getCustomExpandedHeight()) {
                // When custom is not above half, raising stops at the half height.
                if (this.currentHeight >= getHalfExpandedHeight()) {
                    if (consumed != null && consumed.length > 1) {
                        consumed[1] = 0;
                    }
                    return;
                }
            }

            // With custom expansion on, raising never passes the custom height.
            if (customExpandedEnabled && this.currentHeight >= getCustomExpandedHeight()) {
                if (consumed != null && consumed.length > 1) {
                    consumed[1] = 0;
                }
                return;
            }

            if (this.currentHeight < this.getHeight()) {
                // Example: full 2000, custom 1400, current 1300, dy 150: the offset is 100, and
                // the new height 1400 gives CUSTOM_EXPANDED with no settle.
                int expandedHeight = this.getHeight();
                if (customExpandedEnabled) {
                    int customExpand = getCustomExpandedHeight();
                    expandedHeight = Math.min(this.getHeight(), customExpand);
                }
                int maxOffset = expandedHeight - this.currentHeight;
                int offset = Math.min(maxOffset, dy);

                final View child = this.getChild();
                if (child != null) {
                    ViewCompat.offsetTopAndBottom(child, -offset);
                    this.dragOrigin = 2;
                }

                int newHeight = this.currentHeight + offset;
                int nextState = STATE_DRAGGING;
                if (customExpandedEnabled && newHeight >= getCustomExpandedHeight()) {
                    nextState = STATE_CUSTOM_EXPANDED;
                } else if (newHeight >= this.getHeight()) {
                    nextState = STATE_EXPANDED;
                }
                this.setStateInternal(nextState);
                this.setCurrentHeightInternal(newHeight);

                // needsSettle is updated only when the sheet actually moved.
                if (offset > 0) {
                    this.needsSettle = this.state == STATE_DRAGGING;
                }

                if (consumed != null) {
                    consumed[1] = offset;
                }
            }
        } else if (dy < 0) {
            // 向下滑动：收缩
            if (isDragToCloseBlocked() && this.currentHeight <= getHalfExpandedHeight()) {
                // With close blocked, lowering stops at the half height and the child keeps the
                // scroll.
                if (consumed != null && consumed.length > 1) {
                    consumed[1] = 0;
                }
                return;
            }
            // Lowering waits until the target can no longer scroll toward its start, so the
            // content scrolls back first; the drop is capped at currentHeight.
            if (!ViewGroupUtils.canScrollVertically(target, -1, this.recyclerViewCanScrollOptEnabled) && this.currentHeight > 0) {
                int offset = Math.max(-this.currentHeight, dy);

                final View child = this.getChild();
                if (child != null) {
                    ViewCompat.offsetTopAndBottom(child, -offset);
                    this.dragOrigin = 2;
                }

                int newHeight = this.currentHeight + offset;
                this.setStateInternal(newHeight <= 0 ? STATE_CLOSE : STATE_DRAGGING);
                this.setCurrentHeightInternal(newHeight);
                this.needsSettle = this.state == STATE_DRAGGING;

                if (consumed != null) {
                    consumed[1] = offset;
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling first lets the cancel listener mark the animation as interrupted; the
        // listeners are then removed so nothing updates the detached view.
        ValueAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            this.animatorRef.set(null);
        }
        this.animating.set(false);
    }

    final class DragCallback extends ViewDragHelper.Callback {
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Capture is refused when dragging is disabled or a drag is already running.
            if (!RCTBottomSheetView.this.draggable) {
                return false;
            }

            if (RCTBottomSheetView.this.state == STATE_DRAGGING) {
                return false;
            }

            // Touch on the scrolling child: content that cannot scroll either way may be dragged
            // once a direction is known; a WebView with nested WebView scrolling follows its own
            // rules; everything else is left to the content.
            if (scrollingChildTouched) {
                View scrollingChild = getScrollingChild();
                if (scrollingChild != null && scrollDirection != SCROLL_NONE
                        && !ViewGroupUtils.canScrollVertically(scrollingChild, -1, recyclerViewCanScrollOptEnabled)
                        && !ViewGroupUtils.canScrollVertically(scrollingChild, 1, recyclerViewCanScrollOptEnabled)) {
                    return isDragAllowedNow();
                }
                if (nestedWebViewScrollEnabled && scrollingChild instanceof WebView) {
                    // Half-expanded WebView: under the nested optimization in mode 3, content that
                    // can scroll in the finger's direction keeps the gesture.
                    if (state == STATE_HALF_EXPANDED) {
                        boolean canScroll = nestedScrollOptEnabled
                                && ViewGroupUtils.canScrollVertically(scrollingChild, scrollDirection, recyclerViewCanScrollOptEnabled)
                                && isExpandedDragMode();
                        if (canScroll) {
                            return false;
                        }

                        return isDragAllowedNow();
                    } else if (state == STATE_EXPANDED && scrollDirection < 0) {
                        // Expanded WebView with the finger moving down: the sheet is dragged only
                        // once the page cannot scroll that way.
                        boolean canScroll = ViewGroupUtils.canScrollVertically(scrollingChild, scrollDirection, recyclerViewCanScrollOptEnabled);
                        if (canScroll) {
                            return false;
                        }
                        return isDragAllowedNow();
                    }
                }
                return false;
            } else if (RCTBottomSheetView.this.state == STATE_EXPANDED && RCTBottomSheetView.this.activePointerId == pointerId) {
                // Expanded sheet touched by the tracked pointer off the scrolling child: content
                // that can still scroll toward its start keeps the gesture.
                View scrollingChild = RCTBottomSheetView.this.getScrollingChild();
                if (scrollingChild != null && ViewGroupUtils.canScrollVertically(scrollingChild, -1, RCTBottomSheetView.this.recyclerViewCanScrollOptEnabled)) {
                    return false;
                }
            }
            return isDragAllowedNow();
        }

        /**
         * Check whether drag is allowed in the current state.
         * Half-expanded drag has special rules when nestedScrollOptEnabled is true.
         */
        private boolean isDragAllowedNow() {
            // Only an upward drag from half-expanded in mode 3, under the nested optimization, is
            // refused; every other drag is allowed.
            if (!RCTBottomSheetView.this.nestedScrollOptEnabled) {
                return true;
            }
            if (state != STATE_HALF_EXPANDED) {
                return true;
            }
            if (scrollDirection == SCROLL_NONE) {
                return true;
            }
            return scrollDirection != SCROLL_UP || !RCTBottomSheetView.this.isExpandedDragMode();
        }

        @Override
        public void onViewPositionChanged(@NonNull View capturedChild, int left, int top, int dx, int dy) {
            // A positive dy moves the child down, so the visible height shrinks by the same
            // amount.
            RCTBottomSheetView.this.setCurrentHeightInternal(RCTBottomSheetView.this.currentHeight - dy);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xVel, float yVel) {
            // Uses the helper's release velocity and settles with settleCapturedViewAt.
            int targetState = RCTBottomSheetView.this.computeTargetState(yVel);
            RCTBottomSheetView.this.animateToState(targetState, true);
        }

        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Under the nested optimization, records the drag direction. In mode 3 it keeps a
            // half-expanded sheet from moving up and stops a drag from half from rising past
            // initialHeight.
            if (RCTBottomSheetView.this.nestedScrollOptEnabled) {
                if (Math.abs(dy) > touchSlop) {
                    // 设置滚动方向
                    scrollDirection = dy > 0 ? SCROLL_DOWN : SCROLL_UP;
                }
                int childTop = child.getTop();
                int top1 = RCTBottomSheetView.this.getHeight() - childTop;
                if (RCTBottomSheetView.this.state == STATE_HALF_EXPANDED) {
                    if (dy < 0 && RCTBottomSheetView.this.isExpandedDragMode()) {
                        return childTop;
                    }
                } else if (RCTBottomSheetView.this.state == STATE_DRAGGING && RCTBottomSheetView.this.lastStableState == STATE_HALF_EXPANDED) {
                    if (dy < 0 && top1 >= RCTBottomSheetView.this.initialHeight && RCTBottomSheetView.this.isExpandedDragMode()) {
                        return RCTBottomSheetView.this.getHeight() - RCTBottomSheetView.this.initialHeight;
                    }
                }
            }

            // With close blocked, the top cannot go below the half position. Example: height 2000
            // and half 800 turn a proposed top of 1300 into 1200.
            if (isDragToCloseBlocked()) {
                int halfExpandedHeight = getHalfExpandedHeight();
                int maxHalfTop = RCTBottomSheetView.this.getHeight() - halfExpandedHeight;
                if (top > maxHalfTop) {
                    return maxHalfTop;
                }
            }
            // With custom expansion on, the sheet rises no higher than the custom height, or the
            // half height when custom is not above half.
            if (customExpandedEnabled) {
                int halfExpandedHeight = getHalfExpandedHeight();
                int customExpandedHeight = getCustomExpandedHeight();
                int maxHalfTop = RCTBottomSheetView.this.getHeight() - halfExpandedHeight;
                if (halfExpandedHeight >= customExpandedHeight) {
                    if (top < maxHalfTop) {
                        return maxHalfTop;
                    }
                } else {
                    int maxCustomTop = RCTBottomSheetView.this.getHeight() - customExpandedHeight;
                    if (top < maxCustomTop) {
                        return maxCustomTop;
                    }
                }
            }
            // Any remaining top is kept between 0 (expanded) and the height (closed).
            return androidx.core.math.MathUtils.clamp(top, 0, RCTBottomSheetView.this.getHeight());
        }

        public int getViewVerticalDragRange(@NonNull View child) {
            // A non-zero range lets the helper treat the child as vertically draggable over the
            // whole height.
            return RCTBottomSheetView.this.getHeight();
        }

        public void onViewDragStateChanged(int state) {
            // The helper's dragging value is 1, the same number as STATE_DRAGGING here. Other
            // helper states are ignored, since release and settle set the state elsewhere.
            if (state == STATE_DRAGGING) {
                RCTBottomSheetView.this.setStateInternal(STATE_DRAGGING);
            }
        }
    }

    /**
     * Runs once per animation frame while the helper settles, then applies the target state.
     * posted is reset so the next settle can post it again.
     */
    final class SettleRunnable implements Runnable {
        public View view;
        public int targetState;
        public boolean posted;

        public SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        public void run() {
            if (RCTBottomSheetView.this.mViewDragHelper != null && RCTBottomSheetView.this.mViewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(this.view, this);
            } else if (RCTBottomSheetView.this.state == STATE_SETTLING && targetState == STATE_HALF_EXPANDED && getHeight() > 0 && getHalfExpandedHeight() == getHeight() && currentHeight == getHeight()) {
                // When the half height equals the full height and the sheet is fully raised, the
                // result is reported as expanded instead of half.
                RCTBottomSheetView.this.setStateInternal(STATE_EXPANDED);
            } else {
                RCTBottomSheetView.this.setStateInternal(this.targetState);
            }

            this.posted = false;
        }
    }

    /**
     * onSlide receives the state held when the height changed and the new visible height in
     * pixels.
     */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull RCTBottomSheetView view,
                                            @State int newState);

        public abstract void onSlide(@NonNull RCTBottomSheetView view, @State int oldState, int slideOffset);
    }

    //---- 11. 内部类 ----

    @IntDef({STATE_DRAGGING, STATE_SETTLING, STATE_EXPANDED, STATE_HALF_EXPANDED, STATE_CLOSE, STATE_CUSTOM_EXPANDED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    @IntDef({SCROLL_DOWN, SCROLL_NONE, SCROLL_UP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollDirection {
    }

    @IntDef({DRAG_MODE_DISABLED, DRAG_MODE_ALWAYS, DRAG_MODE_EXPANDED_ONLY, DRAG_MODE_EXPANDED_CUSTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DragMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DragState {
    }

    /**
     * No value list is declared; the code only acts on mode 1, and -1 is the default.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HeightMode {
    }
}
