/*
 * Renders a stroked glyph with one shared Paint whose color, width and direction come from XML
 * attributes read once at construction, and can also act as a touch target with a ripple. Each
 * constructor seeds defaults, then init overrides them from attributes, and initPaint copies them
 * into the paint; onDraw only reads that state. In touch mode a RippleHelper is built on attach,
 * fed every touch event and drawn under the glyph. When its animation ends or is cancelled, the
 * back-press listener is told on a later main-thread message. Detaching releases the helper and
 * drops the listener, so the listener must be set again after a re-attach.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.util.SafeTypedArray;
import com.meituan.android.yoda.widget.tool.RippleHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Back arrow view: draws a cross while loading, otherwise an arrow pointing left or right.
 */
public class LoadingView extends View {
    /**
     * Consulted by every PatchProxy.isSupport check below; when a check reports a replacement, the
     * call goes to PatchProxy.accessDispatch and the rest of that method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = LoadingView.class.getSimpleName();

    /**
     * Single paint shared by every stroke; its color and width are set in initPaint and its alpha
     * follows setAlpha.
     */
    public Paint mPaint;
    /**
     * Stroke color applied when initPaint is called with a true loading state; no attribute
     * overrides it.
     */
    public int mLoadingColor;
    /**
     * Arrow color: init may replace this default first with yoda_paint_color and then, if
     * yoda_switch is set, with the toolbar back-arrow color from UIConfigEntrance.
     */
    public int mNoLoadingColor;
    /**
     * Stroke width in whole pixels, default 5; an attribute dimension is truncated to int by
     * getDimensionPixelOffset.
     */
    public int mPaintWidth;
    /**
     * When true the arrow points right instead of left; it has no effect while mIsLoading makes
     * onDraw draw the cross.
     */
    public boolean mDrawReverse;
    /**
     * Must stay fixed after init: attach creates the helper only when this is true, and draw,
     * touch and detach then use that helper whenever this is true.
     */
    public boolean mTouchMode;
    /**
     * Non-null only in touch mode, and only between onAttachedToWindow and onDetachedFromWindow.
     */
    public RippleHelper mRippleHelper;

    /**
     * Picks the cross or the arrow in onDraw; initPaint takes the matching loading or arrow color
     * as its argument.
     */
    public boolean mIsLoading;
    public int mPaintAlpha;
    public ValueAnimator mStartLoadingAnimator;
    public ValueAnimator mStopLoadingAnimator;
    /**
     * Receives onEvent(false) after a ripple animation ends or is cancelled; cleared on detach.
     */
    public IEventParamCallback<Boolean> mBackListener;

    public LoadingView(Context context) {
        super(context);
        // If a replacement is registered, it handles the whole constructor and none of the
        // defaults below are assigned.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9895e8232d93188163e99f5bd027cd1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9895e8232d93188163e99f5bd027cd1b");
            return;
        }
        mPaint = new Paint();
        mLoadingColor = Color.parseColor("#06C1AE");
        mNoLoadingColor = Color.parseColor("#696969");
        mPaintWidth = 5;
        mDrawReverse = false;
        mTouchMode = false;
        mRippleHelper = null;
        mIsLoading = false;
        mPaintAlpha = 0xff;
        mStartLoadingAnimator = null;
        mStopLoadingAnimator = null;
        mBackListener = null;
        init(context, null, 0);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "38e0a494512aa5082cb4f84c42df0027", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "38e0a494512aa5082cb4f84c42df0027");
            return;
        }
        mPaint = new Paint();
        mLoadingColor = Color.parseColor("#06C1AE");
        mNoLoadingColor = Color.parseColor("#696969");
        mPaintWidth = 5;
        mDrawReverse = false;
        mTouchMode = false;
        mRippleHelper = null;
        mIsLoading = false;
        mPaintAlpha = 0xff;
        mStartLoadingAnimator = null;
        mStopLoadingAnimator = null;
        mBackListener = null;
        init(context, attrs, 0);
    }

    /**
     * Passes defStyleAttr to both super and init so the attribute lookup can use the caller's
     * default style.
     */
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, Paint paint) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr, paint}, this, changeQuickRedirect, false, "1b30bf4bd6b94071de616dc43bc91246", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr, paint}, this, changeQuickRedirect, false, "1b30bf4bd6b94071de616dc43bc91246");
            return;
        }
        mPaint = new Paint();
        mLoadingColor = Color.parseColor("#06C1AE");
        mNoLoadingColor = Color.parseColor("#696969");
        mPaintWidth = 5;
        mDrawReverse = false;
        mTouchMode = false;
        mRippleHelper = null;
        mIsLoading = false;
        mPaintAlpha = 0xff;
        mStartLoadingAnimator = null;
        mStopLoadingAnimator = null;
        mBackListener = null;
        init(context, attrs, defStyleAttr);
    }

    /**
     * The attribute reads must come before initPaint, because initPaint copies mPaintWidth and the
     * current color into the paint.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "51cdec1e9c8429aaaaa7d4b926220c49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "51cdec1e9c8429aaaaa7d4b926220c49");
            return;
        }
        SafeTypedArray array = SafeTypedArray.newInstance(context, attrs, R.styleable.YodaXmlConfig, defStyleAttr, 0);

        mDrawReverse = array.getBoolean(R.styleable.YodaXmlConfig_yoda_reverse, false);
        mTouchMode = array.getBoolean(R.styleable.YodaXmlConfig_yoda_touchMode, false);
        // The attribute color replaces the gray default, but yoda_switch below is applied
        // afterwards, so the switch wins when both are set.
        mNoLoadingColor = array.getColor(R.styleable.YodaXmlConfig_yoda_paint_color, mNoLoadingColor);
        mPaintWidth = array.getDimensionPixelOffset(R.styleable.YodaXmlConfig_yoda_paint_width, mPaintWidth);
        array.getBoolean(R.styleable.YodaXmlConfig_yoda_animate, false);
        boolean yodaSwitch = array.getBoolean(R.styleable.YodaXmlConfig_yoda_switch, false);
        if (yodaSwitch) {
            mNoLoadingColor = UIConfigEntrance.get().getToolbarBackArrowColor();
        }
        array.recycle();

        // mIsLoading is still false here, so the paint starts in the arrow color.
        initPaint(mIsLoading);

        // Clickable is needed so super.onTouchEvent returns true on ACTION_DOWN; otherwise the
        // view would not get the rest of the gesture and the ripple would see only the down event.
        if (mTouchMode) {
            setClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67a395f27d90ccda1e94ca385cdcd60e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67a395f27d90ccda1e94ca385cdcd60e");
            return;
        }
        super.onAttachedToWindow();
        if (mTouchMode) {
            // A new helper is built on each attach because detach recycles and nulls the previous
            // one.
            mRippleHelper = new RippleHelper(LoadingView.this)
                    .setAnimationListener(new Animator.AnimatorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "66c029421d8b3ea3914e39e6ae939778", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "66c029421d8b3ea3914e39e6ae939778");
                                return;
                            }
                            // Posting defers the listener call to a later main-thread message, so
                            // it runs after the animator has finished delivering this callback.
                            post(() -> {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1d5b5baf538a5cbb37ca1a11866255d", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1d5b5baf538a5cbb37ca1a11866255d");
                                    return;
                                }
                                if (mBackListener != null) {
                                    mBackListener.onEvent(false);
                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "4b3872712f9d7cd4b5781096bbfd30fe", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "4b3872712f9d7cd4b5781096bbfd30fe");
                                return;
                            }
                            // Cancel reports the same event as end, so the listener still hears
                            // about a ripple that is cut short.
                            post(() -> {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de3e3b14d11aece880f530bd21b4c4c6", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de3e3b14d11aece880f530bd21b4c4c6");
                                    return;
                                }
                                if (mBackListener != null) {
                                    mBackListener.onEvent(false);
                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "889098275da04c33fb4b35d01ad0ea40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "889098275da04c33fb4b35d01ad0ea40");
            return;
        }
        // The ripple is drawn first so the glyph strokes sit on top of it.
        if (mTouchMode) {
            mRippleHelper.onDraw(canvas);
        }

        // Two full diagonals, corner to corner, form an X over the whole view, and the arrow
        // branch is skipped.
        if (mIsLoading) {
            canvas.drawLine(0, 0, getWidth(), getHeight(), mPaint);
            canvas.drawLine(getWidth(), 0, 0, getHeight(), mPaint);
            return;
        }

        // The strokes span x from a quarter to three quarters of the width, with the tip at half
        // height. For a 40x60 view, the reverse branch draws (10,0)-(30,30)-(10,60), pointing
        // right, and the other branch draws (30,0)-(10,30)-(30,60), pointing left. Integer
        // division truncates, so a 42-wide view gives x values 10 and 31.
        if (mDrawReverse) {
            canvas.drawLine(getWidth() / 4, 0, getWidth() * 3 / 4, getHeight() / 2, mPaint);
            canvas.drawLine(getWidth() * 3 / 4, getHeight() / 2, getWidth() / 4, getHeight(), mPaint);
        } else {
            canvas.drawLine(getWidth() * 3 / 4, 0, getWidth() / 4, getHeight() / 2, mPaint);
            canvas.drawLine(getWidth() / 4, getHeight() / 2, getWidth() * 3 / 4, getHeight(), mPaint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "ddb6cae34198abcbec9cfe8876abfec5", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "ddb6cae34198abcbec9cfe8876abfec5");
        }
        if (mTouchMode) {
            // The helper sees the event before the superclass, so the ripple starts on the same
            // down event that click handling receives.
            mRippleHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setAlpha(float alpha) {
        if (PatchProxy.isSupport(new Object[]{alpha}, this, changeQuickRedirect, false, "2335c2be982a4183e04bdf370d667b64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{alpha}, this, changeQuickRedirect, false, "2335c2be982a4183e04bdf370d667b64");
            return;
        }
        super.setAlpha(alpha);
        // mPaint is assigned only after super(...) returns, so a call that arrives before that
        // finds it null and is skipped here.
        if (mPaint != null) {
            // Maps 0..1 to 0..255 by truncation; for example, 0.5f gives 127. Because
            // Paint.setColor also sets alpha from the color, a later initPaint would replace this
            // value.
            mPaint.setAlpha((int) (alpha * 255));
        }
    }

    /**
     * Copies the width and the color for the given state into the shared paint, then requests a
     * redraw. It is the only method here that sets the stroke color.
     */
    private void initPaint(boolean loadingState) {
        if (PatchProxy.isSupport(new Object[]{loadingState ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5b39d494164d05544c9b056372d797be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loadingState ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5b39d494164d05544c9b056372d797be");
            return;
        }
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mPaintWidth);

        if (loadingState) {
            mPaint.setColor(mLoadingColor);
        } else {
            mPaint.setColor(mNoLoadingColor);
        }

        invalidate();
    }

    /**
     * Holds one listener; a later call replaces it, and null silences the notification.
     */
    public void setBackPressListener(IEventParamCallback<Boolean> callback) {
        mBackListener = callback;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a1a3f00ae7c5f97cb4756570215c076", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a1a3f00ae7c5f97cb4756570215c076");
            return;
        }
        super.onDetachedFromWindow();
        // Only touch mode created a helper on attach, so only then is one recycled.
        if (mTouchMode) {
            mRippleHelper.recycle();
            mRippleHelper = null;
        }
        // Any notification already posted checks the field when it runs, so after this it finds
        // null and does nothing.
        mBackListener = null;
    }
}
