/*
 * Draws a speech-bubble shape with an arrow behind this FrameLayout's children. The three-argument
 * constructor reads the arrow size, corner radius, colors, stroke width and arrow direction from
 * styled attributes. It then widens the padding once, so that children clear the arrow side and
 * the stroke. Each onLayout rebuilds a Bubble spanning the whole view, with the arrow centered on
 * its side, and dispatchDraw paints that Bubble before the children, so nothing extra is drawn
 * before the first layout. Apart from the getters, the methods first offer each call to PatchProxy
 * and return once it has handled it.
 */
package com.sankuai.movie.movie.actor.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class BubbleLayout extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default for the stroke width attribute: at -1 the strokeWidth > 0 check in updatePadding
     * fails, so no stroke padding is added unless the attribute gives a positive width.
     */
    private static float defaultStrokeWidth = -1;

    private Bubble bubble;
    private float arrowWidth;
    private float arrowHeight;
    private float cornersRadius;
    /**
     * Starts from the attribute (12dp by default) but is overwritten with a centered value on
     * every layout, so after layout it no longer holds the attribute value.
     */
    private float arrowPosition;
    private int bubbleColor;
    private float strokeWidth;
    private int strokeColor;
    /**
     * Selects the arrow side: updatePadding pads the left for 0 and 4, the right for 1 and 5, the
     * top for 2 and 6, and the bottom for anything else, including the default 7.
     */
    private int arrowDirection;


    /**
     * Chains to the three-argument constructor, which does all the attribute reading; the
     * PatchProxy dispatch here runs only after that.
     */
    public BubbleLayout(Context context) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "aa2be8e684f8565bde3c7674c1831256", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "aa2be8e684f8565bde3c7674c1831256");
        }
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3895aa2ba50175e92afcc7c69dc622aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3895aa2ba50175e92afcc7c69dc622aa");
        }
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "6478f5befa9b62b2c692bbd6f317d5cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "6478f5befa9b62b2c692bbd6f317d5cc");
            return;
        }
        // The indices passed to the getters below are positions within the drarevel_BubbleLayout
        // styleable, so they must stay in step with its attribute order.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.drarevel_BubbleLayout);
        arrowWidth = typedArray.getDimensionPixelSize(3, DimensionUtils.dpToPx(8.0F));
        arrowHeight = typedArray.getDimensionPixelSize(1, DimensionUtils.dpToPx(8.0F));
        cornersRadius = typedArray.getDimensionPixelSize(5, 0);
        arrowPosition = typedArray.getDimensionPixelSize(2, DimensionUtils.dpToPx(12.0F));
        // -1 as an ARGB int is 0xFFFFFFFF, so the fill defaults to opaque white.
        bubbleColor = typedArray.getColor(4, -1);
        strokeWidth = typedArray.getDimension(7, defaultStrokeWidth);
        strokeColor = typedArray.getColor(6, Color.GRAY);
        arrowDirection = typedArray.getInt(0, 7);
        // The TypedArray can be recycled here because updatePadding needs only the fields already
        // read.
        typedArray.recycle();
        // Padding is settled here, before any layout, so children are measured inside the arrow
        // and stroke margins.
        updatePadding();

    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, "15aa1362efa1586cac24e58177aaeca0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, "15aa1362efa1586cac24e58177aaeca0");
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // The bubble is rebuilt after the children are placed, from the view's own width and
        // height; offsets are relative to the view, so left and top are 0.
        updateBubble(0, getWidth(), 0, getHeight());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "453e562df6203f2546d9e06ecb8b0d0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "453e562df6203f2546d9e06ecb8b0d0c");
            return;
        }
        // bubble stays null until the first onLayout, so a draw before layout shows only the
        // children.
        if (bubble != null) {
            bubble.draw(canvas);
        }
        // Painting the bubble before super.dispatchDraw keeps it behind the children.
        super.dispatchDraw(canvas);
    }

    private void updateBubble(int offsetLeft, int offsetRight,
                              int offsetTop, int offsetBottom) {
        if (PatchProxy.isSupport(new Object[]{0, Integer.valueOf(offsetRight), Integer.valueOf(offsetTop), Integer.valueOf(offsetBottom)}, this, changeQuickRedirect, false, "87101214d41d01babcdb535e62e45e9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{0, Integer.valueOf(offsetRight), Integer.valueOf(offsetTop), Integer.valueOf(offsetBottom)}, this, changeQuickRedirect, false, "87101214d41d01babcdb535e62e45e9d");
            return;
        }
        // When both sizes are non-negative, the rect spans the whole view from its own origin.
        if (offsetRight >= 0 && offsetBottom >= 0) {
            RectF rectF = new RectF(0, 0, offsetRight, offsetBottom);
            // Directions 0, 1, 4 and 5 center the arrow along the height. Height 100 and
            // arrowHeight 16 give 0 + 50 - 8 = 42.
            if (arrowDirection == 0 || arrowDirection == 1 || arrowDirection == 4 || arrowDirection == 5) {
                arrowPosition = offsetTop + (offsetBottom + offsetTop) / 2 - arrowHeight / 2;
            } else {
                // Other directions center the arrow along the width; the integer sum is halved
                // before the float subtraction, so width 201 and arrowWidth 16 give 100 - 8 = 92.
                arrowPosition = (offsetLeft + offsetRight) / 2 - arrowWidth / 2;
            }
            // A new Bubble replaces the old one on each layout and takes every style field as it
            // stands at that moment.
            bubble = new Bubble(rectF, arrowWidth, cornersRadius, arrowHeight, arrowPosition, strokeWidth, strokeColor, bubbleColor, arrowDirection);
        }
    }

    //按箭头方向和描边宽度在原有padding上追加留白
    private void updatePadding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3780b54d0c453d04409e23a56e5c34fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3780b54d0c453d04409e23a56e5c34fd");
            return;
        }
        // Each call adds to the current padding rather than replacing it, so a second call would
        // stack the arrow and stroke margins again; only the constructor calls it.
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        switch (arrowDirection) {
            case 0:
                paddingLeft += arrowWidth;
                break;
            case 1:
                paddingRight += arrowWidth;
                break;
            case 2:
                paddingTop += arrowHeight;
                break;
            case 4:
                paddingLeft += arrowWidth;
                break;
            case 5:
                paddingRight += arrowWidth;
                break;
            case 6:
                paddingTop += arrowHeight;
                break;
            default:
                paddingBottom += arrowHeight;
                break;
        }
        if (strokeWidth > 0) {
            // strokeWidth comes from getDimension and may be fractional; compound assignment
            // narrows each sum to int, so with padding 10 and a 1.5 px stroke every side becomes
            // 11.
            paddingBottom += strokeWidth;
            paddingRight += strokeWidth;
            paddingLeft += strokeWidth;
            paddingTop += strokeWidth;
        }
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    public float getArrowWidth() {
        return arrowWidth;
    }

    public float getCornersRadius() {
        return cornersRadius;
    }

    public float getArrowHeight() {
        return arrowHeight;
    }

    /**
     * Returns the centered position computed by the last layout, or the attribute value before any
     * layout.
     */
    public float getArrowPosition() {
        return arrowPosition;
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

}
