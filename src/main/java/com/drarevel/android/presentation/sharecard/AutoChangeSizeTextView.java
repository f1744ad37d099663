/*
 * Shrinks a TextView's font once its text would wrap past a set number of lines. initAttributes
 * reads three integer attributes (line limit, small size, large size), starts the view at the
 * large size and caches its paint. Every onDraw then calls fitText with the current text and
 * width. fitText lays the text out with that paint and switches to the small size when the line
 * count is above the limit.
 */
package com.drarevel.android.presentation.sharecard;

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
    public static ChangeQuickRedirect changeQuickRedirect; // 热修复
    /**
     * Most lines the text may take at bigSp before fitText switches to smallSp; a line count equal
     * to this still keeps the large size.
     */
    public int bigTextLines;
    /**
     * Both sizes are plain integers handed to setTextSize(float), which reads the value as sp.
     */
    public int smallSp;
    public int bigSp;
    /**
     * Paint used for measuring in fitText; fetched again with getPaint after each size change so
     * later measurements use the current text size.
     */
    public TextPaint paint;

    public AutoChangeSizeTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "994fa3461fcc9fcb4a9bd1ba5864a3fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "994fa3461fcc9fcb4a9bd1ba5864a3fa");
        }
    }

    public AutoChangeSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1359db40cbfa7a5adf8ca64b966770c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1359db40cbfa7a5adf8ca64b966770c4");
        }
    }

    public AutoChangeSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // When PatchProxy reports a redirect for this call, the call is handed to it and
        // initAttributes is skipped; the shorter constructors chain here, so their own checks run
        // only after this one.
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "366645f92bc546eca91ce0ce8184793f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "366645f92bc546eca91ce0ce8184793f");
            return;
        }
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "18d6e867a32750371c413be5f75ca310", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "18d6e867a32750371c413be5f75ca310");
            return;
        }
        // Attributes not set in XML fall back to 2 lines, 16 and 22; the TypedArray is recycled
        // only after the last read.
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.drarevel_sc_autochangesizetextview);
        bigTextLines = tArray.getInteger(R.styleable.drarevel_sc_autochangesizetextview_drarevel_sc_big_text_lines, 2);
        smallSp = tArray.getInteger(R.styleable.drarevel_sc_autochangesizetextview_drarevel_sc_small_sp, 16);
        bigSp = tArray.getInteger(R.styleable.drarevel_sc_autochangesizetextview_drarevel_sc_big_sp, 22);
        tArray.recycle();
        // The view starts large; in this class only fitText changes the size, and only to smallSp.
        setTextSize(bigSp);
        paint = getPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "a01a481cb960f5df73cb7f811f49d70f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "a01a481cb960f5df73cb7f811f49d70f");
            return;
        }
        CharSequence text = getText();
        // Size is re-evaluated on every draw from the current text and width, before the base
        // class paints.
        fitText(text.toString(), getWidth());
        super.onDraw(canvas);
    }

    private void fitText(String text, int textViewWidth) {
        if (PatchProxy.isSupport(new Object[]{text, new Integer(textViewWidth)}, this, changeQuickRedirect, false, "4479f425b4d30226f9df8e72d33af5f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, new Integer(textViewWidth)}, this, changeQuickRedirect, false, "4479f425b4d30226f9df8e72d33af5f9");
            return;
        }
        // Width is 0 before the first layout pass, and then nothing is measured.
        if (textViewWidth > 0) {
            // Wrap width leaves out horizontal padding, e.g. 300 px wide with 16 px padding on
            // each side leaves 268 px.
            int availableTextViewWidth = textViewWidth - getPaddingLeft() - getPaddingRight();
            float mSpacingMult = getLineSpacingMultiplier();

            float mSpacingAdd = getLineSpacingExtra();
            // Laid out with the view's own line spacing multiplier and extra, so the line count
            // uses the same spacing the view draws with.
            StaticLayout mStaticLayout = new StaticLayout(text, paint, availableTextViewWidth, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
            int lineCount = mStaticLayout.getLineCount();
            // With the default limit of 2, text that wraps to 3 lines at 22 sp is set to 16 sp; 2
            // lines or fewer leaves the size as it is.
            if (lineCount > bigTextLines) {
                setTextSize(smallSp);
                paint = getPaint();
                StaticLayout mStaticLayout2 = new StaticLayout(text, paint, availableTextViewWidth, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
            }
        }

    }
}
