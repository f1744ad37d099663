/*
 * A LinearLayout that draws its own dividers before, between and after its children, configured by
 * the platform divider attributes plus an app dividerHeight attribute. The constructor reads those
 * attributes and stores the drawable through setDividerDrawable. measureChildWithMargins then
 * reserves room for each divider by setting a child's margin, and onDraw paints the dividers into
 * those gaps before the children are drawn over them. shouldDrawDivider decides where a divider
 * goes from the showDividers flags and child visibility; measuring and drawing both use it, so the
 * gaps and the lines match. Colour drawables are wrapped so they report a one-pixel size.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class IcsLinearLayout extends LinearLayout {
    /**
     * Patch hook read at the top of each method; when PatchProxy.isSupport accepts a call,
     * accessDispatch runs in its place and most methods then return without their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Attributes are read in this order, so the TypedArray indices are 0 divider, 1 showDividers,
     * 2 dividerPadding and 3 dividerHeight.
     */
    private static int[] dividerAttrs;
    private Drawable defaultDivider;
    /**
     * Pixel thickness from dividerHeight, 1 when the attribute is unset; it becomes dividerHeight
     * for any non-null divider, whatever the drawable's own height.
     */
    private int defaultDividerSize;
    private Drawable divider;
    /**
     * dividerHeight is the thickness used in vertical orientation; dividerWidth, taken from the
     * drawable's intrinsic width, is used in horizontal orientation.
     */
    private int dividerHeight;
    private int dividerPadding;
    private int dividerWidth;
    /**
     * Bit flags: 1 beginning, 2 middle, 4 end.
     */
    private int showDividers;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "45edef42a3c842479284a6c507d53f4d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "45edef42a3c842479284a6c507d53f4d", new Class[0], Void.TYPE);
        } else {
            dividerAttrs = new int[]{android.R.attr.divider, android.R.attr.showDividers, android.R.attr.dividerPadding, R.attr.dividerHeight};
        }
    }

    public IcsLinearLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "19715e92ffc6b34c754d0bfc8f82ac72", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "19715e92ffc6b34c754d0bfc8f82ac72", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public IcsLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "8bf9092f6122e78464f42fa3e17e7ac9", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "8bf9092f6122e78464f42fa3e17e7ac9", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, dividerAttrs);
        // Read before setDividerDrawable, because that call copies it into dividerHeight; for
        // example, 2dp at density 3 gives 6 pixels.
        this.defaultDividerSize = obtainStyledAttributes.getDimensionPixelSize(3, 1);
        this.defaultDivider = obtainStyledAttributes.getDrawable(0);
        // With no divider attribute, the line_one_px resource is used instead.
        if (this.defaultDivider == null) {
            this.defaultDivider = ContextCompat.getDrawable(context, R.drawable.line_one_px);
        }
        setDividerDrawable(this.defaultDivider);
        // The default 0 sets no flag, so no dividers appear until XML or setShowDividers asks for
        // them.
        this.showDividers = obtainStyledAttributes.getInt(1, 0);
        this.dividerPadding = obtainStyledAttributes.getDimensionPixelSize(2, 0);
        obtainStyledAttributes.recycle();
    }

    /**
     * Layout and redraw are requested only when the value changes, since the margins reserved
     * while measuring depend on it.
     */
    @Override
    public void setShowDividers(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "b04fdc5b91a33410131f68bdac4ff16a", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "b04fdc5b91a33410131f68bdac4ff16a", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (i != this.showDividers) {
            requestLayout();
            invalidate();
        }
        this.showDividers = i;
    }

    @Override
    public int getShowDividers() {
        return this.showDividers;
    }

    /**
     * Keeps the drawable in this class only, without calling the LinearLayout version, so dividers
     * come solely from onDraw here. Passing the stored drawable again does nothing. A
     * ColorDrawable is replaced by a ColorDrawableWrapper, so the same ColorDrawable passed twice
     * is compared against the stored wrapper, wrapped again and relaid out. A null drawable zeroes
     * both sizes and sets willNotDraw, which stops onDraw from being called.
     */
    @Override
    public void setDividerDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "759dc4b1a249e6ff42ba7053951cf936", new Class[]{Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "759dc4b1a249e6ff42ba7053951cf936", new Class[]{Drawable.class}, Void.TYPE);
        } else if (drawable != this.divider) {
            Drawable newDivider = drawable;
            if (drawable instanceof ColorDrawable) {
                // ColorDrawable reports no intrinsic size
                if (!(drawable instanceof ColorDrawableWrapper)) {
                    newDivider = new ColorDrawableWrapper((ColorDrawable) drawable);
                }
            }
            this.divider = newDivider;
            if (newDivider != null) {
                this.dividerWidth = this.divider.getIntrinsicWidth();
                this.dividerHeight = this.defaultDividerSize;
            } else {
                this.dividerWidth = 0;
                this.dividerHeight = 0;
            }
            setWillNotDraw(newDivider == null);
            requestLayout();
        }
    }

    /**
     * Only stores the value; nothing here requests a redraw, so the change shows at the next draw.
     */
    @Override
    public void setDividerPadding(int i) {
        this.dividerPadding = i;
    }

    @Override
    public int getDividerPadding() {
        return this.dividerPadding;
    }

    @Override
    public int getDividerWidth() {
        return this.dividerWidth;
    }

    /**
     * Before measuring, sets the leading margin of each child that gets a divider to the divider
     * size: top in vertical orientation (orientation 1 is VERTICAL), left otherwise. These
     * assignments replace whatever margin the child's params held. Example: vertical, flags 2,
     * dividerHeight 2 and three visible children: child 0 keeps its margin, and children 1 and 2
     * get topMargin 2.
     */
    @Override
    public void measureChildWithMargins(View view, int i, int i2, int i3, int i4) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, "203582f3b5a09874d1b3b9c48b1ee504", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, "203582f3b5a09874d1b3b9c48b1ee504", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int indexOfChild = indexOfChild(view);
        int orientation = getOrientation();
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        // Reserve room for the dividers through the child's margins
        if (shouldDrawDivider(indexOfChild)) {
            if (orientation == 1) {
                layoutParams.topMargin = this.dividerHeight;
            } else {
                layoutParams.leftMargin = this.dividerWidth;
            }
        }
        int childCount = getChildCount();
        // The last child also carries the end divider, checked with index childCount, which
        // shouldDrawDivider treats as the end position.
        if (indexOfChild == childCount - 1 && shouldDrawDivider(childCount)) {
            if (orientation == 1) {
                layoutParams.bottomMargin = this.dividerHeight;
            } else {
                layoutParams.rightMargin = this.dividerWidth;
            }
        }
        super.measureChildWithMargins(view, i, i2, i3, i4);
    }

    /**
     * Dividers are drawn before super.onDraw, and children are drawn after onDraw, so children
     * paint over any overlap. A vertical layout stacks its children, so its dividers are
     * horizontal lines.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "2c74dfa4f3ffbd048cf0ee9f51f4a3bc", new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "2c74dfa4f3ffbd048cf0ee9f51f4a3bc", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        if (this.divider != null) {
            if (getOrientation() == 1) {
                drawHorizontalDividers(canvas);
            } else {
                drawVerticalDividers(canvas);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Each visible child that gets a divider has it drawn in the gap above it, starting at the
     * child's top minus its top margin, which measureChildWithMargins set to dividerHeight; for
     * example, child top 50 with topMargin 2 gives a line from 48 to 50.
     */
    private void drawHorizontalDividers(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "f95b5c7d0c5cbf6541e00192ff5939f6", new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "f95b5c7d0c5cbf6541e00192ff5939f6", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt != null && childAt.getVisibility() != View.GONE && shouldDrawDivider(i)) {
                drawHorizontalDivider(canvas, childAt.getTop() - ((LayoutParams) childAt.getLayoutParams()).topMargin);
            }
        }
        // The end line sits just below the last child. With no children, childCount is 0, so
        // shouldDrawDivider(0) reads the beginning flag; getChildAt(-1) returns null, and the line
        // is then placed dividerHeight above the bottom padding.
        if (shouldDrawDivider(childCount)) {
            View lastChild = getChildAt(childCount - 1);
            drawHorizontalDivider(canvas, lastChild == null ? (getHeight() - getPaddingBottom()) - this.dividerHeight : lastChild.getBottom());
        }
    }

    /**
     * Same pattern along the x axis: a line starts at a child's left minus its left margin, and
     * the end line starts at the last child's right edge or, with no children, dividerWidth inside
     * the right padding.
     */
    private void drawVerticalDividers(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "af18602e7dcaff4fa6f1969d1db17d81", new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "af18602e7dcaff4fa6f1969d1db17d81", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt != null && childAt.getVisibility() != View.GONE && shouldDrawDivider(i)) {
                drawVerticalDivider(canvas, childAt.getLeft() - ((LayoutParams) childAt.getLayoutParams()).leftMargin);
            }
        }
        if (shouldDrawDivider(childCount)) {
            View lastChild = getChildAt(childCount - 1);
            drawVerticalDivider(canvas, lastChild == null ? (getWidth() - getPaddingRight()) - this.dividerWidth : lastChild.getRight());
        }
    }

    /**
     * Spans the width inside the padding, inset by dividerPadding on both sides, and is
     * dividerHeight tall starting at y; for example, width 300, padding 10 on each side and
     * dividerPadding 20 give x from 30 to 270.
     */
    private void drawHorizontalDivider(Canvas canvas, int i) {
        if (PatchProxy.isSupport(new Object[]{canvas, new Integer(i)}, this, changeQuickRedirect, false, "ba8764b4ae65568237f8edaea339e2fd", new Class[]{Canvas.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, new Integer(i)}, this, changeQuickRedirect, false, "ba8764b4ae65568237f8edaea339e2fd", new Class[]{Canvas.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.divider.setBounds(getPaddingLeft() + this.dividerPadding, i, (getWidth() - getPaddingRight()) - this.dividerPadding, this.dividerHeight + i);
        this.divider.draw(canvas);
    }

    /**
     * Vertical counterpart: dividerWidth wide starting at x, inset by the padding and
     * dividerPadding at top and bottom.
     */
    private void drawVerticalDivider(Canvas canvas, int i) {
        if (PatchProxy.isSupport(new Object[]{canvas, new Integer(i)}, this, changeQuickRedirect, false, "0a7506b5bb31785638011d3eddbd2ea7", new Class[]{Canvas.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, new Integer(i)}, this, changeQuickRedirect, false, "0a7506b5bb31785638011d3eddbd2ea7", new Class[]{Canvas.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.divider.setBounds(i, getPaddingTop() + this.dividerPadding, this.dividerWidth + i, (getHeight() - getPaddingBottom()) - this.dividerPadding);
        this.divider.draw(canvas);
    }

    /**
     * Position i is the slot before child i, with 0 the beginning and childCount the end; 0 is
     * tested first, so with no children it counts as the beginning. Middle slots need the middle
     * flag and at least one non-GONE child before i. Example: flags 2, three children with child 0
     * GONE: i=1 finds only child 0 and returns false, and i=2 finds child 1 and returns true.
     */
    private boolean shouldDrawDivider(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "e39d35c2d8b172e31a9a521020af3558", new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "e39d35c2d8b172e31a9a521020af3558", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        // Flags: 1 = beginning, 2 = middle, 4 = end
        if (i == 0) {
            if ((this.showDividers & 1) != 0) {
                result = true;
            }
            return result;
        } else if (i == getChildCount()) {
            if ((this.showDividers & 4) != 0) {
                result = true;
            }
            return result;
        } else if ((this.showDividers & 2) == 0) {
            return false;
        } else {
            for (int i2 = i - 1; i2 >= 0; i2--) {
                if (getChildAt(i2).getVisibility() != View.GONE) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * A colour divider with a one-pixel intrinsic size, which a bare ColorDrawable lacks there.
     */
    private static final class ColorDrawableWrapper extends ColorDrawable {
        /**
         * Built only from the colour the given drawable reports; nothing else of that drawable is
         * carried over.
         */
        ColorDrawableWrapper(ColorDrawable drawable) {
            super(drawable.getColor());
        }

        @Override
        public int getIntrinsicWidth() {
            // One pixel is what dividerWidth takes in horizontal orientation; the vertical
            // thickness comes from defaultDividerSize instead.
            return 1;
        }

        @Override
        public int getIntrinsicHeight() {
            return 1;
        }
    }
}
