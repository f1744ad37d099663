/*
 * Draws a horizontal two-sided vote bar: a left part and a right part, each a round end cap joined
 * to a body whose inner edge is slanted by mAngle, with the split point set by mRate. setRate
 * turns a left count and a total into mRate, onSizeChanged caches the size, and each onDraw
 * rebuilds the paths through initPath. initPath gets the slant's horizontal run from
 * calculateDiffLength and clamps the split so that neither body reaches into the opposite cap. A
 * rate of exactly 0 draws only the right part, and a rate of exactly 1 draws only the left part.
 * The setPadding override caches the padding in float fields, which initPath reads.
 */
package com.drarevel.android.presentation.sharecard.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.presentation.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分饼图的投票控件
 */
public class VotePartView extends ConstraintLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw pixel sizes that onMeasure uses as given for a dimension measured AT_MOST
     * (wrap_content).
     */
    public static final int DEFAULT_WIDTH = 800;

    public static final int DEFAULT_HEIGHT = 200;

    // 投票的比例  不一定两边一样的
    public float mRate;

    /**
     * Copied into the CornerPathEffect once when the paint is created, so a later change only
     * moves the half-radius offset used in initPath and does not change the rounding.
     */
    public float mCornerRadius;

    /**
     * Slant of the inner edge in degrees from vertical, with 15 as the default.
     */
    public float mAngle;

    public int mBackGroundColor;

    /**
     * From the gap attribute. Each part's slanted edge is pulled back by this many pixels, so the
     * two parts end up 2 × mGapPx apart horizontally.
     */
    public float mGapPx;

    /**
     * Set in onSizeChanged and read by initPath, which uses these cached values instead of
     * getWidth() and getHeight().
     */
    public float mTotalWidth;
    public float mTotalHeight;

    public Paint mPaint;

    /**
     * Both paths are rebuilt on every draw, so they always match the current rate and size.
     */
    public Path mLeftPath;

    public Path mRightPath;

    // 左右上下的padding
    public float mPaddingLeft;
    public float mPaddingTop;
    public float mPaddingBottom;
    public float mPaddingRight;

    public float mElevation;

    public float mShadowRadius;

    /**
     * Added to each padding side by setPadding and taken twice off the height in
     * calculateDiffLength; at 0 neither step changes anything.
     */
    public int shadow;

    /**
     * The one- and two-argument constructors delegate down to the four-argument one, where all
     * setup happens.
     */
    public VotePartView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2191208)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2191208);
            return;
        }

    }

    public VotePartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 8682699)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 8682699);
            return;
        }

    }

    public VotePartView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 13084258)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 13084258);
            return;
        }
    }

    public VotePartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, changeQuickRedirect, 16070581)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, changeQuickRedirect, 16070581);
            return;
        }
        mCornerRadius = 10;
        mAngle = 15;
        mBackGroundColor = 0x00000000;

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.VotePartView);
        // When the XML does not set them, the rate defaults to an even split of 0.5 and the gap
        // defaults to 0.
        mRate = obtainStyledAttributes.getFloat(R.styleable.VotePartView_rate, 0.5f);
        mGapPx = obtainStyledAttributes.getDimension(R.styleable.VotePartView_gap, 0);

        obtainStyledAttributes.recycle();
        setBackgroundColor(Color.TRANSPARENT);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Half of 5 dp truncated to an int. Example: at density 3, 15 px / 2 = 7.5 becomes 7.
        mShadowRadius = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()) / 2);
        mElevation = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()) / 2);
        shadow = 0;

        // Must run after mCornerRadius is assigned, because the path effect takes the radius when
        // it is created.
        initPain();
        // Re-applies the current padding through the override so that shadow is added and the
        // float padding fields are filled; this needs shadow to be assigned first.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());

        setOnClickListener(this);
    }

    @Override
    public void onAnimationStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4170043)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4170043);
            return;
        }
        super.onAnimationStart();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, 3933549)) {
            PatchProxy.accessDispatch(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, 3933549);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // initPath reads these cached values rather than the live size.
        mTotalWidth = w;
        mTotalHeight = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 2828175)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 2828175);
            return;
        }
        super.onDraw(canvas);
        canvas.drawColor(mBackGroundColor);
        // The comparison is exact, so any rate strictly between 0 and 1, even 0.001, draws both
        // parts.
        if (Float.compare(mRate, 0) != 0) {
            // 画左边的
            initPath(true);
            // The gradient spans the full view width rather than just the part, so a part shows
            // the slice of its gradient that lies under it.
            Shader mShader = new LinearGradient(0, 0, getWidth(), 0,
                    new int[]{-1683360, -1034955}, null, Shader.TileMode.CLAMP);
            mPaint.setShader(mShader);
            canvas.drawPath(mLeftPath, mPaint);
        }
        if (Float.compare(mRate, 1) != 0) {
            // 画右边
            initPath(false);
            Shader mShader = new LinearGradient(0, 0, getWidth(), 0,
                    new int[]{-12608564, -13722906}, null, Shader.TileMode.CLAMP);
            mPaint.setShader(mShader);
            canvas.drawPath(mRightPath, mPaint);
        }

    }

    private void initPain() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11178931)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11178931);
            return;
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        CornerPathEffect pathEffect = new CornerPathEffect(mCornerRadius);
        mPaint.setPathEffect(pathEffect);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Takes 0.5 off the saturation and adds 0.5 to the value, so the result is paler and brighter.
     * Color.HSVToColor pins out-of-range results. Example: HSV (h, 0.8, 0.4) becomes (h, 0.3,
     * 0.9).
     */
    public int getDarkerColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 4345206)) {
            return (int) PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 4345206);
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = hsv[1] - 0.5f;
        hsv[2] = hsv[2] + 0.5f;
        color = Color.HSVToColor(hsv);
        return color;
    }

    private void initPath(boolean isLeft) {
        if (PatchProxy.isSupport(new Object[]{isLeft ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14322769)) {
            PatchProxy.accessDispatch(new Object[]{isLeft ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14322769);
            return;
        }

        float width = mTotalWidth;
        float height = mTotalHeight;
        // Example used below: width 800, height 200, zero padding and gap, angle 15, so diffwidth
        // = 200 × tan 15° ≈ 53.6.
        float diffwidth = calculateDiffLength(height);
        // Cap radius is half the content height: 100 in the example.
        float circleR = (height - mPaddingTop - mPaddingBottom) / 2;
        float corner = mCornerRadius / 2;
        // Half the slant's run minus the gap centres the slanted edge on the split point: 26.8 in
        // the example.
        float heightAngleStart = diffwidth / 2 - mGapPx;
        // left 为斜边在上沿的位置，right 为斜边在下沿的位置
        float left = (isLeft ? mRate : 1 - mRate) * width + heightAngleStart;
        // Rate 0.5 gives left = 400 + 26.8 = 426.8 at the top and right = 373.2 at the bottom. The
        // right part mirrors these through width - left and width - right, so with zero gap both
        // parts share one edge line.
        float right = left - diffwidth;
        // Clamping applies only when both parts are drawn. The bottom end stays at or right of 2 *
        // circleR (x = 200 in the example), and the top end stays at or left of width - 2 *
        // circleR (x = 600).
        if (Float.compare(mRate, 1) != 0 && Float.compare(mRate, 0) != 0) {
            // 最左边的扇形的右边
            if (right < circleR * 2) {
                // Example at rate 0.1: right = 80 - 26.8 = 53.2 is below 200, so it becomes 200,
                // and left becomes 253.6, keeping the slant unchanged.
                right = circleR * 2;
                left = right + diffwidth;
            }
            // 不能超过最右的扇形的左边
            if (left > width - circleR * 2) {
                // Example: the right part at rate 0.1 uses 0.9, so left = 746.8 becomes 600 and
                // right becomes 546.4. Mirrored, that is 200 at the bottom and 253.6 at the top,
                // matching the left part's edge.
                left = width - circleR * 2;
                right = left - diffwidth;
            }
        } else {
            // Only one part is drawn here. Example at rate 1: left = 826.8 - 26.8 = 800 and right
            // = 746.4, so the slant's top corner reaches the view's right edge.
            left -= diffwidth / 2;
            right -= diffwidth / 2;
        }

        Path mPath;
        if (isLeft) {
            mPath = new Path();
            mLeftPath = mPath;
            // The circle forms the round end and the quadrilateral forms the body; the paint fills
            // both together.
            mPath.addCircle(mPaddingLeft + circleR, mPaddingTop + circleR, circleR, Path.Direction.CW);
            mPath.moveTo(mPaddingLeft + circleR, mPaddingTop);
            mPath.lineTo(left, mPaddingTop);
            mPath.lineTo(right, mTotalHeight - mPaddingBottom);
            // The closing corner sits half a corner radius short of the cap's centre, inside the
            // circle, so the rounding that the path effect applies there stays under the circle's
            // fill.
            mPath.lineTo(circleR - corner + mPaddingLeft, mTotalHeight - mPaddingBottom);
            mPath.close();
        } else {
            mPath = new Path();
            mRightPath = mPath;
            // 大圆
            mPath.addCircle(width - circleR - mPaddingRight, mPaddingTop + circleR, circleR, Path.Direction.CW);
            // Mirror of the left body: it starts half a corner radius past the right cap's centre.
            mPath.moveTo(width - circleR + corner - mPaddingRight, mPaddingTop);
            mPath.lineTo(width - circleR + corner - mPaddingRight, mTotalHeight - mPaddingBottom);
            mPath.lineTo(width - left, mTotalHeight - mPaddingBottom);
            mPath.lineTo(width - right, mPaddingTop);
            mPath.close();
        }


    }


    /**
     * @param height 总长度
     */
    public float calculateDiffLength(float height) {
        if (PatchProxy.isSupport(new Object[]{height}, this, changeQuickRedirect, 4151647)) {
            return (float) PatchProxy.accessDispatch(new Object[]{height}, this, changeQuickRedirect, 4151647);
        }
        // Horizontal run of the slant equals the content height times |tan(mAngle)|; the absolute
        // value makes a negative angle give the same run as a positive one. Example: (200 - 0 - 0
        // - 0) × tan 15° ≈ 53.6.
        return (float) ((height - mPaddingTop - mPaddingBottom - shadow * 2) * Math.abs(Math.tan(Math.toRadians(mAngle))));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 16080639)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 16080639);
            return;
        }
        // Super measures first; then any AT_MOST dimension is replaced by its default, and the
        // other takes the spec size minus margins. Example: EXACTLY 1080 with 20 px margins each
        // side and height wrap_content gives 1040 × 200. When neither dimension is AT_MOST,
        // super's result stands. The layout params must be MarginLayoutParams.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - lp.leftMargin - lp.rightMargin;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - lp.topMargin - lp.bottomMargin;

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, DEFAULT_HEIGHT);
        }

    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, 8557520)) {
            PatchProxy.accessDispatch(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, 8557520);
            return;
        }
        int space = shadow;
        // Each side gets shadow added; with shadow at 0 the values pass through unchanged.
        super.setPadding(left + space, top + space, right + space, bottom + space);
        // initPath reads these fields, so padding changes must go through this method to reach the
        // drawing.
        mPaddingLeft = getPaddingLeft();
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();
        mPaddingRight = getPaddingRight();
    }

    public void setRate(int leftValue, int total) {
        if (PatchProxy.isSupport(new Object[]{leftValue, total}, this, changeQuickRedirect, 2759812)) {
            PatchProxy.accessDispatch(new Object[]{leftValue, total}, this, changeQuickRedirect, 2759812);
            return;
        }

        // With no votes, the whole bar is drawn as the left part.
        if (total == 0) {
            mRate = 1;
            // A detached view only stores the rate; it appears when the view is next drawn.
            if (isAttachedToWindow()) {
                postInvalidate();
            }
            return;
        }

        // The float cast avoids integer division. Example: 30 / 120 gives 0.25, where int division
        // would give 0. Values outside 0..1, such as 150 / 100, are clamped.
        float rate = (float) leftValue / total;
        if (rate > 1) {
            rate = 1;
        } else if (rate < 0) {
            rate = 0;
        }

        mRate = rate;
        if (isAttachedToWindow()) {
            postInvalidate();
        }
    }


    /**
     * Does not invalidate; the new angle takes effect on the next draw.
     */
    public void setAngle(float mAngle) {
        this.mAngle = mAngle;
    }

    /**
     * Does not invalidate; the colour is painted on the next draw.
     */
    public void setBackGroundColor(int mBackGroundColor) {
        this.mBackGroundColor = mBackGroundColor;
    }

    @Override
    public void setElevation(float elevation) {
        // Only stores the value in mElevation and does not pass it to the View.
        this.mElevation = elevation;
    }


    public void setWidthHeight(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{width, height}, this, changeQuickRedirect, 4359545)) {
            PatchProxy.accessDispatch(new Object[]{width, height}, this, changeQuickRedirect, 4359545);
            return;
        }
        // Requires layout params to exist already, for example after inflation or after the view
        // is added to a parent. The new size applies on the next layout pass.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    public void setWidth(int width) {
        if (PatchProxy.isSupport(new Object[]{width}, this, changeQuickRedirect, 7434732)) {
            PatchProxy.accessDispatch(new Object[]{width}, this, changeQuickRedirect, 7434732);
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        setLayoutParams(layoutParams);
    }

    public void setHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{height}, this, changeQuickRedirect, 11975331)) {
            PatchProxy.accessDispatch(new Object[]{height}, this, changeQuickRedirect, 11975331);
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }


    /**
     * setOnClickListener in the constructor makes the view clickable, so taps on it are consumed
     * here with no action.
     */
    @Override
    public void onClick(View view) {

    }
}
