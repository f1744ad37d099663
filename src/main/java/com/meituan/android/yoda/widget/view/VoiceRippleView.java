/*
 * Draws a ripple ring over an image whose radius follows the microphone volume. The view receives
 * decibel readings through onCallback, converts each to a target radius in dp, and animates from
 * the previous target to the new one over 200 ms. onAnimationUpdate stores each animated radius
 * and redraws, and onDraw strokes a circle of that radius at the view centre only while
 * startAnimation has been called and stopAnimation has not. init must run after the colour and
 * line width are set, because it copies them into the paint.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.AudioRecorder;
import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VoiceRippleView
        extends BaseImageView
        implements ValueAnimator.AnimatorUpdateListener, AudioRecorder.VolumeDBCallback {

    /**
     * A reading of 50 dB becomes a 50 × 1.6 = 80 dp radius, which onDraw converts to pixels.
     */
    public static final float DB_MAP_DP = 1.6F; //音频分贝数值映射到对应DP数值
    public static ChangeQuickRedirect changeQuickRedirect;
    public int mColorResId;
    public Paint mPaint;
    /**
     * Shared by startAnimation, stopAnimation and onCallback; each volume reading cancels it,
     * gives it new start and end values and restarts it.
     */
    public ValueAnimator mValueAnimator;
    public long mSampleRate;

    public static final String TAG = "VoicePrintView";
    /**
     * Gates drawing only; the animator can still run and update mCurrentRadius while this is
     * false.
     */
    public boolean isStartAnimaton;
    public float mRadius;
    /**
     * End value of the previous animation, used as the start of the next one.
     */
    public float mPreRadius;
    /**
     * Latest animated value in dp, written by onAnimationUpdate and read by onDraw.
     */
    public float mCurrentRadius;
    public int mLineColor;
    public float mLinewidth;

    public VoiceRippleView(Context context) {
        this(context, null);
        // These two constructors check PatchProxy only after the chained constructor has already
        // run, so the dispatch cannot skip initialisation.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4039465)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4039465);
        }
    }

    public VoiceRippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 16525050)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 16525050);
        }
    }

    public VoiceRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When PatchProxy reports support, the call goes to accessDispatch and none of the
        // defaults, attributes or paint setup below are applied.
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 4990853)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 4990853);
            return;
        }

        isStartAnimaton = false;
        mRadius = 0.0F;
        mPreRadius = 0.0F;
        mCurrentRadius = 0.0F;
        mLineColor = 0x2FFFC700;
        mLinewidth = 2.0F;

        // The defaults above must be assigned first, since getColor falls back to mLineColor when
        // the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VoiceRippleView, defStyleAttr, 0);
        if (array != null) {
            // When the attribute is set, its value replaces the default set above.
            mLineColor = array.getColor(R.styleable.VoiceRippleView_yodaVoiceVerifyRippleColor, mLineColor);
            array.recycle();
        }
        // Runs last so the paint picks up the colour read from attributes.
        init();
    }

    public void setSampleRate(long sampleRate) {
        if (PatchProxy.isSupport(new Object[]{sampleRate}, this, changeQuickRedirect, 7413484)) {
            PatchProxy.accessDispatch(new Object[]{sampleRate}, this, changeQuickRedirect, 7413484);
            return;
        }
        mSampleRate = sampleRate;
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6210696)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6210696);
            return;
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        // The width is kept in dp and converted once here, so later changes to mLinewidth do not
        // reach the paint.
        mPaint.setStrokeWidth(Utils.dp2px(mLinewidth));
        mPaint.setColor(mLineColor);
        // mRadius is still 0 here, so the first run of the animator goes from 0 to 0; real ranges
        // are set in onCallback.
        mValueAnimator = ValueAnimator.ofFloat(0, mRadius);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(200);

        mValueAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });

        mValueAnimator.addUpdateListener(this);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 6749873)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 6749873);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void startAnimation() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8393625)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8393625);
            return;
        }

        isStartAnimaton = true; //气泡动态
        // Requests a redraw so the ring appears at mCurrentRadius straight away, before the
        // animator changes it.
        invalidate();
        mValueAnimator.start();
    }

    //停止气泡
    public void stopAnimation() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6793125)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6793125);
            return;
        }

        isStartAnimaton = false;
        // Redrawing with the flag cleared removes the ring; cancelling does not reset
        // mCurrentRadius, so a later start resumes from the last radius.
        invalidate();
        mValueAnimator.cancel();
    }

    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 5251366)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 5251366);
            return;
        }
        int width = this.getWidth();
        int height = this.getHeight();

        // The base image is drawn first so the ring is stroked on top of it.
        super.onDraw(canvas);

        if (isStartAnimaton && mPaint != null) {
            // The radius is converted from dp each frame; with a 200×200 px view the centre is
            // (100, 100).
            canvas.drawCircle(width / 2.0F, height / 2.0F, Utils.dp2px(mCurrentRadius), mPaint);
        }
    }

    public void onCallback(final double volumeDb) {
        if (PatchProxy.isSupport(new Object[]{volumeDb}, this, changeQuickRedirect, 13504151)) {
            PatchProxy.accessDispatch(new Object[]{volumeDb}, this, changeQuickRedirect, 13504151);
            return;
        }
        // post runs the update on the view's UI thread, so the animator and radius fields are only
        // changed there.
        post(new Runnable() {
            public void run() {
                if (PatchProxy.isSupport(new Object[]{VoiceRippleView.this, volumeDb}, null, changeQuickRedirect, 4350897)) {
                    PatchProxy.accessDispatch(new Object[]{VoiceRippleView.this, volumeDb}, null, changeQuickRedirect, 4350897);
                    return;
                }
                // Cancelling first stops the running animation from changing mCurrentRadius while
                // new values are set.
                mValueAnimator.cancel();
                //分贝值调整
                mPreRadius = mRadius;
                mRadius = (float) (volumeDb * DB_MAP_DP);
                mValueAnimator.setFloatValues(mPreRadius, mRadius);
                mValueAnimator.start();
            }
        });
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, 8570683)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, 8570683);
            return;
        }
        // The cast holds because the animator is only given float values, through ofFloat and
        // setFloatValues.
        mCurrentRadius = ((Float) animator.getAnimatedValue()).floatValue();
        this.invalidate();
    }
}
