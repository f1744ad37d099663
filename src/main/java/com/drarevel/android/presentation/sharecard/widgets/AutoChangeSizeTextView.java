/*
 * Picks between two text sizes for a text view, based on how many lines the current text would
 * wrap to. Attributes read once at construction give the line limit and both sizes, and the view
 * starts at the big size. On every draw, fitTextToWidth lays the text out with the current paint
 * inside the padded width. If the text needs more lines than the limit, the view switches to the
 * small size before normal drawing runs. Each method first asks PatchProxy whether a replacement
 * is registered for its id and, if so, hands its arguments to accessDispatch instead of running
 * its own body.
 */
package com.drarevel.android.presentation.sharecard.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarevel.android.presentation.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoChangeSizeTextView extends AppCompatTextView {
    /**
     * Passed with each method's id to every PatchProxy.isSupport call in this class; that call
     * decides whether a body runs or is dispatched.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Paint used only for measuring; it is refreshed from getPaint after each setTextSize so that
     * measuring follows the current size.
     */
    public TextPaint textPaint;

    //两行的字体大小 sp
    public int bigTextSize;

    //三行及三行的字体大小 sp
    public int smallTextSize;

    //超过此行数时改用小字号
    public int maxLines;


    public AutoChangeSizeTextView(Context context) {
        // Chains to the two-argument constructor, which chains to the three-argument one, so
        // attributes are read only once, there.
        this(context, null);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11028719)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11028719);
    }

    public AutoChangeSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1041829)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1041829);
    }

    public AutoChangeSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 16388139)) {
            // Attributes are read only on the path that is not dispatched; when dispatched, the
            // sizes and paint keep their field defaults.
            readAttributes(context, attrs);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 16388139);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12612894)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12612894);
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.drarevel_sc_autochangesizetextview);
        // Defaults are a limit of 2 lines, a small size of 16 and a big size of 22. They are read
        // as plain integers rather than dimensions.
        maxLines = array.getInteger(R.styleable.drarevel_sc_autochangesizetextview_drarevel_sc_big_text_lines,2);
        smallTextSize = array.getInteger(R.styleable.drarevel_sc_autochangesizetextview_drarevel_sc_small_sp,16);
        bigTextSize = array.getInteger(R.styleable.drarevel_sc_autochangesizetextview_drarevel_sc_big_sp,22);

        array.recycle();
        // A plain number passed to setTextSize is taken as sp, so the default gives 22sp.
        setTextSize(bigTextSize);
        // Taken after setTextSize so the measuring paint already carries the big size.
        textPaint = getPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 11093101)) {
            // Runs the size check on every draw with the full view width; padding is subtracted
            // inside fitTextToWidth.
            fitTextToWidth(getText().toString(), getWidth());
            super.onDraw(canvas);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 11093101);
    }

    private void fitTextToWidth(String text, int width) {
        if (!PatchProxy.isSupport(new Object[]{text, Integer.valueOf(width)}, this, changeQuickRedirect, 16498065)) {
            // Width is 0 before the first layout pass, so no layout is built until the view has
            // room.
            if (width > 0) {
                // For example, a 300px view with 20px padding on each side wraps at 260px.
                int realWidth = width - getPaddingLeft() - getPaddingRight();
                float spacingmult = getLineSpacingMultiplier();
                float spacingadd = getLineSpacingExtra();
                // Measures with the view's own line spacing multiplier and extra, and with
                // includeFontPadding true.
                StaticLayout staticLayout = new StaticLayout(text, textPaint, realWidth, Layout.Alignment.ALIGN_NORMAL, spacingmult, spacingadd, true);
                int lines = staticLayout.getLineCount();
                // Example with the defaults: the text wraps to 3 lines at 22sp, and 3 > 2, so the
                // size drops to 16sp. Nothing here sets the big size back, so later draws measure
                // at the small size.
                if (lines > maxLines) {
                    setTextSize(smallTextSize);
                    // Refreshed so that later measurements use the small size.
                    textPaint = getPaint();
                    new StaticLayout(text, textPaint, realWidth, Layout.Alignment.ALIGN_NORMAL, spacingmult, spacingadd, true);
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{text, Integer.valueOf(width)}, this, changeQuickRedirect, 16498065);
    }
}
