package com.meituan.android.mrn.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ReactShadowNode;

/**
 * Base of the SVG element nodes: each draws itself on the canvas of the SVG root it stands under
 * and resolves its lengths (plain numbers in dp, or percentages) against that root's size.
 */
public abstract class VirtualNode extends LayoutShadowNode {

    /** Lengths are given in dp and drawn in pixels. */
    protected final float mScale = DisplayMetricsHolder.getScreenDisplayMetrics().density;

    public interface NodeRunnable {
        void run(ReactShadowNode node);
    }

    public abstract Path getPath(Canvas canvas, Paint paint);

    public abstract void draw(Canvas canvas, Paint paint, float opacity);

    public boolean isResponsible() {
        return false;
    }

    /** The tag of the node at the point, or -1 when none is. */
    public int hitTest(float[] point) {
        return -1;
    }

    /** Definition nodes register their children here; other nodes keep nothing. */
    public void saveDefinition() {
    }

    public void traverseChildren(NodeRunnable runner) {
        for (int i = 0; i < getChildCount(); i++) {
            runner.run(getChildAt(i));
        }
    }

    private SvgViewShadowNode getSvgShadowNode() {
        ReactShadowNode parent = getParent();
        while (parent != null && !(parent instanceof SvgViewShadowNode)) {
            parent = parent.getParent();
        }
        return (SvgViewShadowNode) parent;
    }

    private float getCanvasWidth() {
        SvgViewShadowNode root = getSvgShadowNode();
        return root != null ? root.getLayoutWidth() : 0;
    }

    private float getCanvasHeight() {
        SvgViewShadowNode root = getSvgShadowNode();
        return root != null ? root.getLayoutHeight() : 0;
    }

    protected double relativeOnWidth(String length) {
        return PropHelper.fromRelative(length, getCanvasWidth(), mScale);
    }

    protected double relativeOnHeight(String length) {
        return PropHelper.fromRelative(length, getCanvasHeight(), mScale);
    }

    /** A percentage of neither axis is of the normalised diagonal, as SVG defines it. */
    protected double relativeOnOther(String length) {
        double width = getCanvasWidth();
        double height = getCanvasHeight();
        return PropHelper.fromRelative(length, Math.sqrt((width * width + height * height) / 2), mScale);
    }
}
