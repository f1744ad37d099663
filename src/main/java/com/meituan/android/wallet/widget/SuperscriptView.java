/*
 * Draws a diagonal ribbon across the top-left corner of a square view, with a label rotated along
 * it. The constructor reads the text, colours and text size from the wallet__SuperscriptView
 * attributes, defaulting to white text at 9sp. onMeasure forces a square, so the ribbon, laid out
 * from the height alone, also fits the width. onDraw rebuilds the ribbon path and draws the text
 * on every pass, and setText swaps the label and requests a redraw.
 */
package com.meituan.android.wallet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.library.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SuperscriptView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int bgColor;
    /**
     * Paints and path are created once in the constructor and reused; onDraw reapplies colours and
     * size to them each time.
     */
    private Paint bgPaint;
    private Path path;
    private Paint textPaint;
    private float textSize;
    private int textColor;
    private String text;

    public SuperscriptView(Context context) {
        // Delegates with null attributes, so every styled value falls back to its default.
        this(context, null);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "d9fc5e67a7aedaa2ca9d201ad5ae8d12", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d9fc5e67a7aedaa2ca9d201ad5ae8d12", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public SuperscriptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2064f6416fd9abff15903ea87a234d4b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2064f6416fd9abff15903ea87a234d4b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.wallet__SuperscriptView);
        this.text = typedArray.getString(R.styleable.wallet__SuperscriptView_wallet_text);
        this.textColor = typedArray.getColor(R.styleable.wallet__SuperscriptView_wallet_text_color, Color.parseColor("#FFFFFF"));
        this.bgColor = typedArray.getColor(R.styleable.wallet__SuperscriptView_wallet_bg_color, Color.parseColor("#F84048"));
        // getDimension yields pixels, so the 9sp default is converted through spToPx to match.
        this.textSize = typedArray.getDimension(R.styleable.wallet__SuperscriptView_wallet_text_size, (float) spToPx(9.0f));
        // Recycled once all four values are read; the array must not be touched afterwards.
        typedArray.recycle();
        this.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "df19e803fd9a43e02c950b03508b553e", new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "df19e803fd9a43e02c950b03508b553e", new Class[]{Canvas.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(this.text)) {
            this.textPaint.setColor(this.textColor);
            this.textPaint.setTextSize(this.textSize);
            this.bgPaint.setColor(this.bgColor);
            this.path.reset();
            // With h as half the height, the path joins (0,h), (0,2h), (2h,0) and (h,0): a band
            // between the lines x+y=h and x+y=2h. A 40px view gives (0,20), (0,40), (40,0) and
            // (20,0).
            float half = ((float) getHeight()) / 2.0f;
            this.path.moveTo(0.0f, half);
            this.path.lineTo(0.0f, 2.0f * half);
            this.path.lineTo(2.0f * half, 0.0f);
            this.path.lineTo(half, 0.0f);
            this.path.close();
            canvas.drawPath(this.path, this.bgPaint);
            // save and restore keep the rotation from reaching anything drawn on this canvas
            // later.
            canvas.save();
            // Rotating -45 degrees about (h,h), a point on the band's outer edge, turns the text's
            // x axis along the band and its up direction toward the corner.
            canvas.rotate(-45.0f, half, half);
            // sqrt((2h)^2/2)/2 is h/√2, the band's width across. The baseline rises from the outer
            // edge by half of what that width leaves after the text height, plus 1.5sp. For h=20,
            // text height 12 and 1.5sp=3px: width ≈14.14, so the baseline sits at 20−(1.07+3)
            // ≈15.93.
            canvas.drawText(this.text, half, half - ((((((float) Math.sqrt(Math.pow((double) (2.0f * half), 2.0d) / 2.0d)) / 2.0f) - (this.textPaint.descent() - this.textPaint.ascent())) / 2.0f) + ((float) spToPx(1.5f))), this.textPaint);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "1c65686d297a5b9076bdfb69646ce0a6", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "1c65686d297a5b9076bdfb69646ce0a6", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the smaller spec size for both sides, replacing what super.onMeasure set; the spec
        // modes are not consulted.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    public void setText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "69efa1d1fa8a6665a51fb2a419c237ce", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "69efa1d1fa8a6665a51fb2a419c237ce", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.text = text;
        // invalidate makes onDraw pick up the new text; null or empty hides the whole badge.
        invalidate();
    }

    private int spToPx(float sp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 1.5sp at scaledDensity 3 is
        // 4.5+0.5, giving 5px.
        return PatchProxy.isSupport(new Object[]{new Float(sp)}, this, changeQuickRedirect, false, "250e737f9a0daf8e9b5e46f6de3e9256", new Class[]{Float.TYPE}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{new Float(sp)}, this, changeQuickRedirect, false, "250e737f9a0daf8e9b5e46f6de3e9256", new Class[]{Float.TYPE}, Integer.TYPE)).intValue() : (int) ((getResources().getDisplayMetrics().scaledDensity * sp) + 0.5f);
    }
}
