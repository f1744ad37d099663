/*
 * Draws a map scale bar: a bracket-shaped line with a distance label in meters or kilometers above
 * it. updateScale clamps the zoom, picks a step from scaleSteps, builds scaleText and sets
 * barLength to stepSize divided by scale, then asks for layout and redraw. onMeasure sets
 * viewWidth from the parent FrameLayout's width minus this view's margins, and onDraw reads
 * viewWidth, barLength and the layout gravity to place the label and the bar. Until updateScale
 * has set a label, onDraw draws nothing.
 */
package com.meituan.mtmap.mtsdk.core.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.mtmap.mtsdk.R;
import com.meituan.mtmap.mtsdk.core.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScaleControlView extends View {
    /**
     * changeQuickRedirect is passed to every PatchProxy check below; each guarded method runs its
     * own body only when isSupport declines.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 比例尺刻度（米），按缩放级别从最小级别开始依次取用
    public static final int[] scaleSteps = new int[]{
            1000000, 500000, 200000, 100000, 50000, 30000,
            20000, 10000, 5000, 2000, 1000, 500, 200, 100,
            50, 25, 10, 5
    };

    /**
     * All sizes are converted from dp once, at class load. unitPx insets the text and the bar by
     * one unit, and onMeasure adds two units to barHeight to get the view height.
     */
    public static final float unitPx = DisplayUtils.dpToPx(1.0f);
    public static final float barMaxWidth = DisplayUtils.dpToPx(200.0f);
    public static final float textSize = DisplayUtils.dpToPx(11.0f);
    public static final float barHeight = DisplayUtils.dpToPx(14.67f);
    public static final float lineWidth = DisplayUtils.dpToPx(0.67f);
    public static final float tickHeight = DisplayUtils.dpToPx(2.0f);

    public float barLength;// 比例尺长度
    /**
     * viewWidth is written by onMeasure and read by onDraw for centered and end-aligned layouts,
     * so drawing relies on a measure pass having run first.
     */
    public int viewWidth;
    public float textWidth;
    /**
     * minZoomLevel both bounds the zoom and is the base index into scaleSteps.
     */
    public int minZoomLevel;
    public int maxZoomLevel;

    public String scaleText;
    public Paint textPaint;
    public Paint linePaint;

    public Path path;

    public int textColor;

    public ScaleControlView(Context context) {
        super(context);
        // If PatchProxy.isSupport reports a replacement, accessDispatch handles the call and the
        // defaults and initPaints below are skipped; the other constructors and methods follow the
        // same pattern.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c0ca67d9c8ced108510591e3f35071a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c0ca67d9c8ced108510591e3f35071a0");
            return;
        }
        // The defaults 2 and 19 span 17 levels, which equals the last index of the 18 scaleSteps
        // entries, so each whole zoom level maps to its own step.
        minZoomLevel = 2;
        maxZoomLevel = 19;
        scaleText = "";
        initPaints();
    }

    public ScaleControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "cb3e453e0c137088f14c8af99d33209f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "cb3e453e0c137088f14c8af99d33209f");
            return;
        }
        minZoomLevel = 2;
        maxZoomLevel = 19;
        scaleText = "";
        initPaints();
    }

    public ScaleControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "bd8fe15be7ef5cfd94a38a56a636e132", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "bd8fe15be7ef5cfd94a38a56a636e132");
            return;
        }
        minZoomLevel = 2;
        maxZoomLevel = 19;
        scaleText = "";
        initPaints();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1a46aa795d412d07faa698d898cdcb9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1a46aa795d412d07faa698d898cdcb9d");
            return;
        }
        super.setEnabled(enabled);
        // Disabling uses GONE, so the view also gives up its layout space; enabling goes through
        // the overridden setVisibility, which re-lays out and redraws.
        setVisibility(enabled ? VISIBLE : GONE);
    }

    private void initPaints() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99b32a028eca9e86ccdd6050c677001f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99b32a028eca9e86ccdd6050c677001f");
            return;
        }
        // 文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        // The stroke width only affects the STROKE pass in onDraw, where it sets the thickness of
        // the white outline around the label.
        textPaint.setStrokeWidth(DisplayUtils.dpToPx(1.0f));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        // linePaint gets its color, width and cap anew for each pass in onDraw.
        linePaint.setStyle(Paint.Style.STROKE);

        //默认深色
        textColor = Color.parseColor("#202020");

        path = new Path();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "a2f5f9d55bd14fc44a568524d1efe6b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "a2f5f9d55bd14fc44a568524d1efe6b9");
            return;
        }
        textWidth = textPaint.measureText(scaleText);

        int viewHeight = (int) (barHeight + unitPx * 2);
        int height = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();


        // The width ignores widthMeasureSpec and fills the parent minus the horizontal margins.
        // Both casts need a FrameLayout parent with FrameLayout.LayoutParams, or they throw
        // ClassCastException.
        viewWidth = ((FrameLayout) getParent()).getMeasuredWidth() - layoutParams.leftMargin - layoutParams.rightMargin;

        setMeasuredDimension(viewWidth, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "dbb4178bab2243165615ce1aac4ce63d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "dbb4178bab2243165615ce1aac4ce63d");
            return;
        }
        if (TextUtils.isEmpty(scaleText))
            return;

        // 重新获取文字宽度
        textWidth = textPaint.measureText(scaleText);

        float textDiffX = 0;
        // 根据比例尺长度和文字长度，计算出需要绘制文字的 x 起点
        switch (((FrameLayout.LayoutParams) getLayoutParams()).gravity) {
            // For a centered layout, the label is centered across the whole view width,
            // independent of the bar.
            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                textDiffX = (viewWidth - textWidth) / 2;
                break;
            case Gravity.BOTTOM|Gravity.END:
                // For end alignment, the label is centered over the bar when it fits. Example:
                // viewWidth 300, barLength 100, textWidth 40 gives textMaxX 70, so the label spans
                // 230 to 270 over a bar spanning 200 to 300.
                float textMaxX = textWidth <= barLength ? textWidth + (barLength - textWidth) / 2 : textWidth;
                textDiffX = viewWidth - textMaxX;
                break;
            default:
                // Otherwise the bar starts at 0, and the label is centered above it, or starts at
                // 0 when it is wider than the bar.
                textDiffX = textWidth <= barLength ? (barLength - textWidth) / 2 : 0;
        }

        // 描边
        if (barLength > textWidth) {
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.STROKE);
            canvas.drawText(scaleText, textDiffX + unitPx, barHeight - tickHeight - lineWidth * 2, textPaint);

            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(scaleText, textDiffX + unitPx, barHeight - tickHeight - lineWidth * 2, textPaint);
        } else {
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.STROKE);
            canvas.drawText(scaleText, textDiffX, barHeight - tickHeight - lineWidth * 2, textPaint);

            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(scaleText, textDiffX, barHeight - tickHeight - lineWidth * 2, textPaint);
        }

        float barDiffY = 0;
        // 根据比例尺长度和文字长度，计算出比例尺的 x 起点
        switch (((FrameLayout.LayoutParams) getLayoutParams()).gravity) {
            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                barDiffY = (viewWidth - barLength)/2;
                break;
            case Gravity.BOTTOM|Gravity.END:
                // For end alignment with a wider label, the bar is centered under it. Example:
                // textWidth 120, barLength 80 gives barMaxX 100, so the bar spans viewWidth-100 to
                // viewWidth-20.
                float barMaxX = barLength > textWidth ? barLength : textWidth - (textWidth - barLength)/2;
                barDiffY = viewWidth - barMaxX;
                break;
            default:
                barDiffY = 0;
        }

        // 比例尺线条，先画白色描边再画深色线
        path.reset();
        // The path forms a bracket: a left tick rising tickHeight, the baseline of barLength, and
        // a right tick back up.
        path.moveTo(barDiffY + unitPx, barHeight + unitPx - tickHeight);
        path.lineTo(barDiffY + unitPx, barHeight + unitPx);
        path.lineTo(barDiffY + barLength + unitPx, barHeight + unitPx);
        path.lineTo(barDiffY + barLength + unitPx, barHeight + unitPx - tickHeight);

        linePaint.setColor(Color.WHITE);
        // The white pass is three line widths wide and the dark pass one width, so a white border
        // shows on each side of the dark line.
        linePaint.setStrokeWidth(lineWidth * 3);
        linePaint.setStrokeCap(Paint.Cap.SQUARE);
        canvas.drawPath(path, linePaint);

        linePaint.setColor(textColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.SQUARE);
        canvas.drawPath(path, linePaint);
    }

    public void setMinZoomLevel(int min){
        this.minZoomLevel = min;
    }

    public void setMaxZoomLevel(int max){
        this.maxZoomLevel = max;
    }


    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "2ec55e2c7e3dfad27525b432db86cb0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "2ec55e2c7e3dfad27525b432db86cb0c");
            return;
        }
        super.setVisibility(visibility);
        // Layout and redraw are only requested when the view becomes visible, since viewWidth and
        // the label may have changed while it was hidden.
        if (visibility == VISIBLE) {
            requestLayout();
            invalidate();
        }
    }

    public final void updateScale(double scale, double zoom) {
        if (PatchProxy.isSupport(new Object[]{new Double(scale), new Double(zoom)}, this, changeQuickRedirect, false, "6fbe7c71ea99ce334517ecb20b361a66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Double(scale), new Double(zoom)}, this, changeQuickRedirect, false, "6fbe7c71ea99ce334517ecb20b361a66");
            return;
        }
        // The zoom is clamped to the min and max, then truncated. Example: zoom 12.7 with min 2
        // gives scaleLevel 10 and stepSize 1000.
        if (zoom < minZoomLevel){
            zoom = minZoomLevel;
        }

        if (zoom > maxZoomLevel){
            zoom = maxZoomLevel;
        }

        // scaleLevel is non-negative only while minZoomLevel is not above maxZoomLevel.
        int scaleLevel = ((int)zoom - this.minZoomLevel);

        // This cap applies only when the setters widen the range beyond the table's 18 entries;
        // the deepest levels then all reuse the 5 m step.
        if (scaleLevel > scaleSteps.length - 1) {
            scaleLevel = scaleSteps.length - 1;
        }
        int stepSize = scaleSteps[scaleLevel];

        Resources resources = getResources();
        if (stepSize < 1000) {
            String meterUnit = resources.getString(R.string.mtmapsdk_scale_unit_meter);
            scaleText = stepSize + meterUnit;
        } else {
            String kilometerUnit = resources.getString(R.string.mtmapsdk_scale_unit_kilometer);
            // Every step of 1000 or more is a multiple of 1000, so the integer division is exact.
            // For example, 30000 gives a label of 30 followed by the kilometer unit.
            scaleText = stepSize / 1000 + kilometerUnit;
        }
        // 计算比例尺长度
        barLength = (float) (stepSize / scale);

        requestLayout();
        invalidate();
    }
}
