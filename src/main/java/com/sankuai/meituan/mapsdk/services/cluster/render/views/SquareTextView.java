/*
 * Makes a text view square by measuring it normally, growing the shorter side to match the longer,
 * and then shifting the drawing so the original content sits centred in the square. onMeasure
 * records how much each side grew in offsetX and offsetY, and draw reads those fields, so the
 * shift always follows the most recent measure pass. Each constructor only zeroes the offsets
 * after the standard TextView setup.
 */
package com.sankuai.meituan.mapsdk.services.cluster.render.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SquareTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extra height added in onMeasure when the text measured wider than tall; zero otherwise.
     */
    public int offsetY;
    /**
     * Extra width added in onMeasure when the text measured taller than wide; zero otherwise,
     * including for equal sides.
     */
    public int offsetX;

    public SquareTextView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd1f2afacb7f35f7ffbafd13685b96b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd1f2afacb7f35f7ffbafd13685b96b4");
            return;
        }
        this.offsetY = 0;
        this.offsetX = 0;
    }

    public SquareTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3271cb8ad7fac24c1bbc9bd9b4e208e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3271cb8ad7fac24c1bbc9bd9b4e208e5");
            return;
        }
        this.offsetY = 0;
        this.offsetX = 0;
    }

    public SquareTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e0e479871f6f89e31668ec64f02211c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e0e479871f6f89e31668ec64f02211c");
            return;
        }
        this.offsetY = 0;
        this.offsetX = 0;
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82111eb2331b15ec7b87153df4855d41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82111eb2331b15ec7b87153df4855d41");
            return;
        }
        // Measure as a normal TextView first so that the natural width and height are known.
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int max = Math.max(measuredWidth, measuredHeight);
        // At most one offset is non-zero. For example, a measure of 40 wide by 24 tall gives max
        // 40, offsetY 16, offsetX 0 and a 40 by 40 view. Equal sides go to the else branch with
        // both offsets 0.
        if (measuredWidth > measuredHeight) {
            this.offsetY = measuredWidth - measuredHeight;
            this.offsetX = 0;
        } else {
            this.offsetY = 0;
            this.offsetX = measuredHeight - measuredWidth;
        }
        // Both sides take max, whatever the incoming measure specs allowed.
        setMeasuredDimension(max, max);
    }

    @Override
    public void draw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a2a42030881515dcc0bdec671635fea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a2a42030881515dcc0bdec671635fea");
            return;
        }
        // Halving the growth centres the content on the grown axis: with offsetY 16 the canvas
        // moves down 8. Integer division drops the odd half, so an offset of 15 moves only 7. The
        // shift applies to everything super.draw paints, background included.
        canvas.translate(this.offsetX / 2, this.offsetY / 2);
        super.draw(canvas);
    }
}
