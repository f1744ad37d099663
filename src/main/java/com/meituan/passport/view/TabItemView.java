/*
 * A radio button that draws a filled bar lineHeight pixels thick along its bottom edge while
 * checked, with bar color, bar height and checked/unchecked text colors read from XML attributes.
 * readAttributes runs from every constructor that receives an AttributeSet and is where linePaint
 * gets created. onDraw paints the normal button first and the bar over it, and
 * refreshDrawableState invalidates the bar strip so a change of checked state repaints it. The
 * context-only constructor skips readAttributes, leaving lineHeight at 0 and no paint, so no bar
 * is ever drawn.
 */
package com.meituan.passport.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.meituan.passport.R;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabItemView extends RadioButton {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bar thickness in pixels; 0 disables the bar, and that check in drawIndicator also keeps it
     * from using a linePaint that was never created.
     */
    private int lineHeight;
    private Paint linePaint;

    public TabItemView(Context context) {
        super(context);
    }

    public TabItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(attributeSet);
    }

    public TabItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        readAttributes(attributeSet);
    }

    @TargetApi(21)
    public TabItemView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        readAttributes(attributeSet);
    }

    private void readAttributes(AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{attributeSet}, this, changeQuickRedirect, false, 12244, new Class[]{AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attributeSet}, this, changeQuickRedirect, false, 12244, new Class[]{AttributeSet.class}, Void.TYPE);
            return;
        }
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.TabItemView);
            // Each attribute falls back to a resource or theme value when absent from the XML,
            // e.g. the passport_tab_line_height dimension for the bar thickness.
            this.lineHeight = obtainStyledAttributes.getDimensionPixelSize(R.styleable.TabItemView_passportTabLineHeight, getResources().getDimensionPixelSize(R.dimen.passport_tab_line_height));
            int lineColor = obtainStyledAttributes.getColor(R.styleable.TabItemView_passportTabColor, Utils.getThemeColor(getContext()));
            int color = obtainStyledAttributes.getColor(R.styleable.TabItemView_PassportTabTextColor, getResources().getColor(R.color.passport_black2));
            int color2 = obtainStyledAttributes.getColor(R.styleable.TabItemView_PassportTabTextSelectedColor, Utils.getAttrColor(getContext(), R.attr.passportTabTextColor));
            // selected color when checked, normal color otherwise
            setTextColor(Utils.getCheckedTextColors(color2, color));
            this.linePaint = new Paint();
            this.linePaint.setColor(lineColor);
            this.linePaint.setStyle(Paint.Style.FILL);
            // The TypedArray must not be read after recycle, so every value is pulled out above
            // first.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 12245, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 12245, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    private void drawIndicator(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 12246, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 12246, new Class[]{Canvas.class}, Void.TYPE);
        } else if (this.lineHeight > 0 && isChecked()) {
            // Spans the full width and the bottom lineHeight pixels: a 48 px tall tab with a 4 px
            // line fills y from 44 to 48.
            canvas.drawRect(0.0F, (float) (getHeight() - this.lineHeight), (float) getWidth(), (float) getHeight(), this.linePaint);
        }
    }

    @Override
    public void refreshDrawableState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12247, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12247, new Class[0], Void.TYPE);
            return;
        }
        super.refreshDrawableState();
        // The rect covers the same strip drawIndicator fills, so the bar is repainted when the
        // checked state changes.
        invalidate(new Rect(0, getHeight() - this.lineHeight, getWidth(), getHeight()));
    }
}
