/*
 * Provides a two-thumb range slider view whose steps are shown in a popup as half-hour clock
 * times. The constructor reads bitmaps, sizes, colors, the value range and two label strings from
 * styled attributes, then builds paints, scales the thumbs and inflates the popup. Measuring fixes
 * the track bounds and places the thumbs from lowValue and highValue. Touches move one thumb, turn
 * its pixel position back into a step value and report it through RangeListener. The listener must
 * be set before the first measure, because measureWidth and setRangeValues call it without a null
 * check.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class MovieCinemaFilterSlideSeekBar extends View {
    /**
     * Consulted by most methods: when PatchProxy.isSupport reports a replacement, the call goes to
     * PatchProxy.accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RangeListener rangeListener;
    public Bitmap leftBitmap;
    public Bitmap rightBitmap;
    public int lineHeight;
    public int imageHeight;
    public int imageWidth;
    public int maxValue;
    public int minValue;

    public Paint bitmapPaint;
    public Paint linePaint;
    public Paint leftLinePaint;

    /**
     * Pixel anchors of the thumbs: leftThumbX is the right edge of the left thumb bitmap and
     * rightThumbX is the left edge of the right one, so the inner track runs exactly between them;
     * touch handling keeps leftBound <= leftThumbX <= rightThumbX <= rightBound.
     */
    public int leftThumbX;
    public int rightThumbX;

    public int thumbWidth;
    public int thumbHeight;
    /**
     * Selected step values; pixel positions and values are converted both ways using unit =
     * trackWidth / (maxValue - minValue) pixels per step.
     */
    public int lowValue;
    public int highValue;

    /**
     * leftBound sits one thumb width inside the left padding, so the left thumb at its minimum
     * fills paddingLeft..leftBound; rightBound = leftBound + trackWidth, with room for the right
     * thumb after it.
     */
    public int leftBound;
    public int rightBound;
    public int lineY;

    /**
     * Set on ACTION_DOWN for at most one thumb and cleared on ACTION_UP; they decide which thumb
     * moves and which value the popup shows.
     */
    public boolean leftDragging;
    public boolean rightDragging;

    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;

    public int inColor;
    public int outLeftColor;
    public int outRightColor;

    public int trackWidth;
    public int textSize;
    public int textColor;

    public String bigInfoText;
    public String smallInfoText;
    public Paint textPaint;
    public View popupView;
    public TextView dateInfoText;
    public PopupWindow popupWindow;

    public Paint shadowPaint;

    public MovieCinemaFilterSlideSeekBar(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14363226)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14363226);
        }
    }

    public MovieCinemaFilterSlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12853619)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12853619);
        }
    }

    public MovieCinemaFilterSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 8862482)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 8862482);
            return;
        }
        this.inColor = 0xff0000ff;
        this.outLeftColor = 0xFF0000FF;
        this.outRightColor = 0xff00ff00;
        this.minValue = 0;

        // These dp defaults are computed before attributes are read.
        this.paddingTop = dpToPx(getContext(), 10f);
        this.paddingBottom = dpToPx(getContext(), 10f);
        this.paddingLeft = dpToPx(getContext(), 10f);
        this.paddingRight = dpToPx(getContext(), 10f);

        this.dismissRunnable = new Runnable() {
            @Override
            public final void run() {
                try {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } catch (Throwable e) {

                }
            }
        };

        // Attributes not present in the XML keep their field defaults; the fallback values passed
        // to the getters apply only when a present attribute cannot be resolved.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyDoubleSlideSeekBar, defStyleAttr, 0);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.MyDoubleSlideSeekBar_imageLow) {
                leftBitmap = BitmapFactory.decodeResource(getResources(), ta.getResourceId(attr, 0));
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_imageBig) {
                rightBitmap = BitmapFactory.decodeResource(getResources(), ta.getResourceId(attr, 0));
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_imageheight) {
                imageHeight = (int) ta.getDimension(attr, dpToPx(getContext(), 20f));
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_imagewidth) {
                imageWidth = (int) ta.getDimension(attr, dpToPx(getContext(), 20f));
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_bigValue) {
                maxValue = ta.getInteger(attr, 100);
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_smallValue) {
                minValue = ta.getInteger(attr, 100);
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_lineHeight) {
                lineHeight = (int) ta.getDimension(attr, dpToPx(getContext(), 2f));
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_inColor) {
                inColor = ta.getColor(attr, 0xff00ff00);
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_outLeftColor) {
                outLeftColor = ta.getColor(attr, 0xff888888);
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_outRightColor) {
                outRightColor = ta.getColor(attr, 0xff888888);
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_textSize) {
                textSize = ta.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_textColor) {
                textColor = ta.getColor(attr, 0xFF0000FF);
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_smallInfoText) {
                smallInfoText = ta.getString(attr);
            } else if (attr == R.styleable.MyDoubleSlideSeekBar_bigInfoText) {
                bigInfoText = ta.getString(attr);
            }
        }

        //TypedArray回收
        ta.recycle();
        // Layout and drawing use the view's own padding values read here.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // Must run after the attribute loop, since the paints and the bitmap scaling take the
        // sizes and colors parsed above.
        prepareThumbs();
    }

    /**
     * Fills in missing thumb bitmaps with a bundled drawable, scales both to imageWidth by
     * imageHeight, and sets the selection to the full range before creating the popup.
     */
    private void prepareThumbs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13234598)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13234598);
            return;
        }

        initPaints();

        if (leftBitmap == null) {
            leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_seekbar_hand);
        }

        if (rightBitmap == null) {
            rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_seekbar_hand);
        }

        thumbHeight = leftBitmap.getHeight();
        thumbWidth = leftBitmap.getWidth();

        leftBitmap = Bitmap.createScaledBitmap(leftBitmap, imageWidth, imageHeight, true);
        rightBitmap = Bitmap.createScaledBitmap(rightBitmap, imageWidth, imageHeight, true);

        // Both thumbs use the scaled left bitmap's size for all layout and hit testing.
        thumbWidth = leftBitmap.getWidth();
        thumbHeight = leftBitmap.getHeight();

        lowValue = minValue;
        highValue = maxValue;

        initPopupWindow();
    }

    /**
     * leftLinePaint serves both outer track segments; onDraw switches its color between them.
     */
    private void initPaints() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12567700)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12567700);
            return;
        }

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineHeight);
        linePaint.setColor(inColor);
        linePaint.setStrokeCap(Paint.Cap.BUTT);

        leftLinePaint = new Paint();
        leftLinePaint.setAntiAlias(true);
        leftLinePaint.setColor(outLeftColor);
        leftLinePaint.setStrokeCap(Paint.Cap.BUTT);
        leftLinePaint.setStrokeWidth(lineHeight);

        bitmapPaint = new Paint();

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

    }

    /**
     * Builds the popup that shows the value under the dragged thumb. It has no background and no
     * animation; the final constructor argument makes it focusable.
     */
    private void initPopupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 219166)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 219166);
            return;
        }

        popupView = inflate(getContext(), R.layout.movie_double_slide_seekbar_window, null);
        dateInfoText = (TextView) popupView.findViewById(R.id.date_info);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setAnimationStyle(0);
        // Removes any pending delayed dismiss when the popup closes, so a stale runnable does not
        // run later.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                MovieCinemaFilterSlideSeekBar.this.removeCallbacks(dismissRunnable);
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 6128612)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 6128612);
            return;
        }

        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Both branches take at least room for the paddings and two thumb widths. For example, a width
     * of 540 with 10px paddings and 20px thumbs gives leftBound 30, trackWidth 540-10-40-10 = 480
     * and rightBound 510; with a range of 0..48, unit is 10, so lowValue 12 puts leftThumbX at
     * 150.
     */
    private int measureWidth(int measureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, 287107)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, 287107);
        }

        int measuredWidth;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            measuredWidth = Math.max(specSize, paddingLeft + this.thumbWidth * 2 + this.paddingRight);
        } else {
            measuredWidth = Math.max(specSize, paddingLeft + this.thumbWidth * 2 + this.paddingRight);
        }

        leftBound = paddingLeft + thumbWidth;
        trackWidth = measuredWidth - paddingLeft - thumbWidth * 2 - paddingRight;
        rightBound = leftBound + trackWidth;

        // Each measure pass reports the current range and re-places the thumbs from the stored
        // values, so a width change keeps the selected values rather than the old pixel positions.
        rangeListener.onRangeChanging(lowValue, highValue);
        final float unit = trackWidth * 1.0f / (maxValue - minValue);
        leftThumbX = (int) (leftBound + (lowValue - minValue) * unit);
        rightThumbX = (int) (leftBound + (highValue - minValue) * unit);

        return measuredWidth;
    }

    /**
     * With an EXACTLY spec the height is at least one thumb. Otherwise it adds the vertical
     * paddings, the thumb height and, only when a label is present, one text line (bottom - top +
     * leading of the text paint's font).
     */
    private int measureHeight(int measureSpec) {
        if (PatchProxy.isSupport(new Object[]{measureSpec}, this, changeQuickRedirect, 15905147)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{measureSpec}, this, changeQuickRedirect, 15905147);
        }

        int measuredHeight;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            measuredHeight = Math.max(specSize, thumbHeight);
        } else {

            final Paint.FontMetrics fm = textPaint.getFontMetrics();
            final float textHeight = fm.bottom - fm.top + fm.leading;
            int round = 0;
            if (!TextUtils.isEmpty(smallInfoText) || !TextUtils.isEmpty(bigInfoText)) {
                round = Math.round(textHeight);
            }
            measuredHeight = Math.max(specSize, paddingTop + thumbHeight + paddingBottom
                    + round);
        }
        return measuredHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 15567982)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 15567982);
            return;
        }

        super.onDraw(canvas);
        // Centers the line on the thumbs; for example, paddingTop 10, thumbHeight 20 and
        // lineHeight 2 give lineY = 10 + 10 - 1 = 19.
        lineY = paddingTop + thumbHeight / 2 - lineHeight / 2;

        // 绘制
        canvas.drawLine(leftThumbX, lineY, rightThumbX, lineY, linePaint);
        leftLinePaint.setColor(outLeftColor);
        // The outer segments start and stop at the far edges of the thumb bitmaps, not at the
        // anchors, and are inset 1px from the paddings.
        canvas.drawLine(paddingLeft + 1, lineY, leftThumbX - thumbWidth, lineY, leftLinePaint);
        leftLinePaint.setColor(outRightColor);
        canvas.drawLine(rightThumbX + thumbWidth, lineY, rightBound + thumbWidth - 1, lineY, leftLinePaint);

        // Shadows are drawn before the bitmaps, so the thumbs cover the shadow rectangles and only
        // the blurred edge shows.
        drawShadows(canvas);

        // draw progress bitmap
        canvas.drawBitmap(leftBitmap, leftThumbX - thumbWidth, paddingTop, bitmapPaint);
        canvas.drawBitmap(rightBitmap, rightThumbX, paddingTop, bitmapPaint);

        if (!TextUtils.isEmpty(smallInfoText)) {
            // The small label starts at paddingLeft (leftBound - thumbWidth). Both labels use the
            // same baseline below the thumb.
            canvas.drawText(smallInfoText, leftBound - thumbWidth, lineY + thumbHeight + paddingBottom, textPaint);
        }

        if (!TextUtils.isEmpty(bigInfoText)) {
            // Subtracting the measured text width right-aligns the big label at the right thumb's
            // outer limit.
            canvas.drawText(bigInfoText, rightBound + thumbWidth - textPaint.measureText(bigInfoText), lineY + thumbHeight + paddingBottom, textPaint);
        }
    }

    /**
     * The paint is created once and fills transparently, so only its shadow layer (7dp blur,
     * shifted 2dp down) is visible. The rounded 6dp rectangles match the thumb bitmap bounds,
     * because deltaOuter is 0.
     */
    private void drawShadows(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 3768493)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 3768493);
            return;
        }
        if (shadowPaint == null) {
            shadowPaint = new Paint();
            shadowPaint.setAntiAlias(true);
            shadowPaint.setColor(Color.TRANSPARENT);
            shadowPaint.setStyle(Paint.Style.FILL);
            shadowPaint.setShadowLayer(dpToPx(getContext(), 7), 0, dpToPx(getContext(), 2), Color.parseColor("#3D000000"));
        }

        final float radius = dpToPx(getContext(), 6);
        final float deltaOuter = dpToPx(getContext(), 0);

        RectF originalLeftRect = new RectF(leftThumbX - thumbWidth - deltaOuter, paddingTop - deltaOuter, leftThumbX + deltaOuter, paddingTop + thumbHeight + deltaOuter);
        canvas.drawRoundRect(originalLeftRect, radius, radius, shadowPaint);

        RectF originalRightRect = new RectF(rightThumbX - deltaOuter, paddingTop - deltaOuter, rightThumbX + thumbWidth + deltaOuter, paddingTop + thumbHeight + deltaOuter);
        canvas.drawRoundRect(originalRightRect, radius, radius, shadowPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 1052474)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 1052474);
        }

        // The return value of super is ignored, and this method always reports the event as
        // consumed.
        super.onTouchEvent(event);

        boolean leftDrag = false;
        boolean rightDrag = false;

        float x = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops ancestors such as scroll containers from taking over the gesture until
                // ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(true);

                // A touch left of the left thumb's center picks the left thumb, and one right of
                // the right thumb's center picks the right thumb. Between them, the two distances
                // are compared and a tie goes to the left thumb.
                if (x <= (leftThumbX - thumbWidth / 2)) {
                    leftDrag = true;
                } else if (x >= (rightThumbX + thumbWidth / 2)) {
                    rightDrag = true;
                } else {

                    if (x >= (leftThumbX - thumbWidth / 2) && x <= (rightThumbX + thumbWidth / 2)) {
                        if (x - (leftThumbX) - (thumbWidth / 2) <= (rightThumbX + thumbWidth / 2) - x) {
                            leftDrag = true;
                        } else {
                            rightDrag = true;
                        }
                    }
                }

                if (leftDrag) {
                    leftDragging = true;
                } else if (rightDrag) {
                    rightDragging = true;
                }
                // Falls through to the shared move code below, so the chosen thumb jumps to the
                // finger on press as well as on move.
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            // On release the dragged thumb snaps to the nearest step. For example, with unit 10 an
            // offset of 94px rounds to step 9 and the anchor becomes leftBound + 90. The final
            // values then go to onRangeChanged.
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                float unit2 = trackWidth * 1.0f / (maxValue - minValue);
                if (leftDragging) {
                    leftThumbX = (int) (leftBound + unit2 * Math.round((leftThumbX - leftBound) / unit2));
                } else if (rightDragging) {
                    rightThumbX = (int) (leftBound + unit2 * Math.round((rightThumbX - leftBound) / unit2));
                }

                if (leftDragging || rightDragging) {
                    updateValuesFromPixels();
                    if (rangeListener != null) {
                        rangeListener.onRangeChanged(lowValue, highValue);
                    }
                    invalidate();
                    // Called while the drag flag is still set, so the popup shows the released
                    // thumb's snapped value before the delayed dismiss hides it 300ms later.
                    updatePopup();
                }
                leftDragging = false;
                rightDragging = false;
                removeCallbacks(dismissRunnable);
                postDelayed(dismissRunnable, 300L);
                return true;

            // Other actions, such as cancel, return without moving the thumbs or clearing the drag
            // flags.
            default:
                return true;
        }


        if (leftDragging) {
            // Offsetting by half a thumb keeps the left thumb's center under the finger. Past the
            // right thumb it stops where the two thumbs meet, and left of the track it stops at
            // leftBound.
            if (x <= rightThumbX - thumbWidth / 2 && x >= leftBound - thumbWidth / 2) {
                leftThumbX = (int) (x + thumbWidth * 1f / 2);
            } else if (x > rightThumbX - thumbWidth / 2) {
                leftThumbX = rightThumbX;
            } else if (x < leftBound - thumbWidth / 2) {
                leftThumbX = leftBound;
            }

        } else if (rightDragging) {

            // The right thumb mirrors this: its center follows the finger, it cannot pass
            // leftThumbX and it stops at rightBound.
            if (x >= leftThumbX + thumbWidth / 2 && x <= rightBound + thumbWidth / 2) {
                rightThumbX = (int) (x - thumbWidth * 1f / 2);
            } else if (x < leftThumbX + thumbWidth / 2) {
                rightThumbX = leftThumbX;
            } else if (x > rightBound + thumbWidth / 2) {
                rightThumbX = rightBound;
            }
        }

        // During a drag, values are recomputed from the unsnapped pixels and reported through
        // onRangeChanging; snapping happens only on release.
        if (leftDragging || rightDragging) {
            updateValuesFromPixels();
            if (rangeListener != null) {
                rangeListener.onRangeChanging(lowValue, highValue);
            }
            invalidate();
            updatePopup();
        }

        return true;
    }

    /**
     * The text defaults to the low value; during a right drag it shows the high value instead. The
     * popup is re-measured only when the text changes, and measure(0, 0) gives it unconstrained
     * wrap-content size.
     */
    private void updatePopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9368949)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9368949);
            return;
        }

        String text = formatTime(lowValue);
        if (leftDragging) {
            text = formatTime(lowValue);
        } else if (rightDragging) {
            text = formatTime(highValue);
        }

        if (!TextUtils.isEmpty(text) && !text.equals(dateInfoText.getText().toString())) {
            dateInfoText.setText(text);
            popupView.measure(0, 0);
        }

        int offsetX = 0;
        if (leftDragging) {
            // Centers the popup horizontally on the dragged thumb's center (anchor minus half a
            // thumb on the left, plus half a thumb on the right).
            offsetX = (leftThumbX - thumbWidth / 2) - (popupView.getMeasuredWidth() / 2);

        } else if (rightDragging) {
            offsetX = (rightThumbX + thumbWidth / 2) - (popupView.getMeasuredWidth() / 2);
        }

        if (!popupWindow.isShowing()) {
            // showAsDropDown places the popup below the view, so the vertical offset of minus the
            // view height and minus the popup height lifts it to sit just above the view. Once it
            // is showing, update moves it instead.
            popupWindow.showAsDropDown(this, offsetX, -getMeasuredHeight() - popupView.getMeasuredHeight(), Gravity.START);
        } else {
            popupWindow.update(this, offsetX, -getMeasuredHeight() - popupView.getMeasuredHeight(), popupView.getMeasuredWidth(), popupView.getMeasuredHeight());
        }
    }

    /**
     * Each step is half an hour: val / 2 gives the hour and an odd val adds 30 minutes, so 19
     * becomes 09:30 and 48 becomes 24:00. The fixed locale keeps the digit format independent of
     * the device locale.
     */
    public static String formatTime(int val) {
        if (PatchProxy.isSupport(new Object[]{val}, null, changeQuickRedirect, 15736889)) {
            return (String) PatchProxy.accessDispatch(new Object[]{val}, null, changeQuickRedirect, 15736889);
        }
        int hour = val / 2;
        int minute = val % 2 == 0 ? 0 : 30;

        return String.format(Locale.CHINA, "%02d:%02d", hour, minute);
    }

    // 更新时间
    private void updateValuesFromPixels() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6219536)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6219536);
            return;
        }

        // Both values are recomputed, even though only one thumb moves in a drag.
        lowValue = valueToPixel(leftThumbX);
        highValue = valueToPixel(rightThumbX);
    }

    /**
     * Shared by the delayed dismissal after ACTION_UP, the popup's dismiss listener and detach; it
     * swallows any exception thrown while dismissing.
     */
    public Runnable dismissRunnable;

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7696764)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7696764);
            return;
        }
        // Cancels the pending delayed dismiss and runs it at once, so the popup does not stay on
        // screen after the view leaves its window.
        removeCallbacks(dismissRunnable);
        dismissRunnable.run();
        super.onDetachedFromWindow();
    }

    // converts a thumb position in pixels to a value step
    private int valueToPixel(int value) {
        if (PatchProxy.isSupport(new Object[]{new Integer(value)}, this, changeQuickRedirect, 5088914)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(value)}, this, changeQuickRedirect, 5088914);
        }

        // Callers in the touch path clamp thumbs to leftBound..rightBound first, so the result
        // stays within minValue..maxValue; leftBound maps to minValue and rightBound to maxValue.
        final float unit = trackWidth * 1.0f / (maxValue - minValue);
        // The result is minValue plus the steps from leftBound. For example, with trackWidth 480 and a range of
        // 48, one step is 10px, so a thumb at leftBound + 95 rounds 9.5 up to step 10.
        final int pixel = Math.round((value - leftBound) / unit);
        return pixel + minValue;
    }

    /**
     * The values are stored as given, without clamping or ordering, and applied later on the UI
     * thread through post. Thumb pixels use the leftBound and trackWidth from the last measure,
     * and each later measure pass re-places the thumbs from these values. Unlike a drag, only
     * onRangeChanging is fired.
     */
    public final void setRangeValues(final int low, final int high) {
        if (PatchProxy.isSupport(new Object[]{new Integer(low), new Integer(high)}, this, changeQuickRedirect, 15409333)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(low), new Integer(high)}, this, changeQuickRedirect, 15409333);
            return;
        }

        post(new Runnable() {
            @Override
            public final void run() {
                lowValue = low;
                highValue = high;

                rangeListener.onRangeChanging(low, high);
                final float unit = trackWidth * 1.0f / (maxValue - minValue);
                leftThumbX = (int) (leftBound + (low - minValue) * unit);
                rightThumbX = (int) (leftBound + (high - minValue) * unit);
                invalidate();
            }
        });
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, 10dp at density 2.75
     * gives 27.5 + 0.5, which becomes 28.
     */
    private int dpToPx(Context context, float dp) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dp)}, this, changeQuickRedirect, 12032185)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dp)}, this, changeQuickRedirect, 12032185);
        }

        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnRangeListener(RangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    /**
     * onRangeChanging fires during drags, on each measure pass and from setRangeValues.
     * onRangeChanged fires only when a drag ends, with the snapped values.
     */
    public interface RangeListener {
        void onRangeChanging(int lowVal, int highVal);

        void onRangeChanged(int lowVal, int highVal);

    }
}
