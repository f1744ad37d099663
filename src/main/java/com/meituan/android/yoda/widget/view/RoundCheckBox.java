/*
 * Draws a square, round check box. When unchecked it scales a normal background bitmap into the
 * padded area; when checked it fills an oval with a paint colour and draws a success bitmap over
 * it. The constructors reset the fields and call init, which decodes only the unchecked bitmap;
 * the checked paint and bitmap are made on the first checked draw, unless setCheckedColor has
 * already made the paint. onLayout fills mDrawRectF, which onDraw reads, and setChecked changes
 * the state, posts the listener call and requests a redraw. Every method and constructor except
 * setOnCheckedChangeListener begins with a PatchProxy check that, when it reports support, hands
 * the call and its arguments to accessDispatch and returns without running the body.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundCheckBox extends View {
    /**
     * Shared by all instances and read by every PatchProxy check in the class, including the one
     * inside the posted runnable.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Decoded once in init; it stays null if decoding fails, and the unchecked state then draws
     * nothing.
     */
    public Bitmap mNoCheckedBitmap;
    /**
     * Decoded on demand by ensureCheckedResources, the first time the box is drawn checked.
     */
    public Bitmap mCheckedBitmap;
    /**
     * Fill for the checked oval; setCheckedColor replaces it, and ensureCheckedResources supplies
     * the default colour only while it is still null.
     */
    public Paint mCheckedPaint;
    /**
     * Padding-inset bounds shared by the oval and both bitmaps; it stays empty until onLayout runs
     * with a changed frame.
     */
    public RectF mDrawRectF;
    /**
     * Receives the new checked state after setChecked changes it; while null, setChecked posts
     * nothing.
     */
    public IEventParamCallback<Boolean> mOnCheckedChangeListener;
    /**
     * Starts false, so a new box draws unchecked.
     */
    public boolean isChecked;

    /**
     * In each constructor the field setup and init run only when the redirect check does not take
     * the call.
     */
    public RoundCheckBox(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0d508910f624a6313e88a7060b888d44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0d508910f624a6313e88a7060b888d44");
            return;
        }
        this.mNoCheckedBitmap = null;
        this.mCheckedBitmap = null;
        this.mCheckedPaint = null;
        this.mDrawRectF = new RectF();
        this.mOnCheckedChangeListener = null;
        this.isChecked = false;
        // init calls getResources, which works here because super has already bound the context.
        init();
    }

    public RoundCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d31a33e791dbea97e0fbe0a99a6d7ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8d31a33e791dbea97e0fbe0a99a6d7ce");
            return;
        }
        this.mNoCheckedBitmap = null;
        this.mCheckedBitmap = null;
        this.mCheckedPaint = null;
        this.mDrawRectF = new RectF();
        this.mOnCheckedChangeListener = null;
        this.isChecked = false;
        init();
    }

    public RoundCheckBox(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d0ad2ac4041472df30688b1c90a8ef9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d0ad2ac4041472df30688b1c90a8ef9");
            return;
        }
        this.mNoCheckedBitmap = null;
        this.mCheckedBitmap = null;
        this.mCheckedPaint = null;
        this.mDrawRectF = new RectF();
        this.mOnCheckedChangeListener = null;
        this.isChecked = false;
        init();
    }

    public RoundCheckBox(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55ca2c51b1850b54544834325964aa9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55ca2c51b1850b54544834325964aa9c");
            return;
        }
        this.mNoCheckedBitmap = null;
        this.mCheckedBitmap = null;
        this.mCheckedPaint = null;
        this.mDrawRectF = new RectF();
        this.mOnCheckedChangeListener = null;
        this.isChecked = false;
        init();
    }

    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b4a7231723feaf9ca42f877fb33c6e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b4a7231723feaf9ca42f877fb33c6e5");
            return;
        }
        // Any decoding exception is swallowed so construction still completes; the field then
        // stays null and onDraw skips the bitmap.
        try {
            this.mNoCheckedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yoda_roundcheckbox_bg_normal);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        int i3;
        int i4;
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "06c66c57d3272017ed0ba322d10d5dbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "06c66c57d3272017ed0ba322d10d5dbd");
            return;
        }
        // Both axes follow the same rule: AT_MOST and UNSPECIFIED fall back to a fixed 20 dp,
        // ignoring any AT_MOST limit, while EXACTLY uses the given size.
        int mode = MeasureSpec.getMode(i);
        if (MeasureSpec.AT_MOST == mode || MeasureSpec.UNSPECIFIED == mode) {
            i3 = (int) Utils.dp2px(20.0f);
        } else {
            i3 = MeasureSpec.getSize(i);
        }
        int mode2 = MeasureSpec.getMode(i2);
        if (MeasureSpec.AT_MOST == mode2 || MeasureSpec.UNSPECIFIED == mode2) {
            i4 = (int) Utils.dp2px(20.0f);
        } else {
            i4 = MeasureSpec.getSize(i2);
        }
        // The smaller side wins so the box stays square; e.g. EXACTLY 100 px wide with an AT_MOST
        // height, where dp2px gives 40 px for 20 dp, measures 40 x 40.
        if (i4 <= i3) {
            i3 = i4;
        }
        setMeasuredDimension(i3, i3);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cba16d6a22c52efcf1306a3d4c71c0a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cba16d6a22c52efcf1306a3d4c71c0a7");
            return;
        }
        super.onLayout(z, i, i2, i3, i4);
        // Recomputed only when the frame changed; e.g. a 40 x 40 view with 4 px padding on every
        // side gets the rect (4, 4, 36, 36), so the oval and bitmaps are drawn 32 px across.
        if (z) {
            this.mDrawRectF.set((float) getPaddingLeft(), (float) getPaddingTop(), (float) (getWidth() - getPaddingRight()), (float) (getHeight() - getPaddingBottom()));
        }
    }

    public RoundCheckBox setChecked(boolean z) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43e3c019b8bc52a62880232e4867efda", 4611686018427387904L)) {
            return (RoundCheckBox) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43e3c019b8bc52a62880232e4867efda");
        }
        // Setting the current value again does nothing: no listener call and no redraw.
        if (this.isChecked != z) {
            this.isChecked = z;
            if (this.mOnCheckedChangeListener != null) {
                // Notify the listener on the UI thread after the state change
                post(new Runnable() {
                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = RoundCheckBox.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "401e3135ab7dac8281597126aff52efd", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "401e3135ab7dac8281597126aff52efd");
                            return;
                        }
                        // The listener and state are read when the runnable runs, not when it was
                        // posted, so two quick toggles before it runs report the latest state
                        // twice.
                        IEventParamCallback<Boolean> iEventParamCallback = RoundCheckBox.this.mOnCheckedChangeListener;
                        boolean z = RoundCheckBox.this.isChecked;
                        Object[] objArr2 = {RoundCheckBox.this};
                        ChangeQuickRedirect changeQuickRedirect2 = RoundCheckBox.changeQuickRedirect;
                        // A second redirect check, keyed to the enclosing instance, can stop the
                        // callback after the state has already changed.
                        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "e1721101dd2a15414cd605d12a882b0c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "e1721101dd2a15414cd605d12a882b0c");
                            return;
                        }
                        iEventParamCallback.onEvent(Boolean.valueOf(z));
                    }
                });
            }
            // The redraw is requested at once, so the new look can appear before the posted
            // listener runs.
            invalidate();
        }
        return this;
    }

    /**
     * Builds a fresh paint with this colour right away, so it applies before the first checked
     * draw and the default colour is never used.
     */
    public RoundCheckBox setCheckedColor(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a23562f78dafc33952aa7138f8714c86", 4611686018427387904L)) {
            return (RoundCheckBox) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a23562f78dafc33952aa7138f8714c86");
        }
        initCheckedPaint(i);
        invalidate();
        return this;
    }

    /**
     * The listener affects only later changes made through setChecked; it is not called with the
     * current state.
     */
    public RoundCheckBox setOnCheckedChangeListener(IEventParamCallback<Boolean> iEventParamCallback) {
        this.mOnCheckedChangeListener = iEventParamCallback;
        return this;
    }

    /**
     * Called only from the checked branch of onDraw, so the checked bitmap is not decoded until
     * the box is first drawn checked.
     */
    private void ensureCheckedResources() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d6f9e441af7c3568c283003a7c54895", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d6f9e441af7c3568c283003a7c54895");
            return;
        }
        if (this.mCheckedPaint == null) {
            // Default checked colour, used only when setCheckedColor has not run.
            initCheckedPaint(Color.parseColor("#06c1ae"));
        }
        if (this.mCheckedBitmap == null) {
            this.mCheckedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ninediagram_verify_success);
        }
    }

    private void initCheckedPaint(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c6c8d42c2ebbad5bdd5c2c0a306d3015", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c6c8d42c2ebbad5bdd5c2c0a306d3015");
            return;
        }
        // A new Paint replaces the old one rather than changing it; anti-aliasing smooths the
        // oval's edge.
        this.mCheckedPaint = new Paint();
        this.mCheckedPaint.setColor(i);
        this.mCheckedPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3dcad02152c4271cdec905876bc16a95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3dcad02152c4271cdec905876bc16a95");
            return;
        }
        super.onDraw(canvas);
        // Unchecked draws only the normal bitmap scaled into mDrawRectF; a null bitmap leaves the
        // area blank.
        if (!this.isChecked) {
            Bitmap bitmap = this.mNoCheckedBitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, this.mDrawRectF, null);
            }
        } else {
            // Resources are ensured first because drawOval needs the paint; the success bitmap is
            // then drawn over the filled oval, scaled to the same rect.
            ensureCheckedResources();
            canvas.drawOval(this.mDrawRectF, this.mCheckedPaint);
            Bitmap bitmap2 = this.mCheckedBitmap;
            if (bitmap2 != null) {
                canvas.drawBitmap(bitmap2, null, this.mDrawRectF, null);
            }
        }
    }
}
