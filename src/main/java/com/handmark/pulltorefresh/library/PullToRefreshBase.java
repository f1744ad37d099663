/*
 * Builds a LinearLayout holding a header loading layout, a FrameLayout around the refreshable
 * view, and a footer loading layout; negative padding hides both loading layouts until the
 * container itself is scrolled. onInterceptTouchEvent decides from touch slop, direction and the
 * subclass's isReadyForPullStart/End whether a drag begins. onTouchEvent then turns each move into
 * a scroll through pullEvent and each release into a state change. setState stores the state, runs
 * the matching hook and notifies the pull-event listener. Animated scrolls run through one
 * SmoothScrollRunnable at a time.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.ClipLoadingLayout;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.SecondFloorLoadingLayout;

/**
 * A view that wraps a refreshable view (list, scroll view, ...) and shows a loading layout when
 * the refreshable view is pulled past its start or end. Releasing past the loading layout's size
 * starts a refresh and calls the refresh listener; {@link #onRefreshComplete()} scrolls back.
 * In {@link Mode#PULL_SECOND_FLOOR} a pull past the second-floor slot calls the second-floor
 * listener instead.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Divides the container's height or width to give the usual maximum pull distance, and sets
     * the default drag ratio of 0.5.
     */
    static final float FRICTION = 2.0f;

    public static final int SMOOTH_SCROLL_DURATION_MS = 200;
    public static final int SMOOTH_SCROLL_LONG_DURATION_MS = 325;
    static final int DEMO_SCROLL_INTERVAL = 225;

    /**
     * Bundle keys written by onSaveInstanceState and read by onRestoreInstanceState; renaming one
     * means state saved under the old key is no longer found.
     */
    static final String STATE_STATE = "ptr_state";
    static final String STATE_MODE = "ptr_mode";
    static final String STATE_CURRENT_MODE = "ptr_current_mode";
    static final String STATE_SCROLLING_REFRESHING_ENABLED = "ptr_disable_scrolling";
    static final String STATE_SHOW_REFRESHING_VIEW = "ptr_show_refreshing_view";
    static final String STATE_SUPER = "ptr_super";

    /**
     * Distance in pixels a finger must travel before a move may start a drag; init reads it from
     * ViewConfiguration.
     */
    private int mTouchSlop;
    /**
     * The last position is updated when a drag starts and on each drag move. The initial position
     * is set on ACTION_DOWN and is the point pullEvent measures from.
     */
    private float mLastMotionX, mLastMotionY;
    private float mInitialMotionX, mInitialMotionY;

    private boolean mIsBeingDragged = false;
    private State mState = State.RESET;
    private Mode mMode = Mode.getDefault();

    /**
     * The end being pulled. It equals mMode except in BOTH, where a drag sets it to
     * PULL_FROM_START or PULL_FROM_END; updateUIForMode resets it whenever the mode changes.
     */
    private Mode mCurrentMode;
    T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;

    private boolean mShowViewWhileRefreshing = true;
    private boolean mScrollingWhileRefreshingEnabled = false;
    private boolean mFilterTouchEvents = true;
    /**
     * While false, setHeaderScroll leaves the loading layouts' visibility alone; onReset sets it
     * back to true.
     */
    private boolean mLayoutVisibilityChangesEnabled = true;

    private Interpolator mScrollAnimationInterpolator;

    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private OnPullEventListener<T> mOnPullEventListener;
    private OnSecondFloorListener mOnSecondFloorListener;

    /** Pull distance = finger distance * dragRatio; the library's friction is 1 / 2. */
    private float mDragRatio = 1 / FRICTION;
    /** Pull distance past which a release opens the second floor. */
    private int mSecondFloorSlot;

    /**
     * The animation now driving the scroll, if any; every new smoothScrollTo stops the previous
     * one first.
     */
    private SmoothScrollRunnable mCurrentSmoothScrollRunnable;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        mMode = mode;
        init(context, null);
    }

    /**
     * Children added from XML or code go into the refreshable view, because this container's own
     * children are kept for the header, wrapper and footer; addViewInternal adds to the container
     * itself.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        final T refreshableView = getRefreshableView();
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final boolean getFilterTouchEvents() {
        return mFilterTouchEvents;
    }

    /**
     * Covers both ends, limited to the layouts the current mode shows.
     */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /**
     * Each call builds a new proxy from the layouts the mode shows at that moment; a later setMode
     * or setHeaderLayout does not change a proxy already handed out.
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return createLoadingLayoutProxy(includeStart, includeEnd);
    }

    public final Mode getMode() {
        return mMode;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final boolean getShowViewWhileRefreshing() {
        return mShowViewWhileRefreshing;
    }

    public final State getState() {
        return mState;
    }

    public final boolean isPullToRefreshEnabled() {
        return mMode.permitsPullToRefresh();
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    public final boolean isScrollingWhileRefreshingEnabled() {
        return mScrollingWhileRefreshingEnabled;
    }

    /** True while the view scrolls back or to its refreshing position. */
    public final boolean isAnimating() {
        return mCurrentSmoothScrollRunnable != null && mCurrentSmoothScrollRunnable.mContinueRunning;
    }

    public final void stopAnimation() {
        // The reference is cleared as well as stopped, so isAnimating reports false right away.
        if (mCurrentSmoothScrollRunnable != null) {
            mCurrentSmoothScrollRunnable.stop();
            mCurrentSmoothScrollRunnable = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // DISABLED and MANUAL_REFRESH_ONLY never intercept, so touches go straight to the
        // children.
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        final int action = event.getAction();
        // Up or cancel ends any drag and leaves the gesture to the children.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has begun, every later event of the gesture is taken here, so onTouchEvent
        // receives it instead of the children.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // While refreshing with scrolling disabled, moves are taken so the refreshable
                // view under the loading layout cannot scroll.
                if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    final float y = event.getY(), x = event.getX();
                    final float diff, oppositeDiff, absDiff;
                    switch (getPullToRefreshScrollDirection()) {
                        case HORIZONTAL:
                            // diff is the movement along the pull axis since the last recorded
                            // point; oppositeDiff is the movement across it and is used to reject
                            // mostly sideways gestures.
                            diff = x - mLastMotionX;
                            oppositeDiff = y - mLastMotionY;
                            break;
                        case VERTICAL:
                        default:
                            diff = y - mLastMotionY;
                            oppositeDiff = x - mLastMotionX;
                            break;
                    }
                    absDiff = Math.abs(diff);
                    // With a slop of 8 px and filtering on, a move of 12 px down and 5 px across
                    // can start a drag, while 12 px down and 15 px across cannot.
                    if (absDiff > mTouchSlop && (!mFilterTouchEvents || absDiff > Math.abs(oppositeDiff))) {
                        // A positive diff (finger moving down or right) pulls the start and a
                        // negative one pulls the end; in BOTH the chosen end is stored in
                        // mCurrentMode for pullEvent and the state hooks.
                        if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            // Only the last point moves here; the initial point stays at the down
                            // position, so the distance pullEvent uses already includes the slop
                            // travelled.
                            mLastMotionY = y;
                            mLastMotionX = x;
                            mIsBeingDragged = true;
                            if (mMode == Mode.BOTH) {
                                mCurrentMode = Mode.PULL_FROM_START;
                            }
                        } else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            mLastMotionY = y;
                            mLastMotionX = x;
                            mIsBeingDragged = true;
                            if (mMode == Mode.BOTH) {
                                mCurrentMode = Mode.PULL_FROM_END;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // The down position is recorded only when a pull could start; otherwise the
                // previous initial point stays.
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = mInitialMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            }
        }
        // Returning true takes the gesture away from the children from this event on.
        return mIsBeingDragged;
    }

    /** Ends a refresh: the loading layout scrolls back and the state returns to RESET. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        // While refreshing with scrolling disabled, every touch is consumed and ignored, so the
        // view stays at its refreshing position.
        if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        // A down event flagged as touching a screen edge is not handled here.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    // pullEvent measures from the initial point to the point just stored.
                    pullEvent();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = mInitialMotionX = event.getX();
                    // Returning true on a down event keeps the gesture coming to this view, so a
                    // later move can start a drag here.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Second floor is checked first and only with its listener set; without that
                    // listener, a release in RELEASE_TO_SECOND_FLOOR falls through to a refresh
                    // when a refresh listener is set.
                    if (mState == State.RELEASE_TO_SECOND_FLOOR && null != mOnSecondFloorListener) {
                        setState(State.SECOND_FLOOR);
                        return true;
                    }
                    if ((mState == State.RELEASE_TO_REFRESH || mState == State.RELEASE_TO_SECOND_FLOOR)
                            && (null != mOnRefreshListener || null != mOnRefreshListener2)) {
                        // The true argument makes onRefreshing scroll to the refreshing position
                        // first and call the refresh listener when the scroll ends.
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    // A release during a refresh, reachable only when scrolling while refreshing
                    // is enabled, scrolls back to 0 but keeps the refreshing state.
                    if (isRefreshing()) {
                        smoothScrollTo(0);
                        return true;
                    }
                    // Released before the threshold, or with no listener to call, so the layouts
                    // reset and the view scrolls back.
                    setState(State.RESET);
                    return true;
                }
                break;
            }
        }
        return false;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        mScrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
        setScrollingWhileRefreshingEnabled(!disableScrollingWhileRefreshing);
    }

    public final void setFilterTouchEvents(boolean filterEvents) {
        mFilterTouchEvents = filterEvents;
    }

    public void setHeaderBackground(Drawable background) {
        if (null != mHeaderLayout) {
            mHeaderLayout.setBackground(background);
        }
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        getRefreshableView().setLongClickable(longClickable);
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Setting one listener type clears the other, so callRefreshListener calls at most one of
        // them.
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public void setSecondFloorListener(OnSecondFloorListener listener) {
        mOnSecondFloorListener = listener;
    }

    public void setSecondFloorSlot(int secondFloorSlot) {
        // A slot of 0 or less keeps the second floor from triggering, because pullEvent requires a
        // positive slot.
        mSecondFloorSlot = secondFloorSlot;
    }

    public void setDragRatio(float dragRatio) {
        // For example a ratio of 0.5 turns a 100 px finger move into a 50 px pull; the ratio also
        // scales how quickly the refresh threshold is reached.
        mDragRatio = dragRatio;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        // Does nothing during a refresh; with doScroll false the listener is called at once and
        // the view does not move.
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    public void setShowViewWhileRefreshing(boolean showView) {
        mShowViewWhileRefreshing = showView;
    }

    /** Shows {@code hint} in the header while the view is held open by the caller. */
    public final void showHint(CharSequence hint) {
        if (null != mHeaderLayout) {
            mHeaderLayout.showHint(hint);
        }
    }

    public final void hideHint() {
        if (null != mHeaderLayout) {
            mHeaderLayout.hideHint();
        }
    }

    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    final void setState(State state, final boolean... params) {
        // The state is stored before its hook runs, so hooks and the listener see the new value.
        // The optional first boolean is the doScroll flag for onRefreshing and defaults to false.
        // The pull-event listener is told on every call, even when the state is unchanged.
        mState = state;
        switch (mState) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case RELEASE_TO_SECOND_FLOOR:
                onReleaseToSecondFloor();
                break;
            case SECOND_FLOOR:
                onSecondFloor();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(params.length > 0 && params[0]);
                break;
            // OVERSCROLLING has no hook; it is only stored and reported to the pull-event
            // listener.
            case OVERSCROLLING:
                break;
        }
        if (null != mOnPullEventListener) {
            mOnPullEventListener.onPullEvent(this, mState, mCurrentMode);
        }
    }

    protected final void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    /**
     * The header is a {@link SecondFloorLoadingLayout}, so the view can switch to
     * {@link Mode#PULL_SECOND_FLOOR} and show hints; the footer is a {@link ClipLoadingLayout}.
     */
    public LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        // Only the footer receives the styled attributes; the header is built from mode and
        // direction alone.
        LoadingLayout layout = mode == Mode.PULL_FROM_END
                ? new ClipLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs)
                : new SecondFloorLoadingLayout(context, mode, getPullToRefreshScrollDirection());
        // Layouts start invisible; setHeaderScroll shows one once the view scrolls toward it.
        layout.setVisibility(View.INVISIBLE);
        return layout;
    }

    public LoadingLayoutProxy createLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        // A layout joins the proxy only if it was asked for and the current mode shows it.
        if (includeStart && mMode.showHeaderLoadingLayout()) {
            proxy.addLayout(mHeaderLayout);
        }
        if (includeEnd && mMode.showFooterLoadingLayout()) {
            proxy.addLayout(mFooterLayout);
        }
        return proxy;
    }

    public abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected final void disableLoadingLayoutVisibilityChanges() {
        // onReset turns these changes back on.
        mLayoutVisibilityChangesEnabled = false;
    }

    /** Puts the given layout in place of the header (the start's loading layout). */
    public void setHeaderLayout(LoadingLayout headerLayout) {
        // The old header is removed only if it is attached to this view; updateUIForMode then adds
        // the new one if the mode shows a header. The current header must not be null, which init
        // ensures.
        if (this == mHeaderLayout.getParent()) {
            removeView(mHeaderLayout);
        }
        mHeaderLayout = headerLayout;
        updateUIForMode();
    }

    /** Puts the given layout in place of the footer (the end's loading layout). */
    public void setFooterLayout(LoadingLayout footerLayout) {
        // Same steps as setHeaderLayout, for the end's layout.
        if (this == mFooterLayout.getParent()) {
            removeView(mFooterLayout);
        }
        mFooterLayout = footerLayout;
        updateUIForMode();
    }

    public final LoadingLayout getFooterLayout() {
        return mFooterLayout;
    }

    public final int getFooterSize() {
        // This size is the pull distance past which a release refreshes, and the scroll offset the
        // view rests at while refreshing from this end.
        return mFooterLayout.getContentSize();
    }

    public final LoadingLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public final int getHeaderSize() {
        return mHeaderLayout.getContentSize();
    }

    protected int getPullToRefreshScrollDuration() {
        return SMOOTH_SCROLL_DURATION_MS;
    }

    protected int getPullToRefreshScrollDurationLonger() {
        return SMOOTH_SCROLL_LONG_DURATION_MS;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    /** Reads the subclass's own attributes; called once from the constructor. */
    public void handleStyledAttributes(TypedArray a) {
    }

    public abstract boolean isReadyForPullEnd();

    public abstract boolean isReadyForPullStart();

    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
    }

    protected void onPtrSaveInstanceState(Bundle saveState) {
    }

    protected void onPullToRefresh() {
        // PULL_SECOND_FLOOR uses the header like PULL_FROM_START; any other mode changes neither
        // layout.
        switch (mCurrentMode) {
            case PULL_FROM_END:
                mFooterLayout.pullToRefresh();
                break;
            case PULL_FROM_START:
            case PULL_SECOND_FLOOR:
                mHeaderLayout.pullToRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the refreshing state. With {@code doScroll} the loading layout is scrolled into view
     * first and the listener is called when it is there; without, the listener is called at once.
     */
    public void onRefreshing(final boolean doScroll) {
        // Every layout the mode shows switches to refreshing, whichever end was pulled.
        if (mMode.showHeaderLoadingLayout()) {
            mHeaderLayout.refreshing();
        }
        if (mMode.showFooterLoadingLayout()) {
            mFooterLayout.refreshing();
        }
        if (doScroll) {
            if (mShowViewWhileRefreshing) {
                OnSmoothScrollFinishedListener listener = new OnSmoothScrollFinishedListener() {
                    @Override
                    public void onSmoothScrollFinished() {
                        callRefreshListener();
                    }
                };
                // The footer's resting offset is positive and the header's negative;
                // MANUAL_REFRESH_ONLY shows only a footer, so it scrolls to the footer. With a
                // header size of 120 the view scrolls to -120.
                switch (mCurrentMode) {
                    case MANUAL_REFRESH_ONLY:
                    case PULL_FROM_END:
                        smoothScrollTo(getFooterSize(), listener);
                        break;
                    default:
                        smoothScrollTo(-getHeaderSize(), listener);
                        break;
                }
            } else {
                // With the refreshing view hidden, the view scrolls back to 0 so no loading layout
                // stays in view.
                smoothScrollTo(0);
            }
        } else {
            // Without scrolling, the listener runs immediately and the view stays where it is.
            callRefreshListener();
        }
    }

    protected void onReleaseToRefresh() {
        switch (mCurrentMode) {
            case PULL_FROM_END:
                mFooterLayout.releaseToRefresh();
                break;
            case PULL_FROM_START:
            case PULL_SECOND_FLOOR:
                mHeaderLayout.releaseToRefresh();
                break;
            default:
                break;
        }
    }

    protected void onReleaseToSecondFloor() {
        mHeaderLayout.releaseToSecondFloor();
    }

    /**
     * Opens the second floor: the header is scrolled off to the bottom, the listener is told and
     * after the delay it returns the view scrolls back and resets.
     */
    protected void onSecondFloor() {
        // The target is the full height, and setHeaderScroll clamps it to the maximum pull, which
        // in PULL_SECOND_FLOOR mode is the full height, so the header fills the view.
        smoothScrollTo(-getHeight());
        // onTouchEvent enters this state only when the second-floor listener is set; its return
        // value is the delay in milliseconds before the reset below.
        long delay = mOnSecondFloorListener.onSecondFloor(this);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(State.RESET);
            }
        }, delay);
    }

    /** Returns the loading layouts to their start and scrolls the view back. */
    public void onReset() {
        // Clearing the drag flag ends any drag still in progress, and re-enabling visibility
        // changes undoes disableLoadingLayoutVisibilityChanges.
        mIsBeingDragged = false;
        mLayoutVisibilityChangesEnabled = true;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        smoothScrollTo(0);
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // setMode runs first so the loading layouts match the saved mode before the current
            // mode is restored; unknown values map to PULL_FROM_START for modes and RESET for the
            // state.
            setMode(Mode.mapIntToValue(bundle.getInt(STATE_MODE, 0)));
            mCurrentMode = Mode.mapIntToValue(bundle.getInt(STATE_CURRENT_MODE, 0));
            mScrollingWhileRefreshingEnabled = bundle.getBoolean(STATE_SCROLLING_REFRESHING_ENABLED, false);
            mShowViewWhileRefreshing = bundle.getBoolean(STATE_SHOW_REFRESHING_VIEW, true);
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            State viewState = State.mapIntToValue(bundle.getInt(STATE_STATE, 0));
            // Only refreshing states are restored, and they are restarted with scrolling after the
            // framework state, so the view returns to its refreshing position; any other saved
            // state leaves the view in its current state.
            if (viewState == State.REFRESHING || viewState == State.MANUAL_REFRESHING) {
                setState(viewState, true);
            }
            // The subclass hook runs last, after the base state is in place.
            onPtrRestoreInstanceState(bundle);
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The subclass writes first, so a subclass key equal to one of the base keys is
        // overwritten below.
        onPtrSaveInstanceState(bundle);
        bundle.putInt(STATE_STATE, mState.getIntValue());
        bundle.putInt(STATE_MODE, mMode.getIntValue());
        bundle.putInt(STATE_CURRENT_MODE, mCurrentMode.getIntValue());
        bundle.putBoolean(STATE_SCROLLING_REFRESHING_ENABLED, mScrollingWhileRefreshingEnabled);
        bundle.putBoolean(STATE_SHOW_REFRESHING_VIEW, mShowViewWhileRefreshing);
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The loading layout sizes and padding depend on the view size. The wrapper then gets an
        // exact size along the pull axis, and the posted requestLayout runs another layout pass
        // after this one.
        refreshLoadingViewsSize();
        refreshRefreshableViewSize(w, h);
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    /** Hides the loading layouts behind padding, sized from the maximum pull. */
    protected final void refreshLoadingViewsSize() {
        // Layouts are 1.2 times the maximum pull, and scrolling is clamped to that maximum, so a
        // full pull never reaches their far edge. For example a height of 800 gives a pull of 400
        // and layouts of 480 behind 480 px of negative padding; in PULL_SECOND_FLOOR the pull is
        // 800 and the layouts 960.
        final int maximumPullScroll = (int) (getMaximumPullScroll() * 1.2f);
        int pLeft = getPaddingLeft();
        int pTop = getPaddingTop();
        int pRight = getPaddingRight();
        int pBottom = getPaddingBottom();
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                if (mMode.showHeaderLoadingLayout()) {
                    mHeaderLayout.setWidth(maximumPullScroll);
                    pLeft = -maximumPullScroll;
                } else {
                    pLeft = 0;
                }
                if (mMode.showFooterLoadingLayout()) {
                    mFooterLayout.setWidth(maximumPullScroll);
                    pRight = -maximumPullScroll;
                } else {
                    pRight = 0;
                }
                break;
            case VERTICAL:
            default:
                if (mMode.showHeaderLoadingLayout()) {
                    mHeaderLayout.setHeight(maximumPullScroll);
                    pTop = -maximumPullScroll;
                } else {
                    pTop = 0;
                }
                if (mMode.showFooterLoadingLayout()) {
                    mFooterLayout.setHeight(maximumPullScroll);
                    pBottom = -maximumPullScroll;
                } else {
                    pBottom = 0;
                }
                break;
        }
        // Negative padding places each shown layout just outside the visible area; an end the mode
        // does not show gets zero padding.
        setPadding(pLeft, pTop, pRight, pBottom);
    }

    protected final void refreshRefreshableViewSize(int width, int height) {
        // The cast holds because addRefreshableView added the wrapper with
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableViewWrapper.getLayoutParams();
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                if (lp.width != width) {
                    lp.width = width;
                    mRefreshableViewWrapper.requestLayout();
                }
                break;
            case VERTICAL:
            default:
                // A layout is requested only when the size actually changes, so repeated size
                // events with equal sizes cost nothing.
                if (lp.height != height) {
                    lp.height = height;
                    mRefreshableViewWrapper.requestLayout();
                }
                break;
        }
    }

    /** Scrolls this view to {@code value} (negative shows the header) and shows the loading layouts. */
    public final void setHeaderScroll(int value) {
        final int maximumPullScroll = getMaximumPullScroll();
        // Clamped to plus or minus the maximum pull; with a maximum of 400, -500 becomes -400.
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
        if (mLayoutVisibilityChangesEnabled) {
            // A negative offset reveals the header, a positive one the footer, and zero hides
            // both.
            if (value < 0) {
                mHeaderLayout.setVisibility(View.VISIBLE);
            } else if (value > 0) {
                mFooterLayout.setVisibility(View.VISIBLE);
            } else {
                mHeaderLayout.setVisibility(View.INVISIBLE);
                mFooterLayout.setVisibility(View.INVISIBLE);
            }
        }
        switch (getPullToRefreshScrollDirection()) {
            case VERTICAL:
                scrollTo(0, value);
                break;
            case HORIZONTAL:
                scrollTo(value, 0);
                break;
        }
    }

    public final void smoothScrollTo(int scrollValue) {
        smoothScrollTo(scrollValue, getPullToRefreshScrollDuration());
    }

    protected final void smoothScrollTo(int scrollValue, OnSmoothScrollFinishedListener listener) {
        smoothScrollTo(scrollValue, getPullToRefreshScrollDuration(), 0, listener);
    }

    protected final void smoothScrollToLonger(int scrollValue) {
        smoothScrollTo(scrollValue, getPullToRefreshScrollDurationLonger());
    }

    /** Adds the header and footer that the mode shows and sets the padding that hides them. */
    protected void updateUIForMode() {
        // The header is inserted at index 0 ahead of the wrapper and the footer appended after it.
        // Each is removed first, so calling this again never adds a layout twice.
        final LinearLayout.LayoutParams lp = getLoadingLayoutLayoutParams();
        if (this == mHeaderLayout.getParent()) {
            removeView(mHeaderLayout);
        }
        if (mMode.showHeaderLoadingLayout()) {
            addViewInternal(mHeaderLayout, 0, lp);
        }
        if (this == mFooterLayout.getParent()) {
            removeView(mFooterLayout);
        }
        if (mMode.showFooterLoadingLayout()) {
            addViewInternal(mFooterLayout, lp);
        }
        // BOTH starts as PULL_FROM_START until a drag picks an end.
        mCurrentMode = (mMode != Mode.BOTH) ? mMode : Mode.PULL_FROM_START;
        // The padding depends on which layouts the mode shows, so it is recomputed after every
        // mode change.
        refreshLoadingViewsSize();
    }

    private void addRefreshableView(Context context, T refreshableView) {
        // The wrapper holds the refreshable view and can also hold other views over it, such as an
        // empty view.
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addViewInternal(mRefreshableViewWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    /** Calls the refresh listener that is set, for the end that was pulled. */
    public void callRefreshListener() {
        // The single-method listener takes priority. OnRefreshListener2 is chosen by mCurrentMode:
        // only PULL_FROM_END calls onPullUpToRefresh, and every other mode, MANUAL_REFRESH_ONLY
        // included, calls onPullDownToRefresh.
        if (null != mOnRefreshListener) {
            mOnRefreshListener.onRefresh(this);
        } else if (null != mOnRefreshListener2) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // The LinearLayout's orientation follows the pull axis, so header, wrapper and footer line
        // up along it.
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                setOrientation(LinearLayout.HORIZONTAL);
                break;
            case VERTICAL:
            default:
                setOrientation(LinearLayout.VERTICAL);
                break;
        }
        setGravity(Gravity.CENTER);

        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();

        // With null attrs, as from the code-only constructors, no attributes are present and the
        // mode set by the constructor stays.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
            mMode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0));
        }

        // The refreshable view is created before the loading layouts, and updateUIForMode runs
        // last, so the header can be inserted ahead of the wrapper.
        mRefreshableView = createRefreshableView(context, attrs);
        addRefreshableView(context, mRefreshableView);

        mHeaderLayout = createLoadingLayout(context, Mode.PULL_FROM_START, a);
        mFooterLayout = createLoadingLayout(context, Mode.PULL_FROM_END, a);

        if (a.hasValue(R.styleable.PullToRefresh_ptrAdapterViewBackground)) {
            Drawable background = a.getDrawable(R.styleable.PullToRefresh_ptrAdapterViewBackground);
            if (null != background) {
                mRefreshableView.setBackground(background);
            }
        }

        handleStyledAttributes(a);
        // The TypedArray is recycled right after handleStyledAttributes, so a subclass must read
        // what it needs inside that call.
        a.recycle();

        updateUIForMode();
    }

    private boolean isReadyForPull() {
        // BOTH is ready at either end; DISABLED and MANUAL_REFRESH_ONLY never are.
        switch (mMode) {
            case PULL_FROM_START:
            case PULL_SECOND_FLOOR:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    /** Moves the view by the finger's distance times the drag ratio and updates the state. */
    private void pullEvent() {
        final int newScrollValue;
        final int itemDimension;
        final float initialMotionValue, lastMotionValue;

        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                initialMotionValue = mInitialMotionX;
                lastMotionValue = mLastMotionX;
                break;
            case VERTICAL:
            default:
                initialMotionValue = mInitialMotionY;
                lastMotionValue = mLastMotionY;
                break;
        }

        switch (mCurrentMode) {
            case PULL_FROM_END:
                // Pulling from the end gives a positive offset, from the start a negative one. The
                // max or min with 0 means moving back past the start point gives 0 rather than a
                // pull at the other end. For example a start pull from y 100 to y 300 at ratio 0.5
                // gives min(-200, 0) times 0.5, so -100.
                newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) * mDragRatio);
                itemDimension = getFooterSize();
                break;
            case PULL_FROM_START:
            case PULL_SECOND_FLOOR:
            default:
                newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) * mDragRatio);
                itemDimension = getHeaderSize();
                break;
        }

        setHeaderScroll(newScrollValue);

        // During a refresh the view still follows the finger, but neither the layouts nor the
        // state change.
        if (newScrollValue != 0 && !isRefreshing()) {
            // The pull as a fraction of the loading layout's size; 60 px on a 120 px header gives
            // 0.5.
            float scale = Math.abs(newScrollValue) / (float) itemDimension;
            switch (mCurrentMode) {
                case PULL_FROM_END:
                    mFooterLayout.onPull(scale);
                    break;
                case PULL_FROM_START:
                case PULL_SECOND_FLOOR:
                default:
                    mHeaderLayout.onPull(scale);
                    break;
            }

            // Second floor is checked first. With a slot of 300 and a header of 120, a pull of 320
            // gives RELEASE_TO_SECOND_FLOOR, 150 gives RELEASE_TO_REFRESH and 100 gives
            // PULL_TO_REFRESH. Each state is set only on a change, so hooks and the pull-event
            // listener fire once per transition.
            if (mCurrentMode == Mode.PULL_SECOND_FLOOR && mSecondFloorSlot > 0
                    && Math.abs(newScrollValue) >= mSecondFloorSlot) {
                if (mState != State.RELEASE_TO_SECOND_FLOOR) {
                    setState(State.RELEASE_TO_SECOND_FLOOR);
                }
            } else if (mState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (mState != State.RELEASE_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private LinearLayout.LayoutParams getLoadingLayoutLayoutParams() {
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                // Loading layouts fill the cross axis and wrap their content along the pull axis.
                return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
            case VERTICAL:
            default:
                return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    private int getMaximumPullScroll() {
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                return Math.round(getWidth() / FRICTION);
            case VERTICAL:
            default:
                // Half the height normally, the full height in PULL_SECOND_FLOOR so the header can
                // cover the whole view; 800 px gives 400 or 800.
                return mCurrentMode == Mode.PULL_SECOND_FLOOR ? getHeight() : Math.round(getHeight() / FRICTION);
        }
    }

    private void smoothScrollTo(int scrollValue, long duration) {
        smoothScrollTo(scrollValue, duration, 0, null);
    }

    private void smoothScrollTo(int newScrollValue, long duration, long delayMillis,
            OnSmoothScrollFinishedListener listener) {
        // Only one animation drives the scroll; the stopped one's pending frame is removed, so its
        // listener is never called.
        if (null != mCurrentSmoothScrollRunnable) {
            mCurrentSmoothScrollRunnable.stop();
        }
        final int oldScrollValue;
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                oldScrollValue = getScrollX();
                break;
            case VERTICAL:
            default:
                oldScrollValue = getScrollY();
                break;
        }
        // When the view is already at the target no animation starts and the listener is called
        // synchronously, so onRefreshing still reaches the refresh listener.
        if (oldScrollValue != newScrollValue) {
            // Created lazily on first use and then shared by every later runnable.
            if (null == mScrollAnimationInterpolator) {
                mScrollAnimationInterpolator = new DecelerateInterpolator();
            }
            mCurrentSmoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration, listener);
            if (delayMillis > 0) {
                postDelayed(mCurrentSmoothScrollRunnable, delayMillis);
            } else {
                post(mCurrentSmoothScrollRunnable);
            }
        } else if (null != listener) {
            listener.onSmoothScrollFinished();
        }
    }

    /**
     * The int values are what onSaveInstanceState stores and what the ptrMode attribute holds, so
     * changing one changes which mode saved state or XML selects.
     */
    public static enum Mode {

        DISABLED(0x0),
        PULL_FROM_START(0x1),
        PULL_FROM_END(0x2),
        BOTH(0x3),
        MANUAL_REFRESH_ONLY(0x4),
        /** Pull from start, where a longer pull opens the second floor. */
        PULL_SECOND_FLOOR(0x5);

        /**
         * An unknown value falls back to PULL_FROM_START.
         */
        static Mode mapIntToValue(final int modeInt) {
            for (Mode value : Mode.values()) {
                if (modeInt == value.getIntValue()) {
                    return value;
                }
            }
            return getDefault();
        }

        static Mode getDefault() {
            return PULL_FROM_START;
        }

        private int mIntValue;

        Mode(int modeInt) {
            mIntValue = modeInt;
        }

        boolean permitsPullToRefresh() {
            // Modes for which touch pulls are ignored; MANUAL_REFRESH_ONLY still shows a footer
            // for setRefreshing.
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH || this == PULL_SECOND_FLOOR;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        int getIntValue() {
            return mIntValue;
        }
    }

    /**
     * Called from PullToRefreshAdapterViewBase when scrolling settles with the list's end in view.
     */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * callRefreshListener picks onPullUpToRefresh for a pull from the end and onPullDownToRefresh
     * otherwise.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told when a release opens the second floor. */
    public interface OnSecondFloorListener {
        /** @return milliseconds until the view scrolls back and resets */
        long onSecondFloor(PullToRefreshBase refreshView);
    }

    public static enum Orientation {
        VERTICAL, HORIZONTAL;
    }

    /**
     * The int values go into saved state; an unknown value restores as RESET.
     */
    public static enum State {

        RESET(0x0),
        PULL_TO_REFRESH(0x1),
        RELEASE_TO_REFRESH(0x2),
        REFRESHING(0x8),
        MANUAL_REFRESHING(0x9),
        OVERSCROLLING(0x10),
        RELEASE_TO_SECOND_FLOOR(0x20),
        SECOND_FLOOR(0x21);

        static State mapIntToValue(final int stateInt) {
            for (State value : State.values()) {
                if (stateInt == value.getIntValue()) {
                    return value;
                }
            }
            return RESET;
        }

        private int mIntValue;

        State(int intValue) {
            mIntValue = intValue;
        }

        int getIntValue() {
            return mIntValue;
        }
    }

    /**
     * Animates the scroll between two offsets along the pull axis using the interpolator captured
     * at construction. The first run only records the start time; each later frame sets the offset
     * through setHeaderScroll. For example with 200 ms, 100 ms elapsed gives 500 thousandths, and
     * a DecelerateInterpolator maps 0.5 to 0.75; from -120 to 0 the delta is -90, so the offset is
     * -30.
     */
    final class SmoothScrollRunnable implements Runnable {
        private final Interpolator mInterpolator;
        private final int mScrollToY;
        private final int mScrollFromY;
        private final long mDuration;
        private OnSmoothScrollFinishedListener mListener;

        private boolean mContinueRunning = true;
        private long mStartTime = -1;
        private int mCurrentY = -1;

        public SmoothScrollRunnable(int fromY, int toY, long duration, OnSmoothScrollFinishedListener listener) {
            mScrollFromY = fromY;
            mScrollToY = toY;
            mInterpolator = mScrollAnimationInterpolator;
            mDuration = duration;
            mListener = listener;
        }

        @Override
        public void run() {
            if (mStartTime == -1) {
                mStartTime = System.currentTimeMillis();
            } else {
                long normalizedTime = (1000 * (System.currentTimeMillis() - mStartTime)) / mDuration;
                // Clamping to 0 to 1000 makes a late frame land exactly on the target, which ends
                // the loop.
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                final int deltaY = Math.round((mScrollFromY - mScrollToY)
                        * mInterpolator.getInterpolation(normalizedTime / 1000f));
                mCurrentY = mScrollFromY - deltaY;
                setHeaderScroll(mCurrentY);
            }
            // Reposts itself for the next animation frame until the target is reached, then marks
            // itself finished and calls the listener once.
            if (mContinueRunning && mScrollToY != mCurrentY) {
                postOnAnimation(this);
            } else {
                mContinueRunning = false;
                if (null != mListener) {
                    mListener.onSmoothScrollFinished();
                }
            }
        }

        public void stop() {
            // Removing the pending callback means no further frames and no listener call.
            mContinueRunning = false;
            removeCallbacks(this);
        }
    }

    static interface OnSmoothScrollFinishedListener {
        void onSmoothScrollFinished();
    }
}
