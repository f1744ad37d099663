/*
 * A FrameLayout that paints a rounded bubble with an arrow behind its children, and pads its
 * content so the children stay clear of the arrow. The shape comes either from XML attributes
 * through initAttributes or from explicit constructor arguments. Either way, one
 * RoundRectEdgeDrawable is built and applyPadding sets the padding once. After each layout pass
 * updateBounds stretches the drawable to the view's size, and dispatchDraw paints it before the
 * children so they draw on top.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BubbleLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Content padding before the arrow height is added. Only the XML path sets these, so the
     * argument constructors leave them at 0.
     */
    public int bubblePaddingLeft;
    public int bubblePaddingTop;
    public int bubblePaddingRight;
    public int bubblePaddingBottom;
    /**
     * arrowHeight and arrowDirection are read only during construction, when the drawable is built
     * and by applyPaddingWithArrow. Assigning them later changes neither the padding nor the
     * drawable.
     */
    public float arrowHeight;
    public int arrowDirection;
    public RoundRectEdgeDrawable bubbleDrawable;

    public BubbleLayout(Context context) {
        this(context, null, 0);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8020624)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8020624);
        }
    }

    public BubbleLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2312077)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2312077);
        }
    }

    public BubbleLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8645045)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8645045);
            return;
        }
        initAttributes(context, attributeSet, i);
        applyPadding();
    }

    /**
     * Same as the full argument constructor, with the last float set to 0; that argument fills the
     * drawable's arc secant offset position.
     */
    public BubbleLayout(Context context, int i, float f, float f2, float f3, int i2, int i3, float f4) {
        this(context, i, f, f2, f3, i2, i3, f4, 0.0f);
        Object[] objArr = {context, new Integer(i), new Float(f), new Float(f2), new Float(f3), new Integer(i2), new Integer(i3), new Float(f4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10443405)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10443405);
        }
    }

    /**
     * Arguments go to RoundRectEdgeDrawable in the same positions initAttributes uses: i color, f
     * radius, i2 arrow direction, i3 arrow gravity, f2 arrow width, f3 arrow height, f4 arrow
     * offset, f5 arc secant offset.
     */
    public BubbleLayout(Context context, int i, float f, float f2, float f3, int i2, int i3, float f4, float f5) {
        super(context);
        Object[] objArr = {context, new Integer(i), new Float(f), new Float(f2), new Float(f3), new Integer(i2), new Integer(i3), new Float(f4), new Float(f5)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15512130)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15512130);
            return;
        }
        this.arrowHeight = f3;
        this.arrowDirection = i2;
        this.bubbleDrawable = new RoundRectEdgeDrawable(i, f, this.arrowDirection, i3, f2, this.arrowHeight, f4, f5);
        // The bubble padding fields are still 0 here, so the only padding set is the arrow height
        // on the arrow's side.
        applyPadding();
    }

    private void initAttributes(Context context, AttributeSet attributeSet, int i) {
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13199976)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13199976);
            return;
        }
        // Attributes are resolved against defStyleAttr i, with no default style resource.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BubbleLayout, i, 0);
        int color = obtainStyledAttributes.getColor(R.styleable.BubbleLayout_bubble_color, -16777216);
        float dimension = obtainStyledAttributes.getDimension(R.styleable.BubbleLayout_radius, 0.0f);
        this.arrowDirection = obtainStyledAttributes.getInt(R.styleable.BubbleLayout_arrow_direction, 1);
        int i2 = obtainStyledAttributes.getInt(R.styleable.BubbleLayout_arrow_gravity, 1);
        float dimension2 = obtainStyledAttributes.getDimension(R.styleable.BubbleLayout_arrow_width, 0.0f);
        this.arrowHeight = obtainStyledAttributes.getDimension(R.styleable.BubbleLayout_arrow_height, 0.0f);
        float dimension3 = obtainStyledAttributes.getDimension(R.styleable.BubbleLayout_arrow_offset, 0.0f);
        float dimension4 = obtainStyledAttributes.getDimension(R.styleable.BubbleLayout_arrow_arc_secant_offset, 0.0f);
        // bubble_padding is the fallback for each side. For example, bubble_padding 8px with
        // bubble_padding_left 12px gives left 12 and 8 on the other three sides.
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.BubbleLayout_bubble_padding, 0);
        this.bubblePaddingLeft = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.BubbleLayout_bubble_padding_left, dimensionPixelOffset);
        this.bubblePaddingTop = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.BubbleLayout_bubble_padding_top, dimensionPixelOffset);
        this.bubblePaddingRight = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.BubbleLayout_bubble_padding_right, dimensionPixelOffset);
        this.bubblePaddingBottom = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.BubbleLayout_bubble_padding_bottom, dimensionPixelOffset);
        obtainStyledAttributes.recycle();
        // Built after recycle, from values already copied out of the TypedArray.
        this.bubbleDrawable = new RoundRectEdgeDrawable(color, dimension, this.arrowDirection, i2, dimension2, this.arrowHeight, dimension3, dimension4);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16688422)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16688422);
            return;
        }
        super.onLayout(z, i, i2, i3, i4);
        // Bounds are refreshed after every layout, so the bubble follows size changes.
        updateBounds();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10601387)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10601387);
            return;
        }
        RoundRectEdgeDrawable roundRectEdgeDrawable = this.bubbleDrawable;
        if (roundRectEdgeDrawable != null) {
            // dispatchDraw runs for a ViewGroup even when its own onDraw is skipped, so painting
            // the bubble here does not depend on the view having a background.
            roundRectEdgeDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    private void updateBounds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10984731)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10984731);
            return;
        }
        // Bounds are in the view's own coordinates and cover the whole view, including the padding
        // strip kept for the arrow.
        this.bubbleDrawable.setBounds(0, 0, getWidth(), getHeight());
    }

    private void applyPadding() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12249235)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12249235);
            return;
        }
        applyPaddingWithArrow(this.bubblePaddingLeft, this.bubblePaddingTop, this.bubblePaddingRight, this.bubblePaddingBottom);
    }

    // Adds the arrow height to the padding on the side the arrow points to.
    private void applyPaddingWithArrow(int i, int i2, int i3, int i4) {
        Object[] objArr = {new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15245837)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15245837);
            return;
        }
        int i5 = this.arrowDirection;
        // Direction 2 pads the top, 3 the right, 4 the bottom, and any other value, including the
        // XML default 1, the left. The cast truncates: arrowHeight 10.6 with bottom padding 8 and
        // direction 4 gives a bottom of 18.
        if (i5 == 2) {
            i2 += (int) this.arrowHeight;
        } else if (i5 != 3) {
            if (i5 != 4) {
                i += (int) this.arrowHeight;
            } else {
                i4 += (int) this.arrowHeight;
            }
        } else {
            i3 += (int) this.arrowHeight;
        }
        // Calls FrameLayout's setPadding directly, so a setPadding override in a subclass is not
        // invoked here.
        super.setPadding(i, i2, i3, i4);
    }
}
